/*
 * Handles a click in a dialog over VideoDisplayActivity, with resetMode choosing what follows. If
 * it is true, the activity's download attempt count is zeroed and fetchVideoFile runs again. If it
 * is false, the wallpaper changer settings screen opens and no fetch happens.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

public final class PreviewDialogClickListener
        implements View.OnClickListener {
    public final VideoDisplayActivity activity;
    public final Dialog dialog;
    public final boolean resetMode;

    public PreviewDialogClickListener(VideoDisplayActivity videoActivity, Dialog dialog, boolean resetMode) {
        this.activity = videoActivity;
        this.dialog = dialog;
        this.resetMode = resetMode;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before either branch, so the dialog closes on both paths.
        this.dialog.dismiss();

        boolean resetMode = this.resetMode;

        VideoDisplayActivity videoActivity = this.activity;

        if (resetMode) {
            videoActivity.downloadAttempts = 0;
        } else {
            videoActivity.startActivity(new Intent(videoActivity.getApplicationContext(),
                    LiveWallpaperChangerSettingsActivity.class));
            return;
        }

        videoActivity.fetchVideoFile();
    }
}
