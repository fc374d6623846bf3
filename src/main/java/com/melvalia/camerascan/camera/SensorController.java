/*
 * Turns accelerometer readings into one focus request per move. Each reading is compared with the
 * previous one: a large change marks the phone as moving, and the first quiet reading after that
 * calls the listener and locks. The lock holds until unlockFocus. One shared instance keeps this
 * state, and start and stop attach it to the sensor and detach it.
 */
package com.melvalia.camerascan.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sensor focus controller: watches the accelerometer and, when the phone comes to rest after a
 * move, asks its listener to focus once. It stays locked until unlockFocus.
 */
public class SensorController implements SensorEventListener {
    /** Summed change of the three axes (m/s²) that counts as a move. */
    private static final float MOVE_THRESHOLD = 1.4f;

    /**
     * Built on the first getInstance call and kept; later calls ignore their context.
     */
    private static SensorController instance;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private FocusListener focusListener;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    private boolean moving;
    private boolean locked;

    private SensorController(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no accelerometer; then start registers nothing and onFocus is
        // never called.
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public static synchronized SensorController getInstance(Context context) {
        if (instance == null) {
            instance = new SensorController(context);
        }
        return instance;
    }

    public void setCameraFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void start() {
        // Forgetting the last reading keeps the first event after a restart from being compared
        // with values from before stop; locked keeps its value.
        hasLast = false;
        moving = false;
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void unlockFocus() {
        locked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (hasLast) {
            // Sum of the absolute axis changes. From (0, 0, 9.8) to (1, 1, 9.8) the sum is 2.0,
            // above 1.4, so the phone counts as moving. A next reading of (1, 1.2, 9.8) gives 0.2,
            // which fires onFocus if not locked.
            float change = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
            if (change > MOVE_THRESHOLD) {
                moving = true;
            } else if (moving && !locked) {
                moving = false;
                locked = true;
                if (focusListener != null) {
                    focusListener.onFocus();
                }
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface FocusListener {
        void onFocus();
    }
}
