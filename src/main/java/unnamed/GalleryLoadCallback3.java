/*
 * Reacts to pull-to-refresh and to failed Volley requests for a gallery fragment. A refresh resets
 * the fragment to random order and lets changeSort reload it. A failure, if the fragment is still
 * attached and has its activity, stops the refresh spinner, clears loading, and uses the
 * fragment's page field as an attempt counter: each step below four rewrites gallery_url and
 * useTrending, then calls loadContent again. After that, the error type picks a snackbar whose
 * retry listener gets an index from 0 to 4.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

public final class GalleryLoadCallback3 implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
  public final LiveGalleryFragment gallery;

  public GalleryLoadCallback3(LiveGalleryFragment gallery) {
    this.gallery = gallery;
  }

  @Override public void onRefresh() {
    // Every refresh resets the order to random, whatever was chosen before.
    gallery.sort_mode = "random";
    gallery.changeSort();
  }

  @Override public void onErrorResponse(VolleyError error) {
    LiveGalleryFragment gallery = this.gallery;
    // When the fragment is detached or has no activity, nothing changes: the spinner, the loading
    // flag and the page counter all stay as they were.
    if (gallery.isAdded() && gallery.mainActivity != null) {
      SwipeRefreshLayout swipeRefresh = gallery.swipe_refresh_layout;
      if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
      gallery.loading = false;
      int page = gallery.page;
      // Retry up to three times, switching to another server on each attempt.
      if (page < 4) {
        int nextPage = ++page;
        gallery.page = nextPage;
        if (nextPage != 1) {
          if (nextPage != 2) {
            if (nextPage == 3) {
              gallery.sort_mode = "random";
              gallery.useTrending = 0;
              // isVersionSupported picks the tablet path when it returns true.
              gallery.gallery_url = AppUtils.isVersionSupported()
                  ? "https://www.media-primary.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php"
                  : "https://www.media-primary.example/scripts_n/v2/live_get_gallery_array_GET.php";
            }
          } else {
            gallery.sort_mode = "random";
            gallery.useTrending = 0;
            gallery.gallery_url = AppUtils.isVersionSupported()
                ? "https://media-primary.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php"
                : "https://media-primary.example/scripts_n/v2/live_get_gallery_array_GET.php";
          }
        } else if (gallery.sort_mode.equals("random")) {
          gallery.useTrending = 0;
          gallery.gallery_url = AppUtils.isVersionSupported()
              ? "https://www.media-backup.example/scripts_n/v2/tablet/live_get_gallery_array_GET.php"
              : "https://www.media-backup.example/scripts_n/v2/live_get_gallery_array_GET.php";
        } else if (gallery.sort_mode.equals("latest")) {
          gallery.useTrending = 0;
          gallery.gallery_url = AppUtils.isVersionSupported()
              ? "https://www.media-backup.example/scripts_n/v2/tablet/live_get_latest_array.php"
              : "https://www.media-backup.example/scripts_n/v2/live_get_latest_array.php";
        } else {
          // Any mode other than random or latest loads the trending order with useTrending 1, and
          // its non-tablet URL is on the primary host.
          gallery.useTrending = 1;
          gallery.gallery_url = AppUtils.isVersionSupported()
              ? "https://www.media-backup.example/scripts_n/v2/tablet/get_trending_order.php"
              : "https://media-primary.example/scripts_n/v2/get_trending_order.php";
        }
        // An exception from loadContent is swallowed, so no snackbar is shown for that attempt.
        try {
          gallery.loadContent();
        } catch (Exception e) {
          e.getMessage();
        }
      } else {
        // Only these five error types show a snackbar; any other VolleyError ends silently.
        if (error instanceof NetworkError) {
          LiveWallpaperUtils.showRetrySnackbar(0, gallery.mainActivity, new RetryClickListener(this, 0),
              gallery.recyclerView,
              "Network not Available. Please Check Internet Connection!", "Retry!");
        } else if (error instanceof ServerError) {
          LiveWallpaperUtils.showRetrySnackbar(0, gallery.mainActivity, new RetryClickListener(this, 1),
              gallery.recyclerView,
              "Server might be down. Please Try Again after few minutes!", "Retry!");
        } else if (error instanceof AuthFailureError) {
          LiveWallpaperUtils.showRetrySnackbar(0, gallery.mainActivity, new RetryClickListener(this, 2),
              gallery.recyclerView,
              "Something went wrong. Please Try Again!", "Retry!");
        } else if (error instanceof TimeoutError) {
          LiveWallpaperUtils.showRetrySnackbar(0, gallery.mainActivity, new RetryClickListener(this, 3),
              gallery.recyclerView,
              "Network not Available. Please Try Again!", "Retry!");
        } else if (error instanceof ParseError) {
          LiveWallpaperUtils.showRetrySnackbar(0, gallery.mainActivity, new RetryClickListener(this, 4),
              gallery.recyclerView,
              "Something went wrong. Please Try Again!", "Retry!");
        }
      }
    }
  }
}
