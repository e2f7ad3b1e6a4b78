package unnamed;

import androidx.datastore.core.WriteScope;

import java.io.FileOutputStream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final WriteScope owner;
    public int suspendFlags;
    public Object result;
    public FileOutputStream tempStream;
    public FileOutputStream cacheStream;

    public SuspendCallContinuation(WriteScope suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed before the stored result is handed back
        // through owner.writeData.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.writeData(null, this);
    }
}
