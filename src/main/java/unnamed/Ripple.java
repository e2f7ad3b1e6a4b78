package unnamed;

/** A ring of burst particles that starts at startTime (ms) around (x, y). */
public final class Ripple {
    public final long startTime;
    public final float x;
    public final float y;
    public final float size;
    public final float strength;

    public Ripple(long startTime, float x, float y, float size, float strength) {
        this.startTime = startTime;
        this.x = x;
        this.y = y;
        this.size = size;
        this.strength = strength;
    }
}
