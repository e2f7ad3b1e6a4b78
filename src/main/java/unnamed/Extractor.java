/*
 * Declares the calls a media3 stream reader offers: a format probe through sniff, binding to an
 * output through init, reads that return an int result and receive a PositionHolder, seeking by
 * position and time, and release.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import java.io.EOFException;
import java.io.IOException;

public interface Extractor {

    void seek(long position, long timeUs);

    void init(ExtractorOutput sink);

    boolean sniff(ExtractorInput source) throws EOFException;

    int read(ExtractorInput source, PositionHolder readPosition) throws IOException;

    void release();
}
