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
    }

    @Override
    public final SurfaceHolder getHolder() {
        return this.engine.getSurfaceHolder();
    }
}
