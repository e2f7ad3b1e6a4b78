/*
 * Wraps a native handle value; all instances share one NativeSharedCounter created at class load.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterHandle {
    public static final NativeSharedCounter sharedCounter = new NativeSharedCounter();
    public final long nativeHandle;

    public CounterHandle(long j) {
        this.nativeHandle = j;
    }
}
