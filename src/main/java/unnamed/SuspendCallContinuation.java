package unnamed;

import java.io.FileOutputStream;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final SuspendOwner owner;
    public int suspendFlags;
    public Object result;
    public FileOutputStream tempStream;
    public FileOutputStream cacheStream;

    public SuspendCallContinuation(SuspendOwner suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed before the stored result is handed back
        // through owner.resume.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
