package unnamed;

import android.view.MotionEvent;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * Touches on the glitter preview's touch button (kind 3). A tap hides the controls and shows the
 * overlay hint, so the glitter can be tried on the bare screen; the controls come back after 4 s
 * or on the next tap.
 */
public final class OverlayTouchListener implements View.OnTouchListener {
    public final LiveGlittersPreviewActivity activity;
    public final int kind;

    public OverlayTouchListener(LiveGlittersPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (this.kind != 3 || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        LiveGlittersPreviewActivity a = this.activity;
        // Taps closer than 300 ms are ignored so a fade is not restarted midway.
        long now = event.getEventTime();
        if (now - a.startTime < 300L) {
            return true;
        }
        a.startTime = now;
        a.mainHandler.removeCallbacks(a.hideOverlayTask);
        if (a.animating) {
            a.hideOverlays();
            return true;
        }
        a.animating = true;
        a.pendingReset = true;
        v.animate().cancel();
        v.animate().alpha(1f).setDuration(200).start();
        View overlay = a.overlayView;
        overlay.animate().cancel();
        overlay.setVisibility(View.VISIBLE);
        overlay.animate().alpha(1f).setDuration(200).start();
        a.fadeOutView(a.toolbar);
        a.fadeOutView(a.buttonBar);
        a.fadeOutView(a.setButton);
        a.fadeOutView(a.unlockButton);
        a.fadeOutView(a.findViewById(2131362757));
        a.fadeOutView(a.currentView);
        a.mainHandler.postDelayed(a.hideOverlayTask, 4000L);
        return true;
    }
}
