/*
 * Runs one deferred AppLoader step chosen by kind. Each step reads the loader's current activity,
 * prefs or billing client when it runs, not when it was posted. Branches that show a toast first
 * check that the activity is still alive.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Posted work of the AppLoader. kind 0: a purchase is pending, 1: re-check purchases (verifyTask),
 * 2: a purchase turned out to be owned already, 3: throttled purchase refresh, 4: retry the ad SDK
 * start (initRetry), 5: retry the billing connection, 6: reconnect to acknowledge saved tokens.
 */
public final class AppRunnable implements Runnable {
    public final AppLoader loader;
    public final int kind;

    public AppRunnable(AppLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppLoader appLoader = this.loader;
        switch (this.kind) {
            case 0: {
                Activity activity = appLoader.getCurrentActivity();
                // A toast needs a live activity; with none in front, the pending notice is simply
                // dropped.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, "Your purchase is pending. Pro unlocks once the payment completes.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1:
            case 3:
                // Kinds 1 and 3 share one action: a fresh query of the active purchases.
                appLoader.queryActivePurchases();
                return;
            case 2: {
                Activity activity = appLoader.getCurrentActivity();
                // On the splash screen an owned purchase makes the splash move on at once, passing
                // whether the prefs already mark setup as done; any other live screen gets a toast
                // instead.
                if (activity instanceof SplashScreenNew) {
                    ((SplashScreenNew) activity).forceProceed(appLoader.prefs != null && AppUtils.isSetupDone(appLoader.prefs));
                } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, "You already own this item.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                Activity activity = appLoader.getCurrentActivity();
                // The ad start is retried only with a live activity and loaded prefs; initStarted
                // is reset before initAds is called again.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && appLoader.prefs != null) {
                    appLoader.initStarted = false;
                    appLoader.initAds(activity, appLoader.prefs);
                }
                return;
            }
            case 5: {
                // Clearing billingRetryScheduled marks this retry as run. A ready client needs
                // only a purchase query; otherwise an AppCompat activity gets the full
                // connectBilling, and without one the existing client reconnects with the loader
                // as listener.
                appLoader.billingRetryScheduled = false;
                Activity activity = appLoader.getCurrentActivity();
                if (appLoader.billingClient != null && appLoader.billingClient.isReady()) {
                    appLoader.queryActivePurchases();
                } else if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
                    appLoader.connectBilling((androidx.appcompat.app.AppCompatActivity) activity);
                } else if (appLoader.billingClient != null) {
                    appLoader.billingClient.startConnection(appLoader);
                }
                return;
            }
            case 6:
                // The reconnecting flag is cleared, and the client is restarted only when it is
                // not ready; acknowledgePendingPurchases runs in either case.
                appLoader.reconnecting = false;
                if (appLoader.billingClient != null && !appLoader.billingClient.isReady()) {
                    appLoader.billingClient.startConnection(appLoader);
                }
                appLoader.acknowledgePendingPurchases();
                return;
            // Any other kind does nothing.
            default:
        }
    }
}
