/*
 * Interface over a sequence of media formats with a cursor track group, index lookups, size
 * queries, speed control and release.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public interface Playlist {
    int getIndexOf(int current);

    int getNext(int current);

    Format getCurrent();

    TrackGroup getCursor();

    Format getItem(int index);

    int getSize();

    int length();

    void reset();

    void setSpeed(float speed);

    /**
     * The looping, start and stop hooks do nothing unless overridden.
     */
    default void setLooping(boolean looping) {

    }

    default void onStart() {

    }

    default void onStop() {

    }

    void release();
}
