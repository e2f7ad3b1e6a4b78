/*
 * Converts InMobi interstitial callbacks into RewardedVideoAdListener calls for one load and show
 * cycle. Load results become onAdLoadSuccess or onAdLoadFailed, an impression counts as show
 * success, unlocked rewards as a reward, and dismissal as close. The displayed, will-display and
 * user-left callbacks only log.
 */
package com.ironsource.adapters.inmobi.rewarded

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import java.util.Collections

class InMobiRewardedListener(private val listener: RewardedVideoAdListener) : InterstitialAdEventListener() {
    override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    /**
     * Uses the same code 1000 that showAd reports when no ad is ready.
     */
    override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdShowFailed(1000, "Ad display failed")
    }

    override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

    /**
     * With no message, the status code's text is used instead.
     */
    override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial, inMobiAdRequestStatus: InMobiAdRequestStatus) {
        val message = inMobiAdRequestStatus.message ?: inMobiAdRequestStatus.statusCode.toString()
        // Only NO_FILL maps to the no-fill type, and every other status is reported as internal.
        val adapterError = when (inMobiAdRequestStatus.statusCode) {
            InMobiAdRequestStatus.StatusCode.NO_FILL -> AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else -> AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        }

        // The code is always 1000, whatever the SDK status: a NO_FILL with a null message reports
        // no-fill, code 1000 and the text "NO_FILL".
        val error = "Failed to load ad with error code: %d and message: %s".format(
            1000,
            message
        )
        IronLog.ADAPTER_CALLBACK.error(error)
        listener.onAdLoadFailed(adapterError, 1000, message)
    }

    override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        val creativeId = adMetaInfo.creativeID
        IronLog.ADAPTER_CALLBACK.verbose("creativeId = %s".format(creativeId ?: ""))
        // The creative id is sent as extra data only when it is non-empty, and otherwise the plain
        // success call is made.
        if (!creativeId.isNullOrEmpty()) {
            val extraData: Map<String, String> = Collections.singletonMap("creativeId", creativeId)
            listener.onAdLoadSuccess(extraData)
        } else {
            listener.onAdLoadSuccess()
        }
    }

    override fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

    /**
     * The reward map is ignored, so each unlock triggers exactly one onAdRewarded.
     */
    override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial, rewards: Map<Any, Any>?) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdRewarded()
    }

    override fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

    override fun onAdClicked(inMobiInterstitial: InMobiInterstitial, params: Map<Any, Any>?) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    /**
     * Show success is reported on impression, not in onAdDisplayed.
     */
    override fun onAdImpression(inMobiInterstitial: InMobiInterstitial) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdShowSuccess()
    }
}
