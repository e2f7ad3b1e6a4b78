package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity-scoped state of a gallery tab that outlives its views: the loaded list and small
 * values such as the sort order and scroll position.
 */
public final class GalleryViewModel extends ViewModel {
    public ArrayList cachedWallpapers;
    // The live tab's list, kept apart because every tab shares this activity-scoped model.
    public ArrayList<LiveAlbumInfo> cachedItems;
    public final State state = new State();

    /** Values by key; set takes the value first, like the call sites. */
    public static final class State {
        public final HashMap<String, Object> values = new HashMap<>();

        public final Object get(String key) {
            return this.values.get(key);
        }

        public final void set(Object value, String key) {
            this.values.put(key, value);
        }
    }
}
