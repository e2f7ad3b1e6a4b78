/*
 * Room open delegate for the gallery database at schema version 15: createAllTables builds nine
 * tables, each with a unique index on its key column, plus room_master_table holding the identity
 * hash, and dropAllTables removes the nine tables. onOpen passes each opened connection to the
 * owning database, and onPostMigrate clears FTS sync triggers after a migration. onValidateSchema
 * checks the tables in the same order they are created, each against an expected TableInfo, and
 * stops at the first mismatch. The DDL strings, the expected column definitions and the identity
 * hash must therefore be changed together.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the tables of the gallery database.
public final class GalleryDatabaseOpenHelper extends RoomOpenDelegate {
    /**
     * Owning database; onOpen uses it to initialise its invalidation tracker on the opened
     * connection.
     */
    public final GalleryDatabase_Impl db;

    public GalleryDatabaseOpenHelper(GalleryDatabase_Impl db) {
        // Schema version 15 followed by two identity hashes; the first is the same literal that
        // createAllTables writes into room_master_table, so changing one without the other leaves
        // the stored hash out of step.
        super(15, "22be49d187a4e782042a784b13f5d1a0", "9e94b8bdd0262d92af68b7c7cc32f9b1");
        this.db = db;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Each table pairs an autoincrement _id with a unique index on its key column; the
        // expected TableInfo in onValidateSchema must mirror these statements exactly, defaults
        // included.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL DEFAULT '', `ct` TEXT NOT NULL DEFAULT '', `ed` TEXT NOT NULL DEFAULT '')");
        // The unique index makes a second row with the same id fail with a constraint violation
        // unless the insert names a conflict strategy.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_album_info_id` ON `album_info` (`id`)");
        // live_wallpapers defaults to the text 'yes' and tl to 0, so rows inserted without those
        // columns still satisfy NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '', `live_wallpapers` TEXT NOT NULL DEFAULT 'yes', `tl` INTEGER NOT NULL DEFAULT 0, `package_name` TEXT NOT NULL DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_categories_id` ON `categories` (`id`)");
        // Same columns as album_info plus two integer columns, av and tl, each defaulting to 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `livewallpapers_album_info` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL DEFAULT '', `ct` TEXT NOT NULL DEFAULT '', `ed` TEXT NOT NULL DEFAULT '', `av` INTEGER NOT NULL DEFAULT 0, `tl` INTEGER NOT NULL DEFAULT 0)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_livewallpapers_album_info_id` ON `livewallpapers_album_info` (`id`)");
        // id here has no DEFAULT, so every insert must supply it; the matching expected column in
        // onValidateSchema therefore has a null default.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `item_unlocked` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_item_unlocked_id` ON `item_unlocked` (`id`)");
        // This table and live_item_s are keyed by a unique name rather than an id.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `item_s` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_item_s_name` ON `item_s` (`name`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `live_item_s` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_live_item_s_name` ON `live_item_s` (`name`)");
        // item_speed is REAL NOT NULL with no default, so inserts must always give a speed.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `live_wall_speed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `item_speed` REAL NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_live_wall_speed_id` ON `live_wall_speed` (`id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `gallery_live_c_wallpapers` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageID` TEXT NOT NULL DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_gallery_live_c_wallpapers_imageID` ON `gallery_live_c_wallpapers` (`imageID`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `gallery_live_glitter_wallpapers` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageID` TEXT NOT NULL DEFAULT '')");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_gallery_live_glitter_wallpapers_imageID` ON `gallery_live_glitter_wallpapers` (`imageID`)");
        // dropAllTables leaves this table in place, so the stored hash survives a drop and is
        // rewritten on the next create.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row key 42 with INSERT OR REPLACE keeps exactly one row, overwriting the stored
        // hash instead of adding another row each time tables are created.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22be49d187a4e782042a784b13f5d1a0')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // IF EXISTS lets this run on a database missing some tables; SQLite drops each table's
        // indexes with it, so no DROP INDEX is needed.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `album_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `livewallpapers_album_info`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `item_unlocked`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `item_s`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `live_item_s`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `live_wall_speed`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `gallery_live_c_wallpapers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `gallery_live_glitter_wallpapers`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        this.db.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        // Runs after any migration has been applied, before the schema is validated.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Expected column map for album_info; each Column gives name, SQL type, NOT NULL flag and
        // primary-key position (1 for _id, 0 for the rest), then the default as SQL text.
        HashMap hashMap = new HashMap(4);
        hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        // Defaults are written as SQL text with their quotes, exactly as they appear after DEFAULT
        // in createAllTables, so "''" stands for an empty-string default.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 0, "''", 1));
        hashMap.put("ct", new TableInfo.Column("ct", "TEXT", true, 0, "''", 1));
        hashMap.put("ed", new TableInfo.Column("ed", "TEXT", true, 0, "''", 1));
        // Empty foreign-key set, since none of the CREATE statements declare foreign keys; the
        // second set holds the expected indexes.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        // Unique ascending index on id; the name must match the one created in createAllTables.
        hashSet2.add(new TableInfo.Index("index_album_info_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("album_info", hashMap, hashSet, hashSet2);
        // Reads the table's actual columns, foreign keys and indexes from the open connection for
        // comparison.
        TableInfo foundInfo = TableInfo.read(connection, "album_info");
        // Any difference in columns, foreign keys or indexes fails here, and no later table is
        // checked, so only the first mismatching table is reported.
        if (!tableInfo.equals(foundInfo)) {
            // The failure message carries both the expected and the found descriptions, which
            // makes a drift between the DDL and these definitions visible.
            return new RoomOpenDelegate.ValidationResult(false, "album_info(hd.uhd.live.wallpapers.topwallpapers.models.Gallery).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
        } else {
            // categories has six columns; the expected defaults "'yes'" and "0" mirror DEFAULT
            // 'yes' and DEFAULT 0 in its CREATE statement.
            HashMap hashMap2 = new HashMap(6);
            hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 0, "''", 1));
            hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
            hashMap2.put("live_wallpapers", new TableInfo.Column("live_wallpapers", "TEXT", true, 0, "'yes'", 1));
            hashMap2.put("tl", new TableInfo.Column("tl", "INTEGER", true, 0, "0", 1));
            hashMap2.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, "''", 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(1);
            hashSet4.add(new TableInfo.Index("index_categories_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
            // Same shape of check as album_info: build the expected table, read the actual one and
            // compare.
            TableInfo tableInfo2 = new TableInfo("categories", hashMap2, hashSet3, hashSet4);
            TableInfo foundInfo2 = TableInfo.read(connection, "categories");
            if (!tableInfo2.equals(foundInfo2)) {
                return new RoomOpenDelegate.ValidationResult(false, "categories(hd.uhd.live.wallpapers.topwallpapers.models.Category).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
            } else {
                // livewallpapers_album_info repeats album_info's text columns and adds av and tl
                // as integers with default "0".
                HashMap hashMap3 = new HashMap(6);
                hashMap3.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 0, "''", 1));
                hashMap3.put("ct", new TableInfo.Column("ct", "TEXT", true, 0, "''", 1));
                hashMap3.put("ed", new TableInfo.Column("ed", "TEXT", true, 0, "''", 1));
                hashMap3.put("av", new TableInfo.Column("av", "INTEGER", true, 0, "0", 1));
                hashMap3.put("tl", new TableInfo.Column("tl", "INTEGER", true, 0, "0", 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new TableInfo.Index("index_livewallpapers_album_info_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                TableInfo tableInfo3 = new TableInfo("livewallpapers_album_info", hashMap3, hashSet5, hashSet6);
                TableInfo foundInfo3 = TableInfo.read(connection, "livewallpapers_album_info");
                if (!tableInfo3.equals(foundInfo3)) {
                    return new RoomOpenDelegate.ValidationResult(false, "livewallpapers_album_info(hd.uhd.live.wallpapers.topwallpapers.models.GalleryLiveWallpapers).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3);
                } else {
                    // item_unlocked's id has a null expected default because its CREATE statement
                    // gives none; expecting "''" here would fail validation.
                    HashMap hashMap4 = new HashMap(2);
                    hashMap4.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                    hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                    HashSet hashSet7 = new HashSet(0);
                    HashSet hashSet8 = new HashSet(1);
                    hashSet8.add(new TableInfo.Index("index_item_unlocked_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                    TableInfo tableInfo4 = new TableInfo("item_unlocked", hashMap4, hashSet7, hashSet8);
                    TableInfo foundInfo4 = TableInfo.read(connection, "item_unlocked");
                    if (!tableInfo4.equals(foundInfo4)) {
                        return new RoomOpenDelegate.ValidationResult(false, "item_unlocked(hd.uhd.live.wallpapers.topwallpapers.models.ItemUnlocked).\n Expected:\n" + tableInfo4 + "\n Found:\n" + foundInfo4);
                    } else {
                        // item_s is checked against a unique index on name, not id.
                        HashMap hashMap5 = new HashMap(2);
                        hashMap5.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                        hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        HashSet hashSet9 = new HashSet(0);
                        HashSet hashSet10 = new HashSet(1);
                        hashSet10.add(new TableInfo.Index("index_item_s_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                        TableInfo tableInfo5 = new TableInfo("item_s", hashMap5, hashSet9, hashSet10);
                        TableInfo foundInfo5 = TableInfo.read(connection, "item_s");
                        if (!tableInfo5.equals(foundInfo5)) {
                            return new RoomOpenDelegate.ValidationResult(false, "item_s(hd.uhd.live.wallpapers.topwallpapers.models.ItemWasS).\n Expected:\n" + tableInfo5 + "\n Found:\n" + foundInfo5);
                        } else {
                            // live_item_s has the same shape as item_s, with its own index name.
                            HashMap hashMap6 = new HashMap(2);
                            hashMap6.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                            hashMap6.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                            HashSet hashSet11 = new HashSet(0);
                            HashSet hashSet12 = new HashSet(1);
                            hashSet12.add(new TableInfo.Index("index_live_item_s_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
                            TableInfo tableInfo6 = new TableInfo("live_item_s", hashMap6, hashSet11, hashSet12);
                            TableInfo foundInfo6 = TableInfo.read(connection, "live_item_s");
                            if (!tableInfo6.equals(foundInfo6)) {
                                return new RoomOpenDelegate.ValidationResult(false, "live_item_s(hd.uhd.live.wallpapers.topwallpapers.models.LiveItemWasS).\n Expected:\n" + tableInfo6 + "\n Found:\n" + foundInfo6);
                            } else {
                                // live_wall_speed expects item_speed as REAL with no default,
                                // matching its CREATE statement.
                                HashMap hashMap7 = new HashMap(3);
                                hashMap7.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                                hashMap7.put("item_speed", new TableInfo.Column("item_speed", "REAL", true, 0, null, 1));
                                HashSet hashSet13 = new HashSet(0);
                                HashSet hashSet14 = new HashSet(1);
                                hashSet14.add(new TableInfo.Index("index_live_wall_speed_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                                TableInfo tableInfo7 = new TableInfo("live_wall_speed", hashMap7, hashSet13, hashSet14);
                                TableInfo foundInfo7 = TableInfo.read(connection, "live_wall_speed");
                                if (!tableInfo7.equals(foundInfo7)) {
                                    return new RoomOpenDelegate.ValidationResult(false, "live_wall_speed(hd.uhd.live.wallpapers.topwallpapers.models.LiveWallSpeedModel).\n Expected:\n" + tableInfo7 + "\n Found:\n" + foundInfo7);
                                } else {
                                    // gallery_live_c_wallpapers is keyed by imageID, which
                                    // defaults to an empty string.
                                    HashMap hashMap8 = new HashMap(2);
                                    hashMap8.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                    hashMap8.put("imageID", new TableInfo.Column("imageID", "TEXT", true, 0, "''", 1));
                                    HashSet hashSet15 = new HashSet(0);
                                    HashSet hashSet16 = new HashSet(1);
                                    hashSet16.add(new TableInfo.Index("index_gallery_live_c_wallpapers_imageID", true, Arrays.asList("imageID"), Arrays.asList("ASC")));
                                    TableInfo tableInfo8 = new TableInfo("gallery_live_c_wallpapers", hashMap8, hashSet15, hashSet16);
                                    TableInfo foundInfo8 = TableInfo.read(connection, "gallery_live_c_wallpapers");
                                    if (!tableInfo8.equals(foundInfo8)) {
                                        return new RoomOpenDelegate.ValidationResult(false, "gallery_live_c_wallpapers(hd.uhd.live.wallpapers.topwallpapers.models.GalleryLiveClockWallpapers).\n Expected:\n" + tableInfo8 + "\n Found:\n" + foundInfo8);
                                    } else {
                                        // gallery_live_glitter_wallpapers has the same shape as
                                        // the previous table, with its own index name.
                                        HashMap hashMap9 = new HashMap(2);
                                        hashMap9.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                        hashMap9.put("imageID", new TableInfo.Column("imageID", "TEXT", true, 0, "''", 1));
                                        HashSet hashSet17 = new HashSet(0);
                                        HashSet hashSet18 = new HashSet(1);
                                        hashSet18.add(new TableInfo.Index("index_gallery_live_glitter_wallpapers_imageID", true, Arrays.asList("imageID"), Arrays.asList("ASC")));
                                        TableInfo tableInfo9 = new TableInfo("gallery_live_glitter_wallpapers", hashMap9, hashSet17, hashSet18);
                                        TableInfo foundInfo9 = TableInfo.read(connection, "gallery_live_glitter_wallpapers");
                                        if (!tableInfo9.equals(foundInfo9)) {
                                            return new RoomOpenDelegate.ValidationResult(false, "gallery_live_glitter_wallpapers(hd.uhd.live.wallpapers.topwallpapers.models.GalleryLiveGlitterWallpapers).\n Expected:\n" + tableInfo9 + "\n Found:\n" + foundInfo9);
                                        } else {
                                            // Reached only once all nine tables match; the null
                                            // message means there is nothing to report.
                                            return new RoomOpenDelegate.ValidationResult(true, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
