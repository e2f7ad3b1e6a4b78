package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * Overlay jobs of the glitter preview; kind picks the job. 0: the hide timer ran out, so the
 * overlay goes and the controls come back. 1: the overlay finished fading out and is removed.
 */
public final class OverlayTask implements Runnable {
    public final LiveGlittersPreviewActivity activity;
    public final int kind;

    public OverlayTask(LiveGlittersPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveGlittersPreviewActivity a = this.activity;
        switch (this.kind) {
            case 0:
                // A tap in between may already have brought the controls back.
                if (a.animating) {
                    a.hideOverlays();
                }
                return;
            case 1:
                if (a.overlayView != null) {
                    a.overlayView.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }
}
