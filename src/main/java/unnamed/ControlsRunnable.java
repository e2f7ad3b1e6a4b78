package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Clock preview controls; kind picks the job. 0: the hide timer ran out, so the controls fade out
 * and the preview shows alone. 1: the overlay finished fading out and is removed. 2: hidden
 * controls come back.
 */
public final class ControlsRunnable implements Runnable {
    public final LiveClockPreviewActivity activity;
    public final int kind;

    public ControlsRunnable(LiveClockPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveClockPreviewActivity a = this.activity;
        switch (this.kind) {
            case 0:
                if (!a.animating) {
                    return;
                }
                a.controlsVisible = false;
                a.fadeOut(a.toolbar);
                a.fadeOut(a.infoView);
                a.fadeOut(a.actionView);
                a.fadeOut(a.findViewById(2131362757));
                a.fadeOut(a.extraView);
                return;
            case 2:
                // Timed return of hidden controls; a tap in between may already have shown them.
                if (a.animating) {
                    a.showControls();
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
