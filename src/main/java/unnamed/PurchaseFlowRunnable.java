package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Opens Play's purchase sheet for the prepared product; the result arrives in
 * AppLoader.onPurchasesUpdated. A flow that cannot start schedules a billing retry.
 */
public final class PurchaseFlowRunnable implements Runnable {
    public final AppLoader loader;
    public final Activity activity;
    public final BillingFlowParams params;

    public PurchaseFlowRunnable(AppLoader loader, Activity activity, BillingFlowParams params) {
        this.loader = loader;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || loader.billingClient == null) {
            return;
        }
        BillingResult result = loader.billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != 0) {
            loader.scheduleBillingRetry(true);
        }
    }
}
