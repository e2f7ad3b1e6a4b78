package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * createSources is the only abstract method, so a lambda can implement this interface.
 */
public interface VideoSourceFactory {

  VideoSource[] createSources();

  // By default the uri and the map are ignored.
  default VideoSource[] createSourcesFor(Uri uri, Map map) {
    return createSources();
  }
}
