package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * Error of the splash's config request (kind 7): the splash goes on with the stored settings; the
 * request is made again on the next start.
 */
public final class VersionErrorListener implements Response.ErrorListener {
    public final SplashScreenNew activity;
    public final int kind;

    public VersionErrorListener(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SplashScreenNew activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dataReady = true;
        activity.scheduleProceed();
    }
}
