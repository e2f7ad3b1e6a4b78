/*
 * Runnable posted for LiveClockGlitterSettingsActivity that shows its value dialog if one exists
 * and the activity is still alive.
 */
package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

/** UI-thread work of LiveClockGlitterSettingsActivity. Kind 1: show the percent dialog. */
public final class LiveSettingsTask implements Runnable {
    public final LiveClockGlitterSettingsActivity activity;
    public final int kind;

    public LiveSettingsTask(LiveClockGlitterSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveClockGlitterSettingsActivity activity = this.activity;
        // Showing a dialog on a finishing or destroyed activity fails with a window token error,
        // so both states are checked when the runnable finally runs.
        if (activity.valueDialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.valueDialog.show();
        }
    }
}
