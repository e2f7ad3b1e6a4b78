/*
 * A mutable pair of a text label and a float weight, with no behaviour.
 */
package unnamed;

public final class LabelWeight {
    public String label;
    public float weight;
}
