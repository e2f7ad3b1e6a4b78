/*
 * Increments the loader's interstitialShownCount for each impression the ad SDK reports whose ad
 * format is "interstitial", ignoring case; impressions of other formats leave the count unchanged.
 */
package unnamed;

import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Counts the interstitials the ad SDK reports as shown.
 */
public final class ImpressionListener implements LevelPlayImpressionDataListener {
    public final AppLoader loader;

    public ImpressionListener(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        if ("interstitial".equalsIgnoreCase(impressionData.getAdFormat())) {
            loader.interstitialShownCount++;
        }
    }
}
