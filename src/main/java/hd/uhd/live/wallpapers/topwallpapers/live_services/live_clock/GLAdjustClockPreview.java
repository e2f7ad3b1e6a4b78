/*
 * GL surface view for the clock preview that holds the renderer and a VideoWallpaperPlayer; when
 * its surface is destroyed it resets that player and drops the reference before GLSurfaceView's
 * own teardown runs.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import unnamed.PreviewListener;
import unnamed.ClockRenderer;
import unnamed.VideoWallpaperPlayer;

public class GLAdjustClockPreview extends GLSurfaceView {
    public static final int defaultMode = 0;
    public final Context context;
    public ClockRenderer renderer;
    public VideoWallpaperPlayer renderThread;

    public GLAdjustClockPreview(Context context) {
        super(context);
        this.context = context;
    }

    public GLAdjustClockPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The null check and the clearing make a second destroy call skip the reset.
        if (renderThread != null) {
            renderThread.resetPlayer(2);
            renderThread = null;
        }
        super.surfaceDestroyed(holder);
    }

    public void setListener(PreviewListener listener) {
    }
}
