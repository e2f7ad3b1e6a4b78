package unnamed;

/**
 * Row of live_wall_speed: the playback speed chosen for one video.
 */
public final class LiveWallSpeed {
    // _id of the row; 0 lets SQLite assign one (a row with the same id is replaced).
    public int rowId;
    public final String id;
    public final float itemSpeed;

    public LiveWallSpeed(String id, float itemSpeed) {
        this.id = id;
        this.itemSpeed = itemSpeed;
    }
}
