package unnamed;

import android.app.Activity;

import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * kind 2: shows the loaded interstitial on the UI thread, with the caller's listener attached for
 * this showing.
 */
public final class InterstitialShowRunnable implements Runnable {
    public final AppLoader loader;
    public final LevelPlayInterstitialAdListener listener;
    public final Activity activity;
    public final int kind;

    public InterstitialShowRunnable(AppLoader loader, LevelPlayInterstitialAdListener listener, Activity activity, int kind) {
        this.loader = loader;
        this.listener = listener;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                if (loader.interstitialAd == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The wrapper forwards every event to listener, then gives the ad back to the
                // app's own listener and loads the next one.
                loader.setAdListener(new DelegatingCallbackHolder(this, 2));
                loader.interstitialAd.showAd(activity);
                return;
            default:
        }
    }
}
