/*
 * Holds a start and an end time in nanoseconds together with a float ratio.
 */
package unnamed;

public final class MeasurementSample {
    public long startNanos;
    public float ratio;
    public long endNanos;
}
