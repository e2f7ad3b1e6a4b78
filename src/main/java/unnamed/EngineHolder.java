package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on a LiveGlitterEngine (kind 1): a single tap emits the burst effect at the tap point
 * on the GL thread.
 */
public final class EngineHolder extends GestureDetector.SimpleOnGestureListener {
    public final LiveGlitterEngine engine;
    // Kind 2: the video engine whose double tap runs TaskRunnable 17.
    public final LiveWallpaperEngine videoEngine;
    public final int kind;

    public EngineHolder(LiveGlitterEngine engine, int kind) {
        this.engine = engine;
        this.videoEngine = null;
        this.kind = kind;
    }

    public EngineHolder(LiveWallpaperEngine videoEngine, int kind) {
        this.engine = null;
        this.videoEngine = videoEngine;
        this.kind = kind;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (this.videoEngine == null) {
            return false;
        }
        // TaskRunnable 17 checks visibility and hands the tap to DispatchRunnable2 22.
        this.videoEngine.workHandler.post(new TaskRunnable(this, 17));
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (this.videoEngine != null) {
            return false;
        }
        LiveGlitterEngine engine = this.engine;
        if (engine.renderView != null && engine.renderer != null) {
            engine.renderView.queueEvent(new TouchDownTask(engine.renderer, -1, e.getX(), e.getY(), 2));
        }
        return true;
    }
}
