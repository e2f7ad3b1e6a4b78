package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

/**
 * A cancellable background job with a life-cycle.
 */
public interface CoroutineJob extends CoroutineContext.Element {

    /**
     * Returns true if this job is active.
     */
    boolean isActive();

    /**
     * Registers a completion handler for this job.
     */
    DisposableHandle invokeOnCompletion(boolean onCancelButActuallyOnCompletion, boolean onCancelling, Function1 handler);

    /**
     * Suspends on this job with the given continuation.
     */
    Object awaitResult(ContinuationImpl continuation);

    /**
     * Attaches a child job to this job.
     */
    ChildHandle attachChild(ChildJob child);

    /**
     * Returns true if this job was already cancelled (see also {@link #cancel(CancellationException)}).
     */
    boolean isCancelled();

    /**
     * Cancels this job.
     */
    void cancel(CancellationException cause);

    /**
     * Starts this job and returns a boolean outcome to the caller.
     */
    boolean start();

    /** Returns the exception describing why this job was cancelled. */
    public CancellationException getCancellationException();

    /**
     * Registers a completion handler for this job.
     */
    DisposableHandle invokeOnCompletionHandler(Function1 handler);
}
