package unnamed;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Interstitial load state for the video screen, set through AppLoader.setAdListener while the
 * screen is open. A loaded ad shows the badge and "Watch Ad"; a failed load counts towards the
 * plain "Download" button of the unlock dialog.
 */
public final class InterstitialCallback implements LevelPlayInterstitialAdListener {
    public final VideoDisplayActivity activity;

    public InterstitialCallback(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo adInfo) {
        activity.refreshAdState();
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError error) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.adLoadAttempts++;
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.updateAdButton();
        }
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }
}
