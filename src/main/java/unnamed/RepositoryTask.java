/*
 * Turns kind into a DatabaseQueryFunction code and runs it with Room's DBUtil.performBlocking on
 * the database of the GalleryDao held in repository.target. The call blocks the calling thread
 * until the statement finishes. Its flags ask for a writable, transactional run.
 */
package unnamed;

import androidx.room.util.DBUtil;

/**
 * Empties one gallery table before a full resync; kind picks the table. 1: album_info,
 * 2: livewallpapers_album_info, 3: categories, 0: gallery_live_glitter_wallpapers,
 * 4: gallery_live_c_wallpapers. Runs on the caller's executor thread.
 */
public final class RepositoryTask implements Runnable {
    public final DispatchHolder repository;
    public final int kind;

    public RepositoryTask(DispatchHolder repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The cast throws ClassCastException if the holder's target is not a GalleryDao.
        GalleryDao dao = (GalleryDao) this.repository.target;
        switch (this.kind) {
            case 1:
                DBUtil.performBlocking(dao.database, false, true, new DatabaseQueryFunction(21));
                return;
            case 2:
                DBUtil.performBlocking(dao.database, false, true, new DatabaseQueryFunction(19));
                return;
            case 3:
                DBUtil.performBlocking(dao.database, false, true, new DatabaseQueryFunction(14));
                return;
            case 0:
                DBUtil.performBlocking(dao.database, false, true, new DatabaseQueryFunction(22));
                return;
            case 4:
                DBUtil.performBlocking(dao.database, false, true, new DatabaseQueryFunction(23));
                return;
            // Any other kind leaves every table untouched.
            default:
                return;
        }
    }
}
