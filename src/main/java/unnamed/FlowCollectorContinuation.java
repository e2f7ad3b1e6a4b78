package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation that re-enters an emit into the held collector: on resume it records the result,
 * flags label and calls collector.emit(null, this) again.
 */
public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public final FlowCollector collector;
    public int label;

    public FlowCollectorContinuation(FlowCollector dataFlow, Continuation continuation) {
        super(continuation);
        this.collector = dataFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so the callee reuses this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
