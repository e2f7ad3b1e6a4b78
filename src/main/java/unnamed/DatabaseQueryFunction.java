/*
 * Runs one fixed SQL statement, chosen by an integer type, on the SQLiteConnection passed to
 * invoke. It returns a list of row objects, an Integer count, or null after a delete. Each branch
 * prepares its statement, reads it inside try and closes it in finally, so the statement is
 * released whether the branch returns or throws. List branches look up column indexes by name
 * once, then step through the rows, turn NULL text into null, and copy _id into each item's rowId.
 * Any failure is passed on unchanged through rethrowUnchecked.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Runs one of several gallery database queries, chosen by type.
public final class DatabaseQueryFunction implements Function1<Object, Object> {
    /**
     * Picks the branch in invoke. Types 4 to 27 each have a case, and any other value throws
     * after the switch.
     */
    public final int type;

    /**
     * Constructors only record the type, so one instance always runs the same statement.
     */
    public DatabaseQueryFunction(int type) {
        this.type = type;
    }

    /**
     * The owner argument is not stored; the result behaves exactly like the one-argument
     * constructor with the same type.
     */
    public DatabaseQueryFunction(Object owner, int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (type) {
                // Lists categories whose live_wallpapers is 'yes' and whose package_name is empty,
                // in ascending _id order, with one CategoryItem per row.
                case 4: {
                    SQLiteStatement query = ((SQLiteConnection) input).prepare("SELECT * FROM categories where live_wallpapers = 'yes' AND package_name = '' ORDER BY _id ASC");
                    try {
                        // getColumnIndexOrThrow fails when a column is absent from the result, so
                        // a schema mismatch stops the branch before any row is read.
                        int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(query, "_id");
                        int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "name");
                        int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "live_wallpapers");
                        int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "tl");
                        int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(query, "package_name");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            // Text columns are checked for NULL first, so a NULL value becomes a
                            // null field instead of going to getText.
                            String string = query.isNull(columnIndexOrThrow2) ? null : query.getText(columnIndexOrThrow2);
                            String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getText(columnIndexOrThrow3);
                            String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getText(columnIndexOrThrow4);
                            // tl is read without the NULL check used for the text columns, and the
                            // long is narrowed to int, so values outside int range wrap.
                            int i = (int) query.getLong(columnIndexOrThrow5);
                            String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getText(columnIndexOrThrow6);
                            CategoryItem categoryItem = new CategoryItem(string, string2, string3, i, string4);
                            // rowId is set after construction because the CategoryItem constructor
                            // does not take _id.
                            categoryItem.rowId = (int) query.getLong(columnIndexOrThrow);
                            arrayList.add(categoryItem);
                        }
                        // A query with no matching rows returns an empty list, never null.
                        return arrayList;
                    } finally {
                        query.close();
                    }
                }
                // Lists album_info rows whose ed is 'yes' as WallpaperItem objects. ORDER BY
                // random() gives a different order on each call, so callers cannot rely on the
                // order of the results.
                case 5: {
                    SQLiteStatement query2 = ((SQLiteConnection) input).prepare("SELECT * FROM album_info WHERE ed = 'yes' ORDER BY random()");
                    try {
                        int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "_id");
                        int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "ct");
                        int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(query2, "ed");
                        ArrayList arrayList2 = new ArrayList();
                        while (query2.step()) {
                            String string5 = query2.isNull(columnIndexOrThrow8) ? null : query2.getText(columnIndexOrThrow8);
                            String string6 = query2.isNull(columnIndexOrThrow9) ? null : query2.getText(columnIndexOrThrow9);
                            String string7 = query2.isNull(columnIndexOrThrow10) ? null : query2.getText(columnIndexOrThrow10);
                            WallpaperItem wallpaperItem = new WallpaperItem(string5, string6, string7);
                            wallpaperItem.rowId = (int) query2.getLong(columnIndexOrThrow7);
                            arrayList2.add(wallpaperItem);
                        }
                        return arrayList2;
                    } finally {
                        query2.close();
                    }
                }
                case 6: {
                    // Counts livewallpapers_album_info rows with av '2', the same rows that type
                    // 27 lists.
                    SQLiteStatement query3 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM livewallpapers_album_info WHERE av = '2'");
                    try {
                        // Count(*) yields a single row, so getLong(0) reads the count, for example
                        // 3 matching rows give Integer 3. The 0 branch only applies when step
                        // finds no row at all.
                        return Integer.valueOf(!query3.step() ? 0 : (int) query3.getLong(0));
                    } finally {
                        query3.close();
                    }
                }
                case 7: {
                    // Lists every category in ascending _id order. The mapping matches type 4,
                    // only without the live_wallpapers and package_name filter.
                    SQLiteStatement query4 = ((SQLiteConnection) input).prepare("SELECT * FROM categories ORDER BY _id ASC");
                    try {
                        int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "_id");
                        int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "id");
                        int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "name");
                        int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "live_wallpapers");
                        int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "tl");
                        int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(query4, "package_name");
                        ArrayList arrayList3 = new ArrayList();
                        while (query4.step()) {
                            String string8 = query4.isNull(columnIndexOrThrow12) ? null : query4.getText(columnIndexOrThrow12);
                            String string9 = query4.isNull(columnIndexOrThrow13) ? null : query4.getText(columnIndexOrThrow13);
                            String string10 = query4.isNull(columnIndexOrThrow14) ? null : query4.getText(columnIndexOrThrow14);
                            int i2 = (int) query4.getLong(columnIndexOrThrow15);
                            String string11 = query4.isNull(columnIndexOrThrow16) ? null : query4.getText(columnIndexOrThrow16);
                            CategoryItem categoryItem2 = new CategoryItem(string8, string9, string10, i2, string11);
                            categoryItem2.rowId = (int) query4.getLong(columnIndexOrThrow11);
                            arrayList3.add(categoryItem2);
                        }
                        return arrayList3;
                    } finally {
                        query4.close();
                    }
                }
                case 8: {
                    // Lists every livewallpapers_album_info row in random order as a
                    // LiveAlbumInfo.
                    SQLiteStatement query5 = ((SQLiteConnection) input).prepare("SELECT * FROM livewallpapers_album_info ORDER BY random()");
                    try {
                        int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "_id");
                        int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "id");
                        int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "ct");
                        int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "ed");
                        // av and tl are read as numbers, unlike id, ct and ed, which are read as
                        // text.
                        int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "av");
                        int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(query5, "tl");
                        ArrayList arrayList4 = new ArrayList();
                        while (query5.step()) {
                            String string12 = query5.isNull(columnIndexOrThrow18) ? null : query5.getText(columnIndexOrThrow18);
                            String string13 = query5.isNull(columnIndexOrThrow19) ? null : query5.getText(columnIndexOrThrow19);
                            String string14 = query5.isNull(columnIndexOrThrow20) ? null : query5.getText(columnIndexOrThrow20);
                            // The int values come first in the LiveAlbumInfo constructor, before the
                            // three strings.
                            int i3 = (int) query5.getLong(columnIndexOrThrow21);
                            int i4 = (int) query5.getLong(columnIndexOrThrow22);
                            LiveAlbumInfo videoItem = new LiveAlbumInfo(i3, i4, string12, string13, string14);
                            // The long _id is narrowed to int for rowId, as in every list branch.
                            videoItem.rowId = (int) query5.getLong(columnIndexOrThrow17);
                            arrayList4.add(videoItem);
                        }
                        return arrayList4;
                    } finally {
                        query5.close();
                    }
                }
                case 9: {
                    // Counts album_info rows with ed 'yes', the same rows that type 5 lists.
                    SQLiteStatement query6 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM album_info WHERE ed = 'yes'");
                    try {
                        return Integer.valueOf(!query6.step() ? 0 : (int) query6.getLong(0));
                    } finally {
                        query6.close();
                    }
                }
                case 10: {
                    // Counts all rows in categories, the rows that type 7 lists.
                    SQLiteStatement query7 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM categories");
                    try {
                        return Integer.valueOf(!query7.step() ? 0 : (int) query7.getLong(0));
                    } finally {
                        query7.close();
                    }
                }
                case 11: {
                    // Lists every album_info row in random order as a WallpaperItem, the same
                    // mapping as type 5 without the ed filter.
                    SQLiteStatement query8 = ((SQLiteConnection) input).prepare("SELECT * FROM album_info ORDER BY random()");
                    try {
                        int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(query8, "_id");
                        int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(query8, "id");
                        int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(query8, "ct");
                        int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(query8, "ed");
                        ArrayList arrayList5 = new ArrayList();
                        while (query8.step()) {
                            String string15 = query8.isNull(columnIndexOrThrow24) ? null : query8.getText(columnIndexOrThrow24);
                            String string16 = query8.isNull(columnIndexOrThrow25) ? null : query8.getText(columnIndexOrThrow25);
                            String string17 = query8.isNull(columnIndexOrThrow26) ? null : query8.getText(columnIndexOrThrow26);
                            WallpaperItem wallpaperItem2 = new WallpaperItem(string15, string16, string17);
                            wallpaperItem2.rowId = (int) query8.getLong(columnIndexOrThrow23);
                            arrayList5.add(wallpaperItem2);
                        }
                        return arrayList5;
                    } finally {
                        query8.close();
                    }
                }
                case 12: {
                    // Counts all album_info rows, the rows that type 11 lists.
                    SQLiteStatement query9 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM album_info");
                    try {
                        return Integer.valueOf(!query9.step() ? 0 : (int) query9.getLong(0));
                    } finally {
                        query9.close();
                    }
                }
                case 13: {
                    // Counts all livewallpapers_album_info rows, the rows that type 8 lists.
                    SQLiteStatement query10 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM livewallpapers_album_info");
                    try {
                        return Integer.valueOf(!query10.step() ? 0 : (int) query10.getLong(0));
                    } finally {
                        query10.close();
                    }
                }
                case 14: {
                    // Deletes every row in categories. A single step runs the statement, its
                    // boolean result is not used, and the branch returns null.
                    SQLiteStatement deleteStatement = ((SQLiteConnection) input).prepare("DELETE FROM categories");
                    try {
                        deleteStatement.step();
                        return null;
                    } finally {
                        deleteStatement.close();
                    }
                }
                case 15: {
                    // Counts all gallery_live_glitter_wallpapers rows, the rows that type 17
                    // lists.
                    SQLiteStatement query11 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM gallery_live_glitter_wallpapers");
                    try {
                        return Integer.valueOf(!query11.step() ? 0 : (int) query11.getLong(0));
                    } finally {
                        query11.close();
                    }
                }
                case 16: {
                    // Lists livewallpapers_album_info rows with av '1' or '2' in random order,
                    // which takes in all the rows of type 27.
                    SQLiteStatement query12 = ((SQLiteConnection) input).prepare("SELECT * FROM livewallpapers_album_info WHERE av = '1' OR av = '2' ORDER BY random()");
                    try {
                        int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "_id");
                        int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "id");
                        int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "ct");
                        int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "ed");
                        int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "av");
                        int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(query12, "tl");
                        ArrayList arrayList6 = new ArrayList();
                        while (query12.step()) {
                            String string18 = query12.isNull(columnIndexOrThrow28) ? null : query12.getText(columnIndexOrThrow28);
                            String string19 = query12.isNull(columnIndexOrThrow29) ? null : query12.getText(columnIndexOrThrow29);
                            String string20 = query12.isNull(columnIndexOrThrow30) ? null : query12.getText(columnIndexOrThrow30);
                            // As in type 8, av and tl are passed ahead of the three text values in
                            // the LiveAlbumInfo constructor.
                            int i21 = (int) query12.getLong(columnIndexOrThrow31);
                            int i22 = (int) query12.getLong(columnIndexOrThrow32);
                            LiveAlbumInfo videoItem2 = new LiveAlbumInfo(i21, i22, string18, string19, string20);
                            videoItem2.rowId = (int) query12.getLong(columnIndexOrThrow27);
                            arrayList6.add(videoItem2);
                        }
                        return arrayList6;
                    } finally {
                        query12.close();
                    }
                }
                case 17: {
                    // The condition where 1 is always true, so every
                    // gallery_live_glitter_wallpapers row is returned in random order. Only _id
                    // and imageID are read, each row giving one GlitterWallpaper.
                    SQLiteStatement query13 = ((SQLiteConnection) input).prepare("SELECT * FROM gallery_live_glitter_wallpapers where 1 ORDER BY random()");
                    try {
                        int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(query13, "_id");
                        int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(query13, "imageID");
                        ArrayList arrayList7 = new ArrayList();
                        while (query13.step()) {
                            String string21 = query13.isNull(columnIndexOrThrow34) ? null : query13.getText(columnIndexOrThrow34);
                            GlitterWallpaper glitterWallpaper = new GlitterWallpaper(string21);
                            glitterWallpaper.rowId = (int) query13.getLong(columnIndexOrThrow33);
                            arrayList7.add(glitterWallpaper);
                        }
                        return arrayList7;
                    } finally {
                        query13.close();
                    }
                }
                case 18: {
                    // Same shape as type 17 for gallery_live_c_wallpapers: every row in random
                    // order, imageID to a GalleryLiveCWallpaper, _id to rowId.
                    SQLiteStatement query14 = ((SQLiteConnection) input).prepare("SELECT * FROM gallery_live_c_wallpapers where 1 ORDER BY random()");
                    try {
                        int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(query14, "_id");
                        int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(query14, "imageID");
                        ArrayList arrayList8 = new ArrayList();
                        while (query14.step()) {
                            String string22 = query14.isNull(columnIndexOrThrow36) ? null : query14.getText(columnIndexOrThrow36);
                            GalleryLiveCWallpaper galleryLiveCWallpaper = new GalleryLiveCWallpaper(string22);
                            galleryLiveCWallpaper.rowId = (int) query14.getLong(columnIndexOrThrow35);
                            arrayList8.add(galleryLiveCWallpaper);
                        }
                        return arrayList8;
                    } finally {
                        query14.close();
                    }
                }
                case 19: {
                    // Deletes every livewallpapers_album_info row and returns null.
                    SQLiteStatement deleteStatement2 = ((SQLiteConnection) input).prepare("DELETE FROM livewallpapers_album_info");
                    try {
                        deleteStatement2.step();
                        return null;
                    } finally {
                        deleteStatement2.close();
                    }
                }
                case 20: {
                    // Counts all gallery_live_c_wallpapers rows, the rows that type 18 lists.
                    SQLiteStatement query15 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM gallery_live_c_wallpapers");
                    try {
                        return Integer.valueOf(!query15.step() ? 0 : (int) query15.getLong(0));
                    } finally {
                        query15.close();
                    }
                }
                case 21: {
                    // Deletes every album_info row and returns null, which empties what types 5,
                    // 9, 11 and 12 read.
                    SQLiteStatement deleteStatement3 = ((SQLiteConnection) input).prepare("DELETE FROM album_info");
                    try {
                        deleteStatement3.step();
                        return null;
                    } finally {
                        deleteStatement3.close();
                    }
                }
                case 22: {
                    // Deletes every gallery_live_glitter_wallpapers row and returns null.
                    SQLiteStatement deleteStatement4 = ((SQLiteConnection) input).prepare("DELETE FROM gallery_live_glitter_wallpapers");
                    try {
                        deleteStatement4.step();
                        return null;
                    } finally {
                        deleteStatement4.close();
                    }
                }
                case 23: {
                    // Deletes every gallery_live_c_wallpapers row and returns null.
                    SQLiteStatement deleteStatement5 = ((SQLiteConnection) input).prepare("DELETE FROM gallery_live_c_wallpapers");
                    try {
                        deleteStatement5.step();
                        return null;
                    } finally {
                        deleteStatement5.close();
                    }
                }
                case 24: {
                    // Lists livewallpapers_album_info rows with ed 'yes' in random order as
                    // LiveAlbumInfo, with the same column mapping as type 8.
                    SQLiteStatement query16 = ((SQLiteConnection) input).prepare("SELECT * FROM livewallpapers_album_info WHERE ed = 'yes' ORDER BY random()");
                    try {
                        int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "_id");
                        int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "id");
                        int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "ct");
                        int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "ed");
                        int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "av");
                        int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(query16, "tl");
                        ArrayList arrayList9 = new ArrayList();
                        while (query16.step()) {
                            String string23 = query16.isNull(columnIndexOrThrow38) ? null : query16.getText(columnIndexOrThrow38);
                            String string24 = query16.isNull(columnIndexOrThrow39) ? null : query16.getText(columnIndexOrThrow39);
                            String string25 = query16.isNull(columnIndexOrThrow40) ? null : query16.getText(columnIndexOrThrow40);
                            int i31 = (int) query16.getLong(columnIndexOrThrow41);
                            int i32 = (int) query16.getLong(columnIndexOrThrow42);
                            LiveAlbumInfo videoItem3 = new LiveAlbumInfo(i31, i32, string23, string24, string25);
                            videoItem3.rowId = (int) query16.getLong(columnIndexOrThrow37);
                            arrayList9.add(videoItem3);
                        }
                        return arrayList9;
                    } finally {
                        query16.close();
                    }
                }
                case 25: {
                    // Counts the rows that type 16 lists, with av '1' or '2'.
                    SQLiteStatement query17 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM livewallpapers_album_info WHERE av = '1' OR av = '2'");
                    try {
                        return Integer.valueOf((!query17.step() ? 0 : (int) query17.getLong(0)));
                    } finally {
                        query17.close();
                    }
                }
                case 26: {
                    // Counts the rows that type 24 lists, with ed 'yes'.
                    SQLiteStatement query18 = ((SQLiteConnection) input).prepare("SELECT Count(*) FROM livewallpapers_album_info WHERE ed = 'yes'");
                    try {
                        return Integer.valueOf((!query18.step() ? 0 : (int) query18.getLong(0)));
                    } finally {
                        query18.close();
                    }
                }
                case 27: {
                    // Lists livewallpapers_album_info rows with av '2' in random order, the rows
                    // that type 6 counts.
                    SQLiteStatement query19 = ((SQLiteConnection) input).prepare("SELECT * FROM livewallpapers_album_info WHERE av = '2' ORDER BY random()");
                    try {
                        int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "_id");
                        int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "id");
                        int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "ct");
                        int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "ed");
                        int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "av");
                        int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(query19, "tl");
                        ArrayList arrayList10 = new ArrayList();
                        while (query19.step()) {
                            String string26 = query19.isNull(columnIndexOrThrow44) ? null : query19.getText(columnIndexOrThrow44);
                            String string27 = query19.isNull(columnIndexOrThrow45) ? null : query19.getText(columnIndexOrThrow45);
                            String string28 = query19.isNull(columnIndexOrThrow46) ? null : query19.getText(columnIndexOrThrow46);
                            int i41 = (int) query19.getLong(columnIndexOrThrow47);
                            int i42 = (int) query19.getLong(columnIndexOrThrow48);
                            LiveAlbumInfo videoItem4 = new LiveAlbumInfo(i41, i42, string26, string27, string28);
                            videoItem4.rowId = (int) query19.getLong(columnIndexOrThrow43);
                            arrayList10.add(videoItem4);
                        }
                        return arrayList10;
                    } finally {
                        query19.close();
                    }
                }
            }
            // The throw is inside the try, so it also goes through the catch, and the caller gets
            // this IllegalArgumentException unchanged.
            throw new IllegalArgumentException("type " + type);
        } catch (Throwable th) {
            // rethrowUnchecked always throws, so the outer throw only marks this path as ending.
            // Without the helper, checked exceptions would have to be wrapped, because invoke
            // declares none.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Because the type parameter is erased, the cast to T does no check at run time, so any
     * Throwable, checked or not, is thrown as is. The method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
