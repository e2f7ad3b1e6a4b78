package unnamed;

/** Divider bar of a text clock ("divider" in the config). */
public final class IndicatorStyle {
    public boolean enabled;
    public String color = "";
    public float thickness = 4.0f;
    public float padding;
}
