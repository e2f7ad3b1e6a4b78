package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

/**
 * End action of the preview controls' fades. The clock preview passes 1 after a fade-in and 0
 * after a fade-out; the glitter preview passes 0 after a fade-in and 1 after a fade-out. A faded-in
 * view is enabled again, a faded-out one is removed from the layout.
 */
public final class FadeEndAction implements Runnable {
    public final Object owner;
    public final View view;
    public final int kind;

    public FadeEndAction(Object owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        boolean fadedIn = this.owner instanceof LiveClockPreviewActivity ? this.kind == 1 : this.kind == 0;
        if (fadedIn) {
            if (this.owner instanceof LiveGlittersPreviewActivity) {
                LiveGlittersPreviewActivity.setEnabledRecursive(this.view, true);
            } else {
                LiveClockPreviewActivity.setEnabledRecursive(this.view, true);
            }
        } else {
            this.view.setVisibility(View.GONE);
        }
    }
}
