/*
 * Unchecked exception for invalid state that carries only the given message.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public StateException(String str) {
        super(str);
    }
}
