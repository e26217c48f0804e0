/*
 * Drives the camera manager's s(boolean) from ambient light readings: start registers this object
 * for the default light sensor when the camera settings' d() returns true. Each reading at or
 * below 45 lux posts s(true), each at or above 450 lux posts s(false), and stop unregisters the
 * listener. Readings between the two thresholds change nothing, so small flickers near one
 * threshold do not keep switching the state.
 */
package app.scanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.journeyapps.barcodescanner.camera.CameraSettings;

public final class AmbientLightManager implements SensorEventListener {
    public static final float TOO_DARK_LUX = 45.0f;
    public static final float BRIGHT_ENOUGH_LUX = 450.0f;
    public Context context;
    public Handler handler;
    public com.journeyapps.barcodescanner.camera.a_2 cameraManager;
    public Sensor lightSensor;
    public CameraSettings settings;

    public AmbientLightManager(Context context, com.journeyapps.barcodescanner.camera.a_2 cameraManager, CameraSettings cameraSettings) {
        this.context = context;
        this.cameraManager = cameraManager;
        this.settings = cameraSettings;
        // new Handler() binds to the Looper of the constructing thread, so setTorch's posted calls
        // run on that thread whatever thread delivers sensor events.
        this.handler = new Handler();
    }

    public void start() {
        if (this.settings.d()) {
            SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
            // Type 5 is Android's light sensor; on a device without one this is null, so start
            // registers nothing and a later stop does nothing.
            Sensor sensors = sensorManager.getDefaultSensor(5);
            this.lightSensor = sensors;
            if (sensors != null) {
                sensorManager.registerListener(this, sensors, 3);
            }
        }
    }

    public void stop() {
        if (this.lightSensor != null) {
            ((SensorManager) this.context.getSystemService("sensor")).unregisterListener(this);
            // Clearing the field makes a second stop a no-op.
            this.lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float f = sensorEvent.values[0];
        if (this.cameraManager != null) {
            // Example: 30 lux posts s(true), 200 lux posts nothing, 500 lux posts s(false); with a
            // null camera manager every reading is dropped.
            if (f <= 45.0f) {
                setTorch(true);
            } else if (f >= BRIGHT_ENOUGH_LUX) {
                setTorch(false);
            }
        }
    }

    public static com.journeyapps.barcodescanner.camera.a_2 getCameraManager(AmbientLightManager ambientLightManager) {
        return ambientLightManager.cameraManager;
    }

    public final void setTorch(final boolean z) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                AmbientLightManager.getCameraManager(AmbientLightManager.this).s(z);
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
