package unnamed;

import android.os.MessageQueue;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * Runs once the main thread is idle after the glitter preview is created: the options sheet is
 * built then, so the first tap on the wallpaper button opens it at once.
 */
public final class PreviewIdleHandler implements MessageQueue.IdleHandler {
    public final LiveGlittersPreviewActivity activity;

    public PreviewIdleHandler(LiveGlittersPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.showOptionsDialog();
        }
        // false removes the handler, so it runs only once.
        return false;
    }
}
