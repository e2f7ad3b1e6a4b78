package unnamed;

public final class FlowCollectorContinuation extends sb0 {
    public Object result;
    public final DataFlow collector;
    public int label;

    public FlowCollectorContinuation(DataFlow dataFlow, Continuation2 continuation) {
        super(continuation);
        this.collector = dataFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so emit treats this as a resumed call, not a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
