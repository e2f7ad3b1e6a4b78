/*
 * Per-track state for MP4 extraction: the track, its sample table, the output that samples are
 * written to, and the index of the current sample. A TrueHdSampleRechunker is created only when
 * the track's sample MIME type is audio/true-hd; otherwise that field is null.
 */
package unnamed;

import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.TrueHdSampleRechunker;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.mp4.TrackSampleTable;

public final class TrackStateHolder {
    public final Track format;
    public final TrackSampleTable reader;
    public final TrackOutput buffer;
    public final TrueHdSampleRechunker trueHdReorderer;
    public int sampleIndex;

    public TrackStateHolder(
            Track format, TrackSampleTable reader, TrackOutput buffer) {

        this.format = format;
        this.reader = reader;
        this.buffer = buffer;
        this.trueHdReorderer =
                "audio/true-hd".equals(format.format.sampleMimeType)
                        ? new TrueHdSampleRechunker()
                        : null;
    }
}
