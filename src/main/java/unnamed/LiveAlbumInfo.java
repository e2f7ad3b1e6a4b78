package unnamed;

import java.io.Serializable;

/**
 * One live (video) wallpaper: a row of livewallpapers_album_info (id = video id, ct = category,
 * ed = "yes" for editor's picks, av = access level (1/2 need unlocking), tl = 1 for a tall clip).
 */
public final class LiveAlbumInfo implements Serializable {
    // _id of the row; 0 for items not read from the database.
    public int rowId;
    public final int av;
    public final int tl;
    public final String imageId;
    public final String category;
    public final String ed;

    public LiveAlbumInfo(int av, int tl, String imageId, String category, String ed) {
        this.av = av;
        this.tl = tl;
        this.imageId = imageId;
        this.category = category;
        this.ed = ed;
    }
}
