/*
 * Bridges a Facebook rewarded video ad to the LevelPlay rewarded interface, with all network calls
 * posted to the main thread so load, show and destroy run in posting order. Shared state is the
 * current RewardedVideoAd, the listener built for it and an availability flag. Companion helpers
 * replace or clear that state, and each new listener gets only a WeakReference to the adapter. The
 * flag starts false and changes only through setRewardedAdAvailability or clearRewardedAd. showAd
 * checks it first, and again on the main thread checks that the ad is loaded and not invalidated.
 */
package com.ironsource.adapters.facebook.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedVideoAd
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import java.lang.ref.WeakReference

class FacebookRewardedAdapter(networkSettings: NetworkSettings) : LevelPlayBaseRewardedVideo(networkSettings) {

    /**
     * Replaced on each load, after the previous instance is destroyed, and set to null by
     * destroyAd.
     */
    private var rewardedAd: RewardedVideoAd? = null
    /**
     * Strong reference to the listener created at load time, cleared together with the ad.
     */
    private var rewardedAdListener: FacebookRewardedListener? = null

    /**
     * Read by isAdAvailable and therefore by showAd; loadRewardedAd never sets it.
     */
    private var isAdAvailableFlag = false
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun isAdAvailable(adData: AdData): Boolean = isAdAvailableFlag

    override fun loadAd(adData: AdData, context: Context, rewardedAdListener: RewardedVideoAdListener) {
        val placementId = adData.getString("placementId")
        IronLog.ADAPTER_API.verbose(String.format("placementId = %s", placementId ?: ""))
        // A null or empty placement id fails at once with code 1002, and no main-thread work is
        // queued.
        if (placementId.isNullOrEmpty()) {
            val errorMessage = String.format("Missing params - %s", "placementId")
            IronLog.INTERNAL.error(errorMessage)
            rewardedAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1002, errorMessage)
            return
        }
        // These are read before posting so the queued load uses values as of this call and holds
        // the application context rather than the caller's context.
        val serverData = adData.serverData
        val userId = dynamicUserId
        val applicationContext = context.applicationContext
        mainHandler.post {
            loadRewardedAd(this, applicationContext, placementId, rewardedAdListener, serverData, userId)
        }
    }

    override fun showAd(adData: AdData, activity: Activity, rewardedAdListener: RewardedVideoAdListener) {
        IronLog.ADAPTER_API.verbose()
        // Quick check on the caller's thread; showRewardedAd repeats a stricter check once the
        // post runs.
        val isAdAvailable = isAdAvailable(adData)
        if (!isAdAvailable) {
            val errorMessage = "ad is not available"
            IronLog.INTERNAL.error(errorMessage)
            rewardedAdListener.onAdShowFailed(1001, errorMessage)
            return
        }
        mainHandler.post {
            showRewardedAd(this, rewardedAdListener)
        }
    }

    override fun collectBiddingData(adData: AdData?, context: Context, biddingDataCallback: BiddingDataCallback) {
        IronLog.ADAPTER_API.verbose()
        // A null network adapter is reported through onFailure instead of being dereferenced.
        val networkAdapter = networkAdapter as FacebookAdapter?
        if (networkAdapter == null) {
            IronLog.INTERNAL.error("Network adapter is null")
            biddingDataCallback.onFailure("Network adapter is null")
            return
        }
        networkAdapter.collectBiddingData(context, biddingDataCallback)
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        mainHandler.post {
            destroyRewardedAd(this)
        }
    }

    /**
     * Internal so code in the same module can set the flag that isAdAvailable and showAd read.
     */
    internal fun setRewardedAdAvailability(isAvailable: Boolean) {
        isAdAvailableFlag = isAvailable
    }

    companion object {
        private fun destroyRewardedAd(adapter: FacebookRewardedAdapter) {
            clearRewardedAd(adapter)
        }
        
        /**
         * Destroys the network ad before dropping references and resets the flag, so a later
         * showAd fails with 1001 until the flag is set again.
         */
        private  fun clearRewardedAd(adapter: FacebookRewardedAdapter) {
            adapter.rewardedAd?.destroy()
            adapter.rewardedAd = null
            adapter.rewardedAdListener = null
            adapter.isAdAvailableFlag = false
        }

        private fun loadRewardedAd(adapter: FacebookRewardedAdapter, context: Context, placementId: String, rewardedAdListener: RewardedVideoAdListener, serverData: String?, userId: String?) {
            try {
                // A previous ad is destroyed first, so the adapter holds at most one live
                // instance.
                adapter.rewardedAd?.destroy()
                val rewardedAd = RewardedVideoAd(context, placementId)
                // The weak reference keeps this listener from holding the adapter alive.
                val adListener = FacebookRewardedListener(rewardedAdListener, WeakReference(adapter))
                adapter.rewardedAdListener = adListener
                val adConfigBuilder = rewardedAd.buildLoadAdConfig().withAdListener(adListener)
                // A non-empty serverData becomes the bid payload; otherwise the load carries no
                // bid.
                if (!serverData.isNullOrEmpty()) {
                    adConfigBuilder.withBid(serverData)
                }

                if (!userId.isNullOrEmpty()) {
                    // Reward data is attached only when a user id is present.
                    adConfigBuilder.withRewardData(RewardData(userId, ""))
                }
                // Stored before loadAd so a show or destroy posted later reaches this instance.
                adapter.rewardedAd = rewardedAd
                rewardedAd.loadAd(adConfigBuilder.build())
            } catch (e: Exception) {
                val errorMessage = String.format("load failed with an exception = %s", e.message)
                IronLog.INTERNAL.error(errorMessage)
                rewardedAdListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, errorMessage)
            }
        }

        private fun showRewardedAd(adapter: FacebookRewardedAdapter, rewardedAdListener: RewardedVideoAdListener) {
            try {
                // With a null ad, isAdLoaded evaluates to null, which is not true, so control
                // falls to the else branch and reports 1001.
                if (adapter.rewardedAd?.isAdLoaded == true && adapter.rewardedAd?.isAdInvalidated == false) {
                    adapter.rewardedAd?.show()
                } else {
                    val errorMessage = "ad is not available"
                    IronLog.INTERNAL.error(errorMessage)
                    rewardedAdListener.onAdShowFailed(1001, errorMessage)
                }
            } catch (e: Exception) {
                val errorMessage = String.format("show failed with an exception = %s", e.message)
                IronLog.INTERNAL.error(errorMessage)
                rewardedAdListener.onAdShowFailed(1000, errorMessage)
            }
        }
    }
}
