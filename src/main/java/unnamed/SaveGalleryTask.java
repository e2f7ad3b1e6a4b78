package unnamed;

import androidx.room.util.DBUtil;

import java.util.List;

/**
 * Stores a list fetched from the server, off the main thread; kind picks the table.
 * 0: static images (WallpaperItem) into album_info. Rows with a known id are replaced.
 * 1: live glitter ids (GlitterWallpaper) into gallery_live_glitter_wallpapers.
 */
public final class SaveGalleryTask implements Runnable {
    public final DispatchHolder repository;
    public final List items;
    public final int kind;

    public SaveGalleryTask(DispatchHolder repository, List items, int kind) {
        this.repository = repository;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        GalleryDao dao = (GalleryDao) this.repository.target;
        switch (this.kind) {
            case 0:
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(1, dao, this.items));
                return;
            case 1:
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(6, dao, this.items));
                return;
            default:
                return;
        }
    }
}
