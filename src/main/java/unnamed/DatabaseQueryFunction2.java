/*
 * Runs one of thirteen fixed SQLite queries on the connection passed to invoke, with the query
 * chosen by the mode given at construction and the stored string bound as the first parameter.
 * Each branch prepares its statement, binds the string (or SQL NULL when it is null), reads the
 * result and closes the statement in a finally block, so it is released on both return and
 * exception. Results are a list of row objects, an Integer or Float that falls back to zero when
 * no row comes back, or a String that is null when nothing matches. Any mode outside 0 to 12
 * throws IllegalArgumentException.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DatabaseQueryFunction2 implements Function1<Object, Object> {
    /**
     * Selects the query in invoke; values 0 to 12 each have a case, and any other value makes
     * invoke throw.
     */
    public final int mode;
    /**
     * Bound as parameter 1 of every query and may be null; in the LIKE queries any % or _ it
     * contains acts as a wildcard.
     */
    public final String value;

    public DatabaseQueryFunction2(String str, int i) {
        this.mode = i;
        this.value = str;
    }

    /**
     * The argument must be a SQLiteConnection, or the cast throws ClassCastException before any
     * query runs.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = this.value;
                // Returns every row whose ct matches the pattern, mapped to LiveAlbumInfo, in an
                // order that differs between calls.
                SQLiteStatement cursor2P0 = ((SQLiteConnection) obj).prepare("SELECT * FROM livewallpapers_album_info WHERE ct LIKE ? ORDER BY random()");
                try {
                    // With a null value, ct LIKE NULL is never true, so this mode returns an empty
                    // list and the count modes return 0.
                    if (str == null) {
                        cursor2P0.bindNull(1);
                    } else {
                        cursor2P0.bindText(1, str);
                    }
                    // Column positions are resolved by name once, before the loop; a missing
                    // column throws here instead of reading a wrong field.
                    int iU = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "_id");
                    int iU2 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "id");
                    int iU3 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "ct");
                    int iU4 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "ed");
                    int iU5 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "av");
                    int iU6 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P0, "tl");
                    ArrayList arrayList = new ArrayList();
                    while (cursor2P0.step()) {
                        // NULL text columns become Java null; av and tl are read as longs and
                        // narrowed to int, so values beyond int range wrap.
                        String strB0 = cursor2P0.isNull(iU2) ? null : cursor2P0.getText(iU2);
                        String strB02 = cursor2P0.isNull(iU3) ? null : cursor2P0.getText(iU3);
                        String strB03 = cursor2P0.isNull(iU4) ? null : cursor2P0.getText(iU4);
                        LiveAlbumInfo liveAlbumInfo = new LiveAlbumInfo((int) cursor2P0.getLong(iU5), (int) cursor2P0.getLong(iU6), strB0, strB02, strB03);
                        // _id is not a constructor argument, so it is set on the object after
                        // construction.
                        liveAlbumInfo.rowId = (int) cursor2P0.getLong(iU);
                        arrayList.add(liveAlbumInfo);
                    }
                    return arrayList;
                } finally {
                    cursor2P0.close();
                }
            case 1:
                String str2 = this.value;
                // Same steps as mode 0 but on album_info, mapped to WallpaperItem from only id, ct
                // and ed.
                SQLiteStatement cursor2P02 = ((SQLiteConnection) obj).prepare("SELECT * FROM album_info WHERE ct LIKE ? ORDER BY random()");
                try {
                    if (str2 == null) {
                        cursor2P02.bindNull(1);
                    } else {
                        cursor2P02.bindText(1, str2);
                    }
                    int iU7 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P02, "_id");
                    int iU8 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P02, "id");
                    int iU9 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P02, "ct");
                    int iU10 = SQLiteStatementUtil.getColumnIndexOrThrow(cursor2P02, "ed");
                    ArrayList arrayList2 = new ArrayList();
                    while (cursor2P02.step()) {
                        String strB04 = cursor2P02.isNull(iU8) ? null : cursor2P02.getText(iU8);
                        String strB05 = cursor2P02.isNull(iU9) ? null : cursor2P02.getText(iU9);
                        String strB06 = cursor2P02.isNull(iU10) ? null : cursor2P02.getText(iU10);
                        WallpaperItem wallpaperItem = new WallpaperItem(strB04, strB05, strB06);
                        wallpaperItem.rowId = (int) cursor2P02.getLong(iU7);
                        arrayList2.add(wallpaperItem);
                    }
                    return arrayList2;
                } finally {
                    cursor2P02.close();
                }
            case 2:
                String str3 = this.value;
                // COUNT(*) always yields one row, so the zero fallback applies only if step
                // returns false.
                SQLiteStatement cursor2P03 = ((SQLiteConnection) obj).prepare("SELECT Count(*) FROM livewallpapers_album_info WHERE ct LIKE ?");
                try {
                    if (str3 == null) {
                        cursor2P03.bindNull(1);
                    } else {
                        cursor2P03.bindText(1, str3);
                    }
                    return cursor2P03.step() ? Integer.valueOf((int) cursor2P03.getLong(0)) : Integer.valueOf(0);
                } finally {
                    cursor2P03.close();
                }
            case 3:
                String str4 = this.value;
                // Gives av for the first row with this id, or 0 when no row exists, so a missing
                // id reads the same as av equal to 0.
                SQLiteStatement cursor2P04 = ((SQLiteConnection) obj).prepare("SELECT av FROM livewallpapers_album_info WHERE id = ? LIMIT 1");
                try {
                    if (str4 == null) {
                        cursor2P04.bindNull(1);
                    } else {
                        cursor2P04.bindText(1, str4);
                    }
                    return cursor2P04.step() ? Integer.valueOf((int) cursor2P04.getLong(0)) : Integer.valueOf(0);
                } finally {
                    cursor2P04.close();
                }
            case 4:
                String str5 = this.value;
                // Reads item_speed as a double narrowed to float; returns 0.0f when the id has no
                // row.
                SQLiteStatement cursor2P05 = ((SQLiteConnection) obj).prepare("SELECT item_speed FROM live_wall_speed where id = ?");
                try {
                    if (str5 == null) {
                        cursor2P05.bindNull(1);
                    } else {
                        cursor2P05.bindText(1, str5);
                    }
                    return cursor2P05.step() ? Float.valueOf((float) cursor2P05.getDouble(0)) : Float.valueOf(0.0f);
                } finally {
                    cursor2P05.close();
                }
            case 5:
                String str6 = this.value;
                SQLiteStatement cursor2P06 = ((SQLiteConnection) obj).prepare("SELECT Count(*) FROM album_info WHERE ct LIKE ?");
                try {
                    if (str6 == null) {
                        cursor2P06.bindNull(1);
                    } else {
                        cursor2P06.bindText(1, str6);
                    }
                    return cursor2P06.step() ? Integer.valueOf((int) cursor2P06.getLong(0)) : Integer.valueOf(0);
                } finally {
                    cursor2P06.close();
                }
            case 6:
                String str7 = this.value;
                // Returns the name itself when a row with it exists, else null, which makes the
                // result an existence check.
                SQLiteStatement cursor2P07 = ((SQLiteConnection) obj).prepare("SELECT name FROM item_s WHERE name = ?");
                try {
                    if (str7 == null) {
                        cursor2P07.bindNull(1);
                    } else {
                        cursor2P07.bindText(1, str7);
                    }
                    return (!cursor2P07.step() || cursor2P07.isNull(0)) ? null : cursor2P07.getText(0);
                } finally {
                    cursor2P07.close();
                }
            case 7:
                String str8 = this.value;
                // Picks one random id with av '2' that does not match the value pattern; null when
                // no row qualifies.
                SQLiteStatement cursor2P08 = ((SQLiteConnection) obj).prepare("SELECT id FROM livewallpapers_album_info where av = '2' AND id NOT LIKE ? AND id NOT LIKE ? ORDER BY random() LIMIT 1");
                try {
                    // A null value makes id NOT LIKE NULL unknown for every row, so no row passes
                    // and null is returned.
                    if (str8 == null) {
                        cursor2P08.bindNull(1);
                    } else {
                        cursor2P08.bindText(1, str8);
                    }
                    cursor2P08.bindText(2, "");
                    return (!cursor2P08.step() || cursor2P08.isNull(0)) ? null : cursor2P08.getText(0);
                } finally {
                    cursor2P08.close();
                }
            case 8:
                String str9 = this.value;
                // As mode 7, but av may be '1' or '2'.
                SQLiteStatement cursor2P09 = ((SQLiteConnection) obj).prepare("SELECT id FROM livewallpapers_album_info where (av = '1' OR av = '2') AND id NOT LIKE ? AND id NOT LIKE ? ORDER BY random() LIMIT 1");
                try {
                    if (str9 == null) {
                        cursor2P09.bindNull(1);
                    } else {
                        cursor2P09.bindText(1, str9);
                    }
                    cursor2P09.bindText(2, "");
                    return (!cursor2P09.step() || cursor2P09.isNull(0)) ? null : cursor2P09.getText(0);
                } finally {
                    cursor2P09.close();
                }
            case 9:
                String str10 = this.value;
                // As mode 7, but filters on ed being 'yes' instead of on av.
                SQLiteStatement cursor2P010 = ((SQLiteConnection) obj).prepare("SELECT id FROM livewallpapers_album_info where ed = 'yes' AND id NOT LIKE ? AND id NOT LIKE ? ORDER BY random() LIMIT 1");
                try {
                    if (str10 == null) {
                        cursor2P010.bindNull(1);
                    } else {
                        cursor2P010.bindText(1, str10);
                    }
                    cursor2P010.bindText(2, "");
                    return (!cursor2P010.step() || cursor2P010.isNull(0)) ? null : cursor2P010.getText(0);
                } finally {
                    cursor2P010.close();
                }
            case 10:
                String str11 = this.value;
                // Existence check like mode 6, run against live_item_s.
                SQLiteStatement cursor2P011 = ((SQLiteConnection) obj).prepare("SELECT name FROM live_item_s WHERE name = ?");
                try {
                    if (str11 == null) {
                        cursor2P011.bindNull(1);
                    } else {
                        cursor2P011.bindText(1, str11);
                    }
                    return (!cursor2P011.step() || cursor2P011.isNull(0)) ? null : cursor2P011.getText(0);
                } finally {
                    cursor2P011.close();
                }
            case 11:
                String str12 = this.value;
                // Returns the id when item_unlocked has it, otherwise null.
                SQLiteStatement cursor2P012 = ((SQLiteConnection) obj).prepare("SELECT id FROM item_unlocked WHERE id = ? LIMIT 1");
                try {
                    if (str12 == null) {
                        cursor2P012.bindNull(1);
                    } else {
                        cursor2P012.bindText(1, str12);
                    }
                    return (!cursor2P012.step() || cursor2P012.isNull(0)) ? null : cursor2P012.getText(0);
                } finally {
                    cursor2P012.close();
                }
            case 12:
                String str13 = this.value;
                // Reads tl for the id, narrowed from long to int; 0 when the id is absent.
                SQLiteStatement cursor2P013 = ((SQLiteConnection) obj).prepare("SELECT tl FROM livewallpapers_album_info WHERE id = ? LIMIT 1");
                try {
                    if (str13 == null) {
                        cursor2P013.bindNull(1);
                    } else {
                        cursor2P013.bindText(1, str13);
                    }
                    return cursor2P013.step() ? Integer.valueOf((int) cursor2P013.getLong(0)) : Integer.valueOf(0);
                } finally {
                    cursor2P013.close();
                }
            default:
                throw new IllegalArgumentException("mode " + this.mode);
        }
    }
}
