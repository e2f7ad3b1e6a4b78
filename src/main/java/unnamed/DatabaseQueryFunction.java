package unnamed;

import com.ironsource.Ed;
import com.ironsource.T0;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Runs one of several database queries or stored-value operations, chosen by type.
public final class DatabaseQueryFunction implements CompletionHandler {
    /**
     * Picks the branch in invoke. Types 0 to 28 each have a case, and any other value falls
     * through to the code after the switch.
     */
    public final int type;

    public DatabaseQueryFunction(int type) {
        this.type = type;
    }

    /**
     * The owner argument is not stored; only type affects behaviour.
     */
    public DatabaseQueryFunction(Object owner, int type) {
        this.type = type;
    }

    /**
     * The input must be of the type the chosen branch casts it to, or a ClassCastException is
     * raised. Every Throwable leaves through rethrowUnchecked, so the original exception reaches
     * the caller unwrapped.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            switch (type) {
                case 0: {
                    ConfigElement element = (ConfigElement) input;
                    // Any other element, including null, yields null instead of a cast failure.
                    return (element instanceof ConfigGroup) ? ((ConfigGroup) element) : null;
                }
                case 1:
                    return Ed.b((T0) input);
                case 2:
                    ((CorruptionEvent) input).getClass();
                    // The getClass call above throws NullPointerException on null input. Otherwise
                    // the input is ignored and the value in Constants.defaultValue is returned.
                    return Constants.defaultValue;
                case 3:
                    return FullScreenWebViewDisplay.m((ResourceScope) input);
                case 4: {
                    // Only rows with live_wallpapers 'yes' and a package_name equal to the empty
                    // string match. A NULL package_name does not match, because NULL = '' is never
                    // true in SQL.
                    Cursor2 query = ((Database) input).query("SELECT * FROM categories where live_wallpapers = 'yes' AND package_name = '' ORDER BY _id ASC");
                    try {
                        // Column positions are looked up once before stepping, and the loop reads
                        // by index. Renaming a column in the table means changing the name here
                        // too.
                        int columnIndexOrThrow = CursorUtils.getColumnIndexOrThrow(query, "_id");
                        int columnIndexOrThrow2 = CursorUtils.getColumnIndexOrThrow(query, "id");
                        int columnIndexOrThrow3 = CursorUtils.getColumnIndexOrThrow(query, "name");
                        int columnIndexOrThrow4 = CursorUtils.getColumnIndexOrThrow(query, "live_wallpapers");
                        int columnIndexOrThrow5 = CursorUtils.getColumnIndexOrThrow(query, "tl");
                        int columnIndexOrThrow6 = CursorUtils.getColumnIndexOrThrow(query, "package_name");
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            String string = query.isNull(columnIndexOrThrow2) ? null : query.getText(columnIndexOrThrow2);
                            String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getText(columnIndexOrThrow3);
                            String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getText(columnIndexOrThrow4);
                            // tl is read without an isNull check. The long is narrowed to int,
                            // which keeps only the low 32 bits.
                            int i = (int) query.getLong(columnIndexOrThrow5);
                            String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getText(columnIndexOrThrow6);
                            CategoryItem categoryItem = new CategoryItem(string, string2, string3, i, string4);
                            // _id is set on the item after construction rather than passed in. The
                            // int cast truncates any value above Integer.MAX_VALUE.
                            categoryItem.rowId = (int) query.getLong(columnIndexOrThrow);
                            arrayList.add(categoryItem);
                        }
                        return arrayList;
                    } finally {
                        // The cursor is closed on the normal return and also when mapping a row
                        // throws.
                        query.close();
                    }
                }
                case 5: {
                    // random() reorders the rows on every call, so repeated calls return the same
                    // rows in different orders.
                    Cursor2 query2 = ((Database) input).query("SELECT * FROM album_info WHERE ed = 'yes' ORDER BY random()");
                    try {
                        int columnIndexOrThrow7 = CursorUtils.getColumnIndexOrThrow(query2, "_id");
                        int columnIndexOrThrow8 = CursorUtils.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow9 = CursorUtils.getColumnIndexOrThrow(query2, "ct");
                        int columnIndexOrThrow10 = CursorUtils.getColumnIndexOrThrow(query2, "ed");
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
                    Cursor2 query3 = ((Database) input).query("SELECT Count(*) FROM livewallpapers_album_info WHERE av = '2'");
                    try {
                        // Count(*) always yields one row, so the 0 branch only covers a cursor
                        // that produces nothing. The count is narrowed to int.
                        return Integer.valueOf(!query3.step() ? 0 : (int) query3.getLong(0));
                    } finally {
                        query3.close();
                    }
                }
                case 7: {
                    // Same mapping as case 4 but without the filter, so every category is returned
                    // in _id order.
                    Cursor2 query4 = ((Database) input).query("SELECT * FROM categories ORDER BY _id ASC");
                    try {
                        int columnIndexOrThrow11 = CursorUtils.getColumnIndexOrThrow(query4, "_id");
                        int columnIndexOrThrow12 = CursorUtils.getColumnIndexOrThrow(query4, "id");
                        int columnIndexOrThrow13 = CursorUtils.getColumnIndexOrThrow(query4, "name");
                        int columnIndexOrThrow14 = CursorUtils.getColumnIndexOrThrow(query4, "live_wallpapers");
                        int columnIndexOrThrow15 = CursorUtils.getColumnIndexOrThrow(query4, "tl");
                        int columnIndexOrThrow16 = CursorUtils.getColumnIndexOrThrow(query4, "package_name");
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
                    // Every row, shuffled. av and tl are narrowed to int without an isNull check.
                    Cursor2 query5 = ((Database) input).query("SELECT * FROM livewallpapers_album_info ORDER BY random()");
                    try {
                        int columnIndexOrThrow17 = CursorUtils.getColumnIndexOrThrow(query5, "_id");
                        int columnIndexOrThrow18 = CursorUtils.getColumnIndexOrThrow(query5, "id");
                        int columnIndexOrThrow19 = CursorUtils.getColumnIndexOrThrow(query5, "ct");
                        int columnIndexOrThrow20 = CursorUtils.getColumnIndexOrThrow(query5, "ed");
                        int columnIndexOrThrow21 = CursorUtils.getColumnIndexOrThrow(query5, "av");
                        int columnIndexOrThrow22 = CursorUtils.getColumnIndexOrThrow(query5, "tl");
                        ArrayList arrayList4 = new ArrayList();
                        while (query5.step()) {
                            String string12 = query5.isNull(columnIndexOrThrow18) ? null : query5.getText(columnIndexOrThrow18);
                            String string13 = query5.isNull(columnIndexOrThrow19) ? null : query5.getText(columnIndexOrThrow19);
                            String string14 = query5.isNull(columnIndexOrThrow20) ? null : query5.getText(columnIndexOrThrow20);
                            // The int values come first in the VideoItem constructor, before the
                            // three strings.
                            int i3 = (int) query5.getLong(columnIndexOrThrow21);
                            int i4 = (int) query5.getLong(columnIndexOrThrow22);
                            VideoItem videoItem = new VideoItem(i3, i4, string12, string13, string14);
                            videoItem.rowId = (int) query5.getLong(columnIndexOrThrow17);
                            arrayList4.add(videoItem);
                        }
                        return arrayList4;
                    } finally {
                        query5.close();
                    }
                }
                case 9: {
                    Cursor2 query6 = ((Database) input).query("SELECT Count(*) FROM album_info WHERE ed = 'yes'");
                    try {
                        return Integer.valueOf(!query6.step() ? 0 : (int) query6.getLong(0));
                    } finally {
                        query6.close();
                    }
                }
                case 10: {
                    Cursor2 query7 = ((Database) input).query("SELECT Count(*) FROM categories");
                    try {
                        return Integer.valueOf(!query7.step() ? 0 : (int) query7.getLong(0));
                    } finally {
                        query7.close();
                    }
                }
                case 11: {
                    Cursor2 query8 = ((Database) input).query("SELECT * FROM album_info ORDER BY random()");
                    try {
                        int columnIndexOrThrow23 = CursorUtils.getColumnIndexOrThrow(query8, "_id");
                        int columnIndexOrThrow24 = CursorUtils.getColumnIndexOrThrow(query8, "id");
                        int columnIndexOrThrow25 = CursorUtils.getColumnIndexOrThrow(query8, "ct");
                        int columnIndexOrThrow26 = CursorUtils.getColumnIndexOrThrow(query8, "ed");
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
                    Cursor2 query9 = ((Database) input).query("SELECT Count(*) FROM album_info");
                    try {
                        return Integer.valueOf(!query9.step() ? 0 : (int) query9.getLong(0));
                    } finally {
                        query9.close();
                    }
                }
                case 13: {
                    Cursor2 query10 = ((Database) input).query("SELECT Count(*) FROM livewallpapers_album_info");
                    try {
                        return Integer.valueOf(!query10.step() ? 0 : (int) query10.getLong(0));
                    } finally {
                        query10.close();
                    }
                }
                case 14: {
                    // The delete is driven by a single step call. No rows are read back, and the
                    // branch always returns null.
                    Cursor2 deleteStatement = ((Database) input).query("DELETE FROM categories");
                    try {
                        deleteStatement.step();
                        return null;
                    } finally {
                        deleteStatement.close();
                    }
                }
                case 15: {
                    Cursor2 query11 = ((Database) input).query("SELECT Count(*) FROM gallery_live_glitter_wallpapers");
                    try {
                        return Integer.valueOf(!query11.step() ? 0 : (int) query11.getLong(0));
                    } finally {
                        query11.close();
                    }
                }
                case 16: {
                    Cursor2 query12 = ((Database) input).query("SELECT * FROM livewallpapers_album_info WHERE av = '1' OR av = '2' ORDER BY random()");
                    try {
                        int columnIndexOrThrow27 = CursorUtils.getColumnIndexOrThrow(query12, "_id");
                        int columnIndexOrThrow28 = CursorUtils.getColumnIndexOrThrow(query12, "id");
                        int columnIndexOrThrow29 = CursorUtils.getColumnIndexOrThrow(query12, "ct");
                        int columnIndexOrThrow30 = CursorUtils.getColumnIndexOrThrow(query12, "ed");
                        int columnIndexOrThrow31 = CursorUtils.getColumnIndexOrThrow(query12, "av");
                        int columnIndexOrThrow32 = CursorUtils.getColumnIndexOrThrow(query12, "tl");
                        ArrayList arrayList6 = new ArrayList();
                        while (query12.step()) {
                            String string18 = query12.isNull(columnIndexOrThrow28) ? null : query12.getText(columnIndexOrThrow28);
                            String string19 = query12.isNull(columnIndexOrThrow29) ? null : query12.getText(columnIndexOrThrow29);
                            String string20 = query12.isNull(columnIndexOrThrow30) ? null : query12.getText(columnIndexOrThrow30);
                            int i21 = (int) query12.getLong(columnIndexOrThrow31);
                            int i22 = (int) query12.getLong(columnIndexOrThrow32);
                            VideoItem videoItem2 = new VideoItem(i21, i22, string18, string19, string20);
                            videoItem2.rowId = (int) query12.getLong(columnIndexOrThrow27);
                            arrayList6.add(videoItem2);
                        }
                        return arrayList6;
                    } finally {
                        query12.close();
                    }
                }
                case 17: {
                    // "where 1" is always true, so this returns every row, shuffled.
                    Cursor2 query13 = ((Database) input).query("SELECT * FROM gallery_live_glitter_wallpapers where 1 ORDER BY random()");
                    try {
                        int columnIndexOrThrow33 = CursorUtils.getColumnIndexOrThrow(query13, "_id");
                        int columnIndexOrThrow34 = CursorUtils.getColumnIndexOrThrow(query13, "imageID");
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
                    Cursor2 query14 = ((Database) input).query("SELECT * FROM gallery_live_c_wallpapers where 1 ORDER BY random()");
                    try {
                        int columnIndexOrThrow35 = CursorUtils.getColumnIndexOrThrow(query14, "_id");
                        int columnIndexOrThrow36 = CursorUtils.getColumnIndexOrThrow(query14, "imageID");
                        ArrayList arrayList8 = new ArrayList();
                        while (query14.step()) {
                            String string22 = query14.isNull(columnIndexOrThrow36) ? null : query14.getText(columnIndexOrThrow36);
                            GalleryLiveCWallpaper galleryLiveCWallpaper = new GalleryLiveCWallpaper(string22);
                            galleryLiveCWallpaper.count = (int) query14.getLong(columnIndexOrThrow35);
                            arrayList8.add(galleryLiveCWallpaper);
                        }
                        return arrayList8;
                    } finally {
                        query14.close();
                    }
                }
                case 19: {
                    Cursor2 deleteStatement2 = ((Database) input).query("DELETE FROM livewallpapers_album_info");
                    try {
                        deleteStatement2.step();
                        return null;
                    } finally {
                        deleteStatement2.close();
                    }
                }
                case 20: {
                    Cursor2 query15 = ((Database) input).query("SELECT Count(*) FROM gallery_live_c_wallpapers");
                    try {
                        return Integer.valueOf(!query15.step() ? 0 : (int) query15.getLong(0));
                    } finally {
                        query15.close();
                    }
                }
                case 21: {
                    Cursor2 deleteStatement3 = ((Database) input).query("DELETE FROM album_info");
                    try {
                        deleteStatement3.step();
                        return null;
                    } finally {
                        deleteStatement3.close();
                    }
                }
                case 22: {
                    Cursor2 deleteStatement4 = ((Database) input).query("DELETE FROM gallery_live_glitter_wallpapers");
                    try {
                        deleteStatement4.step();
                        return null;
                    } finally {
                        deleteStatement4.close();
                    }
                }
                case 23: {
                    Cursor2 deleteStatement5 = ((Database) input).query("DELETE FROM gallery_live_c_wallpapers");
                    try {
                        deleteStatement5.step();
                        return null;
                    } finally {
                        deleteStatement5.close();
                    }
                }
                case 24: {
                    Cursor2 query16 = ((Database) input).query("SELECT * FROM livewallpapers_album_info WHERE ed = 'yes' ORDER BY random()");
                    try {
                        int columnIndexOrThrow37 = CursorUtils.getColumnIndexOrThrow(query16, "_id");
                        int columnIndexOrThrow38 = CursorUtils.getColumnIndexOrThrow(query16, "id");
                        int columnIndexOrThrow39 = CursorUtils.getColumnIndexOrThrow(query16, "ct");
                        int columnIndexOrThrow40 = CursorUtils.getColumnIndexOrThrow(query16, "ed");
                        int columnIndexOrThrow41 = CursorUtils.getColumnIndexOrThrow(query16, "av");
                        int columnIndexOrThrow42 = CursorUtils.getColumnIndexOrThrow(query16, "tl");
                        ArrayList arrayList9 = new ArrayList();
                        while (query16.step()) {
                            String string23 = query16.isNull(columnIndexOrThrow38) ? null : query16.getText(columnIndexOrThrow38);
                            String string24 = query16.isNull(columnIndexOrThrow39) ? null : query16.getText(columnIndexOrThrow39);
                            String string25 = query16.isNull(columnIndexOrThrow40) ? null : query16.getText(columnIndexOrThrow40);
                            int i31 = (int) query16.getLong(columnIndexOrThrow41);
                            int i32 = (int) query16.getLong(columnIndexOrThrow42);
                            VideoItem videoItem3 = new VideoItem(i31, i32, string23, string24, string25);
                            videoItem3.rowId = (int) query16.getLong(columnIndexOrThrow37);
                            arrayList9.add(videoItem3);
                        }
                        return arrayList9;
                    } finally {
                        query16.close();
                    }
                }
                case 25: {
                    Cursor2 query17 = ((Database) input).query("SELECT Count(*) FROM livewallpapers_album_info WHERE av = '1' OR av = '2'");
                    try {
                        return Integer.valueOf((!query17.step() ? 0 : (int) query17.getLong(0)));
                    } finally {
                        query17.close();
                    }
                }
                case 26: {
                    Cursor2 query18 = ((Database) input).query("SELECT Count(*) FROM livewallpapers_album_info WHERE ed = 'yes'");
                    try {
                        return Integer.valueOf((!query18.step() ? 0 : (int) query18.getLong(0)));
                    } finally {
                        query18.close();
                    }
                }
                case 27: {
                    Cursor2 query19 = ((Database) input).query("SELECT * FROM livewallpapers_album_info WHERE av = '2' ORDER BY random()");
                    try {
                        int columnIndexOrThrow43 = CursorUtils.getColumnIndexOrThrow(query19, "_id");
                        int columnIndexOrThrow44 = CursorUtils.getColumnIndexOrThrow(query19, "id");
                        int columnIndexOrThrow45 = CursorUtils.getColumnIndexOrThrow(query19, "ct");
                        int columnIndexOrThrow46 = CursorUtils.getColumnIndexOrThrow(query19, "ed");
                        int columnIndexOrThrow47 = CursorUtils.getColumnIndexOrThrow(query19, "av");
                        int columnIndexOrThrow48 = CursorUtils.getColumnIndexOrThrow(query19, "tl");
                        ArrayList arrayList10 = new ArrayList();
                        while (query19.step()) {
                            String string26 = query19.isNull(columnIndexOrThrow44) ? null : query19.getText(columnIndexOrThrow44);
                            String string27 = query19.isNull(columnIndexOrThrow45) ? null : query19.getText(columnIndexOrThrow45);
                            String string28 = query19.isNull(columnIndexOrThrow46) ? null : query19.getText(columnIndexOrThrow46);
                            int i41 = (int) query19.getLong(columnIndexOrThrow47);
                            int i42 = (int) query19.getLong(columnIndexOrThrow48);
                            VideoItem videoItem4 = new VideoItem(i41, i42, string26, string27, string28);
                            videoItem4.rowId = (int) query19.getLong(columnIndexOrThrow43);
                            arrayList10.add(videoItem4);
                        }
                        return arrayList10;
                    } finally {
                        query19.close();
                    }
                }
                case 28: {
                    TimedCache timedCache = (TimedCache) input;
                    // When the loop ends, countKey holds the number of entries kept, or it is
                    // removed when none were kept.
                    CacheKey cacheKey = TimeUtils.countKey;
                    Map entryMap = timedCache.asMap();
                    Map cache = timedCache.entries;
                    Iterator it = entryMap.entrySet().iterator();
                    long j = 0;
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // Only Set-valued entries are examined. Other values, such as the Long
                        // stored under countKey, are left as they are.
                        if (entry.getValue() instanceof Set) {
                            CacheKey cacheKey2 = (CacheKey) entry.getKey();
                            Set set = (Set) entry.getValue();
                            // The current time is formatted again for every entry. A pass that
                            // crosses a change in the formatted value can compare different
                            // entries against different strings.
                            String b = TimeUtils.format(System.currentTimeMillis());
                            // A set that holds the current string is replaced by an unmodifiable
                            // set containing only that string. A set without it has its key
                            // removed. For example, with three sets of which two hold the current
                            // string, both shrink to one element, the third key is removed, and
                            // the count becomes 2.
                            if (set.contains(b)) {
                                String[] strArr = {b};
                                HashSet hashSet = new HashSet(1);
                                String str = strArr[0];
                                // Fails with NullPointerException if format returned null, before
                                // anything is stored.
                                Objects.requireNonNull(str);
                                if (hashSet.add(str)) {
                                    timedCache.put(cacheKey2, Collections.unmodifiableSet(hashSet));
                                    j = 1 + j;
                                } else {
                                    Unreachable.fail(str, "duplicate element: ");
                                    return null;
                                }
                            } else {
                                cacheKey2.getClass();
                                // This removal goes straight to the entries map rather than
                                // through put, so checkNotFrozen is called first each time.
                                timedCache.checkNotFrozen();
                                cache.remove(cacheKey2);
                            }
                        }
                    }
                    // With no entries kept, countKey is removed rather than stored as 0.
                    if (j == 0) {
                        cacheKey.getClass();
                        timedCache.checkNotFrozen();
                        cache.remove(cacheKey);
                        return null;
                    }
                    timedCache.put(cacheKey, Long.valueOf(j));
                    return null;
                }
            }
            ((CorruptionEvent) input).getClass();
            // Reached for any type outside 0 to 28. The getClass call above rejects null input,
            // and each call returns a new TimedCache built with true.
            ServiceRegistry.lookup(ReportTarget.class).getName();
            android.os.Process.myPid();
            return new TimedCache(true);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it, because the cast to T is erased
     * at run time. The RuntimeException return type only lets callers write throw before the call;
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
