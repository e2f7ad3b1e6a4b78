/*
 * Routes callbacks from several sources through one class, and its behavior depends on what the
 * single delegate holds: a category-grid response handler, a grid activity, a live-wallpaper
 * container, a home fragment or an app loader. Each callback casts delegate to the type it needs,
 * so an instance must only be registered for callbacks that match its delegate, or the cast throws
 * ClassCastException. Wallpaper and launch requests are either deferred behind an interstitial
 * through the activity's pendingAction or carried out at once. Category responses are parsed into
 * the fragment's list, with fallback hosts on empty results, and ad events update the loader's
 * adLoadAllowed flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdapterHost implements LevelPlayInterstitialAdListener, ActionHandler, LaunchHandler, SwipeRefreshLayout.OnRefreshListener, Response.Listener {
    public static AdapterHost instance;
    public static final Object lock = new Object();
    /**
     * Set only by the constructor; its runtime type decides which of the callbacks below can be
     * used.
     */
    public Object delegate;

    public AdapterHost(Object o) {
        this.delegate = o;
    }

    @Override
    public void handle(LiveAlbumInfo item, String s, boolean z) {
        // The grid activity is reached through the response handler held in delegate, not through
        // delegate itself.
        CatGridViewActivity activity = ((CatGridResponseHandler) this.delegate).activity;
        // When z is false and the activity allows s, the preview is deferred: a ResourceHolder2
        // tagged 18 is stored as pendingAction and handed to showInterstitial, and the method
        // returns without opening the preview here.
        if (!z) {
            if (activity.canApplyWallpaper(s)) {
                ResourceHolder2 action = (ResourceHolder2) (activity.pendingAction = new ResourceHolder2(this, item, s, 18));
                activity.appLoader.showInterstitial(activity, action);
                return;
            }
        }
        // Otherwise the preview opens at once, and loadInterstitial is requested first only when
        // an app loader exists.
        AppLoader appLoader = activity.appLoader;
        if (appLoader != null) {
            appLoader.loadInterstitial(activity, false);
        }
        activity.openVideoPreview(item, false);
    }

    @Override
    public void launch(Intent intent, Bundle bundle, String s) {
        // Same deferral pattern as handle, but delegate is the activity itself and the stored
        // action, tagged 3, carries the bundle and intent.
        CatGridViewActivity activity = (CatGridViewActivity) this.delegate;
        if (activity.canApplyWallpaper(s)) {
            ResourceHolder2 task = (ResourceHolder2) (activity.pendingAction = new ResourceHolder2(this, bundle, intent, s, 3));
            activity.appLoader.showInterstitial(activity, task);
            return;
        }
        AppLoader appLoader = activity.appLoader;
        if (appLoader != null) {
            appLoader.loadInterstitial(activity, false);
        }
        // On the direct path the extras record that no interstitial was shown, and request code 1
        // routes the result back to this activity.
        bundle.putBoolean("ISHOWED", false);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh() {
        ((ContainerLiveWallpapers) this.delegate).loadWallpapers();
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONArray and delegate a HomeFragment.
        JSONArray categories = (JSONArray) response;
        HomeFragment fragment = (HomeFragment) this.delegate;
        ArrayList items = fragment.realtimeList;
        if (categories.length() < 1) {
            int retries = fragment.retryCount;
            // An empty answer is retried against the next fallback host, up to four times.
            if (retries < 4) {
                // Worked example: retryCount 0 becomes 1 and switches to the first alternate URL;
                // at 3 it becomes 4, no branch matches, and loadCategories reruns with the URL set
                // on attempt 3. Once retryCount is 4, an empty array falls through and leaves the
                // refresh state untouched. Each URL choice takes the tablet path when
                // AppUtils.isVersionSupported() is true.
                int attempt = retries + 1;
                fragment.retryCount = attempt;
                if (attempt == 1) {
                    fragment.url = AppUtils.isVersionSupported() ? "https://host-one.example/scripts_n/v2/tablet/get_categories.php" : "https://host-one.example/scripts_n/v2/get_categories.php";
                }
                else if (attempt == 2) {
                    fragment.url = AppUtils.isVersionSupported() ? "https://www.host-two.example/scripts_n/v2/tablet/get_categories.php" : "https://www.host-two.example/scripts_n/v2/get_categories.php";
                }
                else if (attempt == 3) {
                    fragment.url = AppUtils.isVersionSupported() ? "https://www.host-one.example/scripts_n/v2/tablet/get_categories.php" : "https://www.host-one.example/scripts_n/v2/get_categories.php";
                }
                // Any exception from the reload is swallowed, so a failed retry ends without
                // further action.
                try {
                    fragment.loadCategories();
                }
                catch (Exception exception) {
                    exception.getMessage();
                }
                return;
            }
        }
        else {
            for (int i = 0; i < categories.length(); ++i) {
                try {
                    // Only objects with an id are added. A missing name falls back to the id, a
                    // missing live_wallpapers or package_name to an empty string, and a missing tl
                    // to 0, so {"id":"7"} yields CategoryItem("7", "7", "", 0, "").
                    JSONObject jsonObject = categories.getJSONObject(i);
                    int tl = jsonObject.has("tl") ? jsonObject.getInt("tl") : 0;
                    if (jsonObject.has("id")) {
                        if (jsonObject.has("name")) {
                            if (jsonObject.has("live_wallpapers")) {
                                items.add((jsonObject.has("package_name") ? new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), tl, jsonObject.getString("package_name")) : new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("live_wallpapers"), tl, "")));
                            }
                            else if (jsonObject.has("package_name")) {
                                items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), "", tl, jsonObject.getString("package_name")));
                            }
                            else {
                                items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("name"), "", tl, ""));
                            }
                        }
                        else if (jsonObject.has("live_wallpapers")) {
                            items.add((jsonObject.has("package_name") ? new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), tl, jsonObject.getString("package_name")) : new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), jsonObject.getString("live_wallpapers"), tl, "")));
                        }
                        else if (jsonObject.has("package_name")) {
                            items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), "", tl, jsonObject.getString("package_name")));
                        }
                        else {
                            items.add(new CategoryItem(jsonObject.getString("id"), jsonObject.getString("id"), "", tl, ""));
                        }
                    }
                }
                catch (JSONException jsonException) {
                    // A malformed element is skipped alone, and the loop goes on with the next
                    // index.
                    jsonException.getMessage();
                }
            }
            // items is fragment.realtimeList and is appended to, not cleared. The list UI is
            // rebuilt only when it holds at least one item; the refresh state is reset either way.
            if (items.size() != 0) {
                try {
                    // A fresh layout manager and adapter are built over the whole list each time.
                    // The refresh flags are reset only after the adapter is attached, so an
                    // exception before that leaves them as they were.
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.activity));
                    fragment.adapter = new WallpaperCategoryAdapter(fragment.activity, items, "categories");
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    fragment.swipeRefresh.setRefreshing(false);
                    fragment.isLoading = false;
                }
                catch (Exception exception) {
                    exception.getMessage();
                }
            }
            else {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.isLoading = false;
            }
        }
    }

    /**
     * Clicks, displays and info changes need no action.
     */
    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        // A reload is requested only while the loader's current activity exists and is neither
        // finishing nor destroyed.
        AppLoader appLoader = (AppLoader) this.delegate;
        Activity activity = appLoader.getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            appLoader.loadInterstitial(activity, true);
        }
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
        AppLoader appLoader = (AppLoader) this.delegate;
        // The flag is set before the activity check, so it becomes true even when no live activity
        // is available to reload with.
        appLoader.adLoadAllowed = true;
        Activity activity = appLoader.getCurrentActivity();
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            appLoader.loadInterstitial(activity, false);
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
    }

    /**
     * adLoadAllowed becomes true after a load or display failure and false once an ad has loaded;
     * no reload starts from here.
     */
    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        ((AppLoader) this.delegate).adLoadAllowed = true;
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        ((AppLoader) this.delegate).adLoadAllowed = false;
    }

}
