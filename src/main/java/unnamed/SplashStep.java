package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * Loading messages of the splash while it waits for its data. 2 (2 s after the connection check):
 * the next message, then step 1 follows; 1: the next message, then step 0 follows; 0: the last
 * message and a hint that loading takes long.
 */
public final class SplashStep implements Runnable {
    public final SplashScreenNew activity;
    public final int kind;

    public SplashStep(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SplashScreenNew activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed() || activity.consentShown) {
            return;
        }
        if (activity.messageIndex < activity.loadingMessages.length - 1) {
            activity.messageIndex++;
        }
        activity.statusText.setText(activity.loadingMessages[activity.messageIndex]);
        switch (this.kind) {
            case 2:
                if (activity.second_handler != null) {
                    activity.second_handler.postDelayed(activity.second_step, 2500L);
                }
                return;
            case 1:
                if (activity.first_handler != null) {
                    activity.first_handler.postDelayed(activity.first_step, 3000L);
                }
                return;
            default:
                activity.hiddenText.setVisibility(View.VISIBLE);
        }
    }
}
