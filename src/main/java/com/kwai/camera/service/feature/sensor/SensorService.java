/*
 * Turns accelerometer readings into one of four orientation codes (0–3) and pushes each change to
 * registered listeners. registerSensorListener and unregisterSensorListener attach and detach the
 * one shared sensorListener. Each reading becomes a pitch and a rotation angle and is bucketed
 * into a code. Only a code that differs from currentOrientation is stored, logged and sent through
 * notifyOrientationChange to every listener in orientationListeners.
 */
package com.kwai.camera.service.feature.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.kwai.module.component.logbridge.LogPrinter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 屏幕方向传感器服务
 */
public class SensorService {
    private static final String TAG = "CameraSensorManager";
    /**
     * The same object is passed to registerListener and unregisterListener, which is how
     * unregistration finds it.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // When PatchProxy handles the event, the built-in processing below is skipped.
            if (PatchProxy.applyVoidOneRefs(event, this, getClass(), "1")) {
                return;
            }
            if (event == null || event.sensor == null) {
                return;
            }
            int sensorType = event.sensor.getType();
            float[] values = event.values.clone();
            // 加速度传感器数据
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                float vX = values[0];
                float vY = values[1];
                float vZ = values[2];
                //水平方向分量
                double vPY = Math.sqrt(vX * vX + vY * vY);
                //俯仰夹角
                double fY = Math.atan2(vZ, vPY);
                // Pitch in degrees, -90..90; lying flat face up reads about 90.
                double fPitch = fY / Math.PI * 180;
                double fX = Math.atan2(vY, vX);
                // atan2 gives -180..180; subtracting 180 and then adding 360 when negative yields
                // 0..360. Example: upright portrait (vX=0, vY=9.8) gives 90-180=-90, then 270.
                double fOrientation = fX / Math.PI * 180 - 180;
                if (fOrientation < 0) {
                    fOrientation = fOrientation + 360;
                }
                // When the device is nearly flat the x and y parts are small, so the angle is
                // forced to 270, which maps to code 0.
                if (fPitch >= 85) {
                    // 俯仰夹角大于等于85时固定为270
                    fOrientation = 270;
                }
                int orientation;
                // Buckets are half-open: 315..360 or 0..45 gives 2 (vX=-9.8 → 0), 145..225 gives 1
                // (vX=9.8 → 180), 225..315 gives 0, and the rest, including 45..145, gives 3
                // (vY=-9.8 → 90).
                if (inRange(fOrientation, 315, 360) || inRange(fOrientation, 0, 45)) {
                    orientation = 2;
                } else if (inRange(fOrientation, 145, 225)) {
                    orientation = 1;
                } else if (inRange(fOrientation, 225, 315)) {
                    orientation = 0;
                } else {
                    orientation = 3;
                }
                // currentOrientation starts at 0, so a first reading of code 0 notifies no one.
                if (orientation != currentOrientation) {
                    currentOrientation = orientation;
                    LogPrinter.d(TAG, "OnOrientationChangeListener orientation \uff1a" + orientation + "viewRotate \uff1a" + fOrientation);
                    notifyOrientationChange(currentOrientation);
                }
            }
        }
    };
    private int currentOrientation;
    private List<OnOrientationChangeListener> orientationListeners = new ArrayList<>();

    /**
     * 注册传感器监听器
     */
    public boolean registerSensorListener(Context context) {
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the method
        // and becomes its return value.
        Object object = PatchProxy.applyOneRefs(context, this, SensorService.class, "1");
        if (object != PatchProxyResult.class) {
            return (Boolean) object;
        }
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // registerListener's own result is ignored, so true means only that no exception was
            // thrown; a null sensor service ends in the catch with false.
            sensorManager.registerListener(sensorListener, accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 反注册传感器监听器
     */
    public boolean unregisterSensorListener(Context context) {
        Object object = PatchProxy.applyOneRefs(context, this, SensorService.class, "2");
        if (object != PatchProxyResult.class) {
            return (Boolean) object;
        }
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(sensorListener);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 监听方向改变事件
     */
    public void addOrientationListener(OnOrientationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SensorService.class, "5")) {
            return;
        }
        orientationListeners.add(listener);
    }

    /**
     * 移除方向改变事件
     */
    public void removeOrientationListener(OnOrientationChangeListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SensorService.class, "6")) {
            return;
        }
        orientationListeners.remove(listener);
    }

    /**
     * 通知监听方向有改变
     */
    private void notifyOrientationChange(int newOrientation) {
        if (PatchProxy.isSupport(SensorService.class)
                && PatchProxy.applyVoidOneRefs(newOrientation, this, SensorService.class, "4")) {
            return;
        }
        for (OnOrientationChangeListener listener : orientationListeners) {
            listener.onOrientationChange(newOrientation);
        }
    }


    /**
     * Lower bound included, upper excluded: 45 matches no bucket and falls through to code 3.
     */
    private boolean inRange(double value, double minValue, double maxValue) {
        return value >= minValue && value < maxValue;
    }

    /**
     * desc: 方向变化回调
     */
    public interface OnOrientationChangeListener {
        /**
         * @param newOrientation 新的方向（0-3）
         */
        void onOrientationChange(int newOrientation);
    }
}
