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
                frameView.viewWidth = renderer.viewWidth;
                frameView.viewHeight = renderer.viewHeight;
                frameView.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
