package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

/**
 * Gallery grid screen. The list lives in the shared GalleryViewModel, so a recreated view reuses
 * it instead of querying again. Otherwise it comes from the local database (random order) or from
 * the server (every other order).
 */
public class GalleryFragment extends BaseFragment {

    public GalleryViewModel sharedViewModel;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView sortLabel;
    public GalleryAdapter galleryAdapter;
    public SharedPreferences preferences;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList galleryList = new ArrayList<>();

    public RequestQueue requestQueue;
    public String galleryUrl, categoriesUrl, latestUrl;
    public SettingsViewModel viewModel;

    public MainActivity mainActivity;
    public final String logTag = "GalleryFragment";

    /**
     * Any value other than "random" makes page-0 loads use the trending URL; updateSortLabel
     * ignores values it does not list.
     */
    public String sortOrder = "random"; // "random", "todays", "weekly", "monthly", "views", "downloads", "favorites"

    public boolean isLoading = false;
    public int pageNumber = 0;
    public int lastPosition = 0;
    public int lastCount = 0;

    public GalleryFragment() {
        S(true);
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        context = i();

        // x() may already have set mainActivity before the view is created; only fill it when
        // still empty.
        if (mainActivity == null && g() instanceof MainActivity) {
            mainActivity = (MainActivity) g();
        }

        // The shared model is looked up under the default key plus its qualified class name. Every
        // holder asking this store with the same key gets the same instance.
        dy3 activityProvider = new dy3(O().getViewModelStore(),
                ListUtil.viewModelFactory(O()),
                ListUtil.creationExtras(O()));
        ModelClassRef sharedModelClass = ModelClassRefs.of(GalleryViewModel.class);
        String sharedModelName = sharedModelClass.qualifiedName();
        // A local or anonymous class has no qualified name; view creation then returns null
        // instead of a view.
        if (sharedModelName == null) {
            ErrorHelper.report("Local and anonymous classes can not be ViewModels");
            return null;
        }
        sharedViewModel = (GalleryViewModel) activityProvider.h(sharedModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedModelName));

        // The application context keeps the queue from holding a reference to this fragment's
        // context.
        Context ctx = this.context != null ? this.context.getApplicationContext() : O().getApplicationContext();
        requestQueue = RepositoryFactory.createQueue(ctx);

        galleryUrl = "https://content.example/scripts_n/v2/get_gallery_array_GET.php";
        categoriesUrl = AppUtils.isTablet() ? "https://content.example/scripts_n/v2/tablet/get_categories.php"
                : "https://content.example/scripts_n/v2/get_categories.php";
        latestUrl = AppUtils.isTablet() ? "https://content.example/scripts_n/v2/tablet/live_get_latest_array.php"
                : "https://content.example/scripts_n/v2/live_get_latest_array.php";

        // nextInt(20) yields 0..19, so about 1 start in 20 opens on "todays". Saved state, or a
        // database reload in loadCachedData, can still override it.
        if (new java.util.Random().nextInt(20) == 2) {
            sortOrder = "todays";
        } else {
            sortOrder = "random";
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        sortLabel = rootView.findViewById(R.id.sortLabel);
        preferences = P().getSharedPreferences(m(R.string.DATABASEpreference), Context.MODE_PRIVATE);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        // If the theme lookup throws, the refresh spinner keeps its default colours and the error
        // is dropped.
        try {
            Database2 dbHelper = new Database2(this.context, 8);
            boolean isDark = dbHelper.getThemeValue().equals(m(R.string.theme_default));

            if (isDark) {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#ffffff"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            } else {
                swipeRefresh.setColorSchemeColors(Color.parseColor("#000000"));
                swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        swipeRefresh.setOnRefreshListener(new GalleryLoadCallback2(this));

        // The column count is stored as a string resource; it must parse as an integer or view
        // creation throws.
        int columns = Integer.valueOf(l().getString(R.string.gallery_columns));
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this.context, columns));
        galleryAdapter = new GalleryAdapter(mainActivity, this, new GalleryErrorListener(this));
        recyclerView.setAdapter(galleryAdapter);

        dy3 fragmentProvider = new dy3(getViewModelStore(),
                ListUtil.viewModelFactory(this),
                ListUtil.creationExtras(this));
        ModelClassRef settingsModelClass = ModelClassRefs.of(SettingsViewModel.class);
        String settingsModelName = settingsModelClass.qualifiedName();
        if (settingsModelName == null) {
            ErrorHelper.report("Local and anonymous classes can not be ViewModels");
            return null;
        }
        viewModel = (SettingsViewModel) fragmentProvider.h(settingsModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(settingsModelName));
        // Must stay last: it uses preferences, both view models, the adapter, the refresh view and
        // the label set above.
        loadCachedData();

        return rootView;
    }

    @Override
    public final void H() {
        super.H();
    }

    /**
     * For request code 2 with RESULT_OK, scrolls to the position the opened screen returned in
     * ARRAYPOSITION. Any exception here, including NoClassDefFoundError, is ignored.
     */
    @Override
    public final void w(int requestCode, int resultCode, Intent data) {
        try {
            super.w(requestCode, resultCode, data);
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                if (recyclerView == null || galleryAdapter == null || data == null) return;

                int scrolledPosition = data.getIntExtra("ARRAYPOSITION", 0);
                // Position 0 is skipped, and position + 3 must be a valid index. With 100 items,
                // 96 scrolls (99 < 100) but 97 does not.
                if (scrolledPosition > 0 && scrolledPosition + 3 < galleryAdapter.a()) {
                    if (context != null) {
                        // The smooth path targets the position itself; without a context it jumps
                        // straight to position + 3.
                        androidx.recyclerview.widget.g smoothScroller = new GallerySmoothScroller(context, 3);
                        smoothScroller.a = scrolledPosition;
                        androidx.recyclerview.widget.j layoutManager = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        layoutManager.C0(smoothScroller);
                    } else {
                        androidx.recyclerview.widget.j layoutManager = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        layoutManager.r0(scrolledPosition + 3);
                    }
                }
            }
        } catch (Exception | NoClassDefFoundError e) {
            // ignored
        }
    }

    @Override
    public final void x(AppCompatActivity activity) {
        super.x(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    /**
     * Chooses where the list comes from: shared model, then local database, then server. Also
     * keeps the stored reload time from lying in the future.
     */
    public final void loadCachedData() {
        // The fallback is a past date, so a missing stamp never counts as future.
        BaseDateTime lastLoadTime = DateFormats.dateTimeParser.a(preferences.getString("DATABASERELOADEDDATETIME", "1990-10-10T18:20:55.445Z"));
        SharedPreferences.Editor editor = preferences.edit();

        // check if DATABASERELOADEDDATETIME is past date or future date
        long currentTime = System.currentTimeMillis();
        if (lastLoadTime.b() > currentTime) { // its future date
            editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.d(DateTimeZone.e()))); // save current datetime, updating datetime
            editor.apply();
        }

        // Check if data is already stored in the ViewModel
        boolean courtesyData = sharedViewModel != null && sharedViewModel.galleryItems != null;

        // Returns early, so updateSortLabel at the end runs only on the other paths.
        if (courtesyData) { // all data already stored in ViewModel, which are referenced in our local model

            String savedSort = (String) sharedViewModel.savedState.a("gallery_sort");
            sortOrder = savedSort != null ? savedSort : sortOrder;
            galleryList = sharedViewModel.galleryItems;
            galleryAdapter.n(galleryList);
            updateSortLabel();

            Integer savedPosition = (Integer) sharedViewModel.savedState.a("gallery_scroll_pos");
            int scrollPosition = savedPosition != null ? savedPosition : 0;
            int adapterSize = galleryAdapter.a();
            // A saved position is applied only if it still fits the current adapter size.
            if (scrollPosition > 0 && scrollPosition < adapterSize) {
                recyclerView.scrollToPosition(scrollPosition); // restore scroll position
            }
            return;

        } else { // first time or ViewModel was cleared, check if database is populated

            // Reloads when either count query is under its threshold (6000, 500) or the two
            // version prefs differ. Their defaults 1 and 0 differ, so missing prefs always force a
            // reload.
            if (((Integer) DatabaseCalls.runQuery(((GalleryDao) viewModel.repository.target).database, true, false, new DaoQuery(12))).intValue() < 6000
                    || ((Integer) DatabaseCalls.runQuery(((GalleryDao) viewModel.repository.target).database, true, false, new DaoQuery(13))).intValue() < 500
                    || preferences.getInt("CURRENTDATABASEVERSION", 1) != preferences.getInt("DATABASEVERSION", 0)) {

                // A reload always starts in random order, overriding the 1-in-20 "todays" pick.
                sortOrder = "random";

                // Each task gets its own executor, so the three run in parallel with no ordering
                // between them.
                Executors.newSingleThreadExecutor().submit(new RepositoryTask(viewModel.repository, 1));

                Executors.newSingleThreadExecutor().submit(new RepositoryTask(viewModel.repository, 3));

                Executors.newSingleThreadExecutor().submit(new RepositoryTask(viewModel.repository, 2));

                requestCategories();
                requestLatest();
                loadGallery(true);

                // The stamp is written once the requests are issued, not when they complete.
                editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.d(DateTimeZone.e())));
                editor.apply();

            } else { // database is populated

                // Only random order is served from the database; every other order goes to the
                // server.
                if (sortOrder.equals("random")) {
                    swipeRefresh.setRefreshing(false);
                    isLoading = false;
                    List dbList = (List) DatabaseCalls.runQuery(((GalleryDao) viewModel.repository.target).database, true, false, new DaoQuery(11));
                    this.galleryList = (ArrayList) dbList;

                    if (sharedViewModel != null) {
                        // Publishing here lets a recreated view restore from the shared model.
                        // savedState.b takes the value first and the key second.
                        sharedViewModel.galleryItems = this.galleryList;
                        sharedViewModel.savedState.b(sortOrder, "gallery_sort");
                    }
                    galleryAdapter.n(dbList);
                    recyclerView.scrollToPosition(0);

                } else {
                    loadGallery(false);
                }
            }
        }
        updateSortLabel();
    }

    /**
     * Uncached and tagged with logTag, so resetAndReload and B() can cancel it by tag.
     */
    public final void requestCategories() {
        LoggingRequest request = new GalleryJsonRequest(0, categoriesUrl,
                new DownloadErrorListener(this, 26), new DispatchHolder(this, 1));
        request.shouldCache = false;
        request.tag = logTag;
        requestQueue.a(request);
    }

    public final void requestLatest() {
        LoggingRequest request = new GalleryJsonRequest(0, latestUrl,
                new GalleryLoadCallback2(this), new GalleryErrorListener(this));
        request.shouldCache = false;
        request.tag = logTag;
        requestQueue.a(request);
    }

    public int requestType = 0;

    /**
     * URL and requestType are chosen only on page 0; later pages keep whatever was set before.
     */
    public final void loadGallery(boolean fromURL) {
        isLoading = true;

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        if (pageNumber == 0) {
            if (sortOrder.equals("random")) {
                requestType = 0;
                galleryUrl = "https://content.example/scripts_n/v2/get_gallery_array_GET.php";
            } else {
                requestType = 1;
                galleryUrl = "https://content.example/scripts_n/v2/get_trending_order.php";
            }
        }

        LoggingRequest request = new GalleryRequest(this, requestType, galleryUrl,
                new GalleryLoadCallback(this, fromURL),
                new GalleryLoadCallback(this, fromURL), 1);
        request.shouldCache = false;
        request.tag = logTag;
        requestQueue.a(request);
    }

    /**
     * Clearing the shared list forces loadCachedData past its early return onto the database or
     * server path.
     */
    public final void resetAndReload() {
        if (sharedViewModel != null) {
            sharedViewModel.galleryItems = null; // clear the ViewModel data
            sharedViewModel.savedState.b(0, "gallery_scroll_pos"); // reset scroll position in ViewModel
        }
        if (requestQueue != null) {
            requestQueue.c(logTag);
        }
        pageNumber = 0;

        if (sortOrder.equals("random")) {
            galleryUrl = "https://content.example/scripts_n/v2/get_gallery_array_GET.php";
        } else {
            galleryUrl = "https://content.example/scripts_n/v2/get_trending_order.php";
        }

        if (isLoading) {
            if (requestQueue != null) {
                requestQueue.c(logTag);
                isLoading = false;
                swipeRefresh.setRefreshing(false);
            }
        }

        // isLoading is set before loadCachedData; the random-from-database path clears it again.
        if (!isLoading) {
            isLoading = true;
            loadCachedData();
        }
    }

    /**
     * Unlisted values leave the label as it was.
     */
    public final void updateSortLabel() {
        switch (sortOrder) {
            case "favorites":
                sortLabel.setText("Favorites");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            case "random":
                sortLabel.setVisibility(View.GONE);
                break;
            case "todays":
                sortLabel.setText("Todays Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            case "weekly":
                sortLabel.setText("Weekly Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            case "views":
                sortLabel.setText("Most Viewed");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            case "monthly":
                sortLabel.setText("Monthly Hit");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            case "downloads":
                sortLabel.setText("Most Downloaded");
                sortLabel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void z(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
    }

    /**
     * Every handled item resets and reloads, yet the method returns false for all items.
     */
    @Override
    public final boolean F(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_refresh) {
            sortOrder = "random";
            resetAndReload();
        } else if (itemId == R.id.action_random) {
            sortOrder = "random";
            resetAndReload();
        } else if (itemId == R.id.action_todays) {
            sortOrder = "todays";
            resetAndReload();
        } else if (itemId == R.id.action_weekly) {
            sortOrder = "weekly";
            resetAndReload();
        } else if (itemId == R.id.action_monthly) {
            sortOrder = "monthly";
            resetAndReload();
        } else if (itemId == R.id.action_favorites) {
            sortOrder = "favorites";
            resetAndReload();
        } else if (itemId == R.id.action_views) {
            sortOrder = "views";
            resetAndReload();
        } else if (itemId == R.id.action_downloads) {
            sortOrder = "downloads";
            resetAndReload();
        }

        return false;
    }

    /**
     * Does nothing when the list is empty or the views are gone.
     */
    public final void scrollToTop() {
        if (recyclerView == null || galleryAdapter == null || galleryAdapter.a() <= 0) {
            return;
        }

        if (context != null) {
            androidx.recyclerview.widget.g smoothScroller = new GallerySmoothScroller(context, 4);
            smoothScroller.a = 0;
            androidx.recyclerview.widget.j lm = recyclerView.getLayoutManager();
            Objects.requireNonNull(lm);
            lm.C0(smoothScroller);
        } else {
            androidx.recyclerview.widget.j lm = recyclerView.getLayoutManager();
            Objects.requireNonNull(lm);
            lm.r0(0);
        }
    }

    /**
     * Cancels this fragment's requests by tag before dropping the queue.
     */
    @Override
    public final void B() {
        if (requestQueue != null) {
            requestQueue.c(logTag);
            requestQueue = null;
        }

        if (recyclerView != null) recyclerView.setAdapter(null);
        mainActivity = null;
        adListener = null;

        super.B();
    }

    /**
     * The scroll position is saved before the view references below are cleared; reordering would
     * lose it.
     */
    @Override
    public final void C() {
        // Save scroll position to ViewModel
        if (recyclerView != null && recyclerView.getLayoutManager() != null && sharedViewModel != null) {
            try {
                int scrollPos = ((GridLayoutManager) recyclerView.getLayoutManager()).O0();
                sharedViewModel.savedState.b(scrollPos, "gallery_scroll_pos");
            } catch (Exception ignored) {
            }
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null); // release adapter reference
            recyclerView = null;
        }

        rootView = null;
        swipeRefresh = null;
        sortLabel = null;
        galleryAdapter = null;
        context = null;

        super.C();
    }

    public LevelPlayInterstitialAdListener adListener = null;

}
