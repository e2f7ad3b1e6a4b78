package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

/**
 * GalleryFragment's listener for two jobs: opening a tapped static image (LaunchHandler, request
 * code 2, which the fragment's result handler matches) and the error of its latest-list request
 * (only logged; the list is synced again on the next reload).
 */
public final class GalleryErrorListener implements LaunchHandler, Response.ErrorListener {
    public final GalleryFragment fragment;

    public GalleryErrorListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When an interstitial is due the launch waits for it (ResourceHolder2 kind 25); otherwise the
     * next ad is preloaded and the image opens with ISHOWED false.
     */
    @Override
    public void launch(Intent intent, Bundle extras, String itemId) {
        MainActivity activity = this.fragment.mainActivity;
        if (activity == null || !this.fragment.isAdded()) {
            return;
        }
        if (activity.tryShowAd(itemId, false)) {
            ResourceHolder2 action = new ResourceHolder2(this, extras, intent, itemId, 25);
            this.fragment.adListener = action;
            activity.appLoader.showInterstitial(activity, action);
            return;
        }
        if (activity.appLoader != null) {
            activity.appLoader.loadInterstitial(activity, false);
        }
        extras.putBoolean("ISHOWED", false);
        intent.putExtras(extras);
        this.fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.getMessage();
    }
}
