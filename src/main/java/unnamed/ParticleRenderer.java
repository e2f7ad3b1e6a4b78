/*
 * Renders a layered background on a GLSurfaceView: each layer shifts with device tilt and pulses
 * in scale, sparkles twinkle inside masked layers, and particles come from touches, timed spawn
 * queues and ripple rings. loadPreferences copies settings from SharedPreferences into fields and
 * runs inside reset, which the constructors call and which can be called again later.
 * onSurfaceChanged builds the projection and, when the config name changed or a reload was
 * requested, loads the config, uploads layer and particle textures, and creates the sparkle
 * batches and the particle emitter. onDrawFrame applies pending particle-list rebuilds, advances
 * per-layer parallax and the pulse clock, and draws layers and sparkles. It then drains the timed
 * spawn lists and ripples, and steps and draws the particles. Touch input arrives through
 * trackTouch and emitOnTouch, which map screen pixels with toWorld and either emit at once or
 * queue timestamps that later frames drain.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL renderer for the layered background. Draws each layer with motion parallax and pulse
 * scaling, sparkles inside masked layers, and touch and burst particles.
 */
public final class ParticleRenderer implements GLSurfaceView.Renderer {

    public final Context context;
    public final GLSurfaceView glView;

    /**
     * Multiplies tilt into parallax offsets in computeOffset. loadPreferences sets it to pref ×
     * 1e-4 + 0.001, so a stored 0 still gives 0.001 and 50 gives 0.006.
     */
    public double speedFactor;
    /**
     * Half-extent of the frustum on the shorter screen axis and the multiplier behind
     * aspectX/aspectY. loadPreferences maps a stored value p to (100 − p) × 0.004 + 0.6, so 0
     * gives 1.0 and 100 gives 0.6. It only takes effect at the next onSurfaceChanged.
     */
    public float scaleFactor = 0.9F;
    /**
     * Motion style resolved in loadPreferences to 0, 1 or 2. Value 2 advances the pulse clock on
     * every frame and skips the pulse-mode delta clamps in onDrawFrame.
     */
    public int motionMode = 0;
    /**
     * Multiplies the pulse clock inside sin() and divides the 2000 ms starting offset, so a larger
     * value makes each pulse shorter without changing its starting phase.
     */
    public double sensitivity = 1.0;

    public String configName = "";
    /**
     * Stored percent / 100. It multiplies a sparkle's mask coverage to give its chance of being
     * shown in the one-time visibility pass.
     */
    public float sizeScale = 0.5F;
    /**
     * pref / 100 × 1.5 + 0.5, so 0 maps to 0.5 and 100 maps to 2.0. It is handed to each
     * ParticleBatch and to the emitter when they are built.
     */
    public float densityScale = 0.5F;
    /**
     * Derived from the same preference as speedScale: pref / 100 × 5, so 50 gives 2.5. It scales
     * how fast sparkles grow, shrink and spin per millisecond.
     */
    public float trailAmount = 0.5F;
    /**
     * Same preference / 50, so 50 gives 1.0. Multiplied by the frame time in seconds, it gives the
     * simulation step applied to every particle.
     */
    public float speedScale = 1.0F;
    public boolean trailEnabled = true;
    /**
     * Stored percent / 100. It weights the sensor gravity term in the sparkle growth and spin
     * rates.
     */
    public float spreadFactor = 0.5F;
    /**
     * pref × 0.6 + 20, so 20 to 80 for inputs 0 to 100. trackTouch emits this many particles per
     * 1000 px of drag, and onDrawFrame emits trailLength × 0.3 per second at each held pointer.
     */
    public float trailLength = 20.0F;
    /**
     * Pattern index 0 to 9 used by emitByMode. Any preference string that matches none of the
     * known labels gives 0.
     */
    public int burstMode = 0;
    public boolean sparkleEnabled = true;
    /**
     * Particles per tap. loadPreferences maps a 0 to 100 setting onto 20 to 300, or onto 20 to 160
     * when emitMode is 3.
     */
    public int particleCount = 80;
    /**
     * Tap behaviour 0 to 7 used by emitOnTouch, chosen by matching the stored string against
     * string resources.
     */
    public int emitMode = 0;
    public boolean mirrorEnabled = false;

    /**
     * Integer indices into WallpaperFileUtils.presets chosen for touch particles. When empty, the
     * config's own touch list is used unchanged.
     */
    public Set selectedSet = Collections.EMPTY_SET;
    /**
     * Preset indices chosen for burst particles, with the same empty-means-default rule as
     * selectedSet.
     */
    public Set burstSelection = Collections.EMPTY_SET;

    /**
     * The config's own touch list as loaded, kept so onDrawFrame can rebuild from a new selection
     * or return to it when the selection is cleared.
     */
    public ArrayList defaultParticles;
    /**
     * The config's own burst list as loaded. When it is empty, its average scale is taken from
     * defaultParticles instead.
     */
    public ArrayList altParticles;

    /**
     * Count of config-specific particle textures stored ahead of the 38 preset textures in
     * textureIds. buildParticleSpecs adds it to every preset index to find that preset's slot.
     */
    public int maskCount = 0;

    public final MotionSensor motionSensor;
    /**
     * Latched from motionSensor.triggered each frame. Outside pulse mode it lets motion mode 1
     * stop the animation at the next near-zero beat.
     */
    public boolean sensorTriggered;
    /**
     * When false, the next drawn frame reallocates trailPositions and prevPositions to the current
     * layer count. It is cleared whenever the layers or the rest pose change.
     */
    public boolean arraysReady;
    /**
     * The particle-layer offset from the previous frame, so each frame adds only the change in
     * offset to gyroOffset.
     */
    public final float[] gyroBase = new float[2];
    /**
     * Accumulated particle-layer parallax. It is drawn as a ×25 translation before the ×5 scale,
     * which equals ×5 in particle space; that is why toWorld subtracts gyroOffset × 5 to put new
     * touch particles under the finger.
     */
    public final float[] gyroOffset = new float[2];
    /**
     * While true, onDrawFrame runs and scales by the pulse clock. It is cleared when beat passes
     * within 0.01 of zero while the sensor is marked moving.
     */
    public boolean pulseMode = true;
    /**
     * sin of the pulse clock, in −1 to 1. It scales layers and, in pulse mode, shapes the frame
     * delta.
     */
    public double beat;
    /**
     * Written from outside the GL thread, hence volatile. The next onDrawFrame clears it and
     * rebuilds the touch particle list from selectedSet.
     */
    public volatile boolean needsRebuild = false;
    /**
     * Same hand-off as needsRebuild, but it rebuilds the burst particle list from burstSelection.
     */
    public volatile boolean needsReload = false;
    /**
     * Forces onSurfaceChanged to reload textures even when configName equals lastConfigName.
     */
    public boolean firstLoad = true;
    /**
     * While true, onDrawFrame draws only the fallback texture and returns early, and both touch
     * entry points emit nothing.
     */
    public boolean texturesPending = true;
    /**
     * Set to true only by the three-argument constructor. loadPreferences then leaves configName
     * as given.
     */
    public final boolean useFixedConfig;
    /**
     * Name of the last config that loaded fully, or the fallback name after reloadBackground.
     * onSurfaceChanged compares it with configName to skip reloads.
     */
    public String lastConfigName;
    public ParticleConfig config = new ParticleConfig();
    /**
     * Null when neither particle list has entries. Every emission and particle-update path checks
     * it first.
     */
    public ParticleRenderer2 emitter;
    /**
     * Timestamp of the previous particle update in onDrawFrame, from which dt is derived. reset
     * sets it to the current time so the first step after a reset is short.
     */
    public long lastTouchTime = 0L;

    public final SharedPreferences prefs;
    public final PreferenceListener prefListener;

    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public LayerRenderer quadRenderer;
    /**
     * When true, onDrawFrame holds every layer and the particle offset at the centre instead of
     * applying tilt.
     */
    public boolean paused = false;
    /**
     * Pulse clock bookkeeping: the wall time of the previous frame, used to get a per-frame delta
     * in milliseconds.
     */
    public long lastFrameTime = System.currentTimeMillis();
    /**
     * Pulse clock in milliseconds. Zero means a new pulse starts and is seeded on the next
     * pulse-mode frame.
     */
    public long accumulatedTime = 0L;
    /**
     * False until the first reset finishes, so the reset run by the constructor does not start
     * mask loading threads.
     */
    public boolean started = false;

    /**
     * Maps pointer id to TouchTrail. Each entry keeps the last position, heading and fractional
     * particle carry for that finger.
     */
    public final HashMap touchTrails = new HashMap();

    public long lastEmitTime = 0L;

    /**
     * Each of the four timed lists holds absolute millisecond timestamps. Each frame emits one
     * particle for every due entry and removes it, leaving later ones queued.
     */
    public final ArrayList timedSpawnsA = new ArrayList();
    public final ArrayList timedSpawnsB = new ArrayList();
    public final ArrayList timedSpawnsC = new ArrayList();
    public final ArrayList timedSpawnsD = new ArrayList();

    /**
     * Pending Ripple rings. Each one is emitted as a full ring once its start time has passed,
     * then removed.
     */
    public final ArrayList ripples = new ArrayList();

    /**
     * Half-width and half-height of the visible area in particle space, set in onSurfaceChanged
     * and used by toWorld.
     */
    public float aspectX = 1.0F;
    public float aspectY = 1.0F;

    /**
     * GL name of the fallback background texture used while texturesPending is set.
     */
    public final int[] textureHandle = new int[1];
    /**
     * Accumulated parallax offset per layer, indexed like config.layers; x is element 0 and y is
     * element 1.
     */
    public float[][] trailPositions;
    /**
     * Offset each layer had on the previous frame, so only the per-frame change is added to
     * trailPositions.
     */
    public float[][] prevPositions;
    /**
     * Defaults used until the first onSurfaceChanged supplies the real surface size.
     */
    public int viewWidth = 720;
    public int viewHeight = 1080;
    /**
     * Posts FrameCallback to the main thread, because onDrawFrame runs on the GL thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable frameListener;
    /** Incremented on every reset; passed along with frame callbacks. */
    public int generation = 0;
    /**
     * Particle textures: the config's own images (or 9 bundled drawables) first, then the 38
     * presets.
     */
    public int[] textureIds;

    /**
     * Creates the motion sensor, registers the preference listener and runs reset(false). Because
     * started is still false, that reset skips mask loading, and because lastConfigName is still
     * null, the first onSurfaceChanged performs a full load even though firstLoad is false.
     */
    public ParticleRenderer(Context context, GLSurfaceView glSurfaceView) {
        ValueSource2 valueSource = new ValueSource2(13);
        this.beat = 1.0;
        this.context = context;
        this.glView = glSurfaceView;
        this.motionSensor = new MotionSensor(context);
        this.motionSensor.valueSource = valueSource;

        this.prefs = context.getSharedPreferences(context.getString(2131951991), 0);
        this.prefListener = new PreferenceListener(this);
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
        this.useFixedConfig = false;
        reset(false);
    }

    public ParticleRenderer(Context context, GLSurfaceView glSurfaceView, String string) {
        ValueSource2 valueSource = new ValueSource2(13);
        this.beat = 1.0;
        this.context = context;
        this.glView = glSurfaceView;
        this.motionSensor = new MotionSensor(context);
        this.motionSensor.valueSource = valueSource;

        this.prefs = context.getSharedPreferences(context.getString(2131951991), 0);
        this.prefListener = new PreferenceListener(this);
        this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);

        // configName and useFixedConfig must both be set before reset, because loadPreferences
        // inside it only replaces configName when useFixedConfig is false.
        this.configName = string;
        this.useFixedConfig = true;
        reset(false);
    }

    /**
     * Arithmetic mean of the entries' scale fields, for example scales 0.5 and 1.5 give 1.0. A
     * null or empty list gives 1.0 so rebuilt specs keep unit size.
     */
    public static float averageScale(ArrayList arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            float sum = 0.0F;
            while (it.hasNext()) {
                sum += ((WeightedEntry)it.next()).scale;
            }
            return sum / arrayList.size();
        }
        return 1.0F;
    }

    /**
     * Converts stored strings to Integers and silently drops any that fail to parse, so {"3", "x",
     * "7"} becomes {3, 7}. Null or empty input returns the shared immutable empty set.
     */
    public static Set parseIntSet(Set set) {
        if (set != null && !set.isEmpty()) {
            HashSet set2 = new HashSet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String next = (String)it.next();
                try {
                    set2.add(Integer.parseInt(next));
                } catch (NumberFormatException ignored) {}
            }
            return set2;
        }
        return Collections.EMPTY_SET;
    }

    /**
     * Makes one WeightedEntry per chosen preset, pointing at texture slot maskCount + preset
     * index. For example, with 9 config textures, preset 2 maps to slot 11. Each chosen integer
     * must be a valid index into WallpaperFileUtils.presets, and maskCount must match the layout
     * of textureIds.
     */
    public final ArrayList buildParticleSpecs(Set set, float scale) {
        ArrayList arrayList = new ArrayList();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            int intValue = (Integer)it.next();
            WeightedEntry weightedEntry = new WeightedEntry();
            weightedEntry.index = this.maskCount + intValue;
            weightedEntry.scale = scale;
            weightedEntry.wobble = WallpaperFileUtils.presets[intValue].wobble;
            arrayList.add(weightedEntry);
        }
        return arrayList;
    }

    /**
     * Turns the sensor tilt in degrees into a parallax offset: tilt / 180 × speedFactor ×
     * factorParam, returned as {horizontal, vertical} as used by the callers. Example with the
     * default mapping, speedFactor 0.006, factor 1 and tiltX 90: element 0 is −0.003, which
     * becomes a −0.075 translation after the ×25 in onDrawFrame. Modes 1, 2, 4 and 5 move on one
     * axis only, 3 swaps the axes, 6 and 7 halve one axis, and any other value uses the default
     * two-axis mapping.
     */
    public final float[] computeOffset(int mode, double factorParam) {
        float offsetX = 0.0F;
        float offsetY = 0.0F;
        double tiltY = this.motionSensor.tiltY;
        double tiltX = this.motionSensor.tiltX;
        switch (mode) {
            case 1:
                offsetX = (float)(this.speedFactor * factorParam * (tiltY / 180.0));
                break;
            case 2:
                offsetY = (float)(-(this.speedFactor * factorParam * (tiltX / 180.0)));
                break;
            case 3:
                offsetY = (float)(this.speedFactor * factorParam * (tiltY / 180.0));
                offsetX = (float)(-(this.speedFactor * factorParam * (tiltX / 180.0)));
                break;
            case 4:
                offsetX = (float)(-(this.speedFactor * factorParam * (tiltX / 180.0)));
                break;
            case 5:
                offsetY = (float)(this.speedFactor * factorParam * (tiltY / 180.0));
                break;
            case 6:
                offsetY = (float)(-(this.speedFactor * factorParam / 2.0 * (tiltX / 180.0)));
                offsetX = (float)(this.speedFactor * factorParam * (tiltY / 180.0));
                break;
            case 7:
                offsetY = (float)(-(this.speedFactor * factorParam * (tiltX / 180.0)));
                offsetX = (float)(this.speedFactor * factorParam / 2.0 * (tiltY / 180.0));
                break;
            default:
                offsetY = (float)(-(this.speedFactor * factorParam * (tiltX / 180.0)));
                offsetX = (float)(this.speedFactor * factorParam * (tiltY / 180.0));
        }
        return new float[]{offsetY, offsetX};
    }

    /** Falls back to the bundled background texture without particles. */
    public final void reloadBackground() {
        int[] handle = this.textureHandle;
        // The previous fallback texture is deleted before a new name is generated into the same
        // array, so repeated fallbacks do not pile up textures.
        GLES20.glDeleteTextures(1, handle, 0);
        Context context = this.context;
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the bounds. The flag must be reset before the second decode,
        // or no bitmap would be returned to upload.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, 2131886083, options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, 2131886083, options);
        GLES20.glGenTextures(1, handle, 0);
        LayerRenderer.uploadTexture(handle[0], bitmap, false);
        this.quadRenderer = new LayerRenderer(context);
        this.lastConfigName = "fallback_lc";
        // Keeps every frame on the fallback path and, together with the null emitter, makes touch
        // input a no-op.
        this.texturesPending = true;
        this.emitter = null;
    }

    /** Records a touch point and emits trail particles along the path since the last point. */
    public final void trackTouch(int pointerId, float x, float y, boolean isDown) {
        Integer key = pointerId;
        HashMap trails = this.touchTrails;
        TouchTrail trail = (TouchTrail)trails.get(key);
        // A pointer seen for the first time is seeded at its own position, so its first move is
        // measured from where it landed.
        if (trail == null) {
            trail = new TouchTrail();
            trail.x = x;
            trail.y = y;
            trails.put(pointerId, trail);
        }
        if (this.trailEnabled && this.emitter != null && !this.texturesPending) {
            float lastX;
            float lastY;
            float distance;
            // On a down event no path exists yet, so the distance is zero and only the carried
            // remainder can produce particles.
            if (!isDown) {
                lastX = trail.x;
                lastY = trail.y;
                float dx = x - lastX;
                float dy = y - lastY;
                distance = (float)Math.sqrt(dy * dy + dx * dx);
                // The heading is only updated for moves of at least 4 px, so small jitter does not
                // flip the direction used by directional burst modes. The y delta is negated
                // because screen y grows downward, which makes 90° mean up.
                if (distance >= 4.0F) {
                    trail.angle = (float)Math.toDegrees(Math.atan2(-dy, dx));
                }
            } else {
                distance = 0.0F;
                lastX = x;
                lastY = y;
            }
            trail.x = x;
            trail.y = y;
            // Particles owed along this segment plus the fractional carry. For example,
            // trailLength 50 gives 0.05 per px, so a 100 px drag owes 5 plus the carry. The
            // fraction is kept so that slow drags still emit over several events.
            float pending = distance * (this.trailLength / 1000.0F) + trail.remainder;
            int count = (int)pending;
            float countF = count;
            trail.remainder = pending - countF;
            if (count > 0) {
                float angle = trail.angle;
                // A single particle goes at the current point instead of being spread along the
                // segment.
                if (count == 1) {
                    float[] pos = toWorld(x, y);
                    emitByMode(pos[0], pos[1], angle, 1);
                    return;
                }
                // Places particles at t = 1/n up to 1 along the segment, so the last one lands on
                // the current point. For example, 4 particles sit at t = 0.25, 0.5, 0.75 and 1.0.
                for (int i = 0; i < count; i++) {
                    float t = (i + 1.0F) / countF;
                    float[] pos = toWorld((x - lastX) * t + lastX,
                            (y - lastY) * t + lastY);
                    emitByMode(pos[0], pos[1], angle, 1);
                }
            }
        }
    }

    public final void loadPreferences() {
        // The stored wallpaper id is used only after setup is complete. Otherwise the fallback
        // name is used and WallpaperFileUtils.deleteExceptGlitter is run on the wallpaper
        // directory with the stored id.
        if (!this.useFixedConfig) {
            if (AppUtils.isSetupDone(this.prefs)) {
                this.configName = this.prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID,
                        "fallback_lc");
            } else {
                this.configName = "fallback_lc";
                WallpaperFileUtils.deleteExceptGlitter(WallpaperFileUtils.getWallpaperDir(this.context, false),
                        this.prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID, "fallback_lc"));
            }
        }

        // Selections are stored under keys suffixed with the config name, so each config keeps its
        // own touch and burst choices.
        String lastTouchSelection = "touch_particle_selection_" + this.configName;
        Set emptySet = Collections.EMPTY_SET;
        this.selectedSet = parseIntSet(this.prefs.getStringSet(lastTouchSelection, emptySet));
        this.burstSelection = parseIntSet(this.prefs.getStringSet("burst_particle_selection_" + this.configName, emptySet));

        // Every numeric preference is stored as a string. A value that does not parse throws
        // NumberFormatException out of loadPreferences and therefore out of reset.
        this.sizeScale = Float.parseFloat(this.prefs.getString(
                this.context.getString(2131951977),
                this.context.getString(2131951976))) / 100.0F;

        this.densityScale = Float.parseFloat(
                this.prefs.getString(
                        this.context.getString(2131951984),
                        this.context.getString(2131951983))) / 100.0F * 1.5F + 0.5F;

        String string3 = this.prefs.getString(
                this.context.getString(2131951987),
                this.context.getString(2131951986));
        // One stored value drives two fields: 50 gives trailAmount 2.5 and speedScale 1.0.
        this.trailAmount = Float.parseFloat(string3) / 100.0F * 5.0F;
        this.speedScale = Float.parseFloat(string3) / 50.0F;

        this.spreadFactor = Float.parseFloat(this.prefs.getString(
                this.context.getString(2131951980),
                this.context.getString(2131951979))) / 100.0F;

        // whiteColored is only overwritten when this key exists and a config is loaded.
        // onSurfaceChanged sets it again from a different key after loading a new config.
        if (this.config != null && this.prefs.contains(this.context.getString(2131952005))) {
            String intensityValue = this.prefs.getString(
                    this.context.getString(2131952005),
                    this.context.getString(2131952004));
            this.config.whiteColored = Float.parseFloat(intensityValue) / 100.0F;
        }

        String stringId2 = this.context.getString(2131952000);
        boolean z = this.context.getResources().getBoolean(2131034126);
        this.trailEnabled = this.prefs.getBoolean(stringId2, z);
        // Maps 0 to 100 onto 20 to 80 trail particles per 1000 px of drag.
        this.trailLength = (float)(
                Double.parseDouble(this.prefs.getString(
                        this.context.getString(2131952002),
                        this.context.getString(2131952001))) * 0.6 + 20.0);

        boolean z2 = this.context.getResources().getBoolean(2131034122);
        this.sparkleEnabled = this.prefs.getBoolean(
                this.context.getString(2131951964),
                z2);

        String string4 = this.prefs.getString(
                this.context.getString(2131951968),
                this.context.getString(2131951967));
        // Each label is compared with a string resource. The first match sets the mode and
        // anything unrecognised falls back to 0.
        if (string4.equals(this.context.getString(2131951673))) {
            this.emitMode = 1;
        } else if (string4.equals(this.context.getString(2131951672))) {
            this.emitMode = 2;
        } else if (string4.equals(this.context.getString(2131951668))) {
            this.emitMode = 3;
        } else if (string4.equals(this.context.getString(2131951667))) {
            this.emitMode = 4;
        } else if (string4.equals(this.context.getString(2131951671))) {
            this.emitMode = 5;
        } else if (string4.equals(this.context.getString(2131951669))) {
            this.emitMode = 6;
        } else if (string4.equals(this.context.getString(2131951674))) {
            this.emitMode = 7;
        } else {
            this.emitMode = 0;
        }

        String countValue = this.prefs.getString(
                this.context.getString(2131951962),
                this.context.getString(2131951961));
        // Depends on emitMode, so emitMode must be resolved first. A setting of 50 gives (300 −
        // 20) / 100 × 50 + 20 = 160 particles, or 90 when emitMode is 3.
        double max = this.emitMode == 3 ? 160.0 : 300.0;
        this.particleCount = (int)Math.round((max - 20.0) / 100.0 * Double.parseDouble(countValue) + 20.0);

        boolean z3 = this.context.getResources().getBoolean(2131034123);
        this.mirrorEnabled = this.prefs.getBoolean(
                this.context.getString(2131951965),
                z3);

        String string5 = this.prefs.getString(
                this.context.getString(2131951998),
                this.context.getString(2131951997));
        // Burst patterns 1 to 9 are matched the same way, with 0 for any unknown label.
        if (string5.equals(this.context.getString(2131952044))) {
            this.burstMode = 1;
        } else if (string5.equals(this.context.getString(2131952046))) {
            this.burstMode = 2;
        } else if (string5.equals(this.context.getString(2131952048))) {
            this.burstMode = 3;
        } else if (string5.equals(this.context.getString(2131952050))) {
            this.burstMode = 4;
        } else if (string5.equals(this.context.getString(2131952047))) {
            this.burstMode = 5;
        } else if (string5.equals(this.context.getString(2131952042))) {
            this.burstMode = 6;
        } else if (string5.equals(this.context.getString(2131952043))) {
            this.burstMode = 7;
        } else if (string5.equals(this.context.getString(2131952051))) {
            this.burstMode = 8;
        } else if (string5.equals(this.context.getString(2131952045))) {
            this.burstMode = 9;
        } else {
            this.burstMode = 0;
        }

        // 50 gives 0.006. This scale feeds every call to computeOffset.
        this.speedFactor = Double.parseDouble(this.prefs.getString(
                this.context.getString(2131951971),
                this.context.getString(2131951970))) * 1.0E-4 + 0.001;

        // pref × 0.005 + 0.1. It ends up in motionSensor.smoothX below.
        double sensorDelay = Double.parseDouble(this.prefs.getString(
                this.context.getString(2131951994),
                this.context.getString(2131951993))) * 0.005 + 0.1;

        // pref × 5e-4, with no floor. It ends up in motionSensor.smoothY below.
        double sensorFactor = Double.parseDouble(this.prefs.getString(
                this.context.getString(2131951974),
                this.context.getString(2131951973))) * 5.0E-4 + 0.0;

        float scaleFactor = (float)((100.0 - Double.parseDouble(
                this.prefs.getString(
                        this.context.getString(2131952012),
                        this.context.getString(2131952011)))) * 0.004 + 0.6);
        this.scaleFactor = scaleFactor;

        String string6 = this.prefs.getString(
                this.context.getString(2131952007),
                this.context.getString(2131952006));
        // Only three labels map to modes, and both the first label and any unknown value give 0.
        if (string6.equals(this.context.getString(2131951718))) {
            this.motionMode = 0;
        } else if (string6.equals(this.context.getString(2131951940))) {
            this.motionMode = 1;
        } else if (string6.equals(this.context.getString(2131951711))) {
            this.motionMode = 2;
        } else {
            this.motionMode = 0;
        }

        String string7 = this.prefs.getString(
                this.context.getString(2131952009),
                this.context.getString(2131952008));
        this.sensitivity = Float.parseFloat(string7);

        // These smoothing values take effect in the sensor from its next event onward.
        this.motionSensor.smoothY.value = sensorFactor;
        this.motionSensor.smoothX.value = sensorDelay;

        // Every preference load ends by arming a new pulse, so each reset starts with one zoom
        // beat.
        this.pulseMode = true;
    }

    /**
     * Maps a pixel to particle space: x runs −aspectX to +aspectX from left to right, and y runs
     * +aspectY to −aspectY from top to bottom. With 720×1080 and scaleFactor 0.9, aspectX is 0.6
     * and aspectY is 0.9, so pixel (360, 0) maps to (0, 0.9) before the gyroOffset correction.
     */
    public final float[] toWorld(float x, float y) {
        float f = (x / this.viewWidth * 2.0F - 1.0F) * this.aspectX;
        float f2 = (1.0F - y / this.viewHeight * 2.0F) * this.aspectY;
        return new float[]{f - this.gyroOffset[0] * 5.0F, f2 - this.gyroOffset[1] * 5.0F};
    }

    /**
     * Spreads particleCount particles over a grid shaped like the screen, with each point jittered
     * by up to 30% of a cell. With 720×1080 and 160 particles there are round(√106.7) = 10 columns
     * and round(160 / 10) = 16 rows. The caller must ensure emitter is non-null.
     */
    public final void emitGrid(float sizeMin, double decayMax, boolean twinkle) {
        float aspect = (float)this.viewWidth / this.viewHeight;
        // The column and row counts are rounded and floored at 1, so the number emitted is cols ×
        // rows and can differ slightly from particleCount.
        int cols = Math.max(1, Math.round((float)Math.sqrt(this.particleCount * aspect)));
        float countF = this.particleCount;
        float colsF = cols;
        int rows = Math.max(1, Math.round(countF / colsF));

        float cellWidth = this.viewWidth / colsF;
        float cellHeight = (float)this.viewHeight / rows;
        float cycle = cellWidth * 0.3F;
        float rowVar = 0.3F * cellHeight;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                float[] world = this.toWorld(
                        RandomUtil.randomRange(-cycle, cycle) + (col + 0.5F) * cellWidth,
                        RandomUtil.randomRange(-rowVar, rowVar) + (row + 0.5F) * cellHeight);
                if (twinkle) {
                    float wx = world[0];
                    float wy = world[1];
                    ArrayList list = emitter.particles;
                    ArrayList specs = emitter.points;
                    if (specs != null && !specs.isEmpty() && emitter.textures != null) {
                        // The live list is capped at 500 by dropping the oldest particle before
                        // each add, which keeps per-frame work bounded.
                        if (list.size() >= 500) {
                            list.remove(0);
                        }
                        Particle particle = new Particle(emitter.textures, emitter.points, emitter.emitSpeed,
                                wx, wy, sizeMin, null, decayMax);
                        particle.twinkle = true;
                        // A random phase in 0 to 2π keeps grid particles from twinkling in sync.
                        particle.twinklePhase = RandomUtil.randomRange(0.0F, 6.2831855F);
                        list.add(particle);
                    }
                } else {
                    float wx = world[0];
                    float wy = world[1];
                    emitter.emitAtSource(emitter.points, wx, wy, 1, sizeMin, null, decayMax);
                }
            }
        }
    }

    /**
     * Emits count particles from the frames texture list at a world point, with a pattern chosen
     * by burstMode. angle is the trail heading in degrees, where 90° is up on screen. Each case
     * that builds particles directly applies the same 500-particle cap as the emitter's own
     * methods.
     */
    public final void emitByMode(float x, float y, float angle, int count) {
        switch (this.burstMode) {
            case 1:
                // Mode 1 shoots backwards against the drag direction, within ±25°.
                float trailAngle = RandomUtil.randomRange(-25.0F, 25.0F) + (angle + 180.0F);
                emitter.emitAtSource(emitter.frames, x, y, count, 0.4F, trailAngle, 0.108);
                return;
            case 2:
                // Mode 2 spreads upward at 90° ± 18°.
                emitter.emitSpread(emitter.frames, x, y, count, 1.0F,
                        RandomUtil.randomRange(-18.0F, 18.0F) + 90.0F, 0.5);
                return;
            case 3:
                // Mode 3 gives each emission a random spin direction with a magnitude of 380 to
                // 620.
                float burstSign = !(RandomUtil.randomRange(0.0F, 1.0F) < 0.5F) ? 1.0F : -1.0F;
                float spin = RandomUtil.randomRange(380.0F, 620.0F) * burstSign;
                emitter.emitFull(emitter.frames, x, y, count, 0.45F, null, 0.7, spin, true);
                return;
            case 4:
                // Mode 4 fires perpendicular to the drag, randomly to the left or right, with ±20°
                // of scatter.
                float burstAngle = angle + (!(RandomUtil.randomRange(0.0F, 1.0F) < 0.5F) ? 1.0F : -1.0F) * 90.0F
                        + RandomUtil.randomRange(-20.0F, 20.0F);
                emitter.emitAtSource(emitter.frames, x, y, count, 0.65F, burstAngle, 0.18);
                return;
            case 5:
                // Mode 5 spreads downward at 270° ± 15°.
                emitter.emitSpread(emitter.frames, x, y, count, 0.75F,
                        RandomUtil.randomRange(-15.0F, 15.0F) + 270.0F, 0.45);
                return;
            case 6:
                ArrayList list = emitter.particles;
                ArrayList arrayList = emitter.frames;
                if (arrayList != null && !arrayList.isEmpty() && emitter.textures != null) {
                    for (int i = 0; i < count; i++) {
                        if (list.size() >= 500) {
                            list.remove(0);
                        }
                        // The square root of a uniform value makes points uniform over the area of
                        // a disk of radius 0.12, not crowded at its centre.
                        float randomRange = (float)Math.sqrt((double)RandomUtil.randomRange(0.0F, 1.0F)) * 0.12F;
                        double angleRad = RandomUtil.randomRange(0.0F, 6.2831855F);
                        list.add(new Particle(emitter.textures, emitter.frames, emitter.emitSpeed,
                                (float)Math.cos(angleRad) * randomRange + x,
                                randomRange * (float)Math.sin(angleRad) + y,
                                0.0F, null, 0.0, false, 0.0, 0.0F, false, true, false));
                    }
                }
                break;
            case 7:
                ArrayList list2 = emitter.particles;
                ArrayList arrayList2 = emitter.frames;
                if (arrayList2 != null && !arrayList2.isEmpty() && emitter.textures != null) {
                    for (int i2 = 0; i2 < count; i2++) {
                        if (list2.size() >= 500) {
                            list2.remove(0);
                        }
                        // Mode 7 scatters points in the same disk, then aims each one at the
                        // particle-space origin with ±1.5° of scatter. The float argument is 13 ×
                        // the point's distance from that origin, so farther points get a larger
                        // value.
                        float randomRange2 = (float)Math.sqrt((double)RandomUtil.randomRange(0.0F, 1.0F)) * 0.12F;
                        double angleRad2 = RandomUtil.randomRange(0.0F, 6.2831855F);
                        float spawnX = (float)Math.cos(angleRad2) * randomRange2 + x;
                        float spawnY = randomRange2 * (float)Math.sin(angleRad2) + y;
                        float distance = (float)Math.hypot(spawnX, spawnY);
                        float inward = (float)Math.toDegrees(Math.atan2(-spawnY, -spawnX));
                        float heading = RandomUtil.randomRange(-1.5F, 1.5F) + inward;
                        list2.add(new Particle(emitter.textures, emitter.frames, emitter.emitSpeed, spawnX, spawnY,
                                distance * 13.0F, Float.valueOf(heading), 0.18));
                    }
                }
                break;
            case 8:
                ArrayList list3 = emitter.particles;
                ArrayList arrayList3 = emitter.frames;
                if (arrayList3 != null && !arrayList3.isEmpty() && emitter.textures != null) {
                    for (int i3 = 0; i3 < count; i3++) {
                        if (list3.size() >= 500) {
                            list3.remove(0);
                        }
                        // Mode 8 places twinkling particles exactly at the point, each with its
                        // own random phase.
                        Particle particle = new Particle(emitter.textures, emitter.frames, emitter.emitSpeed,
                                x, y, 0.5F, null, 0.63);
                        particle.twinkle = true;
                        particle.twinklePhase = RandomUtil.randomRange(0.0F, 6.2831855F);
                        list3.add(particle);
                    }
                }
                break;
            case 9:
                // Mode 9 uses one rising heading for the whole call. burstOnFade makes each
                // particle release 4 more when it finishes fading.
                Float riseAngle = RandomUtil.randomRange(-18.0F, 18.0F) + 90.0F;
                ArrayList list4 = emitter.particles;
                ArrayList arrayList4 = emitter.frames;
                if (arrayList4 != null && !arrayList4.isEmpty() && emitter.textures != null) {
                    for (int i4 = 0; i4 < count; i4++) {
                        if (list4.size() >= 500) {
                            list4.remove(0);
                        }
                        Particle particle2 = new Particle(emitter.textures, emitter.frames, emitter.emitSpeed,
                                x, y, 1.1F, riseAngle, 0.32, 0);
                        particle2.burstOnFade = true;
                        list4.add(particle2);
                    }
                }
                break;
            default:
                // Mode 0 and any unlisted value emit at the point with no fixed heading.
                emitter.emitAtSource(emitter.frames, x, y, count, 0.5F, null, 0.18);
        }
    }

    /**
     * Reloads preferences and returns all runtime state to a fresh start: sensor, offsets, pulse
     * clock, trails and pending spawns. reload becomes firstLoad, which forces the next
     * onSurfaceChanged to reload textures even for the same config name. generation is advanced
     * last so frame callbacks can tell which reset produced them.
     */
    public final void reset(boolean reload) {
        this.firstLoad = reload;
        this.loadPreferences();
        // The sensor starts out moving when a pulse is armed or in motion mode 2.
        this.motionSensor.moving = (this.pulseMode || this.motionMode == 2);
        this.arraysReady = false;
        MotionSensor motionSensor = this.motionSensor;
        motionSensor.ready = false;
        float[] array = this.gyroBase;
        array[0] = 0.0F;
        array[1] = 0.0F;
        float[] gyroOffset = this.gyroOffset;
        gyroOffset[0] = 0.0F;
        gyroOffset[1] = 0.0F;
        Context context = motionSensor.context;
        java.util.List<Sensor> sensors = motionSensor.sensors;
        // Listeners are registered again at game rate. This happens after each setGyroEnabled,
        // which unregisters them.
        if (sensors != null) {
            for (Sensor sensor : sensors) {
                motionSensor.sensorManager.registerListener(motionSensor, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        motionSensor.startTime = System.currentTimeMillis();
        motionSensor.lastEventTime = 0L;
        SharedPreferences prefs = context.getSharedPreferences(
                context.getString(2131951991), 0);
        motionSensor.sensorMode = prefs.getString(
                context.getString(2131952007),
                context.getString(2131952006));
        // The delay is read from a string preference, so a non-numeric value throws here.
        motionSensor.delay = Long.parseLong(prefs.getString(
                context.getString(2131952014),
                context.getString(2131952013)));
        this.paused = false;
        this.lastFrameTime = System.currentTimeMillis();
        this.accumulatedTime = 0L;
        this.lastTouchTime = System.currentTimeMillis();
        this.touchTrails.clear();
        this.lastEmitTime = 0L;
        this.timedSpawnsA.clear();
        this.timedSpawnsB.clear();
        this.timedSpawnsC.clear();
        this.timedSpawnsD.clear();
        this.ripples.clear();
        // After the first reset, mask bitmaps are loaded on background threads for glitter layers
        // whose mask is missing or recycled. loadingMask keeps a second reset from starting a
        // duplicate thread for the same layer.
        if (this.started && this.glView != null && this.config != null) {
            ParticleConfig config = this.config;
            String configName = this.configName;
            int width = this.viewWidth;
            int height = this.viewHeight;
            for (Object item : config.layers) {
                EmitterSprite sprite = (EmitterSprite)item;
                Bitmap mask = sprite.mask;
                if (!sprite.glitteryEnabled || sprite.loadingMask || mask != null && !mask.isRecycled()) {
                    continue;
                }
                sprite.loadingMask = true;
                new Thread(new MaskLoader(this, configName, sprite, width, height), "mask-bitmap-loader").start();
            }
        }

        this.started = true;
        this.generation++;
    }

    /**
     * Arms a new pulse with the layers held at centre and restarts the clock. It also queues a
     * TouchCancelTask on the GL thread and asks the view to draw.
     */
    public final void requestRedraw() {
        pulseMode = true;
        paused = true;
        arraysReady = false;
        motionSensor.ready = false;
        lastFrameTime = System.currentTimeMillis();
        accumulatedTime = 0L;

        GLSurfaceView view = glView;
        if (view != null) {
            view.queueEvent(new TouchCancelTask(this, 2));
        }

        if (view != null) {
            view.requestRender();
        }
    }

    /**
     * Called when the preview leaves the screen (the motion sensor is already stopped): the next
     * frames keep the layers centred until setGyroEnabled resumes.
     */
    public final void pause() {
        // Clearing the trails stops the held-finger emission in onDrawFrame right away.
        this.paused = true;
        this.touchTrails.clear();
    }

    /**
     * Resumes after pause. With the gyro setting on, the motion sensor listens again from a new
     * rest pose; with it off the layers stay centred.
     */
    public final void setGyroEnabled(boolean enabled) {
        MotionSensor motionSensor = this.motionSensor;
        // Unregister first so the sensor is never registered twice, and zero the tilt so
        // computeOffset starts from rest.
        motionSensor.sensorManager.unregisterListener(motionSensor);
        motionSensor.ready = false;
        motionSensor.tiltX = 0.0;
        motionSensor.tiltY = 0.0;
        if (enabled) {
            for (Sensor sensor : motionSensor.sensors) {
                motionSensor.sensorManager.registerListener(motionSensor, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        this.paused = false;
        // Forces the offset arrays to be rebuilt, so accumulated parallax restarts from zero.
        this.arraysReady = false;
        this.lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Handles a tap according to emitMode. Modes 1, 2 and 4 only queue timestamps for onDrawFrame,
     * 3 and 6 emit immediately, 5 queues ripples, 7 emits a twinkling grid and the rest emit a
     * plain grid.
     */
    public final void emitOnTouch(float x, float y) {
        if (emitter != null && !texturesPending) {
            lastEmitTime = System.currentTimeMillis();

            if (emitMode == 1) {
                // Mode 1 spreads particleCount falling spawns over the next second.
                int remaining = particleCount;
                long timeNow = System.currentTimeMillis();
                for (int i = 0; i < remaining; i++) {
                    Long val = Long.valueOf((long)RandomUtil.randomRange(0.0F, 1000.0F) + timeNow);
                    timedSpawnsA.add(val);
                }
                return;
            }
            if (emitMode == 2) {
                // Mode 2 spreads particleCount rising spinning spawns over the next half second.
                long timeNow = System.currentTimeMillis();
                for (int i = 0; i < particleCount; i++) {
                    Long val = Long.valueOf((long)RandomUtil.randomRange(0.0F, 500.0F) + timeNow);
                    timedSpawnsB.add(val);
                }
                return;
            }
            if (emitMode == 3) {
                float[] coords = toWorld(x, y);
                for (int i = 0; i < particleCount; i++) {
                    // Sizes range from about 0.083 to 3.375 (1/18 × 1.5 up to 2.25 × 1.5).
                    float size = RandomUtil.randomRange(0.055555556F, 2.25F) * 1.5F;
                    emitter.emitSpread(emitter.points, coords[0], coords[1], 1, size, null, 0.6);
                }
                return;
            }
            if (emitMode == 4) {
                // Mode 4 splits the count, so 161 gives 80 falling spawns from the first texture
                // half and 81 rising spawns from the second half.
                int first = particleCount / 2;
                int second = particleCount - first;
                long timeNow = System.currentTimeMillis();
                for (int i = 0; i < first; i++) {
                    Long val = Long.valueOf((long)RandomUtil.randomRange(0.0F, 1000.0F) + timeNow);
                    timedSpawnsD.add(val);
                }
                timeNow = System.currentTimeMillis();
                for (int i = 0; i < second; i++) {
                    Long val = Long.valueOf((long)RandomUtil.randomRange(0.0F, 1000.0F) + timeNow);
                    timedSpawnsC.add(val);
                }
                return;
            }
            if (emitMode == 5) {
                float[] coords = toWorld(x, y);
                long timeNow = System.currentTimeMillis();
                float ringSize = 1.25F;
                float ringAlpha = 1.0F;
                // Four rings start 100 ms apart. Their sizes run 1.25, 0.9375, 0.5625 and about
                // 0.253, and their last values run 1.0, 0.75, 0.5 and 0.25, so later rings are
                // smaller and sparser.
                for (int i = 0; i < 4; i++) {
                    Ripple ripple = new Ripple(i * 100L + timeNow, coords[0], coords[1], ringSize, ringAlpha);
                    ripples.add(ripple);
                    ringSize *= (0.75F - (i > 0 ? (float)i * 0.15F : 0.0F));
                    ringAlpha -= 0.25F;
                }
            } else {
                if (emitMode == 6) {
                    // Mode 6 launches one rocket per 15 particles of particleCount, at least 1, so
                    // 160 gives 10.
                    int count = Math.max(1, particleCount / 15);
                    for (int i = 0; i < count; i++) {
                        float[] targetCoords = toWorld(RandomUtil.randomRange(-70.0F, 70.0F) + x,
                                RandomUtil.randomRange(-70.0F, 70.0F) + y);

                        // Rockets start within 160 px to either side of the tap and up to 40 px
                        // below the bottom edge, and head for a point within 70 px of the tap.
                        float startX = RandomUtil.randomRange(-160.0F, 160.0F) + x;
                        float bottom = viewHeight;
                        float[] startCoords = toWorld(startX, RandomUtil.randomRange(0.0F, 40.0F) + bottom);

                        float dx = targetCoords[0] - startCoords[0];
                        float dy = targetCoords[1] - startCoords[1];
                        // The distance is floored at 0.3 so very short flights still get a usable
                        // speed. The speed is the distance × 3 / 1.875.
                        float dist = Math.max(0.3F, (float)Math.hypot((double)dx, (double)dy));
                        float angle = (float)Math.toDegrees(Math.atan2((double)dy, (double)dx));
                        double speed = dist * 3.0 / 1.875;

                        Float heading = angle;
                        ArrayList list = emitter.particles;
                        ArrayList specs = emitter.points;
                        if (specs != null && !specs.isEmpty() && emitter.textures != null) {
                            if (list.size() >= 500) {
                                list.remove(0);
                            }
                            Particle particle = new Particle(emitter.textures, emitter.points, emitter.emitSpeed,
                                    startCoords[0], startCoords[1], 1.875F, heading, speed, null);
                            // sparkOnFade makes each rocket release 12 particles from the points
                            // list where it finishes.
                            particle.sparkOnFade = true;
                            list.add(particle);
                        }
                    }
                    return;
                }
                if (emitMode == 7) {
                    emitGrid(0.25F, 0.9, true);
                    return;
                }
                emitGrid(0.5F, 0.18, false);
            }
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Both flags are read and cleared before the rebuild, so a request that arrives during the
        // rebuild is handled on the next frame.
        if (this.needsRebuild || this.needsReload) {
            boolean rebuildTouch = this.needsRebuild;
            boolean rebuildBurst = this.needsReload;
            this.needsRebuild = false;
            this.needsReload = false;

            if (this.config != null && this.textureIds != null) {
                ArrayList list;
                if (rebuildTouch) {
                    if (this.selectedSet.isEmpty()) {
                        list = this.defaultParticles;
                    } else {
                        list = this.buildParticleSpecs(this.selectedSet, averageScale(this.defaultParticles));
                    }
                    this.config.touchParticleImages = list;
                }
                if (rebuildBurst) {
                    if (this.burstSelection.isEmpty()) {
                        list = this.altParticles;
                    } else {
                        ArrayList src;
                        if (this.altParticles != null && !this.altParticles.isEmpty()) {
                            src = this.altParticles;
                        } else {
                            src = this.defaultParticles;
                        }
                        list = this.buildParticleSpecs(this.burstSelection, averageScale(src));
                    }
                    this.config.burstParticleImages = list;
                }

                boolean hasPrimary = this.config.touchParticleImages != null && !this.config.touchParticleImages.isEmpty();
                boolean hasSecondary = this.config.burstParticleImages != null && !this.config.burstParticleImages.isEmpty();
                // Bursts use the burst list when it has entries and otherwise reuse the touch
                // list.
                ArrayList burstList = hasSecondary ? this.config.burstParticleImages : this.config.touchParticleImages;
                boolean hasBurst = burstList != null && !burstList.isEmpty();

                if (!hasPrimary && !hasBurst) {
                    this.emitter = null;
                } else {
                    ParticleConfig.normalizeWeights(this.config.touchParticleImages);
                    if (hasSecondary) {
                        ParticleConfig.normalizeWeights(this.config.burstParticleImages);
                    }
                    // A new emitter is built from the rebuilt lists, with the same construction
                    // and shader loading as onSurfaceChanged.
                    this.emitter = new ParticleRenderer2(this.textureIds, this.config.touchParticleImages, burstList, this.densityScale);
                    this.emitter.loadShaders(this.context);
                }
            }
        }

        // The camera sits at z = 5 looking at the origin, where layers and particles are drawn in
        // the z = 0 plane.
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0F, 0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // Clears colour only (GL_COLOR_BUFFER_BIT), turns depth testing off and turns blending on,
        // so layers and particles composite in draw order.
        GLES20.glClear(16384);
        GLES20.glDisable(2929);
        GLES20.glEnable(3042);
        if (this.motionSensor.triggered) {
            this.sensorTriggered = true;
        }

        // While textures are pending, only the fallback quad is drawn. The frame listener still
        // gets a callback tagged with the current generation.
        if (this.texturesPending) {
            float[] modelMatrix = this.viewMatrix.clone();
            this.quadRenderer.draw(this.textureHandle[0], this.projectionMatrix, modelMatrix);
            if (this.frameListener != null) {
                int gen = this.generation;

                Handler mainHandler = this.mainHandler;
                mainHandler.post(new FrameCallback(this, gen, 0));
            }
            return;
        }

        int size = 0;
        double value;

        if (this.config != null) {
            size = this.config.layers.size();
        }

        if (!this.arraysReady) {
            // Both arrays are size × 2 floats. A config with no layers gives zero-length arrays
            // and skips the layer loops.
            this.trailPositions = (float[][])Array.newInstance(Float.TYPE, new int[]{size, 2});
            this.prevPositions = (float[][])Array.newInstance(Float.TYPE, new int[]{size, 2});
            this.arraysReady = true;
        }

        if (this.paused) {
            for (int i = 0; i < size; i++) {
                float[] pos = this.trailPositions[i];
                pos[0] = 0.0F;
                pos[1] = 0.0F;
            }
            float[] gyro = this.gyroOffset;
            gyro[0] = 0.0F;
            gyro[1] = 0.0F;
            if (this.frameListener != null) {
                int gen = this.generation;
                this.mainHandler.post(new FrameCallback(this, gen, 0));
            }
        } else {
            // Accumulate each layer's parallax movement
            for (int i = 0; i < size; i++) {
                EmitterSprite sprite = (EmitterSprite)this.config.layers.get(i);

                if (this.texturesPending) {
                    value = 0.0;
                } else {
                    value = sprite.movement;
                }
                float[] offset2 = this.computeOffset(sprite.movementDirection, value);

                float[] prev = this.prevPositions[i];
                float[] pos = this.trailPositions[i];

                float dx = offset2[0] - prev[0];
                float dy = offset2[1] - prev[1];

                pos[0] += dx;
                pos[1] += dy;

                prev[0] = offset2[0];
                prev[1] = offset2[1];

                if (this.emitter != null) {
                    // The particle offset is computed inside the layer loop. After the first
                    // layer, gyroBase already holds the new offset, so later passes add zero.
                    ParallaxSpec parallax = this.config.touchParticleSettings;
                    double depth = parallax.movement;
                    float[] particleOffset = this.computeOffset(parallax.movementDirection, depth);
                    float gx = particleOffset[0] - this.gyroBase[0];
                    float gy = particleOffset[1] - this.gyroBase[1];
                    this.gyroOffset[0] += gx;
                    this.gyroOffset[1] += gy;
                    this.gyroBase[0] = particleOffset[0];
                    this.gyroBase[1] = particleOffset[1];
                }
            }
        }

        // Frame timing
        long now = System.currentTimeMillis();
        // Deltas are capped at 30 ms so a stalled frame does not jump the pulse.
        long delta = now - this.lastFrameTime;
        if (delta > 30L) {
            delta = 30L;
        }

        int mode = this.motionMode;
        if (mode != 2) {
            // While beat is at or below about 0.6, the delta comes from beat instead of the clock:
            // beat 0.5 gives (int)13.0 + 3 = 16 ms and beat 0.2 gives 5 + 3 = 8 ms. This slows the
            // clock as the pulse nears its end.
            if (this.pulseMode && this.beat <= 0.6000000238418579) {
                delta = (int)(this.beat * 10.0 * 2.5999999046325684) + 3;
            }
            if (this.pulseMode && delta > 20L) {
                delta = 20L;
            }
        }

        // A new pulse starts at 2000 / sensitivity ms minus this frame's delta, so after the delta
        // is added the phase is 2.0 rad, with beat = sin(2.0) ≈ 0.909, for any sensitivity. The
        // pulse then runs down toward phase π, where beat nears zero and the stop test below ends
        // it.
        if (this.pulseMode && this.accumulatedTime == 0L) {
            this.accumulatedTime = (long)(2000.0 / this.sensitivity) - delta;
        }

        // The clock only advances in motion mode 2, in mode 1 while the sensor reports movement,
        // or during a pulse.
        boolean shouldMove = mode == 2
                || (mode == 1 && this.motionSensor.moving)
                || this.pulseMode;

        if (shouldMove) {
            this.accumulatedTime += delta;
        }

        this.lastFrameTime = now;
        this.beat = Math.sin(this.accumulatedTime / 1000.0 * this.sensitivity);

        // Render background layer textures
        for (int i = 0; i < size; i++) {
            EmitterSprite sprite = (EmitterSprite)this.config.layers.get(i);
            float[] modelMatrix = this.viewMatrix.clone();
            float[] offset2 = this.trailPositions[i];
            // Offsets are scaled by 25 because the quad is later scaled by 5 about this
            // translation.
            Matrix.translateM(modelMatrix, 0,
                    offset2[0] * 25.0F,
                    offset2[1] * 25.0F,
                    0.0F);

            double pulseScale = 1.0;
            if (this.motionMode == 1 || this.motionMode == 2 || this.pulseMode) {
                // The layer scale is 1 + zoomAnimationFactor × pulsationSpeedFactor × beat × 0.2.
                // For example, both factors 1 and beat 0.909 give about 1.18.
                pulseScale = sprite.zoomAnimationFactor * this.beat * 0.2 * sprite.pulsationSpeedFactor + 1.0;

                if ((this.motionMode == 1 || this.pulseMode) && this.motionSensor.moving) {
                    boolean shouldStop = false;
                    if (this.pulseMode) {
                        // Ending the pulse when beat is within 0.01 of zero makes the layer scale
                        // return to 1 with no visible jump.
                        if (this.beat > -0.01 && this.beat < 0.01) {
                            shouldStop = true;
                        }
                    } else if (this.sensorTriggered && this.beat > -0.01 && this.beat < 0.01) {
                        shouldStop = true;
                    }
                    if (shouldStop) {
                        this.lastFrameTime = System.currentTimeMillis();
                        this.motionSensor.moving = false;
                        this.pulseMode = false;
                        this.sensorTriggered = false;
                    }
                }

                Matrix.scaleM(modelMatrix, 0, (float)pulseScale, (float)pulseScale, 1.0F);
            }

            // Unit quads are scaled by 5 to fill the view at distance 5 from the camera.
            Matrix.scaleM(modelMatrix, 0, 5.0F, 5.0F, 1.0F);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, which matches
            // textures uploaded with premultiplied alpha.
            GLES20.glBlendFunc(1, 771);
            this.quadRenderer.draw(sprite.textureIds[0], this.projectionMatrix, modelMatrix);

            if (sprite.glitteryEnabled && sprite.batch != null) {
                ParticleBatch batch = sprite.batch;
                float[] projection = this.projectionMatrix;
                double gravity = this.motionSensor.gravity;

                float sizeFactor = this.sizeScale;
                float trailFactor = this.trailAmount;
                float spread = this.spreadFactor;

                ArrayList stars = batch.stars;
                long drawTime = System.currentTimeMillis();
                long lastDraw = batch.lastDrawTime;
                // A negative lastDrawTime counts as no time elapsed, so sparkles do not jump on
                // their first draw.
                long timeDelta = lastDraw < 0L ? 0L : drawTime - lastDraw;
                batch.lastDrawTime = drawTime;

                ArrayList visibleIndices = sprite.visibleIndices;
                ArrayList newParticles = new ArrayList();

                // Runs once, on the first frame after the layer's mask is present. Each star is
                // kept with probability coverage × sizeScale, and its original index is recorded
                // in visibleIndices. When at least one star survives, the star list shrinks to the
                // survivors, and position k in stars then matches visibleIndices[k].
                if (sprite.mask != null && sprite.visibleMask == null) {
                    visibleIndices.clear();
                    sprite.visibleMask = new boolean[stars.size()];
                    sprite.prevVisible = new boolean[stars.size()];

                    int j = 0;
                    while (j < stars.size()) {
                        Sparkle star = (Sparkle)stars.get(j);
                        float chance = sprite.sampleMask(star.x, star.y) * sizeFactor;
                        sprite.visibleMask[j] = RandomUtil.randomRange(0.0F, 1.0F) < chance;
                        if (sprite.visibleMask[j]) {
                            newParticles.add((Sparkle)stars.get(j));
                            visibleIndices.add(j);
                        }
                        sprite.prevVisible[j] = sprite.visibleMask[j];
                        j++;
                    }

                    // If no star survives, the full list stays but visibleIndices is empty, so the
                    // loop below draws nothing for this layer.
                    if (newParticles.size() > 0) {
                        stars.clear();
                        stars.addAll(newParticles);
                    }
                }

                GLES20.glUseProgram(batch.program);
                GLES20.glUniform1f(batch.alphaUniform, 1.0F);

                float[] mvp = new float[16];
                double spreadValue = spread;
                float growthScale = batch.growthScale;
                double elapsed = timeDelta;
                double trailValue = trailFactor;
                // Per-frame growth and spin amounts. With no gravity, 16 ms elapsed and
                // trailAmount 2.5, the growth step is 16 × 5e-4 × 2.5 = 0.02 and the spin step is
                // 16 × 0.01 × 2.5 = 0.4.
                double growthStep = (80.0 * gravity * spreadValue * growthScale + 1.0) * elapsed * 5.0E-4 * trailValue;
                double spinStep = (gravity * 20.0 * spreadValue + 1.0) * elapsed * 0.01 * trailValue;

                int k = 0;
                while (k < stars.size()) {
                    Sparkle star = (Sparkle)stars.get(k);

                    if (sprite.mask == null
                            || visibleIndices.size() == 0
                            || !sprite.visibleMask[((Integer)visibleIndices.get(k)).intValue()]) {
                        ++k;
                        continue;
                    }

                    float dir = star.growth;
                    float origY = star.y;
                    float origX = star.x;
                    float newSize = star.size + (float)(dir * growthStep);

                    // A star bounces between size 0.1 and its maxSize. On a bounce frame only the
                    // direction flips and the size is left unchanged.
                    if (newSize <= 0.1F || newSize >= star.maxSize) {
                        dir = -dir;
                        star.growth = dir;
                    } else {
                        star.size = newSize;
                    }

                    // At minimum size the star jumps to a new jitter of up to ±0.15 and tests the
                    // mask again there. It stays hidden while its new spot has coverage of 1e-4 or
                    // less.
                    if (newSize <= 0.1F) {
                        star.jitterX = RandomUtil.randomRange(-0.15F, 0.15F);
                        star.jitterY = RandomUtil.randomRange(-0.15F, 0.15F);

                        if (sprite.mask != null) {
                            float coverage = sprite.sampleMask(star.jitterX + origX, star.jitterY + origY);
                            sprite.prevVisible[((Integer)visibleIndices.get(k)).intValue()] = 1.0E-4 < coverage;
                        }
                    }

                    if (sprite.prevVisible[((Integer)visibleIndices.get(k)).intValue()]) {
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, star.texture);
                        GLES20.glUniform1i(batch.textureUniform, 0);

                        float[] posMat = modelMatrix.clone();
                        // Stars are placed in the layer's model space, so they follow that layer's
                        // parallax and pulse.
                        Matrix.translateM(posMat, 0, posMat, 0, origX + star.jitterX, origY + star.jitterY, 0.0F);

                        // Dividing by pulseScale cancels the layer's zoom, so stars keep their
                        // size while the layer pulses. The division by 20 converts the star size
                        // into quad units.
                        float scaleVal = (float)(star.size / 20.0F / pulseScale);
                        Matrix.scaleM(posMat, 0, posMat, 0, scaleVal, scaleVal, 1.0F);

                        float spinRate = star.spin;
                        if (spinRate != 0.0F) {
                            star.rotation = (float)(spinRate * spinStep + star.rotation);
                            Matrix.rotateM(posMat, 0, star.rotation, 0.0F, 0.0F, 1.0F);
                        }

                        Matrix.multiplyMM(mvp, 0, projection, 0, posMat, 0);

                        GLES20.glUniformMatrix4fv(batch.mvpUniform, 1, false, mvp, 0);
                        GLES20.glEnableVertexAttribArray(batch.vertexAttrib);
                        GLES20.glVertexAttribPointer(batch.vertexAttrib, 2, 5126, false, 0, batch.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(batch.texCoordAttrib);
                        GLES20.glVertexAttribPointer(batch.texCoordAttrib, 2, 5126, false, 0, batch.texCoordBuffer);
                        // GL_TRIANGLE_STRIP over 4 vertices draws the quad as two triangles.
                        GLES20.glDrawArrays(5, 0, 4);
                        GLES20.glDisableVertexAttribArray(batch.vertexAttrib);
                        GLES20.glDisableVertexAttribArray(batch.texCoordAttrib);
                    }

                    k++;
                }
            }
        }

        // Timed spawner A — falls from just above the top edge
        if (!this.timedSpawnsA.isEmpty() && this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            Iterator iterator = this.timedSpawnsA.iterator();

            while (iterator.hasNext()) {
                // Entries that are not yet due stay in the list for a later frame.
                if ((Long)iterator.next() > nowTime) {
                    continue;
                }

                float screenX = RandomUtil.randomRange(0.0F, (float)this.viewWidth);
                // Spawns appear across the full width, up to 40 px above the top edge, heading
                // down at 270° ± 12°.
                float screenY = RandomUtil.randomRange(-40.0F, 0.0F);
                float[] world = this.toWorld(screenX, screenY);

                float spawnSize = RandomUtil.randomRange(0.055555556F, 2.25F) * 1.5F;
                float spawnAngle = RandomUtil.randomRange(-12.0F, 12.0F) + 270.0F;

                this.emitter.emitSpread(
                        this.emitter.points,
                        world[0],
                        world[1],
                        1,
                        spawnSize,
                        spawnAngle,
                        1.5840000343322753);
                // Removing through the iterator is required while iterating, since list removal
                // inside the loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // Timed spawner B — spinning particles rising from just below the bottom edge
        if (!this.timedSpawnsB.isEmpty() && this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            Iterator iterator = this.timedSpawnsB.iterator();

            while (iterator.hasNext()) {
                if ((Long)iterator.next() > nowTime) {
                    continue;
                }

                float screenX = RandomUtil.randomRange(0.0F, (float)this.viewWidth);
                float screenY = RandomUtil.randomRange(0.0F, 40.0F) + (float)this.viewHeight;
                float[] world = this.toWorld(screenX, screenY);

                float spawnSize = RandomUtil.randomRange(0.055555556F, 2.25F) * 1.5F;
                float spawnAngle = RandomUtil.randomRange(-12.0F, 12.0F) + 90.0F;
                // Each rising particle gets a random spin direction with a magnitude of 40 to 110.
                float spinDir = RandomUtil.randomRange(0.0F, 1.0F) < 0.5F ? -1.0F : 1.0F;
                float spin = RandomUtil.randomRange(40.0F, 110.0F) * spinDir;

                this.emitter.emitFull(
                        this.emitter.points,
                        world[0],
                        world[1],
                        1,
                        spawnSize,
                        spawnAngle,
                        1.5840000343322753,
                        spin,
                        false);
                iterator.remove();
            }
        }

        // Timed spawner C — rises from just below the bottom edge
        if (!this.timedSpawnsC.isEmpty() && this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            Iterator iterator = this.timedSpawnsC.iterator();

            while (iterator.hasNext()) {
                if ((Long)iterator.next() > nowTime) {
                    continue;
                }

                float screenX = RandomUtil.randomRange(0.0F, (float)this.viewWidth);
                float screenY = RandomUtil.randomRange(0.0F, 40.0F) + (float)this.viewHeight;
                float[] world = this.toWorld(screenX, screenY);

                float spawnSize = RandomUtil.randomRange(0.055555556F, 2.25F) * 1.5F;
                float spawnAngle = RandomUtil.randomRange(-12.0F, 12.0F) + 90.0F;

                // The C queue uses the second texture half and the D queue the first half,
                // matching the split in emitMode 4.
                this.emitter.emitSpread(
                        this.emitter.secondHalf,
                        world[0],
                        world[1],
                        1,
                        spawnSize,
                        spawnAngle,
                        1.5840000343322753);
                iterator.remove();
            }
        }

        // Timed spawner D — falls from just above the top edge
        if (!this.timedSpawnsD.isEmpty() && this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            Iterator iterator = this.timedSpawnsD.iterator();

            while (iterator.hasNext()) {
                if ((Long)iterator.next() > nowTime) {
                    continue;
                }

                float screenX = RandomUtil.randomRange(0.0F, (float)this.viewWidth);
                float screenY = RandomUtil.randomRange(-40.0F, 0.0F);
                float[] world = this.toWorld(screenX, screenY);

                float spawnSize = RandomUtil.randomRange(0.055555556F, 2.25F) * 1.5F;
                float spawnAngle = RandomUtil.randomRange(-12.0F, 12.0F) + 270.0F;

                this.emitter.emitSpread(
                        this.emitter.firstHalf,
                        world[0],
                        world[1],
                        1,
                        spawnSize,
                        spawnAngle,
                        1.5840000343322753);
                iterator.remove();
            }
        }

        // Expanding ripple rings
        if (!this.ripples.isEmpty() && this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            Iterator iterator = this.ripples.iterator();

            while (iterator.hasNext()) {
                Ripple ripple = (Ripple)iterator.next();
                if (ripple.startTime > nowTime) {
                    continue;
                }

                // The ring count is max(1, particleCount / 3) × strength, rounded and floored at
                // 1. The local variable shadows the field. With particleCount 160 and strength
                // 0.5, this gives round(53 × 0.5) = 27 particles.
                int particleCount = Math.max(
                        1,
                        Math.round(Math.max(1, this.particleCount / 3) * ripple.strength));

                for (int i = 0; i < particleCount; i++) {
                    // Particles are evenly spaced around a 0.042 radius, and each one heads
                    // outward along its own angle.
                    float angle = (float)i * 360.0F / (float)particleCount;
                    double rad = Math.toRadians(angle);

                    float spawnX = (float)Math.cos(rad) * 0.042F + ripple.x;
                    float spawnY = (float)Math.sin(rad) * 0.042F + ripple.y;

                    float ringSize = ripple.size * 2.25F;
                    ArrayList list = this.emitter.particles;
                    ArrayList specs = this.emitter.points;
                    if (specs != null && !specs.isEmpty() && this.emitter.textures != null) {
                        if (list.size() >= 500) {
                            list.remove(0);
                        }
                        list.add(new Particle(this.emitter.textures, this.emitter.points, this.emitter.emitSpeed,
                                spawnX, spawnY, ringSize, Float.valueOf(angle), 0.44999999999999996, null));
                    }
                }

                iterator.remove();
            }
        }

        // Trail emission, particle update and particle drawing
        if (this.emitter != null) {
            long nowTime = System.currentTimeMillis();
            long lastTime = this.lastTouchTime;
            float dt = 0.0F;
            // dt is in seconds and capped at 0.1, so a long pause advances particles by at most
            // one tenth of a second. It is 0 while lastTouchTime is 0.
            if (lastTime > 0L) {
                dt = (float)(nowTime - lastTime) / 1000.0F;
            }

            if (dt > 0.1F) {
                dt = 0.1F;
            }

            this.lastTouchTime = nowTime;

            if (!this.touchTrails.isEmpty()
                    && this.trailEnabled
                    && !this.texturesPending) {
                // Rate per second for a resting finger. trailLength 50 gives 15 per second, which
                // at 60 fps is 0.25 per frame, so the remainder carry releases one particle every
                // fourth frame.
                float trailRate = this.trailLength * 0.3F;

                for (TouchTrail trail : (Collection<TouchTrail>)this.touchTrails.values()) {
                    float pending = trailRate * dt + trail.remainder;
                    int count = (int)pending;
                    trail.remainder = pending - (float)count;

                    if (count > 0) {
                        float[] pos = this.toWorld(trail.x, trail.y);
                        this.emitByMode(pos[0], pos[1], trail.angle, count);
                    }
                }
            }

            ParticleRenderer2 burstSystem = this.emitter;
            float step = this.speedScale * dt;
            Iterator iterator = burstSystem.particles.iterator();
            ArrayList burstPoints = null;
            ArrayList sparkPoints = null;

            while (iterator.hasNext()) {
                Particle particle = (Particle)iterator.next();

                float maxSpeed = particle.speed;
                float origY = particle.originY;
                float origX = particle.originX;
                float age = particle.progress += step;

                float velocityY;
                // Burst particles are pulled toward the particle-space origin at speed 1.2 ×
                // distance plus 0.12 × exp(−progress / 0.6). Within 1e-4 of the origin the
                // direction is zeroed to avoid dividing by zero.
                if (particle.isBurst) {
                    float posX = particle.posX + origX;
                    float posY = particle.posY + origY;
                    float dist = (float)Math.hypot(posX, posY);
                    float pull = 1.2F * dist + (float)Math.exp(-particle.progress / 0.6) * 0.12F;
                    float inverse = dist > 1.0E-4F ? 1.0F / dist : 0.0F;
                    particle.velocityX = -posX * inverse * pull;
                    velocityY = -posY * inverse * pull;
                    particle.velocityY = velocityY;
                } else if (particle.isInfinite) {
                    // Guided particles scale maxSpeed by an envelope over progress p. Spiral ones
                    // use sin(πp), which rises then falls; the others use (1 − p)², for example
                    // 0.25 at p = 0.5. The heading turns linearly with progress.
                    float progress = Math.min((float)(age / particle.duration), 1.0F);
                    float envelope;
                    if (particle.isSpiral) {
                        envelope = (float)Math.sin(progress * 3.141592653589793);
                    } else {
                        float remaining = 1.0F - progress;
                        envelope = remaining * remaining;
                    }
                    float heading = particle.angleRadians * particle.progress + particle.angleRadiansBase;
                    float speed = envelope * maxSpeed;
                    double headingRad = heading;
                    particle.velocityX = (float)Math.cos(headingRad) * speed;
                    velocityY = (float)Math.sin(headingRad) * speed;
                    particle.velocityY = velocityY;
                } else {
                    // Other particles lose speed exponentially. For example, step 0.016 and
                    // lifeTime 0.18 keep about 91.5% of the velocity each frame.
                    float decay = (float)Math.exp(-step / particle.lifeTime);
                    particle.velocityX *= decay;
                    velocityY = particle.velocityY * decay;
                    particle.velocityY = velocityY;
                }

                float offsetX = particle.posX;
                float velocityX = particle.velocityX;
                particle.posX = velocityX * step + offsetX;
                particle.posY = velocityY * step + particle.posY;

                float currentSpeed = (float)Math.sqrt(velocityY * velocityY + velocityX * velocityX);

                // Spin scales with the current share of the particle's speed, so spinning slows as
                // the particle slows.
                float speedRatio = maxSpeed > 0.0F ? Math.min(currentSpeed / maxSpeed, 1.0F) : 1.0F;
                float rotation = particle.rotation;
                particle.rotation = particle.wobble * 5000.0F * speedRatio * step + rotation;

                // A particle stays at full alpha until its speed has reached 0.01 and then dropped
                // below it. From then on it fades over 0.35 units of step: alpha is (1 − p)² and
                // scaleY shrinks from 1 to 0.25, after which it is removed.
                if (!particle.isSettled) {
                    particle.alpha = 1.0F;
                    particle.scaleY = 1.0F;
                    if (currentSpeed >= 0.01F) {
                        particle.isLaunched = true;
                    } else if (particle.isLaunched) {
                        particle.isSettled = true;
                    }
                } else {
                    float progress = Math.min((particle.fadeTime += step) / 0.35F, 1.0F);
                    float fade = 1.0F - progress;
                    particle.alpha = fade * fade;
                    particle.scaleY = 0.75F * fade + 0.25F;
                    if (progress >= 1.0F) {
                        // Follow-up emissions are only recorded here and made after the loop,
                        // because adding to the particle list while iterating it would throw
                        // ConcurrentModificationException.
                        if (particle.burstOnFade) {
                            if (burstPoints == null) {
                                burstPoints = new ArrayList();
                            }
                            burstPoints.add(new float[]{origX + particle.posX, origY + particle.posY});
                        } else if (particle.sparkOnFade) {
                            if (sparkPoints == null) {
                                sparkPoints = new ArrayList();
                            }
                            sparkPoints.add(new float[]{origX + particle.posX, origY + particle.posY});
                        }
                        iterator.remove();
                        continue;
                    }
                }

                if (particle.twinkle) {
                    // Twinkle runs three full cycles per unit of progress. It keeps alpha between
                    // 15% and 100% and scale between 55% and 100% of the fade values.
                    float sparkle = (float)Math.sin(particle.progress * 18.849556F + particle.twinklePhase)
                            * 0.5F + 0.5F;
                    particle.alpha = (0.85F * sparkle + 0.15F) * particle.alpha;
                    particle.scaleY = (sparkle * 0.45F + 0.55F) * particle.scaleY;
                }
            }

            if (burstPoints != null) {
                Iterator itr = burstPoints.iterator();
                while (itr.hasNext()) {
                    float[] coords = (float[])itr.next();
                    // Each faded burstOnFade particle releases 4 particles from the frames list.
                    burstSystem.emitAtSource(burstSystem.frames, coords[0], coords[1], 4, 0.45F, null, 0.18);
                }
            }

            if (sparkPoints != null) {
                Iterator itr = sparkPoints.iterator();
                while (itr.hasNext()) {
                    float[] coords = (float[])itr.next();
                    // Each faded sparkOnFade rocket releases 12 particles from the points list.
                    burstSystem.emitAtSource(burstSystem.points, coords[0], coords[1], 12, 1.0F, null, 0.18);
                }
            }

            if (!this.emitter.particles.isEmpty()) {
                // Particles share the single gyroOffset parallax, not any layer's offset.
                float[] matrix = this.viewMatrix.clone();
                Matrix.translateM(
                        matrix,
                        0,
                        this.gyroOffset[0] * 25.0F,
                        this.gyroOffset[1] * 25.0F,
                        0.0F);
                Matrix.scaleM(matrix, 0, 5.0F, 5.0F, 1.0F);
                GLES20.glBlendFunc(1, 771);

                ParticleRenderer2 system = this.emitter;
                float[] projMat = this.projectionMatrix;
                ArrayList particleSet = system.particles;

                // A negative program means the emitter's shaders did not load, so particles are
                // simulated but not drawn.
                if (system.program >= 0 && !particleSet.isEmpty()) {
                    GLES20.glUseProgram(system.program);
                    GLES20.glUniform1i(system.particleTexLocation, 0);

                    float[] temp = new float[16];
                    iterator = particleSet.iterator();

                    while (iterator.hasNext()) {
                        Particle particle = (Particle)iterator.next();
                        // Particles with a negative texture name are skipped.
                        if (particle.color < 0) {
                            continue;
                        }

                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, particle.color);

                        float[] mvp = matrix.clone();
                        Matrix.translateM(
                                mvp,
                                0,
                                mvp,
                                0,
                                particle.originX + particle.posX,
                                particle.originY + particle.posY,
                                0.0F);

                        // Size uses radius / 20 like the sparkles, times the fade scale.
                        float scale = particle.radius / 20.0F * particle.scaleY;
                        Matrix.scaleM(mvp, 0, mvp, 0, scale, scale, 1.0F);

                        if (particle.wobble != 0.0F) {
                            Matrix.rotateM(mvp, 0, particle.rotation, 0.0F, 0.0F, 1.0F);
                        }

                        Matrix.multiplyMM(temp, 0, projMat, 0, mvp, 0);

                        GLES20.glUniformMatrix4fv(system.mvpMatrixLocation, 1, false, temp, 0);
                        GLES20.glUniform1f(system.alphaLocation, particle.alpha);
                        GLES20.glEnableVertexAttribArray(system.vertexLocation);
                        GLES20.glVertexAttribPointer(
                                system.vertexLocation, 2, 5126, false, 0, system.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(system.texCoordLocation);
                        GLES20.glVertexAttribPointer(
                                system.texCoordLocation, 2, 5126, false, 0, system.texCoordBuffer);
                        GLES20.glDrawArrays(5, 0, 4);
                        GLES20.glDisableVertexAttribArray(system.vertexLocation);
                        GLES20.glDisableVertexAttribArray(system.texCoordLocation);
                    }
                }
            }
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Store the new viewport dimensions
        this.viewWidth = width;
        this.viewHeight = height;
        GLES20.glViewport(0, 0, width, height);

        // Compute the frustum from viewport aspect and scale factor
        float frustumHalf = this.scaleFactor;
        // In portrait the horizontal extent is reduced by the aspect ratio. With 720×1080 and
        // scaleFactor 0.9, the near plane spans ±0.6 by ±0.9, and aspectX/aspectY become 0.6 and
        // 0.9. At the z = 0 plane, 5 units from the camera, that region is 5 times larger, which
        // matches the ×5 scale applied to layers and particles.
        if (this.viewWidth < this.viewHeight) {
            float aspectW = (float)this.viewWidth / this.viewHeight;
            Matrix.frustumM(this.projectionMatrix, 0,
                    -aspectW * frustumHalf, aspectW * frustumHalf,
                    -frustumHalf, frustumHalf, 1.0F, 20.0F);
            this.aspectX = aspectW * this.scaleFactor;
            this.aspectY = this.scaleFactor;
        } else {
            float aspectH = (float)this.viewHeight / this.viewWidth;
            Matrix.frustumM(this.projectionMatrix, 0,
                    -frustumHalf, frustumHalf,
                    -aspectH * frustumHalf, aspectH * frustumHalf, 1.0F, 20.0F);
            this.aspectX = this.scaleFactor;
            this.aspectY = aspectH * this.scaleFactor;
        }

        // Skip texture reload if the config name hasn't changed and no reload was requested
        if (!this.configName.equals(this.lastConfigName) || this.firstLoad) {
            if (this.config != null) {
                for (Object item : this.config.layers) {
                    EmitterSprite emitterSprite = (EmitterSprite)item;
                    // The old layer textures are released before the config object holding their
                    // names is replaced.
                    GLES20.glDeleteTextures(emitterSprite.textureIds.length, emitterSprite.textureIds, 0);
                }
            }
            // If loading fails, reloadBackground sets this back to true.
            this.texturesPending = false;

            // Load the full config for the current config name
            this.config = ParticleConfig.load(this.context, this.configName);
            this.arraysReady = false;

            if (this.config == null) {
                this.reloadBackground();
            } else {
                // Upload each layer's source bitmap as a GL texture
                for (Object item : this.config.layers) {
                    EmitterSprite emitterSprite = (EmitterSprite)item;
                    int[] sampledBitmap = new int[1];
                    emitterSprite.textureIds = sampledBitmap;
                    GLES20.glGenTextures(1, sampledBitmap, 0);
                    // Each layer bitmap is loaded through WallpaperFileUtils.loadSampledBitmap
                    // with both size arguments 0 and uploaded to its own new texture.
                    Bitmap bitmap = WallpaperFileUtils.loadSampledBitmap(this.context, this.configName, emitterSprite.filepath, 0, 0);
                    LayerRenderer.uploadTexture(emitterSprite.textureIds[0], bitmap, false);
                }

                // If the config is valid and has layers, proceed with full render setup
                if (this.config != null && !this.config.layers.isEmpty()) {
                    boolean empty = this.config.particleImages.isEmpty();

                    // If no flip states exist yet, initialize a default set of 9 (first 2 unflipped, rest flipped)
                    if (empty) {
                        // Without config images there are 9 bundled drawables, and their colored
                        // flags are seeded here. These flags later decide whether whiteColored or
                        // 1 − whiteColored weights each image.
                        boolean[] defaultFlips = new boolean[]{false, false, true, true, true, true, true, true, true};
                        for (boolean isFlipped : defaultFlips) {
                            FlipState flipState = new FlipState();
                            flipState.colored = isFlipped;
                            this.config.particleImages.add(flipState);
                        }
                    }

                    ParticleConfig currentConfig = this.config;
                    String configName = this.configName;

                    // If no custom primary layers are defined, load the default layer set
                    if (currentConfig.touchParticleImages.isEmpty()) {
                        // Empty lists are filled from getAvailableParticleImages before the
                        // defaults are stored below.
                        currentConfig.touchParticleImages = currentConfig.getAvailableParticleImages(this.context, configName);
                    }
                    // If no custom secondary layers are defined, also load the default layer set
                    if (currentConfig.burstParticleImages.isEmpty()) {
                        currentConfig.burstParticleImages = currentConfig.getAvailableParticleImages(this.context, configName);
                    }
                    // Keep the config's own specs so user selections can be rebuilt later
                    this.defaultParticles = this.config.touchParticleImages;
                    this.altParticles = this.config.burstParticleImages;
                    // Provisional value. It is set again from the final texture layout once
                    // textureIds has been built.
                    this.maskCount = this.config.particleImages.size();

                    // Override primary with user-selected particle types from the settings screen
                    if (!this.selectedSet.isEmpty()) {
                        float defaultScale = averageScale(this.defaultParticles);
                        this.config.touchParticleImages = this.buildParticleSpecs(this.selectedSet, defaultScale);
                    }

                    // Override secondary with the user-selected burst particle types
                    if (!this.burstSelection.isEmpty()) {
                        ParticleConfig cfg = this.config;
                        Set selection = this.burstSelection;

                        ArrayList scaleSource = (this.altParticles != null && !this.altParticles.isEmpty())
                                ? this.altParticles
                                : this.defaultParticles;

                        float scale = averageScale(scaleSource);
                        cfg.burstParticleImages = this.buildParticleSpecs(selection, scale);
                    }

                    String prefKey = this.context.getString(2131951990);

                    if (this.prefs.contains(prefKey)) {
                        String strLabel = this.context.getString(2131951990);
                        String fallback = this.context.getString(2131951989);

                        String strIntensity = this.prefs.getString(strLabel, fallback);
                        this.config.whiteColored = Float.parseFloat(strIntensity) / 100.0F;
                    }

                    // Create the renderer that draws the layer textures
                    this.quadRenderer = new LayerRenderer(this.context);

                    // Cache the current config name so future surface-changed calls can skip redundant reloads
                    this.lastConfigName = this.configName;
                    this.texturesPending = false;
                    boolean loadedMasks = false;

                    // Load alpha masks for any layers that have masking enabled
                    for (Object item : this.config.layers) {
                        EmitterSprite emitterSprite = (EmitterSprite)item;
                        if (emitterSprite.glitteryEnabled) {
                            emitterSprite.loadMask(this.context, this.configName, true);
                            loadedMasks = true;
                        }
                    }

                    // Determine if primary and secondary lists are available, and which one feeds bursts
                    boolean hasPrimary = this.config.touchParticleImages != null && !this.config.touchParticleImages.isEmpty();
                    boolean hasSecondary = this.config.burstParticleImages != null && !this.config.burstParticleImages.isEmpty();
                    ArrayList burstList;
                    if (hasSecondary) {
                        burstList = this.config.burstParticleImages;
                    } else {
                        burstList = this.config.touchParticleImages;
                    }
                    boolean hasBurst = burstList != null && !burstList.isEmpty();

                    // If anything is valid, build the particle texture array
                    if (loadedMasks || hasPrimary || hasBurst) {
                        // Delete any previously allocated GL textures before re-allocating
                        if (this.textureIds != null && this.textureIds.length > 0) {
                            // Old particle textures are deleted before new names are generated, so
                            // reloading a config does not leak GPU memory.
                            GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
                        }

                        // Texture layout: slots 0 to base − 1 hold the config images or the 9
                        // bundled ones, and preset i sits at slot base + i. A config with 5 images
                        // gets 43 slots, with preset 0 at slot 5.
                        int baseTextureCount = 9;
                        if (empty) {
                            int[] presets = new int[]{2131231272, 2131231273,
                                    2131231274, 2131231275, 2131231276,
                                    2131231277, 2131231278, 2131231279, 2131231280};
                            // Allocate 47 texture slots (9 bundled + 38 presets)
                            this.textureIds = new int[47];
                            GLES20.glGenTextures(47, this.textureIds, 0);
                            for (int i = 0; i < 9; i++) {
                                Bitmap bitmap = BitmapFactory.decodeResource(
                                        this.context.getResources(), presets[i]);
                                LayerRenderer.uploadTexture(this.textureIds[i], bitmap, true);
                            }
                        } else {
                            baseTextureCount = this.config.particleImages.size();
                            int totalCount = baseTextureCount + 38;
                            this.textureIds = new int[totalCount];
                            GLES20.glGenTextures(totalCount, this.textureIds, 0);
                            for (int i = 0; i < baseTextureCount; i++) {
                                Bitmap bitmap = WallpaperFileUtils.loadBitmap(this.context,
                                        this.configName,
                                        ((FlipState)this.config.particleImages.get(i)).filepath);
                                LayerRenderer.uploadTexture(this.textureIds[i], bitmap, true);
                            }
                        }
                        for (int i = 0; i < 38; i++) {
                            Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(),
                                    WallpaperFileUtils.presets[i].drawableId);
                            LayerRenderer.uploadTexture(this.textureIds[baseTextureCount + i], bitmap, true);
                        }
                        this.maskCount = baseTextureCount;
                    }
                    // Normalize each masked layer's texture weights and build cumulative ranges
                    for (Object item : this.config.layers) {
                        EmitterSprite emitterSprite = (EmitterSprite)item;
                        if (!emitterSprite.glitteryEnabled) {
                            continue;
                        }
                        ParticleConfig cfg = this.config;
                        ArrayList weights = emitterSprite.glitteryImages;
                        // A glitter layer with no weight list gets one entry per particle image.
                        if (weights.isEmpty()) {
                            for (int i = 0; i < cfg.particleImages.size(); i++) {
                                WeightedEntry weightedEntry = new WeightedEntry();
                                weightedEntry.index = i;
                                weights.add(weightedEntry);
                            }
                        }
                        float totalWeight = 0.0F;
                        Iterator iterator = weights.iterator();
                        while (iterator.hasNext()) {
                            WeightedEntry weightedEntry = (WeightedEntry)iterator.next();
                            // Each weight is scaled by whiteColored for uncoloured images or by 1
                            // − whiteColored for coloured ones, then normalised to sum to 1. With
                            // whiteColored 0.3 and two entries of weight 1, one coloured, the
                            // results are 0.3 and 0.7.
                            boolean isFlipped = ((FlipState)cfg.particleImages.get(weightedEntry.index)).colored;
                            float intensity = cfg.whiteColored;
                            if (isFlipped) {
                                intensity = 1.0F - intensity;
                            }
                            totalWeight += intensity * weightedEntry.weight;
                        }
                        // Flooring the total at 1e-4 avoids dividing by zero when every intensity
                        // is zero.
                        if (totalWeight <= 1.0E-4) {
                            totalWeight = 1.0E-4F;
                        }
                        Iterator iterator2 = weights.iterator();
                        while (iterator2.hasNext()) {
                            WeightedEntry weightedEntry = (WeightedEntry)iterator2.next();
                            boolean isFlipped = ((FlipState)cfg.particleImages.get(weightedEntry.index)).colored;
                            float intensity = cfg.whiteColored;
                            if (isFlipped) {
                                intensity = 1.0F - intensity;
                            }
                            weightedEntry.weight = intensity * weightedEntry.weight / totalWeight;
                        }
                        int j = 0;
                        float accumulatedWeight = 0.0F;
                        // Builds cumulative ranges: weights 0.3 and 0.7 give range ends 0.3 and
                        // 1.0, and the second range starts at 0.3. The first entry's rangeStart is
                        // not written here, so it keeps whatever value it already held.
                        while (j < weights.size()) {
                            if (j != 0) {
                                ((WeightedEntry)weights.get(j)).rangeStart = accumulatedWeight;
                            }
                            accumulatedWeight += ((WeightedEntry)weights.get(j)).weight;
                            ((WeightedEntry)weights.get(j)).rangeEnd = accumulatedWeight;
                            ++j;
                        }
                    }
                    // Build the sparkle batch and its shader program for each masked layer
                    for (Object item : this.config.layers) {
                        EmitterSprite emitterSprite = (EmitterSprite)item;
                        if (!emitterSprite.glitteryEnabled) {
                            continue;
                        }
                        int[] textures = this.textureIds;
                        float density = this.densityScale;
                        emitterSprite.batch = new ParticleBatch(
                                textures,
                                emitterSprite.glitteryImages,
                                density,
                                emitterSprite.sizeMin,
                                emitterSprite.sizeMax);
                        // Shaders are compiled per glitter layer (GL_VERTEX_SHADER, then
                        // GL_FRAGMENT_SHADER). A compile failure skips that layer's program setup.
                        // A link failure sets the program to −1.
                        int vertexShaderID = GLES20.glCreateShader(35633);
                        GLES20.glShaderSource(vertexShaderID,
                                WallpaperFileUtils.readAssetText(this.context, "particle_vert.glsl"));
                        GLES20.glCompileShader(vertexShaderID);
                        int[] compileStatus = new int[1];
                        GLES20.glGetShaderiv(vertexShaderID, 35713, compileStatus, 0);
                        if (compileStatus[0] == 0) {
                            GLES20.glDeleteShader(vertexShaderID);
                            continue;
                        }
                        int fragmentShaderID = GLES20.glCreateShader(35632);
                        GLES20.glShaderSource(fragmentShaderID,
                                WallpaperFileUtils.readAssetText(this.context, "particle_frag.glsl"));
                        GLES20.glCompileShader(fragmentShaderID);
                        GLES20.glGetShaderiv(fragmentShaderID, 35713, compileStatus, 0);
                        if (compileStatus[0] == 0) {
                            GLES20.glDeleteShader(fragmentShaderID);
                            GLES20.glDeleteShader(vertexShaderID);
                            continue;
                        }
                        emitterSprite.batch.program = GLES20.glCreateProgram();
                        GLES20.glAttachShader(emitterSprite.batch.program, vertexShaderID);
                        GLES20.glAttachShader(emitterSprite.batch.program, fragmentShaderID);
                        GLES20.glLinkProgram(emitterSprite.batch.program);
                        GLES20.glGetProgramiv(emitterSprite.batch.program, 35714, compileStatus, 0);
                        if (compileStatus[0] == 0) {
                            GLES20.glDeleteProgram(emitterSprite.batch.program);
                            GLES20.glDeleteShader(vertexShaderID);
                            GLES20.glDeleteShader(fragmentShaderID);
                            emitterSprite.batch.program = -1;
                            continue;
                        }
                        // Shaders can be deleted once the program is linked, because the program
                        // keeps what it needs.
                        GLES20.glDeleteShader(vertexShaderID);
                        GLES20.glDeleteShader(fragmentShaderID);
                        GLES20.glUseProgram(emitterSprite.batch.program);
                        emitterSprite.batch.vertexAttrib = GLES20.glGetAttribLocation(emitterSprite.batch.program, "aVert");
                        emitterSprite.batch.texCoordAttrib = GLES20.glGetAttribLocation(emitterSprite.batch.program, "aTexCoord");
                        emitterSprite.batch.mvpUniform = GLES20.glGetUniformLocation(emitterSprite.batch.program, "uMVPMatrix");
                        emitterSprite.batch.textureUniform = GLES20.glGetUniformLocation(emitterSprite.batch.program, "uParticleTex");
                        emitterSprite.batch.alphaUniform = GLES20.glGetUniformLocation(emitterSprite.batch.program, "uAlpha");
                        float[] sbuf = emitterSprite.batch.vertices;
                        // glVertexAttribPointer needs direct buffers in native byte order, at 4
                        // bytes per float. The position is reset to 0 so GL reads from the first
                        // vertex.
                        ByteBuffer bbVertexBuffer = ByteBuffer.allocateDirect(sbuf.length * 4);
                        bbVertexBuffer.order(ByteOrder.nativeOrder());
                        emitterSprite.batch.vertexBuffer = bbVertexBuffer.asFloatBuffer();
                        emitterSprite.batch.vertexBuffer.put(sbuf);
                        ((Buffer)emitterSprite.batch.vertexBuffer).position(0);
                        float[] sbuf2 = emitterSprite.batch.texCoords;
                        ByteBuffer bbTexBuffer = ByteBuffer.allocateDirect(sbuf2.length * 4);
                        bbTexBuffer.order(ByteOrder.nativeOrder());
                        emitterSprite.batch.texCoordBuffer = bbTexBuffer.asFloatBuffer();
                        emitterSprite.batch.texCoordBuffer.put(sbuf2);
                        ((Buffer)emitterSprite.batch.texCoordBuffer).position(0);
                    }
                    // Emitter setup here matches the rebuild path in onDrawFrame, so both produce
                    // the same emitter from the same lists.
                    if (!hasPrimary && !hasBurst) {
                        this.emitter = null;
                    } else {
                        ParticleConfig cfg = this.config;
                        ParticleConfig.normalizeWeights(cfg.touchParticleImages);
                        if (hasSecondary) {
                            ParticleConfig.normalizeWeights(cfg.burstParticleImages);
                        }
                        this.emitter = new ParticleRenderer2(this.textureIds, this.config.touchParticleImages, burstList, this.densityScale);
                        this.emitter.loadShaders(this.context);
                    }
                    return;
                }
                // A config that loaded but has no layers falls back to the bundled background.
                this.reloadBackground();
            }
        }
    }

    /**
     * Nothing runs here. All GL objects are created in onSurfaceChanged, which follows surface
     * creation.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }
}
