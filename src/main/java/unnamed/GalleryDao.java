package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * The DAO of the gallery database, written out by hand the way Room's compiler would generate it
 * (no annotation processor runs). Reads are DatabaseQueryFunction/DatabaseQueryFunction2 run
 * through DBUtil.performBlocking on database; writes are DaoAction run the same way with one of
 * the insert adapters below.
 */
public final class GalleryDao {
    public final RoomDatabase database;
    // album_info rows from the gallery sync; a row with a known id replaces the old one.
    public final EntityInsertAdapter<WallpaperItem> insertAdapterOfGallery;
    // livewallpapers_album_info rows from the live list sync.
    public final EntityInsertAdapter<LiveAlbumInfo> insertAdapterOfLiveWallpaper;
    // categories rows from get_categories.
    public final EntityInsertAdapter<CategoryItem> insertAdapterOfCategory;
    // item_s: static images already shown with an ad.
    public final EntityInsertAdapter<FetchImageAction> insertAdapterOfItemWasS;
    // live_item_s: videos already shown with an ad.
    public final EntityInsertAdapter<TextKey> insertAdapterOfLiveItemWasS;
    // item_unlocked: videos unlocked by an ad or a purchase.
    public final EntityInsertAdapter<TextHolder> insertAdapterOfItemUnlocked;
    // live_wall_speed: one playback speed per video, replaced on each save.
    public final EntityInsertAdapter<LiveWallSpeed> insertAdapterOfLiveWallSpeed;

    public GalleryDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapterOfGallery = new EntityInsertAdapter<WallpaperItem>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `album_info` (`_id`,`id`,`ct`,`ed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, WallpaperItem entity) {
                statement.bindLong(1, entity.rowId);
                bindText(statement, 2, entity.id);
                bindText(statement, 3, entity.category);
                bindText(statement, 4, entity.ed);
            }
        };
        this.insertAdapterOfLiveWallpaper = new EntityInsertAdapter<LiveAlbumInfo>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `livewallpapers_album_info` (`_id`,`id`,`ct`,`ed`,`av`,`tl`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveAlbumInfo entity) {
                statement.bindLong(1, entity.rowId);
                bindText(statement, 2, entity.imageId);
                bindText(statement, 3, entity.category);
                bindText(statement, 4, entity.ed);
                statement.bindLong(5, entity.av);
                statement.bindLong(6, entity.tl);
            }
        };
        this.insertAdapterOfCategory = new EntityInsertAdapter<CategoryItem>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `categories` (`_id`,`id`,`name`,`live_wallpapers`,`tl`,`package_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, CategoryItem entity) {
                statement.bindLong(1, entity.rowId);
                bindText(statement, 2, entity.id);
                bindText(statement, 3, entity.name);
                bindText(statement, 4, entity.liveWallpapers);
                statement.bindLong(5, entity.tl);
                bindText(statement, 6, entity.packageName);
            }
        };
        this.insertAdapterOfItemWasS = new EntityInsertAdapter<FetchImageAction>() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `item_s` (`_id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, FetchImageAction entity) {
                statement.bindLong(1, entity.rowId);
                bindText(statement, 2, entity.name);
            }
        };
        this.insertAdapterOfLiveItemWasS = new EntityInsertAdapter<TextKey>() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `live_item_s` (`_id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, TextKey entity) {
                statement.bindLong(1, 0);
                bindText(statement, 2, entity.value);
            }
        };
        this.insertAdapterOfItemUnlocked = new EntityInsertAdapter<TextHolder>() {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `item_unlocked` (`_id`,`id`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, TextHolder entity) {
                statement.bindLong(1, 0);
                bindText(statement, 2, entity.text);
            }
        };
        this.insertAdapterOfLiveWallSpeed = new EntityInsertAdapter<LiveWallSpeed>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `live_wall_speed` (`_id`,`id`,`item_speed`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveWallSpeed entity) {
                statement.bindLong(1, entity.rowId);
                bindText(statement, 2, entity.id);
                statement.bindDouble(3, entity.itemSpeed);
            }
        };
    }

    // Binds SQL NULL for a null value, as the generated code does; NOT NULL columns then refuse it.
    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * Playback speed stored for a video in live_wall_speed; 0 when none is stored.
     */
    public final float getScale(String id) {
        return (Float) DBUtil.performBlocking(this.database, true, false, new DatabaseQueryFunction2(id, 4));
    }
}
