/*
 * Unchecked exception whose message and cause go straight to RuntimeException.
 */
package unnamed;

public final class WrapperException extends RuntimeException {
    public WrapperException(String format, Throwable th) {
        super(format, th);
    }
}
