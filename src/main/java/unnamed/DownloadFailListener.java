package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Listener of VideoDisplayActivity's save download into f/v: start (the progress dialog starts at
 * 0 %), completion (fetchVideoFile now finds the file and applies it) and failure (the next host,
 * up to four attempts, then the error dialog).
 */
public final class DownloadFailListener implements PreviewListener, ShowListener {
    public final VideoDisplayActivity activity;

    public DownloadFailListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        VideoDisplayActivity activity = this.activity;
        if (activity.progressBar != null) {
            activity.progressBar.setProgress(0);
            activity.progressText.setText("0%");
        }
    }

    @Override
    public final void onPreviewReady() {
        VideoDisplayActivity activity = this.activity;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.fetchVideoFile();
    }

    @Override
    public final void onPageChanged(PageInfo error) {
        VideoDisplayActivity activity = this.activity;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.downloadAttempts++;
        activity.fetchVideoFile();
    }
}
