/*
 * Wraps a single unit of work that a CombiningFuture runs and reports on. In mode 0 the work is a
 * zzwx whose result is passed to setFuture as a FutureResult, and in mode 1 it is a Callable whose
 * result is passed to set. Before completing the owner, both afterSuccess and afterFailure clear
 * the owner's runningTask. In each public constructor, future and owner are the same object.
 * isDone follows the owner, so the task reports done once the owner completes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzwx;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Task that runs a {@link zzwx} (mode 0) or a {@link Callable} (mode 1) and
 * hands its result or failure to the owning future.
 */
public final class ListenableTaskWrapper extends AbstractTask {
    public int mode;
    public CombiningFuture future;
    public Object task;
    public final CombiningFuture owner;
    public final Executor executor;

    /**
     * Constructs an instance that wraps a {@link zzwx}.
     */
    public ListenableTaskWrapper(CombiningFuture future, zzwx task, Executor executor) {
        this(future, executor);
        mode = 0;
        this.future = future;
        this.task = task;
    }

    /**
     * Constructs an instance that wraps a Callable.
     */
    public ListenableTaskWrapper(CombiningFuture future, Callable task) {
        // The Callable form has no executor argument and uses InlineExecutor.INSTANCE instead.
        this(future, InlineExecutor.INSTANCE);
        mode = 1;
        this.future = future;
        this.task = task;
    }

    /**
     * Constructs a wrapper task owned by {@code future}.
     */
    public ListenableTaskWrapper(final CombiningFuture future, Executor executor) {
        super();
        owner = future;
        // getClass() throws NullPointerException on a null executor, so construction fails fast.
        executor.getClass();
        this.executor = executor;
    }

    @Override
    public final void afterFailure(final Throwable e) {
        final CombiningFuture localFuture = owner;
        localFuture.runningTask = null;
        // An ExecutionException is unwrapped so the owner fails with the real cause. A
        // CancellationException cancels the owner without interrupting it, and any other throwable
        // becomes the owner's exception as it is.
        if (e instanceof ExecutionException) {
            localFuture.setException(((ExecutionException) e).getCause());
        } else if (e instanceof CancellationException) {
            localFuture.cancel(false);
        } else {
            localFuture.setException(e);
        }
    }

    @Override
    public final void afterSuccess(final Object result) {
        owner.runningTask = null;
        final CombiningFuture localFuture = future;
        switch (mode) {
        case 0:
            localFuture.setFuture((FutureResult) result);
            break;
        default:
            localFuture.set(result);
            break;
        }
    }

    @Override
    public final boolean isDone() {
        return owner.isDone();
    }

    @Override
    public final Object runTask() {
        try {
            switch (mode) {
            case 0:
                return ((zzwx) task).call();
            default:
                return ((Callable) task).call();
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The leading throw only satisfies the compiler, and checked
            // exceptions from call() pass through unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toPendingString() {
        switch (mode) {
        case 0:
            return ((zzwx) task).toString();
        default:
            return ((Callable) task).toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException is thrown and the original throwable
        // propagates.
        throw (T) thrown;
    }
}
