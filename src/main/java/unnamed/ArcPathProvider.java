/*
 * Scales a by b into f, passes f with 0, 180 and 90 to path.arcTo, then draws a line to the point
 * (f, 0).
 */
package unnamed;

public final class ArcPathProvider extends AlarmScheduler {
    @Override // unnamed.AlarmScheduler
    public final void drawArc(PathBuilder path, float a, float b) {
        float f = a * b;
        path.arcTo(0.0f, f, 180.0f, 90.0f);
        // sin 90° is 1 and sin 0° is 0, so this ends at (f, 0); with a = 2 and b = 3 that is (6,
        // 0).
        path.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * ((double) f)), (float) (Math.sin(Math.toRadians(0.0d)) * ((double) f)));
    }
}
