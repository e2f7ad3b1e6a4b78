/*
 * Declares a media data source that is opened with a DataSpec, read through DataReader, closed,
 * and can report its Uri and take transfer listeners. Response headers default to an empty
 * immutable map for sources that have none.
 */
package unnamed;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import java.io.IOException;
import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface ExtendedDataSource extends DataReader {
    void addTransferListener(TransferListener transferListener);

    void close();

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;

    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }
}
