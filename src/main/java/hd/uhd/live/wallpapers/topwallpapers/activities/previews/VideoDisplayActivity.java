package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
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

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatter;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.ActionDispatcher;
import unnamed.ActivityDismissListener;
import unnamed.ActivityTask;
import unnamed.ActivityUtils;
import unnamed.ActivityWrapper;
import unnamed.AlertShowRunnable;
import unnamed.AppUtils;
import unnamed.Assertions;
import unnamed.AssetCopier;
import unnamed.Checks;
import unnamed.DaoAction;
import unnamed.Database2;
import unnamed.DatabaseQueryFunction2;
import unnamed.DateFormats;
import unnamed.DelayedRunnable;
import unnamed.DialogClickListener;
import unnamed.DialogShowListenerHolder;
import unnamed.DialogShowRunnable;
import unnamed.DownloadBuilder;
import unnamed.DownloadFailListener;
import unnamed.DownloadHelper;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.FavoriteRequest;
import unnamed.FileNames;
import unnamed.GalleryDao;
import unnamed.IntentExtras;
import unnamed.InterstitialAdCallback;
import unnamed.InterstitialCallback;
import unnamed.LiveWallpaperFiles;
import unnamed.LogUtils;
import unnamed.PlayerListener;
import unnamed.PrefKeys;
import unnamed.PreviewDialogClickListener;
import unnamed.ProAdCallback;
import unnamed.ProUpsellDialog;
import unnamed.ProgressCallback;
import unnamed.SettingsViewModel;
import unnamed.ShowDialogListener;
import unnamed.TextKey;
import unnamed.VideoDisplayClickHandler;
import unnamed.WindowStyleRunnable;
import unnamed.ViewRunnable;
import unnamed.WindowLayoutHelper;

/**
 * Full screen video preview for a live wallpaper.
 */
public class VideoDisplayActivity extends AppCompatActivity implements
        TextureView.SurfaceTextureListener, Player.Listener {
    /**
     * Appended to imageId to form both the plain local video file name and the remote file name;
     * the sibling name ending in ".file" marks the encrypted copy.
     */
    public static final String videoFileSuffix = AppUtils.intsToString(new int[]{368, 872, 896, 416});
    /**
     * Also used as the Volley tag on every FavoriteRequest, so finish can drop any still-queued
     * request with cancelAll(TAG).
     */
    public static final String TAG = "VideoDisplayActivity";

    public ImageView favoriteIcon;
    public ImageView shareButton;
    /**
     * Volley queue taken from AppLoader; onCreate and handleDownloadClick add FavoriteRequest
     * objects to it.
     */
    public RequestQueue analytics;
    /**
     * Private directory returned by getDir for the files folder's name; saved videos live under
     * caches/f/v inside it.
     */
    public File filesRootDir;
    public File cacheRootDir;
    /**
     * Directory that playback and preview downloads use. It starts as cacheDir/caches and is
     * switched to the saved f/v folder whenever a copy of this id exists there.
     */
    public File videoCacheDir;
    public SettingsViewModel adViewModel;
    public LinearLayout loadingLayout;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Wraps the TextureView's SurfaceTexture. It is replaced in onSurfaceTextureAvailable and
     * released and nulled in onSurfaceTextureDestroyed and finish.
     */
    public Surface surface;
    public TextureView textureView;
    public Dialog downloadDialog;
    public TextView displayText;
    public TextView primaryButton;
    public TextView secondaryButton;
    /**
     * Plain file last chosen for playback: either the decrypted temporary copy or the downloaded
     * plain file. startPlayback replays it when the surface arrives late.
     */
    public File currentVideoFile;
    /**
     * URL of the download attempt in progress; rewritten by downloadPreviewVideo and
     * fetchVideoFile from the current attempt counter.
     */
    public String currentUrl;
    public ExoPlayer player;
    /**
     * Created by playDownloadedVideo just before startPlayback. releasePlayer calls getClass on
     * it, so it must be non-null whenever player is non-null.
     */
    public PlayerListener mediaSource;
    public ImageView badgeView;
    public ImageView likeButton;
    public ImageView thumbnailView;
    public AppCompatTextView actionButton;
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Id of the download that fills the saved f/v folder (apply path), as returned by
     * DownloadRequest.start.
     */
    public int cacheDownloadId;
    /**
     * Id of the preview download into videoCacheDir; onResume, onPause and prepareVideo query its
     * state through Assertions.getState.
     */
    public int downloadId;
    public ProgressBar loadingBar;
    public SharedPreferences prefs;
    public AppLoader appLoader;

    /**
     * Key for file names, remote URLs, view model lookups and FavoriteRequest. Replaced by the
     * IMAGEID extra.
     */
    public String imageId = "";
    /**
     * Read from the "av" extra. 2 locks the video behind the Unlock button and FLAG_SECURE, 1
     * enables reward-style ad loading and the badge, and 0 is used when the id already appears in
     * LiveWallpaperFiles.files.
     */
    public int mode = 0;
    /**
     * Selects the preview download URL (0 to 3). At 4 or more, downloadPreviewVideo shows the
     * retry layout instead of starting a download.
     */
    public int retryCount = 0;
    /**
     * Same role as retryCount but for the apply-path download. handleDownloadClick resets it to 0
     * and saveWallpaperSettings increments it before each refetch.
     */
    public int downloadAttempts = 0;
    /**
     * Read only by updateAdButton, where both counters at 1 or below keep the dialog button in the
     * "Ad Loading" state.
     */
    public int adLoadAttempts = 0;
    public int adRetryCount = 0;
    /**
     * Raw list filled from the VIDEOFAVORITESLIST2 string set in onCreate; membership of imageId
     * decides the filled favorite icon.
     */
    public final ArrayList favoritesList = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Removed from mainHandler in finish together with every other message on that handler.
     */
    public final DelayedRunnable mainHandlerTask = new DelayedRunnable(this, 2);
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 3000 ms ahead by maybeShowAd when no interstitial may load yet; finish removes it so
     * it cannot run after the activity is gone.
     */
    public final DelayedRunnable retryTask = new DelayedRunnable(this, 4);
    /**
     * Holds the callback last handed to appLoader.showInterstitial; finish clears it.
     */
    public LevelPlayInterstitialAdListener pendingAdListener = null;
    public VideoDisplayActivity currentActivity = null;
    public boolean isLandscape = false;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED. It is passed to AppUtils.setLiveWallpaper.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(this, 23));
    public View pendingView = null;
    // Sub path of the cache dir that holds decoded videos
    public final StringBuilder cacheDirSuffix = new StringBuilder("p" + File.separator + "r" + File.separator);
    /**
     * Set when startPlayback finds no valid surface. onSurfaceTextureAvailable consumes it by
     * replaying currentVideoFile and resetting it to false.
     */
    public boolean pendingPlayback = false;

    // --- Core Lifecycle Methods ---

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is resolved by name before super.onCreate so it applies to the inflated views.
        // If the lookup throws, the base live wallpaper theme is used instead.
        Database2 hvModule = new Database2(this, 8);
        try {
            int styleResId = getResources().getIdentifier(hvModule.getThemeName(),
                    "style", getPackageName());
            setTheme(styleResId);
        } catch (Exception e) {
            setTheme(R.style.Base_Theme_LiveWallpaper);
        }

        Bundle bundle = getIntent().getExtras();

        // Landscape is requested only when the "tl" extra is true and AppUtils.isVersionSupported
        // agrees; every other case, including a null bundle, forces portrait. isLandscape later
        // changes the top bar height.
        if (bundle != null && bundle.getBoolean("tl") && AppUtils.isVersionSupported()) {
            if (bundle.getBoolean("tl")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // Status and navigation bars are both made transparent and content is drawn behind them;
        // applyFullscreenWindow then adjusts the bar behavior.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_live);
        currentActivity = this;

        applyFullscreenWindow();
        appLoader = (AppLoader) getApplication();

        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);

        // Each opening of this screen bumps the "ioffset" counter by one. With nothing stored, the
        // default 2.0 gives 3.0 after the first open. updateAdOffset(true) later resets it to 0.
        prefs = getSharedPreferences(getString(R.string.token2), 0);
        float currentCount = prefs.getFloat("ioffset", 2.0f);
        prefs.edit().putFloat("ioffset", currentCount + 1.0f).apply();

        // The ViewModel is obtained the way ViewModelProvider.get(Class) does it, using the
        // default key prefix plus the qualified class name. The getClass calls only fail fast with
        // a NullPointerException if any argument is null.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        store.getClass();
        factory.getClass();
        creationExtras.getClass();
        ViewModelProvider provider = new ViewModelProvider(store, factory, creationExtras);
        KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
        String className = modelClass.getQualifiedName();
        // A null qualified name stops onCreate right here: the layout is set but no views are
        // wired and no playback starts.
        if (className == null) {
            Checks.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        adViewModel = (SettingsViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        textureView = (TextureView) findViewById(R.id.playerView);
        // This activity receives the surface lifecycle callbacks, which create and release the
        // Surface the player draws into.
        textureView.setSurfaceTextureListener(this);

        actionButton = (AppCompatTextView) findViewById(R.id.downloadBtn);
        badgeView = (ImageView) findViewById(R.id.badge_icon);
        badgeView.setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        Bundle extras = getIntent().getExtras();
        String videoFileSuffix = VideoDisplayActivity.videoFileSuffix;
        if (extras != null) {
            // A missing IMAGEID or missing extras leads to finish in the else branches below.
            imageId = extras.getString("IMAGEID");
            if (imageId != null) {
                mode = extras.getInt("av");

                // FLAG_SECURE blocks screenshots and keeps the window content out of screen
                // recordings and the recents thumbnail while a locked video is previewed.
                if (mode == 2) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                    );
                }

                // Linear scan of the live wallpaper file list. If any file's base name equals
                // imageId, mode becomes 0, so the later Unlock, ad and pro checks follow the mode
                // 0 path. FLAG_SECURE set above stays on.
                String currentId = imageId;
                ArrayList files = LiveWallpaperFiles.files;
                int fileCount = files.size();
                int index = 0;
                while (index < fileCount) {
                    File file = (File) files.get(index);
                    index++;
                    if (file != null && FileNames.baseName(file.getName()).equals(currentId)) {
                        mode = 0;
                        break;
                    }
                }

                // Before setup, mode 2 opens the pro screen whenever the hours between the
                // stored prompt time and now is positive. The fallback date lies in the past, so
                // the first check passes. A new prompt time is stored right after.
                if (mode == 2 && !AppUtils.isSetupDone(prefs)) {
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    String promptKey = PrefKeys.PRO_PROMPT_TIME;
                    DateTime savedTime = formatter.parseDateTime(prefs.getString(promptKey, "1990-10-10T18:20:55.445Z"));

                    DateTime now = new DateTime();
                    Duration duration = new Duration(savedTime, now);

                    // Negative durations count as zero hours. Because the new prompt time is
                    // stored 4 hours ahead, getStandardHours only turns positive once at least 5
                    // hours have passed since the prompt.
                    if ((duration.getStandardHours() > 0L ? (int) duration.getStandardHours() : 0) > 0) {
                        Context appContext = getApplicationContext();
                        Intent freeIntent = new Intent(appContext, InAppProActivity.class);
                        // The extra is keyed by the IntentExtras simple class name with the value
                        // -1; REORDER_TO_FRONT reuses an existing InAppProActivity instance if one
                        // is in the task.
                        freeIntent.putExtra(IntentExtras.class.getSimpleName(), -1);
                        freeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(freeIntent);

                        prefs.edit().putString(promptKey, formatter.print(new DateTime().plusHours(4))).apply();
                    }
                }

                AppLoader app = appLoader;
                if (app == null) {
                    app = (AppLoader) getApplication();
                    appLoader = app;
                }
                // Routes the application's interstitial events to this activity; finish sets the
                // listener back to null.
                app.setAdListener(new InterstitialCallback(this));

                // The remote thumbnail for imageId fills thumbnailView at low priority while the
                // video is fetched. It bypasses the memory cache but may come from Glide's disk
                // cache.
                thumbnailView = (ImageView) findViewById(R.id.previewThumbnail);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getApplicationContext())
                        .load("https://www.media-one.example/livewallpapers/live_thumb/".concat(imageId).concat(".jpg"))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).optionalCenterCrop()).priority(Priority.LOW)).centerCrop())
                        .skipMemoryCache(true)).fitCenter()).dontAnimate()).into(thumbnailView);

                loadingLayout = (LinearLayout) findViewById(R.id.progressLayout);
                loadingLayout.setVisibility(View.GONE);

                String folderName = getFilesDir().getName();
                // getDir creates or opens a private folder named "app_" plus the given name inside
                // the app's data directory.
                filesRootDir = getDir(folderName, Context.MODE_PRIVATE);

                cacheRootDir = new File(filesRootDir.getAbsolutePath() + File.separator + "caches");
                if (!cacheRootDir.exists()) cacheRootDir.mkdirs();

                videoCacheDir = new File(getCacheDir().getAbsolutePath() +
                        File.separator + "caches");
                if (!videoCacheDir.exists()) videoCacheDir.mkdirs();

                // If a saved encrypted or plain copy already exists in f/v, playback reads from
                // there instead of the cache folder, and no download is needed.
                File savedVideoDir = new File(cacheRootDir,
                        LogUtils.joinPath("f", File.separator, "v", File.separator));
                if (new File(savedVideoDir, imageId + ".file").exists() ||
                        new File(savedVideoDir, imageId + videoFileSuffix).exists()) {
                    videoCacheDir = new File(savedVideoDir.getAbsolutePath());
                }

                Base64.encodeToString(imageId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).trim().getClass();

                likeButton = (ImageView) findViewById(R.id.liveBtn);
                // The number passed to VideoDisplayClickHandler selects which action the handler
                // runs; the same class serves every button on this screen.
                likeButton.setOnClickListener(new VideoDisplayClickHandler(this, 6));
                likeButton.setVisibility(View.VISIBLE);

                shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout);
                shimmerLayout.startShimmer();

                // Called before the click handler is attached so the action button shows "Unlock"
                // or "Set" to match mode from the first frame.
                updateUnlockButton();

                actionButton.setOnClickListener(new VideoDisplayClickHandler(this, 7));

                favoriteIcon = (ImageView) findViewById(R.id.likeBtn);
                // A null set, meaning no favorites stored, leaves favoritesList empty and the
                // outline icon in place.
                Set<String> favoriteSet = prefs.getStringSet("VIDEOFAVORITESLIST2", null);

                ArrayList favorites = favoritesList;
                if (favoriteSet != null) favorites.addAll(favoriteSet);

                if (favorites.contains(String.valueOf(imageId))) {
                    favoriteIcon.setImageResource(R.drawable.ic_button_favorite_button_filled);
                }

                favoriteIcon.setOnClickListener(new VideoDisplayClickHandler(this, 8));
                ((ImageView) findViewById(R.id.downloads_layout)).setOnClickListener(new VideoDisplayClickHandler(this, 0));

                shareButton = (ImageView) findViewById(R.id.share_icon);
                shareButton.setOnClickListener(new VideoDisplayClickHandler(this, 1));

                analytics = AppLoader.getInstance().getRepository();

                // May show the badge and refresh the dialog button if an interstitial is already
                // loaded when the screen opens.
                refreshAdState();
                if (isLandscape) {
                    View topView = findViewById(R.id.persistentContainer);
                    ViewGroup.LayoutParams params = topView.getLayoutParams();
                    // The top container gets a fixed 80 dp height in landscape; at a density of
                    // 2.75 that is Math.round(220.0) = 220 pixels.
                    params.height = Math.round(80.0F * getResources().getDisplayMetrics().density);
                    topView.setLayoutParams(params);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        // Same URL as attempt 0 in downloadPreviewVideo, so currentUrl is valid even when a cached
        // copy is played without downloading.
        String videoUrl = "https://www.media-one.example/livewallpapers_n/720p/v2/" + imageId + videoFileSuffix;
        currentUrl = videoUrl;

        int screenOrientation = getResources().getConfiguration().orientation;
        // With a cached copy present, playback starts now, except when the activity was launched
        // with extras, the current configuration is landscape and "tl" is false. In that case it
        // is deferred 750 ms through DelayedRunnable(6).
        if (videoCacheDir != null && (new File(videoCacheDir.getAbsolutePath(), FileNames.baseName(imageId) + ".file").exists() || new File(videoCacheDir.getAbsolutePath(), FileNames.baseName(imageId) + videoFileSuffix).exists())) {
            if (bundle == null || screenOrientation != Configuration.ORIENTATION_LANDSCAPE || bundle.getBoolean("tl")) {
                playDownloadedVideo();
            } else {
                new Handler().postDelayed(new DelayedRunnable(this, 6), 750L);
            }
        } else {
            downloadPreviewVideo();
        }

        appLoader.connectBilling(this);
        // The nested check repeats the outer one. In this branch ads are initialised once (unless
        // useInterstitial is set), mode 1 preloads an interstitial, and maybeShowAd either loads
        // one or schedules retryTask.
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

        // One uncached FavoriteRequest with code 2 is queued on every open; the TAG lets finish
        // cancel it if it has not gone out yet.
        Request request = new FavoriteRequest(imageId, 2);
        request.setShouldCache(false);
        request.setTag(TAG);
        analytics.add(request);

        if (prefs != null) {
            // The share button is hidden whenever AppUtils.isSetupDone reports true and shown
            // otherwise; a null prefs leaves its layout visibility unchanged.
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

        if (bundle != null) {
            boolean isShown = bundle.getBoolean("ISHOWED");
            // The ISHOWED extra is passed to shouldPromptReview; a true result opens the "Remove
            // Ads?" variant of the pro dialog.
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
            // nextInt(100) + 1 yields 1 to 100, so a bfreq of 10 (the default) passes this first
            // test in 10 of 100 presses. The remaining checks must all hold as well before an
            // interstitial with callback 3 is shown instead of leaving at once.
            if (new Random().nextInt(100) + 1 <= prefs.getInt("bfreq", 10) && mode == 0
                    && ActivityUtils.canShowAds(getApplicationContext(), this.prefs) && !isAdAvailable()
                    && AppUtils.shouldShowInterstitial(this.prefs, false, true)
                    && (loader = appLoader) != null && loader.isInterstitialReady() && !AppUtils.isSetupDone(this.prefs)) {
                InterstitialAdCallback callback = new InterstitialAdCallback(this, 3);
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
        // super is still called after the home press is handled here, so its return value decides
        // what is reported to the framework.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        AppLoader loader = appLoader;
        if (loader != null) {
            // Marks this activity as current in AppLoader each time it comes to the foreground.
            loader.setCurrentActivity(this);
        }
        // The icon depends only on whether the stored playback speed for this id is exactly 1.0;
        // any other speed selects the other drawable.
        likeButton.setImageResource(adViewModel.getScaleFor(imageId) == 1.0F ? 2131231037 : 2131231038);
        if (videoCacheDir != null && (new File(videoCacheDir, FileNames.baseName(imageId) + ".file").exists()
                || new File(videoCacheDir, FileNames.baseName(imageId) + videoFileSuffix).exists())) {
            ExoPlayer activePlayer = player;
            // onPause always releases the player, so after a pause this branch rebuilds it from
            // the cached file.
            if (activePlayer == null) {
                playDownloadedVideo();
            } else {
                // Already playing: nothing to resume
                boolean isPlaying = false;
                // 3 is Player.STATE_READY and suppression reason 0 means none, so isPlaying
                // matches ExoPlayer's own isPlaying rule.
                if (activePlayer.getPlaybackState() == 3 && activePlayer.getPlayWhenReady()) {
                    isPlaying = activePlayer.getPlaybackSuppressionReason() == 0;
                }
                if (!isPlaying) {
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    player.setPlayWhenReady(true);
                }
            }
        } else {
            downloadPreviewVideo();
        }
        // Preview download recovery: state 3 is resumed through startTask. State 5 resets
        // retryCount and restarts from the first URL, so a failure while the activity was in the
        // background gets four fresh attempts.
        int state = Assertions.getState(downloadId);
        int id = downloadId;
        if (state == 3) {
            Assertions.startTask(id);
        } else if (Assertions.getState(id) == 5) {
            retryCount = 0;
            downloadPreviewVideo();
        }
        // super.onResume runs last, after the player and download have been restored.
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Bar settings are reapplied each time focus returns to this window.
            applyFullscreenWindow();
        }
    }

    @Override
    public final void finish() {
        // The player is released before the Surface below, so the decoder stops drawing before its
        // output surface is gone.
        releasePlayer();
        // Both the preview and the apply-path downloads are removed, then any remaining task is
        // removed through Assertions.removeAll.
        Assertions.removeById(downloadId);
        Assertions.removeById(cacheDownloadId);
        Assertions.removeAll();
        RequestQueue queue = analytics;
        if (queue != null) {
            queue.cancelAll(TAG);
        }
        Handler handler = retryHandler;
        if (handler != null) {
            handler.removeCallbacks(retryTask);
            // removeCallbacksAndMessages(null) also drops any other runnable posted to this
            // handler.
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
        // The lock dialog is dismissed here so no dialog window outlives the activity.
        Dialog dialog = downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            downloadDialog.dismiss();
        }
        pendingAdListener = null;
        currentActivity = null;
        AppLoader loader = appLoader;
        // The application keeps no reference back to this activity through the ad listener once it
        // closes.
        if (loader != null) {
            loader.setAdListener(null);
            appLoader = null;
        }
        ShimmerFrameLayout layout = shimmerLayout;
        if (layout != null) {
            layout.stopShimmer();
            shimmerLayout = null;
        }
        String separator = File.separator;
        // The folder is created if needed and then deleted recursively. This removes every
        // decrypted copy written by playDownloadedVideo, so plain copies of encrypted videos do
        // not remain in the cache.
        File cacheDir = new File(getCacheDir().getAbsolutePath() + separator + "caches");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File decodedDir = new File(cacheDir, LogUtils.joinPath("p", separator, "r", separator));
        if (!decodedDir.exists()) {
            decodedDir.mkdirs();
        }
        if (decodedDir.exists()) {
            AppUtils.deleteRecursively(decodedDir);
        }
        pendingView = null;
        // super.finish is called last, after all tasks, handlers and files are cleaned up.
        super.finish();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A previous Surface from an older texture is released before the new one is wrapped.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        // An existing player is pointed at the new Surface at once, which covers the texture being
        // recreated while the player stays alive.
        if (player != null) {
            player.setVideoSurface(surface);
        }
        // Completes a startPlayback call that arrived before the surface existed, using the file
        // stored at that time.
        if (pendingPlayback) {
            startPlayback(currentVideoFile);
            pendingPlayback = false;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) { }

    /**
     * Detaches and releases the Surface. Returning true lets TextureView release the
     * SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.clearVideoSurface();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) { }

    // Scales the texture so the video covers the whole screen
    @Override
    public final void onVideoSizeChanged(VideoSize videoDimensions) {
        // getRealSize includes the system bar areas, which matches the edge-to-edge layout.
        // Resources.getSystem metrics are the fallback when no WindowManager is returned.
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
        // Example: screen 1080x2400 and video 720x1280 give scaleX 1.5 and scaleY 1.875. The
        // larger value 1.875 wins, so the matrix scales x by 1.25 and y by 1.0 about the screen
        // centre, and the sides of the video are cropped.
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
        Surface currentSurface = surface;
        // A missing or invalid Surface sends control to the else branch, which defers playback
        // instead of building a player with nothing to draw on.
        if (currentSurface != null && currentSurface.isValid()) {
            // The player is built once and reused until releasePlayer sets it to null.
            if (player == null) {
                ExoPlayer videoPlayer = new ExoPlayer.Builder(this).build();
                player = videoPlayer;
                Surface outputSurface = surface;
                videoPlayer.setVideoSurface(outputSurface);

                videoPlayer.addListener(this);

                // Removing before adding keeps the PlayerListener registered only once, even if it
                // was already attached.
                PlayerListener pendingVideo = mediaSource;
                if (pendingVideo != null) {
                    player.removeListener(pendingVideo);
                    player.addListener(pendingVideo);
                }
            }

            player.setPlayWhenReady(true);

            // Repeat the single video
            // Only a real change of mode messages the internal player (11) and notifies listeners
            // (event 8). Calling this on a player that already loops does nothing here.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);

            // Previews are muted
            // The renderer and listeners are told only when the volume actually changes.
            player.setVolume(0.0F);

            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

            // Playback speed comes from the value stored in the view model for this id, the same
            // value onResume uses to pick the speed icon.
            player.setPlaybackParameters(new PlaybackParameters(adViewModel.getScaleFor(imageId)));

            // Build a media item for the local file and set it as the only playlist entry
            String videoPath = videoFile.getAbsolutePath();
            Uri localUri;
            if (videoPath == null) {
                localUri = null;
            } else {
                // A plain absolute path has no URI scheme, and ExoPlayer's default data source
                // reads scheme-less URIs as local files.
                localUri = Uri.parse(videoPath);
            }

            player.setMediaItem(MediaItem.fromUri(localUri));

            // Prepare the player
            // Audio focus decides whether playback may actually run, while playWhenReady stays as
            // requested.
            // Prepare is sent only from idle. The error is cleared, the state becomes 4 for an
            // empty timeline and 2 otherwise, and message 0 starts preparation.
            player.prepare();
        } else {
            // No player is built here. If the old Surface is merely invalid, it is replaced from
            // the texture's current SurfaceTexture; if it is null, onSurfaceTextureAvailable will
            // create it.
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
        // Shows the preview loader and hides the retry layout; the roles flip at the end if no
        // attempts remain.
        View layout = (LinearLayout) findViewById(R.id.layoutPreviewLoader);
        layout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);

        // The retry layout's click handler is set before any download starts, so it is ready once
        // retries run out.
        loadingLayout.setOnClickListener(new VideoDisplayClickHandler(this, 5));

        if (retryCount < 4) {
            String videoFileSuffix = VideoDisplayActivity.videoFileSuffix;
            // Attempt index maps to one of four URLs for the same file, alternating between two
            // hosts and their "www" forms. For example, retryCount 2 uses the third form, after a
            // decrypt failure or a missing file has bumped it twice.
            switch (retryCount) {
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
            // Any earlier preview download still in state 1, 2, 3 or 7 is removed first, so only
            // one preview download for this screen is tracked under downloadId.
            if (Assertions.getState(downloadId) == 2 ||
                    Assertions.getState(downloadId) == 1 ||
                    Assertions.getState(downloadId) == 3 ||
                    Assertions.getState(downloadId) == 7) {
                Assertions.removeById(downloadId);
            }
            if (!videoCacheDir.exists()) videoCacheDir.mkdirs();
            // The download writes the plain name into videoCacheDir, the same folder and name that
            // playDownloadedVideo checks when no ".file" copy exists.
            DownloadBuilder request = Assertions.newInfo(
                    currentUrl,
                    videoCacheDir.getAbsolutePath(),
                    FileNames.baseName(imageId) + videoFileSuffix
            );
            // Priority 3, a 20 s read timeout and a 10 s connect timeout; the tag groups these
            // tasks under this screen's name.
            request.priority = 3;
            request.readTimeout = 20000;
            request.connectTimeout = 10000;
            request.tag = "VideoDisplayActivity";
            DownloadRequest r1 = request.build();
            r1.progressListener = new DownloadListener(this);
            // DownloadHelper receives the result of the start call; its id replaces downloadId for
            // later state checks.
            downloadId = r1.start(new DownloadHelper(this));
            return;
        }
        // Reached when retryCount is 4 or more: the loader is hidden and the retry layout is shown
        // instead of starting a fifth attempt.
        layout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        try {
            // The player is released on every pause; onResume rebuilds it from the cached copy.
            releasePlayer();
            // With the preview download in state 2, the current playback file is deleted and the
            // download removed, so onResume starts a fresh one.
            if (Assertions.getState(downloadId) == 2) {
                File videoFile = currentVideoFile;
                if (videoFile != null) {
                    videoFile.delete();
                }
                Assertions.removeById(downloadId);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {}
        super.onPause();
    }

    public final void saveWallpaperSettings() {
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        File videoFile = new File(cacheDir, imageId + ".file");

        // Neither saved copy exists yet, so the video is fetched again. Since the counter is
        // incremented first, the first refetch uses URL index 1. After four refetches the error
        // dialog with "Retry" appears.
        if (!videoFile.exists() &&
                !(new File(cacheDir, imageId + videoFileSuffix)).exists()) {
            if (downloadAttempts < 4) {
                downloadAttempts++;
                fetchVideoFile();
            } else {
                showErrorDialog(true, false);
            }
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // VIDEOCHANGED is raised whenever a saved copy exists, before the file name is chosen.
        editor.putBoolean("VIDEOCHANGED", true);
        editor.apply();

        // The specific file name is written only when the auto changer is off or the stored name
        // is still the "final" default. In that case the encrypted ".file" name is preferred over
        // the plain one when both exist.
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

        // If the live wallpaper service is already the active wallpaper, only the success dialog
        // is shown; otherwise the system picker is opened.
        if (AppUtils.isLiveWallpaperSet(this)) {
            showErrorDialog(false, false);
        } else {
            openLiveWallpaperPicker();
        }
    }

    public final void prepareVideo(boolean isRetry) {
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        if (!cacheDir.exists()) cacheDir.mkdirs();

        // The settings are saved before any state check, so they run even on the early return
        // below.
        saveWallpaperSettings();

        // Continues only when the preview download is in state 3, this is a retry, or the retry
        // layout is showing; otherwise nothing further happens.
        if (Assertions.getState(downloadId) != 3 &&
                !isRetry &&
                loadingLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        loadingLayout.setVisibility(View.GONE);

        // videoCacheDir is reset to the cache folder and then switched to f/v when a saved copy
        // exists, the same rule as in onCreate.
        String cachePath = getCacheDir().getAbsolutePath() +
                File.separator + "caches";
        videoCacheDir = new File(cachePath);
        if (!videoCacheDir.exists()) videoCacheDir.mkdirs();

        if ((new File(cacheDir, imageId + ".file")).exists() ||
                (new File(cacheDir, imageId + videoFileSuffix)).exists()) {
            videoCacheDir = new File(cacheDir.getAbsolutePath());
        }

        // A local copy (encrypted or plain) in the chosen folder means the preview download is
        // dropped and the file plays at once. Without one, the paused preview download is resumed.
        if (videoCacheDir != null) {
            if ((new File(videoCacheDir.getAbsolutePath(),
                    FileNames.baseName(imageId) + ".file")).exists()) {
                Assertions.removeById(downloadId);
                playDownloadedVideo();
                return;
            }
            if ((new File(videoCacheDir.getAbsolutePath(),
                    FileNames.baseName(imageId) + videoFileSuffix)).exists()) {
                Assertions.removeById(downloadId);
                playDownloadedVideo();
                return;
            }
        }
        Assertions.startTask(downloadId);
    }

    public final void applyVideoAndShowAd(boolean isNewSetup) {
        // On a new setup the live wallpaper file list is reloaded, and the entry whose base name
        // matches the file current before the reload becomes the current index. Its name is
        // written as the service's file name. The updating flag is raised around the whole step.
        if (isNewSetup) {
            SharedPreferences prefs = this.prefs;
            ArrayList files = LiveWallpaperFiles.files;

            LiveWallpaperFiles.updating = true;

            String currentFileName = LiveWallpaperFiles.specificFileName;
            // An empty list or a stale index throws here, and the previously stored specific file
            // name is kept as the name to look for.
            try {
                currentFileName = FileNames.baseName(
                        ((File) files.get(LiveWallpaperFiles.currentIndex)).getName());
            } catch (Exception ignored) {}

            LiveWallpaperFiles.loadFileList(this,
                    prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false));

            for (int i = 0; i < files.size(); i++) {
                String candidate = FileNames.baseName(
                        ((File) files.get(i)).getAbsolutePath());

                if (candidate.equals(FileNames.baseName(currentFileName))) {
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

        // An interstitial is shown only when ads are allowed, the live wallpaper is not active,
        // mode is 0, isAdAvailable is false, the frequency rule passes, an ad is loaded and setup
        // is not done. Its callback carries isNewSetup, and this method returns so the result
        // dialog is left to that callback.
        if (ActivityUtils.canShowAds(getApplicationContext(), prefs) &&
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

        // No interstitial was shown: another is preloaded, the missed chance is counted by bumping
        // ioffset, and the result dialog is posted to the UI thread.
        if (appLoader != null) {
            appLoader.loadInterstitial(this, false);
        }
        updateAdOffset(false);

        runOnUiThread(new ShowDialogListener(1, this, isNewSetup));
    }

    /**
     * Only loads an interstitial, and only when none is ready yet, the activity is alive, setup is
     * not done, and both the ad permission and reward-ad rules pass; nothing is shown from here.
     */
    public final void showInterstitial(boolean isTriggerAd) {
        if (!isDestroyed() && !isFinishing()) {
            SharedPreferences prefs = this.prefs;
            if (prefs != null && adViewModel != null &&
                    !AppUtils.isSetupDone(prefs) &&
                    ActivityUtils.canShowAds(getApplicationContext(), this.prefs) &&
                    AppUtils.shouldShowRewardAd(this.prefs)) {
                AppLoader loader = appLoader;
                if (loader != null && !loader.isInterstitialReady()) {
                    currentActivity = this;
                    appLoader.loadInterstitial(this, isTriggerAd);
                }
            }
        }
    }

    /**
     * Drives the lock dialog's primary button. primaryButton must already be inflated by
     * handleDownloadClick.
     */
    public final void updateAdButton() {
        if (appLoader == null && !isDestroyed() && !isFinishing()) {
            appLoader = (AppLoader) getApplication();
        }

        AppLoader loader = appLoader;
        // A ready interstitial that passes the reward-ad rule makes the button clickable as "Watch
        // Ad".
        if (loader != null && loader.isInterstitialReady() && AppUtils.shouldShowRewardAd(prefs)) {
            primaryButton.setClickable(true);
            primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button, getTheme()));
            primaryButton.setText("Watch Ad");
            return;
        }

        // && binds tighter than ||, so this reads (adLoadAttempts <= 1 && adRetryCount <= 1) ||
        // appLoader == null. For example, counts of 0 and 2 fail the first part and fall through
        // to "Download".
        if (adLoadAttempts <= 1 && adRetryCount <= 1 || appLoader == null) {
            primaryButton.setClickable(false);
            primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button_shimmer, getTheme()));
            primaryButton.setText("Ad Loading");

            AppLoader currentLoader = appLoader;
            if (currentLoader != null && currentLoader.isInterstitialReady()) {
                return;
            }
            showInterstitial(false);
            return;
        }

        // After more than one load attempt or retry with no ad ready, the button lets the user
        // continue with "Download".
        primaryButton.setClickable(true);
        primaryButton.setBackground(getResources().getDrawable(R.drawable.primary_button, getTheme()));
        primaryButton.setText("Download");
    }

    public final void maybeShowAd(boolean isTriggerAd) {
        if (!ActivityUtils.canShowAds(getApplicationContext(), prefs)) {
            return;
        }

        // When the interstitial rule passes, an ad is loaded now. Otherwise every pending message
        // on retryHandler is cleared and retryTask is posted 3 s ahead, so at most one retry is
        // queued.
        if (AppUtils.shouldShowInterstitial(prefs, true, true)) {
            if (appLoader != null) {
                currentActivity = this;
                appLoader.loadInterstitial(this, isTriggerAd);
            }
        } else {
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

            // Nothing changes until an interstitial is loaded. Then the badge appears for a mode 1
            // video the view model does not yet contain, and an open lock dialog gets its button
            // refreshed.
            if (appLoader.isInterstitialReady()) {
                SettingsViewModel vm = adViewModel;

                String imageIdKey = imageId;

                if (!vm.contains(imageIdKey) && mode == 1) {
                    badgeView.setVisibility(View.VISIBLE);
                }

                if (downloadDialog != null && downloadDialog.isShowing()) {

                    updateAdButton();
                }
            }
        }
    }

    public final void openLiveWallpaperPicker() {
        // The flag is written before the picker opens, so the service starts with the specific
        // file name once it is chosen.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true);
        editor.apply();

        LiveWallpaperFiles.selectWallpaper(this, prefs, imageId, true);
        // A false result from setLiveWallpaper leads to a dialog with manual instructions for
        // setting the live wallpaper from the home screen.
        boolean result = AppUtils.setLiveWallpaper(this, prefs, imageId, settingsLauncher);

        if (!result) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 2132017536);

            dialogBuilder.setCancelable(true);

            AlertDialog.Builder builderWithTitle = dialogBuilder.setTitle("No Support!");
            DialogShowListenerHolder dialogFactory = new DialogShowListenerHolder(3);

            builderWithTitle.setNeutralButton("Close", dialogFactory);

            String message = "This Device does not support any Live Wallpaper Picker. " +
                    "To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> " +
                    "Choose Wallpapers -> Choose Live Wallpaper section -> " +
                    "click on Live Wallpaper Changer and click on set button";

            builderWithTitle.setMessage(message);

            // The dialog is shown only while the activity is alive, avoiding a window on a
            // finishing activity.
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
        // From API 35 the window is edge-to-edge and bar colors have no effect, so WindowStyleRunnable
        // handles that case. Below it, colors are set directly.
        if (sdkInt >= 35) {
            runOnUiThread(new WindowStyleRunnable(22, this, window, false));
        } else {
            window.setNavigationBarColor(getColor(2131099770));
            window.setStatusBarColor(getColor(android.R.color.transparent));
        }

        // Content is laid out behind the system bars; the insets controller below lets swiped-in
        // bars show only for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

        // Posted to the decor view so the controller is used once the view has been through a
        // layout pass.
        window.getDecorView().post(new ViewRunnable(controller, 4));

        // The cutout mode is set only on API 28 to 34, and any failure from the helper is ignored.
        if (sdkInt >= 28 && sdkInt < 35) {
            try {
                WindowManager.LayoutParams params = window.getAttributes();
                WindowLayoutHelper.applyCutoutMode(params);
            } catch (Exception e) {
            }
        }
    }

    public final void showProDialog(boolean isPrompt) {
        // isPrompt true shows the wallpaper-needs-Pro text; false shows the remove-ads text. Both
        // end with the benefits heading.
        new ProUpsellDialog(
                this,
                isPrompt ? "Set Live Wallpaper" : "Remove Ads?",
                isPrompt ? "You need to have Pro version of the app to set this wallpaper.\n\n" +
                        "Top Benefits of the Pro version"
                        : "Get rid of the ads with Pro version.\n\nTop Benefits of the Pro version"
        ).show(getSupportFragmentManager(), null);
    }

    public final void loadPreviewInfo() {
        if (!isDestroyed() && !isFinishing()) {
            SettingsViewModel vm = this.adViewModel;

            // The view model is fetched lazily the same way as in onCreate, in case this runs
            // before adViewModel was assigned.
            if (vm == null) {
                ViewModelStore store = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                CreationExtras extras = getDefaultViewModelCreationExtras();

                store.getClass();
                factory.getClass();
                extras.getClass();

                ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
                KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                String className = modelClass.getQualifiedName();

                if (className == null) {
                    Checks.fail("Local and anonymous classes can not be ViewModels");
                    return;
                }
                vm = (SettingsViewModel) provider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
                this.adViewModel = vm;
            }

            TextKey queryKey = new TextKey(imageId);
            GalleryDao repository = (GalleryDao) vm.repository.target;
            // DaoAction 4 runs synchronously on the calling thread against the Room database
            // behind the view model's repository.
            DBUtil.performBlocking(
                    (RoomDatabase) repository.database,
                    false,
                    true,
                    new DaoAction(4, repository, queryKey)
            );
        }
    }

    public final void updateUnlockButton() {
        // The lock appears only for mode 2 before setup is done; any other case shows "Set" and
        // hides the badge.
        if (mode == 2 && !AppUtils.isSetupDone(prefs)) {

            actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_lock_black), null);

            actionButton.setText("Unlock");
            actionButton.setBackground(getResources().getDrawable(R.drawable.unlock_button, getTheme()));
            return;
        }

        actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_chevron_right), null);

        actionButton.setText("Set");
        badgeView.setVisibility(View.GONE);
    }

    public final void releasePlayer() {
        ExoPlayer currentPlayer = player;
        if (currentPlayer != null) {
            // Playback is paused and the PlayerListener detached before stop, so that listener
            // gets no events from the teardown.
            currentPlayer.setPlayWhenReady(false);

            PlayerListener pendingVideo = mediaSource;
            pendingVideo.getClass();
            player.removeListener(pendingVideo);

            // Stop playback
            player.stop();

            // Remove all playlist entries
            // Always equals requestSize, so every holder is removed and the whole playlist is
            // cleared in one message.
            player.clearMediaItems();

            player.removeListener(this);

            // Release the player
            // A release that did not complete is reported to listeners as event 10 before they are
            // released.
            player.release();
            // Nulling the field makes startPlayback build a fresh player next time.
            player = null;
        }
    }

    public final void handleDownloadClick() {
        // A cached-folder download in state 3 is removed so fetchVideoFile starts a new one from
        // the first URL.
        if (Assertions.getState(cacheDownloadId) == 3) {
            Assertions.removeById(cacheDownloadId);
        }
        downloadAttempts = 0;
        // Apply goes straight to fetching when mode is 0, setup is done, the view model already
        // contains this id, or the live wallpaper is active and a saved copy exists. Every other
        // case opens the lock dialog.
        if (mode == 0) {
            fetchVideoFile();
        } else if (AppUtils.isSetupDone(prefs) || adViewModel.contains(imageId)) {
            fetchVideoFile();
        } else if (AppUtils.isLiveWallpaperSet(this)
                && (new File(cacheRootDir, "f" + File.separator + "v" + File.separator + imageId + ".file").exists()
                || new File(cacheRootDir, "f" + File.separator + "v" + File.separator + imageId + videoFileSuffix).exists())) {
            fetchVideoFile();
        } else {
            // Old dialog references are cleared before the new dialog is built, so the ad
            // callbacks never touch views from an earlier dialog.
            downloadDialog = null;
            displayText = null;
            primaryButton = null;
            secondaryButton = null;

            Dialog dialog = downloadDialog = new Dialog(this, R.style.CustomAlertDialogTheme);
            try {
                Window dialogWindow = dialog.getWindow();
                Objects.requireNonNull(dialogWindow);
                // requestFeature must run before setContentView, and any failure here is ignored
                // so the dialog still gets its layout.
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
            downloadDialog.setOnShowListener(new ShowDialogListener(this, 1));
            secondaryButton.setOnClickListener(new VideoDisplayClickHandler(this, 4));

            runOnUiThread(new DelayedRunnable(this, 0));
            // Mode 1 offers the ad route: the download text is shown, the button state is set and
            // an interstitial load is started.
            if (mode == 1) {
                displayText.setText(getText(R.string.media_download_text));
                primaryButton.setVisibility(View.VISIBLE);

                updateAdButton();
                showInterstitial(false);

                runOnUiThread(new DelayedRunnable(this, 1));
            } else {
                String flagKey = String.valueOf(584578);

                // The first time, the pro dialog is shown and the flag is stored as false; every
                // later tap opens InAppProActivity directly.
                if (!prefs.getBoolean(flagKey, true)) {
                    Activity activity = currentActivity;
                    VideoDisplayActivity launchingActivity = currentActivity;
                    activity.startActivity(new Intent(launchingActivity, InAppProActivity.class));
                } else {
                    showProDialog(true);
                    LogUtils.putBoolean(prefs, flagKey, false);
                }
            }
        }

        // Every apply tap on a mode 2 video queues a FavoriteRequest with code 1, whichever branch
        // ran above.
        if (mode == 2) {
            Request request = new FavoriteRequest(imageId, 1);
            request.setShouldCache(false);
            request.setTag(TAG);
            analytics.add(request);
        }
    }

    public final void fetchVideoFile() {
        File cacheDir = new File(cacheRootDir,
                LogUtils.joinPath("f", File.separator, "v", File.separator));
        String globalCacheDirPath = getCacheDir().getAbsolutePath() + File.separator + "caches";

        File videoFile = new File(cacheDir, imageId + ".file");
        File previewFile = new File(cacheDir, imageId + videoFileSuffix);

        // Fetching is skipped when either saved copy already exists, and the method goes straight
        // to applyVideoAndShowAd(false).
        if (!videoFile.exists() && !previewFile.exists()) {
            // A copy left in the cache folder is moved into f/v with renameTo, the encrypted name
            // first, then the plain name. The first successful move points videoCacheDir at f/v
            // and finishes the apply.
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

            // The progress dialog is built once and reused; it is shown through DelayedRunnable(3)
            // only while the activity is not finishing.
            if (progressDialog == null || !progressDialog.isShowing()) {
                if (progressDialog == null) {
                    progressDialog = new Dialog(this,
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

                // Same four URL forms as the preview download, chosen by downloadAttempts. A fresh
                // tap starts at index 0 and each refetch from saveWallpaperSettings moves one step
                // further.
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

                if (Assertions.getState(cacheDownloadId) == 2 ||
                        Assertions.getState(cacheDownloadId) == 1 ||
                        Assertions.getState(cacheDownloadId) == 3 ||
                        Assertions.getState(cacheDownloadId) == 7) {
                    Assertions.removeById(cacheDownloadId);
                }

                // The apply download writes the plain name into f/v, which is where
                // saveWallpaperSettings and handleDownloadClick look for it.
                DownloadBuilder request = Assertions.newInfo(
                        currentUrl,
                        cacheDir.getAbsolutePath(),
                        imageId + videoFileSuffix
                );

                request.priority = 3;
                request.readTimeout = 20000;
                request.connectTimeout = 10000;
                request.tag = "VideoDisplayActivity";

                DownloadRequest downloadTask = request.build();

                // Start, cancel, pause and progress events each get their own listener on this
                // activity, and another DownloadFailListener receives the start call's result.
                downloadTask.startListener = new DownloadFailListener(this);
                downloadTask.cancelListener = new DownloadListener(this);
                downloadTask.pauseListener = new DownloadHelper(this);
                downloadTask.progressListener = new ProgressCallback(this, 24);

                cacheDownloadId = downloadTask.start(new DownloadFailListener(this));
                return;
            }

            // Out of attempts: a paused preview download is resumed, the apply download is dropped
            // and the error dialog offers "Retry".
            if (Assertions.getState(downloadId) == 3) {
                Assertions.startTask(downloadId);
            }
            Assertions.removeById(cacheDownloadId);
            showErrorDialog(true, false);
            return;
        }

        applyVideoAndShowAd(false);
    }

    public final void updateAdOffset(boolean success) {
        SharedPreferences prefs = this.prefs;
        // On success the ioffset counter is reset and the next ad time is stored. The interval is
        // a random value from imindelay up to imaxdelay - 1 (15 to 44 by default), in minutes.
        // "ldtimedatel" gets 75 percent of it, e.g. 40 gives 30.
        if (success) {
            // imaxdelay must be greater than imindelay, since Random.nextInt throws
            // IllegalArgumentException for a bound of zero or less.
            prefs.edit().putFloat("ioffset", 0.0f).apply();

            Random random = new Random();

            int maxDelay = this.prefs.getInt("imaxdelay", 45);
            int minDelay = this.prefs.getInt("imindelay", 15);
            int delayRange = maxDelay - minDelay;

            int randomOffset = random.nextInt(delayRange);

            int storedMinDelay = this.prefs.getInt("imindelay", 15);
            int finalInterval = storedMinDelay + randomOffset;

            SharedPreferences.Editor editor = this.prefs.edit();

            DateTime futureTime = DateTime.now(DateTimeZone.getDefault()).plusMinutes(finalInterval);

            DateTimeFormatter formatter = DateFormats.FORMATTER;
            String formattedTime = formatter.print(futureTime);
            editor.putString("ldtimedate", formattedTime).apply();

            // The cast truncates: 41 minutes times 0.75 is 30.75, stored as 30.
            int reducedInterval = (int) (finalInterval * 0.75);

            DateTime reducedFutureTime = DateTime.now(DateTimeZone.getDefault()).plusMinutes(reducedInterval);
            String formattedReducedTime = formatter.print(reducedFutureTime);

            this.prefs.edit().putString("ldtimedatel", formattedReducedTime).apply();
            return;
        }
        // On failure only the counter moves: with nothing stored, the default 2.0 becomes 3.0.
        float currentOffset = this.prefs.getFloat("ioffset", 2.0f);
        prefs.edit().putFloat("ioffset", currentOffset + 1.0f).apply();
    }

    public final void playDownloadedVideo() {
        // videoCacheDir must be non-null here. Both onResume and onCreate check it before calling
        // this method.
        File cacheFile = new File(videoCacheDir.getAbsolutePath(),
                FileNames.baseName(imageId) + ".file");

        File videoFile;
        if (cacheFile.exists()) {
            // Encrypted copy: decode it into the temporary cache first
            Pair<String, String> signatures = AssetCopier.getKeyPair(
                    getApplicationContext(),
                    imageId);

            // Decrypted copies go to cacheDir/caches/p/r/, the folder that finish deletes.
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
                if (!new File(signatureDir, FileNames.baseName(imageId)).exists()) {
                    String key = signatures.first;
                    String iv = signatures.second;

                    File sourceFile = new File(videoCacheDir,
                            FileNames.baseName(imageId) + ".file");

                    FileInputStream sourceStream = new FileInputStream(sourceFile);

                    File destFile = new File(signatureDir,
                            FileNames.baseName(imageId) + videoFileSuffix);

                    // Any failure while opening or decrypting counts as a failed attempt:
                    // retryCount grows and the preview download restarts from the next URL.
                    AssetCopier.decrypt(key, iv, sourceStream, new FileOutputStream(destFile));
                }
            } catch (Exception ignored) {
                retryCount++;

                downloadPreviewVideo();
                return;
            }

            videoFile = new File(signatureDir,
                    FileNames.baseName(imageId) + videoFileSuffix);
            currentVideoFile = videoFile;

        } else {
            videoFile = new File(videoCacheDir,
                    FileNames.baseName(imageId) + videoFileSuffix);
            currentVideoFile = videoFile;
        }

        // The loader is hidden and a new PlayerListener is set before startPlayback, since
        // releasePlayer later depends on that listener.
        if (videoFile.exists()) {
            ((LinearLayout) findViewById(R.id.layoutPreviewLoader)).setVisibility(View.GONE);

            mediaSource = new PlayerListener(this);
            startPlayback(currentVideoFile);
            return;
        }
        // No plain file to play: the attempt counter grows and the next URL is tried, up to the
        // four-attempt limit in downloadPreviewVideo.
        retryCount++;
        downloadPreviewVideo();
    }

    /**
     * Returns true when the view model counts at least one entry for this id, the database query
     * returns this id, or the view model contains it; the callers show ads only when it is false.
     */
    public final boolean isAdAvailable() {
        SettingsViewModel vm = adViewModel;
        if (vm == null) {
            ViewModelStore store = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();

            store.getClass();
            factory.getClass();
            extras.getClass();

            ViewModelProvider viewModelProvider =
                    new ViewModelProvider(store, factory, extras);

            KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
            String className = modelClass.getQualifiedName();

            if (className == null) {
                Checks.fail(
                        "Local and anonymous classes can not be ViewModels"
                );
                return false;
            }
            vm = (SettingsViewModel) viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            adViewModel = vm;
        }

        if (vm.countFor(imageId) <= 0) {
            SettingsViewModel currentVm = adViewModel;
            String imageIdKey = imageId;

            // Runs DatabaseQueryFunction2 synchronously on the Room database and casts its result
            // to the stored id string; null means no match.
            String storedImageId = (String) DBUtil.performBlocking(
                    (RoomDatabase) ((GalleryDao) currentVm.repository.target).database,
                    true,
                    false,
                    new DatabaseQueryFunction2(imageIdKey, 10)
            );

            if ((storedImageId == null || !storedImageId.equals(imageId)) &&
                    !adViewModel.contains(imageId)) {
                return false;
            }
        }

        return true;
    }

    /**
     * statusCode true builds the error variant with "Retry"; false builds the success variant with
     * "Settings". requestResult only chooses between two success messages.
     */
    public final void showErrorDialog(boolean statusCode, boolean requestResult) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Dialog dialog = new Dialog(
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

        // The dismiss listener receives statusCode, so closing the dialog can act differently
        // after an error than after a success.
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

        // The pro button shows only on success and only while setup is not done; the cancel button
        // shows on any success.
        if (AppUtils.isSetupDone(prefs)) {
            proButton.setVisibility(View.GONE);
        } else {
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

        int messageRes;
        // Example: a success with the auto changer on, both options enabled and setup done picks
        // its message from requestResult. Turning either option off instead picks the single added
        // message.
        if (statusCode) {
            messageRes = 2131951816;
        } else if (prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            if (prefs.getBoolean(PrefKeys.FIRST_OPTION_ENABLED, false) && prefs.getBoolean(PrefKeys.SECOND_OPTION_ENABLED, false) &&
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

        // The home screen button stays visible only for a success where the auto changer is on and
        // the two options plus setup are not all in place.
        if (statusCode || !prefs.getBoolean("AUTOLIVECHANGERENABLED", false)
                || prefs.getBoolean(PrefKeys.FIRST_OPTION_ENABLED, false) && prefs.getBoolean(PrefKeys.SECOND_OPTION_ENABLED, false)
                && AppUtils.isSetupDone(prefs)) {
            openHomeScreen.setVisibility(View.GONE);
        }

        // A plain success without the auto changer selects this video for the service, passing
        // false where openLiveWallpaperPicker passes true.
        if (!statusCode && !prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            LiveWallpaperFiles.selectWallpaper(this, prefs, imageId, false);
        }

        openHomeScreen.setOnClickListener(
                new ActivityTask(this, dialog, 2));

        // The dialog is shown through a runnable on the UI thread, after all its views and
        // listeners are set.
        runOnUiThread(new DialogShowRunnable(dialog, 9));
    }
}
