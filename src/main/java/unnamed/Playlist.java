package unnamed;

public interface Playlist {
    int getIndexOf(int current);

    int getNext(int current);

    MediaCodecSelector getCurrent();

    PlaylistCursor getCursor();

    MediaCodecSelector getItem(int index);

    int getSize();

    int length();

    void reset();

    void setSpeed(float speed);

    /**
     * The default hooks do nothing; implementations override only the ones they need.
     */
    default void setLooping(boolean looping) {

    }

    default void onStart() {

    }

    default void onStop() {

    }

    void release();
}
