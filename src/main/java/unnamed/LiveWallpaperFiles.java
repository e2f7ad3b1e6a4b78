/*
 * Keeps a process-wide list of live wallpaper video files and the index of the one in use, and
 * moves that index on manual selection or timed advance. loadFileList rescans a cache folder into
 * the shared files list, and getCurrentFile, findSelectedFile, advanceWallpaper and
 * selectWallpaper each call it before reading currentIndex. The chosen file's name and change
 * timestamps are saved in SharedPreferences, so a later scan can restore the index from the stored
 * name. selectWallpaper sets changePending and rescanNeeded, which make the next advanceWallpaper
 * skip its auto-download branch and the next load rescan. When no listed file fits,
 * getFallbackFile picks a fallback name from preference and connectivity state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

public abstract class LiveWallpaperFiles {

    /**
     * Shared list that loadFileList clears and refills in place, so any index into it must be
     * rechecked against its size after a reload.
     */
    public static final ArrayList<File> files = new ArrayList<>();

    /**
     * When true, the next loadFileList rescans even if more than five files are listed;
     * selectWallpaper sets it and each completed scan clears it.
     */
    public static boolean rescanNeeded = true;
    public static boolean changing = false;
    public static boolean autoChangeTriggered = false;
    public static boolean changePending = false;
    public static boolean active = false;
    // True while a screen reloads the file list
    public static boolean updating = false;

    public static File pendingDeleteFile;
    /**
     * 99999 marks that no index has been chosen yet; loadFileList and advanceWallpaper test for it
     * instead of treating it as an ordinary out-of-range index.
     */
    public static int currentIndex = 99999;
    public static String currentName = "";
    public static String specificFileName = "";

    public static final String fallbackStorageFile = "fallback2";
    public static final String fallbackDefaultFile = "fallback0";
    public static final String fallbackRandomFile = "fallback5";
    public static final String fallbackPreviewFile = "fallback4";
    public static final String fallbackSecondaryFile = "fallback7";
    public static final String fallbackTertiaryFile = "fallback8";
    public static final String fallbackNoAccessFile = "fallback3";
    public static final String fallbackSpareFile = "fallback6";
    public static final String fallbackLiveFile = "fallback1";

    /**
     * -2 means LASTFAVPOS has not been read yet; -1 is left behind when an advancing lookup wraps
     * past the last favourite.
     */
    public static int favoritePosition = -2;

    public static String getFavoriteFileName(SharedPreferences prefs, boolean advance) {
        ArrayList<String> collected = new ArrayList<>();
        Set<String> added = new HashSet<>();
        Set<String> fav = prefs.getStringSet("VIDEOFAVORITESLIST2", null);
        if (fav != null) {
            collected.addAll(fav);
        }
        if (collected.isEmpty()) {
            return null;
        }
        if (favoritePosition == -2) {
            favoritePosition = prefs.getInt("LASTFAVPOS", 0);
        }
        // A stored position past the end, as after favourites were removed, resets to 0 and is
        // saved. Example: 3 favourites, position 2, advance true: next is 3, out of range, so the
        // position becomes -1 and the first favourite is returned; a later non-advancing call
        // turns -1 into 0 and saves it.
        if (favoritePosition >= collected.size()) {
            favoritePosition = 0;
            prefs.edit().putInt("LASTFAVPOS", favoritePosition).apply();
        } else if (advance) {
            int next = favoritePosition + 1;
            int index = 0;
            if (next >= collected.size()) {
                favoritePosition = -1;
            } else {
                index = next;
            }
            // looks ahead at the next favourite without storing the new position
            return collected.get(index);
        }
        if (favoritePosition < 0) {
            favoritePosition = 0;
            prefs.edit().putInt("LASTFAVPOS", favoritePosition).apply();
        }
        return collected.get(favoritePosition);
    }

    /**
     * Without auto download set up, random picks fallbackRandomFile and otherwise
     * fallbackDefaultFile. With it, random gives fallbackLiveFile; otherwise Wi-Fi-only without
     * Wi-Fi, then no internet capability, then the normal case give the preview, no-access and
     * storage names, checked in that order. The File holds just the bare name.
     */
    public static File getFallbackFile(Context context, SharedPreferences prefs, boolean random) {
        String fallbackPath = random ? fallbackRandomFile : fallbackDefaultFile;
        if (prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false) && AppUtils.isSetupDone(prefs)) {
            if (random) {
                fallbackPath = fallbackLiveFile;
            } else if (prefs.getBoolean(PrefKeys.WIFI_ONLY, false)
                    && !AppUtils.isWifiConnected(context)) {
                fallbackPath = fallbackPreviewFile;
            } else if (!AppUtils.hasInternetCapability(context)) {
                fallbackPath = fallbackNoAccessFile;
            } else {
                fallbackPath = fallbackStorageFile;
            }
        }
        return new File(fallbackPath);
    }

    /**
     * Compares FileNames.baseName of each entry with name and returns only an entry that still
     * exists on disk; null when none matches.
     */
    public static File findFileByName(String name) {
        for (File f : files) {
            if (FileNames.baseName(f.getName()).equals(name) && f.exists()) {
                return f;
            }
        }
        return null;
    }

    public static void loadFileList(Context context, boolean shuffle) {
        // Rescans when flagged or when five or fewer files are listed, so a small list is read
        // again on every call.
        if (rescanNeeded || files.size() <= 5) {
            files.clear();
            ArrayList<File> result = new ArrayList<>();
            File filesDir = context.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
            StringBuilder builder = new StringBuilder("caches");
            ListUtils.appendAll(builder, File.separator, "f", File.separator, "v");
            File cacheDir = new File(filesDir.getAbsolutePath(),
                    ListUtils.join(File.separator, "", builder));
            if (cacheDir.exists()) {
                ArrayList<File> found = AppUtils.listFilesWithExtensions(cacheDir, new String[]{"file", "mp4"});
                for (int i = 0; i < found.size(); i++) {
                    // Names containing final, preview, fallback or temp are left out, so such
                    // files never enter the rotation.
                    if (!found.get(i).getName().contains("final")
                            && !found.get(i).getName().contains("preview")
                            && !found.get(i).getName().contains("fallback")
                            && !found.get(i).getName().contains("temp")) {
                        result.add(found.get(i));
                    }
                }
            }
            files.clear();
            files.addAll(result);
            rescanNeeded = false;
            // When a rescan leaves the old index past the end, it is re-picked, randomly and
            // avoiding the old value when shuffling more than one file, and the method returns
            // before the stored-name restore below.
            if (currentIndex != 99999 && currentIndex >= files.size()) {
                if (files.size() > 1 && shuffle) {
                    currentIndex = pickRandomIndex(files.size(), currentIndex);
                } else {
                    currentIndex = 0;
                }
                return;
            }
            // string resource holding the preferences file name
            SharedPreferences prefs = context.getSharedPreferences(context.getString(2131951991), Context.MODE_PRIVATE);
            // "final" is the default for an unset name; a stored name found in the new list sets
            // currentIndex to its position, so the file in use keeps its place across a rescan.
            if (!prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final").contains("final")) {
                String storedName = prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final");
                if (files.contains(new File(cacheDir, storedName))) {
                    String storedName2 = prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final");
                    currentIndex = files.indexOf(new File(cacheDir, storedName2));
                }
            }
        }
    }

    /**
     * Returns a random index in [0, size) that avoids every exclude value, or 0 when size is 0 or
     * less. Example: size 3, exclude {2}, draw 2: at the top the walk turns down, r becomes 1,
     * which is returned.
     */
    public static int pickRandomIndex(int size, int... exclude) {
        if (size <= 0) {
            return 0;
        }
        Random rnd = new Random();
        int r = rnd.nextInt(size);
        boolean reachedBottom = false;
        boolean ascending = true;
        int maxIndex = size - 1;
        while (true) {
            boolean conflict = false;
            for (int j = 0; j < exclude.length; j++) {
                if (r == exclude[j]) {
                    conflict = true;
                    break;
                }
            }
            if (!conflict) {
                break;
            }
            // walk up until the top, then down; once both ends were hit, use the first index
            if (r >= maxIndex) {
                if (reachedBottom) {
                    return 0;
                }
                ascending = false;
            } else if (r <= 0) {
                reachedBottom = true;
                ascending = true;
            }
            if (ascending) {
                r++;
            } else {
                r--;
            }
        }
        // Catches a walk that stepped below 0. Example: size 1, exclude {0}: r goes from 0 to -1,
        // which no exclude value matches, so 0 is returned here.
        if (r >= 0 && r < size) {
            return r;
        }
        return 0;
    }

    public static File findSelectedFile(Context context, SharedPreferences prefs, boolean shuffle) {
        // The list is always loaded with shuffle true; the parameter only reaches getFallbackFile.
        loadFileList(context, true);
        File filesDir = context.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE);
        StringBuilder builder = new StringBuilder("caches");
        ListUtils.appendAll(builder, File.separator, "f", File.separator, "v");
        File target = new File(filesDir.getAbsolutePath(),
                builder.append(File.separator)
                        .append(prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final")).toString());
        // A stored name containing "final", the default, means no file was chosen, so the first
        // listed file is used.
        if (FileNames.baseName(target.getAbsolutePath()).contains("final")) {
            if (files.size() > 0) {
                return files.get(0);
            }
            return getFallbackFile(context, prefs, shuffle);
        }
        if (files.size() > 0) {
            if (currentIndex < 0 || currentIndex >= files.size()) {
                currentIndex = 0;
            }
            // If no entry matches the stored name, the clamped currentIndex from above is kept.
            for (int i = 0; i < files.size(); i++) {
                if (FileNames.baseName(files.get(i).getName()).equals(FileNames.baseName(target.getName()))) {
                    currentIndex = i;
                    break;
                }
            }
            return files.get(currentIndex);
        }
        return getFallbackFile(context, prefs, shuffle);
    }

    public static File getCurrentFile(Context context, SharedPreferences prefs, boolean shuffle) {
        loadFileList(context, true);
        // A non-empty list sets the start-with-specific-file flag and returns the current entry,
        // resetting an out-of-range index to 0.
        if (files.size() > 0) {
            LogUtils.putBoolean(prefs, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
            if (currentIndex >= 0 && currentIndex < files.size()) {
                return files.get(currentIndex);
            }
            currentIndex = 0;
            return files.get(0);
        }
        // With an empty list this lookup ends in getFallbackFile; its result is returned only if
        // it exists, otherwise a fresh fallback lookup decides.
        File selected = findSelectedFile(context, prefs, shuffle);
        if (selected.exists()) {
            LogUtils.putBoolean(prefs, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
            return selected;
        }
        return getFallbackFile(context, prefs, shuffle);
    }

    public static void clearPendingFile() {
        if (pendingDeleteFile != null) {
            // Files under f/v are never passed to DispatchRunnable2 16. The reference is dropped in every
            // case.
            if (!pendingDeleteFile.getAbsolutePath().contains("f" + File.separator + "v")) {
                // Shutting the single-thread executor down after submit lets the one queued task
                // run and the thread then end.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(new DispatchRunnable2(pendingDeleteFile, 16));
                executor.shutdown();
            }
        }
        pendingDeleteFile = null;
    }

    public static void advanceWallpaper(Context context, SharedPreferences prefs, boolean shuffle) {
        // Both timestamps and the pending flag are written first, so they are recorded even when
        // the auto branch returns early.
        prefs.edit().putString("LIVETOBECHANGEWALLDATENTIME",
                DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
        prefs.edit().putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",
                DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
        prefs.edit().putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME",
                changePending).apply();
        // The auto branch runs only with auto download on, setup done and no manual selection
        // pending from selectWallpaper.
        boolean autoEnabled = prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false)
                && !changePending
                && AppUtils.isSetupDone(prefs);
        if (autoEnabled) {
            // Selection mode 4 moves the favourites position one on and saves it.
            if (prefs.getInt(PrefKeys.SELECTED_INDEX, 3) == 4) {
                favoritePosition += 1;
                prefs.edit().putInt("LASTFAVPOS", favoritePosition).apply();
            }
            changePending = false;
            // A pending directory is deleted here; a pending file whose base name matches
            // specificFileName, or any pending file when none is set, goes through
            // clearPendingFile.
            if (pendingDeleteFile != null && pendingDeleteFile.isDirectory()) {
                AppUtils.deleteRecursively(pendingDeleteFile);
                pendingDeleteFile = null;
            }
            if (pendingDeleteFile != null
                    && (specificFileName.isEmpty()
                    || FileNames.baseName(pendingDeleteFile.getName()).equals(specificFileName))) {
                clearPendingFile();
                pendingDeleteFile = null;
            }
            // When a named file is missing or not the current entry, the index is only brought
            // back in range and the method returns without choosing or storing a new file.
            if (specificFileName != null && !specificFileName.isEmpty()) {
                File specific = findFileByName(specificFileName);
                if (specific == null
                        || currentIndex < files.size() && !specific.equals(files.get(currentIndex))) {
                    if (currentIndex >= files.size()) {
                        currentIndex = shuffle ? pickRandomIndex(files.size()) : 0;
                    }
                    return;
                }
            }
        }
        // Empty, single-file or out-of-range states pass shuffle to loadFileList, so a re-picked
        // index may be random; otherwise false keeps it at 0 on re-pick.
        if (files.size() == 1 || files.size() == 0 || currentIndex < 0 || currentIndex >= files.size()) {
            loadFileList(context, shuffle);
        } else {
            loadFileList(context, false);
        }
        if (shuffle) {
            // 99999 is not passed as an exclude value, since it only marks an unset index.
            if (files.size() > 0 && currentIndex != 99999) {
                currentIndex = pickRandomIndex(files.size(), currentIndex);
            } else if (files.size() > 0) {
                currentIndex = pickRandomIndex(files.size());
            } else {
                currentIndex = 0;
            }
        } else {
            DateTime now = DateTime.now(DateTimeZone.getDefault());
            Duration gap = new Duration(
                    DateFormats.FORMATTER.parseDateTime(prefs.getString("LASTTOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445+05:30")), now);
            // The test uses the old index and then currentIndex moves one on. Example: index 1
            // with 5 files: 1+2 < 5, index becomes 2, and if file 2's base name contains the
            // stored name's base it moves again to 3, skipping that match.
            if (currentIndex++ + 2 < files.size()
                    && !prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final").contains("final")
                    && files.get(currentIndex) != null
                    && FileNames.baseName(files.get(currentIndex).getName()).contains(
                    FileNames.baseName(prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final")))) {
                currentIndex += 1;
            }
        }
        // Wraps past the end, e.g. index 4 with 4 files becomes 0 without shuffle, or a random
        // index avoiding 4 with shuffle.
        if (currentIndex >= files.size()) {
            if (shuffle && files.size() > 1) {
                currentIndex = pickRandomIndex(files.size(), currentIndex);
            } else if (shuffle) {
                currentIndex = pickRandomIndex(files.size());
            } else {
                currentIndex = 0;
            }
        }
        // With an empty list nothing is stored, though changePending is still cleared below.
        if (currentIndex < files.size()) {
            if (files.get(currentIndex) != null) {
                prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE",
                        files.get(currentIndex).getName()).apply();
            }
            prefs.edit().putString("LIVETOBECHANGEWALLDATENTIME",
                    DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
            prefs.edit().putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",
                    DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
        }
        changePending = false;
    }

    public static boolean isChangeOnUnlockInterval(SharedPreferences prefs) {
        return prefs.getBoolean("LIVECHANGEONPHONEUNLOCK", false)
                && prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL").equals("INTERVAL");
    }

    public static void selectWallpaper(Context context, SharedPreferences prefs,
                                        String selectedPath, boolean forward) {
        // Forces the next loadFileList to rescan and makes the next advanceWallpaper skip its auto
        // branch.
        rescanNeeded = true;
        changePending = true;
        if (pendingDeleteFile != null
                && specificFileName.equals(FileNames.baseName(pendingDeleteFile.getName()))) {
            clearPendingFile();
        }
        prefs.edit().putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true).apply();
        // Marks an auto change only when unlock changing in INTERVAL mode and the auto changer are
        // both on.
        if (isChangeOnUnlockInterval(prefs) && prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            autoChangeTriggered = true;
        }
        boolean shuffle = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
        loadFileList(context, shuffle);
        for (int i = 0; i < files.size(); i++) {
            if (FileNames.baseName(files.get(i).getAbsolutePath())
                    .equals(FileNames.baseName(selectedPath))) {
                if (prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
                    // With the auto changer on and forward false, the index lands one before the
                    // match, and a non-shuffled advanceWallpaper steps forward by one from there.
                    // Example: a match at 0 gives -1, which wraps to the last file.
                    currentIndex = forward ? i : i - 1;
                } else {
                    currentIndex = i;
                }
                if (currentIndex < 0) {
                    currentIndex = files.size() - 1;
                }
                prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE",
                        files.get(currentIndex).getName()).apply();
                prefs.edit().putString("LIVETOBECHANGEWALLDATENTIME",
                        DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
                prefs.edit().putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY",
                        DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();
                // Only an engine that exists, is not visible and is not a preview gets
                // resetPlayer(0); either way the search stops at the first match.
                LiveWallpaperEngine engine = (LiveWallpaperEngine) VideoLiveWallpaperService.engineRef.get();
                if (engine != null && !engine.isVisible() && !engine.isPreview()) {
                    engine.resetPlayer(0);
                    return;
                }
                return;
            }
        }
    }
}
