/*
 * Relays Facebook banner events to a mediation BannerAdListener. A load success hands over the
 * AdView and layout params fixed at construction, and an error passes the mapped error type, code
 * and message. A click maps to onAdClicked, and a logged impression maps to onAdOpened.
 */
package com.ironsource.adapters.facebook.banner

import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog

class FacebookBannerListener(private val listener: BannerAdListener, private val adView: AdView, private val layoutParams: FrameLayout.LayoutParams) : AdListener {
    override fun onAdLoaded(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The success callback receives the AdView from the constructor rather than the Ad
        // argument.
        listener.let { adView?.let { it1 -> it.onAdLoadSuccess(it1, layoutParams) } }
    }

    override fun onError(ad: Ad, adError: AdError) {
        IronLog.ADAPTER_CALLBACK.error(String.format("Failed to load, errorCode = %s, errorMessage = %s", adError.errorCode, adError.errorMessage))
        listener.onAdLoadFailed(FacebookAdapter.getLoadErrorType(adError), adError.errorCode, adError.errorMessage)
    }

    override fun onAdClicked(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onLoggingImpression(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // Impression logging is the event reported to mediation as the banner opening.
        listener.onAdOpened()
    }
}
