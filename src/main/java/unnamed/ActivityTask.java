package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Buttons of the video screen's result dialog. Each closes the dialog first. 0 opens the pro
 * screen, 1 only closes, 2 opens the live wallpaper picker to put the changer on the home screen.
 */
public final class ActivityTask implements View.OnClickListener {
    public final VideoDisplayActivity activity;
    public final Dialog dialog;
    public final int kind;

    public ActivityTask(VideoDisplayActivity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, InAppProActivity.class));
                return;
            case 1:
                return;
            default:
                activity.runOnUiThread(new DispatchRunnable2(this, 20));
                return;
        }
    }
}
