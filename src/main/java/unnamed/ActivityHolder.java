package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;


import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A listener shared by several screens. kind picks the branch, and owner holds what that kind
 * works on.
 * 11: owner is the DispatchRunnable2 (kind 8) of OnBoardingActivity; the onboarding main view is
 * padded by the system bar insets, so its content stays clear of the bars drawn edge to edge.
 * 4: owner is the LiveGalleryFragment; a tap on a grid item opens its video preview.
 * 2: owner is the LiveClockPreviewActivity; when its download starts or resumes the overlay is shown.
 * 3: owner is the LiveWallpaperListFragment; pulling to refresh reloads the clock list.
 * 5: owner is the MainActivity; answer of checkVersion.php: a newer version on the server offers
 * the store page.
 * 18: owner is the SplashScreenNew; answer of get_database_version.php: the check date, database
 * version and plan settings are stored, then the splash proceeds.
 */
public final class ActivityHolder implements OnApplyWindowInsetsListener, ActionHandler, ShowListener, SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONArray> {
    public final Object owner;
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handle(LiveAlbumInfo item, String id, boolean adFree) {
        LiveGalleryFragment fragment = (LiveGalleryFragment) this.owner;
        // Unless adFree, an ad is tried first; when it shows, the ResourceHolder2 listener opens
        // the video after it, otherwise the video opens at once.
        if (!adFree) {
            MainActivity activity = fragment.mainActivity;
            if (activity != null && activity.tryShowAd(id, true)) {
                ResourceHolder2 listener = new ResourceHolder2(this, item, id, 4);
                fragment.adListener = listener;
                activity.appLoader.showInterstitial(activity, listener);
                return;
            }
        }
        fragment.openVideo(item, false);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 11: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            default:
                return insets;
        }
    }

    @Override
    public final void onResponse(JSONArray response) {
        switch (this.kind) {
            case 5: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.isFinishing() || activity.isDestroyed() || response.length() == 0) {
                    return;
                }
                try {
                    int latest = response.getJSONObject(0).getInt("version");
                    long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
                    if (latest > installed && activity.isResumed) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Update available")
                                .setMessage("A new version of the app is available on Google Play.")
                                .setPositiveButton("Update", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
                                .setNegativeButton("Later", null)
                                .show();
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 18: {
                SplashScreenNew activity = (SplashScreenNew) this.owner;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                SharedPreferences prefs = activity.prefs;
                SharedPreferences.Editor editor = prefs.edit();
                // The next check is due a day after this answer.
                editor.putString(PrefKeys.DATE_KEY, DateFormats.FORMATTER.print(new DateTime()));
                try {
                    if (response.length() > 0) {
                        JSONObject config = response.getJSONObject(0);
                        if (config.has("version")) {
                            editor.putInt("CURRENTDATABASEVERSION", config.getInt("version"));
                        }
                        ProductsRequest.applyPlans(config, editor);
                    }
                } catch (Exception ignored) {
                }
                editor.apply();
                activity.dataReady = true;
                activity.scheduleProceed();
                return;
            }
            default:
        }
    }

    @Override
    public final void onShow() {

        ((LiveClockPreviewActivity) this.owner).overlayView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRefresh() {
        ((LiveWallpaperListFragment) this.owner).reloadGallery();
    }
}
