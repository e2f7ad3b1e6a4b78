/*
 * Picks a frame rate for a video surface and passes it to that surface on SDK 30 and later. The
 * constructor builds a sampler holder and a display helper. updateRefreshRate records the
 * display's refresh period. updateFrameRate turns sampled frame durations into a rate and, once it
 * has moved far enough, stores it in lastFrameRate and calls applyFrameRate. applyFrameRate scales
 * that rate by playbackSpeed and sends it only when it differs from appliedFrameRate, while
 * clearFrameRate sends 0. applyFrameRate and clearFrameRate do nothing unless surface is set and
 * frameRateStrategy is not Integer.MIN_VALUE.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class FrameRateController {
    /**
     * The constructor special-cases 1, while applyFrameRate, updateFrameRate and clearFrameRate
     * special-case 0; any other value takes the default branch in each, so the constructor and the
     * methods split the values differently.
     */
    public final int variant;

    /**
     * When false, applyFrameRate sends 0 instead of the sampled rate.
     */
    public boolean frameRateEnabled;
    public Surface surface;
    /**
     * Integer.MIN_VALUE stops applyFrameRate and clearFrameRate from touching the surface; the
     * constructor starts it at 0.
     */
    public int frameRateStrategy;
    /**
     * Last rate accepted by updateFrameRate, where -1 means no known rate; the constructor leaves
     * it at the Java default of 0.
     */
    public float lastFrameRate;
    /**
     * Rate last passed to the surface, compared against to skip repeat calls; clearFrameRate
     * resets it to 0.
     */
    public float appliedFrameRate;
    /**
     * Used by updateFrameRate while the sampler lacks enough samples; the constructor sets -1, the
     * "no known rate" value.
     */
    public float defaultFrameRate;
    /**
     * Display refresh period in nanoseconds from updateRefreshRate, or -9223372036854775807 when
     * it is unset.
     */
    public long refreshIntervalNs;
    public long refreshOffsetNs;
    public long frameIndex;
    public long lastUpdateTimeNs;
    public long lastFrameIndex;
    public long lastReleaseTimeNs;
    public long pendingReleaseTimeNs;
    public final Object displayHelperState;
    /**
     * Multiplies lastFrameRate in applyFrameRate; starts at 1, so the sampled rate is sent
     * unchanged.
     */
    public float playbackSpeed;
    public final DisplayHelper displayHelper;
    /**
     * Holds a CacheEntry whose currentSampler supplies the durations read by updateFrameRate;
     * typed as Object and cast back there.
     */
    public final Object frameRateSampler;

    public FrameRateController(Context context, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                // Both samplers get argument 1 here and 0 in the default branch; lastTimestampNs
                // starts at the unset value.
                CacheEntry entry2 = new CacheEntry();
                entry2.currentSampler = new FrameRateSampler(1);
                entry2.candidateSampler = new FrameRateSampler(1);
                entry2.lastTimestampNs = -9223372036854775807L;
                frameRateSampler = entry2;
                DisplayHelper helper2 = null;
                // A null context leaves displayHelper and displayHelperState null.
                if (context != null) {
                    DisplayManager displayManager = (DisplayManager) context.getSystemService(
                            "display");
                    if (displayManager != null) {
                        // Unlike the default branch, this uses the given context directly, with no
                        // SDK check and no WindowManager fallback, and hands this controller to
                        // the helper.
                        helper2 = new DisplayManagerHelper(this, displayManager);
                    }
                }
                displayHelper = helper2;
                displayHelperState = helper2 != null ? DisplayHelperFactory2.INSTANCE : null;
                refreshIntervalNs = -9223372036854775807L;
                refreshOffsetNs = -9223372036854775807L;
                defaultFrameRate = -1.0F;
                playbackSpeed = 1.0F;
                frameRateStrategy = 0;
                break;
            default:
                CacheEntry entry = new CacheEntry();
                entry.currentSampler = new FrameRateSampler(0);
                entry.candidateSampler = new FrameRateSampler(0);
                entry.lastTimestampNs = -9223372036854775807L;
                frameRateSampler = entry;
                DisplayHelper helper = null;
                if (context != null) {
                    Context applicationContext = context.getApplicationContext();
                    // DisplayManager is tried first from SDK 17; if it is unavailable or the SDK
                    // is older, the WindowManager helper is used instead.
                    if (BuildVersion.sdkInt >= 17) {
                        DisplayManager manager = (DisplayManager) applicationContext.getSystemService("display");
                        if (manager != null) {
                            helper = new DisplayManagerHelper(manager);
                        }
                    }
                    if (helper == null) {
                        WindowManager wm = (WindowManager) applicationContext.getSystemService("window");
                        if (wm != null) {
                            helper = new WindowManagerHelper(wm, 25);
                        }
                    }
                }
                displayHelper = helper;
                // displayHelperState is set only when a helper exists, so the two fields are null
                // together.
                displayHelperState = helper != null ? DisplayHelperFactory.INSTANCE : null;
                refreshIntervalNs = -9223372036854775807L;
                refreshOffsetNs = -9223372036854775807L;
                defaultFrameRate = -1.0F;
                playbackSpeed = 1.0F;
                frameRateStrategy = 0;
                break;

        }

    }

    public void updateRefreshRate(Display display) {
        if (display != null) {
            // Example: a 60 Hz display gives 1e9 / 60 = 16,666,666 ns after the cast truncates,
            // and an offset of 16,666,666 * 80 / 100 = 13,333,332 ns.
            double refreshRate = (double) display.getRefreshRate();
            long refreshIntervalNs = (long) (1.0E9d / refreshRate);
            this.refreshIntervalNs = refreshIntervalNs;
            // offset at 80% of the refresh interval
            this.refreshOffsetNs = (refreshIntervalNs * 80) / 100;
            return;
        }
        // Without a display, both values go back to the unset value, so numbers from an earlier
        // display are not kept.
        WallpaperFileUtils.logInfo("Unable to query display refresh rate");
        this.refreshIntervalNs = -9223372036854775807L;
        this.refreshOffsetNs = -9223372036854775807L;
    }

    public final void applyFrameRate(boolean force) {
        int variant = this.variant;
        // The rate starts at 0, which is what gets sent when frame rate is disabled or
        // lastFrameRate is -1.
        float f = 0.0f;
        switch (variant) {
            case 0:
                if (BuildVersion.sdkInt >= 30) {
                    Surface surface2 = this.surface;
                    if (surface2 != null && this.frameRateStrategy != Integer.MIN_VALUE) {
                        if (this.frameRateEnabled) {
                            float f2 = this.lastFrameRate;
                            if (f2 != -1.0f) {
                                // Example: a sampled 30 fps at playbackSpeed 2 gives 60.
                                f = f2 * this.playbackSpeed;
                            }
                        }
                        // Unless force is true, an unchanged value is not sent again.
                        if (!force && this.appliedFrameRate == f) {
                            return;
                        }
                        this.appliedFrameRate = f;
                        SurfaceFrameRateApi30.setFrameRate(surface2, f);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same logic as case 0, but gated by BuildVersionHelper.sdkInt and sent through
                // SurfaceFrameRateApi35.
                if (BuildVersionHelper.sdkInt >= 30) {
                    Surface surface13 = this.surface;
                    if (surface13 != null && this.frameRateStrategy != Integer.MIN_VALUE) {
                        if (this.frameRateEnabled) {
                            float f3 = this.lastFrameRate;
                            if (f3 != -1.0f) {
                                f = f3 * this.playbackSpeed;
                            }
                        }
                        if (!force && this.appliedFrameRate == f) {
                            return;
                        }
                        this.appliedFrameRate = f;
                        SurfaceFrameRateApi35.setFrameRate(surface13, f);
                        return;
                    }
                    return;
                }
                return;

        }

    }

    public final void updateFrameRate() {
        int variant = this.variant;
        CacheEntry entry = (CacheEntry) frameRateSampler;
        switch (variant) {
            case 0:
                if (BuildVersion.sdkInt >= 30 && surface != null) {
                    float frameRate;
                    // With enough samples, the rate is 1e9 divided by the mean frame duration,
                    // found by integer division of totalDurationNs by sampleCount; otherwise
                    // defaultFrameRate is used. Example: 30 samples over 1,000,000,000 ns give a
                    // mean of 33,333,333 ns and about 30.0 fps.
                    if (((FrameRateSampler) entry.currentSampler).hasEnoughSamples()) {
                        if (((FrameRateSampler) entry.currentSampler).hasEnoughSamples()) {
                            FrameRateSampler frameRateSampler2 = (FrameRateSampler) entry.currentSampler;
                            long sampleCount = frameRateSampler2.sampleCount;
                            frameRate = (float) (1.0E9d / (sampleCount != 0L ? frameRateSampler2.totalDurationNs / sampleCount : 0L));
                        } else {
                            frameRate = -1.0f;
                        }
                    } else {
                        frameRate = defaultFrameRate;
                    }
                    float current = this.lastFrameRate;
                    if (frameRate != current) {
                        if (frameRate != -1.0f && current != -1.0f) {
                            // Once the sampler covers at least 5,000,000,000 ns (5 s), a change of
                            // 0.02 fps is enough; before that the change must be at least 1 fps.
                            // Example: 29.97 replacing 30.0 differs by 0.03, so it is accepted
                            // only after 5 s of samples.
                            float f2 = ((FrameRateSampler) entry.currentSampler).hasEnoughSamples() && (((FrameRateSampler) entry.currentSampler).hasEnoughSamples() ? ((FrameRateSampler) entry.currentSampler).totalDurationNs : -9223372036854775807L) >= 5_000_000_000L
                                    ? 0.02f : 1.0f;
                            if (!(Math.abs(frameRate - this.lastFrameRate) >= f2)) {
                                return;
                            }
                        } else if (frameRate == -1.0f && entry.frameCount < 30) {
                            return;
                        }
                        // lastFrameRate must be stored before applyFrameRate runs, because
                        // applyFrameRate reads it.
                        this.lastFrameRate = frameRate;

                        applyFrameRate(false);
                    }
                }
                return;
            default:
                // Identical to case 0 except for the SDK field checked; applyFrameRate then picks
                // the matching surface helper.
                if (BuildVersionHelper.sdkInt >= 30 && surface != null) {
                    float frameRate;
                    if (((FrameRateSampler) entry.currentSampler).hasEnoughSamples()) {
                        if (((FrameRateSampler) entry.currentSampler).hasEnoughSamples()) {
                            FrameRateSampler frameRateSampler3 = (FrameRateSampler) entry.currentSampler;
                            long sampleCount = frameRateSampler3.sampleCount;
                            frameRate = (float) (1.0E9d / (sampleCount != 0L ? frameRateSampler3.totalDurationNs / sampleCount : 0L));
                        } else {
                            frameRate = -1.0f;
                        }
                    } else {
                        frameRate = defaultFrameRate;
                    }
                    float current = this.lastFrameRate;
                    if (frameRate != current) {
                        if (frameRate != -1.0f && current != -1.0f) {
                            float f2 = ((FrameRateSampler) entry.currentSampler).hasEnoughSamples() && (((FrameRateSampler) entry.currentSampler).hasEnoughSamples() ? ((FrameRateSampler) entry.currentSampler).totalDurationNs : -9223372036854775807L) >= 5_000_000_000L
                                    ? 0.02f : 1.0f;
                            if (!(Math.abs(frameRate - this.lastFrameRate) >= f2)) {
                                return;
                            }
                        } else if (frameRate == -1.0f && entry.frameCount < 30) {
                            return;
                        }
                        this.lastFrameRate = frameRate;

                        applyFrameRate(false);
                    }
                }
                return;

        }
    }

    public final void clearFrameRate() {
        switch (variant) {
            case 0:
                if (BuildVersion.sdkInt >= 30) {
                    Surface surface = this.surface;
                    // Skipped when 0 is already applied, so repeat calls never reach the surface;
                    // resetting appliedFrameRate lets a later nonzero rate from applyFrameRate go
                    // through.
                    if (surface != null && this.frameRateStrategy != Integer.MIN_VALUE && appliedFrameRate != 0.0f) {
                        appliedFrameRate = 0.0f;
                        SurfaceFrameRateApi30.setFrameRate(surface, 0.0f);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same as case 0, but gated by BuildVersionHelper.sdkInt and sent through
                // SurfaceFrameRateApi35.
                if (BuildVersionHelper.sdkInt >= 30) {
                    Surface surface3 = this.surface;
                    if (surface3 != null && this.frameRateStrategy != Integer.MIN_VALUE && appliedFrameRate != 0.0f) {
                        appliedFrameRate = 0.0f;
                        SurfaceFrameRateApi35.setFrameRate(surface3, 0.0f);
                        return;
                    }
                    return;
                }
                return;

        }
    }
}
