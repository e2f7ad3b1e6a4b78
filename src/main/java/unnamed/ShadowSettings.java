package unnamed;

/**
 * Drop shadow of a clock element ("shadow" in the config): the blurred copy is drawn offset by
 * distance at angle, tinted shadowColor at intensity.
 */
public final class ShadowSettings {
    public boolean enabled;
    public float blurRadius = 8.0f;
    public float angle;
    public float distance;
    public float intensity = 0.5f;
    public String shadowColor = "#000000";
}
