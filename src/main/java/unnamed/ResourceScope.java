/*
 * Tracks registered resources and scope entries, with an enabled flag that gates each entry's own
 * request. closeAll releases the registered resources in order, clears them, then disposes each
 * entry and empties the entry list. setEnabled recomputes each entry's effective state and asks
 * the entry holder's owner to refresh only on change. Subclasses implement handle and may override
 * the empty started, progressed and cancelled hooks.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ResourceScope {

    /**
     * Resources released by closeAll; the copy-on-write list lets its iterator walk a snapshot
     * while other threads register more.
     */
    public final CopyOnWriteArrayList<AutoCloseable> closeables;
    /**
     * Scope-wide switch that setEnabled combines with each entry's requestedEnabled.
     */
    public boolean enabled;
    public final ArrayList<ScopeEntry> entries = new ArrayList<>();

    public ResourceScope(boolean z) {
        this.enabled = z;
        this.closeables = new CopyOnWriteArrayList<>();
    }

    public void onCancelled() {
    }

    public abstract void handle();

    public void onStarted(ScopeEvent event) {
    }

    public void onProgressed(ScopeEvent event) {
    }

    // Releases every registered resource, then disposes all entries.
    public final void closeAll() {
        // Any throwable from closing or disposing is rethrown unchecked, leaving the remaining
        // resources and entries unprocessed.
        try {
            Iterator<AutoCloseable> it = this.closeables.iterator();
            while (it.hasNext()) {
                AutoCloseable closeable = it.next();
                if (closeable instanceof AutoCloseable) {
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) closeable;
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean isTerminated = executorService.isTerminated();
                        if (!isTerminated) {
                            // shutdown stops new tasks; the loop below then waits in one-day
                            // slices until the executor reports termination.
                            executorService.shutdown();
                            boolean interrupted = false;
                            while (!isTerminated) {
                                try {
                                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException ignored) {
                                    // The first interrupt escalates to shutdownNow, yet waiting
                                    // continues; the thread's interrupt flag is restored
                                    // afterwards so callers still see it.
                                    if (!interrupted) {
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else if (closeable instanceof MediaDrm) {
                    ((MediaDrm) closeable).release();
                } else {
                    ErrorReporter.reportUnsupported();
                    return;
                }
            }
            // Resources are cleared before entries are disposed, so entries are torn down only
            // after every resource closed.
            this.closeables.clear();
            ArrayList<ScopeEntry> entries = this.entries;
            int size = entries.size();
            int i = 0;
            // Size is read once, so entries added during dispose are not visited, though the clear
            // below still removes them.
            while (i < size) {
                ScopeEntry scopeEntry = entries.get(i);
                i++;
                scopeEntry.dispose();
            }
            entries.clear();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
        ArrayList<ScopeEntry> entries = this.entries;
        int size = entries.size();
        int i = 0;
        while (i < size) {
            ScopeEntry scopeEntry = entries.get(i);
            i++;
            boolean z2 = true;
            // Effective state is requestedEnabled AND the scope flag: requested true with z false
            // gives false, and only both true gives true.
            if (!scopeEntry.requestedEnabled || !z) {
                z2 = false;
            }
            // The holder's owner refreshes only when the effective state flips, so repeating the
            // same value triggers nothing; entries without a holder just store the new state.
            if (scopeEntry.effectiveEnabled != z2) {
                scopeEntry.effectiveEnabled = z2;
                EntryHolder entryHolder = scopeEntry.holder;
                if (entryHolder != null) {
                    entryHolder.owner.refresh();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable propagates unchanged; the return
        // type only lets callers write this as a throw.
        throw (T) thrown;
    }
}
