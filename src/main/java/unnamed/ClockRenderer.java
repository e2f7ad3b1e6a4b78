package unnamed;

import android.content.Context;

import hd.uhd.live.wallpapers.topwallpapers.R;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a live clock: the clock's video (if any) full screen, then every clock element of the
 * config `<fragmentSource>/config.json` at its position. The config is (re)loaded on the GL thread
 * after each surface creation, since the element textures belong to the GL context. Clock texts
 * are re-rendered off the GL thread by TaskRunnable 5.
 */
public final class ClockRenderer extends GlRenderer {
    public ClockUpdateListener updateListener;
    public final ParallaxSensorListener parallaxSensor;
    public boolean arraysInitialized;
    public boolean resetPositions;
    public boolean loadPending = true;
    public boolean parallaxEnabled;
    public float parallaxX;
    public float parallaxY;
    public final float[] projection = new float[16];
    public final float[] identity = new float[16];

    public ClockRenderer(Context context) {
        super(context);
        this.parallaxSensor = new ParallaxSensorListener(context, this);
        Matrix.setIdentityM(identity, 0);
    }

    /** Reads the clock preferences (gyro parallax) from the main preferences file. */
    public final void loadPreferences() {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.shared_prefs_main_key), Context.MODE_PRIVATE);
        this.parallaxEnabled = prefs.getBoolean(context.getString(R.string.pref_key_gyro_enabled), false);
    }

    /** Restarts the parallax sensor when it is enabled and asks for a fresh frame. */
    public final void initialize() {
        if (parallaxEnabled) {
            parallaxSensor.start();
        }
        resetPositions = true;
        if (glView != null) {
            glView.requestRender();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        shaderProgram = new LayerShaderProgram(context);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // New context, new textures: the config is loaded again on the next frame.
        loadPending = true;
        initialized = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        arraysInitialized = false;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (!arraysInitialized) {
            // One unit is half the larger side, so the square quad spans the larger side at scale
            // 1 and the clock positions keep the same step on both axes.
            float m = Math.max(viewWidth, viewHeight);
            Matrix.orthoM(projection, 0, -viewWidth / m, viewWidth / m, -viewHeight / m, viewHeight / m, -10.0f, 10.0f);
            arraysInitialized = true;
        }
        if (loadPending) {
            loadConfig();
        }
        if (resetPositions) {
            parallaxX = 0.0f;
            parallaxY = 0.0f;
            resetPositions = false;
        }
        // The video fills the screen under the clock; nothing is drawn before it has a frame.
        drawFrame(shaderProgram, identity, identity);
        ConsentStore store = consentStore;
        if (store == null) {
            return;
        }
        ArrayList entries = store.entries;
        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);
            if (!(entry instanceof ClockElement)) {
                continue;
            }
            ClockElement element = (ClockElement) entry;
            float[] model = new float[16];
            Matrix.setIdentityM(model, 0);
            // posX/posY are screen fractions with y down; 0.5/0.5 is the centre.
            Matrix.translateM(model, 0, (element.posX - 0.5f) * 2.0f + parallaxX, (0.5f - element.posY) * 2.0f + parallaxY, element.posZ);
            float scale = element.scale * 0.5f;
            if (element instanceof ClockWidget) {
                ((ClockWidget) element).drawTextures(shaderProgram, projection, model, scale, false);
            } else if (element instanceof ClockDial) {
                ((ClockDial) element).drawHands(shaderProgram, projection, model, scale, offset, false, null);
            }
        }
    }

    /** Drops the old textures and reads the config again; then tells the update listener. */
    public final void loadConfig() {
        loadPending = false;
        ConsentStore old = consentStore;
        if (old != null) {
            for (Object entry : old.entries) {
                ((BitmapLoader) entry).release();
            }
        }
        ConsentStore store = WallpaperFileUtils.readConfig(context, fragmentSource, false);
        if (store != null) {
            for (Object entry : store.entries) {
                ((BitmapLoader) entry).loadBitmaps(context, fragmentSource);
            }
        }
        consentStore = store;
        if (updateListener != null) {
            mainHandler.post(updateListener);
        }
    }
}
