package unnamed;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface ExtendedDataSource extends ByteReader {
    void addTransferListener(TransferListener transferListener);

    void close();

    Uri getUri();

    long open(DataSpec dataSpec) throws InterruptedIOException, UnsupportedEncodingException, SourceOpenException, DataSourceException, StreamOpenException;

    /**
     * Sources without headers inherit this empty, unmodifiable map instead of returning null.
     */
    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }
}
