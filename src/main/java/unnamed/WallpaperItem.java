package unnamed;

import java.io.Serializable;

/**
 * One static image: a row of album_info (id = image file name, ct = category, ed = "yes" for
 * editor's picks). Serializable so a list can travel in the ARRAY extra.
 */
public final class WallpaperItem implements Serializable {
    // _id of the row; 0 for items not read from the database.
    public int rowId;
    public final String id;
    public final String category;
    public final String ed;

    public WallpaperItem(String id, String category, String ed) {
        this.id = id;
        this.category = category;
        this.ed = ed;
    }
}
