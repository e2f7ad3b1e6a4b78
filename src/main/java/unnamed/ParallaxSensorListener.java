/*
 * Feeds gyroscope readings into a ClockRenderer's parallax offsets. start registers this listener
 * once, at game rate, when a gyroscope exists. Each event adds the rotation rate to parallaxX and
 * parallaxY, clamps both and asks the GL view to redraw.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Gyroscope parallax of a clock: tilting the device shifts the elements a little. */
public final class ParallaxSensorListener implements SensorEventListener {
    public final SensorManager sensorManager;
    public final ClockRenderer renderer;
    public boolean listening;

    public ParallaxSensorListener(Context context, ClockRenderer renderer) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.renderer = renderer;
    }

    public final void start() {
        if (listening || sensorManager == null) {
            return;
        }
        Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyro != null) {
            // listening stays false if registration fails or there is no gyroscope, so a later
            // start call tries again.
            listening = sensorManager.registerListener(this, gyro, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Rotation speed (rad/s) nudges the offset; it is kept within 0.05 units.
        float dt = 0.02f;
        // The Y-axis rate drives the horizontal offset and the X-axis rate the vertical one. A
        // fixed 0.02 s step is used rather than the gap between event timestamps, so 1 rad/s adds
        // 0.02 × 0.05 = 0.001 per event, and about 50 such events reach the clamp.
        renderer.parallaxX = Math.max(-0.05f, Math.min(0.05f, renderer.parallaxX + event.values[1] * dt * 0.05f));
        renderer.parallaxY = Math.max(-0.05f, Math.min(0.05f, renderer.parallaxY + event.values[0] * dt * 0.05f));
        if (renderer.glView != null) {
            renderer.glView.requestRender();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
