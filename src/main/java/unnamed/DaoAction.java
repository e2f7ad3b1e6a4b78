package unnamed;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * One write of the gallery DAO, run inside a transaction by
 * DBUtil.performBlocking(dao.database, false, true, new DaoAction(kind, dao, entity)).
 * The kind picks the insert adapter; the entity must be of the type that case casts to.
 */
public final class DaoAction implements Function1<SQLiteConnection, Object> {
    public final int kind;
    public final GalleryDao dao;
    public final Object entity;

    public DaoAction(int kind, GalleryDao dao, Object entity) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (this.kind) {
            case 0:
                // A fetched list of videos: livewallpapers_album_info.
                this.dao.insertAdapterOfLiveWallpaper.insert(connection, (java.util.List<LiveAlbumInfo>) this.entity);
                return null;
            case 1:
                // A synced list of static images: album_info.
                this.dao.insertAdapterOfGallery.insert(connection, (Iterable<WallpaperItem>) this.entity);
                return null;
            case 3:
                // A synced list of categories: categories.
                this.dao.insertAdapterOfCategory.insert(connection, (Iterable<CategoryItem>) this.entity);
                return null;
            case 5:
                // A playback speed chosen for a video: live_wall_speed.
                this.dao.insertAdapterOfLiveWallSpeed.insert(connection, (LiveWallSpeed) this.entity);
                return null;
            case 2: {
                // A fetched list of live clock ids: gallery_live_c_wallpapers (imageID is unique).
                androidx.sqlite.SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `gallery_live_c_wallpapers` (`imageID`) VALUES (?)");
                try {
                    for (Object item : (java.util.List) this.entity) {
                        statement.bindText(1, ((SerializedKey) item).name);
                        statement.step();
                        statement.reset();
                    }
                } finally {
                    statement.close();
                }
                return null;
            }
            case 6: {
                // A fetched list of live glitter ids: gallery_live_glitter_wallpapers (imageID is unique).
                androidx.sqlite.SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `gallery_live_glitter_wallpapers` (`imageID`) VALUES (?)");
                try {
                    for (Object item : (java.util.List) this.entity) {
                        statement.bindText(1, ((GlitterWallpaper) item).imageID);
                        statement.step();
                        statement.reset();
                    }
                } finally {
                    statement.close();
                }
                return null;
            }
            case 4:
                // A video shown with an ad: live_item_s.
                this.dao.insertAdapterOfLiveItemWasS.insert(connection, (TextKey) this.entity);
                return null;
            case 7:
                // A static image shown with an ad: item_s.
                this.dao.insertAdapterOfItemWasS.insert(connection, (FetchImageAction) this.entity);
                return null;
            case 8:
                // A video unlocked: item_unlocked.
                this.dao.insertAdapterOfItemUnlocked.insert(connection, (TextHolder) this.entity);
                return null;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
