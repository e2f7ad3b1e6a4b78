package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Clock preview jobs; kind picks the job and owner must be the class that case casts to.
 * 0 (LiveClockPreviewActivity, 300 ms after the preview loaded): shows the adjust button for an
 * adjustable clock and starts the video. 1 (LiveClockPreviewActivity, every 960 ms while resumed):
 * clock tick. 2 (LiveClockView): video listener switching the render mode.
 */
public final class PreviewTask implements Runnable, VideoListener {
    public final Object owner;
    public final int kind;

    public PreviewTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                LiveClockPreviewActivity activity = (LiveClockPreviewActivity) this.owner;
                LiveClockView preview = activity.livePreview;
                if (preview == null) {
                    return;
                }
                ConsentStore config = preview.config;
                boolean adjustable = config != null && config.adjustInfo != null && config.adjustInfo.adjustable;
                activity.optionsButton.setVisibility(adjustable ? View.VISIBLE : View.GONE);
                if (preview.player != null) {
                    preview.player.setPlaying(true);
                }
                return;
            }
            case 1: {
                LiveClockPreviewActivity activity = (LiveClockPreviewActivity) this.owner;
                LiveClockView preview = activity.livePreview;
                if (preview != null && preview.renderer != null) {
                    preview.renderer.frameState.reset();
                    preview.renderer.executor.execute(new TaskRunnable(preview.renderer, 5));
                }
                activity.mainHandler.postDelayed(activity.refreshTask, 960L);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackChanged(boolean playing) {
        if (this.kind == 2) {
            LiveClockView view = (LiveClockView) this.owner;
            view.setRenderMode(playing ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            view.requestRender();
        }
    }
}
