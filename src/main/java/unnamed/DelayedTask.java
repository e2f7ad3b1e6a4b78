package unnamed;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

/**
 * Work posted to run after the current frame. Kind 12: the system bar icons of
 * CustomGlitterWallpaperActivity follow its theme (the same flags as its pre-API 30 branch).
 * MainActivity (owner, kind): 0 the interstitial load tried again once the ad schedule allows it,
 * 1 the first ad set-up a few seconds after start (users without pro), 2 the rating/feedback
 * dialog is shown.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Activity owner;
    public final Object target;

    public DelayedTask(int kind, Activity owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    public DelayedTask(Activity owner, int kind) {
        this(kind, owner, null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12: {
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) this.owner;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) this.target;
                controller.setAppearanceLightStatusBars(!activity.darkMode);
                controller.setAppearanceLightNavigationBars(!activity.darkMode);
                return;
            }
            case 0:
            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Setting up ads makes the main screen the loader's current one: while another
                    // screen (onboarding, pro) covers it, the load waits.
                    if (!activity.isResumed) {
                        (this.kind == 0 ? activity.adHandler : activity.retryHandler).postDelayed(this, 5000L);
                        return;
                    }
                    activity.loadAd(false);
                }
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.feedbackDialog != null) {
                    activity.feedbackDialog.show();
                }
                return;
            }
            default:
        }
    }
}

