/*
 * Continuation for a suspended FlowCollector.emit call: on resumption it records the value, flags
 * label and re-enters emit with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingEmitContinuation extends ContinuationImpl {
	public final FlowCollector emitter;
	/**
	 * Holds the last value passed to invokeSuspend.
	 */
	public Object result;
	public int label;

	public SuspendingEmitContinuation(FlowCollector flowcollector, Continuation continuation) {
		super(continuation);
		emitter = flowcollector;
	}

	@Override
	public final Object invokeSuspend(Object x) {
		this.result = x;
		label |= 0x80000000;
		return emitter.emit(null, this);
	}
}
