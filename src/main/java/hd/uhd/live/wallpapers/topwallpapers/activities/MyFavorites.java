/*
 * Shows the favorites screen: after applying the stored theme and system-bar styling, it reads two
 * string-ID sets from shared preferences, picked by liveMode, merges them without duplicates and
 * fills a grid. In live mode each ID becomes a LiveAlbumInfo built from a view-model lookup and a
 * blocking database query; in static mode each ID becomes a WallpaperItem directly. The options
 * menu switches modes by notifying the current adapters of removal, clearing both item lists,
 * setting liveMode and calling loadFavorites again, which builds a new layout manager and adapter
 * each time. liveMode must be set before loadFavorites runs, because it selects the preference
 * keys, the title and the adapter type.
 */
package hd.uhd.live.wallpapers.topwallpapers.activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import unnamed.AppLog;
import unnamed.Database2;
import unnamed.DatabaseQueryFunction2;
import unnamed.FavoriteClickListener;
import unnamed.GalleryDao;
import unnamed.LiveAlbumInfo;
import unnamed.SettingsViewModel;
import unnamed.SpanSizeHandler;
import unnamed.StaticGridAdapter;
import unnamed.TaggedHolder;
import unnamed.TaskRunnable4;
import unnamed.WallpaperAdapter2;
import unnamed.WallpaperItem;
import unnamed.WindowInsetsTask;

/**
 * Displays the user's saved favorite wallpapers.
 * Users can switch between "Live" and "Static" views using the Options Menu.
 * It retrieves IDs from SharedPreferences; live entries are completed with data from the local database.
 */
public class MyFavorites extends AppCompatActivity {

    /**
     * Used both as the SharedPreferences mode (0, which is Context.MODE_PRIVATE) and as the start
     * position when adapters are told a range was removed.
     */
    public static final int UNSET = 0;
    /**
     * Grid that receives a fresh GridLayoutManager and adapter on every loadFavorites call that
     * finds at least one favorite.
     */
    public RecyclerView recyclerView;
    /**
     * Header text set to the current mode's name, but only while a support action bar exists.
     */
    public TextView titleView;

    // Flag to track which type of favorites we are looking at (Live vs Static)
    public boolean liveMode;

    // Adapters for the two different view modes
    public WallpaperAdapter2 liveAdapter;
    /**
     * Each adapter stays null until its mode has been loaded once, which is why the menu handler
     * null-checks both before notifying.
     */
    public StaticGridAdapter staticAdapter;

    /**
     * Opened in onCreate before the first loadFavorites call, which reads the favorite ID sets
     * from it.
     */
    public SharedPreferences prefs;

    // Local storage for the loaded data
    public final ArrayList<WallpaperItem> staticItems = new ArrayList<>();
    /**
     * Both lists are final and handed straight to the adapters, so a mode switch clears them in
     * place instead of replacing them; the adapters then see the new contents.
     */
    public final ArrayList<LiveAlbumInfo> liveItems = new ArrayList<>();

    /**
     * Chooses the bar styles and the legacy system UI flags below.
     */
    public boolean darkMode;

    /**
     * Released in onDestroy together with pendingBottomView.
     */
    public View pendingView = null;
    public View pendingBottomView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // --- Standard Theme Setup ---
        Database2 themeHelper = new Database2(this, 8);
        // The theme name comes from Database2; if resolving or applying it throws, the fixed
        // Custom00Style is used instead.
        try {
            int themeId = getResources().getIdentifier(themeHelper.getThemeName(), "style", getPackageName());
            setTheme(themeId);
        } catch (Exception e) {
            setTheme(R.style.Custom00Style);
        }

        darkMode = themeHelper.isDarkTheme();

        // Both bars are transparent; a dark theme forces the dark bar style, otherwise the system
        // picks icon contrast from its own light or dark setting.
        EdgeToEdge.enable(this,
                darkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                darkMode ? SystemBarStyle.dark(Color.TRANSPARENT) : SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_my_favorites);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // From API 35 the bar colours are handled by TaskRunnable4 on the UI thread; below it,
        // navBarColor and then colorPrimaryDark are resolved into the same TypedValue, so each
        // value is applied before the next resolve overwrites it.
        if (Build.VERSION.SDK_INT >= 35) {
            runOnUiThread(new TaskRunnable4(this, window, theme, typedValue, 9));
        } else {
            theme.resolveAttribute(R.attr.navBarColor, typedValue, true);
            window.setNavigationBarColor(typedValue.data);
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            window.setStatusBarColor(typedValue.data);
        }

        // From API 30 the window draws behind the system bars and hidden bars reappear briefly on
        // swipe; the remaining inset work is posted to the decor view so it runs on a later pass
        // of the UI loop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsController =
                    new WindowInsetsControllerCompat(window, window.getDecorView());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            getWindow().getDecorView().post(new WindowInsetsTask(23, this, windowInsetsController));
        } else {
            // Before API 30 the legacy flags lay content out behind both bars; a light theme also
            // asks for dark status-bar icons, and dark navigation icons from API 26, where that
            // flag exists.
            int visibility;
            if (!darkMode) {
                if (Build.VERSION.SDK_INT >= 26) {
                    visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                }
            } else {
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
        }

        // Default to showing Live wallpapers first
        this.liveMode = true;

        this.recyclerView = findViewById(R.id.recycler);
        this.titleView = findViewById(R.id.title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Favorites");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Must be assigned before loadFavorites, which reads the ID sets from it without a null
        // check.
        this.prefs = getSharedPreferences(getString(R.string.shared_pref),
                UNSET);

        // Increment a stored counter every time this screen is opened.
        prefs.edit().putFloat("ioffset", prefs.getFloat("ioffset", 2f) + 1).apply();

        // Runs in live mode, set just above.
        loadFavorites();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_fav, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        pendingView = null;
        pendingBottomView = null;
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes back through the back-press dispatcher; both mode items run the same reset and
        // differ only in the liveMode value.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.live) {
            // List sizes are read before the clear below; notifying after the clear would report a
            // zero-length range.
            if (staticAdapter != null) {
                staticAdapter.notifyItemRangeRemoved(UNSET, staticItems.size());
            }

            if (liveAdapter != null) {
                liveAdapter.notifyItemRangeRemoved(UNSET, liveItems.size());
            }

            staticItems.clear();
            liveItems.clear();
            this.liveMode = true;
            loadFavorites();

        } else if (id == R.id.stat) {
            if (staticAdapter != null) {
                staticAdapter.notifyItemRangeRemoved(UNSET, staticItems.size());
            }

            if (liveAdapter != null) {
                liveAdapter.notifyItemRangeRemoved(UNSET, liveItems.size());
            }

            staticItems.clear();
            liveItems.clear();
            this.liveMode = false;
            loadFavorites();

        }
        // The item is still passed to the superclass, whichever branch ran.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads favorites from SharedPreferences and shows them in the grid.
     */
    public final void loadFavorites() {
        // Hidden first and shown again only when both ID sets for the mode are null or empty.
        LinearLayout emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);

        // Update Title based on mode
        if (getSupportActionBar() != null) {
            if (this.liveMode) {
                this.titleView.setText("Live Wallpapers");
            } else {
                this.titleView.setText("Static 4K Wallpapers");
            }
        }

        // Each mode has two keys, the plain one and one ending in 2; a key that was never stored
        // yields null here.
        Set<String> List = new HashSet<>();
        // Retrieve the set of favorite IDs from SharedPreferences
        if (liveMode) {
            List = prefs.getStringSet("VIDEOFAVORITESLIST", null);
        } else {
            List = prefs.getStringSet("FAVORITESLIST", null);
        }

        Set<String> List2 = new HashSet<>();
        if (liveMode) {
            List2 = prefs.getStringSet("VIDEOFAVORITESLIST2", null);
        } else {
            List2 = prefs.getStringSet("FAVORITESLIST2", null);
        }

        // Check if the list is empty or null
        if ((List != null && List.size() != 0) || (List2 != null && List2.size() != 0)) {

            // 1. Obtain the view model bound to this activity
            ViewModelStore viewModelStore = getViewModelStore();
            // SettingsViewModel is resolved the way the Kotlin viewModels helper does it: the key
            // is the default-key prefix plus the class's qualified name, so repeated loads on this
            // activity share one instance.
            ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider resolver = new ViewModelProvider(viewModelStore, factory, extras);
            KClass modelType = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
            String qualifiedName = modelType.getQualifiedName();
            // The name is null only for local or anonymous classes; then AppLog.fail is called and
            // the method returns without filling the grid.
            if (qualifiedName == null) {
                AppLog.fail("Local and anonymous classes can not be ViewModels");
                return;
            }
            SettingsViewModel viewModel = (SettingsViewModel) resolver.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelType);

            // 2. Merge & Deduplicate logic
            ArrayList<String> mergedList = new ArrayList<>();

            // Add all from List 1
            if (List != null) {
                // The first set cannot hold duplicates, and the second adds only IDs not already
                // present, each check scanning the list; for example {a,b} and {b,c} give [a,b,c],
                // ordered by the sets' iteration order.
                mergedList.addAll(List);
            }

            // Add all from List 2, check against current list
            if (List2 != null && List2.size() != 0) {
                for (String item : List2) {
                    if (!mergedList.contains(item)) {
                        mergedList.add(item);
                    }
                }
            }

            // Iterate through the merged list
            for (int index = 0; index < mergedList.size(); index++) {

                // Branch based on whether we are currently in "Live" mode or "Static" mode
                if (this.liveMode) {
                    int count;

                    // Live entries combine two numbers for the same ID: one from the view model
                    // and one from the database.
                    String documentID = mergedList.get(index);

                    // 1. Read the value stored for this document
                    int specificSize = viewModel.countFor(mergedList.get(index));
                    // 2. Query the local database for this document
                    count = (Integer) DBUtil.performBlocking(
                            ((GalleryDao) viewModel.repository.target).database,
                            true, false, new DatabaseQueryFunction2(mergedList.get(index), 12));

                    // The two trailing strings are passed empty; only the ID and the two counts
                    // are known at this point.
                    this.liveItems.add(new LiveAlbumInfo(specificSize, count,
                            documentID, "", ""));

                } else {
                    // Create Static object directly from ID
                    String documentID = mergedList.get(index);
                    // Static entries need no lookup: the ID alone, with two empty strings, makes
                    // the item.
                    this.staticItems.add(new WallpaperItem(documentID,
                            "", ""));
                }
            }

            // The column count is a string resource parsed as an int; if parsing or adapter setup
            // throws, the exception is caught below and the grid keeps whatever it showed before.
            try {
                // Determine number of grid columns based on XML resource
                GridLayoutManager layoutManager = new GridLayoutManager(this,
                        Integer.parseInt(getResources().getString(R.string.stagegridlayoutcount)));
                // A new layout manager replaces the previous one, so the span lookup set below
                // applies only in live mode.
                this.recyclerView.setLayoutManager(layoutManager);
                if (this.liveMode) {

                    // Custom span size lookup for Live items
                    layoutManager.setSpanSizeLookup(
                            new SpanSizeHandler(this, 3));

                    // Click listener for Live items
                    TaggedHolder onLiveItemClick = new TaggedHolder(this,
                            6);
                    // A new adapter is built on every load, over the same final list.
                    this.liveAdapter =
                            new WallpaperAdapter2(this, this.liveItems, onLiveItemClick);
                    this.recyclerView.setAdapter(this.liveAdapter);
                } else {

                    // Click listener for Static items
                    FavoriteClickListener onStaticItemClick = new FavoriteClickListener(this,
                            2);
                    // The second constructor argument is passed as null.
                    this.staticAdapter = new StaticGridAdapter(this, null,
                            this.staticItems, onStaticItemClick);
                    this.recyclerView.setAdapter(this.staticAdapter);
                }
            } catch (Exception e) {
                e.getMessage();
            }

        } else {
            // Reached when neither ID set has any entries.
            emptyView.setVisibility(View.VISIBLE);
        }

    }
}
