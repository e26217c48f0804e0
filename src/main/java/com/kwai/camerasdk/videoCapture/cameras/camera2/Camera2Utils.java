/*
 * Static helpers that adapt Camera2 sensor data for the shared camera code. Two methods fill in
 * the sensor's active array size and pass everything to CameraUtils. One maps a touch rectangle
 * from display pixels into sensor coordinates for a given rotation, and one releases the native
 * metadata held by a capture result through reflection. Each public method first offers its
 * arguments to PatchProxy and returns that value instead whenever it differs from the
 * PatchProxyResult.class sentinel. The reflection handles and the canRecycleResult flag are
 * static, so every caller of recycle shares them.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Camera2Utils {

    public static final String TAG = "Camera2Utils";

    // 默认的相机预览宽高旋转和相机悬停旋转角度
    public final static int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    // 相反方向
    public final static int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;

    /**
     * Cached on the first successful recycle call from the superclass of that result's class, and
     * reused for every later result.
     */
    public static Field resultsField;
    public static Method closeMethod;
    /**
     * Becomes false after the first recycle failure and stays false, so later calls skip the
     * reflection and return false at once.
     */
    public static boolean canRecycleResult = true;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean clampValidCameraArea(CameraCharacteristics characteristics, Rect rect) {
        Object patchResult = PatchProxy.applyTwoRefs(characteristics, rect, null, Camera2Utils.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        // The region is checked against SENSOR_INFO_ACTIVE_ARRAY_SIZE read from the
        // characteristics, so characteristics must not be null here.
        return CameraUtils.clampValidCameraArea(rect,
                characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Matrix getMatrixForCameraArea(CameraCharacteristics characteristics,
                                                boolean mirror,
                                                int displayRotation,
                                                int sensorRotation,
                                                Size surfaceSize,
                                                Size pictureSize,
                                                Size previewSize,
                                                DisplayLayout displayLayout,
                                                Rect sensorRect) {
        if (PatchProxy.isSupport(Camera2Utils.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{characteristics, mirror, displayRotation,
                    sensorRotation, surfaceSize, pictureSize, previewSize, displayLayout, sensorRect}, null,
                    Camera2Utils.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Matrix) patchResult;
            }
        }
        // A caller-supplied sensorRect takes precedence; the active array size is read from
        // characteristics only when sensorRect is null.
        return CameraUtils.getMatrixForCameraArea(mirror,
                displayRotation,
                sensorRotation,
                surfaceSize,
                pictureSize,
                previewSize,
                displayLayout,
                sensorRect != null ? sensorRect :
                        characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    /**
     * 释放底层自动分配的内存
     */
    public static boolean recycle(TotalCaptureResult result) {
        Object patchResult = PatchProxy.applyOneRefs(result, null, Camera2Utils.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        if (!canRecycleResult) {
            return false;
        }
        boolean success = true;
        try {
            // 耗时操作尽量先缓存起来
            if (resultsField == null) {
                resultsField = result.getClass().getSuperclass().getDeclaredField("mResults");
                resultsField.setAccessible(true);
            }
            if (closeMethod == null) {
                // 反射获取 "android.hardware.camera2.impl.CameraMetadataNative"类中的 close() 方法
                closeMethod = Class.forName("android.hardware.camera2.impl.CameraMetadataNative").getDeclaredMethod("close");
                closeMethod.setAccessible(true);
            }
            // Calls close on the mResults object held by this result. A missing field, a missing
            // class or a failed invocation all land in the catch below.
            closeMethod.invoke(resultsField.get(result));
        } catch (Exception e) {
            Log.e(TAG, "recycle result error: " + e);
            success = false;
            // Turning off further attempts means that where the lookup fails, the exception cost
            // is paid only once.
            canRecycleResult = false;
        }
        return success;
    }

    public static Rect translatePixels(Rect touchRect, int displayWidth, int displayHeight,
                                       Rect sensorRect, int displayRotation) {
        if (PatchProxy.isSupport(Camera2Utils.class)) {
            Object patchResult = PatchProxy.apply(new Object[]{touchRect, displayWidth, displayHeight, sensorRect,
                    displayRotation}, null, Camera2Utils.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (Rect) patchResult;
            }
        }

        Log.d(TAG, "touch rect: " + touchRect + ", screen w:" + displayWidth + ", h:" + displayHeight + ", sensor-rect:" + sensorRect);
        // Dividing by the display size turns each edge into a fraction between 0 and 1 when the
        // touch lies on screen; displayWidth and displayHeight must be nonzero.
        float left = touchRect.left / (float) displayWidth;
        float top = touchRect.top / (float) displayHeight;
        float right = touchRect.right / (float) displayWidth;
        float bottom = touchRect.bottom / (float) displayHeight;

        // The order matters. At 90, bottom reads left before left is reassigned, and left reads top
        // before top is reassigned. temp keeps 1 - right because right is overwritten first.
        float temp;
        // Worked case at 90 with display 1000x2000, touch (100,200,300,400), sensor right 4000 and
        // bottom 3000: the fractions are 0.1, 0.1, 0.3 and 0.2, and temp is 0.7, giving right 800,
        // bottom 2700, left 400 and top 2100.
        switch (displayRotation) {
            case SENSOR_ORIENTATION_DEFAULT_DEGREES:
                temp = 1 - right;
                right = bottom * sensorRect.right;
                bottom = (1 - left) * sensorRect.bottom;
                left = top * sensorRect.right;
                top = temp * sensorRect.bottom;
                break;
            // At 270 the axes swap the other way: the old left and right fractions become top and
            // bottom, and left comes from the bottom fraction flipped through temp.
            case SENSOR_ORIENTATION_INVERSE_DEGREES:
                temp = 1 - bottom;
                bottom = right * sensorRect.bottom;
                right = (1 - top) * sensorRect.right;
                top = left * sensorRect.bottom;
                left = temp * sensorRect.right;
                break;
        }

        // Clamp to sensor dimensions.
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(sensorRect.right, right);
        bottom = Math.min(sensorRect.bottom, bottom);

        // The int casts truncate toward zero, so fractional sensor positions round down for
        // nonnegative values.
        Rect transRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Log.d(TAG, "translated rect: " + transRect);
        return transRect;
    }
}
