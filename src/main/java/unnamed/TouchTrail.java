package unnamed;

/** Last point, heading in degrees and fractional particle count of one touch pointer. */
public final class TouchTrail {
    public float x;
    public float y;
    public float angle = 90.0f;
    public float remainder;
}
