package unnamed;

/** Hand angles in degrees, written by ClockDial.drawHands on each frame. */
public final class HandAngles {
    public float hourAngle;
    public float minuteAngle;
    public float secondAngle;
}
