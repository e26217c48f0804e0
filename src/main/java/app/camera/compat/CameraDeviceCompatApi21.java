/*
 * Static helper that closes a CameraDevice; DoNotInline keeps the call inside this method rather
 * than letting it be folded into callers.
 */
package app.camera.compat;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 提供与 API 21 兼容的 CameraDevice 工具类。
 */
@RequiresApi(21)
public class CameraDeviceCompatApi21 {
    @DoNotInline
    public static void close(@NonNull CameraDevice cameraDevice) {
        cameraDevice.close();
    }
}
