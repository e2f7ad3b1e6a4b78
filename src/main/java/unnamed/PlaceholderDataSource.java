package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import android.net.Uri;

import java.io.IOException;

/** Placeholder data source that cannot be opened and never returns data. */
public final class PlaceholderDataSource implements ExtendedDataSource {

  /** The singleton instance of {@link PlaceholderDataSource}. */
  public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

  /**
   * Ignored, because no transfer can ever happen.
   */
  @Override
  public void addTransferListener(TransferListener transferListener) {
    // Do nothing.
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // open always fails, so a normal open-read sequence never reaches read.
    throw new IOException("PlaceholderDataSource cannot be opened");
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Uri getUri() {
    // No URI exists, because nothing is ever opened.
    return null;
  }

  @Override
  public void close() {
    // Do nothing.
  }
}
