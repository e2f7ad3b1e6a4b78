package unnamed;

/**
 * Default text style of a clock element ("text_style" in the config); an element's own values win.
 * padding and spacing widen the box the adjust screen draws around the element.
 */
public final class TextStyle {
    public String fontFamily = "";
    public String color = "#FFFFFF";
    public float textSize = 200.0f;
    public float smallTextSize = 60.0f;
    public float letterSpacing = 0.0f;
    public float padding = 0.0f;
    public float spacing = 0.0f;
}
