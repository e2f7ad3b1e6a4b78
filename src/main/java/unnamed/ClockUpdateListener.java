package unnamed;

import java.util.ArrayList;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.AdjustClockFrameView;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.GLAdjustClockPreview;

/**
 * Posted on the main thread after a clock renderer (re)loaded its config; kind picks the job.
 * 10: hands the loaded elements and the GL view size to the adjust screen's frame view.
 */
public final class ClockUpdateListener implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;

    public ClockUpdateListener(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 10: {
                GLAdjustClockPreview preview = (GLAdjustClockPreview) this.source;
                AdjustClockFrameView frameView = (AdjustClockFrameView) this.target;
                ClockRenderer renderer = preview.renderer;
                if (renderer == null || frameView == null) {
                    return;
                }
                ArrayList<BitmapLoader> items = new ArrayList<>();
                if (renderer.consentStore != null) {
                    for (Object entry : renderer.consentStore.entries) {
                        items.add((BitmapLoader) entry);
                    }
                }
                frameView.items = items;
                // The frame view moves a box by (canvas side x 5 / view extent) pixels per unit of
                // position, and the renderer draws one unit as the larger side: so the extents it
                // gets are 5 x side / larger side (e.g. 720 x 1480 -> 2.43 x 5).
                float larger = Math.max(renderer.viewWidth, renderer.viewHeight);
                frameView.viewWidth = 5.0f * renderer.viewWidth / larger;
                frameView.viewHeight = 5.0f * renderer.viewHeight / larger;
                frameView.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
