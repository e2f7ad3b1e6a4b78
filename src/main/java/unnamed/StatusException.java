/*
 * Adds no state; both constructors pass their arguments unchanged to BaseException.
 */
package unnamed;

public final class StatusException extends BaseException {
    public StatusException(int i, String str, Exception exc) {
        super(i, str, exc);
    }

    public StatusException(Exception e, int i) {
        super(e, i);
    }
}
