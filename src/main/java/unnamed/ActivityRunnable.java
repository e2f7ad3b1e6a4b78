package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

/**
 * UI tasks of the image viewer; kind picks the job. 0: show the action dialog; 1: check again
 * whether an interstitial is due (posted 5 s later by showAdIfDue); 2: show the loading dialog.
 * Kinds 3 and 4 are built (and dropped) by the constructor of the activity and do nothing.
 */
public final class ActivityRunnable implements Runnable {
    public final ImageDisplayActivity activity;
    public final int kind;

    public ActivityRunnable(ImageDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageDisplayActivity activity = this.activity;
        // Nothing is shown on a screen that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.actionDialog.show();
                return;
            case 1:
                if (activity.prefs != null) {
                    activity.showAdIfDue(false);
                }
                return;
            case 2:
                activity.loadingDialog.show();
                return;
            default:
                return;
        }
    }
}
