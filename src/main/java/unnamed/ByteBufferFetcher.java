/*
 * Receives the ad SDK's start-up result, with kind choosing which owner the callback acts on. Only
 * kind 5 does anything, and it casts owner to AppLoader. On success it turns on the loader's ad
 * flags and builds ads once a current activity and prefs exist. On failure it clears initStarted
 * and queues one retry 30 seconds later on initHandler.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * kind 5: start-up result of the ad SDK for the AppLoader. On success the interstitial is created
 * and loaded; on failure the start is tried again later (initRetry).
 */
public final class ByteBufferFetcher implements LevelPlayInitListener {
    public final Object owner;
    public final int kind;

    public ByteBufferFetcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onInitSuccess(LevelPlayConfiguration configuration) {
        switch (this.kind) {
            case 5: {
                AppLoader loader = (AppLoader) this.owner;
                // Both flags are set before initAds, so the ad set-up it runs already sees the SDK
                // as started.
                loader.useInterstitial = true;
                loader.adsInitialized = true;
                android.app.Activity activity = loader.getCurrentActivity();
                // Without a current activity or prefs, no ads are created here, but the flags stay
                // set.
                if (activity != null && loader.prefs != null) {
                    loader.initAds(activity, loader.prefs);
                }
                return;
            }
            default:
        }
    }

    @Override
    public final void onInitFailed(LevelPlayInitError error) {
        switch (this.kind) {
            case 5: {
                AppLoader loader = (AppLoader) this.owner;
                loader.initStarted = false;
                // Removing any queued initRetry first keeps at most one retry pending, even after
                // repeated failures.
                loader.initHandler.removeCallbacks(loader.initRetry);
                // 30000 ms is 30 seconds.
                loader.initHandler.postDelayed(loader.initRetry, 30000L);
                return;
            }
            // Other kinds ignore the callback.
            default:
        }
    }
}
