/*
 * Carries out one step of a live wallpaper's video playback for a LiveWallpaperEngine, chosen by
 * mode. Mode 0 recovers from a playback failure, 1 starts the player and records the next change
 * time, 2 clears the surface flag, 3 drops the wake lock while hidden, 4 picks, stages and loads a
 * video file, and any other mode starts preparation. Each step works on shared engine fields,
 * chiefly playbackState, retries, videoFile and mediaPlayer, and on static LiveWallpaperFiles
 * state. Mode 4 posts a mode 5 task when playbackState is 0, so preparation follows setDataSource.
 * Failure paths in modes 0, 4 and the default repost the engine's delayed task after 1.5 seconds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class WallpaperVideoTask implements Runnable {
    /**
     * Selects the step in run; every value other than 0 to 4 runs the prepare step.
     */
    public final int mode;
    public final LiveWallpaperEngine service;

    public WallpaperVideoTask(final LiveWallpaperEngine service, final int mode) {
        this.mode = mode;
        this.service = service;
    }

    /**
     * Ignores both int arguments and always builds a mode 0 task.
     */
    public WallpaperVideoTask(final LiveWallpaperEngine service, final int ignoredMode, final int flags) {
        this.mode = 0;
        this.service = service;
    }

    @Override
    public final void run() {
        final LiveWallpaperEngine service = this.service;
        switch (this.mode) {
            case 0: {
                final RetryTask retryTask = service.delayedTask;
                final SharedPreferences prefs = service.prefs;
                final Context themedContext = service.themedContext;
                final Handler playbackHandler = service.playbackHandler;
                // Marks playback as stopped before any recovery, so mode 4 later sees state 0 and
                // posts a fresh prepare.
                service.playbackState = 0;
                if (service.isVisible()) {
                    service.resetPlayer(0);
                    // retries counts consecutive failures: the fifth and later ones clear caches
                    // and, outside preview, advance to the next wallpaper, randomly if
                    // LIVEWALLPAPERRANDOMISE is set. Mode 4 sets the count back to 0 once a file
                    // reaches the player.
                    if (++service.retries > 4) {
                        Assertions.clearCaches(themedContext, false);
                        if (!service.isPreview()) {
                            final boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                            service.isPreview();
                            LiveWallpaperFiles.advanceWallpaper(themedContext, prefs, randomise);
                        }
                    }
                    playbackHandler.removeCallbacks(retryTask);
                    // Passing null removes every pending callback and message on the playback
                    // handler, not only the delayed task, so no earlier retry fires alongside the
                    // one posted next.
                    playbackHandler.removeCallbacksAndMessages(null);
                    if (service.isVisible()) {
                        // A retry is posted only while the wallpaper is visible; a hidden one is
                        // left idle.
                        playbackHandler.postDelayed(retryTask, 1500L);
                    }
                }
                return;
            }
            case 1: {
                final Handler visibilityHandler = service.visibilityHandler;
                final RetryTask visibilityTask = service.visibilityTask;
                // Drops pending visibility work first; the visibility task is posted again at the
                // end of this step.
                visibilityHandler.removeCallbacks(visibilityTask);
                visibilityHandler.removeCallbacksAndMessages(null);
                final SharedPreferences prefs = service.prefs;
                final SharedPreferences.Editor edit = prefs.edit();
                // A new change time is scheduled only outside preview and only when the video
                // differs from the last one recorded, so restarting the same file does not push
                // the change time back.
                if (!service.isPreview() && !LiveWallpaperFiles.specificFileName.equals(FileNames.baseName(service.videoFile.getName()))) {
                    // TIMETOCHANGEBACKGROUND is in seconds: the default 3600 gives 3,600,000 ms,
                    // so the change is due one hour from now and is stored as formatted text.
                    final DateTime changeTime = DateTime.now(DateTimeZone.getDefault()).plusMillis(prefs.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000);
                    edit.putString("LIVETOBECHANGEWALLDATENTIME", DateFormats.FORMATTER.print(changeTime));
                    edit.apply();
                    AlarmScheduler.scheduleDaily(edit, prefs.getInt("TIMEOFTHEDAYHOUR", 0), prefs.getInt("TIMEOFTHEDAYMINUTE", 0));
                }
                // currentName comes from the preference that mode 4 writes, and specificFileName
                // from the file actually loaded, which the check above compares against on the
                // next run.
                LiveWallpaperFiles.currentName = prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final");
                LiveWallpaperFiles.specificFileName = FileNames.baseName(service.videoFile.getName());
                service.playbackState = 1;
                LiveWallpaperFiles.changePending = false;
                // The labeled block lets each early exit skip straight to the visibility
                // rescheduling below.
                startPlayback: {
                    if (service.isVisible()) {
                        float speed;
                        try {
                            // A player that is already playing is left alone, and its speed is not
                            // touched.
                            if (service.mediaPlayer.isPlaying()) {
                                break startPlayback;
                            }
                            service.mediaPlayer.start();
                            // Speed is read only if start left playbackState at 1; any exception
                            // from start or getScale sets the state to 0 and skips the speed
                            // change.
                            if (service.playbackState != 1) {
                                break startPlayback;
                            }
                            speed = service.wallpaperRepo.getScale(FileNames.baseName(service.videoFile.getAbsolutePath()));
                        }
                        catch (Exception ex) {
                            service.playbackState = 0;
                            break startPlayback;
                        }
                        // speeds outside 0.8..1.6 fall back to normal speed
                        try {
                            // For example, a scale of 1.25 is applied as is, while 0.5 or 2.0
                            // plays at 1.0; errors from setPlaybackParams are ignored and keep the
                            // current speed.
                            if (speed >= 0.8f && speed <= 1.6f) {
                                final MediaPlayer mediaPlayer = service.mediaPlayer;
                                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                            }
                            else {
                                final MediaPlayer mediaPlayer = service.mediaPlayer;
                                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1.0f));
                            }
                        }
                        catch (Exception ex) {}
                    }
                }
                LiveWallpaperFiles.rescanNeeded = false;
                visibilityHandler.removeCallbacks(visibilityTask);
                visibilityHandler.removeCallbacksAndMessages(null);
                // Reposted whether or not playback started, after 200 ms in preview and 1000 ms
                // otherwise.
                visibilityHandler.postDelayed(visibilityTask, service.isPreview() ? 200L : 1000L);
                return;
            }
            case 2: {
                // Only clears the flag; the player and handlers are not touched.
                service.surfaceReady = false;
                return;
            }
            case 3: {
                try {
                    // Released only while held and hidden, since releasing a lock that is not held
                    // throws; any exception here is ignored.
                    if (service.wakeLock.isHeld() && !service.isVisible()) {
                        service.wakeLock.release();
                    }
                }
                catch (Exception ex) {}
                return;
            }
            case 4: {
                File cacheDir = service.cacheDir;
                final RetryTask retryTask = service.delayedTask;
                final SharedPreferences prefs = service.prefs;
                final Handler playbackHandler = service.playbackHandler;
                final Context themedContext = service.themedContext;
                final ArrayList files = LiveWallpaperFiles.files;
                // A null or empty file list is reloaded before a file is chosen.
                if (files == null || files.size() == 0) {
                    LiveWallpaperFiles.loadFileList(themedContext, true);
                }
                // setupGlView may still leave the renderer null, in which case the last else
                // branch skips the video and advances to the next wallpaper.
                if (service.renderer == null) {
                    service.setupGlView();
                }
                if (service.renderer != null) {
                    final String autoChangeKey = PrefKeys.AUTO_DOWNLOAD_ENABLED;
                    // With auto download on, updateWallpaperFile runs before the file is chosen.
                    if (prefs.getBoolean(autoChangeKey, false)) {
                        service.updateWallpaperFile();
                    }
                    service.resetPlayer(0);
                    final String separator = File.separator;
                    // sb holds the relative cache subfolder r followed by a separator.
                    final StringBuilder sb = new StringBuilder("r" + separator);
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    File selectedFile;
                    // Automatic selection applies only when auto download is on and setup is done;
                    // otherwise the file comes straight from getCurrentFile.
                    if (prefs.getBoolean(autoChangeKey, false) && AppUtils.isSetupDone(prefs)) {
                        // With fallbacks on and no explicit start file, an existing
                        // pendingDeleteFile wins. Otherwise one fallback name is picked, first
                        // match wins: preview, then Wi-Fi only without Wi-Fi, then no internet,
                        // then index 4 with no favorites. Any other case keeps
                        // fallbackStorageFile.
                        if (prefs.getBoolean(PrefKeys.USE_FALLBACKS, false) && !prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false)) {
                            final File pendingFile = LiveWallpaperFiles.pendingDeleteFile;
                            if (pendingFile != null && pendingFile.exists()) {
                                selectedFile = LiveWallpaperFiles.pendingDeleteFile;
                            }
                            else {
                                LiveWallpaperFiles.clearPendingFile();
                                String fallbackStorageFile = LiveWallpaperFiles.fallbackStorageFile;
                                if (service.isPreview()) {
                                    fallbackStorageFile = LiveWallpaperFiles.fallbackLiveFile;
                                }
                                else if (prefs.getBoolean(PrefKeys.WIFI_ONLY, false) && !AppUtils.isWifiConnected(themedContext)) {
                                    fallbackStorageFile = LiveWallpaperFiles.fallbackSecondaryFile;
                                }
                                else if (!AppUtils.hasInternetCapability(themedContext)) {
                                    fallbackStorageFile = LiveWallpaperFiles.fallbackSpareFile;
                                }
                                else if (prefs.getInt(PrefKeys.SELECTED_INDEX, 3) == 4) {
                                    final ArrayList<String> list = new ArrayList<String>();
                                    new HashSet<String>();
                                    final Set<String> stringSet = prefs.getStringSet("VIDEOFAVORITESLIST2", null);
                                    if (stringSet != null) {
                                        list.addAll(stringSet);
                                    }
                                    if (list.isEmpty()) {
                                        fallbackStorageFile = LiveWallpaperFiles.fallbackTertiaryFile;
                                    }
                                }
                                selectedFile = new File(fallbackStorageFile);
                            }
                        }
                        else {
                            // Without fallbacks, pendingDeleteFile is used only when no explicit
                            // start file is requested. Index 4 with no favorites still takes the
                            // tertiary video unless a start file is requested, and every other
                            // case uses getCurrentFile.
                            final File pendingFile = LiveWallpaperFiles.pendingDeleteFile;
                            if (pendingFile != null && pendingFile.exists() && !prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false)) {
                                selectedFile = LiveWallpaperFiles.pendingDeleteFile;
                            }
                            else if (prefs.getInt(PrefKeys.SELECTED_INDEX, 3) == 4) {
                                final ArrayList<String> list = new ArrayList<String>();
                                new HashSet<String>();
                                final Set<String> stringSet = prefs.getStringSet("VIDEOFAVORITESLIST2", null);
                                if (stringSet != null) {
                                    list.addAll(stringSet);
                                }
                                if (list.isEmpty() && !prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false)) {
                                    selectedFile = new File(LiveWallpaperFiles.fallbackTertiaryFile);
                                }
                                else {
                                    LiveWallpaperFiles.clearPendingFile();
                                    selectedFile = LiveWallpaperFiles.getCurrentFile(themedContext, prefs, service.isPreview());
                                }
                            }
                            else {
                                LiveWallpaperFiles.clearPendingFile();
                                selectedFile = LiveWallpaperFiles.getCurrentFile(themedContext, prefs, service.isPreview());
                            }
                        }
                    }
                    else {
                        selectedFile = LiveWallpaperFiles.getCurrentFile(themedContext, prefs, service.isPreview());
                    }
                    // Names are tested in this order: any name containing .mp4 is used directly,
                    // even one that also contains fallback; a name containing final maps to the
                    // default fallback; other fallback names pass through to the raw-resource step
                    // below.
                    if (selectedFile.getName().contains(".mp4")) {
                        service.videoFile = selectedFile;
                    }
                    else if (selectedFile.getName().contains("final")) {
                        service.videoFile = new File(LiveWallpaperFiles.fallbackDefaultFile);
                    }
                    else if (selectedFile.getName().contains("fallback")) {
                        service.videoFile = selectedFile;
                    }
                    else {
                        // other files are copied through AssetCopier into the "r" cache folder
                        final Pair<String, String> assetPair = AssetCopier.getKeyPair(themedContext, FileNames.baseName(selectedFile.getName()));
                        // The target directory is cacheDir/r/, and the decrypted video goes inside
                        // it under the selected file's base name.
                        final File file = new File(cacheDir.getAbsolutePath() + separator + sb.toString());
                        final String name = selectedFile.getName();
                        final boolean preview = service.isPreview();
                        File previousDir = null;
                        try {
                            previousDir = cacheDir;
                            // Outside preview, a plain file named r is removed so the directory
                            // can be made. Inside an existing r directory, each file whose name
                            // lacks the selected base name is deleted, so only the current video
                            // stays cached.
                            if (!preview) {
                                if (new File(cacheDir, "r").exists() && !new File(cacheDir, "r").isDirectory()) {
                                    AppUtils.deleteRecursively(new File(cacheDir, "r"));
                                }
                                else if (new File(cacheDir, "r").exists() && new File(cacheDir, "r").isDirectory() && name != null) {
                                    final ArrayList list = AppUtils.listFiles(new File(cacheDir, "r"), false);
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!((File) list.get(i)).getName().contains(FileNames.baseName(name))) {
                                            ((File) list.get(i)).delete();
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {
                            cacheDir = previousDir;
                        }
                        // mkdirs creates both cacheDir and r as needed.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        try {
                            // Decryption runs only when no copy exists yet, so a file decrypted on
                            // an earlier run is reused; try-with-resources closes both streams.
                            if (!new File(file, FileNames.baseName(selectedFile.getName())).exists()) {
                                try (final FileInputStream fileInputStream = new FileInputStream(selectedFile);
                                     final FileOutputStream fileOutputStream = new FileOutputStream(new File(file, FileNames.baseName(selectedFile.getName())))) {
                                    AssetCopier.decrypt(assetPair.first, assetPair.second, fileInputStream, fileOutputStream);
                                }
                            }
                        }
                        catch (Exception ex) {
                            // A failed copy clears caches and empties the remembered file name,
                            // while videoFile still points at the expected cache path, so the
                            // existence check below decides what follows.
                            Assertions.clearCaches(themedContext, false);
                            LiveWallpaperFiles.specificFileName = "";
                        }
                        service.videoFile = new File(file, FileNames.baseName(selectedFile.getName()));
                        // The selected name is persisted only when findFileByName knows its base
                        // name; mode 1 reads it back into currentName.
                        if (LiveWallpaperFiles.findFileByName(FileNames.baseName(selectedFile.getName())) != null) {
                            prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", selectedFile.getName()).apply();
                        }
                    }
                    if (service.videoFile.getName().contains("fallback")) {
                        // fallback videos come from the raw resources
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }
                        final String name2 = service.videoFile.getName();
                        int resourceID;
                        // contains checks run in this order and the first match wins; a name
                        // matching none of them uses the nullvideo2 resource.
                        if (name2.contains(LiveWallpaperFiles.fallbackLiveFile)) {
                            resourceID = R.raw.fallbacklive2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackStorageFile)) {
                            resourceID = R.raw.fallbackstorage2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackNoAccessFile)) {
                            resourceID = R.raw.fallbacknoaccess2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackPreviewFile)) {
                            resourceID = R.raw.fallbackpreview2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackRandomFile)) {
                            resourceID = R.raw.fallbackrandom2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackSpareFile)) {
                            resourceID = R.raw.fallbackspare2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackSecondaryFile)) {
                            resourceID = R.raw.fallbacksecondary2;
                        }
                        else if (name2.contains(LiveWallpaperFiles.fallbackTertiaryFile)) {
                            resourceID = R.raw.fallbacktertiary2;
                        }
                        else {
                            resourceID = R.raw.nullvideo2;
                        }
                        // Each raw resource is copied once into cacheDir as its resource entry
                        // name plus .mp4, and that copy is reused while it exists.
                        service.videoFile = new File(cacheDir.getAbsolutePath() + File.separator + themedContext.getResources().getResourceEntryName(resourceID) + ".mp4");
                        if (!service.videoFile.exists()) {
                            try {
                                final String absolutePath = service.videoFile.getAbsolutePath();
                                // An IOException anywhere in the copy is ignored; if no file
                                // results, the existence check below takes the retry path.
                                final InputStream openRawResource = themedContext.getResources().openRawResource(resourceID);
                                final FileOutputStream fileOutputStream2;
                                try {
                                    fileOutputStream2 = new FileOutputStream(absolutePath);
                                }
                                catch (IOException e) {
                                    openRawResource.close();
                                    throw e;
                                }
                                // Copies in 1024-byte chunks until read reports no more data;
                                // finally closes both streams, and if the output cannot be opened
                                // the input is closed before rethrowing.
                                final byte[] array = new byte[1024];
                                try {
                                    while (true) {
                                        final int read = openRawResource.read(array);
                                        if (read <= 0) {
                                            break;
                                        }
                                        fileOutputStream2.write(array, 0, read);
                                    }
                                }
                                finally {
                                    openRawResource.close();
                                    fileOutputStream2.close();
                                }
                            }
                            catch (IOException ex) {}
                        }
                    }
                    if (service.videoFile.exists()) {
                        try {
                            try {
                                // A setDataSource failure is ignored, and the metadata is still
                                // read.
                                service.mediaPlayer.setDataSource(themedContext, Uri.fromFile(service.videoFile));
                            }
                            catch (Exception ex) {}
                            final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                // The retriever always gets released; a missing or non-numeric
                                // value throws at the first bad parse, the exception is swallowed,
                                // and the fields not yet assigned keep their earlier values.
                                mediaMetadataRetriever.setDataSource(service.service.getApplication(), Uri.fromFile(service.videoFile));
                                final String extractMetadata = mediaMetadataRetriever.extractMetadata(24);
                                final String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                                final String extractMetadata3 = mediaMetadataRetriever.extractMetadata(19);
                                service.videoRotation = Integer.parseInt(extractMetadata);
                                service.videoWidth = Integer.parseInt(extractMetadata2);
                                service.videoHeight = Integer.parseInt(extractMetadata3);
                            }
                            finally {
                                mediaMetadataRetriever.release();
                            }
                        }
                        catch (Exception ex) {}
                        int width = service.videoWidth;
                        int height;
                        // If width or height is not positive, both are replaced with 640 by 1080.
                        if (width <= 0 || (height = service.videoHeight) <= 0) {
                            width = 640;
                            service.videoWidth = 640;
                            height = 1080;
                            service.videoHeight = 1080;
                        }
                        final TextureRenderer renderer = service.renderer;
                        if (renderer != null) {
                            // For example, a 1920 by 1080 video with rotation 90 reaches the
                            // renderer as 1080 by 1920, while rotation 180 keeps the size.
                            final int rotation = service.videoRotation;
                            // rotated videos swap width and height
                            if (rotation % 180 != 0) {
                                final int swap = height;
                                height = width;
                                width = swap;
                            }
                            // The renderer's matrix is recomputed only when size or rotation
                            // actually changed.
                            if (renderer.videoWidth != width || renderer.videoHeight != height || renderer.rotation != rotation) {
                                renderer.videoWidth = width;
                                renderer.videoHeight = height;
                                renderer.rotation = rotation;
                                String.format("Set video size to %dx%d", Integer.valueOf(width), Integer.valueOf(renderer.videoHeight));
                                String.format("Set video rotation to %d", Integer.valueOf(renderer.rotation));
                                renderer.updateMatrix();
                            }
                        }
                        try {
                            // Preparation is posted as a separate mode 5 task on the work handler
                            // only when playbackState is 0; retries is reset either way, so the
                            // failure count starts over.
                            if (service.playbackState == 0) {
                                service.workHandler.post(new WallpaperVideoTask(service, 5));
                            }
                            service.retries = 0;
                        }
                        catch (Exception ex) {
                            service.playbackState = 0;
                            // An IllegalStateException only resets the state and retries; any
                            // other exception also clears caches, resets the player and advances
                            // to the next wallpaper.
                            if (!(ex instanceof IllegalStateException)) {
                                Assertions.clearCaches(themedContext, false);
                                service.resetPlayer(0);
                                final boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                                service.isPreview();
                                LiveWallpaperFiles.advanceWallpaper(themedContext, prefs, randomise);
                            }
                            playbackHandler.removeCallbacks(retryTask);
                            playbackHandler.removeCallbacksAndMessages(null);
                            if (service.isVisible()) {
                                playbackHandler.postDelayed(retryTask, 1500L);
                            }
                        }
                    }
                    else {
                        // The limit reuses the count kept by mode 0, since this path does not
                        // change retries.
                        if (service.retries > 4) {
                            Assertions.clearCaches(themedContext, false);
                            final boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                            service.isPreview();
                            LiveWallpaperFiles.advanceWallpaper(themedContext, prefs, randomise);
                        }
                        playbackHandler.removeCallbacks(retryTask);
                        playbackHandler.removeCallbacksAndMessages(null);
                        if (service.isVisible()) {
                            playbackHandler.postDelayed(retryTask, 1500L);
                        }
                    }
                }
                else {
                    // Without a renderer nothing can be shown, so the wallpaper advances at once
                    // and the delayed task is rescheduled.
                    Assertions.clearCaches(themedContext, false);
                    final boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                    service.isPreview();
                    LiveWallpaperFiles.advanceWallpaper(themedContext, prefs, randomise);
                    playbackHandler.removeCallbacks(retryTask);
                    playbackHandler.removeCallbacksAndMessages(null);
                    if (service.isVisible()) {
                        playbackHandler.postDelayed(retryTask, 1500L);
                    }
                }
                return;
            }
            default: {
                final RetryTask retryTask = service.delayedTask;
                final Handler playbackHandler = service.playbackHandler;
                final MediaPlayer mediaPlayer = service.mediaPlayer;
                // A null player ends the step without scheduling anything.
                if (mediaPlayer != null) {
                    try {
                        // prepareAsync returns at once, and playbackState 2 marks preparation in
                        // progress; completion arrives later through the player's listener.
                        mediaPlayer.prepareAsync();
                        service.playbackState = 2;
                    }
                    catch (Exception ex) {
                        // On failure the player is reset with argument 1 and the delayed task is
                        // reposted after 1.5 seconds, here without checking visibility.
                        service.resetPlayer(1);
                        playbackHandler.removeCallbacks(retryTask);
                        playbackHandler.removeCallbacksAndMessages(null);
                        playbackHandler.postDelayed(retryTask, 1500L);
                    }
                }
                return;
            }
        }
    }
}
