package com.ironsource.adapters.facebook;

import com.facebook.ads.AdError;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

/**
 * Stand-in for the ironSource Facebook (Meta Audience Network) network adapter, which no registry
 * serves. It holds only what com/ironsource/adapters/facebook/banner/FacebookBannerListener.kt calls.
 */
public final class FacebookAdapter {

    private FacebookAdapter() {
    }

    /** Facebook's no-fill code is reported as no-fill; every other load error counts as internal. */
    public static AdapterErrorType getLoadErrorType(AdError error) {
        if (error != null && error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            return AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL;
        }
        return AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL;
    }
}
