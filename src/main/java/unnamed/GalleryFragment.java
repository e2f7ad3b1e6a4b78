/*
 * Shows a grid of wallpapers, filled from a local database or from network JSON requests depending
 * on how complete that database is. onCreateView wires the views, two ViewModels and a Volley
 * queue, then calls loadCachedData. loadCachedData first tries the list cached in an
 * activity-scoped GalleryViewModel, then the database, and reseeds from the network when counts or
 * stored versions fall short. Menu items set sortOrder and go through resetAndReload, which clears
 * that cache so loading starts over. Every request is tagged with logTag so all of them can be
 * cancelled together.
 */
package unnamed;

import android.app.Activity;
import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.utils.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class GalleryFragment extends Fragment {

    /**
     * Scoped to the activity, so its cached list and saved state outlive this fragment's view and
     * are read back by loadCachedData.
     */
    public GalleryViewModel sharedViewModel;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView sortLabel;
    public StaticGridAdapter galleryAdapter;
    public SharedPreferences preferences;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced as a whole in loadCachedData by the cached list or the database list.
     */
    public ArrayList galleryList = new ArrayList<>();

    /**
     * Created once in onCreateView. In onDestroy its tagged requests are cancelled, then it is
     * stopped and set to null.
     */
    public RequestQueue requestQueue;
    public String galleryUrl, categoriesUrl, latestUrl;
    public SettingsViewModel viewModel;

    public MainActivity mainActivity;
    public final String logTag = "GalleryFragment";

    /**
     * Read by updateSortLabel and loadGallery. Only "random" selects the gallery URL and request
     * type 0; every other value selects the trending URL and type 1.
     */
    public String sortOrder = "random"; // "random", "todays", "weekly", "monthly", "views", "downloads", "favorites"

    /**
     * True while a load is outstanding; resetAndReload checks it to cancel that load before
     * starting again.
     */
    public boolean isLoading = false;
    /**
     * Only page 0 makes loadGallery recompute the URL from sortOrder; at any other page the last
     * URL is reused.
     */
    public int pageNumber = 0;
    public int lastPosition = 0;
    public int lastCount = 0;

    public GalleryFragment() {
        // Needed for the fragment to receive onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        context = getContext();

        // Covers the case where onAttach has not set the field. The field stays null when the host
        // is not a MainActivity.
        if (mainActivity == null && getActivity() instanceof MainActivity) {
            mainActivity = (MainActivity) getActivity();
        }

        // Uses the activity's store, so every fragment of that activity gets the same
        // GalleryViewModel instance.
        ViewModelProvider activityProvider = new ViewModelProvider(requireActivity().getViewModelStore(),
                requireActivity().getDefaultViewModelProviderFactory(),
                requireActivity().getDefaultViewModelCreationExtras());
        KClass<GalleryViewModel> sharedModelClass = JvmClassMappingKt.getKotlinClass(GalleryViewModel.class);
        String sharedModelName = sharedModelClass.getQualifiedName();
        // Returning null leaves the fragment without a view, and the rest of setup, including
        // loadCachedData, is skipped.
        if (sharedModelName == null) {
            AppLog.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // The key repeats the default-key prefix the provider uses for get(Class), so this matches
        // an instance fetched that way.
        sharedViewModel = (GalleryViewModel) activityProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedModelName), sharedModelClass);

        // The queue uses the application context. If getContext returned null, the activity's
        // application context is used instead.
        Context ctx = this.context != null ? this.context.getApplicationContext() : requireActivity().getApplicationContext();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx, ServerSetting.stack());
        }

        galleryUrl = "https://content.example/scripts_n/v2/get_gallery_array_GET.php";
        categoriesUrl = AppUtils.isVersionSupported() ? "https://content.example/scripts_n/v2/tablet/get_categories.php"
                : "https://content.example/scripts_n/v2/get_categories.php";
        latestUrl = AppUtils.isVersionSupported() ? "https://content.example/scripts_n/v2/tablet/live_get_latest_array.php"
                : "https://content.example/scripts_n/v2/live_get_latest_array.php";

        // One view in twenty starts on today's hits, since nextInt(20) yields 0 to 19 and only 2
        // matches. loadCachedData may still replace this with saved state or force random.
        if (new java.util.Random().nextInt(20) == 2) {
            sortOrder = "todays";
        } else {
            sortOrder = "random";
        }

        recyclerView = rootView.findViewById(R.id.recyclerView);
        sortLabel = rootView.findViewById(R.id.sortLabel);
        preferences = requireContext().getSharedPreferences(getString(R.string.DATABASEpreference), Context.MODE_PRIVATE);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        try {
            // Any exception while reading the theme is swallowed, and the refresh spinner keeps
            // its default colors.
            Database2 dbHelper = new Database2(this.context, 8);
            boolean isDark = dbHelper.getThemeName().equals(getString(R.string.theme_default));

            // A theme name equal to the theme_default string gives a white spinner on black; any
            // other name gives black on white.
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

        // The column count is parsed from a string resource; a non-numeric value throws
        // NumberFormatException here.
        int columns = Integer.valueOf(getResources().getString(R.string.gallery_columns));
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(this.context, columns));
        galleryAdapter = new StaticGridAdapter(mainActivity, this, new GalleryErrorListener(this));
        recyclerView.setAdapter(galleryAdapter);

        // Scoped to this fragment, unlike sharedViewModel, so SettingsViewModel and its repository
        // belong to this fragment instance.
        ViewModelProvider fragmentProvider = new ViewModelProvider(getViewModelStore(),
                getDefaultViewModelProviderFactory(),
                getDefaultViewModelCreationExtras());
        KClass<SettingsViewModel> settingsModelClass = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
        String settingsModelName = settingsModelClass.getQualifiedName();
        if (settingsModelName == null) {
            AppLog.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
        viewModel = (SettingsViewModel) fragmentProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(settingsModelName), settingsModelClass);
        // Must run last, because it uses the preferences, adapter, recycler and both ViewModels
        // set above.
        loadCachedData();

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Acts only on request code 2 with RESULT_OK. A missing recycler, adapter or intent
            // ends the handling early.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                if (recyclerView == null || galleryAdapter == null || data == null) return;

                int scrolledPosition = data.getIntExtra("ARRAYPOSITION", 0);
                // Position 0 and positions within three of the end are ignored. With 50 items,
                // position 10 smooth-scrolls to 10; without a context it jumps to 13, the position
                // plus three.
                if (scrolledPosition > 0 && scrolledPosition + 3 < galleryAdapter.getItemCount()) {
                    if (context != null) {
                        LinearSmoothScroller smoothScroller = new PositionScroller(context, 3);
                        smoothScroller.setTargetPosition(scrolledPosition);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        layoutManager.startSmoothScroll(smoothScroller);
                    } else {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutManager);
                        layoutManager.scrollToPosition(scrolledPosition + 3);
                    }
                }
            }
        } catch (Exception | NoClassDefFoundError e) {
            // ignored
        }
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    public final void loadCachedData() {
        // The fallback string parses to a past time, so a missing key never triggers the
        // future-time correction below.
        BaseDateTime lastLoadTime = DateFormats.FORMATTER.parseDateTime(preferences.getString("DATABASERELOADEDDATETIME", "1990-10-10T18:20:55.445Z"));
        SharedPreferences.Editor editor = preferences.edit();

        // check if DATABASERELOADEDDATETIME is past date or future date
        long currentTime = System.currentTimeMillis();
        // A stored time later than now is overwritten with the current time.
        if (lastLoadTime.getMillis() > currentTime) { // its future date
            editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.now(DateTimeZone.getDefault()))); // save current datetime, updating datetime
            editor.apply();
        }

        // Check if data is already stored in the ViewModel
        boolean courtesyData = sharedViewModel != null && sharedViewModel.cachedWallpapers != null;

        // Taken when the shared model still holds a list; neither the database nor the network is
        // touched on this path.
        if (courtesyData) { // all data already stored in ViewModel, which are referenced in our local model

            String savedSort = (String) sharedViewModel.state.get("gallery_sort");
            sortOrder = savedSort != null ? savedSort : sortOrder;
            galleryList = sharedViewModel.cachedWallpapers;
            galleryAdapter.setItems(galleryList);
            updateSortLabel();

            Integer savedPosition = (Integer) sharedViewModel.state.get("gallery_scroll_pos");
            int scrollPosition = savedPosition != null ? savedPosition : 0;
            int adapterSize = galleryAdapter.getItemCount();
            // Restores only positions inside the list: with 120 items, 40 scrolls there, while 0
            // or 120 leaves the list at the top.
            if (scrollPosition > 0 && scrollPosition < adapterSize) {
                recyclerView.scrollToPosition(scrollPosition); // restore scroll position
            }
            return;

        } else { // first time or ViewModel was cleared, check if database is populated

            // Reseeds when query 12 yields under 6000, query 13 under 500, or the two version
            // preferences differ. With neither version stored, the defaults 1 and 0 differ, so
            // this branch is taken. Each count blocks the calling thread until the query returns.
            if (((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(12))).intValue() < 6000
                    || ((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(13))).intValue() < 500
                    || preferences.getInt("CURRENTDATABASEVERSION", 1) != preferences.getInt("DATABASEVERSION", 0)) {

                sortOrder = "random";

                // Each RepositoryTask gets its own single-thread executor, so tasks 1, 3 and 2 can
                // run at the same time. shutdown lets the submitted task finish but accepts no
                // more tasks.
                ExecutorService firstExecutor = Executors.newSingleThreadExecutor();
                firstExecutor.submit(new RepositoryTask(viewModel.repository, 1));
                firstExecutor.shutdown();

                ExecutorService secondExecutor = Executors.newSingleThreadExecutor();
                secondExecutor.submit(new RepositoryTask(viewModel.repository, 3));
                secondExecutor.shutdown();

                ExecutorService thirdExecutor = Executors.newSingleThreadExecutor();
                thirdExecutor.submit(new RepositoryTask(viewModel.repository, 2));
                thirdExecutor.shutdown();

                // Network loads start alongside the repository tasks. In this class, only this
                // call passes true to loadGallery.
                requestCategories();
                requestLatest();
                loadGallery(true);

                // Records the reseed time, after the future-time check above has already run.
                editor.putString("DATABASERELOADEDDATETIME", String.valueOf(DateTime.now(DateTimeZone.getDefault())));
                editor.apply();

            } else { // database is populated

                // Random order is served straight from the database with no request, so the
                // refresh and loading state are cleared first.
                if (sortOrder.equals("random")) {
                    swipeRefresh.setRefreshing(false);
                    isLoading = false;
                    // The result is cast to ArrayList, so query 11 must return one or the cast
                    // fails.
                    List dbList = (List) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(11));
                    this.galleryList = (ArrayList) dbList;

                    if (sharedViewModel != null) {
                        // Publishing here lets a recreated view restore from the shared model.
                        // state.set takes the value first and the key second.
                        sharedViewModel.cachedWallpapers = this.galleryList;
                        sharedViewModel.state.set(sortOrder, "gallery_sort");
                    }
                    galleryAdapter.setItems(dbList);
                    // Starts from the top because the list was just replaced.
                    recyclerView.scrollToPosition(0);

                } else {
                    // Any order other than random comes from the server.
                    loadGallery(false);
                }
            }
        }
        // Runs after both the database and the network paths; the cached path sets the label
        // itself and returns early.
        updateSortLabel();
    }

    public final void requestCategories() {
        // Method 0 is a Volley GET with no body. Caching is off, and the tag lets
        // cancelAll(logTag) drop the request.
        Request request = new JsonArrayRequest(0, categoriesUrl, null,
                new DownloadErrorListener(this, 26), new DispatchHolder(this, 1));
        request.setShouldCache(false);
        request.setTag(logTag);
        requestQueue.add(request);
    }

    public final void requestLatest() {
        Request request = new JsonArrayRequest(0, latestUrl, null,
                new GalleryLoadCallback2(this), new GalleryErrorListener(this));
        request.setShouldCache(false);
        request.setTag(logTag);
        requestQueue.add(request);
    }

    /**
     * 0 goes with the random gallery URL and 1 with the trending URL; both are passed to
     * GalleryRequest.
     */
    public int requestType = 0;

    public final void loadGallery(boolean fromURL) {
        // Not cleared here; the random database branch of loadCachedData and resetAndReload clear
        // it.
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

        // The same GalleryLoadCallback class, built with fromURL, is passed for both listener
        // arguments.
        Request request = new GalleryRequest(this, requestType, galleryUrl,
                new GalleryLoadCallback(this, fromURL),
                new GalleryLoadCallback(this, fromURL), 1);
        request.setShouldCache(false);
        request.setTag(logTag);
        requestQueue.add(request);
    }

    public final void resetAndReload() {
        if (sharedViewModel != null) {
            // Clearing the cache makes loadCachedData skip its cached branch and go to the
            // database or the network.
            sharedViewModel.cachedWallpapers = null; // clear the ViewModel data
            sharedViewModel.state.set(0, "gallery_scroll_pos"); // reset scroll position in ViewModel
        }
        if (requestQueue != null) {
            requestQueue.cancelAll(logTag);
        }
        pageNumber = 0;

        if (sortOrder.equals("random")) {
            galleryUrl = "https://content.example/scripts_n/v2/get_gallery_array_GET.php";
        } else {
            galleryUrl = "https://content.example/scripts_n/v2/get_trending_order.php";
        }

        // A load in flight is cancelled and loading is cleared, so the reload below runs. If there
        // is no queue, isLoading stays true and no reload starts.
        if (isLoading) {
            if (requestQueue != null) {
                requestQueue.cancelAll(logTag);
                isLoading = false;
                swipeRefresh.setRefreshing(false);
            }
        }

        if (!isLoading) {
            // Set before loadCachedData runs; the random database branch resets it to false, while
            // loadGallery keeps it true.
            isLoading = true;
            loadCachedData();
        }
    }

    public final void updateSortLabel() {
        // "random" hides the label; a value with no case leaves the label's text and visibility
        // unchanged.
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
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Refresh and Random both switch to random order, and every branch reloads through
        // resetAndReload.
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

        // Returns false even when an item was handled.
        return false;
    }

    public final void scrollToTop() {
        // Does nothing before the view exists, after onDestroyView, or while the list is empty.
        if (recyclerView == null || galleryAdapter == null || galleryAdapter.getItemCount() <= 0) {
            return;
        }

        if (context != null) {
            // The smooth scroller needs a context; without one the list jumps straight to position
            // 0.
            LinearSmoothScroller smoothScroller = new PositionScroller(context, 4);
            smoothScroller.setTargetPosition(0);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            Objects.requireNonNull(lm);
            lm.startSmoothScroll(smoothScroller);
        } else {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            Objects.requireNonNull(lm);
            lm.scrollToPosition(0);
        }
    }

    @Override
    public final void onDestroy() {
        // Pending requests are cancelled before the queue stops, so no response callback runs
        // after destruction.
        if (requestQueue != null) {
            requestQueue.cancelAll(logTag);
            requestQueue.stop();
            requestQueue = null;
        }

        // The recycler is usually already null here, because onDestroyView detaches and clears it
        // first.
        if (recyclerView != null) recyclerView.setAdapter(null);
        mainActivity = null;
        adListener = null;

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Save scroll position to ViewModel
        if (recyclerView != null && recyclerView.getLayoutManager() != null && sharedViewModel != null) {
            try {
                // The cast assumes a GridLayoutManager. Any failure, including a cast error, is
                // ignored and the previously saved position stays.
                int scrollPos = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                sharedViewModel.state.set(scrollPos, "gallery_scroll_pos");
            } catch (Exception ignored) {
            }
        }

        if (recyclerView != null) {
            recyclerView.setAdapter(null); // release adapter reference
            recyclerView = null;
        }

        // Dropping the views and adapter lets the old view tree go. Until the next onCreateView,
        // code that touches them must check for null, as scrollToTop does.
        rootView = null;
        swipeRefresh = null;
        sortLabel = null;
        galleryAdapter = null;
        context = null;

        super.onDestroyView();
    }

    public LevelPlayInterstitialAdListener adListener = null;

}
