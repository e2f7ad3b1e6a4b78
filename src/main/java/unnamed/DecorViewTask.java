package unnamed;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

/**
 * Posted on the decor view. Kind 20: the system bar icons of LiveClockGlitterSettingsActivity
 * follow its theme (the same flags as its pre-API 30 branch).
 */
public final class DecorViewTask implements Runnable {
    public final int kind;
    public final Activity owner;
    public final WindowInsetsControllerCompat controller;

    public DecorViewTask(int kind, Activity owner, WindowInsetsControllerCompat controller) {
        this.kind = kind;
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public final void run() {
        LiveClockGlitterSettingsActivity activity = (LiveClockGlitterSettingsActivity) this.owner;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.controller.setAppearanceLightStatusBars(!activity.isNightMode);
        this.controller.setAppearanceLightNavigationBars(!activity.isNightMode);
    }
}
