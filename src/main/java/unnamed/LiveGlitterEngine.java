/*
 * Runs a live wallpaper whose frames come from a ParticleRenderer drawn in an OpenGL ES 2 view.
 * The framework's onCreate and onDestroy forward to setup and teardown: setup builds the view and
 * renderer and registers broadcast receivers and a gesture detector, and teardown undoes this.
 * Visibility changes flow through applyVisibility into setVisibleState, which switches between
 * continuous drawing and drawing on request. Touch events become tasks queued onto the GL thread.
 * The service's static running flag follows the lifetime of non-preview engines only.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;

import java.util.Objects;

public final class LiveGlitterEngine extends WallpaperService.Engine {
    public SharedPreferences preferences;
    /**
     * The second argument tells the three receivers apart: 1 is registered for screen on, 2 for
     * screen off, and 0 for user present.
     */
    public final ScreenStateReceiver screenOnReceiver = new ScreenStateReceiver(this, 1);
    public final ScreenStateReceiver screenOffReceiver = new ScreenStateReceiver(this, 2);
    /**
     * Set only by setup after both screen registrations succeed, and cleared by teardown or
     * onSurfaceDestroyed, so neither unregisters twice.
     */
    public boolean receiversRegistered = false;
    /**
     * Last visibility seen by setVisibleState; a call that repeats it is ignored.
     */
    public boolean visible = false;
    /**
     * Becomes true near the end of setup, once the view and renderer exist; setVisibleState does
     * nothing before that.
     */
    public boolean initialized;
    public ScreenStateReceiver userPresentReceiver;
    public final LiveGlitterWallpaperService service;
    public ParticleRenderer renderer;
    public LiveGlView renderView;
    /**
     * May still be null when isVisible runs, which then fetches it itself.
     */
    public DisplayManager displayManager;
    public GestureDetector gestureDetector;

    public LiveGlitterEngine(LiveGlitterWallpaperService service) {
        service.super();
        this.service = service;
    }

    public final void setup(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        LiveGlitterWallpaperService service = this.service;
        // A preview engine leaves the shared running flag alone, so opening a preview does not
        // mark the wallpaper as running.
        if (!isPreview()) {
            LiveGlitterWallpaperService.running = true;
        }
        this.renderView = new LiveGlView(this, service.createConfigurationContext(service.getResources().getConfiguration()), 0);
        this.displayManager = (DisplayManager) service.getSystemService(Context.DISPLAY_SERVICE);
        // GLSurfaceView rejects the client version once setRenderer has run, so this call must
        // stay ahead of it.
        this.renderView.setEGLContextClientVersion(2);
        this.renderView.setPreserveEGLContextOnPause(true);
        // Only non-preview engines listen for screen on and off; if registering throws, the flag
        // stays false and teardown skips the unregistering.
        if (!isPreview() && !receiversRegistered) {
            try {
                service.registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
                service.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
                receiversRegistered = true;
            } catch (Exception ignored) {
            }
        }
        Context context = service.createConfigurationContext(service.getResources().getConfiguration());
        this.renderer = new ParticleRenderer(context, this.renderView);
        this.renderView.setRenderer(this.renderer);
        // Setting the render mode needs the GL thread that setRenderer starts, so these two calls
        // can't be swapped.
        this.renderView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        this.initialized = true;
        // Mode 0 is a private preferences file whose name comes from a string resource.
        this.preferences = service.getSharedPreferences(service.getString(2131951991), 0);
        this.gestureDetector = new GestureDetector(service, new EngineHolder(this, 1));
        setTouchEventsEnabled(true);
        // Registered for previews too and without a try, unlike the screen receivers; only
        // teardown unregisters it.
        this.userPresentReceiver = new ScreenStateReceiver(this, 0);
        service.registerReceiver(this.userPresentReceiver, new IntentFilter("android.intent.action.USER_PRESENT"));
    }

    public final void teardown() {
        // Mirrors setup, so tearing down a preview leaves the running flag as it is.
        if (!isPreview()) {
            LiveGlitterWallpaperService.running = false;
        }
        LiveGlitterWallpaperService service = this.service;
        // Nulling it makes a second teardown skip this call, which would throw for a receiver that
        // is no longer registered.
        if (this.userPresentReceiver != null) {
            service.unregisterReceiver(this.userPresentReceiver);
            this.userPresentReceiver = null;
        }
        ParticleRenderer renderer = this.renderer;
        if (renderer != null) {
            // Detaches the renderer from preference changes so it gets no callbacks after the
            // engine ends.
            renderer.prefs.unregisterOnSharedPreferenceChangeListener(renderer.prefListener);
        }
        if (this.renderView != null) {
            this.renderView.release();
        }
        // Each unregister has its own try, so a failure on the first still lets the second run.
        if (!isPreview() && receiversRegistered) {
            try {
                service.unregisterReceiver(this.screenOnReceiver);
            } catch (Exception ignored) {
            }
            try {
                service.unregisterReceiver(this.screenOffReceiver);
            } catch (Exception ignored) {
            }
            receiversRegistered = false;
        }
        super.onDestroy();
    }

    public final void applyVisibility(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        this.setVisibleState(isVisible);
    }

    public final void setVisibleState(boolean isVisible) {
        // Computed before the field is overwritten; if visible is already true, a second true call
        // changes nothing.
        boolean changed = this.visible != isVisible;
        this.visible = isVisible;
        if (changed && this.initialized) {
            if (isVisible) {
                this.renderView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                SharedPreferences preferences = this.preferences;
                LiveGlitterWallpaperService service = this.service;
                // The stored flag is passed to reset and may then be cleared, so a later show
                // reads false.
                boolean doubleTapPerformed = preferences.getBoolean(service.getString(2131951975), false);
                this.renderer.reset(doubleTapPerformed);
                // The condition reduces to set or preview: the flag survives only when the
                // wallpaper isn't set and this engine isn't a preview.
                if (LiveWallpaperUtils.isLiveWallpaperSet(service) || (!LiveWallpaperUtils.isLiveWallpaperSet(service) && this.isPreview())) {
                    this.preferences.edit().putBoolean(service.getString(2131951975), false).apply();
                }
                // The follow-up task runs on the main thread 50 ms later, not on the GL thread.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable3(this, 23), 50L);
                return;
            }
            // Hiding stops sensor input first, then drops to drawing only on request.
            MotionSensor sensorListener = this.renderer.motionSensor;
            sensorListener.sensorManager.unregisterListener(sensorListener);
            this.renderView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            this.renderer.requestRedraw();
            ParticleRenderer renderer = this.renderer;
            LiveGlView glView = this.renderView;
            // A missing view fails here, before any frame listener is installed.
            Objects.requireNonNull(glView);
            MessageRunnable onFrameCallback = new MessageRunnable(glView, 26);
            renderer.requestRedraw();
            // The new generation goes to the FrameCallback posted 100 ms later; each hide
            // increments it again.
            int generation = ++renderer.generation;
            renderer.frameListener = onFrameCallback;
            // With no GL view there is no frame to wait for, so the listener is cleared and the
            // view callback runs at once.
            if (renderer.glView == null) {
                renderer.frameListener = null;
                onFrameCallback.run();
            } else {
                renderer.mainHandler.postDelayed(new FrameCallback(renderer, generation, 1), 100L);
            }
        }
    }

    @Override
    public final boolean isVisible() {
        DisplayManager displayManager = this.displayManager;
        // Fetched here because this can be called before setup has stored it.
        if (displayManager == null) {
            displayManager = (DisplayManager) this.service.getSystemService(Context.DISPLAY_SERVICE);
            this.displayManager = displayManager;
        }
        if (displayManager != null) {
            // Visible only if some display is on; with the screen off no display reports STATE_ON,
            // so this returns false even when the framework would say visible.
            for (Display display : displayManager.getDisplays()) {
                if (display.getState() == Display.STATE_ON) {
                    return super.isVisible();
                }
            }
        }
        return false;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        this.setup(surfaceHolder);
    }

    @Override
    public final void onDestroy() {
        this.teardown();
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
        LiveGlitterWallpaperService service = this.service;
        // Only the screen receivers are dropped here and the user-present one stays until
        // teardown; clearing the flag stops teardown from unregistering them again.
        if (receiversRegistered) {
            try {
                service.unregisterReceiver(screenOnReceiver);
            } catch (Exception ignored) {
            }
            try {
                service.unregisterReceiver(screenOffReceiver);
            } catch (Exception ignored) {
            }
            receiversRegistered = false;
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // The gesture detector sees every event, including the ones handled below.
        this.gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getActionMasked()) {
            // Codes 0 and 5 are the first pointer and an extra pointer going down; only the
            // pointer at the action index is sent.
            case 0:
            case 5: {
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                float pointerX = motionEvent.getX(actionIndex);
                float pointerY = motionEvent.getY(actionIndex);
                this.renderView.queueEvent(new TouchDownTask(this, pointerId, pointerX, pointerY, 1));
                break;
            }
            // Code 2 is a move that reports every pointer, so all positions are copied now,
            // because the task runs later on the GL thread.
            case 2: {
                int pointerCount = motionEvent.getPointerCount();
                int[] pointerIds = new int[pointerCount];
                float[] xValues = new float[pointerCount];
                float[] yValues = new float[pointerCount];
                int i = 0;
                while (i < pointerCount) {
                    pointerIds[i] = motionEvent.getPointerId(i);
                    xValues[i] = motionEvent.getX(i);
                    yValues[i] = motionEvent.getY(i);
                    ++i;
                }
                GLSurfaceView glSurfaceView = this.renderView;
                TouchMoveTask touchMoveTask = new TouchMoveTask(this, pointerIds, xValues, yValues, 3);
                glSurfaceView.queueEvent(touchMoveTask);
                break;
            }
            // Codes 1 and 6 are the last pointer and a non-last pointer lifting; only its id is
            // sent.
            case 1:
            case 6: {
                int actionIndex = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(actionIndex);
                GLSurfaceView glSurfaceView = this.renderView;
                TouchUpTask touchUpTask = new TouchUpTask(this, pointerId, 3);
                glSurfaceView.queueEvent(touchUpTask);
                break;
            }
            // Code 3 cancels the gesture; this task gets the renderer itself, not the engine.
            case 3: {
                GLSurfaceView glSurfaceView = this.renderView;
                ParticleRenderer particleRenderer = this.renderer;
                Objects.requireNonNull(particleRenderer);
                TouchCancelTask touchCancelTask = new TouchCancelTask(particleRenderer, 0);
                glSurfaceView.queueEvent(touchCancelTask);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        this.applyVisibility(isVisible);
    }
}
