package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * A GLSurfaceView that draws into the wallpaper engine's surface instead of a window of its own.
 * It is never attached to a window, so release() stands in for the detach that stops its GL
 * thread.
 */
public final class WallpaperGLSurfaceView extends GLSurfaceView {
    public final LiveWallpaperEngine engine;

    public WallpaperGLSurfaceView(LiveWallpaperEngine engine, Context context) {
        super(context);
        this.engine = engine;
        // The super constructor registered on the view's own holder (engine was still null);
        // move the callback to the engine's holder, whose surface events reach it from now on.
        super.getHolder().removeCallback(this);
        engine.getSurfaceHolder().addCallback(this);
    }

    @Override
    public final SurfaceHolder getHolder() {
        if (this.engine == null) {
            return super.getHolder();
        }
        return this.engine.getSurfaceHolder();
    }

    /**
     * Stops the GL thread and lets go of the engine's holder.
     */
    public final void release() {
        this.engine.getSurfaceHolder().removeCallback(this);
        super.onDetachedFromWindow();
    }
}
