/*
 * Forwards surface lifecycle events from either a SurfaceHolder or a TextureView to the video
 * view. A new Surface goes to its t method, size changes go to o, and destruction passes null to t
 * and a 0 by 0 size to o. Only the TextureView path builds its own Surface from the SurfaceTexture
 * and also stores it in the view's M field.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class VideoSurfaceCallbacks implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final a41 videoView;

    public VideoSurfaceCallbacks(a41 videoView) {
        this.videoView = videoView;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // TextureView gives the size together with availability, so both t and o are called here.
        Surface surface = new Surface(surfaceTexture);
        a41 videoView = this.videoView;
        videoView.t(surface);
        videoView.M = surface;
        videoView.o(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        a41 videoView = this.videoView;
        videoView.t(null);
        videoView.o(0, 0);
        // Returning true tells TextureView that the SurfaceTexture may be released once this
        // callback returns.
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        videoView.o(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        videoView.o(width, height);
    }

    /**
     * Only the surface is set here; SurfaceHolder delivers the size through surfaceChanged,
     * which follows creation.
     */
    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        videoView.t(surfaceHolder.getSurface());
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        videoView.t(null);
        videoView.o(0, 0);
    }
}
