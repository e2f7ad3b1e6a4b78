package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

/**
 * Error side of the live clock tab's list request. Like an empty answer (DispatchHolder), a failure
 * first retries once with the fallback list URL; after that the spinner stops and the stored list
 * is shown when it holds more than 10 clocks, otherwise a snackbar whose Retry reloads the tab
 * (ClickHandler2: 0 network, 1 server, 2 other errors).
 */
public final class FragmentHolder implements Response.ErrorListener {
    public final LiveWallpaperListFragment fragment;

    public FragmentHolder(LiveWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        LiveWallpaperListFragment fragment = this.fragment;
        MainActivity activity = fragment.mainActivity;
        if (activity == null || activity.viewModel == null || !fragment.isAdded()) {
            return;
        }
        int attempt = fragment.pageIndex + 1;
        fragment.pageIndex = attempt;
        if (attempt < 2) {
            fragment.requestUrl = attempt == 1
                    ? "https://secondary-host.example/scripts_n/c_v_walls/walls_get_gallery.php"
                    : "https://www.secondary-host.example/scripts_n/c_v_walls/walls_get_gallery.php";
            fragment.requestWallpapers();
            return;
        }
        SwipeRefreshLayout refreshLayout = fragment.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        fragment.isLoading = false;
        if (activity.viewModel.getDefaultPageCount() > 10) {
            fragment.loadCachedWallpapers();
            return;
        }
        if (error instanceof NetworkError) {
            LiveWallpaperUtils.showRetrySnackbar(0, activity, new ClickHandler2(this, 0), fragment.wallpaperList, "Network not Available. Please Check Internet Connection!", "Retry!");
        } else if (error instanceof ServerError) {
            LiveWallpaperUtils.showRetrySnackbar(0, activity, new ClickHandler2(this, 1), fragment.wallpaperList, "Server might be down. Please Try Again after few minutes!", "Retry!");
        } else {
            LiveWallpaperUtils.showRetrySnackbar(0, activity, new ClickHandler2(this, 2), fragment.wallpaperList, "Something went wrong. Please Try Again!", "Retry!");
        }
    }
}
