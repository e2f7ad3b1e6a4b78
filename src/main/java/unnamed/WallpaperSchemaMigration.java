/*
 * Room migration whose SQL is chosen by the version field rather than by the start and end
 * versions. Cases 0 to 4, 12 and 13 drop wallpaper-related tables and rebuild them empty with new
 * columns and unique indexes. Cases 5 to 11 change nothing. Cases 14 to 19 and the default alter
 * workspec and related tables in place, keeping their rows. Room runs migrate when a database
 * moves between startVersion and endVersion.
 */
package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class WallpaperSchemaMigration extends Migration {
   /**
    * Only selects the branch in migrate, so two instances with the same start and end versions can
    * run different SQL.
    */
   public final int version;

   public WallpaperSchemaMigration(int startVersion, int endVersion, int version) {
      super(startVersion, endVersion);
      this.version = version;
   }

   /**
    * These helpers take the database and leave it untouched.
    */
   private final void noOpMigration5(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration6(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration7(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration8(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration9(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration10(SupportSQLiteDatabase database) {
   }

   private final void noOpMigration11(SupportSQLiteDatabase database) {
   }

   @Override
   public final void migrate(SupportSQLiteDatabase database) {
      switch(this.version) {
      case 0:
         // Dropping before creating means every existing row is discarded, and each CREATE IF NOT
         // EXISTS then always builds the new shape rather than keeping an older one.
         database.execSQL("DROP TABLE IF EXISTS video_speed");
         database.execSQL("DROP TABLE IF EXISTS item_unlocked");
         database.execSQL("DROP TABLE IF EXISTS live_item_s");
         database.execSQL("DROP TABLE IF EXISTS item_s");
         database.execSQL("DROP TABLE IF EXISTS live_wall_speed");
         // The UNIQUE constraint and the unique index both cover id, so inserting a duplicate id
         // fails.
         database.execSQL("CREATE TABLE IF NOT EXISTS item_unlocked (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_item_unlocked_id ON item_unlocked (id)");
         database.execSQL("CREATE TABLE IF NOT EXISTS live_item_s (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL DEFAULT '', CONSTRAINT name_unique UNIQUE(name))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_live_item_s_name ON live_item_s (name)");
         database.execSQL("CREATE TABLE IF NOT EXISTS item_s (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL DEFAULT '', CONSTRAINT name_unique UNIQUE(name))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_item_s_name ON item_s (name)");
         // item_speed has no default, so every insert must supply it.
         database.execSQL("CREATE TABLE IF NOT EXISTS live_wall_speed (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', item_speed REAL NOT NULL, CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  index_live_wall_speed_id ON live_wall_speed (id)");
         return;
      case 1:
         database.execSQL("DROP TABLE IF EXISTS livewallpapers_album_info");
         // In this version av is an INTEGER defaulting to 0, while case 12 rebuilds the same table
         // with av as TEXT defaulting to '0'.
         database.execSQL("CREATE TABLE IF NOT EXISTS livewallpapers_album_info (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', ct TEXT NOT NULL DEFAULT '', ed TEXT NOT NULL DEFAULT '', av INTEGER NOT NULL DEFAULT 0, CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  index_livewallpapers_album_info_id ON livewallpapers_album_info (id)");
         return;
      case 2:
         database.execSQL("DROP TABLE IF EXISTS gallery_live_c_wallpapers");
         // Only the unique index below stops duplicate imageID values, since the table itself
         // declares no constraint.
         database.execSQL("CREATE TABLE IF NOT EXISTS gallery_live_c_wallpapers (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, imageID TEXT NOT NULL DEFAULT '')");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_gallery_live_c_wallpapers_imageID ON gallery_live_c_wallpapers (imageID)");
         return;
      case 3:
         database.execSQL("DROP TABLE IF EXISTS gallery_live_glitter_wallpapers");
         database.execSQL("CREATE TABLE IF NOT EXISTS gallery_live_glitter_wallpapers (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, imageID TEXT NOT NULL DEFAULT '')");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_gallery_live_glitter_wallpapers_imageID ON gallery_live_glitter_wallpapers (imageID)");
         return;
      case 4:
         database.execSQL("DROP TABLE IF EXISTS livewallpapers_album_info");
         // Case 4 adds a tl column to both rebuilt tables; any album and category rows present
         // before are lost.
         database.execSQL("CREATE TABLE IF NOT EXISTS livewallpapers_album_info (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', ct TEXT NOT NULL DEFAULT '', ed TEXT NOT NULL DEFAULT '', av INTEGER NOT NULL DEFAULT 0, tl INTEGER NOT NULL DEFAULT 0, CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  index_livewallpapers_album_info_id ON livewallpapers_album_info (id)");
         database.execSQL("DROP TABLE IF EXISTS categories");
         database.execSQL("CREATE TABLE IF NOT EXISTS categories (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', name TEXT NOT NULL DEFAULT '', live_wallpapers TEXT NOT NULL DEFAULT 'yes', tl INTEGER NOT NULL DEFAULT 0, package_name TEXT NOT NULL DEFAULT '', CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_categories_id ON categories (id)");
         return;
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
         // these versions need no schema change
         break;
      case 12:
         // Both tables are dropped before either is created, so neither keeps rows across this
         // step.
         database.execSQL("DROP TABLE IF EXISTS album_info");
         database.execSQL("DROP TABLE IF EXISTS livewallpapers_album_info");
         database.execSQL("CREATE TABLE IF NOT EXISTS album_info (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', ct TEXT NOT NULL DEFAULT '', ed TEXT NOT NULL DEFAULT '', CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  index_album_info_id ON album_info (id)");
         database.execSQL("CREATE TABLE IF NOT EXISTS livewallpapers_album_info (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', ct TEXT NOT NULL DEFAULT '', ed TEXT NOT NULL DEFAULT '', av TEXT NOT NULL DEFAULT '0', CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS  index_livewallpapers_album_info_id ON livewallpapers_album_info (id)");
         return;
      case 13:
         database.execSQL("DROP TABLE IF EXISTS categories");
         database.execSQL("CREATE TABLE IF NOT EXISTS categories (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL DEFAULT '', name TEXT NOT NULL DEFAULT '', live_wallpapers TEXT NOT NULL DEFAULT 'yes', package_name TEXT NOT NULL DEFAULT '', CONSTRAINT id_unique UNIQUE(id))");
         database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_categories_id ON categories (id)");
         return;
      case 14:
         // Order matters here. SystemIdInfo must exist before alarmInfo rows are copied into it,
         // and alarmInfo is dropped only afterwards. Dropping it first would lose every alarm_id.
         // With foreign keys on, deleting or renaming a WorkSpec id cascades to its row here.
         database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
         database.execSQL("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo");
         database.execSQL("DROP TABLE IF EXISTS alarmInfo");
         // OR IGNORE skips any row that would break a worktag constraint instead of aborting the
         // migration. Each workspec row contributes its worker_class_name as a tag.
         database.execSQL("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
         return;
      case 15:
         // Example: a row with state 0, schedule_requested_at -1 and interval_duration 900000
         // becomes 0. Rows in state 2, 3 or 5, and rows whose interval is 0, keep -1.
         database.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
         return;
      case 16:
         // Existing rows receive -1 in both new columns through the DEFAULT clause.
         database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
         database.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
         return;
      case 17:
         database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
         return;
      case 18:
         // A plain, non-unique index, so duplicate period_start_time values stay allowed.
         database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
         return;
      case 19:
         // Existing rows get 0 in the new column.
         database.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
         return;
      default:
         // Reached for every version outside 0 to 19, negative ones included. ALTER TABLE ADD
         // COLUMN fails if the column already exists, unlike the IF NOT EXISTS statements in the
         // other cases.
         database.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
      }
   }
}
