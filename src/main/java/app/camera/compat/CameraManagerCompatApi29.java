/*
 * Static helper that forwards to an availability callback's onCameraAccessPrioritiesChanged, a
 * method present only from API 29, kept out of callers by DoNotInline.
 */
package app.camera.compat;

import android.hardware.camera2.CameraManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 提供与 Camera API 29 兼容的工具类 CameraManagerCompatApi29
 */
@RequiresApi(29)
public class CameraManagerCompatApi29 {
    @DoNotInline
    public static void onCameraAccessPrioritiesChanged(@NonNull CameraManager.AvailabilityCallback availabilityCallback) {
        availabilityCallback.onCameraAccessPrioritiesChanged();
    }
}
