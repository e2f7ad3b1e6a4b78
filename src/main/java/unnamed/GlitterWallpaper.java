package unnamed;

/**
 * One live glitter wallpaper id: a row of gallery_live_glitter_wallpapers.
 */
public final class GlitterWallpaper {
    // _id of the row; 0 for items not read from the database.
    public int rowId;
    public final String imageID;

    public GlitterWallpaper(String imageID) {
        this.imageID = imageID;
    }
}
