/*
 * Single method returning an Object, with no arguments or declared exceptions.
 */
package unnamed;

public interface ObjectSupplier {
    Object get();
}
