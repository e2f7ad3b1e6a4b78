package unnamed;

/**
 * Holds a value together with its size and class.
 */
public interface ValueSource {

    int getSize();

    void clear();

    Object get();

    Class getValueType();
}
