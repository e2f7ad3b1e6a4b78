package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * GLSurfaceView that draws on a wallpaper engine's surface instead of a window (kind 0).
 */
public final class LiveGlView extends GLSurfaceView {
    public final LiveGlitterEngine engine;
    public final int kind;

    public LiveGlView(LiveGlitterEngine engine, Context context, int kind) {
        super(context);
        this.engine = engine;
        this.kind = kind;
        // GLSurfaceView's constructor registers the view on getHolder() before engine is set, so
        // the view follows the engine's surface from here on: its GL thread starts when the
        // wallpaper surface is created.
        engine.getSurfaceHolder().addCallback(this);
    }

    @Override
    public final SurfaceHolder getHolder() {
        return this.engine == null ? super.getHolder() : this.engine.getSurfaceHolder();
    }

    /**
     * Stops the GL thread. The view is never attached to a window, so no detach does it.
     */
    public final void release() {
        super.onDetachedFromWindow();
    }
}
