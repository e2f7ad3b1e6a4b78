/*
 * Plays a muted, looping video as a live wallpaper. A MediaPlayer renders into a TextureRenderer
 * surface that a GL view draws, and the engine pauses, resumes or rebuilds that player as surfaces
 * and visibility change. Surface callbacks build the player and GL view, and onVisibilityChanged
 * queues each change as a VisibilityChangeTask on one executor. applyVisibility and
 * updateVisibility hold the wake lock, decide from preferences and stored timestamps whether the
 * wallpaper is due to change, and pause, resume or reload the video. Heavier steps such as
 * loading, prepare handling and error handling go to WallpaperVideoTask on short-lived threads.
 * These threads share the player, renderer and playbackState fields and static LiveWallpaperFiles
 * flags.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormatter;

import androidx.room.util.DBUtil;

/**
 * The engine is itself the prepared and error listener, so each player built by resetPlayer(0)
 * reports back here.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public static final int DEFAULT_MODE;
    public final VideoLiveWallpaperService service;
    public DisplayManager displayManager;
    /**
     * Video currently loaded. If its name contains "fallback", the next visible transition reloads
     * it, and the change-pending flag is stored even when no change is due.
     */
    public File videoFile = null;
    /**
     * Replaced by resetPlayer(0); resetPlayer releases the old instance, and onSurfaceDestroyed
     * leaves this field null.
     */
    public MediaPlayer mediaPlayer;
    public WallpaperGLSurfaceView glView = null;
    public TextureRenderer renderer = null;
    // Size and rotation of the current video, read from its metadata by WallpaperVideoTask mode 4.
    public int videoWidth = 0;
    public int videoHeight = 0;
    public int videoRotation = 0;
    /**
     * While true, applyVisibility does nothing but call the base method, updateVisibility never
     * decides on a change, and onCreate always looks up the selected file.
     */
    public boolean initialized = true;
    public int surfaceState = 0;
    public int retryCount = 0;
    public int errorCount = 0;
    /**
     * The existing player is resumed or paused only when this is 1; resetPlayer always leaves it
     * at 0.
     */
    public int playbackState = 0;
    /**
     * All four handlers below share this thread's looper, so their delayed tasks run one after
     * another on it; releaseSurface quits it.
     */
    public final HandlerThread handlerThread = new HandlerThread("HandlerThread");
    public final Handler workHandler;
    /**
     * RetryTask mode 0, posted on playbackHandler 1000 ms after a failed resume, but only while
     * the wallpaper is still visible.
     */
    public final RetryTask delayedTask = new RetryTask(this, 0);
    public final Handler delayHandler;
    /**
     * Stopped with shutdownNow when a new download starts, when a display goes to sleep, and in
     * releaseSurface.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final ExecutorService visibilityExecutor = Executors.newSingleThreadExecutor();
    public final RetryTask resumeTask = new RetryTask(this, 1);
    /**
     * RetryTask mode 2. Each post first clears visibilityHandler, so at most one copy is ever
     * pending there.
     */
    public final RetryTask visibilityTask = new RetryTask(this, 2);
    public final Handler visibilityHandler;
    public boolean surfaceReady = false;
    public int retries = 0;
    /**
     * Guards against registering the screen receivers twice and against unregistering receivers
     * that were never registered.
     */
    public boolean receiversRegistered = false;
    public final ScreenStateReceiver screenOnReceiver = new ScreenStateReceiver(this, 0);
    public final ScreenStateReceiver screenOffReceiver = new ScreenStateReceiver(this, 1);
    /**
     * Partial wake lock, created lazily and acquired with a timeout by updateVisibility;
     * releaseSurface releases it and sets this to null.
     */
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Last result of isVisible, read by onTouchEvent so gestures count only while a display is on.
     */
    public boolean visibleNow = false;
    /**
     * Last value given to updateVisibility; only a change from it triggers any work.
     */
    public boolean visibleFlag = false;
    /**
     * Id of the last download started by updateWallpaperFile, used to query its state and to
     * remove it.
     */
    public int downloadId = 0;
    public final Handler playbackHandler;
    public final Context themedContext;
    public final SharedPreferences prefs;
    public final File cacheDir;
    public final File subCacheDir;
    public final GestureDetector gestureDetector;
    public final GalleryDao wallpaperRepo;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Starts the handler thread before getLooper is called, so all four handlers bind to its
     * looper. Preferences, files and the gallery database all come from a configuration context
     * built from the service's current configuration.
     */
    public LiveWallpaperEngine(VideoLiveWallpaperService videoLiveWallpaperService) {
        videoLiveWallpaperService.super();
        this.service = videoLiveWallpaperService;
        this.handlerThread.start();
        this.workHandler = new Handler(this.handlerThread.getLooper());
        this.delayHandler = new Handler(this.handlerThread.getLooper());
        this.visibilityHandler = new Handler(this.handlerThread.getLooper());
        this.playbackHandler = new Handler(this.handlerThread.getLooper());
        Context createConfigurationContext = videoLiveWallpaperService.createConfigurationContext(videoLiveWallpaperService.getResources().getConfiguration());
        this.themedContext = createConfigurationContext;
        // The preferences file name is read from a string resource of that context; mode 0 keeps
        // the file private.
        this.prefs = createConfigurationContext.getSharedPreferences(createConfigurationContext.getString(2131951991), 0);
        File dir = createConfigurationContext.getDir(createConfigurationContext.getFilesDir().getName(), 0);
        StringBuilder sb = new StringBuilder();
        sb.append(dir.getAbsolutePath());
        // cacheDir and its child "d" are created at once with mkdirs, so downloads saved into
        // subCacheDir find the folder already present.
        File file = new File(ListUtils.join(File.separator, "caches", sb));
        this.cacheDir = file;
        file.mkdirs();
        File file2 = new File(file, "d");
        this.subCacheDir = file2;
        file2.mkdirs();
        // With offset notifications off, the engine receives no wallpaper scroll offsets.
        setOffsetNotificationsEnabled(false);
        this.wallpaperRepo = GalleryDatabase.getInstance(createConfigurationContext).galleryDao();
        // EngineHolder mode 2 receives the gestures the detector reports.
        EngineHolder engineHolder = new EngineHolder(this, 2);
        this.gestureDetector = new GestureDetector(createConfigurationContext, engineHolder);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.displayManager = (DisplayManager) videoLiveWallpaperService.getSystemService("display");
    }

    /**
     * Creates a GL view with an OpenGL ES 2 context and a TextureRenderer, and sets
     * darkenSuppressed on the renderer in preview. The view keeps its EGL context while paused, so
     * the onPause and onResume calls in updateVisibility leave it in place. The view starts in
     * render mode 1.
     */
    public final void setupGlView() {
        this.glView = new WallpaperGLSurfaceView(this, this.themedContext);
        this.glView.setEGLContextClientVersion(2);
        this.renderer = new TextureRenderer(this.themedContext, this.prefs);
        this.renderer.darkenSuppressed = isPreview();
        this.glView.setPreserveEGLContextOnPause(true);
        this.glView.setRenderer(this.renderer);
        this.glView.setRenderMode(1);
    }

    /**
     * Chooses the next video name, then either downloads it or records an already cached file as
     * the selected one. It proceeds only if every condition holds: auto download is on, the engine
     * is not a preview, no selected file exists on disk, the tracked download's state is not 2,
     * setup is done, and wifi-only is off or wifi is connected.
     */
    public final void updateWallpaperFile() {
        String autoDownloadKey = PrefKeys.AUTO_DOWNLOAD_ENABLED;
        SharedPreferences prefs = this.prefs;
        if (prefs.getBoolean(autoDownloadKey, false) && !isPreview()) {
            File currentFile = LiveWallpaperFiles.pendingDeleteFile;
            if (currentFile == null || !currentFile.exists()) {
                int status = Assertions.getState(this.downloadId);
                int priority = 2;
                if (status != 2 && AppUtils.isSetupDone(prefs)) {
                    boolean wifiOnly = prefs.getBoolean(PrefKeys.WIFI_ONLY, false);
                    Context context = this.themedContext;
                    if (!wifiOnly || AppUtils.isWifiConnected(context)) {
                        // Stops anything on the scheduled executor before a new file is chosen.
                        this.executor.shutdownNow();
                        File selectedFile = LiveWallpaperFiles.pendingDeleteFile;
                        String currentName;
                        // With no selected file, the query receives an empty current name.
                        if (selectedFile == null) {
                            currentName = "";
                        } else {
                            currentName = FileNames.baseName(selectedFile.getName());
                        }
                        // SELECTED_INDEX picks the source and defaults to 3. Values 1, 2 and 3 run
                        // DatabaseQueryFunction2 with codes 9, 8 and 7; 4 reads the favorites
                        // list; any other value picks a random category. For example, a stored 2
                        // runs code 8 with the current base name.
                        int mode = prefs.getInt(PrefKeys.SELECTED_INDEX, 3);
                        GalleryDao dao = this.wallpaperRepo;
                        String nextName;
                        if (mode != 1) {
                            if (mode != 2) {
                                if (mode != 3) {
                                    if (mode != 4) {
                                        // Categories are split from one string in the default
                                        // preferences file. If none are stored, the full
                                        // LIVE_WALLPAPER_FILE_NAMES list is used, so nextInt never
                                        // receives zero.
                                        ArrayList categories = new ArrayList<>();
                                        SharedPreferences defaultPrefs = context.getSharedPreferences(context.getPackageName()
                                                + "_preferences", 0);
                                        String categoriesKey = PrefKeys.SELECTED_CATEGORIES;
                                        categories.addAll(new ArrayList(Arrays.asList(TextUtils.split(defaultPrefs.getString(categoriesKey,
                                                ""), "\u201a\u2017\u201a"))));
                                        if (categories.isEmpty()) {
                                            categories.addAll(Arrays.asList(LiveWallpaperChangerSettingsActivity.LIVE_WALLPAPER_FILE_NAMES));
                                        }
                                        String category = (String) categories.get(new Random().nextInt(categories.size()));
                                        // performBlocking runs the query against the gallery
                                        // database on this thread and returns its string result.
                                        nextName = (String) DBUtil.performBlocking(dao.database, true, false, new PairQueryBlock(6, category, currentName));
                                    } else {
                                        File file = LiveWallpaperFiles.pendingDeleteFile;
                                        if (file != null && file.exists()) {
                                            // The flag tells getFavoriteFileName whether a current file
                                            // still exists on disk.
                                            nextName = LiveWallpaperFiles.getFavoriteFileName(prefs, true);
                                        } else {
                                            nextName = LiveWallpaperFiles.getFavoriteFileName(prefs, false);
                                        }
                                    }
                                } else {
                                    nextName = (String) DBUtil.performBlocking(dao.database, true, false, new DatabaseQueryFunction2(currentName, 7));
                                }
                            } else {
                                nextName = (String) DBUtil.performBlocking(dao.database, true, false, new DatabaseQueryFunction2(currentName, 8));
                            }
                        } else {
                            nextName = (String) DBUtil.performBlocking(dao.database, true, false, new DatabaseQueryFunction2(currentName, 9));
                        }
                        // A null or empty name ends the method with nothing changed.
                        if (nextName != null && !nextName.isEmpty()) {
                            // findFileByName returns null when the video is not in the cache.
                            File file = LiveWallpaperFiles.findFileByName(nextName);
                            if (file == null) {
                                // Not cached yet: download it
                                Assertions.removeById(this.downloadId);
                                Assertions.stopWallpaperServices();
                                String extension = VideoDisplayActivity.videoFileSuffix;
                                // The file is saved in subCacheDir as the name plus
                                // videoFileSuffix, the same as the last segment of the remote
                                // path.
                                DownloadBuilder builder = Assertions.newInfo("https://videos.example/livewallpapers_n/720p/v2/" + nextName + extension,
                                        this.subCacheDir.getAbsolutePath(), new StringBuilder(nextName).append(extension).toString());
                                // Read timeout is 20000 and connect timeout 10000. Priority is 3
                                // when there is no selected file at all, otherwise 2.
                                builder.readTimeout = 20000;
                                builder.tag = "VideoLiveWallpaperService";
                                builder.priority = LiveWallpaperFiles.pendingDeleteFile == null ? 3 : priority;
                                builder.connectTimeout = 10000;
                                DownloadRequest request = builder.build();
                                request.progressListener = new SimpleListener(9);
                                request.startListener = new EngineCallback(this, 26);
                                // The returned id is kept so later calls can check or cancel this
                                // download.
                                this.downloadId = request.start(new DownloadCompleteListener(26, this, nextName));
                                // Completion is left to DownloadCompleteListener, which receives nextName;
                                // nothing else happens here until it runs.
                                return;
                            }
                            // A cached file is adopted only while no selected file exists, and its
                            // name is also saved under SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE.
                            File existing = LiveWallpaperFiles.pendingDeleteFile;
                            if (existing == null || !existing.exists()) {
                                LiveWallpaperFiles.pendingDeleteFile = file;
                                prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", LiveWallpaperFiles.pendingDeleteFile.getName()).apply();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call runs WallpaperVideoTask mode 4 on a new single-thread executor, off the caller's
     * thread.
     */
    public final void runInBackground() {
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        backgroundExecutor.submit(new WallpaperVideoTask(this, 4));
        // shutdown lets the submitted task finish and then ends that thread.
        backgroundExecutor.shutdown();
    }

    /**
     * Tears down rendering and background work. It releases the renderer's Surface and the shared
     * SurfaceTexture and the GL view, cancels delayHandler tasks, and clears the applied flag
     * outside preview. It then stops the executor, quits the handler thread and releases the wake
     * lock. It ends with the base onSurfaceDestroyed rather than this class's override, so the
     * receiver and player cleanup there does not run from here.
     */
    public final void releaseSurface(SurfaceHolder surfaceHolder) {
        if (this.renderer != null) {
            TextureRenderer textureRenderer = this.renderer;
            // framesRendered is set five above framesReceived before the surfaces are released.
            textureRenderer.framesRendered = textureRenderer.framesReceived + 5L;
            if (textureRenderer.surface != null) {
                textureRenderer.surface.release();
                textureRenderer.surface = null;
            }
            // sharedSurfaceTexture is static, so releasing it here clears it for every
            // TextureRenderer.
            if (TextureRenderer.sharedSurfaceTexture != null) {
                TextureRenderer.sharedSurfaceTexture.release();
                TextureRenderer.sharedSurfaceTexture = null;
            }
        }
        this.renderer = null;
        if (this.glView != null) {
            this.glView.release();
        }
        this.glView = null;
        this.delayHandler.removeCallbacksAndMessages(null);
        if (!isPreview()) {
            LogUtils.putBoolean(this.prefs, "LIVE_WALLPAPER_SERVICE_APPLIED", false);
        }
        this.displayManager = null;
        this.executor.shutdownNow();
        // quitSafely lets messages that are already due run; after that, posts to any of the four
        // handlers no longer run.
        this.handlerThread.quitSafely();
        // Wake lock errors are ignored so that the base callback below is still reached.
        try {
            if (this.wakeLock != null) {
                if (this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                this.wakeLock = null;
            }
        } catch (Exception unused) {
        }
        super.onSurfaceDestroyed(surfaceHolder);
    }

    /**
     * Works only when initialized is false. It ensures a renderer exists, then passes isVisible()
     * rather than the argument to updateVisibility, so a display that is off counts as hidden. For
     * a visible, non-preview wallpaper it reschedules visibilityTask 1500 ms later. The base
     * onVisibilityChanged is always called.
     */
    public final void applyVisibility(boolean visible) {
        if (!this.initialized) {
            if (this.renderer == null) {
                setupGlView();
            }
            if (this.renderer != null) {
                updateVisibility(isVisible());
                if (!isPreview() && isVisible()) {
                    Handler handler = this.visibilityHandler;
                    RetryTask retryTask = this.visibilityTask;
                    handler.removeCallbacks(retryTask);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(retryTask, 1500L);
                }
            }
        }
        super.onVisibilityChanged(visible);
    }

    /**
     * Acts only when visible differs from the previous call and a GL view exists: true after false
     * resumes or reloads playback, while a second true does nothing. The visible branch holds the
     * wake lock, decides whether the wallpaper is due to change, and resumes or reloads the video.
     * The hidden branch pauses or resets the player and may cancel downloads.
     */
    public final void updateVisibility(boolean visible) {
        boolean changed = this.visibleFlag != visible;
        this.visibleFlag = visible;
        if (changed && this.glView != null) {
            SharedPreferences prefs = this.prefs;
            SharedPreferences.Editor editor = prefs.edit();
            Context context = this.themedContext;
            if (visible) {
                if (!isPreview()) {
                    // The partial wake lock (level 1) is created once and acquired with a 15000 ms
                    // timeout, so it lapses on its own.
                    PowerManager.WakeLock lock = this.wakeLock;
                    if (lock == null) {
                        lock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "VideoLiveWallpaperService");
                        this.wakeLock = lock;
                    }
                    if (!lock.isHeld()) {
                        this.wakeLock.acquire(15000L);
                    }
                }
                // If the renderer's surface is not ready, resetPlayer(1) tears the player down
                // before the method decides what to play.
                if (!this.renderer.isSurfaceReady()) {
                    resetPlayer(1);
                }
                boolean shouldChange;
                // Order of precedence: a pending LiveWallpaperFiles.changing request wins and is
                // consumed. Next, change-on-unlock mode follows autoChangeTriggered. With both the
                // auto changer and auto download off, a mismatch between currentName and the saved
                // name counts. With the auto changer off, nothing changes. Otherwise the stored
                // time decides.
                if (!this.initialized) {
                    if (LiveWallpaperFiles.changing) {
                        LiveWallpaperFiles.changing = false;
                        shouldChange = true;
                    } else {
                        DateTimeFormatter formatter = DateFormats.FORMATTER;
                        if (LiveWallpaperFiles.isChangeOnUnlockInterval(prefs) && (prefs.getBoolean("AUTOLIVECHANGERENABLED", false) || LiveWallpaperFiles.autoChangeTriggered)) {
                            shouldChange = LiveWallpaperFiles.autoChangeTriggered;
                        } else if (!prefs.getBoolean("AUTOLIVECHANGERENABLED", false) && !prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false)) {
                            shouldChange = !LiveWallpaperFiles.currentName.equals(prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final"));
                        } else if (!prefs.getBoolean("AUTOLIVECHANGERENABLED", false)
                                && prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false)
                                || !prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
                            shouldChange = false;
                        } else {
                            // Change once the scheduled time has passed
                            BaseDateTime changeTime = formatter.parseDateTime(prefs.getString("CONDITIONMODETOCHANGEWALL", "INTERVAL")
                                    .equals("INTERVAL")
                                    ? prefs.getString("LIVETOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z")
                                    : prefs.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", "1990-10-10T00:00:00.000Z"));
                            BaseDateTime now = DateTime.now(DateTimeZone.getDefault());
                            long changeMillis = changeTime.getMillis();
                            // Equal times do not count; now must be strictly later than the stored
                            // time.
                            if (now.getMillis() <= changeMillis) {
                                shouldChange = false;
                            } else {
                                shouldChange = true;
                            }
                        }
                    }
                } else {
                    shouldChange = false;
                }
                // Non-preview engines store changePending as the specific-file flag when a change
                // is due, or when the fallback video is loaded.
                if (!isPreview()) {
                    if (!shouldChange) {
                        File file = this.videoFile;
                        if (file != null && file.getName().contains("fallback")) {
                            editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", LiveWallpaperFiles.changePending).apply();
                        }
                    } else {
                        editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", LiveWallpaperFiles.changePending).apply();
                    }
                }
                // Only a non-preview engine with the auto changer on advances. Randomising applies
                // only when LIVEWALLPAPERRANDOMISE is set and no change is pending.
                if (!isPreview() && shouldChange && prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
                    boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false) && !LiveWallpaperFiles.changePending;
                    isPreview();
                    LiveWallpaperFiles.advanceWallpaper(context, prefs, randomise);
                    LiveWallpaperFiles.autoChangeTriggered = false;
                    DateTime time = DateTime.now(DateTimeZone.getDefault());
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    editor.putString("LASTTOBECHANGEWALLDATENTIME", formatter.print(time));
                    editor.apply();
                    // The next due time is now plus TIMETOCHANGEBACKGROUND seconds, so the default
                    // 3600 puts it one hour ahead. The seconds are multiplied by 1000 as an int,
                    // which stays exact only up to 2147483 seconds.
                    editor.putString("LIVETOBECHANGEWALLDATENTIME",
                            formatter.print(DateTime.now(DateTimeZone.getDefault()).plusMillis(prefs.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000)));
                    editor.apply();
                    // The daily time-of-day entry is scheduled from the stored hour and minute,
                    // both defaulting to 0.
                    AlarmScheduler.scheduleDaily(editor, prefs.getInt("TIMEOFTHEDAYHOUR", 0), prefs.getInt("TIMEOFTHEDAYMINUTE", 0));
                }
                File currentVideo = this.videoFile;
                // A reload through runInBackground is needed for the fallback video, a pending
                // rescan or a due change. Otherwise a player in playbackState 1 is simply resumed.
                boolean reload = currentVideo != null && currentVideo.getName().contains("fallback") || LiveWallpaperFiles.rescanNeeded || shouldChange;
                MediaPlayer player = this.mediaPlayer;
                if (player != null && this.playbackState == 1 && !reload) {
                    try {
                        if (!player.isPlaying()) {
                            this.mediaPlayer.start();
                            // Speed comes from the gallery repository for the file's base name.
                            // Values from 0.8 to 1.6 inclusive are used and anything else falls
                            // back to 1.0, so 2.0 plays at 1.0.
                            float speed = this.wallpaperRepo.getScale(FileNames.baseName(this.videoFile.getAbsolutePath()));
                            try {
                                if (speed >= 0.8f && speed <= 1.6f) {
                                    this.mediaPlayer.setPlaybackParams(this.mediaPlayer.getPlaybackParams().setSpeed(speed));
                                } else {
                                    this.mediaPlayer.setPlaybackParams(this.mediaPlayer.getPlaybackParams().setSpeed(1.0f));
                                }
                            } catch (Exception unused) {
                            }
                        }
                    } catch (Exception unused2) {
                        // If starting throws, pending retries are cleared and delayedTask is
                        // posted again 1000 ms later, but only while still visible.
                        Handler handler = this.playbackHandler;
                        RetryTask retryTask = this.delayedTask;
                        handler.removeCallbacks(retryTask);
                        handler.removeCallbacksAndMessages(null);
                        if (isVisible()) {
                            handler.postDelayed(retryTask, 1000L);
                        }
                    }
                } else {
                    runInBackground();
                }
                // Render mode 1 is set again before the view resumes; the hidden branch uses mode
                // 0.
                this.glView.setRenderMode(1);
                this.glView.onResume();
            } else {
                this.glView.setRenderMode(0);
                DisplayManager displayManager = this.displayManager;
                // True when a display is off or dozing
                boolean screenAsleep = false;
                if (displayManager != null) {
                    // The scan stops at the first display found in one of these states.
                    for (Display display : displayManager.getDisplays()) {
                        int state = display.getState();
                        if (state == 1 || state == 3 || state == 4) {
                            screenAsleep = true;
                            break;
                        }
                    }
                }
                // autoChangeTriggered follows screenAsleep only in change-on-unlock mode with the
                // auto changer on, and is false otherwise; the next visible transition reads it as
                // shouldChange.
                if (LiveWallpaperFiles.isChangeOnUnlockInterval(prefs) && prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
                    LiveWallpaperFiles.autoChangeTriggered = screenAsleep;
                } else {
                    LiveWallpaperFiles.autoChangeTriggered = false;
                }
                // A player in playbackState 1 is paused. With no such player, or if pausing
                // throws, resetPlayer(1) tears playback down.
                if (!isPreview() && !LiveWallpaperFiles.autoChangeTriggered) {
                    MediaPlayer player = this.mediaPlayer;
                    if (player != null && this.playbackState == 1) {
                        try {
                            if (player.isPlaying()) {
                                this.mediaPlayer.pause();
                            }
                        } catch (Exception unused) {
                            resetPlayer(1);
                        }
                    } else {
                        resetPlayer(1);
                    }
                } else {
                    MediaPlayer player = this.mediaPlayer;
                    if (player != null && this.playbackState == 1) {
                        try {
                            if (player.isPlaying()) {
                                this.mediaPlayer.pause();
                            }
                        } catch (Exception unused) {
                            resetPlayer(1);
                        }
                    } else {
                        resetPlayer(1);
                    }
                }
                // When a display slept, a download in state 1 or 2 is removed and the scheduled
                // executor is stopped.
                if (screenAsleep) {
                    try {
                        if (Assertions.getState(this.downloadId) == 2 || Assertions.getState(this.downloadId) == 1) {
                            Assertions.removeById(this.downloadId);
                            Assertions.stopWallpaperServices();
                        }
                    } catch (Exception unused) {
                    }
                    this.executor.shutdownNow();
                }
                this.glView.onPause();
                // Non-preview engines create the wake lock here if it is missing, but this branch
                // does not acquire it.
                if (!isPreview() && this.wakeLock == null) {
                    this.wakeLock = ((PowerManager) context.getSystemService("power")).newWakeLock(1, "VideoLiveWallpaperService");
                }
                PowerManager.WakeLock lock = this.wakeLock;
                // If the lock is held, WallpaperVideoTask mode 3 runs 3000 ms later through a
                // Handler on the current thread's looper.
                if (lock != null && lock.isHeld()) {
                    new Handler().postDelayed(new WallpaperVideoTask(this, 3), 3000L);
                }
            }
        }
    }

    /**
     * Cancels pending retry and visibility tasks, detaches and releases any MediaPlayer, then acts
     * by mode. Mode 0 builds a new muted, looping player aimed at the renderer's surface. Mode 1
     * always releases the renderer's surface and clears caches. Other values release the surface
     * only when it is not ready. Every exception is swallowed.
     */
    public final void resetPlayer(int i) {
        // Pending tasks are removed first so that none runs against a player that is being
        // released.
        this.playbackHandler.removeCallbacks(this.delayedTask);
        this.playbackHandler.removeCallbacksAndMessages(null);
        this.visibilityHandler.removeCallbacks(this.visibilityTask);
        this.visibilityHandler.removeCallbacksAndMessages(null);
        try {
            this.playbackState = 0;
            if (this.mediaPlayer != null) {
                // Listeners are detached before release so that late callbacks do not reach this
                // engine.
                this.mediaPlayer.setOnPreparedListener(null);
                this.mediaPlayer.setOnErrorListener(null);
                this.mediaPlayer.setOnInfoListener(null);
                if (this.playbackState == 1) {
                    try {
                        this.mediaPlayer.stop();
                    } catch (Exception unused) {
                    }
                }
                try {
                    this.mediaPlayer.reset();
                    this.mediaPlayer.release();
                } catch (Exception unused2) {
                }
            }
            // This line reads renderer; if that throws, the catch below skips every remaining
            // step.
            if (i == 1 || !this.renderer.isSurfaceReady()) {
                this.renderer.releaseSurface();
            }
            if (i == 0) {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnErrorListener(this);
                this.mediaPlayer.setVolume(0.0f, 0.0f);
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.setSurface(this.renderer.getSurface());
            }
            // Caches are cleared for mode 1, or when initialized is false and the wallpaper is not
            // visible.
            if (!this.initialized && !isVisible() || i == 1) {
                Assertions.clearCaches(this.themedContext, false);
            }
        } catch (Exception unused3) {
        } finally {
            // finally keeps playbackState at 0 even when a step above throws.
            this.playbackState = 0;
        }
    }

    /**
     * Requires the first display found in state 2 and the base engine reporting visible; the
     * result is also stored in visibleNow. The display manager is fetched again if releaseSurface
     * cleared it.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final boolean isVisible() {
        DisplayManager displayManager = this.displayManager;
        if (displayManager == null) {
            displayManager = (DisplayManager) this.service.getSystemService("display");
            this.displayManager = displayManager;
        }
        boolean visible = false;
        if (displayManager != null) {
            for (Display display : displayManager.getDisplays()) {
                // Visible only while a display is fully on
                if (display.getState() == 2) {
                    if (super.isVisible()) {
                        visible = true;
                    }
                    // The loop stops at the first display that is on, whether or not the base
                    // engine is visible.
                    break;
                }
            }
        }
        this.visibleNow = visible;
        return visible;
    }

    /**
     * For non-preview engines it marks LiveWallpaperFiles active, posts RetryTask mode 3 after 750
     * ms, and sets the next interval change to now plus TIMETOCHANGEBACKGROUND seconds. It also
     * schedules the daily time, stores AWC_VERSION_CODE and sets the applied flag. The selected
     * file is then looked up when initialized is true or the specific-file flag is set, in preview
     * as well.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        if (!isPreview()) {
            LiveWallpaperFiles.active = true;
        }
        if (!isPreview()) {
            RetryTask startTask = new RetryTask(this, 3);
            this.delayHandler.postDelayed(startTask, 750L);
        }
        if (!isPreview()) {
            SharedPreferences.Editor edit = this.prefs.edit();
            DateTime time = DateTime.now(DateTimeZone.getDefault()).plusMillis(this.prefs.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000);
            edit.putString("LIVETOBECHANGEWALLDATENTIME", DateFormats.FORMATTER.print(time));
            edit.apply();
            AlarmScheduler.scheduleDaily(edit, this.prefs.getInt("TIMEOFTHEDAYHOUR", 0), this.prefs.getInt("TIMEOFTHEDAYMINUTE", 0));
            edit.putInt("AWC_VERSION_CODE", 117).apply();
        }
        if (!isPreview()) {
            LogUtils.putBoolean(this.prefs, "LIVE_WALLPAPER_SERVICE_APPLIED", true);
        }
        if (this.initialized || this.prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false)) {
            LiveWallpaperFiles.findSelectedFile(this.themedContext, this.prefs, isPreview());
        }
    }

    /**
     * Releases the renderer surfaces and GL view, unregisters both screen receivers if they are
     * registered, and clears the active flag outside preview before the base onDestroy. Each
     * unregisterReceiver call has its own try, because that call throws for a receiver that is not
     * registered.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onDestroy() {
        if (this.renderer != null) {
            TextureRenderer textureRenderer = this.renderer;
            textureRenderer.framesRendered = textureRenderer.framesReceived + 5L;
            if (textureRenderer.surface != null) {
                textureRenderer.surface.release();
                textureRenderer.surface = null;
            }
            if (TextureRenderer.sharedSurfaceTexture != null) {
                TextureRenderer.sharedSurfaceTexture.release();
                TextureRenderer.sharedSurfaceTexture = null;
            }
        }
        VideoLiveWallpaperService videoLiveWallpaperService = this.service;
        if (this.receiversRegistered) {
            try {
                videoLiveWallpaperService.unregisterReceiver(this.screenOnReceiver);
            } catch (Exception unused) {
            }
            try {
                videoLiveWallpaperService.unregisterReceiver(this.screenOffReceiver);
            } catch (Exception unused2) {
            }
            this.receiversRegistered = false;
        }
        this.renderer = null;
        if (this.glView != null) {
            this.glView.release();
        }
        this.glView = null;
        if (!isPreview()) {
            LiveWallpaperFiles.active = false;
        }
        super.onDestroy();
    }

    /**
     * Hands what and extra to WallpaperVideoTask on a new thread and returns false, so the player
     * treats the error as not handled.
     */
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ExecutorService errorExecutor = Executors.newSingleThreadExecutor();
        errorExecutor.submit(new WallpaperVideoTask(this, what, extra));
        errorExecutor.shutdown();
        return false;
    }

    /**
     * Prepared-player work runs as WallpaperVideoTask mode 1 on its own thread, off the player's
     * callback thread.
     */
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        ExecutorService preparedExecutor = Executors.newSingleThreadExecutor();
        preparedExecutor.submit(new WallpaperVideoTask(this, 1));
        preparedExecutor.shutdown();
    }

    /**
     * Passes the new surface size to the renderer when one exists.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        super.onSurfaceChanged(surfaceHolder, format, width, height);
        if (this.renderer != null) {
            this.renderer.setScreenSize(width, height);
        }
    }

    /**
     * For non-preview engines it marks the wallpaper active and registers the screen-on and
     * screen-off receivers. It then resets the player with mode 0, builds the GL view and sizes it
     * from the surface frame. Last, it schedules visibilityTask after 100 ms in preview or 1000 ms
     * otherwise.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // surfaceReady is cleared on every new surface.
        this.surfaceReady = false;
        if (!isPreview()) {
            LiveWallpaperFiles.active = true;
            try {
                VideoLiveWallpaperService videoLiveWallpaperService = this.service;
                // The guard stops a second registration when the surface is created again.
                if (!this.receiversRegistered) {
                    videoLiveWallpaperService.registerReceiver(this.screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
                    videoLiveWallpaperService.registerReceiver(this.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
                    this.receiversRegistered = true;
                }
            } catch (Exception unused) {
            }
        }
        resetPlayer(0);
        setupGlView();
        int width = surfaceHolder.getSurfaceFrame().width();
        int height = surfaceHolder.getSurfaceFrame().height();
        if (this.renderer != null) {
            this.renderer.setScreenSize(width, height);
        }
        Handler handler = this.visibilityHandler;
        RetryTask retryTask = this.visibilityTask;
        handler.removeCallbacks(retryTask);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(retryTask, isPreview() ? 100L : 1000L);
    }

    /**
     * For non-preview engines it clears the active flag, unregisters the receivers, removes all
     * downloads and drops the download queue instance. It then releases the player with mode 2,
     * cancels pending tasks and clears caches. Two follow-up jobs run on their own threads:
     * DispatchRunnable2 mode 16 on subCacheDir, and SwitchRunnable mode 9 with the engine and
     * holder.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (!isPreview()) {
            LiveWallpaperFiles.active = false;
            try {
                VideoLiveWallpaperService videoLiveWallpaperService = this.service;
                if (this.receiversRegistered) {
                    try {
                        videoLiveWallpaperService.unregisterReceiver(this.screenOnReceiver);
                    } catch (Exception unused) {
                    }
                    try {
                        videoLiveWallpaperService.unregisterReceiver(this.screenOffReceiver);
                    } catch (Exception unused2) {
                    }
                    this.receiversRegistered = false;
                }
            } catch (Exception unused3) {
            }
            Assertions.removeAll();
            if (DownloadRequestQueue.instance != null) {
                DownloadRequestQueue.instance = null;
            }
        }
        resetPlayer(2);
        this.playbackHandler.removeCallbacks(this.delayedTask);
        this.playbackHandler.removeCallbacksAndMessages(null);
        this.visibilityHandler.removeCallbacks(this.visibilityTask);
        this.visibilityHandler.removeCallbacksAndMessages(null);
        this.mediaPlayer = null;
        // When initialized is false, both change times go back to their 1990 defaults, so the next
        // visible transition finds them already passed.
        if (!this.initialized) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putString("LIVETOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z");
            edit.apply();
            edit.putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", "1990-10-10T00:00:00.000Z");
            edit.apply();
        }
        Assertions.clearCaches(this.themedContext, true);
        String str = AppUtils.reviewCountKey;
        ExecutorService cleanupExecutor = Executors.newSingleThreadExecutor();
        cleanupExecutor.submit(new DispatchRunnable2(this.subCacheDir, 16));
        cleanupExecutor.shutdown();
        ExecutorService releaseExecutor = Executors.newSingleThreadExecutor();
        releaseExecutor.submit(new SwitchRunnable(9, this, surfaceHolder));
        releaseExecutor.shutdown();
    }

    /**
     * The base handler always sees the event, but the detector gets it only for non-preview
     * engines while visibleNow is true.
     */
    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        if (this.gestureDetector != null && motionEvent != null && !isPreview() && this.visibleNow) {
            this.gestureDetector.onTouchEvent(motionEvent);
        }
    }

    @Override // android.service.wallpaper.WallpaperService.Engine
    public final void onVisibilityChanged(boolean visible) {
        // Changes are handled one at a time, in order, on a single background thread.
        this.visibilityExecutor.submit(new VisibilityChangeTask(3, this, visible));
    }
}
