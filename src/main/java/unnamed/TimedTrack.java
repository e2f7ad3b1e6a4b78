package unnamed;

/**
 * Times here are in microseconds, as the Us suffixes state.
 */
public interface TimedTrack extends TrackBase {
    long getTimeUs();

    long adjustTimeUs(long timeUs);

    int getTrackCount();
}
