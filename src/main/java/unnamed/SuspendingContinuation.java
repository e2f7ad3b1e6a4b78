package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendingContinuation extends ContinuationImpl {

    public final TypedValueSource owner;
    public int label;
    public TypedValueSource task;
    public Mutex state;
    public Object result;

    public SuspendingContinuation(TypedValueSource suspendTask, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = suspendTask;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and stores result before re-entering owner.resolveValue with this
        // same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveValue(this);
    }
}
