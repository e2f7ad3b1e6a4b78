package unnamed;

/** Border around a text clock ("border" in the config). */
public final class FooterStyle {
    public boolean enabled;
    public String color = "#FFFFFF";
    public float thickness = 4.0f;
    public float padding = 20.0f;
    public float cornerRadius;
}
