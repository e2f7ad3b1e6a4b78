/*
 * Exception carrying a numeric code, a message and its cause.
 */
package unnamed;

public final class ErrorWithCause extends BaseException {
    public ErrorWithCause(int code, String message, Exception cause) {
        super(code, message, cause);
    }
}
