/*
 * Concrete Room database that lazily creates one GalleryDao and lists the nine tables Room tracks
 * for invalidation and clears. Opening is handed to GalleryDatabaseOpenHelper, and no
 * auto-migrations or type converters are registered.
 */
package hd.uhd.live.wallpapers.topwallpapers.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.GalleryDao;
import unnamed.GalleryDatabaseOpenHelper;

public final class GalleryDatabase_Impl extends GalleryDatabase {

    /**
     * Volatile so the unlocked fast path in galleryDao sees a fully built DAO.
     */
    public volatile GalleryDao daoInstance;

    @Override
    public final GalleryDao galleryDao() {
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        GalleryDao out;
        // Double-checked locking: the lock is taken only while the DAO is still null, and the
        // second check stops two racing threads from each creating one.
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new GalleryDao(this);
            }
            out = this.daoInstance;
        }
        return out;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // These are the same nine names that clearAllTables passes. A table added to the schema
        // has to appear in both lists, or it is neither tracked nor cleared.
        String[] tableNames = {"album_info", "categories", "livewallpapers_album_info", "item_unlocked", "item_s", "live_item_s", "live_wall_speed", "gallery_live_c_wallpapers", "gallery_live_glitter_wallpapers"};
        // The two empty maps mean no shadow tables and no views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), tableNames);
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new GalleryDatabaseOpenHelper(this);
    }

    /**
     * Lets GalleryDatabaseOpenHelper, which lives outside this class, start the invalidation
     * tracker on open.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "album_info", "categories", "livewallpapers_album_info", "item_unlocked", "item_s", "live_item_s", "live_wall_speed", "gallery_live_c_wallpapers", "gallery_live_glitter_wallpapers");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        Map typeConvertersMap = new HashMap();
        // GalleryDao is registered with an empty list, so it needs no type converters.
        typeConvertersMap.put(GalleryDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

}
