/*
 * Plain mutable holder for a named, labelled text style: color, font family and weight, size and
 * spacing values.
 */
package unnamed;

public final class TextStyleSpec {
    public String name;
    public String label;

    public String colorHex;
    public String fontFamily;
    public String fontWeight;

    public float textSize;
    public float lineSpacing;
    public float letterSpacing;
}
