/*
 * Holds a key and the two values found for it, and builds the IllegalArgumentException reported
 * when both appear.
 */
package unnamed;

public final class KeyValueTriple {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public KeyValueTriple(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final IllegalArgumentException duplicateKeyException() {
        String k = String.valueOf(this.key);
        String firstV = String.valueOf(this.firstValue);
        String keyAgain = String.valueOf(this.key);
        String secondV = String.valueOf(this.secondValue);
        // Example: key a with values 1 and 2 gives "Multiple entries with same key: a=1 and a=2".
        // A null part prints as null.
        String message = "Multiple entries with same key: " + k + "=" + firstV + " and " + keyAgain + "=" + secondV;
        return new IllegalArgumentException(message);
    }
}
