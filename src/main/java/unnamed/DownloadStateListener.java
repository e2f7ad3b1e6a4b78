package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * Progress and cancel listener of the glitter preview's package download.
 */
public final class DownloadStateListener implements PlaybackListener, CancelListener {
    public final LiveGlittersPreviewActivity activity;

    public DownloadStateListener(LiveGlittersPreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * total is -1 while the server has sent no length; the bar then stays indeterminate.
     */
    @Override
    public final void updateProgress(ProgressUpdate progress) {
        if (this.activity.progressBar == null || progress.total <= 0) {
            return;
        }
        this.activity.progressBar.setIndeterminate(false);
        this.activity.progressBar.setProgress((int) (progress.loaded * 100 / progress.total));
    }

    /**
     * A cancelled download (the preview is closing) leaves no attempts counted.
     */
    @Override
    public final void onCancel() {
        this.activity.retryCount = 0;
    }
}
