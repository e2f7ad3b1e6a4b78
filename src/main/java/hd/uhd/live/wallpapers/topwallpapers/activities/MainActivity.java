/*
 * Runs the app's main screen: a drawer menu, a five-page tabbed pager of wallpaper fragments, a
 * rotating promo banner and a chain of start-up prompts such as onboarding, the pro offer and the
 * auto-download sheet. onCreate applies the saved theme, builds the views, sends three tagged
 * Volley requests, configures the download queue and records open times and prompt dates in one
 * SharedPreferences file. onResume refreshes the banner and, after the process's first resume,
 * re-syncs messaging topics and may offer a rating dialog. tryShowAd, loadAd and recordAction gate
 * interstitials on preferences, the view model and the AppLoader. onDestroy cancels handler posts
 * and requests and nulls the fields.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.karumi.dexter.Dexter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.utils.AlarmScheduler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

import unnamed.LiveGalleryFragment;
import unnamed.DownloaderConfig;
import unnamed.DelegatingCallbackHolder;
import unnamed.DrawerStateListener;
import unnamed.AdapterHost;
import unnamed.AlertShowRunnable;
import unnamed.Assertions;
import unnamed.DaoAction;
import unnamed.DialogShowListenerHolder;
import unnamed.DownloadRequestQueue;
import unnamed.NoInternetListener;
import unnamed.SwitchRunnable;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import unnamed.IntentExtras;
import unnamed.ActionDispatcher;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import unnamed.AppLog;
import unnamed.DownloadProgressListener;
import unnamed.DialogClickListener;
import unnamed.ActivityUtils;
import unnamed.DispatchHolder;
import unnamed.SettingsViewModel;
import unnamed.PrefKeys;
import unnamed.Database2;
import unnamed.BackPressCallback;
import unnamed.MainMenuClickListener;
import unnamed.HomeFragment;
import unnamed.InstallConfigCallback;
import unnamed.NotificationPermissionListener;
import unnamed.DelayedTask;
import unnamed.DatabaseQueryFunction2;
import unnamed.DateFormats;
import unnamed.TaskRunnable2;
import unnamed.AppUtils;
import unnamed.TimedAction;
import unnamed.WallpaperGalleryFragment;
import unnamed.PageChangeListener;
import unnamed.TextKey;
import unnamed.MainActivityClickListener;
import unnamed.GalleryDao;
import unnamed.ActivityHolder;
import unnamed.FetchImageAction;
import unnamed.LiveWallpaperListFragment;
import unnamed.TaskRunnable4;
import unnamed.MainActivityClickListener2;
import unnamed.LogUtils;
import unnamed.ValueSource2;
import unnamed.ActivityDismissListener;
import unnamed.DialogShowRunnable;
import androidx.fragment.app.FragmentManager;
import unnamed.VersionRequest;
import unnamed.GalleryFragment;
import unnamed.NetworkClient;
import com.android.installreferrer.api.InstallReferrerClient;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance in the process; onResume reads it before clearing
     * it, and a recreated activity does not reset it.
     */
    public static boolean firstResume = true;
    public String lastValue;
    public RequestQueue requestQueue;
    public ArrayList itemList;
    public RecyclerView recyclerView;
    public TextView versionText;
    public Database2 themeHelper;
    public SettingsViewModel viewModel;
    public AppLoader appLoader;
    public InstallReferrerClient dialogHelper;
    public String signature;
    public BackPressCallback backPressCallback;
    public boolean darkTheme;
    public RelativeLayout bannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public Dialog feedbackDialog;
    public Toolbar tb;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public FragmentPagerItemAdapter sectionsPagerAdapter;
    public SharedPreferences prefs;
    public LinearLayout menuLayoutOne;
    public LinearLayout menuLayoutTwo;
    public LinearLayout menuLayoutThree;
    public LinearLayout menuLayoutFour;
    public LinearLayout menuLayoutFive;
    public LinearLayout menuLayoutSix;
    public LinearLayout menuLayoutSeven;
    public LinearLayout menuLayoutEight;
    public LinearLayout menuLayoutNine;
    public MaterialCardView materialCardView;
    public int counter = 0;
    public String statusFlag = "no";
    public boolean isResumed = true;
    public final String requestTag = "MainActivity";
    /**
     * Timeout of 30000 ms with one retry, shared by the tagged requests that onCreate sends.
     */
    public final RetryPolicy retryPolicy = new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    /**
     * Set when the instance is constructed; onResume compares whole seconds against it to wait 60
     * seconds before offering a rating dialog.
     */
    public final long startTime = System.currentTimeMillis();
    public final DelayedTask adLoadTask = new DelayedTask(this, 0);
    public final String signatureSuffix = AppUtils.intsToString(new int[]{824, 984, 424, 808, 416, 296, 432, 944, 928, 832, 984, 344, 752, 464, 408, 800, 512, 304, 584, 280, 752, 424, 416, 424, 912, 424, 304, 408, 440, 432, 912, 456, 928, 752, 280, 544, 560, 936});
    public final String signaturePrefix = AppUtils.intsToString(new int[]{824, 336, 288, 1000, 800, 824, 400, 512, 928, 712, 456, 288, 296, 432, 816, 784, 448, 440, 416, 336, 544, 264, 528, 280, 336, 568, 296, 512, 528, 392, 416, 840, 280, 544, 752, 408, 800, 544, 712, 432, 440, 816});
    /**
     * Registered in a field initializer, so registration happens before the activity reaches the
     * created state, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> liveWallpaperLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActionDispatcher(this, 7));
    public final DelayedTask retryTask = new DelayedTask(this, 1);
    /**
     * Stays -1 until refreshBanner picks a banner; then 0 for the live wallpaper banner, 1 for the
     * clock banner and 2 for the glitter banner.
     */
    public int bannerMode = -1;
    public View overlayView = null;
    public View auxView = null;
    public int dialogState = 0;
    /**
     * Both handlers post to the main looper, so their tasks run on the UI thread; onDestroy clears
     * both so nothing runs after teardown.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public final Handler adHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills the banner with the live wallpaper image and picks text and click target. If
     * AppUtils.isLiveWallpaperSet is true the settings text goes with listener 14; otherwise the
     * text depends on AUTOLIVECHANGERENABLED and the click goes to listener 15.
     */
    public final void showLiveWallpaperBanner() {
        RequestBuilder<Drawable> request = Glide.with(this).load(2131886080);
        RequestOptions options = new RequestOptions();
        ((RequestBuilder<Drawable>) request.apply(options).priority(Priority.IMMEDIATE)).into(bannerImage);
        if (AppUtils.isLiveWallpaperSet(this)) {
            bannerTitle.setText("Auto Wallpaper Changer Settings");
            bannerLayout.setOnClickListener(new MainActivityClickListener(this, 14));
            return;
        }
        if (prefs.getBoolean("AUTOLIVECHANGERENABLED", false)) {
            bannerTitle.setText("Set 'Auto Wallpaper Changer'");
        } else {
            bannerTitle.setText("Set 'Live Wallpaper'");
        }
        bannerLayout.setOnClickListener(new MainActivityClickListener(this, 15));
    }

    /**
     * Syncs messaging topics with two preferences, both true when missing. Turning
     * MAINNOTIFICATION off also drops LIVEVIDEOSERVICE, a topic this method never subscribes to.
     * It runs from onCreate and from every resume after the first, so the calls repeat.
     */
    public final void updateOriForNotifications() {
        if (prefs.getBoolean("MAINNOTIFICATION", true)) {
            FirebaseMessaging.getInstance().subscribeToTopic("ENABLED");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ENABLED");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("LIVEVIDEOSERVICE");
        }

        if (prefs.getBoolean("DAILYNOTIFICATION", true)) {
            FirebaseMessaging.getInstance().subscribeToTopic("DAILYNOTIFICATION");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("DAILYNOTIFICATION");
        }
    }

    /**
     * Reapplied from onCreate and whenever the window regains focus, because the bar styling can
     * be reset while focus is away. From API 35 the colouring is posted as a TaskRunnable; below
     * that the navigation and status bar colours come from the bottomNavCol and colorPrimaryDark
     * theme attributes.
     */
    public final void applyWindowStyle() {
        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 8));
        } else {
            theme.resolveAttribute(R.attr.bottomNavCol, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        // From API 30 the window draws behind the system bars and the insets controller sets the
        // bar behaviour. The SwitchRunnable is posted to the decor view so it runs after the view
        // is attached, and the return skips the legacy flags.
        if (sdk >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.getDecorView().post(new SwitchRunnable(22, this, controller));
            return;
        }
        // Used only below API 30. The light value differs between API 26+ and older releases (10000
        // vs 9984).
        int flags = darkTheme ? 1792 : (sdk >= 26 ? 10000 : 9984);
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Shows one of three states. With no preferences only the pro badge is hidden. When
     * AppUtils.isSetupDone is true the promo card and its companion view are hidden and the badge
     * shown. Otherwise the card and companion are shown and the badge hidden. The card is touched
     * only when it is non-null, so a call after onDestroy still works on the badge.
     */
    public final void updateProViews() {
        ImageView proBadge = findViewById(2131362732);
        SharedPreferences preferences = this.prefs;
        if (preferences != null) {
            boolean premium = AppUtils.isSetupDone(preferences);
            View card = materialCardView;
            if (premium) {
                if (card != null) {
                    card.setVisibility(View.GONE);
                    findViewById(2131362758).setVisibility(View.GONE);
                }
                proBadge.setVisibility(View.VISIBLE);
                return;
            }
            if (card != null) {
                card.setVisibility(View.VISIBLE);
                findViewById(2131362758).setVisibility(View.VISIBLE);
            }
            proBadge.setVisibility(View.GONE);
            return;
        }
        proBadge.setVisibility(View.GONE);
    }

    /**
     * Enables the back callback only while the drawer is open or the pager is off page 0; when
     * disabled, back falls through to the default handling. For example, the pager starts on page
     * 1, so back is enabled even with the drawer closed.
     */
    public final void updateBackPressCallback() {
        if (backPressCallback != null) {
            boolean drawerOpen = drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
            boolean notFirstPage = viewPager != null && viewPager.getCurrentItem() != 0;
            backPressCallback.setEnabled(notFirstPage || drawerOpen);
        }
    }

    @Override
    public final void finish() {
        // With CLEARCACHEONEXIT set, both the internal and external cache directories are deleted,
        // along with the app directories named after them. Any exception is swallowed so
        // super.finish always runs.
        if (prefs != null && prefs.getBoolean("CLEARCACHEONEXIT", false)) {
            try {
                AppUtils.deleteRecursively(getDir(getCacheDir().getName(), 0));
                AppUtils.deleteRecursively(getDir(getExternalCacheDir().getName(), 0));
                AppUtils.deleteRecursively(getCacheDir());
                AppUtils.deleteRecursively(getExternalCacheDir());
            } catch (Exception e) {
                e.getMessage();
            }
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme helper must exist before setTheme and setContentView, because the style is
        // looked up by name and must be in place before the layout is inflated.
        themeHelper = new Database2(this, 8);
        try {
            setTheme(getResources().getIdentifier(
                    themeHelper.getThemeName(),
                    "style",
                    getPackageName()));
        } catch (Exception e) {
            // This fallback style is used when the saved name cannot be resolved or applied.
            setTheme(2132017463);
        }
        // The preferences file is named by a string resource; loadAd reopens the same file when
        // onDestroy has nulled the field.
        prefs = getSharedPreferences(getString(2131951991), 0);
        darkTheme = themeHelper.isDarkTheme();
        // Both bar styles follow darkTheme: dark transparent styles for the dark theme, light
        // transparent styles otherwise.
        EdgeToEdge.enable(
                this,
                darkTheme
                        ? SystemBarStyle.dark(Color.TRANSPARENT)
                        : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
                darkTheme
                        ? SystemBarStyle.dark(Color.TRANSPARENT)
                        : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(2131558437);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        backPressCallback = new BackPressCallback(this);
        // Passing the activity as owner ties the callback to its lifecycle;
        // updateBackPressCallback later toggles whether it is enabled.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        // The queue uses the stack from ServerSetting; onDestroy later cancels its requests and
        // stops it.
        requestQueue = Volley.newRequestQueue(this, ServerSetting.stack());
        requestQueue.start();
        requestQueue.getCache().initialize();
        appLoader = (AppLoader) getApplication();
        applyWindowStyle();
        isResumed = true;
        tb = findViewById(2131362700);
        setSupportActionBar(tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(2131951646));
        }
        // Resets the offset that bannerAutoChanger later increments.
        prefs.edit().putFloat("ioffset", 0.0F).apply();

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
        KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            AppLog.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Builds the key the same way ViewModelProvider's default key does (prefix plus qualified
        // class name), so this instance is the one a plain provider lookup would return.
        // recordAction and tryShowAd repeat this lookup when the field is null.
        viewModel = (SettingsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);

        drawerLayout = findViewById(2131361864);
        viewPager = findViewById(2131362776);
        tabLayout = findViewById(2131362777);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, tb, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // A second drawer listener runs alongside the toggle, which keeps the drawer arrow icon in
        // step with the drawer.
        drawerLayout.addDrawerListener(new DrawerStateListener(this, 1));

        // Tint the drawer arrow with the theme colour
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int color = typedValue.data;
        Paint paint = arrowDrawable.getPaint();
        // The paint is changed and the drawable invalidated only when the colour differs, so no
        // redraw happens if the colour already matches.
        if (color != paint.getColor()) {
            paint.setColor(color);
            arrowDrawable.invalidateSelf();
        }

        menuLayoutOne = findViewById(2131362433);
        menuLayoutTwo = findViewById(2131362430);
        menuLayoutThree = findViewById(2131362447);
        menuLayoutFour = findViewById(2131362443);
        menuLayoutSeven = findViewById(2131362438);
        menuLayoutFive = findViewById(2131362428);
        menuLayoutSix = findViewById(2131362442);
        versionText = findViewById(2131361883);
        menuLayoutEight = findViewById(2131362429);
        menuLayoutNine = findViewById(2131362449);
        // When the theme name matches this string resource, the first menu item gets a translucent
        // dark highlight; any other theme gets a translucent light one.
        if (themeHelper.getThemeName().equals(getString(2131952059))) {
            menuLayoutOne.setBackgroundColor(Color.parseColor("#33000000"));
        } else {
            menuLayoutOne.setBackgroundColor(Color.parseColor("#33ffffff"));
        }
        menuLayoutOne.setOnClickListener(new MainActivityClickListener(this, 0));
        menuLayoutTwo.setOnClickListener(new MainActivityClickListener(this, 1));
        menuLayoutEight.setOnClickListener(new MainActivityClickListener(this, 2));
        menuLayoutNine.setOnClickListener(new MainActivityClickListener(this, 3));
        menuLayoutThree.setOnClickListener(new MainActivityClickListener(this, 4));
        menuLayoutFour.setOnClickListener(new MainActivityClickListener(this, 5));
        // The rating entry is hidden once RATING_ENABLED is false; showFeedbackDialog sets it
        // false and hides the entry for the current session.
        if (!prefs.getBoolean(PrefKeys.RATING_ENABLED, true)) {
            menuLayoutSeven.setVisibility(View.GONE);
        }
        menuLayoutSeven.setOnClickListener(new MainActivityClickListener(this, 6));
        menuLayoutFive.setOnClickListener(new MainActivityClickListener(this, 7));
        menuLayoutSix.setOnClickListener(new MainActivityClickListener(this, 8));
        versionText.setText("v7.0.1");
        materialCardView = findViewById(2131362431);
        materialCardView.setOnClickListener(new MainActivityClickListener(this, 9));
        // The promo card starts hidden when setup is done; updateProViews later toggles it and its
        // companion view the same way.
        if (AppUtils.isSetupDone(prefs)) {
            materialCardView.setVisibility(View.GONE);
            findViewById(2131362758).setVisibility(View.GONE);
        }
        ((LinearLayout) findViewById(2131362456)).setOnClickListener(new MainActivityClickListener(this, 10));
        ((LinearLayout) findViewById(2131362457)).setOnClickListener(new MainActivityClickListener(this, 11));

        itemList = new ArrayList<>();
        recyclerView = findViewById(2131362326);
        // The three requests share one tag, so onDestroy's cancelAll with that tag stops them.
        // Caching is off so each start-up fetches fresh data.
        Request vreq = new VersionRequest(0, "https://api.example/scripts_n/v2/more_apps.php",
                new InstallConfigCallback(this, 1), new ValueSource2(9));
        vreq.setShouldCache(false);
        vreq.setTag(requestTag);
        vreq.setRetryPolicy(retryPolicy);
        requestQueue.add(vreq);
        // The database version request ends up with an 8000 ms timeout and two retries, because
        // the later setRetryPolicy call replaces the shared policy.
        Request vreq1 = new VersionRequest(0, "https://api.example/scripts_n/v2/get_database_version.php",
                new InstallConfigCallback(this, 0), new ValueSource2(8));
        vreq1.setShouldCache(false);
        vreq1.setTag(requestTag);
        vreq1.setRetryPolicy(retryPolicy);
        vreq1.setRetryPolicy(new DefaultRetryPolicy(8000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(vreq1);
        Request vreq3 = new VersionRequest(0, "https://api.example/scripts_n/v2/checkVersion.php",
                new ActivityHolder(this, 5), new DownloadProgressListener(8));
        vreq3.setShouldCache(false);
        vreq3.setTag(requestTag);
        vreq3.setRetryPolicy(retryPolicy);
        requestQueue.add(vreq3);
        updateOriForNotifications();

        // Shows the notice once for version 117. It appears only when a stored AWC_VERSION_CODE
        // differs from 117, since a missing key defaults to 117, and AWC_Disabled_Info_VC is not
        // yet 117; saving 117 below stops it from showing again.
        if (117 != prefs.getInt("AWC_VERSION_CODE", 117) && 117 != prefs.getInt("AWC_Disabled_Info_VC", 0)) {
            final Dialog dialog = new Dialog(this, 2132017455);
            try {
                // Requesting the no-title feature can fail once a window is set up, so the failure
                // is swallowed and the dialog is still built.
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.getMessage();
            }
            View layout = getLayoutInflater().inflate(2131558465, null);
            dialog.setContentView(layout);
            if (Build.VERSION.SDK_INT >= 35) {
                AppUtils.setStatusBarDefault(dialog);
            }
            TextView ok = dialog.findViewById(2131362008), exitBtn = dialog.findViewById(2131362015);
            exitBtn.setOnClickListener(new DialogClickListener(dialog, 7));
            ok.setOnClickListener(new MainMenuClickListener(this, dialog, 1));
            runOnUiThread(new DialogShowRunnable(dialog, 7));
            prefs.edit().putInt("AWC_Disabled_Info_VC", 117).apply();
        }

        // Signature is the encoded prefix, the Base64 preference name and the encoded suffix
        if (prefs.getString(PrefKeys.SIGNATURE, null) == null) {
            // The preference name is encoded with NO_WRAP and trimmed so the signature has no line
            // breaks. It is built and stored only when no signature is saved yet.
            String code = Base64.encodeToString(getString(2131951991).getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP).trim();
            signature = signaturePrefix.concat(code).concat(signatureSuffix);
            prefs.edit().putString(PrefKeys.SIGNATURE, signature).apply();
        }

        // The runtime notification permission exists only from API 33, so older releases skip the
        // Dexter check.
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withContext(this)
                    .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new NotificationPermissionListener(this)).onSameThread()
                    .check();
        }
        // The install referrer client connects only until UPDATE_CHECKED is set. onDestroy ends
        // the connection if the client exists.
        if (!prefs.getBoolean(PrefKeys.UPDATE_CHECKED, false)) {
            dialogHelper = InstallReferrerClient.newBuilder(this).build();
            dialogHelper.startConnection(new DelegatingCallbackHolder(this, 29));
        }
        // Builds the pager when the network check passes; otherwise it shows the blocking
        // no-internet alert, since isResumed is already true here.
        shouldDisplayNoInternetDialog();
        DateTime date1 = DateFormats.FORMATTER.parseDateTime(prefs.getString("TOBEENDEDDATENTIME", "1990-10-10T18:20:55.445+05:30"));
        DateTime d2 = DateTime.now(DateTimeZone.getDefault());
        // A saved end time that has passed is reset to the same sentinel date used as the default,
        // so stale end times are not kept.
        if (date1.getMillis() < d2.getMillis()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("TOBEENDEDDATENTIME", "1990-10-10T18:20:55.445+05:30");
            editor.apply();
        }
        AlarmScheduler.scheduleAlarm(this, prefs, 105, false, false);
        getApplicationContext();
        NetworkClient httpClient = new NetworkClient();
        // The shared downloader config gets its timeouts, user agent, client and database before
        // DownloadRequestQueue.initialize is called.
        DownloaderConfig config = DownloaderConfig.instance;
        config.readTimeout = 20000;
        config.connectTimeout = 20000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.database = new DownloadProgressListener(14);
        DownloadRequestQueue.initialize();
        updateProViews();

        // Stores true only when the ADB setting reads exactly 1; a missing setting defaults to 0,
        // which stores false.
        prefs.edit().putBoolean("a_d_b_enabled", Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1).apply();

        String inS = null;
        try {
            // Up to API 29 the installer comes from getInstallerPackageName; later releases read
            // it from getInstallSourceInfo. A missing package leaves inS null, and nothing is
            // stored.
            if (Build.VERSION.SDK_INT <= 29) {
                inS = getPackageManager().getInstallerPackageName(getPackageName());
            } else {
                inS = getPackageManager().getInstallSourceInfo(getPackageName()).getInstallingPackageName();
            }
        } catch (PackageManager.NameNotFoundException ignored) {}

        if (inS != null && !inS.isEmpty()) {
            // The check passes if either string contains the other, so an installer name that is a
            // substring of the literal also passes.
            prefs.edit().putBoolean("ins_passed", "com.android.vending".contains(inS) || inS.contains("com.android.vending")).apply();
        }

        appLoader.setCurrentActivity(this);
        // Until setup is done, retryTask runs once after 5 seconds. Earlier posts are removed
        // first so repeated creates do not stack them.
        if (!AppUtils.isSetupDone(prefs)) {
            retryHandler.removeCallbacks(retryTask);
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler.postDelayed(retryTask, 5000L);
        }

        // The time the app was last opened; the engagement job measures from it.
        prefs.edit().putString("APP_OPEN_DATENTIME", DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()))).apply();

        // The onboarding and pro prompt flow has four branches. First run, with no
        // PRO_PROMPT_DATE: onboarding mode 0 if not yet shown, the pro prompt set two days ahead
        // and the offer 15 minutes ahead. Onboarding not seen: mode 1 if already completed,
        // otherwise 3. Seen but not completed: mode 2. Seen and completed: the pro screen may
        // open.
        if (prefs.getString(PrefKeys.PRO_PROMPT_DATE, null) == null) {
            if (!prefs.getBoolean(PrefKeys.ONBOARDING_SHOWN, false)) {
                Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                intent.putExtra(IntentExtras.class.getSimpleName(), 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                LogUtils.putBoolean(prefs, PrefKeys.ONBOARDING_SHOWN, true);
                prefs.edit().putBoolean(PrefKeys.ONBOARDING_SEEN, true).apply();
                prefs.edit().putBoolean(PrefKeys.ONBOARDING_COMPLETED, true).apply();
            }
            prefs.edit().putString(PrefKeys.PRO_PROMPT_DATE, DateFormats.FORMATTER.print(new DateTime().plusDays(2))).apply();
            prefs.edit().putString(PrefKeys.OFFER_DATE, DateFormats.FORMATTER.print(new DateTime().plusMinutes(15))).apply();
        } else if (!prefs.getBoolean(PrefKeys.ONBOARDING_SEEN, false)) {
            Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
            intent.putExtra(IntentExtras.class.getSimpleName(),
                    prefs.getBoolean(PrefKeys.ONBOARDING_COMPLETED, false) ? 1 : 3);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            prefs.edit().putBoolean(PrefKeys.ONBOARDING_SHOWN, true).apply();
            LogUtils.putBoolean(prefs, PrefKeys.ONBOARDING_SEEN, true);
            LogUtils.putBoolean(prefs, PrefKeys.ONBOARDING_COMPLETED, true);
            prefs.edit().putString(PrefKeys.PRO_PROMPT_DATE, DateFormats.FORMATTER.print(new DateTime().plusDays(2))).apply();
        } else {
            if (prefs.getBoolean(PrefKeys.ONBOARDING_COMPLETED, false)) {
                // The default is a date far in the past, so a missing prompt date counts as due.
                DateTime planDate = DateFormats.FORMATTER.parseDateTime(prefs.getString(PrefKeys.PRO_PROMPT_DATE, "1990-10-10T18:20:55.445Z"));
                boolean hasSubscription = AppUtils.isSetupDone(prefs);
                if (!hasSubscription) {
                    Duration duration = new Duration(planDate, new DateTime());
                    // Only whole elapsed days count, and a prompt date in the future gives a
                    // negative duration that is clamped to 0. For example, a prompt date 3 days
                    // and 5 hours ago gives 3 and opens the pro screen, while one 20 hours ago
                    // gives 0.
                    int diff = duration.getStandardDays() > 0 ? (int) duration.getStandardDays() : 0;
                    if (diff > 0) {
                        Intent intent = new Intent(getApplicationContext(), InAppProActivity.class);
                        intent.putExtra(IntentExtras.class.getSimpleName(), -1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        // After the pro screen is shown, the next prompt is pushed 15 days ahead.
                        prefs.edit().putString(PrefKeys.PRO_PROMPT_DATE, DateFormats.FORMATTER.print(new DateTime().plusDays(15))).apply();
                    }
                }
            } else {
                Intent intent = new Intent(getApplicationContext(), OnBoardingActivity.class);
                intent.putExtra(IntentExtras.class.getSimpleName(), 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                prefs.edit().putBoolean(PrefKeys.ONBOARDING_SHOWN, true).apply();
                LogUtils.putBoolean(prefs, PrefKeys.ONBOARDING_SEEN, true);
                LogUtils.putBoolean(prefs, PrefKeys.ONBOARDING_COMPLETED, true);
                prefs.edit().putString(PrefKeys.PRO_PROMPT_DATE, DateFormats.FORMATTER.print(new DateTime().plusDays(2))).apply();
            }
        }
        // The review date is set 45 days ahead only once, when it is missing.
        if (prefs.getString(PrefKeys.REVIEW_DATE, null) == null) {
            prefs.edit().putString(PrefKeys.REVIEW_DATE,
                    DateFormats.FORMATTER.print(new DateTime().plusDays(45))).apply();
        }

        // The Handler is built without a looper, so it binds to the calling thread's looper; here
        // that is the main thread.
        new Handler().postDelayed(new TimedAction(2), 5000L);
    }

    @Override
    public final void onDestroy() {
        // Removes the pending ad and retry tasks along with any other posts on both handlers, so
        // none of them runs against a destroyed activity.
        Handler handler = adHandler;
        if (handler != null) {
            handler.removeCallbacks(adLoadTask);
            adHandler.removeCallbacksAndMessages(null);
        }
        Handler handler1 = retryHandler;
        if (handler1 != null) {
            handler1.removeCallbacks(retryTask);
            retryHandler.removeCallbacksAndMessages(null);
        }
        // The feedback dialog is dismissed and nulled; onResume treats a non-null dialog as
        // showing.
        AppUtils.dismissSafely(feedbackDialog);
        feedbackDialog = null;
        AppLoader loader = appLoader;
        if (loader != null) {
            loader.setCurrentActivity(null);
            appLoader = null;
        }
        // Both timestamps are saved 5 minutes ahead of now when the activity is destroyed, and
        // each is applied right after it is written.
        SharedPreferences.Editor editor = prefs.edit();
        DateTime time = DateTime.now(DateTimeZone.getDefault());
        DateTime savedTime = time.plusMinutes(5);
        editor.putString("SAVEDDATENTIME", DateFormats.FORMATTER.print(savedTime));
        editor.apply();
        DateTime time2 = DateTime.now(DateTimeZone.getDefault());
        editor.putString("ADRELOADEDDATENTIME", DateFormats.FORMATTER.print(time2.plusMinutes(5)));
        editor.apply();
        isResumed = false;
        RequestQueue queue = requestQueue;
        if (queue != null) {
            // Tagged requests are cancelled first. Then every in-flight request is cancelled, and
            // the queue is stopped.
            queue.cancelAll(requestTag);
            // The predicate that returns true matches every request, including untagged ones.
            queue.cancelAll(request -> true);
            requestQueue.stop();
        }
        if (viewModel != null) {
            viewModel = null;
        }
        // The shared Assertions and AdapterHost state is cleared only when
        // AppUtils.isLiveWallpaperSet is false; while it is true, that state is kept.
        if (!AppUtils.isLiveWallpaperSet(this)) {
            Assertions.removeAll();
            if (AdapterHost.instance != null) {
                AdapterHost.instance = null;
            }
        }
        ViewPager pager = viewPager;
        if (pager != null) {
            // Listeners and adapter are detached before the references are dropped, so the pager
            // and tab strip stop calling back into this activity.
            pager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        SmartTabLayout tabs = tabLayout;
        if (tabs != null) {
            tabs.setOnTabClickListener(null);
            tabLayout.setOnPageChangeListener(null);
            tabLayout.setViewPager(null);
            tabLayout = null;
        }
        sectionsPagerAdapter = null;
        try {
            Glide.with(this).clear(bannerImage);
            bannerImage = null;
        } catch (Exception ignored) {}
        bannerImage = null;
        bannerLayout = null;
        tb = null;
        drawerToggle = null;
        drawerLayout = null;
        viewPager = null;
        // prefs is null from here on; loadAd reopens the file, and updateProViews and
        // updateBackPressCallback check their fields for null.
        prefs = null;
        menuLayoutOne = null;
        menuLayoutTwo = null;
        menuLayoutThree = null;
        menuLayoutFour = null;
        menuLayoutFive = null;
        menuLayoutSix = null;
        menuLayoutSeven = null;
        materialCardView = null;
        requestQueue = null;
        itemList = null;
        recyclerView = null;
        versionText = null;
        themeHelper = null;
        auxView = null;
        overlayView = null;
        InstallReferrerClient checker = dialogHelper;
        if (checker != null) {
            // The referrer connection is ended only if onCreate opened one, when UPDATE_CHECKED
            // was false.
            checker.endConnection();
            dialogHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Cleared so the no-internet and no-support dialogs are not shown while the activity is
        // paused.
        isResumed = false;
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Sync the drawer toggle icon with the current drawer state: the toggle arrow and its
        // content description are put in line with the drawer's state after restore.
        drawerToggle.syncState();
    }

    @Override
    public final void onResume() {
        AppLoader loader = appLoader;
        if (loader != null) {
            // The application object is told about the resume before this activity's own checks
            // run.
            loader.onActivityResumed(this);
        }
        isResumed = true;
        if (!firstResume) {
            updateOriForNotifications();
            // Seconds are truncated before subtracting, so the wait is measured in whole seconds.
            // For example, a start at 1000.9 s and a resume at 1061.0 s give 1061 - 1000 = 61,
            // which passes. A feedback dialog that has not been cleared blocks the rating dialog.
            if (prefs.getBoolean(PrefKeys.RATING_ENABLED, true) && System.currentTimeMillis() / 1000L - startTime / 1000L > 60L && feedbackDialog == null) {
                AppUtils.showRatingDialog(this, false);
            }
        }
        // Only the first resume of the process skips the block above.
        firstResume = false;
        refreshBanner();
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applyWindowStyle();
        }
    }

    /**
     * Records an action against the view model, recreating it first if onDestroy or something else
     * cleared the field. A keyed action runs DaoAction 4 with a TextKey as a blocking database
     * transaction on the calling thread; any other action goes through saveAction. A null action,
     * or a finishing or destroyed activity, does nothing.
     */
    public final void recordAction(String action, boolean keyed) {
        if (!isDestroyed() && !isFinishing()) {
            SettingsViewModel model = viewModel;
            if (model == null) {
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                CreationExtras extras = getDefaultViewModelCreationExtras();
                ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
                KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName == null) {
                    AppLog.fail("Local and anonymous classes can not be ViewModels");
                    return;
                }
                model = (SettingsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                viewModel = model;
            }
            if (action != null) {
                if (keyed) {
                    TextKey key = new TextKey(action);
                    GalleryDao dao = (GalleryDao) model.repository.target;
                    DBUtil.performBlocking(dao.database, false, true, new DaoAction(4, dao, key));
                    return;
                }
                model.saveAction(new FetchImageAction(action));
            }
        }
    }

    /**
     * Picks a banner from a random draw of 0 to 9. Draws 0 and 1 give the live wallpaper banner.
     * Draws 2 to 5 give the clock banner unless the pager is on page 3. Everything else gives the
     * glitter banner unless the pager is on page 2, where the live wallpaper banner shows instead.
     * For example, draw 4 on page 3 skips the clock banner and shows glitter.
     */
    public final void refreshBanner() {
        try {
            int nextInt = new Random().nextInt(10);
            // Views are looked up again when null, so a banner refresh can run after they were
            // cleared.
            if (bannerLayout == null) {
                bannerLayout = findViewById(2131362572);
            }
            if (bannerImage == null) {
                bannerImage = findViewById(2131362573);
            }
            if (bannerTitle == null) {
                bannerTitle = findViewById(2131362574);
            }
            if (nextInt < 2) {
                showLiveWallpaperBanner();
                bannerMode = 0;
            } else {
                Priority loadPriority = Priority.IMMEDIATE;
                if (nextInt < 6 && viewPager.getCurrentItem() != 3) {
                    bannerMode = 1;
                    RequestBuilder<Drawable> request = Glide.with(this).load(2131886584);
                    RequestOptions options = new RequestOptions();
                    ((RequestBuilder<Drawable>) request.apply(options).priority(loadPriority)).into(bannerImage);
                    bannerTitle.setText("Live Clock Wallpapers");
                    bannerLayout.setOnClickListener(new MainActivityClickListener(this, 12));
                } else {
                    if (viewPager.getCurrentItem() != 2) {
                        bannerMode = 2;
                        RequestBuilder<Drawable> request = Glide.with(this).load(2131886586);
                        RequestOptions options = new RequestOptions();
                        ((RequestBuilder<Drawable>) request.apply(options).priority(loadPriority)).into(bannerImage);
                        bannerTitle.setText("Live Glitter Wallpapers");
                        bannerLayout.setOnClickListener(new MainActivityClickListener(this, 13));
                    } else {
                        showLiveWallpaperBanner();
                        bannerMode = 0;
                    }
                }
            }
            bannerLayout.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {}
        int getrating = AppUtils.randomInRangeExcluding(1, 10);
        // The auto-download sheet needs all five conditions: setup done, live wallpaper set, auto
        // download off, the sheet never shown before, and a random draw equal to 5.
        if (AppUtils.isSetupDone(prefs) && AppUtils.isLiveWallpaperSet(this) && !prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false) && !prefs.getBoolean("AUTODOWNLOADDIALOGSHOWED", false) && getrating == 5) {
            BottomSheetDialog dialog = new BottomSheetDialog(this, 2132017455);
            try {
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
                e.getMessage();
            }
            dialog.setContentView(getLayoutInflater().inflate(2131558474, null));
            if (Build.VERSION.SDK_INT >= 35) { AppUtils.setStatusBarDefault(dialog); }
            TextView title = dialog.findViewById(2131362625);
            TextView description = dialog.findViewById(2131362026);
            final TextView noButton = dialog.findViewById(2131361929);
            TextView yesButton = dialog.findViewById(2131362522);
            TextView rate_btn = dialog.findViewById(2131362021);
            // The shared sheet layout has a rate button and two other views, which are hidden here
            // so only the enable and no actions stay.
            rate_btn.setVisibility(View.GONE);
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setOnClickListener(new MainMenuClickListener(this, dialog, 2));
            yesButton.setText("Enable");
            dialog.findViewById(2131362624).setVisibility(View.GONE);
            dialog.findViewById(2131362023).setVisibility(View.GONE);
            dialog.findViewById(2131362015).setOnClickListener(new DialogClickListener(dialog, 8));
            noButton.setOnClickListener(new MainMenuClickListener(this, dialog, 0));
            title.setText("Auto Download Wallpaper");
            description.setText(getString(2131951652));
            runOnUiThread(new TaskRunnable2(18, this, dialog, false));
        }
    }

    /**
     * On the first call the offset is reset and a random delay is drawn in minutes. nextInt's
     * bound is imaxdelay minus imindelay, which must be positive or nextInt throws. With the
     * defaults 45 and 15, nextInt(30) + 15 gives 15 to 44 minutes, and ldtimedatel is set at three
     * quarters of that, truncated, so 20 gives 15.
     */
    public final void bannerAutoChanger(boolean first) {
        SharedPreferences preferences = prefs;
        if (first) {
            preferences.edit().putFloat("ioffset", 0.0F).apply();
            int i = new Random().nextInt(prefs.getInt("imaxdelay", 45) - prefs.getInt("imindelay", 15)) + prefs.getInt("imindelay", 15);
            prefs.edit().putString("ldtimedate", DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()).plusMinutes(i))).apply();
            prefs.edit().putString("ldtimedatel", DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()).plusMinutes((int) (i * 0.75)))).apply();
            return;
        }
        // Later calls add 1 to the offset; a missing value reads as 2.0, which becomes 3.0, while
        // a reset offset of 0 becomes 1.0.
        preferences.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2.0F) + 1.0F).apply();
    }

    /**
     * True only when the adapter page at the pager's current index is the very same fragment
     * object. A null argument, a missing pager or adapter, an index out of range or an exception
     * from getPage all give false.
     */
    public final boolean isCurrentPage(Fragment fragment) {
        if (viewPager != null && sectionsPagerAdapter != null && fragment != null) {
            int i = viewPager.getCurrentItem();
            if (i >= 0 && i < sectionsPagerAdapter.getCount()) {
                try {
                    if (sectionsPagerAdapter.getPage(i) == fragment) {
                        return true;
                    }
                } catch (Exception ignored) {}
            }
        }
        return false;
    }

    /**
     * Returns true only when an interstitial should be shown for this action. Ads must be allowed,
     * the action must not already be recorded and the user must not be premium; the AppLoader must
     * also report an interstitial ready and AppUtils.shouldShowInterstitial must agree. Whenever
     * the result is false, the AppLoader's handleInterstitial is called with false instead.
     */
    public final boolean tryShowAd(String action, boolean check) {
        if (!isFinishing() && !isDestroyed()) {
            if (viewModel == null) {
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                CreationExtras extras = getDefaultViewModelCreationExtras();
                ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
                KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName == null) {
                    AppLog.fail("Local and anonymous classes can not be ViewModels");
                    return false;
                }
                viewModel = (SettingsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            }
            boolean showAd = false;
            if (ActivityUtils.canShowAds(getApplicationContext(), prefs)) {
                SettingsViewModel model = viewModel;
                if (model == null) {
                    ViewModelStore viewModelStore = getViewModelStore();
                    ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                    CreationExtras extras = getDefaultViewModelCreationExtras();
                    ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
                    KClass<SettingsViewModel> modelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                    String qualifiedName = modelClass.getQualifiedName();
                    if (qualifiedName == null) {
                        AppLog.fail("Local and anonymous classes can not be ViewModels");
                        return false;
                    }
                    model = (SettingsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
                    viewModel = model;
                }
                showAd = true;
                if (action != null) {
                    // In check mode, an action the view model already counts blocks the ad
                    // straight away without a database query.
                    if (check && model.countFor(action) > 0) {
                        showAd = false;
                    } else {
                        String wlKey;
                        if (check) {
                            // Check mode queries with function 10, otherwise with function 6; both
                            // run as blocking read queries on the calling thread.
                            wlKey = (String) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(action, 10));
                        } else {
                            wlKey = (String) DBUtil.performBlocking(((GalleryDao) model.repository.target).database, true, false, new DatabaseQueryFunction2(action, 6));
                        }
                        boolean rkIsNotNull = wlKey != null && wlKey.equals(action);
                        // An ad is blocked if the query returns the action itself. In check mode
                        // it is also blocked if the view model already contains the action.
                        if (check ? rkIsNotNull || viewModel.contains(action) : rkIsNotNull) {
                            showAd = false;
                        }
                    }
                }
                // Even when allowed so far, the ad is dropped for premium users, when no
                // interstitial is ready, or when shouldShowInterstitial says no.
                if (showAd && (AppUtils.isSetupDone(prefs) || !appLoader.isInterstitialReady() || !AppUtils.shouldShowInterstitial(prefs, false, check))) {
                    showAd = false;
                }
            }
            if (!showAd) {
                AppLoader loader = appLoader;
                if (loader != null) {
                    loader.handleInterstitial(this, false);
                }
            }
            return showAd;
        }
        return false;
    }

    /**
     * With internet capability this builds the five-page pager and returns. An offscreen limit of
     * 4 keeps all five pages alive from any position, and the pager opens on page 1. The tab strip
     * is bound last, after the adapter is set.
     */
    public final void shouldDisplayNoInternetDialog() {
        if (AppUtils.hasInternetCapability(this)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentPagerItems.Creator fragmentsProvider = FragmentPagerItems.with(this);
            fragmentsProvider.add(2131951684, HomeFragment.class);
            fragmentsProvider.add(2131951817, LiveGalleryFragment.class);
            fragmentsProvider.add(2131951810, WallpaperGalleryFragment.class);
            fragmentsProvider.add(2131951808, LiveWallpaperListFragment.class);
            fragmentsProvider.add(2131951791, GalleryFragment.class);
            FragmentPagerItems pagerItems = fragmentsProvider.create();
            sectionsPagerAdapter = new FragmentPagerItemAdapter(fragmentManager, pagerItems);
            viewPager.setAdapter(sectionsPagerAdapter);
            viewPager.setOffscreenPageLimit(4);
            viewPager.setCurrentItem(1);
            tabLayout.setOnTabClickListener(new DispatchHolder((Object) this, 11));
            tabLayout.setOnPageChangeListener(new PageChangeListener(this, 1));
            tabLayout.setViewPager(viewPager);
            return;
        }
        // Without internet a non-cancelable alert offers retry, settings and exit through
        // NoInternetListener modes 0, 1 and 2. It is shown only while the activity is resumed.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132017536);
        builder.setTitle("No Internet Connection!");
        builder.setMessage("Application cannot load due to no Internet Connection");
        builder.setCancelable(false);
        builder.setNegativeButton("Retry", new NoInternetListener(this, 0));
        builder.setPositiveButton("Settings", new NoInternetListener(this, 1));
        builder.setNeutralButton("Exit", new NoInternetListener(this, 2));
        if (isResumed) {
            runOnUiThread(new AlertShowRunnable(builder, 4));
        }
    }

    /**
     * A cancelable alert with a single Close button, shown only while the activity is resumed.
     */
    public final void showNoSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2132017536);
        builder.setCancelable(true);
        AlertDialog.Builder titled = builder.setTitle("No Support!");
        DialogShowListenerHolder closeListener = new DialogShowListenerHolder(3);
        titled.setNeutralButton("Close", closeListener);
        titled.setMessage("This Device does not support any Live Wallpaper Picker. To Set Live Wallpaper go to Home Screen, Tap and Hold on Home Screen -> Choose Wallpapers -> Choose Live Wallpaper section -> click on Live Wallpaper Changer and click on set button");
        if (isResumed) {
            runOnUiThread(new AlertShowRunnable(builder, 4));
        }
    }

    /**
     * Builds the rating or feedback dialog and keeps it in feedbackDialog, which blocks onResume's
     * rating offer until the dismiss listener or onDestroy clears it. With shouldShow true the
     * texts switch to feedback, RATING_ENABLED is turned off and the rating menu entry is hidden.
     * Both buttons pass shouldShow on to their listener.
     */
    public final void showFeedbackDialog(boolean shouldShow) {
        feedbackDialog = new Dialog(this, 2132017455);
        try {
            Objects.requireNonNull(feedbackDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.getMessage();
        }
        View layout = getLayoutInflater().inflate(2131558478, null);
        feedbackDialog.setContentView(layout);
        if (Build.VERSION.SDK_INT >= 35) {
            AppUtils.setStatusBarDefault(feedbackDialog);
        }
        if (shouldShow) {
            TextView title = feedbackDialog.findViewById(2131362027);
            TextView description = feedbackDialog.findViewById(2131362014);
            title.setText("Feedback");
            description.setText("We're sorry to hear you're not enjoying the app.\nWould you like to leave us feedback?");
        }
        TextView noButton = feedbackDialog.findViewById(2131362018);
        TextView yesButton = feedbackDialog.findViewById(2131362020);
        if (shouldShow) {
            noButton.setText("No");
            yesButton.setText("Leave Feedback");
            prefs.edit().putBoolean(PrefKeys.RATING_ENABLED, false).apply();
            menuLayoutSeven.setVisibility(View.GONE);
        }
        yesButton.setOnClickListener(new MainActivityClickListener2(this, shouldShow, 0));
        noButton.setOnClickListener(new MainActivityClickListener2(this, shouldShow, 1));
        feedbackDialog.setOnDismissListener(new ActivityDismissListener(this, 4));
        // The dialog is shown through DelayedTask mode 2; called from the UI thread, runOnUiThread
        // runs it at once.
        runOnUiThread(new DelayedTask(this, 2));
    }

    /**
     * Reopens prefs if onDestroy nulled them and initialises ads once through the AppLoader. When
     * ads are allowed and shouldShowInterstitial (with true, false) agrees, it hands over to
     * handleInterstitial with show. Otherwise it re-arms adLoadTask for 12 seconds later. Clearing
     * the handler first means only one pending load exists, but it also drops any other message
     * posted on this handler.
     */
    public final void loadAd(boolean show) {
        SharedPreferences preferences = prefs;
        if (preferences == null) {
            preferences = getSharedPreferences(getString(2131951991), 0);
            prefs = preferences;
        }
        AppLoader loader = appLoader;
        if (loader != null && !loader.adsInitialized) {
            loader.initAds(this, preferences);
        }
        if (ActivityUtils.canShowAds(this, prefs)) {
            if (AppUtils.shouldShowInterstitial(prefs, true, false)) {
                AppLoader loader1 = appLoader;
                if (loader1 != null) {
                    loader1.handleInterstitial(this, show);
                    return;
                }
            } else {
                Handler handler = adHandler;
                if (handler != null) {
                    DelayedTask task = adLoadTask;
                    handler.removeCallbacks(task);
                    handler.removeCallbacksAndMessages(null);
                    if (task != null) {
                        handler.postDelayed(task, 12000L);
                    }
                }
            }
        }
    }
}
