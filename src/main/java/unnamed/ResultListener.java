/*
 * Declares five callbacks: an enable toggle, setup with an ExtractorOutput and TrackIdGenerator,
 * feeding a ParsableByteArray, a progress report with an int and a long, and a reset.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

/**
 * Only onResponse may throw a checked exception, ParserException.
 */
public interface ResultListener {
    void setEnabled(boolean z);

    void onDispatch(ExtractorOutput source, TsPayloadReader.TrackIdGenerator options);

    void onResponse(ParsableByteArray buffer2) throws ParserException;

    void onProgress(int i, long j);

    void onReset();
}
