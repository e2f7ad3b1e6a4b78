/*
 * Pinch steps on the adjust screen multiply each selected clock element's scale by the detector's
 * factor, kept within 0.3 to 3. The frame view then redraws and, when it has a listener, its
 * owning activity's GL preview renders again.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.AdjustClockFrameView;

/** Pinch on the adjust screen: resizes the selected clock elements (scale 0.3 to 3). */
public final class ClockScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final AdjustClockFrameView view;

    public ClockScaleListener(AdjustClockFrameView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        for (BitmapLoader item : view.items) {
            if (item instanceof ClockElement && item.selected) {
                ClockElement element = (ClockElement) item;
                // For example 2.8 times 1.2 gives 3.36, which is held at 3.0.
                element.scale = Math.max(0.3f, Math.min(3.0f, element.scale * factor));
            }
        }
        view.invalidate();
        if (view.listener != null) {
            ((AdjustLiveClockActivity) view.listener.owner).previewView.requestRender();
        }
        return true;
    }
}
