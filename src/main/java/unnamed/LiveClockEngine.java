/*
 * Runs the live clock wallpaper. onCreate reads the saved clock id, unpacks its zip if needed, and
 * binds a GL view with a ClockRenderer and a video player to the engine's surface. It also
 * registers the time and screen receivers. Becoming visible resumes GL, reloads preferences,
 * starts the video and starts the per-second tick; becoming hidden stops the ticks, the video, the
 * parallax sensor and GL. onDestroy releases, in order, the ticks, receivers, player and GL view,
 * and clears the service's running flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.LiveClockWallpaperService;

/**
 * Engine of the live clock wallpaper: draws the clock stored under PrefKeys.CLOCK_IMAGE_ID with a
 * ClockRenderer on a GL view bound to the wallpaper surface, and ticks once a second while
 * visible. Time, date and zone changes and the screen turning on tick at once.
 */
public final class LiveClockEngine extends WallpaperService.Engine {
    public final Context context;
    /**
     * The main-looper handler runs ticks on the UI thread and lets removeCallbacks cancel a
     * pending tick.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new TickRunnable(this);
    public ClockGLView glView;
    public ClockRenderer renderer;
    public VideoWallpaperPlayer player;
    public BroadcastReceiver primaryReceiver;
    public BroadcastReceiver secondaryReceiver;
    /**
     * Guards the unregisterReceiver calls in onDestroy, which throw IllegalArgumentException for a
     * receiver that is not registered.
     */
    public boolean receiversRegistered;
    /**
     * Read by TickRunnable to decide whether to schedule the next tick.
     */
    public boolean visible;

    public LiveClockEngine(LiveClockWallpaperService service) {
        // Engine is an inner class of WallpaperService, so it needs the service as its outer
        // instance.
        service.super();
        this.context = service;
    }

    /** A GL view whose surface is the wallpaper's: it renders into the engine's holder. */
    public final class ClockGLView extends GLSurfaceView {
        public ClockGLView(Context context) {
            super(context);
        }

        @Override
        public SurfaceHolder getHolder() {
            // GLSurfaceView registers its callback on and renders into getHolder(), so returning
            // the engine's holder puts the GL output on the wallpaper surface.
            return getSurfaceHolder();
        }

        public final void release() {
            // The view is never attached to a window, so calling onDetachedFromWindow directly is
            // what stops its GL thread.
            super.onDetachedFromWindow();
        }
    }

    /** One clock tick; re-posts itself for the next whole second while the wallpaper is visible. */
    public static final class TickRunnable implements Runnable {
        public final LiveClockEngine engine;

        public TickRunnable(LiveClockEngine engine) {
            this.engine = engine;
        }

        @Override
        public final void run() {
            LiveClockEngine e = this.engine;
            // A tick arriving before onCreate has built the renderer, for example from a
            // broadcast, does nothing.
            if (e.renderer == null) {
                return;
            }
            e.renderer.frameState.reset();
            e.renderer.executor.execute(new TaskRunnable(e.renderer, 5));
            // Removing first keeps at most one tick pending when broadcasts or visibility changes
            // call run between scheduled ticks.
            e.handler.removeCallbacks(this);
            if (e.visible) {
                // The delay lands on the next whole second: at .370 past a second it is 1000 - 370
                // = 630 ms. Once hidden, no tick is scheduled.
                e.handler.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L);
            }
        }
    }

    /** Time/date/zone changes (primary) and screen on (secondary) tick the clock at once. */
    public static final class TimeReceiver extends BroadcastReceiver {
        public final LiveClockEngine engine;

        public TimeReceiver(LiveClockEngine engine) {
            this.engine = engine;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            engine.tick.run();
        }
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        LiveClockWallpaperService.running = true;
        android.content.SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.prefs_file_main), Context.MODE_PRIVATE);
        // The fallback_lc id is used when no clock has been saved.
        String id = prefs.getString(PrefKeys.CLOCK_IMAGE_ID, "fallback_lc");
        // The applied clock keeps its files when a preview screen cleans up.
        prefs.edit().putString(PrefKeys.LIVE_CLOCK_NAME, id).apply();
        File dir = WallpaperFileUtils.getWallpaperDir(context, true);
        File zip = new File(dir, id + ".zip");
        // Unpacks only when the zip exists and its folder does not; an extraction failure is
        // ignored, and setup continues with whatever is on disk.
        if (dir != null && !new File(dir, id).isDirectory() && zip.exists()) {
            try {
                Utf8Processor.extract(zip, dir);
            } catch (Exception ignored) {
            }
        }
        glView = new ClockGLView(context);
        glView.setEGLContextClientVersion(2);
        // Keeping the EGL context through onPause keeps GL resources across hide and show.
        glView.setPreserveEGLContextOnPause(true);
        renderer = new ClockRenderer(context);
        renderer.glView = glView;
        renderer.fragmentSource = id;
        renderer.loadPreferences();
        // setEGLContextClientVersion must come before setRenderer, and setRenderMode after it,
        // because GLSurfaceView creates its GL thread in setRenderer.
        glView.setRenderer(renderer);
        // Frames are drawn only on requestRender until the video listener switches to continuous
        // mode.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        player = new VideoWallpaperPlayer();
        player.listener = new EngineVideoListener(this);
        player.setup(context, id, renderer);

        primaryReceiver = new TimeReceiver(this);
        secondaryReceiver = new TimeReceiver(this);
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        context.registerReceiver(primaryReceiver, timeFilter);
        // Screen-on broadcasts get their own receiver instance, so both instances are unregistered
        // separately.
        context.registerReceiver(secondaryReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        receiversRegistered = true;
    }

    /** Continuous frames while the clock's video plays, on request otherwise. */
    public static final class EngineVideoListener implements VideoListener {
        public final LiveClockEngine engine;

        public EngineVideoListener(LiveClockEngine engine) {
            this.engine = engine;
        }

        @Override
        public final void onPlaybackChanged(boolean playing) {
            if (engine.glView != null) {
                // Renders continuously while the video plays; requestRender still produces one
                // frame after switching back to on-demand mode.
                engine.glView.setRenderMode(playing ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                engine.glView.requestRender();
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.visible = visible;
        // glView is null after onDestroy, so a late visibility change does nothing.
        if (glView == null) {
            return;
        }
        if (visible) {
            glView.onResume();
            renderer.loadPreferences();
            renderer.initialize();
            player.setPlaying(true);
            // The immediate tick restarts the per-second loop, which stops while the wallpaper is
            // hidden.
            tick.run();
        } else {
            // Cancels the pending tick; with visible false, a tick already running will not
            // schedule another.
            handler.removeCallbacks(tick);
            player.setPlaying(false);
            ParallaxSensorListener sensor = renderer.parallaxSensor;
            // The listener is unregistered only when a sensor manager exists; the listening flag
            // is cleared either way.
            if (sensor.sensorManager != null) {
                sensor.sensorManager.unregisterListener(sensor);
            }
            sensor.listening = false;
            glView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (receiversRegistered) {
            context.unregisterReceiver(primaryReceiver);
            context.unregisterReceiver(secondaryReceiver);
            receiversRegistered = false;
        }
        if (player != null) {
            player.resetPlayer(2);
            player = null;
        }
        if (glView != null) {
            glView.release();
            glView = null;
        }
        // Cleared before super.onDestroy, after every resource above has been released.
        LiveClockWallpaperService.running = false;
        super.onDestroy();
    }
}
