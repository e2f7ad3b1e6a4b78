/*
 * Adds a time, a time adjustment and a track count to a seek map.
 */
package unnamed;

public interface TimedTrack extends androidx.media3.extractor.SeekMap {
    long getTimeUs();

    long adjustTimeUs(long timeUs);

    int getTrackCount();
}
