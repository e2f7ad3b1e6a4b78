package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {

    public final SuspendTask owner;
    public int label;
    public SuspendTask task;
    public SuspendState state;
    public Object result;

    public SuspendingContinuation(SuspendTask suspendTask, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = suspendTask;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and stores result before re-entering owner.execute with this
        // same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
