package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen events for a LiveGlitterEngine. Kind 0 (user present) and kind 1 (screen on) start a
 * pulse of the layers when the wallpaper is visible; kind 2 (screen off) stops the motion sensor.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final LiveGlitterEngine engine;
    // Video engine receivers: kind 0 screen on -> TaskRunnable 19, kind 1 screen off -> TaskRunnable 20.
    public final LiveWallpaperEngine videoEngine;
    public final int kind;

    public ScreenStateReceiver(LiveGlitterEngine engine, int kind) {
        this.engine = engine;
        this.videoEngine = null;
        this.kind = kind;
    }

    public ScreenStateReceiver(LiveWallpaperEngine videoEngine, int kind) {
        this.engine = null;
        this.videoEngine = videoEngine;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.videoEngine != null) {
            this.videoEngine.workHandler.post(new TaskRunnable(this, this.kind == 0 ? 19 : 20));
            return;
        }
        ParticleRenderer renderer = this.engine.renderer;
        if (renderer == null) {
            return;
        }
        switch (this.kind) {
            case 2:
                renderer.motionSensor.sensorManager.unregisterListener(renderer.motionSensor);
                return;
            default:
                if (this.engine.visible) {
                    renderer.pulseMode = true;
                    renderer.accumulatedTime = 0L;
                }
        }
    }
}
