/*
 * Adapts InMobi interstitial objects to the LevelPlay rewarded-video flow. Bidding data comes from
 * the shared network adapter, loadAd builds an ad from the bid's server data, and showAd plays it.
 * The rewardedAd field is the state these methods share: a posted block in loadAd sets it,
 * isAdAvailable and showAd read it, and destroyAd clears it. Creating, loading and showing the ad
 * are posted to the main looper, so loadAd and showAd return before that work runs. Load and
 * display events reach the mediation listener through InMobiRewardedListener.
 */
package com.ironsource.adapters.inmobi.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.inmobi.ads.InMobiInterstitial
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo

class InMobiRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo(networkSettings) {
    /**
     * Handler on the main looper; every InMobi create, load and show call in this class is posted
     * through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the ad built by the latest loadAd; each load replaces it, and destroyAd drops it.
     */
    private var rewardedAd: InMobiInterstitial? = null

    override fun collectBiddingData(adData: AdData?, context: Context, biddingDataCallback: BiddingDataCallback) {
        // The cast gives null only when networkAdapter is null, and that case fails the callback
        // at once.
        val adapter = networkAdapter as InMobiAdapter?
        if (adapter == null) {
            IronLog.INTERNAL.error("Network adapter is null")
            biddingDataCallback.onFailure("Network adapter is null")
        } else {
            adapter.collectBiddingData(biddingDataCallback)
        }
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        rewardedAd = null
    }

    /**
     * False when no ad exists; otherwise follows the SDK's isReady flag.
     */
    override fun isAdAvailable(adData: AdData): Boolean {
        return rewardedAd?.isReady == true
    }

    override fun loadAd(adData: AdData, context: Context, listener: RewardedVideoAdListener) {
        val placementId = adData.getString("placementId")
        IronLog.ADAPTER_API.verbose("placementId = %s".format(placementId ?: ""))
        val serverData = adData.serverData

        // Server data is checked before the placement id, and both failures report the internal
        // type with code 1002.
        if (serverData.isNullOrEmpty()) {
            val error = "Missing params - %s".format("serverData")
            IronLog.INTERNAL.error(error)
            listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, error)
        } else {
            // The placement id must parse as a Long: "1234" passes, while "abc" or a missing id
            // fails.
            val longPlacementId = placementId?.toLongOrNull()
            if (longPlacementId == null) {
                val error = "Missing params - %s".format("placementId")
                IronLog.INTERNAL.error(error)
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, error)
            } else {
                // The ad is created and loaded from the bid response on the main thread
                mainHandler.post {
                    rewardedAd = InMobiInterstitial(context.applicationContext, longPlacementId, InMobiRewardedListener(listener))
                    // The bid payload is handed to the SDK as UTF-8 bytes.
                    val serverDataBytes = adData.serverData!!.toByteArray(Charsets.UTF_8)
                    rewardedAd?.load(serverDataBytes)
                }
            }
        }

    }

    override fun showAd(adData: AdData, activity: Activity, listener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        val rewardedVideo = rewardedAd
        // Readiness is checked on the caller's thread, but show runs later on the main thread.
        if (rewardedVideo == null || !isAdAvailable(adData)) {
            val reason = "InMobi rewarded video ad is not ready"
            IronLog.INTERNAL.error(reason)
            listener.onAdShowFailed(1000, reason)
        } else {
            mainHandler.post {
                rewardedVideo.show()
            }
        }
    }

}
