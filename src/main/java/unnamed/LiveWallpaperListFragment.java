/*
 * Shows a two-column grid of wallpapers fetched from a remote JSON feed chosen by the sort mode,
 * or, in random mode, read from the local Room database. onViewCreated wires the views and picks a
 * starting sort mode. It then either restores the list kept in GalleryViewModel or calls
 * reloadGallery. reloadGallery maps sortMode to requestUrl, resets scrolling and paging, and then
 * calls loadCachedWallpapers or requestWallpapers; showWallpapers binds whatever list results to
 * the adapter. Every request is tagged with TAG so it can be cancelled, isLoading keeps loads from
 * overlapping, and onDestroyView saves the scroll position, sort and list into the view model for
 * the next view.
 */
package unnamed;

import android.content.Context;
import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.util.DBUtil;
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

public class LiveWallpaperListFragment extends Fragment {
    public static final int NO_PAGE = 0;
    public View rootView;
    public SharedPreferences prefs;
    public MainActivity mainActivity;
    public TextView txtSortBy;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView wallpaperList;
    public GalleryAdapter wallpaperAdapter;
    public GalleryViewModel galleryViewModel;
    /**
     * Holds one of random, latest, todays, views, downloads or favorites. It decides both the feed
     * URL in reloadGallery and the label in updateSortLabel.
     */
    public String sortMode = "random";
    /**
     * Starts at the latest endpoint and is replaced by reloadGallery. Random mode has no case
     * there, so it keeps whatever URL was set last.
     */
    public String requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_latest.php";
    /**
     * Attached to every request so that cancelAll(TAG) drops only this fragment's requests.
     */
    public final String TAG = LiveWallpaperListFragment.class.getSimpleName();
    /**
     * Set by reloadGallery and cleared by showWallpapers. While it is true, onDestroyView does not
     * keep the list, because that list may still be partial.
     */
    public boolean isLoading = false;
    public int pageIndex = 0;
    public ArrayList wallpapers = new ArrayList<>();
    /**
     * The item index showWallpapers scrolls to. It is 0 after a reload and the saved first visible
     * item after a restore.
     */
    public int scrollPosition = 0;
    /**
     * True when the stored CURRENTDATABASEVERSION differs from DATABASEVERSION. With neither key
     * stored, the defaults 1 and 0 differ, so it is true.
     */
    public boolean databaseUpgraded = false;

    public LiveWallpaperListFragment() {
        // Without this, the fragment's menu callbacks below would not be called.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds it. It is
        // kept so onViewCreated can look up the child views.
        View viewInflate = layoutInflater.inflate(R.layout.live_wall_fragment_layout, viewGroup, false);
        this.rootView = viewInflate;
        return viewInflate;
    }

    @Override
    public final void onDestroy() {
        // Pending requests tagged with TAG are cancelled before the activity reference is dropped,
        // so their callbacks do not run for a destroyed fragment.
        super.onDestroy();
        this.wallpaperAdapter = null;
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null) {
            RequestQueue requestQueue = mainActivity.requestQueue;
            if (requestQueue != null) {
                requestQueue.cancelAll(TAG);
            }
        }
        this.mainActivity = null;
    }

    @Override
    public final void onDestroyView() {
        // State is saved only when both the view model and a grid with a layout manager exist.
        if (this.galleryViewModel != null) {
            RecyclerView recyclerView = this.wallpaperList;
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                try {
                    // The cast and lookup sit in their own try block, so a failure there still
                    // lets the sort mode and the list be saved.
                    int position = ((GridLayoutManager) this.wallpaperList.getLayoutManager()).findFirstVisibleItemPosition();
                    this.galleryViewModel.state.set(position, "live_clock_pos");
                } catch (Exception unused) {
                }
                this.galleryViewModel.state.set(sortMode, "live_clock_sort");
                // A null list forces onViewCreated to call reloadGallery next time instead of
                // restoring a half-loaded list.
                this.galleryViewModel.cachedWallpapers = isLoading ? null : wallpapers;
            }
        }
        RecyclerView recyclerView = this.wallpaperList;
        if (recyclerView != null) {
            // The adapter is detached before the view references are cleared, so the RecyclerView
            // lets go of it.
            recyclerView.setAdapter(null);
            this.wallpaperList = null;
        }
        this.rootView = null;
        this.swipeRefresh = null;
        this.txtSortBy = null;
        this.wallpaperAdapter = null;
        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The reset and popular items both fall to the else branch and select random order. Each
        // other sort item sets its mode and reloads.
        if (itemId != R.id.action_sort_reset && itemId != R.id.item_sort_popular) {
            if (itemId == R.id.action_sort_settings) {
                if (this.mainActivity != null) {
                    Intent intent = new Intent(this.mainActivity, (Class<?>) LiveClockGlitterSettingsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("clockWallpaper", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (itemId == R.id.item_sort_recent) {
                sortMode = "latest";
                reloadGallery();
            } else if (itemId == R.id.item_sort_today) {
                sortMode = "todays";
                reloadGallery();
            } else if (itemId == 2131362331) {
                sortMode = "views";
                reloadGallery();
            } else if (itemId == 2131362329) {
                sortMode = "downloads";
                reloadGallery();
            } else if (itemId == R.id.item_sort_favourites) {
                sortMode = "favorites";
                reloadGallery();
            }
        } else {
            sortMode = "random";
            reloadGallery();
        }
        // Returning false lets other menu handlers process the item as well.
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        androidx.fragment.app.FragmentActivity owner = requireActivity();
        androidx.lifecycle.ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        androidx.lifecycle.viewmodel.CreationExtras extras = owner.getDefaultViewModelCreationExtras();
        // The model comes from the activity's store, so the same instance outlives this fragment's
        // view and survives it being recreated.
        ViewModelProvider lookup = new ViewModelProvider(viewModelStore, factory, extras);
        kotlin.reflect.KClass modelClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(GalleryViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so they cannot form the lookup key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            // The key is the default-key prefix followed by the class name, which is the same key
            // a plain class-based lookup uses.
            this.galleryViewModel = (GalleryViewModel) lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refresh);
            // refresh indicator colours follow the selected theme
            try {
                // If the stored theme name equals the string resource, the spinner is white on
                // black; otherwise it is black on white. Any exception here leaves the default
                // colours.
                boolean darkTheme = new Database2(this.mainActivity, 8).getThemeName().equals(getString(2131952059));
                SwipeRefreshLayout refreshLayout = this.swipeRefresh;
                if (darkTheme) {
                    refreshLayout.setColorSchemeColors(Color.parseColor("#ffffff"));
                    this.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
                } else {
                    refreshLayout.setColorSchemeColors(Color.parseColor("#000000"));
                    this.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
                }
            } catch (Exception e) {
                e.getMessage();
            }
            this.swipeRefresh.setOnRefreshListener(new ActivityHolder(this, 3));
            // The activity is normally set in onAttach, and it is fetched again here only if that
            // did not happen.
            if (this.mainActivity == null && (getActivity() instanceof MainActivity)) {
                this.mainActivity = (MainActivity) requireActivity();
            }
            this.wallpaperAdapter = new GalleryAdapter(this.mainActivity, this);
            RecyclerView wallpaperList = (RecyclerView) this.rootView.findViewById(R.id.wallpaper_list);
            this.wallpaperList = wallpaperList;
            wallpaperList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            this.txtSortBy = (TextView) this.rootView.findViewById(R.id.sortBy);
            // The preferences come from the host activity, so this line needs mainActivity to be
            // set.
            SharedPreferences prefs = this.mainActivity.prefs;
            this.prefs = prefs;
            this.databaseUpgraded = prefs.getInt("CURRENTDATABASEVERSION", 1) != this.prefs.getInt("DATABASEVERSION", 0);
            if (this.databaseUpgraded) {
                sortMode = "latest";
            } else {
                // pick a random starting sort order
                int roll = new Random().nextInt(10) + 1;
                if (roll >= 8) {
                    int popularRoll = new Random().nextInt(10) + 1;
                    if (popularRoll < 4) {
                        sortMode = "todays";
                    } else if (popularRoll < 6) {
                        sortMode = "favorites";
                    } else if (popularRoll < 8) {
                        sortMode = "downloads";
                    } else {
                        sortMode = "views";
                    }
                } else if (roll >= 3) {
                    sortMode = "latest";
                } else {
                    sortMode = "random";
                }
            }
            updateSortLabel();
            GalleryViewModel galleryViewModel = this.galleryViewModel;
            // A cached list means the view is being recreated under the same view model. The saved
            // sort then overrides the random pick, and the saved list and scroll position are
            // reused without a network call.
            if (galleryViewModel != null && galleryViewModel.cachedWallpapers != null) {
                String savedSort = (String) galleryViewModel.state.get("live_clock_sort");
                sortMode = savedSort != null ? savedSort : sortMode;
                wallpapers = galleryViewModel.cachedWallpapers;
                Integer savedPosition = (Integer) galleryViewModel.state.get("live_clock_pos");
                scrollPosition = savedPosition != null ? savedPosition.intValue() : 0;
                showWallpapers();
            } else {
                reloadGallery();
            }
            RecyclerView recyclerView = this.wallpaperList;
            if (recyclerView != null) {
                // Posted to the grid so the task runs on the UI thread after this method returns.
                recyclerView.post(new TaskRunnable3(this, 29));
            }
        }
    }

    /**
     * Reads rows with a blocking call into Room and shows them only when more than ten come back.
     * For example, exactly ten rows fall through to the network request. Nothing happens if the
     * activity or its view model is missing.
     */
    public final void loadCachedWallpapers() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity != null && mainActivity.viewModel != null) {
            wallpapers.clear();
            this.wallpapers = new ArrayList<>();
            ArrayList arrayList = (ArrayList) DBUtil.performBlocking(((GalleryDao) this.mainActivity.viewModel.repository.target).database, true, false, new DatabaseQueryFunction(18));
            this.wallpapers = arrayList;
            if (arrayList != null && arrayList.size() > 10) {
                showWallpapers();
                return;
            }
            requestWallpapers();
        }
    }

    public final void requestWallpapers() {
        MainActivity mainActivity = this.mainActivity;
        if (mainActivity == null) {
            return;
        }
        if (mainActivity.requestQueue == null) {
            // The request queue lives on the activity and is created on first use, so all
            // fragments share it.
            mainActivity.requestQueue = Volley.newRequestQueue(mainActivity.getApplicationContext(), ServerSetting.stack());
        }
        // Method 0 is a GET. Responses and errors go to listener objects built with this fragment.
        Request req = new JsonListRequest(0, requestUrl, new DispatchHolder(this, 6), new FragmentHolder(this));
        // Response caching is turned off, so each reload asks the server again.
        req.setShouldCache(false);
        req.setTag(TAG);
        MainActivity activity = this.mainActivity;
        req.setRetryPolicy(activity.retryPolicy);
        activity.requestQueue.add(req);
    }

    public final void reloadGallery() {
        // Earlier requests are cancelled first, so a slow response for the old sort mode cannot
        // replace the new list.
        RequestQueue requestQueue = this.mainActivity.requestQueue;
        String tag = this.TAG;
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
        this.databaseUpgraded = this.prefs.getInt("CURRENTDATABASEVERSION", 1) != this.prefs.getInt("DATABASEVERSION", 0);
        this.scrollPosition = 0;
        this.pageIndex = 0;
        switch (sortMode) {
            case "favorites":
                requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_favorites.php";
                break;
            case "latest":
                requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_latest.php";
                break;
            case "todays":
                requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_todays_views.php";
                break;
            case "views":
                requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_views.php";
                break;
            case "downloads":
                requestUrl = "https://www.gallery-feed.example/scripts_n/c_v_walls/walls_get_gallery_downloads.php";
                break;
            default:
                break;
        }
        // A load that is still running is cancelled and its flag cleared so the new load can
        // start. If no queue exists, isLoading stays set and the block below is skipped.
        if (this.isLoading) {
            RequestQueue pendingQueue = this.mainActivity.requestQueue;
            if (pendingQueue != null) {
                pendingQueue.cancelAll(tag);
                this.isLoading = false;
                this.swipeRefresh.setRefreshing(false);
            }
        }
        if (!this.isLoading) {
            this.isLoading = true;
            // clear() also empties the same list object that showWallpapers handed to the view
            // model, before a fresh list replaces it.
            this.wallpapers.clear();
            this.wallpapers = new ArrayList<>();
            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            if (refreshLayout != null) {
                refreshLayout.post(new TaskRunnable3(this, 30));
            }
            // In random mode, the local database is used when the view model reports more than ten
            // default pages; otherwise the network is used.
            if (sortMode.contains("random")) {
                MainActivity mainActivity2 = this.mainActivity;
                if (mainActivity2 != null && mainActivity2.viewModel.getDefaultPageCount() > 10) {
                    loadCachedWallpapers();
                    return;
                }
            }
            requestWallpapers();
        }
    }

    public final void showWallpapers() {
        // The method only proceeds while the fragment is attached and not being removed, because
        // the views it touches may already be gone.
        if (isAdded() && !isRemoving() && !isDetached()) {
            this.isLoading = false;
            this.swipeRefresh.post(new TaskRunnable3(this, 31));
            GalleryViewModel galleryViewModel = this.galleryViewModel;
            if (galleryViewModel != null) {
                // The view model receives the same list reference and the current sort, so a
                // recreated view can restore them.
                galleryViewModel.cachedWallpapers = wallpapers;
                galleryViewModel.state.set(sortMode, "live_clock_sort");
            }
            // The adapter is attached on the first display only; later calls just swap the items.
            if (this.wallpaperList.getAdapter() == null) {
                this.wallpaperList.setAdapter(this.wallpaperAdapter);
            }
            this.wallpaperAdapter.setItems(wallpapers);
            try {
                RecyclerView.LayoutManager layoutManager = this.wallpaperList.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // Scrolls to 0 after a reload or to the saved item after a restore. Any failure is
                // ignored so the sort label is still updated.
                layoutManager.scrollToPosition(this.scrollPosition);
            } catch (Exception unused) {
            }
            updateSortLabel();
        }
    }

    public final void updateSortLabel() {
        // The label is hidden for random and latest and shown for every other mode.
        boolean isRandom = sortMode.contains("random");
        if (!isRandom && !sortMode.contains("latest")) {
            this.txtSortBy.setVisibility(View.VISIBLE);
        } else {
            this.txtSortBy.setVisibility(View.GONE);
        }
        // Only modes with a case get text. Random and latest keep the old text, but it is hidden.
        // The weekly, yearly, 6months and monthly cases are never chosen by this class.
        switch (sortMode) {
            case "favorites":
                this.txtSortBy.setText("Most Favorited");
                break;
            case "todays":
                this.txtSortBy.setText("Todays Hit");
                break;
            case "weekly":
                this.txtSortBy.setText("Weekly Hit");
                break;
            case "yearly":
                this.txtSortBy.setText("Yearly Hit");
                break;
            case "6months":
                this.txtSortBy.setText("Six Months Hit");
                break;
            case "views":
                this.txtSortBy.setText("Most Viewed");
                break;
            case "monthly":
                this.txtSortBy.setText("Monthly Hit");
                break;
            case "downloads":
                this.txtSortBy.setText("Most Downloaded");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // The host is stored only when it is a MainActivity, and the other methods read it through
        // this field.
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.chancel_menu_fragment, menu);
    }
}
