package unnamed;

/**
 * A bundled particle image that the user can pick for touch or burst particles: the drawable and
 * the spin amount its particles get (0 for round images that need no spin).
 */
public final class ThemePreset {
    public final int drawableId;
    public final float wobble;

    public ThemePreset(int drawableId, float wobble) {
        this.drawableId = drawableId;
        this.wobble = wobble;
    }
}
