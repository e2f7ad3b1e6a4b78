package unnamed;

import android.graphics.SurfaceTexture;

/**
 * kind 0: counts the video frames that reached the renderer's texture; onDrawFrame takes one
 * image per counted frame.
 */
public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureRenderer renderer;
    public final int kind;

    public FrameAvailableListener(TextureRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                synchronized (this.renderer) {
                    this.renderer.framesReceived++;
                }
                return;
            default:
        }
    }
}
