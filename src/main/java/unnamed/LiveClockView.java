package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The clock preview on LiveClockPreviewActivity: a GL view drawing the extracted clock
 * `<id>/config.json` with its video, the same way the wallpaper engine draws it.
 */
public final class LiveClockView extends GLSurfaceView {
    public ClockRenderer renderer;
    public VideoWallpaperPlayer player;
    public ConsentStore config;

    public LiveClockView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    /** Starts rendering clock id; continuous frames only while a video plays. */
    public final void load(String id) {
        Context context = getContext();
        this.config = WallpaperFileUtils.readConfig(context, id, false);
        ClockRenderer clockRenderer = new ClockRenderer(context);
        clockRenderer.glView = this;
        clockRenderer.fragmentSource = id;
        clockRenderer.loadPreferences();
        this.renderer = clockRenderer;
        setPreserveEGLContextOnPause(true);
        setRenderer(clockRenderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        VideoWallpaperPlayer videoPlayer = new VideoWallpaperPlayer();
        this.player = videoPlayer;
        videoPlayer.listener = new PreviewTask(this, 2);
        videoPlayer.setup(context, id, clockRenderer);
        clockRenderer.frameState.reset();
        clockRenderer.executor.execute(new TaskRunnable(clockRenderer, 5));
    }
}
