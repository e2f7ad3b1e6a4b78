/*
 * Shows a grid of gallery items whose order follows a sort mode, loaded either from the local Room
 * database or from the server through Volley. onCreateView wires the views, rolls a random
 * starting sort and calls loadContent. loadContent reuses the list cached in the activity-scoped
 * GalleryViewModel, reads the database for the random sort when it is full and current, or else
 * calls fetchGallery. Menu choices set sort_mode and go through changeSort, which clears the cache
 * and reloads. onDestroyView saves list, sort and scroll position for the next view, and onDetach
 * cancels the requests tagged with TAG.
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
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.room.util.DBUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class LiveGalleryFragment extends Fragment {
    /**
     * These are keys into viewState.state. Note that set takes the value first and the key
     * second.
     */
    private static final String LIVE_GALLERY_PAGE_KEY = "live_gallery_scroll_pos";
    /**
     * Key for the saved sort mode, so a recreated view keeps the earlier sort instead of rolling a
     * new one.
     */
    private static final String LIVE_GALLERY_SORT_MODE_KEY = "live_gallery_sort";
    /**
     * Sort values; random and latest leave the header hidden, and random is the only sort that can
     * be served from the local database.
     */
    private static final String SORT_RANDOM = "random";
    private static final String SORT_LATEST = "latest";

    private static final String SORT_FAVORITES = "favorites";
    private static final String SORT_TODAYS_HIT = "todays";
    private static final String SORT_WEEKLY_HIT = "weekly";
    private static final String SORT_MONTHLY_HIT = "monthly";
    private static final String SORT_MOST_VIEWED = "views";
    private static final String SORT_MOST_DOWNLOADED = "downloads";

    /**
     * 1 when the request targets the trending endpoint, 0 for the gallery or latest ones; passed
     * to GalleryRequest and only recomputed while page is 0.
     */
    public int useTrending = 1;
    public final String TAG = "LiveGalleryFragment";
    public String gallery_url;

    public ArrayList<LiveAlbumInfo> items = new ArrayList<>();
    public WallpaperAdapter2 adapter;
    /**
     * fetchGallery chooses the endpoint and useTrending only while this is 0; other pages reuse
     * the previous URL.
     */
    public int page = 0;
    public SwipeRefreshLayout swipe_refresh_layout;
    /**
     * True while a server fetch runs; onDestroyView uses it to avoid caching an unfinished list,
     * and changeSort resets it.
     */
    public boolean loading = false;
    public String sort_mode = SORT_RANDOM;

    public RecyclerView recyclerView;
    public TextView header_text;
    public SharedPreferences pref;
    public RequestQueue requestQueue;

    public GalleryViewModel viewState;
    public SettingsViewModel viewModel;

    // نگهداری مرجع Activity
    public MainActivity mainActivity;
    public LevelPlayInterstitialAdListener adListener;
    public View rootView;
    public Context context;

    /**
     * Opting into the options menu makes onCreateOptionsMenu and onOptionsItemSelected run.
     */
    public LiveGalleryFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public final void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // Kept only when hosted by MainActivity; onCreateView repeats the lookup if the field is
        // still null.
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();

        // Scoped to the activity, so the cached list and saved keys outlive this fragment's view.
        viewState = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);

        if (mainActivity == null) {
            if (getActivity() instanceof MainActivity) {
                mainActivity = (MainActivity) getActivity();
            }
        }

        // Falls back to the activity when getContext returned null; the application context keeps
        // the queue from holding the activity.
        Context requestContext = this.context != null ? this.context : requireActivity();
        // Reuses an existing queue; onDetach stops and nulls it, so a later attach builds a new
        // one.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(requestContext.getApplicationContext(), ServerSetting.stack());

        if (AppUtils.isVersionSupported())
            gallery_url = "https://content-server.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
        else
            gallery_url = "https://content-server.example/scripts_n/v2/live_get_gallery_array_GET.php";

        // A first roll of 0..5 out of 100 (6%) picks a hit list: weekly when a second roll is
        // 0..25 (26%), else monthly. Otherwise 6 in 50 gives today's hit, then 16 in 20 gives
        // latest, leaving random. Overall about 1.6% weekly, 4.4% monthly, 11.3% today, 66.2%
        // latest, 16.5% random. loadContent may replace this with the saved or forced sort.
        if (new Random().nextInt(100) <= 5) {
            if (new Random().nextInt(100) <= 25) {
                sort_mode = SORT_WEEKLY_HIT;
            } else {
                sort_mode = SORT_MONTHLY_HIT;
            }
        } else if (new Random().nextInt(50) <= 5) {
            sort_mode = SORT_TODAYS_HIT;
        } else if (new Random().nextInt(20) <= 15) {
            sort_mode = SORT_LATEST;
        } else {
            sort_mode = SORT_RANDOM;
        }

        recyclerView = rootView.findViewById(R.id.rv_wallpapers);
        header_text = rootView.findViewById(R.id.tv_header_text);

        pref = requireContext().getSharedPreferences(getString(R.string.pref), Context.MODE_PRIVATE);

        swipe_refresh_layout = rootView.findViewById(R.id.swipe_refresh_layout);

        // A failed theme lookup only leaves the refresh spinner at its default colors.
        try {
            Database2 themePref = new Database2(this.context, 8);
            String currentPrefTheme = themePref.getThemeName();

            // The night theme gets a white spinner on black, any other theme the reverse.
            if (currentPrefTheme.equals(getString(R.string.night))) {
                swipe_refresh_layout.setColorSchemeColors(Color.parseColor("#ffffff"));
                swipe_refresh_layout.setProgressBackgroundColorSchemeColor(Color.parseColor("#000000"));
            } else {
                swipe_refresh_layout.setColorSchemeColors(Color.parseColor("#000000"));
                swipe_refresh_layout.setProgressBackgroundColorSchemeColor(Color.parseColor("#ffffff"));
            }
        } catch (Exception ignored) {

        }

        swipe_refresh_layout.setOnRefreshListener(new GalleryLoadCallback3(this));
        // The column count comes from a string resource, so it can differ per device
        // configuration.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, Integer.parseInt(getResources().getString(R.string.grid)));
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new SpanSizeHandler(this, 2));

        // Needs header_text, found above.
        updateHeaderText();

        // The adapter and viewModel must exist before loadContent, which fills the adapter and
        // queries through viewModel.repository.
        adapter = new WallpaperAdapter2(requireContext(), new ActivityHolder(this, 4));

        recyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        loadContent();

        return rootView;
    }

    @Override
    public final void onDetach() {
        // Cancels pending tagged requests and stops the queue so no response arrives after detach.
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
            requestQueue.stop();
            requestQueue = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        mainActivity = null;
        adListener = null;
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {

        // Saves state only when a view was built; if the cast to GridLayoutManager fails, only the
        // position is skipped.
        if (viewState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            try {
                GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
                int pos = glm.findFirstVisibleItemPosition();
                viewState.state.set(pos, LIVE_GALLERY_PAGE_KEY);
            } catch (Exception ignored) {
            }
            // Stores the same list object, not a copy, once it is loaded.
            viewState.cachedItems = loading ? null : items;
            // Saving the sort beside the list lets loadContent restore both together.
            viewState.state.set(sort_mode, LIVE_GALLERY_SORT_MODE_KEY);
        }

        // Dropping view references lets the old views be collected while the fragment itself lives
        // on.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        rootView = null;
        swipe_refresh_layout = null;
        header_text = null;
        adapter = null;
        context = null;

        super.onDestroyView();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Random and popular both select the random sort; every sort choice goes through
        // changeSort, which reloads.
        if (id == R.id.action_live_random) {
            sort_mode = SORT_RANDOM;
            changeSort();
        } else if (id == R.id.action_popular) {
            sort_mode = SORT_RANDOM;
            changeSort();
        } else if (id == R.id.action_latest) {
            sort_mode = SORT_LATEST;
            changeSort();
        } else if (id == R.id.action_todays_hit) {
            sort_mode = SORT_TODAYS_HIT;
            changeSort();
        } else if (id == R.id.action_weekly_hit) {
            sort_mode = SORT_WEEKLY_HIT;
            changeSort();
        } else if (id == R.id.action_monthly_hit) {
            sort_mode = SORT_MONTHLY_HIT;
            changeSort();
        } else if (id == R.id.action_most_viewed) {
            sort_mode = SORT_MOST_VIEWED;
            changeSort();
        } else if (id == R.id.action_most_downloaded) {
            sort_mode = SORT_MOST_DOWNLOADED;
            changeSort();
        } else if (id == R.id.action_favorites) {
            sort_mode = SORT_FAVORITES;
            changeSort();
        } else if (id == R.id.action_settings) {
            // Settings opens with mainActivity as the Intent's context.
            startActivity(new Intent(mainActivity, LiveWallpaperChangerSettingsActivity.class));
        } else if (id == R.id.menuBtn) {
            if (mainActivity != null) {
                mainActivity.drawerLayout.openDrawer(GravityCompat.START);
            }
        }

        // Returns false for every item, handled or not.
        return false;

    }

    public final void fetchGallery() {
        // Set before the request so onDestroyView does not cache a half-loaded list.
        loading = true;

        swipe_refresh_layout.setRefreshing(true);

        // Endpoint choice: if CURRENTDATABASEVERSION differs from DATABASEVERSION, always the
        // latest endpoint; otherwise random uses the gallery endpoint, latest the latest endpoint,
        // and every other sort the trending endpoint with useTrending 1.
        if (page == 0) {
            useTrending = 0;
            // The defaults 1 and 0 differ, so missing preferences count as a mismatch.
            int currentDataBaseVersion = pref.getInt("CURRENTDATABASEVERSION", 1);
            int remoteDataBaseVersion = pref.getInt("DATABASEVERSION", 0);

            if (currentDataBaseVersion != remoteDataBaseVersion) {
                if (AppUtils.isVersionSupported())
                    gallery_url = "https://content-server.example/scripts_n/v2/tablet/live_get_latest_array.php";
                else
                    gallery_url = "https://content-server.example/scripts_n/v2/live_get_latest_array.php";
            } else {
                if (sort_mode.equals(SORT_RANDOM)) {
                    useTrending = 0;

                    if (AppUtils.isVersionSupported())
                        gallery_url = "https://content-server.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
                    else
                        gallery_url = "https://content-server.example/scripts_n/v2/live_get_gallery_array_GET.php";
                } else if (sort_mode.equals(SORT_LATEST)) {
                    useTrending = 0;
                    if (AppUtils.isVersionSupported())
                        gallery_url = "https://content-server.example/scripts_n/v2/tablet/live_get_latest_array.php";
                    else
                        gallery_url = "https://content-server.example/scripts_n/v2/live_get_latest_array.php";
                } else {
                    useTrending = 1;
                    if (AppUtils.isVersionSupported())
                        gallery_url = "https://content-server.example/scripts_n/v2/tablet/get_trending_order.php";
                    else
                        gallery_url = "https://content-server.example/scripts_n/v2/get_trending_order.php";
                }
            }
        }

        GalleryRequest jsonArrayRequest = new GalleryRequest(this, useTrending,
                gallery_url,
                new TaggedHolder(this, 0), new GalleryLoadCallback3(this), 3);

        // Volley caching is off, so every fetch reaches the server; the tag set below lets
        // onDetach and changeSort cancel this request.
        jsonArrayRequest.setShouldCache(false);

        //set a tag
        jsonArrayRequest.setTag(TAG);

        //add to request queue
        requestQueue.add(jsonArrayRequest);
    }

    public final void loadContent() {
        // Cached path: a list left by an earlier view is reused with no database or network call.
        if (viewState != null && viewState.cachedItems != null) {
            String tempSort = sort_mode;
            String loadedSort = (String) viewState.state.get(LIVE_GALLERY_SORT_MODE_KEY);
            // The saved sort wins over the one rolled in onCreateView, keeping header and list
            // consistent.
            sort_mode = (loadedSort != null) ? loadedSort : tempSort;

            items = viewState.cachedItems;
            adapter.setItems(items);
            updateHeaderText();

            Integer pos = (Integer) viewState.state.get(LIVE_GALLERY_PAGE_KEY);
            int targetPos = (pos != null) ? pos : 0;

            // Scrolls only to a position inside the list; position 0 needs no scroll.
            if (targetPos > 0 && targetPos < adapter.getItemCount())
                recyclerView.scrollToPosition(targetPos);

            return;
        } else {
            // Blocking Room reads on the calling thread: DatabaseQueryFunction(13) must yield at
            // least 850, and CURRENTDATABASEVERSION must equal DATABASEVERSION, before local data
            // is used.
            if (((Integer) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(13))).intValue() >= 850 && pref.getInt("CURRENTDATABASEVERSION", 1) == pref.getInt("DATABASEVERSION", 0)) {
                if (sort_mode.equals(SORT_RANDOM)) {
                    swipe_refresh_layout.setRefreshing(false);
                    loading = false;

                    // Copied into a new ArrayList so it can be reordered below.
                    items = new ArrayList<>((List<LiveAlbumInfo>) DBUtil.performBlocking(((GalleryDao) viewModel.repository.target).database, true, false, new DatabaseQueryFunction(8)));

                    // Before setup is done, the first item with av 2 moves to the front and the
                    // others keep their order: for [a, b, c, d] with c the first av 2, i is 2 and
                    // rotating subList(0, 3) by 1 gives [c, a, b, d].
                    if (!AppUtils.isSetupDone(pref)) {
                        LiveAlbumInfo albumInfo;

                        for (int i = 0; i < items.size(); i++) {
                            albumInfo = items.get(i);
                            if (albumInfo.av == 2) {
                                if (i > 0)
                                    Collections.rotate(items.subList(0, i + 1), 1);

                                break;
                            }
                        }
                    }

                    updateHeaderText();
                    adapter.setItems(items);

                    // Cached here because this path never calls fetchGallery.
                    if (viewState != null) {
                        viewState.cachedItems = items;
                        viewState.state.set(sort_mode, LIVE_GALLERY_SORT_MODE_KEY);
                    }

                    recyclerView.scrollToPosition(0);
                } else {
                    // Non-random sorts always go to the server even when the database is full.
                    fetchGallery();
                }
            } else {
                // A small or mismatched database forces the latest sort, overriding the rolled or
                // chosen one.
                sort_mode = SORT_LATEST;
                fetchGallery();
            }
        }

        // Reached only by the database and network paths; the cached path returned earlier.
        updateHeaderText();
    }

    public final void changeSort() {
        // Clearing the cache and saved position forces loadContent off its cached path and back to
        // the top.
        if (viewState != null) {
            viewState.cachedItems = null;
            viewState.state.set(0, LIVE_GALLERY_PAGE_KEY);
        }

        if (requestQueue != null) requestQueue.cancelAll(TAG);

        page = 0;

        // fetchGallery recomputes gallery_url anyway, since page is 0 here.
        if (sort_mode.equals(SORT_RANDOM)) {
            if (AppUtils.isVersionSupported())
                gallery_url = "https://content-server.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php";
            else
                gallery_url = "https://content-server.example/scripts_n/v2/live_get_gallery_array_GET.php";
        } else {
            if (AppUtils.isVersionSupported())
                gallery_url = "https://content-server.example/scripts_n/v2/tablet/get_trending_order.php";
            else
                gallery_url = "https://content-server.example/scripts_n/v2/get_trending_order.php";
        }

        // Drops any fetch still running for the old sort.
        if (loading) {
            loading = false;
            if (requestQueue != null) {
                requestQueue.cancelAll(TAG);
                swipe_refresh_layout.setRefreshing(false);
            }
        }

        // loading is false here in every case, so loadContent always runs; it is set true first,
        // and the database path sets it back to false.
        if (!loading) {
            loading = true;
            loadContent();
        }
    }

    public final void openVideo(LiveAlbumInfo albumInfo, boolean showedAd) {
        // Must run while attached: mainActivity is null after onDetach.
        mainActivity.loadAd(false);

        Intent intent = new Intent(context, VideoDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGEID", albumInfo.imageId);
        bundle.putInt("av", albumInfo.av);
        bundle.putBoolean("ISHOWED", showedAd);
        // tl is sent as a boolean, true only when the item's tl equals 1.
        bundle.putBoolean("tl", albumInfo.tl == 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public final void scrollToTop() {
        // Does nothing on an empty list or after the view is destroyed.
        if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
            // With a context, scrolls smoothly through PositionScroller aimed at position 0;
            // otherwise jumps there directly.
            if (context != null) {
                PositionScroller scroller = new PositionScroller(context, 6);
                scroller.setTargetPosition(0);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.startSmoothScroll(scroller);
            } else {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                layoutManager.scrollToPosition(0);
            }
        }
    }

    public final void updateHeaderText() {
        // Latest, random and any unknown sort hide the header.
        switch (sort_mode) {
            case SORT_TODAYS_HIT:
                header_text.setText("Todays Hit");
                header_text.setVisibility(View.VISIBLE);
                break;
            case SORT_WEEKLY_HIT:
                header_text.setText("Weekly Hit");
                header_text.setVisibility(View.VISIBLE);
                break;
            case SORT_MONTHLY_HIT:
                header_text.setText("Monthly Hit");
                header_text.setVisibility(View.VISIBLE);
                break;
            case SORT_MOST_VIEWED:
                header_text.setText("Most Viewed");
                header_text.setVisibility(View.VISIBLE);
                break;
            case SORT_MOST_DOWNLOADED:
                header_text.setText("Most Downloaded");
                header_text.setVisibility(View.VISIBLE);
                break;
            case SORT_FAVORITES:
                header_text.setText("Favorites");
                header_text.setVisibility(View.VISIBLE);
                break;
            default:
                header_text.setVisibility(View.GONE);
                break;
        }
    }
}
