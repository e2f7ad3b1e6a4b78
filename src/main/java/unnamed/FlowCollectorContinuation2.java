/*
 * Resumable frame for a suspend call: each resume stores the incoming result, sets the resumed
 * flag and calls emit(null) on the collector again with itself as continuation, returning whatever
 * emit returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorContinuation2 extends ContinuationImpl {
   public Object result;
   public int stateFlags;
   public final FlowCollector flow;

   public FlowCollectorContinuation2(FlowCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the frame as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
