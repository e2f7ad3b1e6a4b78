/*
 * A future that forwards waiting, listeners, completion checks and toString to a BackingFuture
 * while holding its ResultHolder only through a WeakReference. A successful cancel also clears the
 * holder's tag and future and sets its cancellationFuture to null, provided the holder has not
 * been collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WeakFutureWrapper implements FutureResult {
    public final WeakReference ownerRef;
    public final BackingFuture delegate = new BackingFuture(this);

    public WeakFutureWrapper(ResultHolder resultHolder) {
        this.ownerRef = new WeakReference(resultHolder);
    }

    public final void addListener(Runnable r, Executor e) {
        this.delegate.addListener(r, e);
    }

    public final boolean cancel(boolean z) {
        ResultHolder resultHolder = (ResultHolder) this.ownerRef.get();
        // The holder is read before cancelling, and its cleanup runs only when this call actually
        // cancelled, so cancelling a future that has already finished leaves the holder unchanged.
        boolean cancel = this.delegate.cancel(z);
        if (cancel && resultHolder != null) {
            resultHolder.tag = null;
            resultHolder.future = null;
            resultHolder.cancellationFuture.set(null);
        }
        return cancel;
    }

    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    public final boolean isCancelled() {
        return this.delegate.value instanceof CancelledState;
    }

    public final boolean isDone() {
        return this.delegate.isDone();
    }

    public final String toString() {
        return this.delegate.toString();
    }
}
