package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the gravity and gyroscope sensors into the tilt angles (degrees, relative to the pose at
 * the first event) that move the glitter layers, and into a rotation speed (gravity) that makes
 * the stars sparkle faster. smoothX is the tilt low-pass factor, smoothY the rotation speed (rad/s)
 * that counts as a movement; valueSource keeps the last filtered rotation speed. A movement after
 * delay ms from the start sets triggered and, for sensor mode "1", moving.
 */
public final class MotionSensor implements SensorEventListener {
    public final Context context;
    public final SensorManager sensorManager;
    public final List<Sensor> sensors = new ArrayList<>();
    public ValueSource2 valueSource;
    public final ValueSource2 smoothX = new ValueSource2(13);
    public final ValueSource2 smoothY = new ValueSource2(13);

    public volatile double tiltX;
    public volatile double tiltY;
    public volatile double gravity;
    public volatile boolean moving;
    public volatile boolean triggered;
    public boolean ready;
    public long startTime;
    public long lastEventTime;
    public long delay;
    public String sensorMode = "0";

    public final float[] basePose = new float[2];

    public MotionSensor(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.smoothX.value = 0.35;
        this.smoothY.value = 0.025;
        if (this.sensorManager != null) {
            Sensor gravitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (gravitySensor == null) {
                gravitySensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (gravitySensor != null) {
                this.sensors.add(gravitySensor);
            }
            Sensor gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            if (gyroscope != null) {
                this.sensors.add(gyroscope);
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float[] v = event.values;
            double speed = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
            double filtered = this.valueSource == null ? speed : this.valueSource.value + (speed - this.valueSource.value) * 0.2;
            if (this.valueSource != null) {
                this.valueSource.value = filtered;
            }
            this.gravity = filtered;
            if (speed > this.smoothY.value && now - this.startTime >= this.delay) {
                this.triggered = true;
                if ("1".equals(this.sensorMode)) {
                    this.moving = true;
                }
            }
            this.lastEventTime = now;
            return;
        }
        // Gravity: pitch from y against z, roll from x against z, in degrees.
        float[] g = event.values;
        float pitch = (float) Math.toDegrees(Math.atan2(g[1], g[2]));
        float roll = (float) Math.toDegrees(Math.atan2(g[0], g[2]));
        if (!this.ready) {
            this.basePose[0] = pitch;
            this.basePose[1] = roll;
            this.tiltX = 0.0;
            this.tiltY = 0.0;
            this.ready = true;
        }
        double factor = this.smoothX.value;
        this.tiltX += (pitch - this.basePose[0] - this.tiltX) * factor;
        this.tiltY += (roll - this.basePose[1] - this.tiltY) * factor;
        this.lastEventTime = now;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
