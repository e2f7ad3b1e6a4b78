package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * Splash steps that run on the main thread. 0 (proceedTask): loading is over; the consent screen
 * shows, or the main screen opens when consent was already given. 1: the purchase check is done;
 * proceeding is scheduled again with the shorter delay.
 */
public final class SplashTask implements Runnable {
    public final SplashScreenNew activity;
    public final int kind;

    public SplashTask(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SplashScreenNew activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.showConsentScreen();
                return;
            default:
                activity.scheduleProceed();
        }
    }
}
