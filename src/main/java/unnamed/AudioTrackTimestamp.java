/*
 * Pairs an AudioTrack with one AudioTimestamp allocated up front for reuse, plus three public,
 * mutable long counters that start at zero.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {
    public final AudioTrack track;
    public final AudioTimestamp timestamp;
    public long lastFramePosition;
    public long lastNanoTime;
    public long frameOffset;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
