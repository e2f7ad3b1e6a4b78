package unnamed;

public final class TrackStateHolder {
    public final TrackInfo format;
    public final SampleTable reader;
    public final TrackOutput buffer;
    public final TrueHdRechunker trueHdReorderer;
    public int sampleIndex;

    public TrackStateHolder(
            TrackInfo format, SampleTable reader, TrackOutput buffer) {

        this.format = format;
        this.reader = reader;
        this.buffer = buffer;
        // Only TrueHD tracks get a rechunker. For every other MIME type this stays null, so users
        // must check it.
        this.trueHdReorderer =
                "audio/true-hd".equals(format.mediaFormat.mimeType)
                        ? new TrueHdRechunker(1)
                        : null;
    }
}
