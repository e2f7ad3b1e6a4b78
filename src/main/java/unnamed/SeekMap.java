/*
 * Seek map built from two parallel sorted tables, byte positions and times in milliseconds, that
 * converts between them by linear interpolation. getSeekPoints maps a clamped time to a position,
 * and adjustTimeUs maps a position back to a time; both go through interpolateSeekPoint with the
 * two tables swapped. The duration comes from the constructor or, failing that, from the last
 * table time.
 */
package unnamed;

import android.util.Pair;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekPoint;

public final class SeekMap implements TimedTrack {
    public final long[] positions;
    public final long[] timesMs;
    public final long durationUs;

    public SeekMap(long times, long[] positions, long[] timesMs) {
        this.positions = positions;
        this.timesMs = timesMs;
        // When given this sentinel value, the duration defaults to the last entry of timesMs,
        // converted to microseconds.
        if (times == -9223372036854775807L) {
            times = Util.msToUs(timesMs[timesMs.length - 1]);
        }
        this.durationUs = times;
    }

    public static Pair interpolateSeekPoint(long timeUs, long[] fromTimes, long[] toTimes) {
        // Takes the floor index in fromTimes, kept in bounds. At the last entry, the table pair is
        // returned as it stands. Otherwise the input time is returned with a linearly interpolated
        // value: with 1000→0 and 2000→500, time 1500 gives fraction 0.5 and value 250. Equal
        // neighbouring times give fraction 0.
        int index = Util.binarySearchFloor(fromTimes, timeUs, true, true);
        long fromState = fromTimes[index];
        long beginPositionUs = toTimes[index];
        int nextIndex = index + 1;
        if (nextIndex == fromTimes.length) {
            return Pair.create(fromState, beginPositionUs);
        } else {
            long nextState = fromTimes[nextIndex];
            long nextPositionUs = toTimes[nextIndex];
            double progressFraction = nextState == fromState ? 0.0 : ((double) timeUs - fromState) / (nextState - fromState);
            return Pair.create(timeUs, (long) (progressFraction * (nextPositionUs - beginPositionUs)) + beginPositionUs);
        }
    }

    @Override
    public final long adjustTimeUs(long positionUs) {
        return Util.msToUs((Long) interpolateSeekPoint(positionUs, this.positions, this.timesMs).second);
    }

    @Override
    public final SeekPoints getSeekPoints(long j) {
        // The time is clamped to 0..durationUs and turned into milliseconds before lookup; the
        // resulting time goes back to microseconds, and one seek point serves as both seek points.
        Pair pair = interpolateSeekPoint(Util.usToMs(Util.constrainValue(j, 0L, durationUs)), this.timesMs, this.positions);
        long timeUs = Util.msToUs((Long) pair.first);
        long position = (Long) pair.second;
        SeekPoint seekPoint;
        return new SeekPoints(seekPoint = new SeekPoint(timeUs, position), seekPoint);
    }

    @Override
    public final long getTimeUs() {
        return -1L;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final int getTrackCount() {
        return -2147483647;
    }
}
