package unnamed;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {

    /**
     * The target is given both as a position and as a time in microseconds.
     */
    void seek(long position, long timeUs);

    void init(ExtractorSink sink);

    boolean sniff(ExtractorSource source) throws EOFException;

    int read(ExtractorSource source, ReadPosition readPosition) throws IOException;

    void release();
}
