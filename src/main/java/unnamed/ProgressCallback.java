package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Download progress listener; kind picks the screen. 24: the video save download fills the
 * progress dialog.
 */
public final class ProgressCallback implements PlaybackListener {
    public final VideoDisplayActivity activity;
    public final int kind;

    public ProgressCallback(VideoDisplayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void updateProgress(ProgressUpdate progress) {
        switch (this.kind) {
            case 24: {
                // total is -1 until the server sends a length
                if (progress.total <= 0 || activity.progressBar == null) {
                    return;
                }
                int percent = (int) (progress.loaded * 100L / progress.total);
                activity.progressBar.setProgress(percent);
                activity.progressText.setText(percent + "%");
                return;
            }
            default:
                return;
        }
    }
}
