package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

/**
 * An option of the image viewer's action dialog (kind 0 share_option, 1 set_as_option). It runs
 * the pending action (target: SAVETOSDCARD, SHAREIMAGE, SETAS ...) on the current image, after an
 * interstitial when one is due (InterstitialAdCallback with the same kind takes over then).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ImageDisplayActivity activity;
    public final String target;
    public final int kind;
    // Passed to the ad schedule after the interstitial: a shown ad starts a new window.
    public final boolean enabled = true;

    public ActionClickListener(ImageDisplayActivity activity, String target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImageDisplayActivity activity = this.activity;
        activity.actionDialog.dismiss();
        if (activity.shouldShowInterstitial() && activity.appLoader != null) {
            activity.interstitialListener = new InterstitialAdCallback(this, this.kind);
            activity.appLoader.showInterstitial(activity, activity.interstitialListener);
            return;
        }
        activity.refreshMediaStoreLookup();
        activity.cacheImageThenRun(this.target);
    }
}
