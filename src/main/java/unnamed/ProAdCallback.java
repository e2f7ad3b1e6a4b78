package unnamed;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * The interstitial shown after a video was saved (applyVideoAndShowAd). Whether it closes or
 * fails to show, the wallpaper is then applied the same way as without an ad: ShowDialogListener
 * kind 1 runs prepareVideo. A shown ad resets the ad schedule; a failed one only counts.
 */
public final class ProAdCallback implements LevelPlayInterstitialAdListener {
    public final VideoDisplayActivity activity;
    public final boolean isNewSetup;

    public ProAdCallback(VideoDisplayActivity activity, boolean isNewSetup) {
        this.activity = activity;
        this.isNewSetup = isNewSetup;
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo adInfo) {
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError error) {
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.updateAdOffset(false);
        activity.runOnUiThread(new ShowDialogListener(1, activity, isNewSetup));
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo adInfo) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.updateAdOffset(true);
        activity.runOnUiThread(new ShowDialogListener(1, activity, isNewSetup));
    }
}
