package unnamed;

import android.view.MotionEvent;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Touches on the clock preview (kind 2): a tap hides the controls so the clock shows alone for a
 * while (they come back after 4 s or on the next tap).
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final LiveClockPreviewActivity activity;
    public final int kind;

    public PreviewTouchListener(LiveClockPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.kind != 2 || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        LiveClockPreviewActivity a = this.activity;
        // Taps closer than 300 ms are ignored so a fade is not restarted midway.
        long now = event.getEventTime();
        if (now - a.lastEventTime < 300L) {
            return true;
        }
        a.lastEventTime = now;
        a.uiHandler.removeCallbacks(a.hideOverlayTask);
        if (a.animating) {
            a.showControls();
            return true;
        }
        a.animating = true;
        a.controlsVisible = true;
        v.animate().cancel();
        v.animate().alpha(0.0f).setDuration(200).start();
        a.hideOverlayTask.run();
        // The controls return on their own after 4 s.
        a.uiHandler.postDelayed(new ControlsRunnable(a, 2), 4000L);
        return true;
    }
}
