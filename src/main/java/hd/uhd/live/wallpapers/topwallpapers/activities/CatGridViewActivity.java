/*
 * Shows one wallpaper category as a grid inside a navigation drawer, chosen by the launching
 * intent's "CAT", "TITLE" and "LIVEWALLPAPER" extras, and also serves the favorites page, the
 * about page and the exclusive and top-pick live sets. onCreate applies the theme and system bars,
 * reads the extras, and wires the drawer rows through ClickHandler codes that match the cases of
 * onDrawerItemClick. It then fills the about page, builds the favorites grid from shared
 * preferences, or calls loadContent. loadContent counts the rows already stored in the local
 * gallery database and either shows them through showCachedItems or asks the server through
 * fetchFromNetwork; reloadWithSort clears the grid and repeats that choice after the sort order
 * changes. Interstitial pacing lives in shared preferences and is advanced by onCreate, finish and
 * updateInterstitialTimer, and every request carries one tag so that onDestroy and reloadWithSort
 * can cancel them together.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.material.card.MaterialCardView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import unnamed.ActivityUtils;
import unnamed.AdapterHost;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.BackPressedCallback;
import unnamed.CatGridCallbacks;
import unnamed.CatGridRequest;
import unnamed.CatGridResponseHandler;
import unnamed.ClickHandler;
import unnamed.DaoAction;
import unnamed.Database2;
import unnamed.DatabaseQueryFunction;
import unnamed.DatabaseQueryFunction2;
import unnamed.DateFormats;
import unnamed.DownloadErrorListener;
import unnamed.DrawerStateListener;
import unnamed.FetchImageAction;
import unnamed.GalleryDao;
import unnamed.LinkSpan;
import unnamed.LiveAlbumInfo;
import unnamed.PositionScroller;
import unnamed.SettingsViewModel;
import unnamed.SpanSizeHandler;
import unnamed.StaticGridAdapter;
import unnamed.TaskRunnable3;
import unnamed.TaskRunnable4;
import unnamed.TextKey;
import unnamed.VolleyErrorListener;
import unnamed.WallpaperAdapter2;
import unnamed.WallpaperItem;
import unnamed.WindowInsetsTask;

/**
 * Most state is kept in public fields, and many helper objects (click handlers, request callbacks,
 * adapters, runnables) are built with this activity as an argument, so renaming or retyping a
 * field can affect code outside this class.
 */
public class CatGridViewActivity extends AppCompatActivity {
    /**
     * Serves three purposes: the fallback position when a result carries no "ARRAYPOSITION" extra,
     * the scroll target that returns the grid to the top, and the value pageOffset is reset to
     * when the sort changes.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Static wallpaper items. onCreate fills it from the saved favorites set. reloadWithSort
     * reports its size to listAdapter as removed and then empties it.
     */
    public final ArrayList staticItems = new ArrayList<>();
    /**
     * Live wallpaper items. In this class it is only read for its size and cleared, by
     * reloadWithSort, when the screen shows live wallpapers.
     */
    public final ArrayList liveItems = new ArrayList<>();
    public SettingsViewModel viewModel;
    /**
     * Created in onCreate before the layout is inflated, because it supplies the theme name and
     * the dark flag, and both must be known before setContentView.
     */
    public Database2 remoteConfig;
    public SharedPreferences preferences;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView wallpaperList;
    /**
     * Adapter for static wallpapers. showCachedItems replaces it with a new instance each time a
     * static grid is shown from the local database.
     */
    public StaticGridAdapter listAdapter;
    /**
     * Adapter for live, exclusive and top-pick grids. It is created only by showCachedItems, so it
     * stays null until that method has run for one of those grids.
     */
    public WallpaperAdapter2 gridAdapter;
    public LinearLayout latestLayout, favoritesLayout, randomLayout, weeklyLayout, bannerLayout, disclaimerLayout, settingsLayout, exclusiveLayout, topPicksLayout;
    public TextView versionText, titleText;
    public MaterialCardView adCard;
    /**
     * Set to true when a network fetch or a reload starts. showCachedItems sets it back to false,
     * and so does reloadWithSort after it cancels the queued requests.
     */
    public boolean isLoading = false;
    public AppLoader appLoader;
    public Bundle intentExtras;
    public BackPressedCallback backPressedCallback;
    public RecyclerView moreAppsList;
    public ArrayList moreAppsItems;
    /**
     * fetchFromNetwork picks a new endpoint only while this is 0; at any other value the request
     * reuses whatever requestUrl already holds.
     */
    public int pageOffset = 0;
    public boolean isDarkTheme;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public String category = "", title = "";
    public boolean isLiveWallpaper;
    /**
     * Holds one of the keys handled in updateHeaderText. onCreate starts it at "todays" one time
     * in twenty and at "random" otherwise, and the menu and drawer change it before calling
     * reloadWithSort.
     */
    public String sortOrder = "random";

    /**
     * Released in onDestroy so that the destroyed activity is no longer referenced through this
     * field.
     */
    public LevelPlayInterstitialAdListener adListener = null;
    // The action waiting for the interstitial shown before a preview opens; it runs when the ad
    // closes or fails to show.
    public LevelPlayInterstitialAdListener pendingAction;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. onDestroy empties its
     * queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runnable built with code 5. showInterstitial posts it five seconds ahead when no
     * interstitial is due, and onDestroy removes it.
     */
    public final TaskRunnable3 hideAdRunnable = new TaskRunnable3(this, 5);

    /**
     * Both views are set back to null in onDestroy so that they are not held after the screen goes
     * away.
     */
    public View focusedView = null, lastClickedView = null;
    /**
     * Endpoint for the next grid request. onCreate gives it a starting value, fetchFromNetwork
     * replaces it while pageOffset is 0, and reloadWithSort replaces it again when the sort
     * changes.
     */
    public String requestUrl;
    public RequestQueue requestQueue;

    /**
     * Switches between the premium look and the ad look. After setup is done the ad card and its
     * label are hidden and the badge is shown; before that, the reverse. When preferences is null
     * only the badge is hidden and the ad card is left as it is. The adCard checks matter because
     * adCard is assigned partway through onCreate.
     */
    public final void updatePremiumViews() {
        ImageView premiumBadge = findViewById(R.id.premiumBadge);

        if (preferences != null) {
            if (AppUtils.isSetupDone(preferences)) {
                if (adCard != null) {
                    adCard.setVisibility(View.GONE);
                    findViewById(R.id.adLabel).setVisibility(View.GONE);
                }
                premiumBadge.setVisibility(View.VISIBLE);
            } else {
                premiumBadge.setVisibility(View.GONE);
                if (adCard != null) {
                    adCard.setVisibility(View.VISIBLE);
                    findViewById(R.id.adLabel).setVisibility(View.VISIBLE);
                }
            }
        } else {
            premiumBadge.setVisibility(View.GONE);
        }
    }

    public final void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Exclusive and top-pick grids have no header. For every other category the label follows
     * sortOrder. A key not listed here leaves the text that was set before, and "shuffle" only
     * appears if some other code assigns it.
     */
    public final void updateHeaderText() {
        if (category.contains("exclusive") || category.contains("toppick")) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            switch (sortOrder) {
                case "latest":
                    titleText.setText("RECENT");
                    break;
                case "favorites":
                    titleText.setText("Favorites");
                    break;
                case "random":
                    titleText.setText("RECOMMENDED");
                    break;
                case "shuffle":
                    titleText.setText("SHUFFLED");
                    break;
                case "views":
                    titleText.setText("Most Viewed");
                    break;
                case "downloads":
                    titleText.setText("Most Downloaded");
                    break;
                case "old":
                    titleText.setText("OLDEST");
                    break;
                case "weekly":
                    titleText.setText("Weekly Hit");
                    break;
                case "monthly":
                    titleText.setText("Monthly Hit");
                    break;
                case "6months":
                    titleText.setText("Six Months Hit");
                    break;
                case "yearly":
                    titleText.setText("Yearly Hit");
                    break;
                case "todays":
                    titleText.setText("Todays Hit");
                    break;
            }
        }
    }

    @Override
    public final void finish() {
        if (category.equals("disclaimer") || category.equals("favorite")) {
            super.finish();
        } else {
            updateInterstitialTimer(false);
            super.finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try { // fail silently
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && resultCode == RESULT_OK && wallpaperList != null && listAdapter != null && data != null) {
                int position = data.getIntExtra("ARRAYPOSITION", DEFAULT_POSITION);
                if (position > 0 && position + 3 < listAdapter.getItemCount()) { // only scroll when (position + 3) is below the item count
                    // The scroller is created with this context and code 1, given the target
                    // position, and then driven by the grid's own layout manager, so the scroll is
                    // animated rather than a jump.
                    PositionScroller layoutManager = new PositionScroller(this, 1);
                    layoutManager.setTargetPosition(position);
                    Objects.requireNonNull(wallpaperList.getLayoutManager()).startSmoothScroll(layoutManager);
                }
            }
        } catch (Exception ignore) {
        } catch (NoClassDefFoundError e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created with code 8. The theme lookup below relies on it, which is why this comes before
        // setTheme.
        remoteConfig = new Database2(this, 8);

        // The stored theme name is turned into a style resource id in this package. Any exception
        // while reading or applying it falls back to the light style.
        try {
            // Get the current theme name
            String themeName = remoteConfig.getThemeName();

            // Convert the theme name to a style resource identifier
            int themeResId = this.getResources().getIdentifier(themeName, "style", this.getPackageName());

            // Set the theme
            this.setTheme(themeResId);
        } catch (Exception e) {
            this.setTheme(R.style.MD2_light);
        }
        // The dark flag picks dark or light transparent styles for both the status bar and the
        // navigation bar, so the content can draw behind them.
        isDarkTheme = remoteConfig.isDarkTheme();
        EdgeToEdge.enable(this, isDarkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT), isDarkTheme ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT));
        setContentView(R.layout.activity_gridview_cat);
        // Lock orientation to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        SharedPreferences prefss = getSharedPreferences(getString(R.string.app_prefs), 0);
        preferences = prefss;
        // Each time this screen is created, "ioffset" goes up by 1. The first time, the default of
        // 2 is read, so 3 is stored.
        preferences.edit().putFloat("ioffset", preferences.getFloat("ioffset", 2) + 1).apply();
        // The queue is shared across the app, which is why every request made here carries the
        // "CatGridViewActivity" tag: only this screen's requests are cancelled later.
        requestQueue = AppLoader.getInstance().getRepository();
        requestUrl = "https://backupserver.example/scripts_n/v2/get_info.php";

        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // Equivalent to asking ViewModelProvider for SettingsViewModel under its default key, so
        // the same instance comes back from this activity's store after a configuration change. If
        // the Kotlin class has no qualified name, an error is logged and onCreate stops here with
        // the rest of the screen left unset. canApplyWallpaper and saveFavorite repeat the same
        // steps when viewModel is null.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        KClass<SettingsViewModel> modelType = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
        String modelName = modelType.getQualifiedName();
        if (modelName == null) {
            AppLog.fail("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelType);

        Random zrand = new Random();
        // nextInt(20) returns 0 to 19, so only the value 2 selects "todays", a one-in-twenty
        // chance. For an ordinary category, a sort other than "random" makes loadContent go to the
        // network instead of the local cache.
        int zrandomIndex = zrand.nextInt(20);
        if (zrandomIndex == 2) {
            sortOrder = "todays";
        } else {
            sortOrder = "random";
        }
        // Init AppLoader
        appLoader = ((AppLoader) getApplication());
        //create instance variables
        intentExtras = getIntent().getExtras();
        wallpaperList = findViewById(R.id.wallpaperGrid);

        // The column count is read from a string resource and parsed, so it can differ by resource
        // qualifier, but it must hold a plain integer.
        GridLayoutManager layoutManager = new GridLayoutManager(this, Integer.parseInt(getResources().getString(R.string.grid_columns)));
        wallpaperList.setLayoutManager(layoutManager);
        // The span lookup, created with code 0, decides how many columns each position takes,
        // which lets some rows be wider than one cell.
        layoutManager.setSpanSizeLookup(new SpanSizeHandler(this, 0));

        titleText = findViewById(R.id.headertitle1);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.menu));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        // Registered with this activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed. The toolbar's home button also goes through this dispatcher.
        backPressedCallback = new BackPressedCallback(this, 0);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        drawerLayout.addDrawerListener(new DrawerStateListener(this, 0));

        latestLayout = findViewById(R.id.latestL1);
        favoritesLayout = findViewById(R.id.favoriteL1);
        randomLayout = findViewById(R.id.randomL1);
        weeklyLayout = findViewById(R.id.weeklyL);
        bannerLayout = findViewById(R.id.bdL1);
        disclaimerLayout = findViewById(R.id.disclaimerL1);
        settingsLayout = findViewById(R.id.settingsL1);
        versionText = findViewById(R.id.versionText);
        exclusiveLayout = findViewById(R.id.exclusiveL1);
        topPicksLayout = findViewById(R.id.topPicksL1);

        // finish only asks for the screen to close. Without extras, the rest of onCreate still
        // runs with category left at its default.
        if (intentExtras != null) {
            category = intentExtras.getString("CAT"); // Get Extra from caller activity
            title = intentExtras.getString("TITLE");
            isLiveWallpaper = intentExtras.getBoolean("LIVEWALLPAPER");
        } else {
            finish();
        }

        if (getSupportActionBar() != null) {
            // The title extra is a category image file name. Known names map to a display label,
            // and several spellings share one label, for example "winter.jpg" and "snow.jpg" both
            // show "Winter". Unknown names are shown as they are. A null or empty title keeps the
            // menu title set above.
            if (title != null && !title.equals("")) {
                switch (title) {
                    case "airoplane.jpg":
                        setToolbarTitle("Aircraft");
                        break;
                    case "aircrafts.jpg":
                        setToolbarTitle("Aircraft");
                        break;
                    case "anime.jpg":
                        setToolbarTitle("Anime");
                        break;
                    case "aerialview.jpg":
                        setToolbarTitle("Bird's Eye View");
                        break;
                    case "birdseyeview.jpg":
                        setToolbarTitle("Bird's Eye View");
                        break;
                    case "abstract.jpg":
                        setToolbarTitle("Abstract");
                        break;
                    case "animals.jpg":
                        setToolbarTitle("Animal");
                        break;
                    case "architecture.jpg":
                        setToolbarTitle("Architecture");
                        break;
                    case "avenue.jpg":
                        setToolbarTitle("Avenue");
                        break;
                    case "bokeh.jpg":
                        setToolbarTitle("Bokeh");
                        break;
                    case "celebrity.jpg":
                        setToolbarTitle("Celebrity");
                        break;
                    case "fantasy.jpg":
                        setToolbarTitle("Fantasy");
                        break;
                    case "flowers.jpg":
                        setToolbarTitle("Flowers");
                        break;
                    case "food.jpg":
                        setToolbarTitle("Food & Drinks");
                        break;
                    case "fireworks.jpg":
                        setToolbarTitle("Fireworks");
                        break;
                    case "lights.jpg":
                        setToolbarTitle("Lights");
                        break;
                    case "love.jpg":
                        setToolbarTitle("Love");
                        break;
                    case "macro.jpg":
                        setToolbarTitle("Macro");
                        break;
                    case "materialdesign.jpg":
                        setToolbarTitle("Material Designs");
                        break;
                    case "men.jpg":
                        setToolbarTitle("Men");
                        break;
                    case "minimalistic.jpg":
                        setToolbarTitle("Minimalist");
                        break;
                    case "music.jpg":
                        setToolbarTitle("Music");
                        break;
                    case "motors.jpg":
                        setToolbarTitle("Vehicle");
                        break;
                    case "minimal.jpg":
                        setToolbarTitle("Minimalist");
                        break;
                    case "nature.jpg":
                        setToolbarTitle("Nature");
                        break;
                    case "ocean.jpg":
                        setToolbarTitle("Ocean");
                        break;
                    case "women.jpg":
                        setToolbarTitle("Women");
                        break;
                    case "reflection.jpg":
                        setToolbarTitle("Reflection");
                        break;
                    case "reflections.jpg":
                        setToolbarTitle("Reflection");
                        break;
                    case "winter.jpg":
                        setToolbarTitle("Winter");
                        break;
                    case "snow.jpg":
                        setToolbarTitle("Winter");
                        break;
                    case "watercraftsnships.jpg":
                        setToolbarTitle("Watercrafts");
                        break;
                    case "sihaloute.jpg":
                        setToolbarTitle("Silhouette");
                        break;
                    case "silhouette.jpg":
                        setToolbarTitle("Silhouette");
                        break;
                    case "womens.jpg":
                        setToolbarTitle("Women");
                        break;
                    case "space.jpg":
                        setToolbarTitle("Space");
                        break;
                    case "texture.jpg":
                        setToolbarTitle("Texture");
                        break;
                    case "videogames.jpg":
                        setToolbarTitle("Video Games");
                        break;

                    default:
                        setToolbarTitle(title);
                        break;
                }
            }
        }
        // Pull to refresh
        swipeRefresh = findViewById(R.id.swipeRefresh);
        try {
            // The refresh spinner contrasts with the theme: white on black for the white theme,
            // black on white otherwise. A failure here is ignored and leaves the default spinner
            // colors.
            if (remoteConfig.getThemeName().equals(getString(R.string.white_theme))) {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            } else {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // CatGridCallbacks is built with this activity. Another instance also serves as the error
        // listener in fetchFromNetwork and as the static adapter's callback in showCachedItems.
        swipeRefresh.setOnRefreshListener(new CatGridCallbacks(this));

        // Get a reference to the Window and TypedValue objects
        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        // On API 35 and above the bar colors are left to TaskRunnable4, which gets the window, the
        // theme and the TypedValue with code 3. Below that, the same TypedValue is reused: each
        // resolveAttribute overwrites it, so the navigation color has to be applied before the
        // second lookup.
        if (Build.VERSION.SDK_INT >= 35) {
            // On API level 35+ the bar colors are applied on the UI thread
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 3));
        } else {
            theme.resolveAttribute(R.attr.colorSurface, typedValue, true);
            window.setNavigationBarColor(typedValue.data);

            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 the content draws behind the system bars, and hidden bars come back
            // only briefly when swiped in. The inset work, code 6, is posted to the decor view so
            // that it runs after the current setup pass has finished.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Get the decor view
            View decorView = window.getDecorView();

            decorView.post(new WindowInsetsTask(6, this, windowInsetsController));
        } else {
            // For Android versions prior to Android 11, use the deprecated setSystemUiVisibility method
            int systemUIVisibility = 0;
            // On older versions, the light theme asks for dark status bar icons. The light
            // navigation bar flag is added only from API 26, where that flag exists. The dark
            // theme keeps light icons on both bars.
            if (!isDarkTheme) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    systemUIVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    systemUIVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else {
                systemUIVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            window.getDecorView().setSystemUiVisibility(systemUIVisibility);
        }

        //connect billing
        appLoader.connectBilling(this);

        // Setup the ads
        if (!AppUtils.isSetupDone(preferences)) {
            // Ads are set up only for users who have not completed setup and only on category
            // grids, not on the about or favorites pages. Ads are initialised only when the app is
            // not already using an interstitial, and then an interstitial is requested right away.
            if (!AppUtils.isSetupDone(preferences) && !category.equals("disclaimer") && !category.equals("favorite")) {
                if (!appLoader.useInterstitial) {
                    appLoader.initAds(this, preferences);
                }
                showInterstitial(false);
            }
        }

        // The scroll view holds the about page. It is hidden here and shown again only for the
        // disclaimer category.
        ScrollView scrollView = findViewById(R.id.scrollView1);
        scrollView.setVisibility(View.GONE);

        // Highlights the drawer row for the current page with a translucent overlay: black on the
        // white theme and white on the others. Exclusive and top pick also set a fixed toolbar
        // title, which replaces any title from the extras.
        if (category != null && category.equals("favorite")) {
            boolean isWhiteTheme = remoteConfig.getThemeName().equals(getString(R.string.white_theme));

            if (isWhiteTheme) {
                favoritesLayout.setBackgroundColor(Color.parseColor("#33000000"));
            } else {
                favoritesLayout.setBackgroundColor(Color.parseColor("#33ffffff"));
            }
        } else if (category != null && category.equals("exclusive")) {

            boolean isWhiteTheme = remoteConfig.getThemeName().equals(getString(R.string.white_theme));

            if (isWhiteTheme) {
                exclusiveLayout.setBackgroundColor(Color.parseColor("#33000000"));
            } else {
                exclusiveLayout.setBackgroundColor(Color.parseColor("#33ffffff"));
            }
            if (toolbar != null) {
                toolbar.setTitle("Exclusive Wallpapers");
            }
        } else if (category != null && category.equals("toppick")) {
            boolean isWhiteTheme = remoteConfig.getThemeName().equals(getString(R.string.white_theme));

            if (isWhiteTheme) {
                topPicksLayout.setBackgroundColor(Color.parseColor("#33000000"));
            } else {
                topPicksLayout.setBackgroundColor(Color.parseColor("#33ffffff"));
            }
            if (toolbar != null) {
                toolbar.setTitle("Top Picks");
            }
        } else if (category != null && category.equals("disclaimer")) {
            boolean isWhiteTheme = remoteConfig.getThemeName().equals(getString(R.string.white_theme));

            if (isWhiteTheme) {
                disclaimerLayout.setBackgroundColor(Color.parseColor("#33000000"));
            } else {
                disclaimerLayout.setBackgroundColor(Color.parseColor("#33ffffff"));
            }
        }

        // The ClickHandler codes 0 to 10 match the cases of onDrawerItemClick, so changing a code
        // here changes what that row opens.
        latestLayout.setOnClickListener(new ClickHandler(this, 0));

        favoritesLayout.setOnClickListener(new ClickHandler(this, 1));

        exclusiveLayout.setOnClickListener(new ClickHandler(this, 2));

        topPicksLayout.setOnClickListener(new ClickHandler(this, 3));

        randomLayout.setOnClickListener(new ClickHandler(this, 4));

        weeklyLayout.setOnClickListener(new ClickHandler(this, 5));

        bannerLayout.setVisibility(View.GONE);

        disclaimerLayout.setOnClickListener(new ClickHandler(this, 6));

        settingsLayout.setOnClickListener(new ClickHandler(this, 7));

        // The drawer shows this fixed version label. The about page below reads the real version
        // name from the package manager instead.
        versionText.setText("v7.0.1");

        // The ad card is assigned only here. Any updatePremiumViews call made before this point
        // would skip the card.
        adCard = findViewById(R.id.banner_button);
        adCard.setOnClickListener(new ClickHandler(this, 8));

        if (AppUtils.isSetupDone(preferences)) {
            adCard.setVisibility(View.GONE);
            findViewById(R.id.adLabel).setVisibility(View.GONE);
        }

        LinearLayout openpolicies = findViewById(R.id.privacyButton);
        openpolicies.setOnClickListener(new ClickHandler(this, 9));

        LinearLayout opentermsofuse = findViewById(R.id.termsButton);
        opentermsofuse.setOnClickListener(new ClickHandler(this, 10));

        moreAppsItems = new ArrayList<>();

        moreAppsList = findViewById(R.id.moreAppsRecyclerView);

        // Volley method 0 is GET. DownloadErrorListener with code 13 receives the JSON array
        // response, and VolleyErrorListener with code 27 receives errors. Caching is off so each
        // visit fetches fresh data, and the shared tag lets onDestroy and reloadWithSort cancel
        // it.
        final JsonArrayRequest request = new JsonArrayRequest(0, "https://appserver.example/scripts_n/v2/more_apps.php", null, new DownloadErrorListener(this, 13), new VolleyErrorListener(27));
        request.setShouldCache(false);
        request.setTag("CatGridViewActivity");
        requestQueue.add(request);

        // Get category arg and populate UI
        if (category.equals("disclaimer")) {
            scrollView.setVisibility(View.VISIBLE);
            try {
                // Get the version name
                PackageManager packageManager = this.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                String versionName = packageInfo.versionName;

                // Update the TextView
                TextView versionTextView = findViewById(R.id.aboutVersion);
                versionTextView.setText("v" + versionName);

                if (!AppUtils.isSetupDone(preferences)) {
                    TextView textview = findViewById(R.id.adsText);


                    View adsButton = findViewById(R.id.removeAdsButton);
                    adsButton.setOnClickListener(new ClickHandler(this, 11));


                    SpannableString spannableString = new SpannableString(textview.getText().toString());


                    LinkSpan privacyPolicySpan = new LinkSpan(this, 0);

                    spannableString.setSpan(privacyPolicySpan, 0, textview.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    textview.setText(spannableString);


                    textview.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    LinearLayout catpadsLayout;
                    catpadsLayout = findViewById(R.id.adsButton);
                    catpadsLayout.setVisibility(View.GONE);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }

            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("About");
            }
        } else if (category.equals("favorite")) {
            HashSet<String> favoriteListItems = new HashSet<>();


            // Favorites are stored as a string set. Each entry becomes an item whose id is the
            // stored string and whose two other fields are empty. A set has no defined order, so
            // the grid order need not match the order in which favorites were added.
            Set<String> temp = preferences.getStringSet("FAVORITESLIST2", null);
            //load saved favorite list
            if (temp != null && temp.size() != 0) {

                List<String> xfavoritesList = new ArrayList<>(temp);

                for (int commaLocation = 0; commaLocation < xfavoritesList.size(); commaLocation++) {
                    this.staticItems.add(new WallpaperItem(xfavoritesList.get(commaLocation), "", ""));
                }

                try {
                    // Uses the same static adapter type as ordinary categories, passing null and
                    // an AdapterHost for this activity. If there are no saved favorites, no
                    // adapter is set and the empty-favorites view is shown instead.
                    listAdapter = new StaticGridAdapter(this, null, staticItems, new AdapterHost(this));
                    wallpaperList.setAdapter(listAdapter);
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                LinearLayout noFavorite;
                noFavorite = findViewById(R.id.noFavorite);
                noFavorite.setVisibility(View.VISIBLE);
            }
        } else {
            // Every category other than disclaimer and favorite loads its grid through the
            // cache-or-network choice.
            loadContent();
        }
        // Hide interstitial-impacted UI when premium
        updatePremiumViews();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (category != null && !category.contains("exclusive") && !category.contains("toppick")) {
            if (category.equals("disclaimer") || category.equals("favorite") || category.equals("settings") || category.contains("editor")) {
            } else {
                getMenuInflater().inflate(R.menu.menu_category, menu);
            }
        } else {
            getMenuInflater().inflate(R.menu.menu_exclusive, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {

        if (requestQueue != null) {
            requestQueue.cancelAll("CatGridViewActivity");
        }
        if (handler != null) {

            handler.removeCallbacks(hideAdRunnable);
            // Clear any other callbacks to prevent memory leaks
            handler.removeCallbacksAndMessages(null);
        }
        if (appLoader != null) {
            appLoader.setAdListener(null);
            appLoader = null;
        }
        // Dereference the listener
        adListener = null;
        // Dereference views
        lastClickedView = null;
        focusedView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Handle back navigation when the home button is clicked
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.random) {
            sortOrder = "random";
            reloadWithSort();
        } else if (id == R.id.shuffle) {
            sortOrder = "random";
            reloadWithSort();
        } else if (id == R.id.todays) {
            sortOrder = "todays";
            reloadWithSort();
        } else if (id == R.id.weekly) {
            sortOrder = "weekly";
            reloadWithSort();
        } else if (id == R.id.monthly) {
            sortOrder = "monthly";
            reloadWithSort();
        } else if (id == R.id.most_viewed) {
            sortOrder = "views";
            reloadWithSort();
        } else if (id == R.id.most_downloaded) {
            sortOrder = "downloads";
            reloadWithSort();
        } else if (id == R.id.favorites) {
            sortOrder = "favorites";
            reloadWithSort();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        if (appLoader != null) {
            appLoader.setCurrentActivity(this);
        }
        super.onResume();
    }

    /**
     * Drawer rows (ClickHandler codes 0 to 11). Every row closes the drawer first; the sort rows
     * reload this grid, the others open another screen.
     */
    public final void onDrawerItemClick(int code, View view) {
        // Closing the drawer first means it is not left open when the user returns, or while a
        // sort reload runs underneath it.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        Intent intent;
        switch (code) {
            case 0:
                // Latest: back to the home screen.
                intent = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if the home screen is already in the back stack, the activities
                // above it are removed. This screen also finishes, so it does not stay underneath.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            case 1:
                startActivity(new Intent(this, MyFavorites.class));
                return;
            case 2:
            case 3:
                intent = new Intent(this, CatGridViewActivity.class);
                Bundle extras = new Bundle();
                // Exclusive and top picks open a new instance of this activity with LIVEWALLPAPER
                // set to true. That choice sends it through the live adapter and the live clearing
                // in reloadWithSort.
                extras.putString("CAT", code == 2 ? "exclusive" : "toppick");
                extras.putBoolean("LIVEWALLPAPER", true);
                intent.putExtras(extras);
                startActivity(intent);
                return;
            case 4:
                sortOrder = "random";
                reloadWithSort();
                return;
            case 5:
                sortOrder = "weekly";
                reloadWithSort();
                return;
            case 6:
                intent = new Intent(this, CatGridViewActivity.class);
                // Only CAT is sent, so in the new instance getBoolean returns false for
                // LIVEWALLPAPER and the title extra is null.
                intent.putExtra("CAT", "disclaimer");
                startActivity(intent);
                return;
            case 7:
                startActivity(new Intent(this, hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity.class));
                return;
            case 8:
            case 11:
                startActivity(new Intent(this, InAppProActivity.class));
                return;
            case 9:
                openpolicies(view);
                return;
            case 10:
                openterms_of_use(view);
                return;
            default:
                return;
        }
    }

    public void openpolicies(View view) {
        // Opens the privacy policy page through AppUtils.openUrl. The view argument is not read.
        Uri websiteUrl = Uri.parse("https://www.appserver.example/privacypolicy.html");
        AppUtils.openUrl(this, websiteUrl);
    }

    public void openterms_of_use(View view) {
        // Opens the terms of use page the same way as openpolicies. The view argument is not read.
        Uri websiteUrl = Uri.parse("https://www.appserver.example/terms_of_use.html");
        AppUtils.openUrl(this, websiteUrl);
    }

    //helper to check if ok to set wallpaper
    public final boolean canApplyWallpaper(String accessStatus) {
        // Returns true only when all of the following hold: ads may be shown, the given id has not
        // already been recorded, an interstitial is due and ready, and setup is not done. A null
        // id skips the id checks. For live wallpapers the id must have a zero count, must not be
        // returned by query code 10 and must not be in the view model. For static wallpapers it
        // must not be returned by query code 6.
        if (ActivityUtils.canShowAds(getApplicationContext(), preferences)) {
            final boolean ini = isLiveWallpaper;
            if (viewModel == null) {
                ViewModelStore viewModelStore = getViewModelStore();
                ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
                CreationExtras extras = getDefaultViewModelCreationExtras();
                ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                KClass<SettingsViewModel> modelType = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                String modelName = modelType.getQualifiedName();
                if (modelName == null) {
                    AppLog.fail("Local and anonymous classes can not be ViewModels");
                    return false;
                }
                viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelType);
            }
            if (accessStatus != null) {
                String accessedImageId;
                if (ini) { //Live
                    if (viewModel.countFor(accessStatus) > 0) {
                        return false;
                    }

                    // DBUtil.performBlocking runs a read-only query outside a transaction on the
                    // calling thread and waits for it. Here that thread is the UI thread.
                    accessedImageId = (String) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(accessStatus, 10));

                    if (accessedImageId != null && accessedImageId.equals(accessStatus)) {
                        return false;
                    } else {
                        if (viewModel.contains(accessStatus)) {
                            return false;
                        }
                    }
                } else {
                    accessedImageId = (String) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(accessStatus, 6));

                    if (accessedImageId != null && accessedImageId.equals(accessStatus)) {
                        return false;
                    }
                }
            }

            // Checks the pacing rule first, with false and the live flag, and only then whether
            // the application already holds a loaded interstitial. A premium user gets false even
            // when both checks pass.
            if (AppUtils.shouldShowInterstitial(preferences, false, isLiveWallpaper)) {
                if (appLoader.isInterstitialReady()) {

                    return !AppUtils.isSetupDone(preferences);
                }
            }

            return false;
        } else {
            return false;
        }
    }

    // Stores a favorite for a live or static wallpaper by its ID
    public final void saveFavorite(String id, boolean isLive) {
        // Does nothing once the activity is finishing or destroyed, or when the id is null. Live
        // ids are written through DaoAction code 4 as a blocking write inside a transaction.
        // Static ids go through the view model's saveAction with a FetchImageAction.
        if (isDestroyed() || isFinishing()) return;
        if (viewModel == null) {
            ViewModelStore viewModelStore = getViewModelStore();
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            KClass<SettingsViewModel> modelType = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
            String modelName = modelType.getQualifiedName();
            if (modelName == null) {
                AppLog.fail("Local and anonymous classes can not be ViewModels");
                return;
            }
            viewModel = (SettingsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelType);
        }
        if (id != null) {
            if (isLive) {
                TextKey key = new TextKey(id);
                GalleryDao dao = (GalleryDao) viewModel.repository.target;
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(4, dao, key));
                return;
            }
            viewModel.saveAction(new FetchImageAction(id));
        }
    }

    public final void updateInterstitialTimer(boolean isNow) {
        // Schedule the next interstitial window after a random delay
        if (isNow) {
            // Resetting the counter to 0 starts a new pacing cycle. imaxdelay must be greater than
            // imindelay, because Random.nextInt throws for a bound of zero or less.
            preferences.edit().putFloat("ioffset", 0).apply();

            //pick a random delay between the configured minimum and maximum
            int rndMax = new Random().nextInt(preferences.getInt("imaxdelay", 45) - (preferences.getInt("imindelay", 15)));
            // With the defaults of 15 and 45, nextInt(30) gives 0 to 29, so the delay is 15 to 44
            // minutes.
            int minDelay = rndMax + preferences.getInt("imindelay", 15);

            SharedPreferences.Editor editor = preferences.edit();
            DateTime addMinutes = DateTime.now(DateTimeZone.getDefault()).plusMinutes(minDelay);
            // "ldtimedate" stores now plus the full delay, and "ldtimedatel" stores now plus three
            // quarters of it, cut to whole minutes. A delay of 20 gives 20 and 15 minutes, and a
            // delay of 15 gives 15 and 11.
            editor.putString("ldtimedate", DateFormats.FORMATTER.print(addMinutes)).apply();


            preferences.edit().putString("ldtimedatel", DateFormats.FORMATTER.print(DateTime.now(DateTimeZone.getDefault()).plusMinutes((int) (minDelay * 0.75)))).apply();
        } else {
            // Without isNow, only the counter moves, by 1 from its stored value or from the
            // default of 2.
            preferences.edit().putFloat("ioffset", preferences.getFloat("ioffset", 2) + 1).apply();
        }
    }

    // ----------- Helpers ----------------
    public final void loadContent() {
        // Check cache first
        if (category.contains("editor")) {
            // Editor grids always use the "random" sort. Live editor grids go to the network when
            // fewer than 50 rows are cached (query 26). Static editor grids go to the network
            // below 100 rows (query 9). Otherwise the cache is shown. A live grid with 50 or more
            // rows fails both tests and reaches the cache branch.
            if (isLiveWallpaper && ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(26))).intValue() < 50) {
                sortOrder = "random";
                fetchFromNetwork();
            } else {
                if (!isLiveWallpaper && ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(9))).intValue() < 100) {
                    sortOrder = "random";
                    fetchFromNetwork();
                } else {
                    sortOrder = "random";
                    showCachedItems();
                }
            }
        } else if (category.contains("exclusive") || category.contains("toppick")) {
            // The stored count comes from query 6 for exclusive and query 25 for top picks. The
            // cache is used from 30 exclusive rows or 50 top-pick rows upward, and the network
            // below that. Both paths force the "random" sort.
            int i = category.contains("exclusive") ? ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(6))).intValue() : ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(25))).intValue();
            if (category.contains("exclusive")) {
                if (i >= 30) {
                    sortOrder = "random";
                    showCachedItems();
                } else {
                    sortOrder = "random";
                    fetchFromNetwork();
                }
            } else {
                if (i >= 50) {
                    sortOrder = "random";
                    showCachedItems();
                } else {
                    sortOrder = "random";
                    fetchFromNetwork();
                }
            }
        } else {
            // Ordinary categories count their own rows: query 2 for live and query 5 for static.
            // Fewer than 5 live or 10 static rows go to the network. With enough rows, only the
            // "random" sort is served from the cache. For example, 12 static rows with a "weekly"
            // sort are still fetched.
            if (isLiveWallpaper && ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(category, 2))).intValue() < 5) {
                fetchFromNetwork();
            } else {
                if (!isLiveWallpaper && ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(category, 5))).intValue() < 10) {
                    fetchFromNetwork();
                } else {
                    if (sortOrder.equals("random")) {
                        showCachedItems();
                    } else {
                        fetchFromNetwork();
                    }
                }
            }
        }
    }

    public final void showCachedItems() {
        // Stops the spinner and clears the loading flag before filling the grid, so a pull to
        // refresh is not left spinning when the data is local.
        swipeRefresh.setRefreshing(false);
        isLoading = false;

        // Ensure adapter matches data type
        if (isLiveWallpaper || category.contains("exclusive") || category.contains("toppick")) {
            gridAdapter = new WallpaperAdapter2(this, new CatGridResponseHandler(this));
            wallpaperList.setAdapter(gridAdapter);
        } else {
            listAdapter = new StaticGridAdapter(this, null, new CatGridCallbacks(this));
            wallpaperList.setAdapter(listAdapter);
        }
        // Resets the view to the first item so that the new content is seen from the top.
        wallpaperList.scrollToPosition(DEFAULT_POSITION);
        if (category.contains("exclusive")) { //exclusive
            // Each branch loads a full list synchronously through a numbered query. Exclusive uses
            // 27, top picks 16, and the editor uses 24 for live or 5 for static. Ordinary
            // categories use the category queries 0 for live and 1 for static.
            gridAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(27)));
        } else {
            if (category.contains("toppick")) {
                gridAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(16)));
            } else {
                if (category.contains("editor")) {
                    if (isLiveWallpaper) {
                        gridAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(24)));
                    } else {
                        listAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(5)));
                    }
                } else {
                    if (isLiveWallpaper) {
                        gridAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(category, 0)));
                    } else {
                        listAdapter.setItems((List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(category, 1)));
                    }
                    // Only ordinary categories update the header. Exclusive and top-pick grids
                    // keep it hidden.
                    updateHeaderText();
                }
            }
        }
    }

    public final void fetchFromNetwork() {
        // Update flags and URL
        isLoading = true;
        // The spinner stays on until the response or error callbacks, or showCachedItems, turn it
        // off.
        swipeRefresh.setRefreshing(true);
        // The endpoint depends on the category first and then on the sort. Exclusive, top-pick and
        // "random" live grids use a tablet variant when AppUtils.isVersionSupported returns true.
        // Any other sort uses the trending-order endpoint, with the tablet variant only for live
        // grids.
        if (pageOffset == 0) {
            if (category.contains("exclusive")) {
                requestUrl = AppUtils.isVersionSupported() ? "https://appserver.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php" : "https://appserver.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
            } else if (category.contains("toppick")) {
                requestUrl = AppUtils.isVersionSupported() ? "https://appserver.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php" : "https://appserver.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
            } else {
                if (sortOrder.equals("random")) {
                    if (isLiveWallpaper) {
                        requestUrl = AppUtils.isVersionSupported() ? "https://appserver.example/scripts_n/v2/tablet/live_get_info.php" : "https://appserver.example/scripts_n/v2/live_get_info.php";
                    } else {
                        requestUrl = "https://appserver.example/scripts_n/v2/get_info.php";
                    }
                } else {
                    requestUrl = (isLiveWallpaper && AppUtils.isVersionSupported()) ? "https://appserver.example/scripts_n/v2/tablet/get_cat_trending_order.php" : "https://appserver.example/scripts_n/v2/get_cat_trending_order.php";

                }
            }
        }

        // CatGridResponseHandler receives successful responses and CatGridCallbacks receives
        // errors. Caching is off so each sort returns current data, and the tag lets
        // reloadWithSort and onDestroy cancel the request.
        final CatGridRequest request = new CatGridRequest(this, requestUrl, new CatGridResponseHandler(this), new CatGridCallbacks(this));
        request.setShouldCache(false);
        request.setTag("CatGridViewActivity");
        requestQueue.add(request);
    }

    public final void reloadWithSort() {
        if (requestQueue != null) {
            // Cancelling by tag stops a grid load that is still running. The more-apps request
            // shares the same tag, so it is cancelled too if it is still pending.
            requestQueue.cancelAll("CatGridViewActivity");
            isLoading = false;
        }

        // The endpoint is chosen again for the new sort. Because pageOffset is set to 0 just after
        // this, a network load started by loadContent makes fetchFromNetwork choose it once more.
        if (category.contains("exclusive")) {
            requestUrl = AppUtils.isVersionSupported() ? "https://backupserver.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php" : "https://backupserver.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
        } else if (category.contains("toppick")) {
            requestUrl = AppUtils.isVersionSupported() ? "https://appserver.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php" : "https://appserver.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
        } else {
            if (sortOrder.equals("random")) {
                if (isLiveWallpaper) {
                    requestUrl = AppUtils.isVersionSupported() ? "https://backupserver.example/scripts_n/v2/tablet/live_get_info.php" : "https://backupserver.example/scripts_n/v2/live_get_info.php";
                } else {
                    requestUrl = "https://backupserver.example/scripts_n/v2/get_info.php";
                }
            } else {
                requestUrl = (isLiveWallpaper && AppUtils.isVersionSupported()) ? "https://appserver.example/scripts_n/v2/tablet/get_cat_trending_order.php" : "https://appserver.example/scripts_n/v2/get_cat_trending_order.php";
            }
        }

        pageOffset = DEFAULT_POSITION;

        // A running load was cancelled above. Without a queue to cancel it, a load still running
        // keeps going: no new one starts and only the spinner is stopped.
        if (!isLoading) {
            // The adapter is told how many rows are being removed before the list is emptied, so
            // the two stay in step. With 24 live items, rows 0 to 23 are reported as removed and
            // then the list is cleared. Only the list that matches isLiveWallpaper is cleared.
            if (isLiveWallpaper) {
                if (liveItems.size() != 0) {
                    gridAdapter.notifyItemRangeRemoved(0, liveItems.size());
                }
                liveItems.clear();
            } else {
                if (staticItems.size() != 0) {
                    listAdapter.notifyItemRangeRemoved(0, staticItems.size());
                }
                staticItems.clear();
            }
            // Marks the reload as running. If loadContent takes the cache path, showCachedItems
            // clears the flag again straight away.
            isLoading = true;
            loadContent();
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void openVideoPreview(LiveAlbumInfo item, boolean canApply) {
        // The interstitial request is made before the preview starts, so an ad that is due can
        // load while the preview opens.
        showInterstitial(false);
        Intent intent = new Intent(this, VideoDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGEID", item.imageId);
        bundle.putInt("av", item.av);
        bundle.putBoolean("ISHOWED", canApply);
        // The item's tl value is sent as a boolean that is true only when it equals 1. canApply is
        // sent as "ISHOWED".
        bundle.putBoolean("tl", (item.tl == 1));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void showInterstitial(boolean hideAd) {
        //helper method to load the interstitial ad
        if (ActivityUtils.canShowAds(getApplicationContext(), preferences)) {
            if (AppUtils.shouldShowInterstitial(preferences, true, false)) {
                if (appLoader != null) {
                    appLoader.loadInterstitial(this, hideAd);
                }
            } else {
                // When no interstitial is due, every pending handler callback is removed and
                // hideAdRunnable is posted to run in 5000 ms, so at most one copy of it is ever
                // waiting.
                if (handler != null) {
                    final Runnable runnable = this.hideAdRunnable;
                    // Clear any existing callbacks before posting a new one
                    handler.removeCallbacks(runnable);
                    // Clear any other callbacks to prevent memory leaks
                    handler.removeCallbacksAndMessages(null);
                    if (runnable != null) {
                        handler.postDelayed(runnable, 5000);
                    }
                }
            }
        }
    }
}
