package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.util.Size;
import android.util.TypedValue;
import android.view.Display;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.a;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import unnamed.ActivityCallback;
import unnamed.ActivityDismissListener;
import unnamed.ActivityHolder;
import unnamed.ActivityResultLauncherHolder;
import unnamed.ActivityTask;
import unnamed.ActivityUtils;
import unnamed.ActivityWrapper;
import unnamed.AlertDialogBuilder;
import unnamed.AlertDialogParams;
import unnamed.AlertShowRunnable;
import unnamed.AnalyticsHub;
import unnamed.AppUtils;
import unnamed.ArrayItemList;
import unnamed.AssetCopier;
import unnamed.AssetPair;
import unnamed.AudioFocusController;
import unnamed.BandwidthMonitor;
import unnamed.CacheStrategy;
import unnamed.Checks;
import unnamed.ClassRefs;
import unnamed.ClippingBuilder;
import unnamed.ClippingSettings;
import unnamed.CompletionHandler;
import unnamed.CreationExtras;
import unnamed.CueSet;
import unnamed.Database2;
import unnamed.DatabaseQueryFunction2;
import unnamed.DateFormats;
import unnamed.DateFormatter;
import unnamed.DefaultsProvider;
import unnamed.DelayedRunnable;
import unnamed.DialogClickListener;
import unnamed.DialogShowHandler;
import unnamed.DialogShowListenerHolder;
import unnamed.DialogShowRunnable;
import unnamed.DownloadBuilder;
import unnamed.DownloadFailListener;
import unnamed.DownloadHelper;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.DrmBuilder;
import unnamed.DrmSettings;
import unnamed.EdgeToEdgeHelper;
import unnamed.EmptyHolder;
import unnamed.ExitAdCallback;
import unnamed.FavoriteRequest;
import unnamed.FileNames;
import unnamed.FullScreenDialog;
import unnamed.GalleryDao;
import unnamed.HolderInfo;
import unnamed.ImageRequest;
import unnamed.InternalPlayer;
import unnamed.InterstitialCallback;
import unnamed.ItemList;
import unnamed.ItemMetadata;
import unnamed.LibraryInfo;
import unnamed.ListUtils;
import unnamed.ListenerEntry;
import unnamed.ListenerRegistry;
import unnamed.LiveSettings;
import unnamed.LiveWallpaperFiles;
import unnamed.LoadPriority;
import unnamed.LocalSource;
import unnamed.LogUtils;
import unnamed.LoggingRequest;
import unnamed.MediaSourceHolder;
import unnamed.MediaTimeline;
import unnamed.MediaUtils;
import unnamed.MessageRunnable;
import unnamed.ModelClassRef;
import unnamed.PeriodIndexer;
import unnamed.PeriodInfo;
import unnamed.PermissionRequester;
import unnamed.PlaceholderTimeline;
import unnamed.PlaybackItem;
import unnamed.PlaybackSnapshot;
import unnamed.PlayerBuilder;
import unnamed.PlayerCommand;
import unnamed.PlayerHandler;
import unnamed.PlayerListener;
import unnamed.PlaylistMediaSource;
import unnamed.PlaylistTimeline;
import unnamed.PlaylistUpdate;
import unnamed.PooledMessage;
import unnamed.PrefKeys;
import unnamed.PreviewDialogClickListener;
import unnamed.ProAdCallback;
import unnamed.ProExtra;
import unnamed.ProUpsellDialog;
import unnamed.ProgressCallback;
import unnamed.RepositoryFlow;
import unnamed.RequestInfo;
import unnamed.RequestQueue;
import unnamed.ResourceHelper;
import unnamed.SeekPositionException;
import unnamed.SettingsViewModel;
import unnamed.ShowDialogListener;
import unnamed.ShuffleSequence;
import unnamed.SpatializerListener;
import unnamed.SpatializerWrapper;
import unnamed.TaggedHolder;
import unnamed.TextKey;
import unnamed.TrackPicker;
import unnamed.Utf8Coder;
import unnamed.Util;
import unnamed.VideoDimensions;
import unnamed.VideoDisplayClickHandler;
import unnamed.VideoSizeListener;
import unnamed.VideoView;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;
import unnamed.ViewRunnable;
import unnamed.VolumeEvent;
import unnamed.VolumeSetting;
import unnamed.WallpaperDatabase;
import unnamed.WindowInfo;
import unnamed.WindowLayoutHelper;
import unnamed.WindowTask;

/**
 * Full screen video preview for a live wallpaper.
 */
public class VideoDisplayActivity extends AppCompatActivity implements
        TextureView.SurfaceTextureListener, VideoSizeListener {
    /**
     * Ends the name of every plain video, in download targets and lookups alike. "<id>.file" is
     * the encoded copy of the same video.
     */
    public static final String videoFileSuffix = AppUtils.intsToString(new int[]{368, 872, 896, 416});
    public static final String TAG = "VideoDisplayActivity";

    public ImageView favoriteIcon;
    public ImageView shareButton;
    public RequestQueue analytics;
    public File filesRootDir;
    public File cacheRootDir;
    public File videoCacheDir;
    public SettingsViewModel adViewModel;
    public LinearLayout loadingLayout;
    public ShimmerFrameLayout shimmerLayout;
    public Surface surface;
    public TextureView textureView;
    public FullScreenDialog downloadDialog;
    public TextView displayText;
    public TextView primaryButton;
    public TextView secondaryButton;
    public File currentVideoFile;
    public String currentUrl;
    public VideoView player;
    public PlayerListener mediaSource;
    public ImageView badgeView;
    public ImageView likeButton;
    public ImageView thumbnailView;
    public AppCompatTextView actionButton;
    public FullScreenDialog progressDialog;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Save download into f/v. downloadId is the preview download into the temporary cache.
     */
    public int cacheDownloadId;
    public int downloadId;
    public ProgressBar loadingBar;
    public SharedPreferences prefs;
    public AppLoader appLoader;

    public String imageId = "";
    public int mode = 0;
    /**
     * retryCount drives the preview host and downloadAttempts the save host. Both stop after four
     * attempts.
     */
    public int retryCount = 0;
    public int downloadAttempts = 0;
    public int adLoadAttempts = 0;
    public int adRetryCount = 0;
    public final ArrayList favoritesList = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in finish. retryTask is re-posted by maybeShowAd.
     */
    public final DelayedRunnable mainHandlerTask = new DelayedRunnable(this, 2);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final DelayedRunnable retryTask = new DelayedRunnable(this, 4);
    public LevelPlayInterstitialAdListener pendingAdListener = null;
    public VideoDisplayActivity currentActivity = null;
    public boolean isLandscape = false;
    public final ActivityHolder settingsLauncher = registerForActivityResult(
            new ActivityResultLauncherHolder(2), new ActivityCallback(this, 23));
    public View pendingView = null;
    // Sub path of the cache dir that holds decoded videos
    public final StringBuilder cacheDirSuffix = new StringBuilder("p" + File.separator + "r" + File.separator);
    public boolean pendingPlayback = false;

    // --- Core Lifecycle Methods ---

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView to take effect. Any
        // failure falls back to the base theme.
        Database2 hvModule = new Database2(this, 8);
        try {
            int styleResId = getResources().getIdentifier(hvModule.getThemeName(),
                    "style", getPackageName());
            setTheme(styleResId);
        } catch (Exception e) {
            setTheme(R.style.Base_Theme_LiveWallpaper);
        }

        Bundle bundle = getIntent().getExtras();

        // Landscape only when the "tl" extra is set and isVersionSupported is true. Everything
        // else is locked to portrait.
        if (bundle != null && bundle.getBoolean("tl") && AppUtils.isVersionSupported()) {
            if (bundle.getBoolean("tl")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this, DefaultsProvider.systemBarStyle(), DefaultsProvider.systemBarStyle());
        setContentView(R.layout.activity_live);
        currentActivity = this;

        applyFullscreenWindow();
        appLoader = (AppLoader) getApplication();

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

        // Counts activity opens: from the default 2.0, the first open stores 3.0.
        // updateAdOffset(true) resets it to 0.
        prefs = getSharedPreferences(getString(R.string.token2), 0);
        float currentCount = prefs.getFloat("ioffset", 2.0f);
        prefs.edit().putFloat("ioffset", currentCount + 1.0f).apply();

        ViewModelStore store = getViewModelStore();
        ViewModelFactory factory = ListUtils.defaultFactory(this);
        CreationExtras creationExtras = ListUtils.defaultExtras(this);
        // getClass() throws on a null store, factory or extras.
        store.getClass();
        factory.getClass();
        creationExtras.getClass();
        ViewModelProvider provider = new ViewModelProvider(store, factory, creationExtras);
        ModelClassRef modelClass = ClassRefs.of(SettingsViewModel.class);
        String className = modelClass.qualifiedName();
        if (className == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Same default key as in loadPreviewInfo and isAdAvailable, so all three share one
        // SettingsViewModel.
        adViewModel = (SettingsViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        textureView = (TextureView) findViewById(R.id.playerView);
        textureView.setSurfaceTextureListener(this);

        actionButton = (AppCompatTextView) findViewById(R.id.downloadBtn);
        badgeView = (ImageView) findViewById(R.id.badge_icon);
        badgeView.setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().Q();
            getSupportActionBar().N(true);
            getSupportActionBar().S("");
        }

        Bundle extras = getIntent().getExtras();
        String videoFileSuffix = VideoDisplayActivity.videoFileSuffix;
        if (extras != null) {
            imageId = extras.getString("IMAGEID");
            if (imageId != null) {
                // Mode 0, 1 or 2 comes from the "av" extra. Mode 2 also marks the window
                // FLAG_SECURE, which blocks screenshots and screen recording.
                mode = extras.getInt("av");

                if (mode == 2) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                    );
                }

                String currentId = imageId;
                // A wallpaper already in LiveWallpaperFiles.files, matched by sanitized name, is
                // treated as mode 0.
                ArrayList files = LiveWallpaperFiles.files;
                int fileCount = files.size();
                int index = 0;
                while (index < fileCount) {
                    File file = (File) files.get(index);
                    index++;
                    if (file != null && FileNames.sanitize(file.getName()).equals(currentId)) {
                        mode = 0;
                        break;
                    }
                }

                // Before setup, mode 2 opens the pro screen whenever duration.b() between the
                // stored prompt time and now is positive. The fallback date lies in the past, so
                // the first check passes. A new prompt time is stored right after.
                if (mode == 2 && !AppUtils.isSetupDone(prefs)) {
                    DateFormatter formatter = DateFormats.ISO;
                    String promptKey = PrefKeys.PRO_PROMPT_TIME;
                    DateTime savedTime = formatter.parse(prefs.getString(promptKey, "1990-10-10T18:20:55.445Z"));

                    DateTime now = new DateTime();
                    Duration duration = new Duration(savedTime, now);

                    if ((duration.b() > 0L ? (int) duration.b() : 0) > 0) {
                        Context appContext = getApplicationContext();
                        Intent freeIntent = new Intent(appContext, InAppProActivity.class);
                        freeIntent.putExtra(ProExtra.class.getSimpleName(), -1);
                        freeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(freeIntent);

                        prefs.edit().putString(promptKey, formatter.format(new DateTime().j(4))).apply();
                    }
                }

                AppLoader app = appLoader;
                if (app == null) {
                    app = (AppLoader) getApplication();
                    appLoader = app;
                }
                // Cleared again with null in finish.
                app.setAdListener(new InterstitialCallback(this));

                thumbnailView = (ImageView) findViewById(R.id.previewThumbnail);
                ((ImageRequest) ((ImageRequest) ((ImageRequest) ((ImageRequest) ((ImageRequest) ((ImageRequest) ((ImageRequest) a.f(getApplicationContext())
                        .o("https://www.media-one.example/livewallpapers/live_thumb/".concat(imageId).concat(".jpg"))
                        .f(CacheStrategy.DEFAULT)).optionalTransform()).priority(LoadPriority.LOW)).centerCrop())
                        .skipMemoryCache(true)).fitCenter()).dontAnimate()).into(thumbnailView);

                loadingLayout = (LinearLayout) findViewById(R.id.progressLayout);
                loadingLayout.setVisibility(View.GONE);

                String folderName = getFilesDir().getName();
                // getDir returns a private app directory. Its "caches" subfolder holds saved
                // wallpapers under f/v.
                filesRootDir = getDir(folderName, Context.MODE_PRIVATE);

                cacheRootDir = new File(filesRootDir.getAbsolutePath() + File.separator + "caches");
                if (!cacheRootDir.exists()) cacheRootDir.mkdirs();

                // Temporary downloads go to "caches" in the cache dir.
                videoCacheDir = new File(getCacheDir().getAbsolutePath() +
                        File.separator + "caches");
                if (!videoCacheDir.exists()) videoCacheDir.mkdirs();

                File savedVideoDir = new File(cacheRootDir,
                        LogUtils.joinPath("f", File.separator, "v", File.separator));
                // A copy already saved under f/v is preferred over the temporary one.
                if (new File(savedVideoDir, imageId + ".file").exists() ||
                        new File(savedVideoDir, imageId + videoFileSuffix).exists()) {
                    videoCacheDir = new File(savedVideoDir.getAbsolutePath());
                }

                Base64.encodeToString(imageId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).trim().getClass();

                likeButton = (ImageView) findViewById(R.id.liveBtn);
                likeButton.setOnClickListener(new VideoDisplayClickHandler(this, 6));
                likeButton.setVisibility(View.VISIBLE);

                shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout);
                shimmerLayout.c();

                updateUnlockButton();

                actionButton.setOnClickListener(new VideoDisplayClickHandler(this, 7));

                favoriteIcon = (ImageView) findViewById(R.id.likeBtn);
                // Null until favorites have been stored. Ids are compared as strings.
                Set<String> favoriteSet = prefs.getStringSet("VIDEOFAVORITESLIST2", null);

                ArrayList favorites = favoritesList;
                if (favoriteSet != null) favorites.addAll(favoriteSet);

                if (favorites.contains(String.valueOf(imageId))) {
                    favoriteIcon.setImageResource(R.drawable.ic_fav_2);
                }

                favoriteIcon.setOnClickListener(new VideoDisplayClickHandler(this, 8));
                ((ImageView) findViewById(R.id.downloads_layout)).setOnClickListener(new VideoDisplayClickHandler(this, 0));

                shareButton = (ImageView) findViewById(R.id.share_icon);
                shareButton.setOnClickListener(new VideoDisplayClickHandler(this, 1));

                analytics = AppLoader.getInstance().getRequestQueue();

                refreshAdState();
                if (isLandscape) {
                    View topView = findViewById(R.id.persistentContainer);
                    ViewGroup.LayoutParams params = topView.getLayoutParams();
                    // 80 dp in pixels, e.g. 220 px at density 2.75.
                    params.height = Math.round(80.0F * getResources().getDisplayMetrics().density);
                    topView.setLayoutParams(params);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        // Same file name and first host as downloadPreviewVideo uses at retry 0.
        String videoUrl = "https://www.media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
        currentUrl = videoUrl;

        int screenOrientation = getResources().getConfiguration().orientation;
        if (videoCacheDir != null && (new File(videoCacheDir.getAbsolutePath(), FileNames.sanitize(imageId) + ".file").exists() || new File(videoCacheDir.getAbsolutePath(), FileNames.sanitize(imageId) + videoFileSuffix).exists())) {
            // When extras exist, the configuration still reports landscape and "tl" is false,
            // playback is posted 750 ms later instead of starting now.
            if (bundle == null || screenOrientation != Configuration.ORIENTATION_LANDSCAPE || bundle.getBoolean("tl")) {
                playDownloadedVideo();
            } else {
                new Handler().postDelayed(new DelayedRunnable(this, 6), 750L);
            }
        } else {
            downloadPreviewVideo();
        }

        appLoader.connectBilling(this);
        // Ads are set up only before setup is done. Mode 1 also preloads an interstitial.
        if (!AppUtils.isSetupDone(prefs)) {
            if (!AppUtils.isSetupDone(prefs)) {
                AppLoader appInstance = appLoader;
                if (!appInstance.useInterstitial) {
                    appInstance.initAds(this, prefs);
                }

                if (mode == 1) {
                    showInterstitial(false);
                }

                maybeShowAd(false);
            }
        }

        // Tagged with TAG so finish can cancel it. handleDownloadClick sends type 1 for mode 2.
        LoggingRequest request = new FavoriteRequest(imageId, 2);
        request.shouldCache = false;
        request.tag = TAG;
        analytics.add(request);

        if (prefs != null) {
            if (AppUtils.isSetupDone(prefs)) {
                if (shareButton != null) {
                    shareButton.setVisibility(View.GONE);
                }
            } else {
                if (shareButton != null) {
                    shareButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // "ISHOWED" is handed to shouldPromptReview, which decides whether the pro dialog appears.
        if (bundle != null) {
            boolean isShown = bundle.getBoolean("ISHOWED");
            if (AppUtils.shouldPromptReview(prefs, isShown)) {
                showProDialog(false);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            SharedPreferences prefs = this.prefs;
            AppLoader loader;
            // The random value runs from 1 to 100, so bfreq 10 means about 10 in 100 Up presses
            // try an interstitial, and only when every other condition holds.
            if (new Random().nextInt(100) + 1 <= prefs.getInt("bfreq", 10) && mode == 0
                    && ActivityUtils.isWifi(getApplicationContext(), this.prefs) && !isAdAvailable()
                    && AppUtils.shouldShowInterstitial(this.prefs, false, true)
                    && (loader = appLoader) != null && loader.isInterstitialReady() && !AppUtils.isSetupDone(this.prefs)) {
                ExitAdCallback callback = new ExitAdCallback(this, 3);
                pendingAdListener = callback;
                currentActivity = this;
                appLoader.showInterstitial(this, callback);
            } else if (isTaskRoot()) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        AppLoader loader = appLoader;
        if (loader != null) {
            loader.registerActivity(this);
        }
        // The icon depends on whether the stored volume for this wallpaper is 1.0.
        likeButton.setImageResource(adViewModel.getVolume(imageId) == 1.0F ? 2131231037 : 2131231038);
        // A local copy plays, or resumes if the player survived. Otherwise the download starts.
        if (videoCacheDir != null && (new File(videoCacheDir, FileNames.sanitize(imageId) + ".file").exists()
                || new File(videoCacheDir, FileNames.sanitize(imageId) + videoFileSuffix).exists())) {
            VideoView activePlayer = player;
            if (activePlayer == null) {
                playDownloadedVideo();
            } else {
                activePlayer.verifyThread();
                // Already playing: nothing to resume
                boolean isPlaying = false;
                // Counts as playing only in state 3 with playWhenReady set and no suppression
                // reason.
                if (activePlayer.playbackInfo.playbackState == 3 && activePlayer.getPlayWhenReady()) {
                    activePlayer.verifyThread();
                    isPlaying = activePlayer.playbackInfo.playbackSuppressionReason == 0;
                }
                if (!isPlaying) {
                    VideoView resumingPlayer = player;
                    resumingPlayer.verifyThread();
                    resumingPlayer.videoScalingMode = 2;
                    resumingPlayer.sendRendererMessage(2, 4, 2);
                    player.setPlayWhenReady(true);
                }
            }
        } else {
            downloadPreviewVideo();
        }
        int state = MediaUtils.getState(downloadId);
        int id = downloadId;
        // A preview download in state 3 is resumed. State 5 restarts it from the first host.
        if (state == 3) {
            MediaUtils.startTask(id);
        } else if (MediaUtils.getState(id) == 5) {
            retryCount = 0;
            downloadPreviewVideo();
        }
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hides the system bars each time the window regains focus, e.g. after a dialog closes.
        if (hasFocus) {
            applyFullscreenWindow();
        }
    }

    @Override
    public final void finish() {
        // The player is released before the Surface it renders into.
        releasePlayer();
        // Both the preview and the save download are dropped, along with queued analytics requests
        // tagged TAG.
        MediaUtils.removeById(downloadId);
        MediaUtils.removeById(cacheDownloadId);
        MediaUtils.cancelAll();
        RequestQueue queue = analytics;
        if (queue != null) {
            queue.cancelAll(TAG);
        }
        // Clearing both handlers means no delayed or retry task runs against a finished activity.
        Handler handler = retryHandler;
        if (handler != null) {
            handler.removeCallbacks(retryTask);
            handler.removeCallbacksAndMessages(null);
        }
        Surface currentSurface = surface;
        if (currentSurface != null) {
            currentSurface.release();
            surface = null;
        }
        if (textureView != null) {
            textureView = null;
        }
        Handler handler1 = mainHandler;
        if (handler1 != null) {
            handler1.removeCallbacks(mainHandlerTask);
            handler1.removeCallbacksAndMessages(null);
        }
        Dialog dialog = downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            downloadDialog.dismiss();
        }
        pendingAdListener = null;
        currentActivity = null;
        AppLoader loader = appLoader;
        if (loader != null) {
            // Clears the listener set in onCreate, so the application no longer calls back into
            // this activity.
            loader.setAdListener(null);
            appLoader = null;
        }
        ShimmerFrameLayout layout = shimmerLayout;
        if (layout != null) {
            layout.d();
            shimmerLayout = null;
        }
        // Removes the decoded copies under caches/p/r in the cache dir. playDownloadedVideo writes
        // to the same folder through cacheDirSuffix, so the two paths must stay in step.
        String separator = File.separator;
        File cacheDir = new File(getCacheDir().getAbsolutePath() + separator + "caches");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File decodedDir = new File(cacheDir, LogUtils.joinPath("p", separator, "r", separator));
        if (!decodedDir.exists()) {
            decodedDir.mkdirs();
        }
        if (decodedDir.exists()) {
            AppUtils.deleteRecursive(decodedDir);
        }
        pendingView = null;
        // super.finish runs last, after all cleanup.
        super.finish();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Runs a playback that startPlayback deferred for lack of a surface.
        if (pendingPlayback) {
            startPlayback(currentVideoFile);
            pendingPlayback = false;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) { }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) { return false; }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) { }

    // Scales the texture so the video covers the whole screen
    @Override
    public final void onVideoSizeChanged(VideoDimensions videoDimensions) {
        // Uses the real display size, so the TextureView is assumed to fill the whole screen.
        WindowManager windowManager = (WindowManager) getSystemService("window");
        int screenHeight;
        int screenWidth;
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            screenHeight = point.y;
            screenWidth = point.x;
        } else {
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        TextureView view = textureView;
        Size screenSize = new Size(screenWidth, screenHeight);
        Size videoSize = new Size(videoDimensions.width, videoDimensions.height);
        // The TextureView stretches each frame to the view. The matrix undoes that on the axis
        // with the smaller scale, so the aspect ratio is kept and the overflow is cropped around
        // the center. Example: a 1080x2400 screen with 1280x720 video gives scaleX 0.84375 and
        // scaleY 3.333, so x is stretched by 3.95 and y by 1.0. A zero video width or height gives
        // an infinite or NaN scale.
        float scaleX = (float) screenSize.getWidth() / videoSize.getWidth();
        float scaleY = (float) screenSize.getHeight() / videoSize.getHeight();
        float maxScale = Math.max(scaleX, scaleY);
        float pivotX = screenSize.getWidth() / 2.0F;
        float pivotY = screenSize.getHeight() / 2.0F;
        Matrix matrix = new Matrix();
        matrix.setScale(maxScale / scaleX, maxScale / scaleY, pivotX, pivotY);
        view.setTransform(matrix);
    }

    // --- Video Playback & Management ---

    public final void startPlayback(File videoFile) {
        // Plays videoFile muted and looping on the TextureView surface. Without a valid surface it
        // only sets pendingPlayback, and onSurfaceTextureAvailable then calls it again with
        // currentVideoFile.
        Surface currentSurface = surface;
        if (currentSurface != null && currentSurface.isValid()) {
            // The player is built once and reused until releasePlayer sets it to null. A
            // PlayerBuilder may build only once, which checkCondition enforces.
            if (player == null) {
                PlayerBuilder playerBuilder = new PlayerBuilder(this);
                Utf8Coder.checkCondition(!playerBuilder.buildCalled);
                playerBuilder.buildCalled = true;
                VideoView videoPlayer = new VideoView(playerBuilder);
                player = videoPlayer;
                Surface outputSurface = surface;
                videoPlayer.verifyThread();
                videoPlayer.setVideoOutput(outputSurface);
                int surfaceSize;
                if (outputSurface == null) {
                    surfaceSize = 0;
                } else {
                    // -1 is passed for a set surface and 0 for none.
                    surfaceSize = -1;
                }
                videoPlayer.onSurfaceSizeChanged(surfaceSize, surfaceSize);

                AnalyticsHub analyticsComponent = player.analyticsCollector;
                analyticsComponent.getClass();
                // This activity receives size changes through onVideoSizeChanged. releasePlayer
                // removes it again.
                analyticsComponent.listeners.add(this);

                PlayerListener pendingVideo = mediaSource;
                // The listener is removed first and then added, so it is registered exactly once
                // even if it was added before.
                if (pendingVideo != null) {
                    VideoView activePlayer = player;
                    activePlayer.verifyThread();
                    activePlayer.listeners.remove(pendingVideo);

                    VideoView activePlayer2 = player;
                    PlayerListener pendingVideo2 = mediaSource;
                    ListenerRegistry playerCore2 = activePlayer2.listeners;
                    pendingVideo2.getClass();
                    playerCore2.add(pendingVideo2);
                }
            }

            player.setPlayWhenReady(true);

            // Repeat the single video
            VideoView videoPlayer = player;
            ListenerRegistry playerCore = videoPlayer.listeners;
            videoPlayer.verifyThread();
            // Only a real change of mode messages the internal player (11) and notifies listeners
            // (event 8). Calling this on a player that already loops does nothing here.
            if (videoPlayer.repeatMode != 1) {
                videoPlayer.repeatMode = 1;
                PlayerHandler playerEngine = videoPlayer.internalPlayer.handler;
                playerEngine.getClass();
                PooledMessage command = PlayerHandler.obtainPooledMessage();
                command.message = playerEngine.handler.obtainMessage(11, 1, 0);
                command.sendToTarget();

                playerCore.queueEvent(8, new PlayerCommand(11));
                videoPlayer.updateAvailableCommands();
                playerCore.flushEvents();
            }

            // Previews are muted
            VideoView currentPlayer = player;
            currentPlayer.verifyThread();
            float newVolume = Util.constrainValue(0.0F, 0.0F, 1.0F);
            // The renderer and listeners are told only when the volume actually changes.
            if (currentPlayer.volume != newVolume) {
                currentPlayer.volume = newVolume;
                currentPlayer.sendRendererMessage(1, 2, currentPlayer.audioFocusManager.volumeMultiplier * newVolume);
                currentPlayer.listeners.sendEvent(22, new VolumeEvent(1, newVolume));
            }

            VideoView activePlayer = player;
            activePlayer.verifyThread();
            activePlayer.videoScalingMode = 2;
            activePlayer.sendRendererMessage(2, 4, 2);

            // A per-wallpaper value from the view model. The same value picks the like button icon
            // in onResume.
            VolumeSetting audioAttributes = new VolumeSetting(adViewModel.getVolume(imageId));
            player.setPlaybackSetting(audioAttributes);

            // Build a media item for the local file and set it as the only playlist entry
            VideoView currentPlayer2 = player;
            String videoPath = videoFile.getAbsolutePath();
            PlaybackItem emptyItem = PlaybackItem.EMPTY;
            ClippingBuilder clippingConfig = new ClippingBuilder();
            DrmBuilder drmBuilder = new DrmBuilder();
            List emptyList = Collections.EMPTY_LIST;
            EmptyHolder emptyKeyList = ItemList.EMPTY;
            ArrayItemList emptyEntries = ArrayItemList.EMPTY;
            RequestInfo defaultLiveConfig = RequestInfo.EMPTY;
            Uri localUri;
            // An absolute path without a scheme parses into a Uri that holds only a path.
            if (videoPath == null) {
                localUri = null;
            } else {
                localUri = Uri.parse(videoPath);
            }

            // The DRM builder is left empty, so no DRM settings are attached to the LocalSource.
            Utf8Coder.checkCondition((Uri) drmBuilder.licenseUri == null || (UUID) drmBuilder.schemeUuid != null);

            LocalSource localConfig = localUri != null
                    ? new LocalSource(localUri, null, (UUID) drmBuilder.schemeUuid != null ? new DrmSettings(drmBuilder) : null, null, emptyList, null, emptyEntries, null) : null;
            ClippingSettings clipTimes = new ClippingSettings(clippingConfig);
            // These equal Long.MIN_VALUE + 1 and -Float.MAX_VALUE. The same long is passed
            // elsewhere in this file as a position.
            LiveSettings endTime = new LiveSettings(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                    -3.4028235E38F);
            ItemMetadata invalidMetadata = ItemMetadata.EMPTY;

            PlaybackItem clipApiHelper = new PlaybackItem("", clipTimes, localConfig, endTime, invalidMetadata, defaultLiveConfig);

            currentPlayer2.getClass();
            ArrayList currentMediaItems = currentPlayer2.mediaSourceHolders;
            ArrayItemList newMediaItems = ItemList.of(clipApiHelper);

            currentPlayer2.verifyThread();

            ArrayList mediaSources = new ArrayList<>();
            for (int i2 = 0; i2 < newMediaItems.size; i2++) {
                mediaSources.add(currentPlayer2.mediaSourceFactory.createMediaSource((PlaybackItem) newMediaItems.get(i2)));
            }

            currentPlayer2.verifyThread();
            currentPlayer2.getCurrentWindowIndex(currentPlayer2.playbackInfo);

            currentPlayer2.verifyThread();
            Util.usToMs(currentPlayer2.getCurrentPositionUs(currentPlayer2.playbackInfo));

            // Existing holders are removed and the new ones inserted from index 0, so the local
            // file is always the only playlist entry.
            currentPlayer2.pendingOperationAcks++;
            if (!currentMediaItems.isEmpty()) {
                currentPlayer2.removeMediaSourceHolders(currentMediaItems.size());
            }

            ArrayList newMediaSources = new ArrayList<>();
            for (int i5 = 0; i5 < mediaSources.size(); i5++) {
                PlaylistMediaSource mediaTrack = (PlaylistMediaSource) mediaSources.get(i5);
                boolean isPrepared = currentPlayer2.useLazyPreparation;

                MediaSourceHolder newTrackGroup = new MediaSourceHolder(mediaTrack, isPrepared);
                newMediaSources.add(newTrackGroup);

                PlaceholderTimeline trackTimeline = newTrackGroup.mediaSource.timeline;
                Object trackUid = newTrackGroup.uid;
                currentMediaItems.add(i5, new HolderInfo(trackUid, trackTimeline));
            }

            currentPlayer2.shuffleOrder = currentPlayer2.shuffleOrder.cloneAndInsert(newMediaSources.size());

            PlaylistTimeline trackSelector = new PlaylistTimeline(currentMediaItems, currentPlayer2.shuffleOrder);
            boolean timelineEmpty = trackSelector.isEmpty();
            int windowCount = trackSelector.windowCount;
            // Window count -1 is never accepted for a non-empty timeline.
            if (!timelineEmpty && -1 >= windowCount) {
                throw new SeekPositionException();
            }

            int shuffledModeEnabled = trackSelector.getFirstWindowIndex(false);
            PlaybackSnapshot extraPlaybackState = currentPlayer2.maskTimelineAndPosition(currentPlayer2.playbackInfo, trackSelector,
                    currentPlayer2.getPeriodPositionOrMask(trackSelector, shuffledModeEnabled, -9223372036854775807L));

            int nextPlaybackState = extraPlaybackState.playbackState;
            // A player that is not idle goes to buffering (2) when a window exists and to ended
            // (4) otherwise. An idle player keeps state 1 until it is prepared below.
            if (shuffledModeEnabled != -1 && nextPlaybackState != 1) {
                if (!trackSelector.isEmpty() && shuffledModeEnabled < windowCount) {
                    nextPlaybackState = 2;
                } else {
                    nextPlaybackState = 4;
                }
            }

            PlaybackSnapshot newState = extraPlaybackState.copyWithPlaybackState(nextPlaybackState);

            InternalPlayer mediaEngine = currentPlayer2.internalPlayer;
            long syncSegments = Util.msToUs(-9223372036854775807L);
            ShuffleSequence shuffleOrder = currentPlayer2.shuffleOrder;
            // Message 17 hands the new sources, shuffle order and start window to the playback
            // thread. Local state has already been masked above.
            mediaEngine.handler.obtainMessage(17, new PlaylistUpdate(newMediaSources, shuffleOrder, shuffledModeEnabled, syncSegments)).sendToTarget();

            currentPlayer2.updatePlaybackInfo(newState, 0, 1, !currentPlayer2.playbackInfo.periodId.periodUid.equals(newState.periodId.periodUid) && !currentPlayer2.playbackInfo.timeline.isEmpty(), 4, currentPlayer2.getCurrentPositionUs(newState));

            // Prepare the player
            VideoView newPlayer = player;
            newPlayer.verifyThread();
            boolean playWhenReady = newPlayer.getPlayWhenReady();
            int focusState = newPlayer.audioFocusManager.updateAudioFocus(2, playWhenReady);
            // Audio focus decides whether playback may actually run, while playWhenReady stays as
            // requested.
            newPlayer.updatePlayWhenReady(focusState, playWhenReady && focusState != 1 ? 2 : 1, playWhenReady);

            PlaybackSnapshot state = newPlayer.playbackInfo;
            // Prepare is sent only from idle. The error is cleared, the state becomes 4 for an
            // empty timeline and 2 otherwise, and message 0 starts preparation.
            if (state.playbackState == 1) {
                PlaybackSnapshot errorState = state.copyWithPlaybackError(null);
                PlaybackSnapshot newErrorState = errorState.copyWithPlaybackState(errorState.timeline.isEmpty() ? 4 : 2);
                newPlayer.pendingOperationAcks++;

                PlayerHandler engine = newPlayer.internalPlayer.handler;
                engine.getClass();
                PooledMessage command = PlayerHandler.obtainPooledMessage();
                command.message = engine.handler.obtainMessage(0);
                command.sendToTarget();

                newPlayer.updatePlaybackInfo(newErrorState, 1, 1, false, 5, -9223372036854775807L);
                return;
            }
        } else {
            // With the surface missing or invalid, playback waits for onSurfaceTextureAvailable.
            // An invalid surface is also replaced right away from the existing SurfaceTexture.
            pendingPlayback = true;
            Surface oldSurface = surface;
            if (oldSurface != null && !oldSurface.isValid()) {
                surface.release();
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                surface = new Surface(surfaceTexture);
            }
        }
    }

    public final void downloadPreviewVideo() {
        // Shows the preview loader and starts the preview download into videoCacheDir. retryCount
        // 0 to 3 picks one of four hosts. From 4 on, the loader is hidden and the tap-to-retry
        // layout is shown instead.
        View layout = (LinearLayout) findViewById(R.id.layoutPreviewLoader);
        layout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        loadingLayout.setOnClickListener(new VideoDisplayClickHandler(this, 5));

        if (retryCount < 4) {
            String videoFileSuffix = VideoDisplayActivity.videoFileSuffix;
            switch (retryCount) {
                // The four attempts alternate between two hosts, with and without the www prefix.
                case 0:
                    currentUrl = "https://www.media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                    break;
                case 1:
                    currentUrl = "https://media-two.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                    break;
                case 2:
                    currentUrl = "https://media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                    break;
                case 3:
                    currentUrl = "https://www.media-two.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                    break;
            }
            // A previous task under downloadId in state 1, 2, 3 or 7 is removed first, since the
            // new task writes to the same directory and file name.
            if (MediaUtils.getState(downloadId) == 2 ||
                    MediaUtils.getState(downloadId) == 1 ||
                    MediaUtils.getState(downloadId) == 3 ||
                    MediaUtils.getState(downloadId) == 7) {
                MediaUtils.removeById(downloadId);
            }
            if (!videoCacheDir.exists()) videoCacheDir.mkdirs();
            DownloadBuilder request = MediaUtils.newInfo(
                    currentUrl,
                    videoCacheDir.getAbsolutePath(),
                    FileNames.sanitize(imageId) + videoFileSuffix
            );
            request.priority = 3;
            // 20 s read and 10 s connect timeouts.
            request.readTimeout = 20000;
            request.connectTimeout = 10000;
            request.tag = "VideoDisplayActivity";
            DownloadRequest r1 = request.build();
            r1.progressListener = new DownloadListener(this);
            // onResume, onPause, prepareVideo and finish all check or cancel downloadId.
            downloadId = r1.start(new DownloadHelper(this));
            return;
        }
        layout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        // Exceptions are swallowed so super.onPause always runs. Android throws if it is skipped.
        try {
            releasePlayer();
            // A preview download in state 2 has its file deleted and the task removed.
            if (MediaUtils.getState(downloadId) == 2) {
                File videoFile = currentVideoFile;
                if (videoFile != null) {
                    videoFile.delete();
                }
                MediaUtils.removeById(downloadId);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {}
        super.onPause();
    }

    public final void saveWallpaperSettings() {
        // Records the saved video as the live wallpaper file, then shows the success dialog or
        // opens the picker. Without a copy under f/v it refetches up to four times per click,
        // since handleDownloadClick resets downloadAttempts, and then shows the error dialog.
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        File videoFile = new File(cacheDir, imageId + ".file");

        if (!videoFile.exists() &&
                !(new File(cacheDir, imageId + videoFileSuffix)).exists()) {
            if (downloadAttempts < 4) {
                // fetchVideoFile picks its host from downloadAttempts, so each retry moves on to
                // the next one.
                downloadAttempts++;
                fetchVideoFile();
            } else {
                showErrorDialog(true, false);
            }
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("VIDEOCHANGED", true);
        editor.apply();

        // The file name is written only when the changer is off or still on the default "final".
        // The encoded ".file" copy wins when both copies exist.
        if (!prefs.getBoolean("AUTOLIVECHANGERENABLED", false) ||
                prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "final").equals("final")) {
            String saveName = imageId;
            if (!videoFile.exists()) {
                saveName = saveName + videoFileSuffix;
            } else {
                saveName = saveName + ".file";
            }
            editor.putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", saveName);
            editor.apply();
            editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
            editor.apply();
        }

        // When a live wallpaper is already active, only the success variant of showErrorDialog
        // appears. Otherwise the system picker opens.
        if (AppUtils.isLiveWallpaperSet(this)) {
            showErrorDialog(false, false);
        } else {
            openLiveWallpaperPicker();
        }
    }

    public final void prepareVideo(boolean isRetry) {
        // Saves the wallpaper settings, then plays the local copy if one exists or resumes the
        // preview download. Returns early unless the preview download is in state 3, this is a
        // retry, or the retry layout is showing.
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        if (!cacheDir.exists()) cacheDir.mkdirs();

        saveWallpaperSettings();

        if (MediaUtils.getState(downloadId) != 3 &&
                !isRetry &&
                loadingLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);

        String cachePath = getCacheDir().getAbsolutePath() +
                File.separator + "caches";
        // videoCacheDir is reset to the temporary folder and moved to f/v only when a saved copy
        // exists there.
        videoCacheDir = new File(cachePath);
        if (!videoCacheDir.exists()) videoCacheDir.mkdirs();

        if ((new File(cacheDir, imageId + ".file")).exists() ||
                (new File(cacheDir, imageId + videoFileSuffix)).exists()) {
            videoCacheDir = new File(cacheDir.getAbsolutePath());
        }

        if (videoCacheDir != null) {
            if ((new File(videoCacheDir.getAbsolutePath(),
                    FileNames.sanitize(imageId) + ".file")).exists()) {
                MediaUtils.removeById(downloadId);
                playDownloadedVideo();
                return;
            }
            if ((new File(videoCacheDir.getAbsolutePath(),
                    FileNames.sanitize(imageId) + videoFileSuffix)).exists()) {
                MediaUtils.removeById(downloadId);
                playDownloadedVideo();
                return;
            }
        }
        MediaUtils.startTask(downloadId);
    }

    public final void applyVideoAndShowAd(boolean isNewSetup) {
        // After a fresh setup the list is reloaded, possibly shuffled, and currentIndex is moved
        // back onto the file that was current before.
        if (isNewSetup) {
            SharedPreferences prefs = this.prefs;
            ArrayList files = LiveWallpaperFiles.files;

            // updating stays true for the whole reload.
            LiveWallpaperFiles.updating = true;

            String currentFileName = LiveWallpaperFiles.specificFileName;
            try {
                // An out-of-range currentIndex leaves the stored specific file name as the
                // fallback.
                currentFileName = FileNames.sanitize(
                        ((File) files.get(LiveWallpaperFiles.currentIndex)).getName());
            } catch (Exception ignored) {}

            LiveWallpaperFiles.loadFileList(this,
                    prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false));

            for (int i = 0; i < files.size(); i++) {
                String candidate = FileNames.sanitize(
                        ((File) files.get(i)).getAbsolutePath());

                if (candidate.equals(FileNames.sanitize(currentFileName))) {
                    LiveWallpaperFiles.currentIndex = i;

                    File newFile = (File) files.get(LiveWallpaperFiles.currentIndex);
                    prefs.edit()
                            .putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE",
                                    newFile.getName())
                            .apply();
                    break;
                }
            }

            LiveWallpaperFiles.updating = false;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        boolean isLiveWallpaperSet = AppUtils.isLiveWallpaperSet(this);

        // An interstitial is shown only on wifi, with no live wallpaper set, in mode 0, with
        // isAdAvailable false and an ad ready. ProAdCallback carries isNewSetup on. Otherwise the
        // next ad is preloaded, the ioffset counter grows and the result dialog is shown.
        if (ActivityUtils.isWifi(getApplicationContext(), prefs) &&
                !isLiveWallpaperSet &&
                mode == 0 &&
                !isAdAvailable() &&
                AppUtils.shouldShowInterstitial(prefs, false, true) &&
                appLoader.isInterstitialReady() &&
                !AppUtils.isSetupDone(prefs)) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ProAdCallback callback = new ProAdCallback(this, isNewSetup);
            pendingAdListener = callback;
            currentActivity = this;
            appLoader.showInterstitial(this, callback);
            return;
        }

        if (appLoader != null) {
            appLoader.loadInterstitial(this, false);
        }
        updateAdOffset(false);

        runOnUiThread(new ShowDialogListener(1, this, isNewSetup));
    }

    public final void showInterstitial(boolean isTriggerAd) {
        // Only loads an interstitial, and only when none is ready. Nothing is displayed here.
        if (!isDestroyed() && !isFinishing()) {
            SharedPreferences prefs = this.prefs;
            if (prefs != null && adViewModel != null &&
                    !AppUtils.isSetupDone(prefs) &&
                    ActivityUtils.isWifi(getApplicationContext(), this.prefs) &&
                    AppUtils.shouldShowRewardAd(this.prefs)) {
                AppLoader loader = appLoader;
                if (loader != null && !loader.isInterstitialReady()) {
                    currentActivity = this;
                    appLoader.loadInterstitial(this, isTriggerAd);
                }
            }
        }
    }

    public final void updateAdButton() {
        if (appLoader == null && !isDestroyed() && !isFinishing()) {
            appLoader = (AppLoader) getApplication();
        }

        AppLoader loader = appLoader;
        // A ready ad shows "Watch Ad". While adLoadAttempts and adRetryCount are both at most 1,
        // or there is no loader, the button is disabled as "Ad Loading" and a load is requested.
        // Past that, it becomes a plain "Download" button.
        if (loader != null && loader.isInterstitialReady() && AppUtils.shouldShowRewardAd(prefs)) {
            primaryButton.setClickable(true);
            ThreadLocal typedValueCache = ResourceHelper.typedValueCache;
            primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button, getTheme()));
            primaryButton.setText("Watch Ad");
            return;
        }

        if (adLoadAttempts <= 1 && adRetryCount <= 1 || appLoader == null) {
            primaryButton.setClickable(false);
            ThreadLocal typedValueCache = ResourceHelper.typedValueCache;
            primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button_shimmer, getTheme()));
            primaryButton.setText("Ad Loading");

            AppLoader currentLoader = appLoader;
            if (currentLoader != null && currentLoader.isInterstitialReady()) {
                return;
            }
            showInterstitial(false);
            return;
        }

        primaryButton.setClickable(true);
        ThreadLocal typedValueCache = ResourceHelper.typedValueCache;
        primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button, getTheme()));
        primaryButton.setText("Download");
    }

    public final void maybeShowAd(boolean isTriggerAd) {
        if (!ActivityUtils.isWifi(getApplicationContext(), prefs)) {
            return;
        }

        if (AppUtils.shouldShowInterstitial(prefs, true, true)) {
            if (appLoader != null) {
                currentActivity = this;
                appLoader.loadInterstitial(this, isTriggerAd);
            }
        } else {
            // If no ad is due yet, retryTask is re-posted 3 s later. Earlier posts are removed
            // first, so only one stays pending; removeCallbacksAndMessages(null) drops everything
            // else on retryHandler too.
            if (retryHandler != null) {
                retryHandler.removeCallbacks(retryTask);
                retryHandler.removeCallbacksAndMessages(null);
                if (retryTask != null) {
                    retryHandler.postDelayed(retryTask, 3000L);
                }
            }
        }
    }

    public final void refreshAdState() {
        if (!isDestroyed() && !isFinishing() && appLoader != null) {

            if (appLoader.isInterstitialReady()) {
                SettingsViewModel vm = adViewModel;

                String imageIdKey = imageId;

                // The badge appears only for locked mode 1 wallpapers, and only once an
                // interstitial is ready.
                if (!vm.isUnlocked(imageIdKey) && mode == 1) {
                    badgeView.setVisibility(View.VISIBLE);
                }

                if (downloadDialog != null && downloadDialog.isShowing()) {

                    updateAdButton();
                }
            }
        }
    }

    public final void openLiveWallpaperPicker() {
        // The flag is saved before the picker opens.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
        editor.apply();

        LiveWallpaperFiles.selectWallpaper(this, prefs, imageId, true);
        boolean result = AppUtils.setLiveWallpaper(this, prefs, imageId, settingsLauncher);

        // When setLiveWallpaper returns false, the dialog explains the manual route instead.
        if (!result) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this, 2132017536);

            dialogBuilder.params.cancelable = true;

            AlertDialogBuilder builderWithTitle = dialogBuilder.setTitle("No Support!");
            DialogShowListenerHolder dialogFactory = new DialogShowListenerHolder(3);

            AlertDialogParams params = builderWithTitle.params;

            params.buttonText = "Close";

            params.buttonListener = dialogFactory;

            String message = "This Device does not support any Live Wallpaper Picker. " +
                    "To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> " +
                    "Choose Wallpapers -> Choose Live Wallpaper section -> " +
                    "click on Live Wallpaper Changer and click on set button";

            params.message = message;

            if (!isFinishing() && !isDestroyed()) {
                runOnUiThread(new AlertShowRunnable(dialogBuilder, 4));
            }
        }
    }

    public final void applyFullscreenWindow() {
        Window window = getWindow();
        new TypedValue();
        getTheme();
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 35 the window is edge-to-edge and bar colors have no effect, so WindowTask
        // handles that case. Below it, colors are set directly.
        if (sdkInt >= 35) {
            runOnUiThread(new WindowTask(22, this, window, false));
        } else {
            window.setNavigationBarColor(getColor(2131099770));
            window.setStatusBarColor(getColor(android.R.color.transparent));
        }

        PermissionRequester.setDecorFits(window, false);

        TaggedHolder controller = new TaggedHolder(window, window.getDecorView());
        controller.hideSystemBars();

        // Posted so it runs after the decor view has been laid out.
        window.getDecorView().post(new ViewRunnable(controller, 4));

        // Cutout mode exists from API 28. Failures are ignored.
        if (sdkInt >= 28 && sdkInt < 35) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                WindowLayoutHelper.applyCutoutMode(params);
            } catch (Exception e) {
            }
        }
    }

    public final void showProDialog(boolean isPrompt) {
        // isPrompt is true for a locked wallpaper and false for the remove-ads offer.
        new ProUpsellDialog(
                this,
                isPrompt ? "Set Live Wallpaper" : "Remove Ads?",
                isPrompt ? "You need to have Pro version of the app to set this wallpaper.\n\n" +
                        "Top Benefits of the Pro version"
                        : "Get rid of the ads with Pro version.\n\nTop Benefits of the Pro version"
        ).a0(getSupportFragmentManager(), null);
    }

    public final void loadPreviewInfo() {
        // Creates the view model lazily with the same key as onCreate, then queries the database
        // for imageId.
        if (!isDestroyed() && !isFinishing()) {
            SettingsViewModel vm = this.adViewModel;

            if (vm == null) {
                ViewModelStore store = getViewModelStore();
                ViewModelFactory factory = ListUtils.defaultFactory(this);
                CreationExtras extras = ListUtils.defaultExtras(this);

                store.getClass();
                factory.getClass();
                extras.getClass();

                ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                ModelClassRef modelClass = ClassRefs.of(SettingsViewModel.class);
                String className = modelClass.qualifiedName();

                if (className == null) {
                    Checks.fail("Local and anonymous classes can not be ViewModels");
                    return;
                }
                vm = (SettingsViewModel) provider.get(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                this.adViewModel = vm;
            }

            TextKey queryKey = new TextKey(imageId);
            GalleryDao repository = (GalleryDao) vm.repository.dao;
            RepositoryFlow.runQuery(
                    (WallpaperDatabase) repository.database,
                    false,
                    true,
                    new CompletionHandler(4, repository, queryKey)
            );
        }
    }

    public final void updateUnlockButton() {
        // Locked only in mode 2 before setup. The badge is hidden only in the unlocked branch.
        if (mode == 2 && !AppUtils.isSetupDone(prefs)) {

            actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_lock_black), null);

            actionButton.setText("Unlock");
            ThreadLocal typedValueCache = ResourceHelper.typedValueCache;
            actionButton.setBackground(getResources().getDrawable(R.drawable.unlock_button, getTheme()));
            return;
        }

        actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_chevron_right), null);

        actionButton.setText("Set");
        badgeView.setVisibility(View.GONE);
    }

    /**
     * Tears the player down in a fixed order: pause, drop the PlayerListener, stop, empty the
     * playlist, detach this activity as size listener, release the internals, then clear player.
     * Only startPlayback creates a player, and playDownloadedVideo always sets mediaSource just
     * before calling it, so mediaSource is non-null whenever player is.
     */
    public final void releasePlayer() {
        VideoView currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);

            VideoView listenerPlayer = player;
            PlayerListener pendingVideo = mediaSource;
            listenerPlayer.verifyThread();
            ListenerRegistry playerCore = listenerPlayer.listeners;
            // getClass() throws NullPointerException on a null mediaSource, so any new path that
            // builds a player must set mediaSource first.
            pendingVideo.getClass();
            playerCore.remove(pendingVideo);

            // Stop playback
            VideoView activePlayer = player;
            activePlayer.verifyThread();
            activePlayer.audioFocusManager.updateAudioFocus(1, activePlayer.getPlayWhenReady());
            activePlayer.stopInternal(null);
            EmptyHolder cues = ItemList.EMPTY;
            ArrayItemList emptyEntries = ArrayItemList.EMPTY;
            long stopPositionUs = activePlayer.playbackInfo.positionUs;
            new CueSet(emptyEntries, stopPositionUs);

            // Remove all playlist entries
            VideoView activePlayerWithClear = player;
            ArrayList currentMediaItems = activePlayerWithClear.mediaSourceHolders;
            activePlayerWithClear.verifyThread();
            int requestSize = currentMediaItems.size();
            // Always equals requestSize, so every holder is removed and the whole playlist is
            // cleared in one message.
            int size = Math.min(Integer.MAX_VALUE, requestSize);

            if (requestSize > 0 && size != 0) {
                PlaybackSnapshot oldState = activePlayerWithClear.playbackInfo;
                int windowIndex = activePlayerWithClear.getCurrentWindowIndex(oldState);
                long contentPosition = activePlayerWithClear.getContentPositionInternal(oldState);
                MediaTimeline oldTimeline = oldState.timeline;
                int previousSize = currentMediaItems.size();
                // Each playlist or prepare message posted to the internal handler is preceded by
                // one increment of pendingOperationAcks, here and twice in startPlayback.
                activePlayerWithClear.pendingOperationAcks++;
                activePlayerWithClear.removeMediaSourceHolders(size);
                ArrayList remainingItems = activePlayerWithClear.mediaSourceHolders;
                ShuffleSequence remainingOrder = activePlayerWithClear.shuffleOrder;
                PlaylistTimeline newTimeline = new PlaylistTimeline(remainingItems, remainingOrder);
                PeriodInfo period = activePlayerWithClear.period;
                Pair positionPair;
                // With both timelines non-empty, the old period is kept if it survives. Otherwise
                // the position moves to the period that follows it under the current repeat mode,
                // or to no window when none follows.
                if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                    positionPair = oldTimeline.getPeriodPositionUs(activePlayerWithClear.window, activePlayerWithClear.period, windowIndex, Util.msToUs(contentPosition));
                    Object periodUid = positionPair.first;
                    if (newTimeline.getIndexOfPeriod(periodUid) == -1) {
                        Object nextPeriodUid = InternalPlayer.resolveSubsequentPeriod(activePlayerWithClear.window, activePlayerWithClear.period, activePlayerWithClear.repeatMode, false, periodUid, oldTimeline, newTimeline);
                        if (nextPeriodUid != null) {
                            newTimeline.getPeriodByUid(nextPeriodUid, period);
                            int nextWindowIndex = period.windowIndex;
                            WindowInfo window = activePlayerWithClear.window;
                            newTimeline.getWindow(nextWindowIndex, window, 0L);
                            positionPair = activePlayerWithClear.getPeriodPositionOrMask(newTimeline, nextWindowIndex, Util.usToMs(window.defaultPositionUs));
                        } else {
                            positionPair = activePlayerWithClear.getPeriodPositionOrMask(newTimeline, -1, -9223372036854775807L);
                        }
                    }
                } else {
                    // Going from a non-empty playlist to an empty one resets to window -1 and the
                    // long sentinel position. Otherwise the old window and content position are
                    // kept.
                    boolean becameEmpty = !oldTimeline.isEmpty() && newTimeline.isEmpty();
                    positionPair = activePlayerWithClear.getPeriodPositionOrMask(newTimeline, becameEmpty ? -1 : windowIndex, becameEmpty ? -9223372036854775807L : contentPosition);
                }
                PlaybackSnapshot newState = activePlayerWithClear.maskTimelineAndPosition(oldState, newTimeline, positionPair);
                int newPlaybackState = newState.playbackState;
                // If every item was removed and the current window no longer exists, a player that
                // is neither idle (1) nor ended (4) moves straight to state 4.
                if (newPlaybackState != 1 && newPlaybackState != 4 && size > 0 && (size == previousSize && windowIndex >= newState.timeline.getWindowCount())) {
                    newState = newState.copyWithPlaybackState(4);
                }
                InternalPlayer mediaEngine = activePlayerWithClear.internalPlayer;
                ShuffleSequence shuffleOrder = activePlayerWithClear.shuffleOrder;
                PlayerHandler mediaPlayerEngine = mediaEngine.handler;
                mediaPlayerEngine.getClass();
                PooledMessage command = PlayerHandler.obtainPooledMessage();
                // Message 20 carries the removed range, arg1 0 to arg2 size, together with the
                // current shuffle order.
                command.message = mediaPlayerEngine.handler.obtainMessage(20, 0, size, shuffleOrder);
                command.sendToTarget();
                activePlayerWithClear.updatePlaybackInfo(newState, 0, 1, !newState.periodId.periodUid.equals(activePlayerWithClear.playbackInfo.periodId.periodUid), 4, activePlayerWithClear.getCurrentPositionUs(newState));
            }

            VideoView activePlayer3 = player;
            activePlayer3.verifyThread();
            activePlayer3.analyticsCollector.listeners.remove(this);

            // Release the player
            VideoView activePlayer5 = player;
            activePlayer5.getClass();
            Integer.toHexString(System.identityHashCode(activePlayer5));
            int sdkLevel = Util.SDK_INT;
            HashSet registeredModules = LibraryInfo.registeredModules;
            synchronized (LibraryInfo.class) {
                HashSet modules = LibraryInfo.registeredModules;
            }
            ListUtils.traceRelease();
            activePlayer5.verifyThread();
            int sdkInt = Util.SDK_INT;
            if (sdkInt < 21) {
                AudioTrack audioTrack = activePlayer5.sessionAudioTrack;
                if (audioTrack != null) {
                    audioTrack.release();
                    activePlayer5.sessionAudioTrack = null;
                }
            }
            activePlayer5.audioBecomingNoisyManager.disable();
            activePlayer5.wakeLockManager.getClass();
            activePlayer5.wifiLockManager.getClass();
            AudioFocusController audioFocusManager = activePlayer5.audioFocusManager;
            audioFocusManager.playerControl = null;
            audioFocusManager.abandonAudioFocus();
            InternalPlayer mediaEngine = activePlayer5.internalPlayer;
            boolean released;
            // Message 7 is sent only while the internal player is not released and its playback
            // thread is alive. The call then blocks until PeriodIndexer reports done or the wait
            // returns, and released records the outcome.
            synchronized (mediaEngine) {
                if (!mediaEngine.released && mediaEngine.playbackLooper.getThread().isAlive()) {
                    mediaEngine.handler.sendEmptyMessage(7);
                    mediaEngine.waitUninterruptibly(new PeriodIndexer(mediaEngine, 0));
                    released = mediaEngine.released;
                } else {
                    released = true;
                }
            }
            // A release that did not complete is reported to listeners as event 10 before they are
            // released.
            if (!released) {
                activePlayer5.listeners.sendEvent(10, new PlayerCommand(8));
            }
            activePlayer5.listeners.release();
            activePlayer5.eventHandler.handler.removeCallbacksAndMessages(null);

            BandwidthMonitor bandwidthMonitor = activePlayer5.bandwidthMeter;
            AnalyticsHub receiverGr = activePlayer5.analyticsCollector;
            // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside this loop
            // does not throw ConcurrentModificationException.
            CopyOnWriteArrayList currentListeners = bandwidthMonitor.eventDispatcher.listeners;
            for (ListenerEntry listenerHolder : (CopyOnWriteArrayList<ListenerEntry>) currentListeners) {
                // Only entries whose listener is this player's analytics collector are marked
                // released and dropped. Other listeners on the bandwidth monitor stay registered.
                if (listenerHolder.listener == receiverGr) {
                    listenerHolder.released = true;
                    currentListeners.remove(listenerHolder);
                }
            }

            // Leaves playbackInfo idle (state 1), with the buffered position equal to the current
            // position and a buffered duration of zero.
            PlaybackSnapshot oldPreviousState = activePlayer5.playbackInfo;
            if (oldPreviousState.sleepingForOffload) {
                oldPreviousState = oldPreviousState.copyWithEstimatedPosition();
                activePlayer5.playbackInfo = oldPreviousState;
            }
            PlaybackSnapshot newPreviousState = oldPreviousState.copyWithPlaybackState(1);
            activePlayer5.playbackInfo = newPreviousState;
            PlaybackSnapshot newState2 = newPreviousState.copyWithLoadingMediaPeriodId(newPreviousState.periodId);
            activePlayer5.playbackInfo = newState2;
            newState2.bufferedPositionUs = newState2.positionUs;
            activePlayer5.playbackInfo.totalBufferedDurationUs = 0L;

            AnalyticsHub receiverGr2 = activePlayer5.analyticsCollector;
            PlayerHandler playerEngine2 = receiverGr2.handler;
            Utf8Coder.checkNotNull(playerEngine2);
            playerEngine2.post(new MessageRunnable(receiverGr2, 12));

            TrackPicker trackPicker = activePlayer5.trackSelector;
            Object lock = trackPicker.lock;
            synchronized (lock) {
                // Spatializer exists from API 32 on, so the listener removal is skipped below that
                // level.
                if (sdkInt >= 32) {
                    SpatializerWrapper spatializerWrapper = trackPicker.spatializerWrapper;
                    if (spatializerWrapper != null) {
                        SpatializerListener spatializerListener = (SpatializerListener) spatializerWrapper.listener;
                        if (spatializerListener != null && (Handler) spatializerWrapper.handler != null) {
                            ((Spatializer) spatializerWrapper.spatializer).removeOnSpatializerStateChangedListener(spatializerListener);
                            ((Handler) spatializerWrapper.handler).removeCallbacksAndMessages(null);
                            spatializerWrapper.handler = null;
                            spatializerWrapper.listener = null;
                        }
                    }
                }
            }
            trackPicker.listener = null;
            trackPicker.bandwidthMeter = null;

            Surface ownedSurface = activePlayer5.ownedSurface;
            if (ownedSurface != null) {
                ownedSurface.release();
                activePlayer5.ownedSurface = null;
            }
            // Cleared last, so onResume sees null and builds a fresh player through
            // playDownloadedVideo.
            player = null;
        }
    }

    public final void handleDownloadClick() {
        // Free, pro or unlocked wallpapers, and ones already saved while a live wallpaper is set,
        // go straight to fetchVideoFile. Everything else gets the lock dialog.
        if (MediaUtils.getState(cacheDownloadId) == 3) {
            MediaUtils.removeById(cacheDownloadId);
        }
        // Resets the retry budget used by saveWallpaperSettings.
        downloadAttempts = 0;
        if (mode == 0) {
            fetchVideoFile();
        } else if (AppUtils.isSetupDone(prefs) || adViewModel.isUnlocked(imageId)) {
            fetchVideoFile();
        } else if (AppUtils.isLiveWallpaperSet(this)
                && (new File(cacheRootDir, "f" + File.separator + "v" + File.separator + imageId + ".file").exists()
                || new File(cacheRootDir, "f" + File.separator + "v" + File.separator + imageId + videoFileSuffix).exists())) {
            fetchVideoFile();
        } else {
            // Cleared before rebuilding, so no handler touches views of an older dialog.
            downloadDialog = null;
            displayText = null;
            primaryButton = null;
            secondaryButton = null;

            FullScreenDialog dialog = downloadDialog = new FullScreenDialog(this, R.style.CustomAlertDialogTheme);
            try {
                Window dialogWindow = dialog.getWindow();
                Objects.requireNonNull(dialogWindow);
                // requestFeature must come before setContentView, or Android throws.
                dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception ignored) {
                ignored.getMessage();
            }

            View dialogLayout = getLayoutInflater().inflate(R.layout.layout_preview_progress, null);
            downloadDialog.setContentView(dialogLayout);
            if (Build.VERSION.SDK_INT >= 35) {
                AppUtils.setStatusBarDefault(downloadDialog);
            }

            downloadDialog.findViewById(R.id.backBtn).setOnClickListener(new VideoDisplayClickHandler(this, 2));
            displayText = (TextView) downloadDialog.findViewById(R.id.downloadText);
            primaryButton = (TextView) downloadDialog.findViewById(R.id.primaryButton);
            secondaryButton = (TextView) downloadDialog.findViewById(R.id.secondaryButton);

            primaryButton.setOnClickListener(new VideoDisplayClickHandler(this, 3));
            downloadDialog.setOnShowListener(new DialogShowHandler(this, 1));
            secondaryButton.setOnClickListener(new VideoDisplayClickHandler(this, 4));

            runOnUiThread(new DelayedRunnable(this, 0));
            if (mode == 1) {
                displayText.setText(getText(R.string.media_download_text));
                primaryButton.setVisibility(View.VISIBLE);

                updateAdButton();
                showInterstitial(false);

                runOnUiThread(new DelayedRunnable(this, 1));
            } else {
                // Only the first locked click shows the pro dialog. The flag is then false, and
                // later clicks open InAppProActivity directly.
                String flagKey = String.valueOf(584578);

                if (!prefs.getBoolean(flagKey, true)) {
                    Activity activity = currentActivity;
                    VideoDisplayActivity launchingActivity = currentActivity;
                    activity.startActivity(new Intent(launchingActivity, InAppProActivity.class));
                } else {
                    showProDialog(true);
                    LogUtils.setPreference(prefs, flagKey, false);
                }
            }
        }

        // Mode 2 clicks are logged as type 1; opens in onCreate are logged as type 2.
        if (mode == 2) {
            LoggingRequest request = new FavoriteRequest(imageId, 1);
            request.shouldCache = false;
            request.tag = TAG;
            analytics.add(request);
        }
    }

    public final void fetchVideoFile() {
        // Makes sure a saved copy exists under f/v, then applies it. A finished temporary copy is
        // moved over with renameTo. If both copies are absent or the rename fails, the file is
        // downloaded into f/v behind a progress dialog, with the host chosen by downloadAttempts.
        // After four attempts the error dialog is shown.
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        String globalCacheDirPath = getCacheDir().getAbsolutePath() + File.separator + "caches";

        File videoFile = new File(cacheDir, imageId + ".file");
        File previewFile = new File(cacheDir, imageId + videoFileSuffix);

        if (!videoFile.exists() && !previewFile.exists()) {
            File sourceVideoFile = new File(globalCacheDirPath, imageId + ".file");
            if (sourceVideoFile.exists() &&
                    sourceVideoFile.renameTo(new File(cacheDir, imageId + ".file"))) {
                videoCacheDir = cacheDir;
                applyVideoAndShowAd(false);
                return;
            }

            sourceVideoFile = new File(globalCacheDirPath, imageId + videoFileSuffix);
            if (sourceVideoFile.exists() &&
                    sourceVideoFile.renameTo(new File(cacheDir, imageId + videoFileSuffix))) {
                videoCacheDir = cacheDir;
                applyVideoAndShowAd(false);
                return;
            }

            // The progress dialog is built once and then reused.
            if (progressDialog == null || !progressDialog.isShowing()) {
                if (progressDialog == null) {
                    progressDialog = new FullScreenDialog(this,
                            R.style.CustomAlertDialogTheme);

                    Window dialogWindow = progressDialog.getWindow();
                    Objects.requireNonNull(dialogWindow);
                    dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

                    progressDialog.setContentView(
                            getLayoutInflater().inflate(R.layout.layout_progress, null));

                    if (Build.VERSION.SDK_INT >= 35) {
                        AppUtils.setStatusBarDefault(progressDialog);
                    }

                    progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
                    progressText = (TextView) progressDialog.findViewById(R.id.progressText);

                    progressDialog.setCancelable(true);
                    progressDialog.setOnDismissListener(new ActivityDismissListener(this, 7));
                }

                if (!isFinishing()) {
                    runOnUiThread(new DelayedRunnable(this, 3));
                }
            }

            if (downloadAttempts < 4) {

                switch (downloadAttempts) {
                    case 0:
                        currentUrl = "https://www.media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                        break;
                    case 1:
                        currentUrl = "https://media-two.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                        break;
                    case 2:
                        currentUrl = "https://media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                        break;
                    case 3:
                        currentUrl = "https://www.media-two.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
                        break;
                }

                // Same cleanup as in downloadPreviewVideo, here for cacheDownloadId.
                if (MediaUtils.getState(cacheDownloadId) == 2 ||
                        MediaUtils.getState(cacheDownloadId) == 1 ||
                        MediaUtils.getState(cacheDownloadId) == 3 ||
                        MediaUtils.getState(cacheDownloadId) == 7) {
                    MediaUtils.removeById(cacheDownloadId);
                }

                DownloadBuilder request = MediaUtils.newInfo(
                        currentUrl,
                        cacheDir.getAbsolutePath(),
                        imageId + videoFileSuffix
                );

                request.priority = 3;
                request.readTimeout = 20000;
                request.connectTimeout = 10000;
                request.tag = "VideoDisplayActivity";

                DownloadRequest downloadTask = request.build();

                downloadTask.startOrResumeListener = new DownloadFailListener(this);
                downloadTask.cancelListener = new DownloadListener(this);
                downloadTask.pauseListener = new DownloadHelper(this);
                downloadTask.progressListener = new ProgressCallback(this, 24);

                // cacheDownloadId is kept apart from downloadId, so the preview and save downloads
                // are tracked separately.
                cacheDownloadId = downloadTask.start(new DownloadFailListener(this));
                return;
            }

            // A preview download in state 3 is resumed before giving up.
            if (MediaUtils.getState(downloadId) == 3) {
                MediaUtils.startTask(downloadId);
            }
            MediaUtils.removeById(cacheDownloadId);
            showErrorDialog(true, false);
            return;
        }

        applyVideoAndShowAd(false);
    }

    public final void updateAdOffset(boolean success) {
        SharedPreferences prefs = this.prefs;
        // On success the ioffset counter is reset and the next ad time is stored. The interval is
        // a random value from imindelay up to imaxdelay - 1 (15 to 44 by default), added with k().
        // "ldtimedatel" gets 75 percent of it, e.g. 40 gives 30.
        if (success) {
            prefs.edit().putFloat("ioffset", 0.0f).apply();

            Random random = new Random();

            int maxDelay = this.prefs.getInt("imaxdelay", 45);
            int minDelay = this.prefs.getInt("imindelay", 15);
            int delayRange = maxDelay - minDelay;

            // nextInt throws IllegalArgumentException unless imaxdelay is greater than imindelay.
            int randomOffset = random.nextInt(delayRange);

            int storedMinDelay = this.prefs.getInt("imindelay", 15);
            int finalInterval = storedMinDelay + randomOffset;

            SharedPreferences.Editor editor = this.prefs.edit();

            DateTime futureTime = DateTime.d(DateTimeZone.e()).k(finalInterval);

            DateFormatter formatter = DateFormats.ISO;
            String formattedTime = formatter.format(futureTime);
            editor.putString("ldtimedate", formattedTime).apply();

            int reducedInterval = (int) (finalInterval * 0.75);

            DateTime reducedFutureTime = DateTime.d(DateTimeZone.e()).k(reducedInterval);
            String formattedReducedTime = formatter.format(reducedFutureTime);

            this.prefs.edit().putString("ldtimedatel", formattedReducedTime).apply();
            return;
        }
        // On failure the counter only grows by 1.
        float currentOffset = this.prefs.getFloat("ioffset", 2.0f);
        prefs.edit().putFloat("ioffset", currentOffset + 1.0f).apply();
    }

    public final void playDownloadedVideo() {
        // Plays the local copy for imageId from videoCacheDir, which must be non-null. A ".file"
        // copy is encoded and is decoded into caches/p/r under the cache dir before playing;
        // otherwise the plain file plays directly. Anything missing or failing counts as one retry
        // and goes back to downloadPreviewVideo, whose retryCount picks the next host.
        File cacheFile = new File(videoCacheDir.getAbsolutePath(),
                FileNames.sanitize(imageId) + ".file");

        File videoFile;
        if (cacheFile.exists()) {
            // Encrypted copy: decode it into the temporary cache first
            AssetPair signatures = AssetCopier.getKeyPair(
                    getApplicationContext(),
                    imageId);

            StringBuilder builder = new StringBuilder();
            builder.append(getCacheDir().getAbsolutePath());
            builder.append(File.separator);
            builder.append("caches");
            builder.append(File.separator);
            builder.append(cacheDirSuffix.toString());

            File signatureDir = new File(builder.toString());
            if (!signatureDir.exists()) {
                signatureDir.mkdirs();
            }

            try {
                if (!new File(signatureDir, FileNames.sanitize(imageId)).exists()) {
                    String key = (String) signatures.key;
                    String iv = (String) signatures.iv;

                    File sourceFile = new File(videoCacheDir,
                            FileNames.sanitize(imageId) + ".file");

                    FileInputStream sourceStream = new FileInputStream(sourceFile);

                    File destFile = new File(signatureDir,
                            FileNames.sanitize(imageId) + videoFileSuffix);

                    AssetCopier.decrypt(key, iv, sourceStream, new FileOutputStream(destFile));
                }
            } catch (Exception ignored) {
                retryCount++;

                downloadPreviewVideo();
                return;
            }

            videoFile = new File(signatureDir,
                    FileNames.sanitize(imageId) + videoFileSuffix);
            currentVideoFile = videoFile;

        } else {
            videoFile = new File(videoCacheDir,
                    FileNames.sanitize(imageId) + videoFileSuffix);
            currentVideoFile = videoFile;
        }

        if (videoFile.exists()) {
            ((LinearLayout) findViewById(R.id.layoutPreviewLoader)).setVisibility(View.GONE);

            // A fresh PlayerListener is created before each startPlayback, and releasePlayer
            // relies on it being set.
            mediaSource = new PlayerListener(this);
            startPlayback(currentVideoFile);
            return;
        }
        // With no playable file, the download is retried from the next host.
        retryCount++;
        downloadPreviewVideo();
    }

    public final boolean isAdAvailable() {
        // True when the wallpaper has unlocks left, is stored in the database under its id, or is
        // unlocked. Callers skip interstitials when it is true. Creates the view model lazily with
        // the same key as onCreate.
        SettingsViewModel vm = adViewModel;
        if (vm == null) {
            ViewModelStore store = getViewModelStore();
            ViewModelFactory factory = ListUtils.defaultFactory(this);
            CreationExtras extras = ListUtils.defaultExtras(this);

            store.getClass();
            factory.getClass();
            extras.getClass();

            ViewModelProvider viewModelProvider =
                    new ViewModelProvider(store, factory, extras);

            ModelClassRef modelClass = ClassRefs.of(SettingsViewModel.class);
            String className = modelClass.qualifiedName();

            if (className == null) {
                Checks.fail(
                        "Local and anonymous classes can not be ViewModels"
                );
                return false;
            }
            vm = (SettingsViewModel) viewModelProvider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            adViewModel = vm;
        }

        if (vm.getUnlockCount(imageId) <= 0) {
            SettingsViewModel currentVm = adViewModel;
            String imageIdKey = imageId;

            String storedImageId = (String) RepositoryFlow.runQuery(
                    (WallpaperDatabase) ((GalleryDao) currentVm.repository.dao).database,
                    true,
                    false,
                    new DatabaseQueryFunction2(imageIdKey, 10)
            );

            if ((storedImageId == null || !storedImageId.equals(imageId)) &&
                    !adViewModel.isUnlocked(imageId)) {
                return false;
            }
        }

        return true;
    }

    public final void showErrorDialog(boolean statusCode, boolean requestResult) {
        // One dialog serves both outcomes: statusCode true is the error with "Retry", and false is
        // success with "Settings".
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        FullScreenDialog dialog = new FullScreenDialog(
                this,
                R.style.CustomAlertDialogTheme
        );

        try {
            Window dialogWindow = dialog.getWindow();
            Objects.requireNonNull(dialogWindow);
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
            ignored.getMessage();
        }

        dialog.setContentView(
                getLayoutInflater().inflate(R.layout.layout_dialog_error, null)
        );

        if (Build.VERSION.SDK_INT >= 35) {
            AppUtils.setStatusBarDefault(dialog);
        }

        dialog.setOnDismissListener(
                new ActivityWrapper(this, statusCode)
        );

        TextView statusTitle = (TextView) dialog.findViewById(R.id.statusTitle);
        ImageView statusImage = (ImageView) dialog.findViewById(R.id.statusImage);
        TextView statusMessage = (TextView) dialog.findViewById(R.id.statusMessage);
        TextView primaryButton = (TextView) dialog.findViewById(2131361929);
        TextView proButton = (TextView) dialog.findViewById(R.id.goProButton);
        TextView openHomeScreen = (TextView) dialog.findViewById(R.id.home_screen);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.cancelButton);

        if (AppUtils.isSetupDone(prefs)) {
            proButton.setVisibility(View.GONE);
        } else {
            // The pro button appears only on success before setup. The cancel button appears only
            // on success.
            proButton.setVisibility(statusCode ? View.GONE : View.VISIBLE);
        }

        cancelButton.setVisibility(statusCode ? View.GONE : View.VISIBLE);

        proButton.setOnClickListener(new ActivityTask(this, dialog, 0));
        dialog.findViewById(R.id.backBtn)
                .setOnClickListener(new DialogClickListener(dialog, 10));

        cancelButton.setOnClickListener(
                new ActivityTask(this, dialog, 1));
        primaryButton.setOnClickListener(
                new PreviewDialogClickListener(this, dialog, statusCode));
        primaryButton.setText(statusCode ? "Retry" : "Settings");

        String titleText = statusCode ? "Error" :
                (prefs.getBoolean("AUTOLIVECHANGERENABLED", false) ? "Successfully Added" : "Successfully Applied");
        statusTitle.setText(titleText);

        // Shows the error text, or a success text chosen by the changer setting, both changer
        // flags and setup. requestResult picks between two texts only when the changer, both flags
        // and setup all hold.
        int messageRes;
        if (statusCode) {
            messageRes = 2131951816;
        } else if (prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            if (prefs.getBoolean(PrefKeys.CHANGER_FLAG_PRIMARY, false) && prefs.getBoolean(PrefKeys.CHANGER_FLAG_SECONDARY, false) &&
                    AppUtils.isSetupDone(prefs)) {
                messageRes = requestResult ? 2131951814 : 2131951813;
            } else {
                messageRes = 2131951812;
            }
        } else {
            messageRes = 2131951815;
        }

        statusMessage.setText(getString(messageRes));

        statusImage.setImageResource(statusCode ? R.drawable.error_ico : R.drawable.success_ico);

        // The home screen button stays visible only on success with the changer on, when the two
        // flags and setup do not all hold.
        if (statusCode || !prefs.getBoolean("AUTOLIVECHANGERENABLED", false)
                || prefs.getBoolean(PrefKeys.CHANGER_FLAG_PRIMARY, false) && prefs.getBoolean(PrefKeys.CHANGER_FLAG_SECONDARY, false)
                && AppUtils.isSetupDone(prefs)) {
            openHomeScreen.setVisibility(View.GONE);
        }

        // A plain apply without the changer also selects the wallpaper in the file list.
        if (!statusCode && !prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            LiveWallpaperFiles.selectWallpaper(this, prefs, imageId, false);
        }

        openHomeScreen.setOnClickListener(
                new ActivityTask(this, dialog, 2));

        runOnUiThread(new DialogShowRunnable(dialog, 9));
    }
}
