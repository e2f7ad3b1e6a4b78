package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Listener of VideoDisplayActivity's downloads: progress of the preview download (the loader's
 * bar) and cancellation of the save download (its progress dialog closes).
 */
public final class DownloadListener implements PlaybackListener, CancelListener {
    public final VideoDisplayActivity activity;

    public DownloadListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateProgress(ProgressUpdate progress) {
        // total is -1 until the server sends a length
        if (progress.total <= 0 || this.activity.loadingBar == null) {
            return;
        }
        this.activity.loadingBar.setProgress((int) (progress.loaded * 100L / progress.total));
    }

    @Override
    public final void onCancel() {
        VideoDisplayActivity activity = this.activity;
        if (activity.progressDialog != null && activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
    }
}
