package unnamed;

import java.io.Serializable;

/**
 * One category: a row of categories (get_categories answer). id is also the thumbnail file name
 * under catImages/; liveWallpapers is non-blank for a live category; packageName is set for an
 * entry that stands for another app.
 */
public final class CategoryItem implements Serializable {
    // _id of the row; 0 for items not read from the database.
    public int rowId;
    public final String id;
    public final String name;
    public final String liveWallpapers;
    public final int tl;
    public final String packageName;

    public CategoryItem(String id, String name, String liveWallpapers, int tl, String packageName) {
        this.id = id;
        this.name = name;
        this.liveWallpapers = liveWallpapers;
        this.tl = tl;
        this.packageName = packageName;
    }
}
