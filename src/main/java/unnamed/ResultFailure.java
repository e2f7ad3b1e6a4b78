package unnamed;

/**
 * Failure result that keeps the thrown cause. toString shows the cause's message in parentheses.
 */
public final class ResultFailure extends Utf8Checks {
    public final Throwable cause;

    public ResultFailure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        // A null cause throws here.
        return ListUtils.concat("FAILURE (", this.cause.getMessage(), ")");
    }
}
