package unnamed;

public final class FlowCollectorContinuation2 extends SuspendContinuation {
   public Object result;
   public int stateFlags;
   public final EmittingCollector flow;

   public FlowCollectorContinuation2(EmittingCollector flow, ContinuationFrame completion) {
      super(completion);
      this.flow = flow;
   }

   /**
    * emit() is re-entered with this frame; the set sign bit tells it to resume from the saved
    * state.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks the frame as resumed
      this.stateFlags |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
