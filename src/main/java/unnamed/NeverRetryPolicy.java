/*
 * A RetryPolicy for a coroutine job whose shouldRetry declines every failure.
 */
package unnamed;

public final class NeverRetryPolicy extends RetryPolicy {
    @Override
    public final boolean shouldRetry(Throwable th) {
        return false;
    }

    public NeverRetryPolicy(CoroutineJob coroutineJob) {
        super(coroutineJob);
    }
}
