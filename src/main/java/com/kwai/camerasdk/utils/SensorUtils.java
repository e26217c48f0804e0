package com.kwai.camerasdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the accelerometer while resumed and keeps the device's orientation (the side gravity
 * pulls towards) in steps of 90 degrees. With ignoreSensorUpdate the sensor is never listened to
 * and the orientation stays at 0.
 */
public class SensorUtils implements SensorController, SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final long nativeSensorManager;
    private final boolean ignoreSensorUpdate;
    private volatile int orientationAngle;
    private int activityRequestedOrientation = -1;
    private boolean listening;
    private boolean released;

    public SensorUtils(Context context, long nativeSensorManager, boolean ignoreSensorUpdate) {
        this.nativeSensorManager = nativeSensorManager;
        this.ignoreSensorUpdate = ignoreSensorUpdate;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /** The orientation the activity asked for (ActivityInfo.SCREEN_ORIENTATION_*); -1 if none. */
    public synchronized void setActivityRequestedOrientation(int requestedOrientation) {
        activityRequestedOrientation = requestedOrientation;
    }

    public synchronized void onResume() {
        if (released || listening || ignoreSensorUpdate || accelerometer == null) {
            return;
        }
        listening = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public synchronized void onPause() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
    }

    public synchronized void release() {
        onPause();
        released = true;
    }

    @Override
    public int getDisplayOrientationAngle() {
        return orientationAngle;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // Held flat, gravity shows in neither axis and the last orientation stays.
        if (Math.abs(x) < 1f && Math.abs(y) < 1f) {
            return;
        }
        if (Math.abs(y) >= Math.abs(x)) {
            orientationAngle = y > 0 ? 0 : 180;
        } else {
            orientationAngle = x > 0 ? 90 : 270;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
