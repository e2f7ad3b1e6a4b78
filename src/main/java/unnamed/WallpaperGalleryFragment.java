/*
 * Shows wallpapers in a two-column grid inside the main activity, with a sort order picked at
 * random, forced by a database-version check, or chosen from the options menu. reloadWallpapers
 * maps the sort to a server endpoint, cancels tagged requests and loads either from the local Room
 * database (random sort with more than 10 stored rows) or through a Volley request; showWallpapers
 * then builds a fresh adapter over the list. These methods share the loading flag, the wallpapers
 * list, sortOrder and scrollPosition, while the activity-scoped GalleryViewModel keeps list, sort
 * and scroll across view recreation. mainActivity must be set, normally by onAttach, before any
 * loading method runs.
 */
package unnamed;

import android.content.Intent;
import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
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

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class WallpaperGalleryFragment extends Fragment {
    public MainActivity mainActivity;
    public GalleryViewModel viewModel;
    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public TextView sortLabel;

    /**
     * Values set in this class are "random", "latest", "todays", "favorites", "downloads" and
     * "views"; updateSortLabel also has texts for other values.
     */
    public String sortOrder = "random";
    /**
     * Endpoint used by fetchFromNetwork; reloadWallpapers replaces it for every sort except
     * "random", which keeps whatever was last set.
     */
    public String galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_latest.php";
    /**
     * Every request gets this tag, so cancelAll in reloadWallpapers and onDetach drops only this
     * fragment's pending requests.
     */
    public final String TAG = WallpaperGalleryFragment.class.getSimpleName();
    /**
     * True from the start of a reload until showWallpapers runs; while true, a new reload first
     * cancels the running one, and onDestroyView stores no list.
     */
    public boolean loading = false;
    public int pageIndex = 0;
    public static final int defaultIndex = 0;
    /**
     * Replaced by a new list on each reload; showWallpapers hands the same object to the view
     * model.
     */
    public ArrayList wallpapers = new ArrayList();
    public WallpaperAdapter adapter;
    public SharedPreferences preferences;
    /**
     * Restored from the view model, reset to 0 on reload, and applied by showWallpapers.
     */
    public int scrollPosition = 0;
    /**
     * True when the two stored version numbers differ; with neither key stored the defaults give 1
     * against 0, so it is true.
     */
    public boolean databaseUpgraded = false;

    public WallpaperGalleryFragment() {
        // Required so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view; rootView is
        // kept for the findViewById calls in onViewCreated.
        rootView = inflater.inflate(2131558498, container, false);

        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The view model is taken from the activity's store, so it outlives this fragment's view
        // and is shared with anything else using the activity scope.
        androidx.fragment.app.FragmentActivity owner = requireActivity();
        androidx.lifecycle.ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, extras);
        kotlin.reflect.KClass modelClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(GalleryViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className != null) {
            // The key uses the same prefix as ViewModelProvider's default key, so this returns the
            // same instance as a plain get by class. A class without a qualified name skips all
            // setup below and only logs.
            viewModel = (GalleryViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
            try {
                Database2 database = new Database2(mainActivity, 8);
                String tableName = database.getThemeName();
                // The theme name is compared with a string resource to choose white-on-black or
                // black-on-white refresh colours; any exception leaves the defaults.
                if (tableName.equals(getString(2131952059))) {
                    swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#ffffff"));
                    swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
                } else {
                    swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#000000"));
                    swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
                }
            } catch (Exception ex) {
                ex.getMessage();
            }

            swipeRefreshLayout.setOnRefreshListener(new RefreshHandler(this, 9));
            if (mainActivity == null && getActivity() instanceof MainActivity) {
                mainActivity = (MainActivity) requireActivity();
            }

            recyclerView = rootView.findViewById(R.id.recycler_view_gallery);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            sortLabel = rootView.findViewById(R.id.sort_text);

            // mainActivity must be non-null here, since its preferences are read directly.
            preferences = mainActivity.prefs;
            databaseUpgraded = preferences.getInt("CURRENTDATABASEVERSION", 1) != preferences.getInt("DATABASEVERSION", 0);

            // After a database version change show the latest walls, otherwise pick a starting sort at random
            if (databaseUpgraded) {
                sortOrder = "latest";
            } else {
                // First draw 1..10: 1-2 keep "random", 3-7 give "latest", 8-10 draw again, where
                // 1-3 give "todays", 4-5 "favorites", 6-7 "downloads" and 8-10 "views". Draws of 9
                // then 5 give "favorites".
                int randNum = new Random().nextInt(10) + 1;
                if (randNum >= 8) {
                    randNum = new Random().nextInt(10) + 1;
                    if (randNum < 4) {
                        sortOrder = "todays";
                    } else if (randNum < 6) {
                        sortOrder = "favorites";
                    } else if (randNum < 8) {
                        sortOrder = "downloads";
                    } else {
                        sortOrder = "views";
                    }
                } else if (randNum >= 3) {
                    sortOrder = "latest";
                } else {
                    sortOrder = "random";
                }
            }

            // Sets the label for the order just chosen; showWallpapers calls it again after any
            // saved order replaces it.
            updateSortLabel();

            GalleryViewModel galleryViewModel = viewModel;
            // A cached list means the view was recreated: the saved sort overrides the order
            // chosen above, and the list is shown with its saved scroll without loading again.
            if (galleryViewModel != null && galleryViewModel.cachedWallpapers != null) {
                String savedSortOrder = (String) galleryViewModel.state.get("glittery_wall_sort");
                if (savedSortOrder != null) {
                    sortOrder = savedSortOrder;
                }

                wallpapers = viewModel.cachedWallpapers;
                Integer savedPosition = (Integer) viewModel.state.get("glittery_wall_pos");
                scrollPosition = savedPosition != null ? savedPosition : 0;

                showWallpapers();
            } else {
                reloadWallpapers();
            }

            if (recyclerView != null) {
                // post queues the task on the view's message queue, so it runs after the current
                // layout work.
                recyclerView.post(new RecyclerPostTask(this, 4));
            }
        } else {
            AppLog.error("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689479, menu);
    }

    /**
     * Reads stored wallpapers with a blocking Room query on the calling thread; more than 10 rows
     * are shown, anything else falls back to the network.
     */
    public final void loadFromCache() {
        if (mainActivity != null && mainActivity.viewModel != null) {
            wallpapers.clear();
            wallpapers = new ArrayList();
            wallpapers = (ArrayList) androidx.room.util.DBUtil.performBlocking(((GalleryDao) mainActivity.viewModel.repository.target).database, true, false, new DatabaseQueryFunction(17));
            // A null result or 10 rows or fewer goes to the network, so exactly 10 stored rows
            // still triggers a request.
            if (wallpapers != null && wallpapers.size() > 10) {
                showWallpapers();
            } else {
                fetchFromNetwork();
            }
        }
    }

    public final void fetchFromNetwork() {
        if (mainActivity == null)
            return;

        // The queue lives on the activity and is created on first use, so all requests share it.
        if (mainActivity.requestQueue == null) {
            mainActivity.requestQueue = Volley.newRequestQueue(mainActivity.getApplicationContext(), ServerSetting.stack());
        }


        // Method 0 is Volley's GET; the two holder objects receive the outcome for this fragment.
        // Caching is off so each reload asks the server again.
        Request request = new JsonListRequest(0, galleryUrl, new TaggedHolder(this, 2), new DelegatingCallbackHolder(this, 28));
        request.setShouldCache(false);
        request.setTag(TAG);
        request.setRetryPolicy(mainActivity.retryPolicy);
        mainActivity.requestQueue.add(request);
    }

    public final void reloadWallpapers() {
        // mainActivity is read without a null check, so this must only run while the fragment is
        // attached.
        RequestQueue requestQueue = mainActivity.requestQueue;
        String tag = TAG;
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }


        databaseUpgraded =
                preferences.getInt("CURRENTDATABASEVERSION", 1) != preferences.getInt("DATABASEVERSION", 0);
        scrollPosition = 0;
        pageIndex = 0;

        // Only named sorts change the endpoint; for "random" the previous URL is used if the
        // network fallback runs.
        switch (sortOrder) {
            case "random":
                break;
            case "latest":
                galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_latest.php";
                break;
            case "todays":
                galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_todays_views.php";
                break;
            case "favorites":
                galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_favorites.php";
                break;
            case "views":
                galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_views.php";
                break;
            case "downloads":
                galleryUrl = "https://www.media-server.example/scripts_n/glittery_walls/walls_get_gallery_downloads.php";
                break;
        }

        // The cancel above already dropped the running request; this clears the flag so the new
        // load can start. With no request queue, loading stays true and no load starts.
        if (loading) {
            if (mainActivity.requestQueue != null) {
                mainActivity.requestQueue.cancelAll(tag);
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        if (!loading) {
            loading = true;

            // clear() also empties the old list object, which the view model may still hold.
            wallpapers.clear();
            wallpapers = new ArrayList();

            if (swipeRefreshLayout != null)
                swipeRefreshLayout.post(new RefreshStateRunnable(this, 0));

            // The random sort prefers the local database when it holds more than 10 rows; every
            // other sort always uses the network.
            if (sortOrder.contains("random")) {
                if (mainActivity != null && mainActivity.viewModel.getTotalCount() > 10) {
                    loadFromCache();
                } else {
                    fetchFromNetwork();
                }
            } else {
                fetchFromNetwork();
            }
        }
    }

    public final void showWallpapers() {
        // Nothing is shown and loading stays true unless the fragment is added, not being removed
        // and not hidden.
        if (isAdded() && !isRemoving() && !isHidden()) {
            loading = false;
            swipeRefreshLayout.post(new RefreshStateRunnable(this, 1));

            // Stores the list and sort so a recreated view can show them without reloading.
            if (viewModel != null) {
                viewModel.cachedWallpapers = wallpapers;
                viewModel.state.set(sortOrder, "glittery_wall_sort");
            }

            adapter = null;

            // Ad slots are used only for random and latest sorts, or when sortOrder is null; the
            // same flag goes to the adapter and the span lookup so their item layouts agree.
            boolean loadAd = true;
            if (sortOrder != null) {
                loadAd = sortOrder.contains("random") ||
                        sortOrder.contains("latest");
            }

            adapter = new WallpaperAdapter(mainActivity, this, loadAd);
            // A new layout manager is set each time so the span lookup is attached to the one in
            // use.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(adapter);
            adapter.setItems(wallpapers);
            gridLayoutManager.setSpanSizeLookup(
                    new GallerySpanLookup(loadAd, 0));
            try {
                // Failures when restoring the scroll position are ignored and the grid stays at
                // the top.
                Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(scrollPosition);
            } catch (Exception ex) {
            }

            updateSortLabel();
        }
    }

    public final void updateSortLabel() {
        // Random and latest need no label; any other value shows it.
        if (sortOrder.contains("random") || sortOrder.contains("latest")) {
            sortLabel.setVisibility(View.GONE);
        } else {
            sortLabel.setVisibility(View.VISIBLE);
        }

        // A value with no case leaves the previous text in place.
        switch (sortOrder) {
            case "random":
            case "latest":
            default:
                break;
            case "todays":
                sortLabel.setText("Todays Hit");
                break;
            case "weekly":
                sortLabel.setText("Weekly Hit");
                break;
            case "monthly":
                sortLabel.setText("Monthly Hit");
                break;
            case "6months":
                sortLabel.setText("Six Months Hit");
                break;
            case "yearly":
                sortLabel.setText("Yearly Hit");
                break;
            case "views":
                sortLabel.setText("Most Viewed");
                break;
            case "favorites":
                sortLabel.setText("Most Favorited");
                break;
            case "downloads":
                sortLabel.setText("Most Downloaded");
                break;
        }
    }

    @Override
    public final void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            // Only a MainActivity host is stored; with any other host mainActivity stays null and
            // the loading methods cannot work.
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        adapter = null;
        // Pending requests are cancelled so no response arrives after the activity reference is
        // cleared.
        if (mainActivity != null && mainActivity.requestQueue != null)
            mainActivity.requestQueue.cancelAll(TAG);
        mainActivity = null;
    }

    @Override
    public final void onDestroyView() {
        // Scroll position, sort order and a fully loaded list are saved before the views are released, so the
        // next onViewCreated restores them. A failure reading the position skips only that value.
        if (viewModel != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            try {
                Integer pos =
                        ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                viewModel.state.set(pos, "glittery_wall_pos");
            } catch (Exception ex) {
            }
            viewModel.state.set(sortOrder, "glittery_wall_sort");
            // A list still loading is stored as null, so the next onViewCreated reloads instead of
            // showing a partial list.
            viewModel.cachedWallpapers = loading ? null : wallpapers;
        }
        if (recyclerView != null) {
            // The adapter is detached before the reference is dropped so it no longer holds the
            // old views.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        rootView = null;
        swipeRefreshLayout = null;
        sortLabel = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null) {
            // Only an adapter from an earlier showWallpapers gets the update; after onDestroyView
            // it is null and nothing happens.
            adapter.listState.update(0);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        // Random and apply both switch to the random sort; each sort item reloads the grid from
        // scratch.
        if (itemid == R.id.action_random || itemid == R.id.action_apply) {
            sortOrder = "random";
            reloadWallpapers();
        } else if (itemid == R.id.action_latest) {
            sortOrder = "latest";
            reloadWallpapers();
        } else if (itemid == R.id.action_views) {
            sortOrder = "views";
            reloadWallpapers();
        } else if (itemid == R.id.action_favoriteCount) {
            sortOrder = "favorites";
            reloadWallpapers();
        } else if (itemid == R.id.action_downloadCount) {
            sortOrder = "downloads";
            reloadWallpapers();
        } else if (itemid == R.id.action_TodayHit) {
            sortOrder = "todays";
            reloadWallpapers();
        }

        else if (itemid == R.id.action_customize) {
            if (mainActivity != null) {
                Intent intent = new Intent(mainActivity, LiveClockGlitterSettingsActivity.class);
                Bundle bundle = new Bundle();
                // The settings screen is opened with clockWallpaper set to false.
                bundle.putBoolean("clockWallpaper", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        // Always returns false, so the item is still passed on to other menu handlers.
        return false;
    }

}
