/*
 * Immutable triple that pairs an i73 converter with a key class and a value class, with no logic
 * of its own.
 */
package unnamed;

public final class ConverterEntry {
    public final Class keyType;
    public final Class valueType;
    public final i73 converter;

    public ConverterEntry(Class keyType, Class valueType, i73 converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
