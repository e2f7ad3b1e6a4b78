package unnamed;

/**
 * One live clock wallpaper id: a row of gallery_live_c_wallpapers.
 */
public final class GalleryLiveCWallpaper {
    // _id of the row; 0 for items not read from the database.
    public int rowId;
    public final String imageID;

    public GalleryLiveCWallpaper(String imageID) {
        this.imageID = imageID;
    }
}
