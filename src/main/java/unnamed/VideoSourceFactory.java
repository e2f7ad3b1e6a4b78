package unnamed;

import androidx.media3.extractor.Extractor;
import android.net.Uri;

import java.util.Map;

/**
 * createSources is the only abstract method, so a lambda can implement this interface.
 */
public interface VideoSourceFactory {

  Extractor[] createSources();

  // By default the uri and the map are ignored.
  default Extractor[] createSourcesFor(Uri uri, Map map) {
    return createSources();
  }
}
