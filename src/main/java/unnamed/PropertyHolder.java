/*
 * Mutable holder for a name, an int size and a float weight, with no behavior of its own.
 */
package unnamed;

public final class PropertyHolder {
    public String name;
    public int size;
    public float weight;
}
