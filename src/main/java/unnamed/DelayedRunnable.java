package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Tasks the video screen posts or runs on its main thread; kind picks the task.
 */
public final class DelayedRunnable implements Runnable {
    public final VideoDisplayActivity activity;
    public final int kind;

    public DelayedRunnable(VideoDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoDisplayActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // The unlock dialog starts without the "Watch Ad" button; mode 1 shows it again.
                activity.primaryButton.setVisibility(View.GONE);
                return;
            case 1:
                // Mode 1: the unlock dialog is ready
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.downloadDialog.show();
                }
                return;
            case 2: {
                // The unlock dialog has waited 20 or 40 s for an ad. Each wait counts once; after
                // the second the button turns into a plain "Download".
                activity.adRetryCount++;
                if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
                    activity.updateAdButton();
                    if (activity.adRetryCount <= 1) {
                        activity.mainHandler.postDelayed(activity.mainHandlerTask, 20000L);
                    }
                }
                return;
            }
            case 3:
                // The save download starts from 0
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.progressBar.setProgress(0);
                    activity.progressText.setText("0%");
                    activity.progressDialog.show();
                }
                return;
            case 4:
                // maybeShowAd found no ad due yet and checks again
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.maybeShowAd(false);
                }
                return;
            case 5:
                // Back from the live wallpaper picker with RESULT_OK: the wallpaper is set
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showErrorDialog(false, true);
                }
                return;
            default:
                // Landscape start, 750 ms after onCreate
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.playDownloadedVideo();
                }
                return;
        }
    }
}
