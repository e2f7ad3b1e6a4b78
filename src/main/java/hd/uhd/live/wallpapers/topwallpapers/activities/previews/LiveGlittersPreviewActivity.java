/*
 * Previews one glitter live wallpaper, chosen by the "IMAGEID" intent extra: it shows a thumbnail,
 * makes sure the wallpaper's files are in a cache directory, and then hosts a GL surface driven by
 * a ParticleRenderer. onCreate wires the views and ends in loadWallpaper. That method either goes
 * straight to initGlView when cached files exist, or starts or resumes a download whose listeners
 * are given this activity. The flags animating and pendingReset, mainHandler and hideOverlayTask
 * hold the state of the fading chrome, which onPause and hideOverlays both reset. finish releases
 * the renderer, dialog, download and network work, then prunes the cache directory.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities.previews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import unnamed.DelegatingCallbackHolder;
import org.joda.time.format.DateTimeFormatter;
import androidx.activity.SystemBarStyle;
import unnamed.LiveWallpaperUtils;
import unnamed.IntentExtras;
import unnamed.AppLog;
import unnamed.GalleryDismissListener;
import unnamed.FadeEndAction;
import unnamed.WallpaperFileUtils;
import unnamed.DispatchHolder;
import unnamed.SheetShowListener;
import unnamed.DownloadRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.GlitterCallback;
import unnamed.GlitterSurfaceView;
import unnamed.PrefKeys;
import unnamed.TabInfoClickListener;
import unnamed.DownloadBuilder;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.OverlayTask;
import unnamed.SheetTabListener;
import unnamed.Database2;
import com.bumptech.glide.Priority;
import unnamed.PreviewIdleHandler;
import unnamed.WindowLayoutHelper;
import unnamed.ViewPagerController;
import unnamed.ViewPagerUtils;
import unnamed.AssetCopier;
import unnamed.DownloadStateListener;
import unnamed.PreviewStatsRequest;
import unnamed.LiveGlitterClickListener;
import unnamed.PageCallbackAdapter;
import unnamed.DialogCancelListener;
import unnamed.ErrorRunnable;
import unnamed.DateFormats;
import unnamed.MotionSensor;
import com.android.volley.Request;
import unnamed.ParticleRenderer;
import androidx.activity.EdgeToEdge;
import unnamed.AppUtils;
import unnamed.ViewRunnable;
import unnamed.OverlayTouchListener;
import unnamed.ClickHandler;
import unnamed.WindowStyleRunnable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.android.volley.RequestQueue;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bumptech.glide.RequestBuilder;
import unnamed.Utf8Processor;
import androidx.core.view.WindowCompat;
import unnamed.GlitterSheetAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.DownloadProgressListener;
import androidx.core.view.WindowInsetsCompat;
import unnamed.TaggedHolder;
import unnamed.Assertions;
import android.util.Pair;
import androidx.core.view.WindowInsetsControllerCompat;

public class LiveGlittersPreviewActivity extends AppCompatActivity {

    /**
     * Tag for Volley requests from this screen, so finish can cancel them in one call; the
     * download builder is given the same text as its tag.
     */
    public final String logTag = "LiveGlittersPreviewActivity";

    public ProgressBar progressBar;

    /**
     * Stays empty until onCreate reads the extra. It then names every file this screen uses: the
     * "<id>.zip" and "<id>.file" archives and the "<id>" folder inside cacheDir.
     */
    public String imageId = "";
    public ImageView thumbnail;
    public AppCompatTextView actionLabel;
    public ImageView applyButton;
    public ImageView lockIcon;
    public LinearLayout errorLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout glContainer;
    /**
     * Wallpaper cache directory from WallpaperFileUtils; downloads land here, archives are
     * extracted here, and finish deletes all but the one kept entry.
     */
    public File cacheDir;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Compared with MAX_RETRIES in loadWallpaper. It is reset to 0 both when files are found and
     * when the error layout is shown, so the next loadWallpaper call starts a fresh series of
     * attempts.
     */
    public int retryCount = 0;
    private static final int MAX_RETRIES = 4;

    /**
     * Per-wallpaper folder, cacheDir plus imageId, created in onCreate if it does not exist yet.
     */
    public File itemDir;

    /**
     * Stays null until initGlView builds the surface; that null check is what makes initGlView a
     * one-time setup, and finish sets it back to null.
     */
    public GlitterSurfaceView glView;

    public ImageView favoriteIcon;

    public ImageView proBadge;

    /**
     * Shared Volley queue from the application object; only requests tagged with logTag are
     * cancelled in finish.
     */
    public RequestQueue networkObserver;

    public View overlayView;
    public View buttonBar;
    public ImageView setButton;
    public View unlockButton;
    public Toolbar toolbar;

    /**
     * Copy of the "LCFAVORITESLIST" preference set; onCreate checks it for imageId to show the
     * filled favourite icon.
     */
    public final ArrayList<String> favoriteIds = new ArrayList<>();

    /**
     * Built once by showOptionsDialog and kept for reuse; finish dismisses it and clears the
     * field.
     */
    public BottomSheetDialog optionsDialog;
    public static final int DEFAULT_VALUE;

    /**
     * Set to this in onCreate and used where a context or window is needed.
     */
    public LiveGlittersPreviewActivity self = null;
    /**
     * Page the options sheet opens on; page 0 is the tab labelled free in showOptionsDialog.
     */
    public int startPage = 0;

    /**
     * Runnable that onPause and finish remove from mainHandler, so it cannot run on a paused or
     * finishing screen.
     */
    public final OverlayTask hideOverlayTask = new OverlayTask(this, 0);

    public long startTime;

    /**
     * Optional extra view that fades and reveals with the toolbar and buttons; null is fine
     * because fadeInView and revealView return early on null.
     */
    public View currentView = null;

    /**
     * Registered as a field initializer because an activity must register result callbacks before
     * it reaches the STARTED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new GlitterCallback(this));

    public AppLoader appLoader;
    /**
     * 0 means no download has been started; otherwise it holds the id returned by task.start, so
     * finish and the next loadWallpaper call can query or remove the task.
     */
    public int downloadTaskId;
    public SharedPreferences prefs;
    public String zipUrl;

    static {
        DEFAULT_VALUE = 0;
    }


    /**
     * Depth-first: sets the flag on the view and then on every descendant, so a disabled container
     * also stops its children from taking taps; null is ignored.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        if (view == null) return;
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Cancelling first matters: a cancelled ViewPropertyAnimator does not run its withEndAction
     * runnable, so a fade-out still in progress cannot undo this instant reveal.
     */
    public static void revealView(View view) {
        if (view == null) return;
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        setEnabledRecursive(view, true);
    }

    @Override
    public final void finish() {
        mainHandler.removeCallbacks(hideOverlayTask);
        if (optionsDialog != null) {
            optionsDialog.dismiss();
            optionsDialog = null;
        }
        if (this.glView != null) {
            ParticleRenderer particleRenderer = glView.renderer;
            if (particleRenderer != null) {
                particleRenderer.prefs.unregisterOnSharedPreferenceChangeListener(particleRenderer.prefListener);
            }
            glView = null;
        }
        appLoader = null;
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout = null;
        }
        // A download id of 0 means none was started, so only a real task is removed before the
        // wider clear below.
        if (downloadTaskId != 0) {
            Assertions.removeById(downloadTaskId);
        }
        Assertions.removeAll();
        if (networkObserver != null) {
            // Cancels every request queued with logTag, including the PreviewStatsRequest added in
            // onCreate.
            networkObserver.cancelAll(logTag);
        }

        currentView = null;
        // When the glitter service is running, the directory named by CURRENT_WALLPAPER_ID
        // survives the prune. For example, with the service running and the stored id "abc", every
        // entry but "abc" goes; otherwise "fallback_lc" is passed as the name to keep.
        boolean isLiveWallpaperSet = LiveGlitterWallpaperService.running;
        String currentDir = isLiveWallpaperSet ? prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID, "fallback_lc") : "fallback_lc";
        WallpaperFileUtils.deleteExceptGlitter(cacheDir, currentDir);
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The theme must be set before setContentView so the inflated layout picks it up; any
        // exception while reading or resolving the stored theme name falls back to AppThemeOne.
        Database2 appSettings = new Database2(this, 8);
        try {
            String themeName = appSettings.getThemeName();
            int themeResId = getResources().getIdentifier(themeName, "style", getPackageName());
            setTheme(themeResId);
        } catch (Exception e) {
            setTheme(R.style.AppThemeOne);
        }
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_live_glitter_preview);
        // FLAG_SECURE keeps the preview out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        configureSystemBars();

        self = this;

        progressBar = findViewById(R.id.progressBar);
        prefs = getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);
        // Adds 1 on each creation, starting from 2.0 when the key is missing, so the first stored
        // value is 3.0.
        prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2.0f) + 1.0f).apply();

        appLoader = (AppLoader) getApplication();
        toolbar = findViewById(R.id.toolBar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
        // Without extras there is no imageId to preview, so the activity finishes and returns
        // before any view is looked up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageId = bundle.getString("IMAGEID");
            self.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

            if (!AppUtils.isSetupDone(prefs)) {
                // Open the pro screen once the stored prompt time has passed, then push it forward
                DateTimeFormatter dateFormat = DateFormats.FORMATTER;
                String subscriptionCheckTime = prefs.getString(PrefKeys.PRO_PROMPT_TIME, "1990-10-10T18:20:55.445Z");
                DateTime checkTime = dateFormat.parseDateTime(subscriptionCheckTime);
                DateTime currentTime = new DateTime();
                Duration duration = new Duration(checkTime, currentTime);
                // Negative durations are clamped to 0, and any interval under one full hour also
                // reads as 0. Example: a prompt time 5 hours in the past gives 5, opens the pro
                // screen and stores now plus 4 hours, so launches in the next 4 hours see a
                // negative duration and skip the prompt.
                int hoursPassed = duration.getStandardHours() > 0 ? (int) duration.getStandardHours() : 0;
                if (hoursPassed > 0) {
                    Intent intent = new Intent(this.getApplicationContext(), InAppProActivity.class);
                    String tag = IntentExtras.class.getSimpleName();
                    intent.putExtra(tag, -1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    DateTime newTime = new DateTime().plusHours(4);
                    prefs.edit().putString(PrefKeys.PRO_PROMPT_TIME, dateFormat.print(newTime)).apply();
                }
            }
        } else {
            finish();
            return;
        }

        // Download source for the wallpaper archive; loadWallpaper saves it as "<imageId>.zip" in
        // cacheDir.
        zipUrl = "https://cdn.example/glittery_walls/walls/v2/" + imageId + ".zip";
        thumbnail = findViewById(R.id.thumbnail);

        String thumbUrl = "https://cdn.example/glittery_walls/thumbs/".concat(imageId).concat(".jpg");

        // Loaded with the application context, so the request follows the application's lifecycle
        // rather than this activity's. It is low priority, centre-cropped, not animated and kept
        // out of the memory cache, though the disk cache still applies.
        RequestBuilder thumbReq = (RequestBuilder) Glide.with(self.getApplicationContext()).load(thumbUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        thumbReq = (RequestBuilder) thumbReq.priority(Priority.LOW);
        thumbReq = (RequestBuilder) thumbReq.centerCrop();
        thumbReq = (RequestBuilder) thumbReq.dontAnimate();
        thumbReq = (RequestBuilder) thumbReq.skipMemoryCache(true);
        thumbReq.into(thumbnail);

        errorLayout = findViewById(R.id.errorLayout);
        errorLayout.setOnClickListener(new LiveGlitterClickListener(this, 0));
        errorLayout.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        glContainer = findViewById(R.id.glContainer);
        // itemDir is derived from cacheDir, so cacheDir must be resolved first.
        cacheDir = WallpaperFileUtils.getWallpaperDir(self, false);
        itemDir = new File(cacheDir.getAbsolutePath() + File.separator + imageId);
        if (!itemDir.exists()) {
            itemDir.mkdirs();
        }
        actionLabel = findViewById(R.id.set);
        lockIcon = findViewById(R.id.lockIcon);
        shimmerLayout = findViewById(R.id.shimmer_view_container);
        actionLabel.setOnClickListener(new LiveGlitterClickListener(this, 1));
        actionLabel.setVisibility(View.GONE);

        // Before setup is done the action button reads "Unlock" with a lock icon shown; afterwards
        // it reads "Set" with the lock hidden.
        if (!AppUtils.isSetupDone(prefs)) {
            actionLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_unlock), null);
            actionLabel.setText("Unlock");
            actionLabel.setBackground(getResources().getDrawable(R.drawable.bg_rounded_button, getTheme()));
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            actionLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.ic_done_wallpaper), null);
            actionLabel.setText("Set");
            lockIcon.setVisibility(View.GONE);
        }

        applyButton = findViewById(R.id.wallpaper);
        applyButton.setOnClickListener(
                new ClickHandler(this, 2));
        applyButton.setVisibility(View.GONE);

        // Runs when the main thread's message queue next goes idle, that is, after the work queued
        // by onCreate has drained.
        Looper.getMainLooper().getQueue().addIdleHandler(new PreviewIdleHandler(this));

        favoriteIcon = findViewById(R.id.favorite);
        // The set returned by getStringSet must not be modified, so its items are copied into the
        // activity's own list.
        Set<String> mFavorites = prefs.getStringSet("LCFAVORITESLIST", null);
        if (mFavorites != null) {
            favoriteIds.addAll(mFavorites);
        }
        if (favoriteIds.contains(String.valueOf(imageId))) {
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
        }
        favoriteIcon.setOnClickListener(new LiveGlitterClickListener(this, 2));

        ImageView informationIcon = findViewById(R.id.information);
        informationIcon.setOnClickListener(new LiveGlitterClickListener(this, 3));

        networkObserver = AppLoader.getInstance().getRequestQueue();
        // Caching is off, so each preview sends a fresh request; the tag lets finish cancel it.
        Request networkObserverHandler = new PreviewStatsRequest(this, 0);
        networkObserverHandler.setShouldCache(false);
        networkObserverHandler.setTag(logTag);
        networkObserver.add(networkObserverHandler);

        proBadge = findViewById(R.id.lp_pro_badge);
        proBadge.setOnClickListener(new LiveGlitterClickListener(this, 4));
        // The pro badge is shown only while setup is not done, the same condition that picks the
        // "Unlock" label.
        int proBadgeVisibility = AppUtils.isSetupDone(prefs)
                ? ImageView.GONE
                : View.VISIBLE;
        proBadge.setVisibility(proBadgeVisibility);

        ImageView dismissIcon = findViewById(R.id.dismiss);
        dismissIcon.setOnClickListener(new DialogCancelListener(this, dismissIcon, 1));

        // Must be looked up before loadWallpaper runs, because loadWallpaper changes touchView's
        // visibility without a null check.
        touchView = findViewById(R.id.touch);

        overlayView = findViewById(R.id.overlay);
        overlayView.setVisibility(View.GONE);
        overlayView.setAlpha(0f);
        buttonBar = findViewById(R.id.buttonBar);

        // These ids are the same as applyButton's and actionLabel's, so both pairs of fields point
        // at the same two views.
        setButton = findViewById(R.id.wallpaper);
        unlockButton = findViewById(R.id.set);

        if (touchView != null && overlayView != null) {
            touchView.setOnTouchListener(new OverlayTouchListener(this, 3));
        }

        // Called last because it touches errorLayout, loadingLayout, actionLabel, applyButton and
        // touchView, all of which are assigned above.
        loadWallpaper();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like a back
        // press, including any registered back callbacks.
        if (menuItem.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Mark a running overlay fade; onPause and hideOverlays both clear them when they restore the
     * chrome.
     */
    public boolean animating = false;
    public boolean pendingReset = false;
    public boolean hasPendingFlag = false;

    @Override
    public final void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(hideOverlayTask);
        if (animating) {
            mainHandler.removeCallbacks(hideOverlayTask);
            pendingReset = false;
            animating = false;
            if (touchView != null) {
                touchView.animate().cancel();
                // Same resting alpha that hideOverlays animates the touch view back to.
                touchView.setAlpha(0.5f);
            }
            if (overlayView != null) {
                overlayView.animate().cancel();
                overlayView.setAlpha(0f);
                overlayView.setVisibility(View.GONE);
            }
            revealView(toolbar);
            revealView(buttonBar);
            revealView(setButton);
            revealView(unlockButton);
            revealView(findViewById(2131362757));
            revealView(currentView);
        }
        if (glView != null) {
            MotionSensor motionSensor = glView.renderer.motionSensor;
            motionSensor.sensorManager.unregisterListener(motionSensor);
            glView.renderer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (glView != null) {
            boolean useGyro = prefs.getBoolean(getString(R.string.pref_key_gyro_enabled), false);
            glView.renderer.setGyroEnabled(useGyro);
            if (!LiveWallpaperUtils.hasGyroscope(this)) {
                prefs.edit()
                        .putBoolean(getString(R.string.pref_key_gyro_enabled), false)
                        .apply();
            }
        }
        if (appLoader != null) {
            appLoader.onActivityResumed(this);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            configureSystemBars();
        }
    }

    /**
     * Switches to the loading state, then picks one of three paths: cached files go to initGlView;
     * a missing archive with retries left starts or resumes a download; otherwise the error layout
     * is shown and retryCount is reset.
     */
    public final void loadWallpaper() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        actionLabel.setVisibility(View.GONE);
        applyButton.setVisibility(View.GONE);
        touchView.setVisibility(View.GONE);

        // An empty folder gives false because the length is 0. A missing folder makes listFiles
        // return null, requireNonNull throws, and the catch leaves the value false.
        boolean folderHasFiles = false;
        File folder = new File(cacheDir, imageId);
        try {
            folderHasFiles = folder.exists() && folder.isDirectory() && folder.listFiles() != null;
            Objects.requireNonNull(folder.listFiles());
            folderHasFiles = folder.listFiles().length > 0;
        } catch (Exception ignored) {
        }

        boolean zipExists = new File(cacheDir, imageId + ".file").exists();

        if (zipExists || folderHasFiles) {
            retryCount = 0;
            initGlView();
        } else if (retryCount < MAX_RETRIES) {
            // A task whose state is 3 is resumed with startTask; any other state drops the old
            // task and builds a new one.
            int downloadStatus = Assertions.getState(downloadTaskId);

            if (downloadStatus != 3) {
                Assertions.removeById(downloadTaskId);

                DownloadBuilder downloadBuilder = Assertions.newInfo(
                        zipUrl,
                        cacheDir.getAbsolutePath(),
                        imageId + ".zip");

                // Timeouts are in milliseconds: 20 seconds to read and 10 seconds to connect.
                downloadBuilder.priority = 3;
                downloadBuilder.readTimeout = 20000;
                downloadBuilder.connectTimeout = 10000;
                downloadBuilder.tag = "LiveGlittersPreviewActivity";

                DownloadRequest task = downloadBuilder.build();

                task.startListener = new TaggedHolder(this, 1);

                task.pauseListener = new DispatchHolder((Object) this, 8);

                task.cancelListener = new DownloadStateListener(this);

                task.progressListener = new DownloadStateListener(this);

                // The returned id is kept so finish and the next call here can look the task up.
                downloadTaskId = task.start(new DelegatingCallbackHolder(this, 27));
            } else {
                Assertions.startTask(downloadTaskId);
            }
        } else {
            retryCount = 0;
            loadingLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            actionLabel.setVisibility(View.GONE);
            applyButton.setVisibility(View.GONE);
            touchView.setVisibility(View.GONE);
        }
    }

    public final void showOptionsDialog() {
        // Builds the sheet only while optionsDialog is null and then stores it, so later calls do
        // nothing; the sheet is built hidden, and this method never shows it.
        if (optionsDialog == null) {
            String imageIdS = imageId;
            int startPageS = startPage;
            GlitterCallback glSwipeDialog = new GlitterCallback(this);
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomSheetDialog);
            try {
                // requestFeature must come before setContentView; if the window is null or the
                // request fails, the sheet is built anyway.
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
            }
            dialog.setContentView(R.layout.version_two);
            AppUtils.setStatusBarStyle(dialog, Color.parseColor("#F50D0D0D"), true);

            SharedPreferences prefsS = getSharedPreferences(getString(R.string.pref_file_name), Context.MODE_PRIVATE);

            TabLayout tabLayout = dialog.findViewById(R.id.ed_tabs);
            ViewPager2 viewPager = dialog.findViewById(R.id.sheet_view_pager);
            GlitterSheetAdapter galleryAdapter = null;
            if (viewPager != null) {
                galleryAdapter = new GlitterSheetAdapter(
                        this,
                        prefsS,
                        imageIdS);

                viewPager.setAdapter(galleryAdapter);
                viewPager.setOffscreenPageLimit(1);
                // Jumps straight to startPage without a smooth-scroll animation.
                viewPager.setCurrentItem(startPageS, false);

                PageCallbackAdapter OnPageChangeCallback = new PageCallbackAdapter(
                        glSwipeDialog,
                        3);

                viewPager.registerOnPageChangeCallback(OnPageChangeCallback);

                if (tabLayout != null) {
                    DownloadProgressListener tabLayoutMediator = new DownloadProgressListener(15);

                    // attach creates one tab per adapter page, so the loop below sees the full set
                    // of tabs.
                    new TabLayoutMediator(tabLayout, viewPager, tabLayoutMediator).attach();

                    LayoutInflater inflater = LayoutInflater.from(this);
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab == null)
                            continue;
                        View customView = inflater.inflate(
                                R.layout.activity_live_glitter_preview_version_two_more,
                                tabLayout,
                                false);
                        TextView title = customView.findViewById(R.id.tab_title);
                        ImageView infoIcon = customView.findViewById(R.id.tab_info_icon);

                        // Only the first tab is labelled free; every later tab gets the pro label
                        // and the pro info message.
                        boolean isFree = (i == 0);
                        title.setText(isFree ? R.string.tab_free : R.string.tab_pro);

                        int messageResId = isFree
                                ? R.string.toast_free_wallpapers
                                : R.string.toast_pro_wallpapers;

                        infoIcon.setOnClickListener(
                            new TabInfoClickListener(
                                this,
                                infoIcon,
                                messageResId));
                        tab.setCustomView(customView);
                        TabLayout.TabView tabView = tab.view;
                        if (tabView != null) {
                            TabLayout.Tab attachedTab = tabView.getTab();
                            boolean selected;
                            if (attachedTab != null) {
                                TabLayout parent = attachedTab.parent;
                                // A tab with no parent layout ends the method early, before
                                // optionsDialog is set, so the next call builds a new sheet.
                                if (parent == null) {
                                    AppLog.fail("Tab not attached to a TabLayout");
                                    return;
                                }
                                int selectedTabPosition = parent.getSelectedTabPosition();
                                selected = selectedTabPosition != -1 && selectedTabPosition == attachedTab.getPosition();
                            } else {
                                selected = false;
                            }
                            tabView.setSelected(selected);
                        }
                    }

                    ViewPagerUtils.styleTabs(tabLayout);

                    SheetTabListener onTabSelectedListener = new SheetTabListener(dialog, tabLayout);
                    tabLayout.addOnTabSelectedListener(onTabSelectedListener);
                }

                RecyclerView recyclerView = null;
                // ViewPager2's first child is its internal RecyclerView; turning off nested
                // scrolling keeps page scrolling out of the bottom sheet's nested-scroll handling.
                View child = viewPager.getChildAt(0);
                if (child instanceof RecyclerView) {
                    recyclerView = (RecyclerView) child;
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
            // galleryAdapter is still null here when the layout has no view pager.
            dialog.setOnDismissListener(new GalleryDismissListener(galleryAdapter));
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // Hideable with skipCollapsed, so the sheet moves only between expanded and
                // hidden, and it starts hidden.
                BottomSheetBehavior behavior =
                        BottomSheetBehavior.from(bottomSheet);
                behavior.setHideable(true);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                if (viewPager != null) {
                    ViewPagerController viewPagerSwipeHelper =
                            new ViewPagerController(dialog, viewPager, bottomSheet);

                    viewPager.registerOnPageChangeCallback(viewPagerSwipeHelper);
                    // Posting waits until the view pager has been laid out before the runnable
                    // reads it and the sheet.
                    viewPager.post(new ErrorRunnable(
                            dialog,
                            viewPager,
                            bottomSheet,
                            viewPager));
                }
            }
            dialog.setOnShowListener(new SheetShowListener(dialog, bottomSheet));
            if (dialog.getWindow() != null) {
                View decorView = dialog.getWindow().getDecorView();
                // Measures the decor view at exactly the screen width with unlimited height, then
                // lays it out, so the sheet's size is known before it is first shown.
                decorView.measure(
                        View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels,
                                View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                decorView.layout(0, 0, decorView.getMeasuredWidth(), decorView.getMeasuredHeight());
            }
            optionsDialog = dialog;
        }
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ImageView touchView;

    /**
     * The view is made visible before the fade so the animation can be seen; alpha goes from its
     * current value to 1 over 200 ms, and the end action gets mode 0.
     */
    public final void fadeInView(View view) {
        if (view == null) return;

        view.animate().cancel();

        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1f)
                .setDuration(200)
                .withEndAction(new FadeEndAction(this, view, 0))
                .start();
    }

    /**
     * Mirror of fadeInView: alpha goes to 0 over 200 ms and the end action gets mode 1; visibility
     * is not changed here.
     */
    public final void fadeOutView(View view) {
        if (view == null)
            return;

        view.animate().cancel();
        // Disable interactions instantly
        setEnabledRecursive(view, false);
        view.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(new FadeEndAction(this, view, 1))
                .start();
    }

    /**
     * Animated version of what onPause does instantly. It clears the fade flags, eases the touch
     * view back to 0.5 alpha and fades the overlay out with OverlayTask mode 1 at the end. The
     * toolbar, buttons and current view fade back in.
     */
    public final void hideOverlays() {
        animating = false;
        pendingReset = false;

        if (touchView != null) {
            touchView.animate().cancel();
            touchView.animate().alpha(0.5f).setDuration(200).start();
        }
        if (overlayView != null) {
            overlayView.animate().cancel();
            overlayView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(new OverlayTask(this, 1))
                    .start();
        }
        fadeInView(toolbar);
        fadeInView(buttonBar);
        fadeInView(setButton);
        fadeInView(unlockButton);
        fadeInView(findViewById(2131362757));
        fadeInView(currentView);
    }

    public final void initGlView() {
        // Runs only while glView is null; once a surface exists, later calls do nothing.
        if (this.glView == null) {
            try {
                if (new File(cacheDir, imageId + ".file").exists()) {
                    // Decrypt the downloaded .file into the .zip archive
                    Pair keyHelper = AssetCopier.getKeyPair(
                            this,
                            new File(cacheDir, imageId).getName());
                    AssetCopier.decrypt(
                            (String) keyHelper.first,
                            (String) keyHelper.second,
                            new FileInputStream(
                                    new File(cacheDir,
                                            imageId + ".file")),
                            new FileOutputStream(
                                    new File(cacheDir,
                                            imageId + ".zip")));
                }
                // The ready state is shown before extraction and surface creation; any exception
                // in the try switches the screen back to the error state.
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                actionLabel.setVisibility(View.VISIBLE);
                applyButton.setVisibility(View.VISIBLE);
                touchView.setVisibility(View.VISIBLE);
                // Extraction errors are rethrown by extractArchive, so a failed unzip switches to
                // the error layout, as do exceptions from decryption or GL setup below.
                extractArchive();
                // -1 is MATCH_PARENT, so the surface fills glContainer.
                RelativeLayout.LayoutParams params =
                        new RelativeLayout
                                .LayoutParams(-1, -1);

                GlitterSurfaceView glSurfaceView = new GlitterSurfaceView(self);
                // The field is set and the view added to the container before the renderer is
                // attached.
                this.glView = glSurfaceView;
                glContainer.addView(this.glView, params);

                GlitterSurfaceView glView = this.glView;
                glView.setEGLContextClientVersion(2);
                glView.setRenderer((glView.renderer = new ParticleRenderer(
                        glView.context,
                        glView,
                        imageId)));
                glView.setRenderMode(1);

            } catch (Exception e) {
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                actionLabel.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
                touchView.setVisibility(View.GONE);
            }

        }
    }

    public final void extractArchive() {
        // Does nothing when cacheDir is null or no "<id>.zip" exists. Extraction targets cacheDir
        // itself, so the entry paths inside the archive decide where files end up.
        if (this.cacheDir != null) {
            try {
                if (new File(this.cacheDir, this.imageId + ".zip").exists()) {
                    Utf8Processor.extract(new File(this.cacheDir, this.imageId + ".zip"), this.cacheDir);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void configureSystemBars() {
        // From API 35 the window styling goes through WindowStyleRunnable on the UI thread; older
        // releases set the navigation and status bar colours directly.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            runOnUiThread(new WindowStyleRunnable(
                    13,
                    this,
                    window,
                    false));
        } else {
            window.setNavigationBarColor(getColor(R.color.colorPrimary));
            window.setStatusBarColor(getColor(android.R.color.transparent));
        }
        // Content draws behind the system bars, which are then hidden through the insets
        // controller; the posted runnable runs after the decor view's next layout.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller =
                new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.systemBars());
        window.getDecorView().post(new ViewRunnable(controller, 3));
        // Cutout mode is applied only on API 28 to 34; any failure there is ignored, so the bars
        // are still set up.
        if (Build.VERSION.SDK_INT >= 28 &&
                Build.VERSION.SDK_INT < 35) {
            try {
                WindowManager.LayoutParams attrs = window.getAttributes();
                WindowLayoutHelper.applyCutoutMode(attrs);
            } catch (Exception ignored) {
            }
        }
    }
}
