/*
 * Gives subclasses one close() that marks the shared CloseableTracker closed, closes its keyed and
 * unkeyed AutoCloseables quietly under the tracker's lock, then calls the onClosed hook.
 */
package unnamed;

import java.util.Iterator;

public abstract class CloseableOwner {
    public final CloseableTracker closeables = new CloseableTracker();

    public void onClosed() {
    }

    public final void close() {
        CloseableTracker closeableTracker = closeables;
        // Only the first call closes resources, but onClosed runs on every call, repeats included.
        if (!closeableTracker.closed) {
            closeableTracker.closed = true;
            synchronized (closeableTracker.lock) {
                Iterator it = closeableTracker.keyed.values().iterator();
                while (it.hasNext()) {
                    CloseableTracker.closeQuietly((AutoCloseable) it.next());
                }
                Iterator it2 = closeableTracker.unkeyed.iterator();
                while (it2.hasNext()) {
                    CloseableTracker.closeQuietly((AutoCloseable) it2.next());
                }
                closeableTracker.unkeyed.clear();
            }
        }
        onClosed();
    }
}
