/*
 * Start and end times in microseconds, both starting at Long.MIN_VALUE + 1 until they are
 * assigned.
 */
package unnamed;

public final class TimeRange {
    public long startTimeUs = -9223372036854775807L;
    public long endTimeUs = -9223372036854775807L;
}
