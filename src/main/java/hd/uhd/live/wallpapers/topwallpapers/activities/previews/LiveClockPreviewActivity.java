/*
 * Shows a full-screen preview of one live clock wallpaper, chosen by the IMAGEID extra, and lets
 * the user favourite it, unlock it or set it. onCreate builds the views, loads a thumbnail, sends
 * a tagged network request and calls checkDownloadState. checkDownloadState starts the preview if
 * the wallpaper files are already in the cache directory, and otherwise starts or resumes a
 * download of its archive. startPreview converts the .file into the .zip, extracts it, and adds a
 * LiveClockView whose player and renderer are paused in onPause and restarted in onResume. finish
 * releases the player, cancels downloads and requests, and clears the cache except for the files
 * of the clock in use.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.LiveClockWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import unnamed.AssetCopier;
import unnamed.DateFormats;
import unnamed.DelegatingCallbackHolder;
import unnamed.DialogCancelListener;
import unnamed.DispatchHolder;
import unnamed.Database2;
import unnamed.DownloadBuilder;
import unnamed.DownloadRequest;
import unnamed.ActivityHolder;
import unnamed.LiveClockPreviewClickListener;
import unnamed.Assertions;
import unnamed.PrefKeys;
import unnamed.TaskRunnable2;
import unnamed.Utf8Processor;
import unnamed.VideoWallpaperPlayer;
import unnamed.ViewRunnable;
import unnamed.WallpaperFileUtils;
import unnamed.ClockRenderer;
import unnamed.WindowLayoutHelper;
import unnamed.AppUtils;
import unnamed.IntentExtras;
import unnamed.LauncherResultCallback;
import unnamed.ControlsRunnable;
import unnamed.FadeEndAction;
import unnamed.LiveClockView;
import unnamed.LiveClockDownloadListener;
import unnamed.PreviewTask;
import unnamed.LiveClockRequest;
import unnamed.ParallaxSensorListener;
import unnamed.PreviewTouchListener;

public class LiveClockPreviewActivity extends AppCompatActivity {
    /**
     * Shared zero used for loop starts, counter resets and the "no download yet" value of
     * downloadId.
     */
    public static final int DEFAULT_ZERO = 0;
    public ShimmerFrameLayout shimmerLayout;
    public SharedPreferences prefs;
    public File wallpaperDir;
    public LinearLayout errorLayout;
    public AppLoader appLoader;
    public LiveClockPreviewActivity activity;
    public LiveClockView livePreview;
    public String zipUrl;
    public RelativeLayout progressLayout;
    /**
     * Id returned when the download starts; finish and checkDownloadState only act on it when it
     * is non-zero or when a new download replaces it.
     */
    public int downloadId;
    public ImageView thumbnailView;
    public File cacheDir;
    public ProgressBar progressBar;
    public AppCompatTextView actionButton;
    public ImageView lockIcon;
    public RelativeLayout containerLayout;
    public ImageView favoriteButton;
    public ImageView optionsButton;
    public ImageView proBadge;
    public Toolbar toolbar;
    public RequestQueue loaderListener;
    public String imageId;
    /**
     * Reset to 0 once content is found or the error state is shown; while it stays below 4,
     * checkDownloadState starts or resumes a download instead of showing the error.
     */
    public int retryCount;
    public final ArrayList favoriteIds;
    public final String tag;
    /**
     * True while the overlay and controls are mid-transition; onPause uses it to put every control
     * back in its visible state.
     */
    public boolean animating;
    public boolean controlsVisible;
    public boolean pendingFlag;
    public long lastEventTime;

    /**
     * Runs hideOverlayTask, separately from mainHandler, so both finish and onPause can remove it
     * on its own.
     */
    public final Handler uiHandler;
    public View extraView;

    /**
     * Depth-first walk that applies the enabled state to the view and to every descendant, so a
     * faded-out panel takes no taps on any child. A null view is ignored.
     */
    public static void setEnabledRecursive(final View view, final boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) view;
                for (int i = DEFAULT_ZERO; i < group.getChildCount(); i++) {
                    setEnabledRecursive(group.getChildAt(i), enabled);
                }
            }
        }
    }

    public static void showView(final View view) {
        if (view == null) return;
        // Cancelling first stops a running fade from changing alpha or visibility after the view
        // has been restored here.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        setEnabledRecursive(view, true);
    }

    /**
     * The result launchers are registered in the constructor because registerForActivityResult
     * must run before the activity reaches STARTED. Each launcher passes its own index to
     * LauncherResultCallback so the callback can tell the two results apart.
     */
    public LiveClockPreviewActivity() {
        tag = "LiveClockPreviewActivity";
        imageId = "";
        retryCount = DEFAULT_ZERO;
        favoriteIds = new ArrayList();
        activity = null;
        // mainHandler only ever carries refreshTask, which is posted in onResume and removed in
        // onPause.
        mainHandler = new Handler(Looper.getMainLooper());
        refreshTask = new PreviewTask(this, 1);
        proLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LauncherResultCallback(this, 0));
        extraView = null;
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new LauncherResultCallback(this, 1));
        animating = false;
        controlsVisible = false;
        pendingFlag = false;
        lastEventTime = 0L;
        uiHandler = new Handler(Looper.getMainLooper());
        // Posted on uiHandler; finish and onPause remove it so it does not run on a paused or
        // finished screen.
        hideOverlayTask = new ControlsRunnable(this, 0);
    }

    public final Handler mainHandler;
    public final PreviewTask refreshTask;

    public final ActivityResultLauncher<Intent> settingsLauncher;

    public final ControlsRunnable hideOverlayTask;
    public ImageView touchView;
    public View overlayView;
    public View infoView;
    public View actionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preview is locked to portrait before any layout is inflated.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Database2 themeHolder = new Database2(this, 8);

        try {
            // The theme style is looked up by the name Database2 returns. If the lookup throws,
            // the fixed live theme is used, so setTheme always runs before setContentView.
            setTheme(getResources().getIdentifier(themeHolder.getThemeName(), "style", getPackageName()));
        } catch (Exception e) {
            setTheme(R.style.ActivityThemeLiveTheme);
        }
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_wallpaper_preview);

        // FLAG_SECURE keeps the window content out of screenshots and off displays that are not
        // secure.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        configureSystemBars();

        activity = LiveClockPreviewActivity.this;
        progressBar = (ProgressBar) findViewById(R.id.loading);

        prefs = getSharedPreferences(getString(R.string.prefs_file_main), MODE_PRIVATE);

        // The stored float goes up by 1 on every create. With no stored value it starts from 2, so
        // the first create stores 3.
        prefs.edit().putFloat("ioffset", (prefs.getFloat("ioffset", (float) (1 + 1))) + (1F)).apply();

        appLoader = (AppLoader)
                getApplication();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // Without extras there is no wallpaper id, so the activity finishes at once and nothing
        // below runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            this.imageId = bundle.getString("IMAGEID");

            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            if (!AppUtils.isSetupDone(prefs)) {

                // Show the pro offer once the stored prompt date has passed, then store the next one
                DateTimeFormatter formatter = DateFormats.FORMATTER;
                // The default prompt time lies in the past, so a user with no stored value gets
                // the offer on the first preview.
                DateTime dFromJsonA = formatter.parseDateTime(prefs.getString(PrefKeys.PRO_PROMPT_TIME, "1990-10-10T18:20:55.445Z"));
                DateTime dateTime = new DateTime();
                org.joda.time.Duration dur = new org.joda.time.Duration(dFromJsonA, dateTime);
                // getStandardHours truncates. A prompt time 3 hours ago gives 3 and opens the
                // offer, 59 minutes ago gives 0, and a time in the future gives a negative value,
                // which stays at 0. Neither of the last two opens it.
                long aLong = dur.getStandardHours();
                int sedmic = DEFAULT_ZERO;
                if (aLong > DEFAULT_ZERO) {
                    sedmic = (int) dur.getStandardHours();
                }

                if (sedmic > DEFAULT_ZERO) {
                    Intent intent = new Intent(getApplicationContext(), InAppProActivity.class);
                    intent.putExtra(IntentExtras.class.getSimpleName(), -1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    // The next prompt date is derived from now plus 4 hours and stored, so the
                    // offer does not reopen on every preview.
                    DateTime date = new DateTime().plusHours(4);
                    prefs.edit().putString(PrefKeys.PRO_PROMPT_TIME, formatter.print(date)).apply();
                }
            }

        } else {
            finish();
            return;
        }

        // The archive address is built from imageId; checkDownloadState uses it for every new
        // download.
        zipUrl = "https://cdn.example/c_v_walls/walls/v2/" + imageId + ".zip";

        thumbnailView = findViewById(R.id.preview_image_view);
        // The thumbnail loads at low priority and skips the memory cache, so something is on
        // screen while the archive downloads.
        Glide.with(activity.getApplicationContext())
                .load("https://cdn.example/c_v_walls/thumbs/" + this.imageId.concat(".jpg"))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority
                        (Priority.LOW)
                .dontAnimate()
                .skipMemoryCache(true)
                .centerCrop()
                .into(thumbnailView);

        errorLayout = findViewById(R.id.err_layout);
        errorLayout.setOnClickListener(new LiveClockPreviewClickListener
                (this, 0));
        errorLayout.setVisibility(View.GONE);
        progressLayout = findViewById(R.id.progress_layout);
        progressLayout.setVisibility(View.VISIBLE);
        containerLayout = findViewById(R.id.container_layout);
        // Every cached archive and extracted folder sits in this directory, and finish deletes all
        // of it except one name.
        cacheDir = WallpaperFileUtils.getWallpaperDir(activity, true);

        wallpaperDir = new File(cacheDir.getAbsolutePath() + File.separator + imageId);
        // mkdirs leaves an empty folder here, which checkDownloadState does not treat as ready
        // because it also needs at least one file.
        if (!wallpaperDir.exists()) {
            wallpaperDir.mkdirs();
        }
        actionButton = findViewById(R.id.set_btn);
        lockIcon = findViewById(R.id.set_btn_icon);

        shimmerLayout = findViewById(R.id.shimmer_layout);

        actionButton.setOnClickListener(new LiveClockPreviewClickListener
                (this, 1));
        // The action button stays hidden until startPreview succeeds.
        actionButton.setVisibility(View.GONE);

        // Needs prefs, actionButton and lockIcon, all assigned above.
        updateUnlockButton();
        this.favoriteButton = (ImageView) findViewById(R.id.fav_btn);


        // Favourite ids are kept as a string set; a missing set leaves the list empty and the
        // heart outlined.
        Set fsetdata = prefs.getStringSet("LCFAVORITESLIST", null);
        if (fsetdata != null) {
            favoriteIds.addAll(fsetdata);
        }
        if (this.favoriteIds.contains(String.valueOf(this.imageId))) {
            this.favoriteButton.setImageResource(R.drawable.ic_button_favorite_button_filled);
        }
        this.favoriteButton.setOnClickListener(new LiveClockPreviewClickListener
                (this, 2));
        ((ImageView) findViewById(R.id.support_btn)).setOnClickListener(new LiveClockPreviewClickListener
                (this, 3));
        optionsButton = findViewById(R.id.more_btn);
        optionsButton.setVisibility(View.GONE);
        optionsButton.setOnClickListener(new LiveClockPreviewClickListener
                (this, 4));
        // The request carries the activity tag so finish can drop it with cancelAll(tag); response
        // caching is turned off for it.
        loaderListener = AppLoader.getInstance().getRepository();
        Request request = (new LiveClockRequest(this, 0));
        request.setShouldCache(false);
        request.setTag(tag);
        loaderListener.add(request);
        proBadge = findViewById(R.id.pro_badge);
        proBadge.setOnClickListener(new LiveClockPreviewClickListener
                (this, 5));
        // The pro badge is visible only until setup is done, the same check updateUnlockButton
        // uses.
        proBadge.setVisibility(AppUtils.isSetupDone(prefs) ? View.GONE : View.VISIBLE);
        ImageView closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new DialogCancelListener(this, closeButton, 0));

        touchView = findViewById(R.id.bottom_container);
        overlayView = findViewById(R.id.overlay_view);
        overlayView.setVisibility(View.GONE);
        overlayView.setAlpha(0f);
        infoView = findViewById(R.id.info_layout);
        actionView = findViewById(R.id.set_btn);
        findViewById(R.id.offer_btn).setVisibility(View.GONE);
        // The touch listener is attached only when both the touch area and the overlay exist.
        if (touchView != null && overlayView != null) {
            touchView.setOnTouchListener(new PreviewTouchListener(this, 2));
        }
        // Runs last, after every view that checkDownloadState and startPreview touch has been
        // assigned.
        checkDownloadState();
    }

    @Override
    public final void onDestroy() {
        // Clearing appLoader stops onResume from registering this activity again as the current
        // one.
        this.appLoader = null;
        this.extraView = null;
        super.onDestroy();
    }

    public final ActivityResultLauncher<Intent> proLauncher;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow goes through the back dispatcher, so it follows the same back
            // handling as the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void finish() {

        // Everything below runs before super.finish, so it still runs when onCreate finishes
        // early. In that case cacheDir is still null when it is passed to deleteExcept.
        uiHandler.removeCallbacks(hideOverlayTask);

        LiveClockView preview = livePreview;
        if (preview != null) {
            VideoWallpaperPlayer player = preview.player;
            if (player != null) {
                // The player is reset and the view drops its reference, so no playback outlives
                // the screen.
                player.resetPlayer(2);
                preview.player = null;
            }
            livePreview = null;
        }

        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout = null;
        }

        if (downloadId != DEFAULT_ZERO) {
            Assertions.removeById(downloadId);
        }

        // After the single download is removed, every other entry is cleared too.
        Assertions.removeAll();

        if (loaderListener != null) {
            loaderListener.cancelAll(tag);
        }

        String fallbackName = "fallback_lc";
        // While the live clock wallpaper service is running, its stored clock name is kept so
        // deleting the cache does not remove the wallpaper in use. Otherwise only fallback_lc is
        // spared.
        if (LiveClockWallpaperService.running) {
            fallbackName = prefs.getString(PrefKeys.LIVE_CLOCK_NAME, fallbackName);
        }
        WallpaperFileUtils.deleteExcept(cacheDir, fallbackName);

        super.finish();
    }

    /**
     * Two states: before setup the button shows an unlock icon, the Unlock text, a red background
     * and the lock icon. After setup it shows the options icon and Set, and the lock icon is
     * hidden.
     */
    public final void updateUnlockButton() {
        if (!AppUtils.isSetupDone(prefs)) {
            actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.vc_button_unlock), null);
            actionButton.setText("Unlock");
            actionButton.setBackground(
                    getResources().getDrawable(
                            R.drawable.ic_button_red_selector,
                            getTheme()));
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.sc_button_options),
                    null);
            actionButton.setText("Set");
            lockIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Each call first shows the loading state, then ends in one of three ways: preview, download,
     * or error.
     */
    public final void checkDownloadState() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        touchView.setVisibility(View.GONE);

        File cacheDirRef = cacheDir;
        String id = imageId;
        File dir = new File(cacheDirRef, id);

        // The extracted folder counts only if it exists, is a directory and lists at least one
        // file. Any exception while listing counts as absent.
        boolean filesExist = false;
        try {
            filesExist = dir.exists()
                    && dir.isDirectory()
                    && dir.listFiles() != null
                    && Objects.requireNonNull(dir.listFiles()).length > 0;
        } catch (Exception ignored) {
        }

        // The archive route needs both the .file and the .zip; either one alone does not count.
        boolean zipExists = new File(cacheDirRef, imageId + ".file").exists()
                && new File(cacheDirRef, imageId + ".zip").exists();

        if (zipExists || filesExist) {
            retryCount = DEFAULT_ZERO;
            if (livePreview == null) {
                // The preview is only built once; later calls with content present just reset the
                // counter.
                startPreview();
            }
            return;
        }

        if (retryCount < 4) {
            int state = Assertions.getState(downloadId);
            // State 3 resumes the existing download. Any other state removes it and starts a fresh
            // one with priority 3, a 20 s read timeout and a 10 s connect timeout.
            if (state == 3) {
                Assertions.startTask(downloadId);
            } else {
                Assertions.removeById(downloadId);
                DownloadBuilder dr = Assertions.newInfo(zipUrl, cacheDir.getAbsolutePath(), imageId + ".zip");
                dr.priority = 3;
                dr.readTimeout = 20000;
                dr.connectTimeout = 10000;
                dr.tag = "LiveClockPreviewActivity";
                DownloadRequest request = dr
                        .build();
                // The same listener type handles both cancellation and completion of the download.
                request.cancelListener = new LiveClockDownloadListener(this);
                request.pauseListener = new DispatchHolder((Object) this, 5);
                request.startListener = new ActivityHolder(this, 2);
                request.progressListener = new DelegatingCallbackHolder(this, 25);
                downloadId = request.start(new LiveClockDownloadListener
                        (this));
            }
            return;
        }
        // Reached only when retryCount is 4 or more: the counter is reset so a tap on the error
        // layout starts the download cycle again.
        retryCount = DEFAULT_ZERO;
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        touchView.setVisibility(View.GONE);
    }

    /**
     * Only the visibility change is immediate. The 200 ms alpha fade ends in FadeEndAction mode 1.
     */
    public final void fadeIn(View v) {
        if (v == null) return;
        v.animate().cancel();
        v.setVisibility(View.VISIBLE);
        v.animate()
                .alpha(1f)
                .setDuration(200)
                .withEndAction(new FadeEndAction(this, v, 1))
                .start();
    }

    public final void fadeOut(View v) {
        if (v == null) return;
        v.animate().cancel();
        // The subtree is disabled before the 200 ms fade starts, so a half-transparent control
        // takes no taps. FadeEndAction mode 0 then finishes the hide.
        setEnabledRecursive(v, false);
        v.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(new FadeEndAction(this, v, 0))
                .start();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The pending hide is always removed, even when no transition is running.
        uiHandler.removeCallbacks(hideOverlayTask);
        // If the screen is paused mid-transition, the touch area goes back to half alpha, the
        // overlay is hidden and every control is shown without animation, so resuming starts from
        // a consistent state.
        if (animating) {
            uiHandler.removeCallbacks(hideOverlayTask);
            controlsVisible = false;
            animating = false;

            if (touchView != null) {
                touchView.animate().cancel();
                touchView.setAlpha(0.5f);
            }
            if (overlayView != null) {
                overlayView.animate().cancel();
                overlayView.setAlpha(0f);
                overlayView.setVisibility(View.GONE);
            }

            showView(toolbar);
            showView(infoView);
            showView(actionView);
            showView(findViewById(2131362757));
            showView(extraView);
        }

        LiveClockView p = livePreview;
        if (p != null) {
            // Playback stops and the parallax sensor listener is unregistered. The renderer flags
            // make it rebuild its arrays and reset positions, and requestRender draws one frame in
            // that reset state.
            p.player.setPlaying(false);
            ClockRenderer r = p.renderer;
            ParallaxSensorListener s = r.parallaxSensor;
            s.sensorManager.unregisterListener(s);
            r.arraysInitialized = false;
            s.listening = false;
            r.resetPositions = true;
            if (r.glView != null) {
                r.glView.requestRender();
            }
        }
        // Pairs with the post in onResume, so refreshTask runs only while the activity is resumed.
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * Does nothing if a preview already exists. Any exception in conversion, extraction, view
     * creation or loading ends in the error state with all controls hidden.
     */
    public final void startPreview() {
        if (livePreview == null) {
            try {
                // Turn the downloaded .file into the .zip archive
                if (new File(cacheDir, imageId + ".file").exists()) {
                    // The key pair is looked up with the name of the wallpaper folder, which is
                    // imageId, and the output overwrites the .zip next to the .file.
                    android.util.Pair<String, String> pair = AssetCopier.getKeyPair(this, new File(cacheDir, imageId).getName());
                    AssetCopier.decrypt((String) pair.first, (String) pair.second,
                            new FileInputStream(new File(cacheDir, imageId + ".file")),
                            new FileOutputStream(new File(cacheDir, imageId + ".zip")));
                }

                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                touchView.setVisibility(View.VISIBLE);

                // extractZip rethrows extraction errors, so a failed extraction reaches the error
                // state, as do exceptions from creating and loading the view below.
                extractZip();

                // -1 is MATCH_PARENT, so the preview fills the container.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                this.livePreview = new LiveClockView(activity);
                containerLayout.addView(livePreview, params);
                livePreview.load(imageId);
                // PreviewTask mode 0 runs 300 ms after the view is added and loaded.
                new Handler(Looper.getMainLooper()).postDelayed(new PreviewTask(this, 0), 300L);

            } catch (Exception e) {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                optionsButton.setVisibility(View.GONE);
                touchView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Renderer preferences are reloaded and the renderer is initialised again before playback
        // starts, undoing the reset that onPause made.
        LiveClockView p = livePreview;
        if (p != null) {
            p.renderer.loadPreferences();
            p.renderer.initialize();
            p.player.setPlaying(true);
        }
        if (appLoader != null) appLoader.setCurrentActivity(this);
        // The 960 ms delay holds refreshTask back until the resumed screen has settled; onPause
        // removes it if the screen leaves sooner.
        mainHandler.postDelayed(refreshTask, 960L);
    }

    public final void configureSystemBars() {
        Window window = getWindow();
        // On API 35 and above the bar setup runs through TaskRunnable2 on the UI thread. Below
        // that, the navigation bar takes a 60% white colour and the status bar becomes
        // transparent.
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new TaskRunnable2(17, this, window, false));
        } else {
            window.setNavigationBarColor(getColor(R.color.color_white_60));
            window.setStatusBarColor(getColor(android.R.color.transparent));
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Hidden system bars come back briefly on a swipe. The posted ViewRunnable applies the
        // controller once the decor view has laid out.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.getDecorView().post(new ViewRunnable(controller, 2));

        // The cutout mode is applied only from API 28 to 34, and a failure there is ignored so the
        // rest of the setup still stands.
        if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT < 35) {
            try {
                WindowLayoutHelper.applyCutoutMode(window.getAttributes());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs again whenever focus returns, since dialogs or other windows can leave the system
        // bars in a different state.
        if (hasFocus) {
            configureSystemBars();
        }
    }

    /**
     * Clears both flags, brings the touch area back to half alpha and fades the overlay to 0.
     * ControlsRunnable mode 1 runs when the overlay fade ends, and the same controls that onPause
     * restores fade back in.
     */
    public final void showControls() {
        animating = false;
        controlsVisible = false;

        if (touchView != null) {
            touchView.animate().cancel();
            touchView.animate().alpha(0.5f).setDuration(200).start();
        }
        if (overlayView != null) {
            overlayView.animate().cancel();
            overlayView.animate().alpha(0f).setDuration(200)
                    .withEndAction(new ControlsRunnable(this, 1))
                    .start();
        }

        fadeIn(toolbar);
        fadeIn(infoView);
        fadeIn(actionView);
        fadeIn(findViewById(2131362757));
        fadeIn(extraView);
    }

    /**
     * Extracts the .zip straight into cacheDir and skips the step when cacheDir is null or there
     * is no archive. Any failure is rethrown unchecked so startPreview's catch handles it.
     */
    public final void extractZip() {
        if (cacheDir != null) {
            try {
                if (new File(cacheDir, imageId + ".zip").exists()) {
                    Utf8Processor.extract(new File(cacheDir, imageId + ".zip"), cacheDir);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
