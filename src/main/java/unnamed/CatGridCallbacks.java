/*
 * Handles three events for a category wallpaper grid activity: opening a wallpaper screen,
 * pull-to-refresh, and a failed Volley request. All state lives on the shared activity. launch
 * stores a pending action or starts the activity, onRefresh rewrites sortOrder and reloads, and
 * onErrorResponse rewrites sortOrder and requestUrl before calling fetchFromNetwork again. The
 * activity's pageOffset acts as the retry counter: while it is below 4, each error picks a new
 * host and refetches, and once it reaches 4 the error is shown in a snackbar with a retry action
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * One instance serves as the refresh listener, the Volley error listener and the launch handler,
 * and it is passed as the first argument to the pending action and to every RetryListener.
 */
public final class CatGridCallbacks implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener, LaunchHandler {
    /**
     * Every callback reads and writes fields of this activity directly; this class keeps no state
     * of its own.
     */
    public final CatGridViewActivity activity;

    public CatGridCallbacks(CatGridViewActivity catGridViewActivity) {
        this.activity = catGridViewActivity;
    }

    /**
     * When canApplyWallpaper(str) is true, intent and bundle go to a ResourceHolder2 stored in
     * pendingAction before the interstitial is shown; nothing is started here. Otherwise ISHOWED
     * is set to false and the activity starts with request code 1, which the result handler must
     * match.
     */
    @Override
    public void launch(Intent intent, Bundle bundle, String str) {
        CatGridViewActivity catGridViewActivity = this.activity;
        if (catGridViewActivity.canApplyWallpaper(str)) {
            ResourceHolder2 action = new ResourceHolder2(this, bundle, intent, str, 3);
            catGridViewActivity.pendingAction = action;
            catGridViewActivity.appLoader.showInterstitial(catGridViewActivity, action);
            return;
        }
        AppLoader appLoader = catGridViewActivity.appLoader;
        if (appLoader != null) {
            // On the direct path an interstitial load is still requested before starting; a null
            // appLoader just skips that request.
            appLoader.loadInterstitial(catGridViewActivity, false);
        }
        // ISHOWED is set false and the bundle is copied into the intent only on the direct path;
        // the ad path hands the untouched bundle to the pending action instead.
        bundle.putBoolean("ISHOWED", false);
        intent.putExtras(bundle);
        catGridViewActivity.startActivityForResult(intent, 1);
    }

    /**
     * Pull-to-refresh reshuffles the grid: for any non-null category other than "disclaimer" and
     * "favorite" it switches sortOrder to "random" and reloads. A null category, "disclaimer" or
     * "favorite" only turns the indicator off, since SwipeRefreshLayout keeps spinning until
     * setRefreshing(false) is called.
     */
    @Override
    public void onRefresh() {
        CatGridViewActivity catGridViewActivity = this.activity;
        String str = catGridViewActivity.category;
        if (str != null && !str.equals("disclaimer") && !this.activity.category.equals("favorite")) {
            this.activity.sortOrder = "random";
            this.activity.reloadWithSort();
            return;
        }
        catGridViewActivity.swipeRefresh.setRefreshing(false);
    }

    /**
     * Volley calls this when a request fails. Starting from pageOffset 0, failures one to four
     * each trigger an automatic refetch. The fifth failure, and any later one while pageOffset
     * stays at 4, falls through to the snackbar branch.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
        CatGridViewActivity catGridViewActivity = this.activity;
        // Both are cleared first on every path, so neither a refetch nor a snackbar starts with
        // the grid still marked as loading.
        catGridViewActivity.swipeRefresh.setRefreshing(false);
        catGridViewActivity.isLoading = false;
        int pageOffset = catGridViewActivity.pageOffset;
        if (pageOffset < 4) {
            int i = pageOffset + 1;
            catGridViewActivity.pageOffset = i;
            // Shared by rounds 1 and 3: the first is the live trending URL on supported versions,
            // the second the non-tablet top picks URL.
            String trendingTabletUrl = "https://www.backup-host.example/scripts_n/v2/tablet/get_cat_trending_order.php";
            String topPicksUrl = "https://primary-host.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
            // each retry switches to another server
            if (i == 1) {
                // "exclusive" is tested before "toppick", so a category containing both gets the
                // exclusive URL; any other category falls to the info or trending endpoints.
                if (catGridViewActivity.category.contains("exclusive")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://primary-host.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php"
                            : "https://primary-host.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
                } else if (catGridViewActivity.category.contains("toppick")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://primary-host.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php"
                            : topPicksUrl;
                } else {
                    // Round 1 keeps the current sortOrder, so a trending grid retries on the
                    // trending endpoint; rounds 2 and 3 force "random" first.
                    boolean isRandom = catGridViewActivity.sortOrder.equals("random");
                    boolean isLive = catGridViewActivity.isLiveWallpaper;
                    if (isRandom) {
                        if (isLive) {
                            catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                                    ? "https://primary-host.example/scripts_n/v2/tablet/live_get_info.php"
                                    : "https://primary-host.example/scripts_n/v2/live_get_info.php";
                        } else {
                            // Non-live random lists have a single URL with no tablet variant.
                            catGridViewActivity.requestUrl = "https://primary-host.example/scripts_n/v2/get_info.php";
                        }
                    } else {
                        // The tablet trending URL is chosen only when the grid is live and
                        // AppUtils.isVersionSupported() is true, so a non-live grid always gets
                        // the phone trending URL.
                        catGridViewActivity.requestUrl = !isLive || !AppUtils.isVersionSupported()
                                ? "https://primary-host.example/scripts_n/v2/get_cat_trending_order.php"
                                : trendingTabletUrl;
                    }
                }
            } else if (i == 2) {
                // From round 2 the sort is switched to "random" and stays that way on the activity
                // for later loads, not just for this retry.
                catGridViewActivity.sortOrder = "random";
                if (catGridViewActivity.category.contains("exclusive")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://www.backup-host.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php"
                            : "https://www.backup-host.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
                } else if (catGridViewActivity.category.contains("toppick")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://backup-host.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php"
                            : "https://backup-host.example/scripts_n/v2/live_get_top_picks_wallpapers.php";
                } else {
                    boolean isRandom = catGridViewActivity.sortOrder.equals("random");
                    boolean isLive = catGridViewActivity.isLiveWallpaper;
                    if (isRandom) {
                        if (isLive) {
                            catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                                    ? "https://www.backup-host.example/scripts_n/v2/tablet/live_get_info.php"
                                    : "https://www.backup-host.example/scripts_n/v2/live_get_info.php";
                        } else {
                            catGridViewActivity.requestUrl = "https://www.backup-host.example/scripts_n/v2/get_info.php";
                        }
                    } else {
                        catGridViewActivity.requestUrl = isLive && AppUtils.isVersionSupported()
                                ? "https://backup-host.example/scripts_n/v2/tablet/get_cat_trending_order.php"
                                : "https://www.backup-host.example/scripts_n/v2/get_cat_trending_order.php";
                    }
                }
            } else if (i == 3) {
                catGridViewActivity.sortOrder = "random";
                if (catGridViewActivity.category.contains("exclusive")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://www.primary-host.example/scripts_n/v2/tablet/live_get_exclusive_wallpapers.php"
                            : "https://www.primary-host.example/scripts_n/v2/live_get_exclusive_wallpapers.php";
                } else if (catGridViewActivity.category.contains("toppick")) {
                    catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                            ? "https://primary-host.example/scripts_n/v2/tablet/live_get_top_picks_wallpapers.php"
                            : topPicksUrl;
                } else {
                    boolean isRandom = catGridViewActivity.sortOrder.equals("random");
                    boolean isLive = catGridViewActivity.isLiveWallpaper;
                    if (isRandom) {
                        if (isLive) {
                            catGridViewActivity.requestUrl = AppUtils.isVersionSupported()
                                    ? "https://www.primary-host.example/scripts_n/v2/tablet/live_get_info.php"
                                    : "https://www.primary-host.example/scripts_n/v2/live_get_info.php";
                        } else {
                            catGridViewActivity.requestUrl = "https://www.primary-host.example/scripts_n/v2/get_info.php";
                        }
                    } else {
                        catGridViewActivity.requestUrl = !isLive || !AppUtils.isVersionSupported()
                                ? "https://www.primary-host.example/scripts_n/v2/get_cat_trending_order.php"
                                : trendingTabletUrl;
                    }
                }
            }
            // The refetch reads the requestUrl and sortOrder set above. Any exception is
            // swallowed, which leaves the indicator off and shows no snackbar.
            try {
                catGridViewActivity.fetchFromNetwork();
                return;
            } catch (Exception exception) {
                exception.getMessage();
                return;
            }
        }
        // Each error type gets its own RetryListener index from 0 to 4. Any other VolleyError shows
        // nothing and leaves the spinner stopped.
        if (error instanceof NetworkError) {
            RecyclerView wallpaperList = catGridViewActivity.wallpaperList;
            // The snackbar is anchored to the grid, and its action is a RetryListener bound to
            // this object and the error's index.
            LiveWallpaperUtils.showRetrySnackbar(0, catGridViewActivity, new RetryListener(this, 0), wallpaperList, "Network not Available. Please Check Internet Connection!", "Retry!");
        } else if (error instanceof ServerError) {
            RecyclerView wallpaperList = catGridViewActivity.wallpaperList;
            LiveWallpaperUtils.showRetrySnackbar(0, catGridViewActivity, new RetryListener(this, 1), wallpaperList, "Server might be down. Please Try Again after few minutes!", "Retry!");
        } else if (error instanceof AuthFailureError) {
            RecyclerView wallpaperList = catGridViewActivity.wallpaperList;
            LiveWallpaperUtils.showRetrySnackbar(0, catGridViewActivity, new RetryListener(this, 2), wallpaperList, "Something went wrong. Please Try Again!", "Retry!");
        } else if (error instanceof TimeoutError) {
            RecyclerView wallpaperList = catGridViewActivity.wallpaperList;
            LiveWallpaperUtils.showRetrySnackbar(0, catGridViewActivity, new RetryListener(this, 3), wallpaperList, "Network not Available. Please Try Again!", "Retry!");
        } else if (error instanceof ParseError) {
            RecyclerView wallpaperList = catGridViewActivity.wallpaperList;
            LiveWallpaperUtils.showRetrySnackbar(0, catGridViewActivity, new RetryListener(this, 4), wallpaperList, "Something went wrong. Please Try Again!", "Retry!");
        }
    }
}
