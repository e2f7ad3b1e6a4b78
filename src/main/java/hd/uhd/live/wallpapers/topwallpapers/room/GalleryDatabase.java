/*
 * Opens the app's single Room database, named gallery_database, with a chain of hand-written
 * schema migrations and access to the GalleryDao. The instance is created lazily and cached in a
 * static field.
 */
package hd.uhd.live.wallpapers.topwallpapers.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.GalleryDao;
import unnamed.WallpaperSchemaMigration;

public abstract class GalleryDatabase extends RoomDatabase {

    public static GalleryDatabase instance;

    /**
     * There is one migration per adjacent version pair, so Room steps an older database forward
     * one version at a time; a version 3 database runs 3→4, then 4→5, and so on. The third
     * argument is passed to WallpaperSchemaMigration as it stands.
     */
    public static final WallpaperSchemaMigration
            MIGRATION_1_2 = new WallpaperSchemaMigration(1, 2, 5),
            MIGRATION_2_3 = new WallpaperSchemaMigration(2, 3, 6),
            MIGRATION_3_4 = new WallpaperSchemaMigration(3, 4, 7),
            MIGRATION_4_5 = new WallpaperSchemaMigration(4, 5, 8),
            MIGRATION_5_6 = new WallpaperSchemaMigration(5, 6, 9),
            MIGRATION_6_7 = new WallpaperSchemaMigration(6, 7, 10),
            MIGRATION_7_8 = new WallpaperSchemaMigration(7, 8, 11),
            MIGRATION_8_9 = new WallpaperSchemaMigration(8, 9, 12),
            MIGRATION_9_10 = new WallpaperSchemaMigration(9, 10, 13),
            MIGRATION_10_11 = new WallpaperSchemaMigration(10, 11, 0),
            MIGRATION_11_12 = new WallpaperSchemaMigration(11, 12, 1),
            MIGRATION_12_13 = new WallpaperSchemaMigration(12, 13, 2),
            MIGRATION_13_14 = new WallpaperSchemaMigration(13, 14, 3),
            MIGRATION_14_15 = new WallpaperSchemaMigration(14, 15, 4);

    /**
     * Synchronized so two threads cannot both see a null instance and build two databases. The
     * application context is preferred so the cached database does not hold an activity, with the
     * given context used when it is null.
     */
    public synchronized static GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            RoomDatabase.Builder<GalleryDatabase> databaseBuilder = Room.databaseBuilder(context, GalleryDatabase.class, "gallery_database");
            // Room otherwise rejects DAO queries made on the main thread.
            databaseBuilder.allowMainThreadQueries();
            databaseBuilder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15);
            instance = databaseBuilder.build();
        }
        return instance;
    }

    public abstract GalleryDao galleryDao();

}
