/*
 * Static helper that invokes onCaptureBufferLost on a capture callback, passing the session,
 * request, target surface and frame number unchanged. The method it calls exists from API 24, and
 * DoNotInline keeps that call in here.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 提供与 API 24 兼容的捕获回调工具类。
 */
@RequiresApi(24)
public class CaptureCallbackApi24 {
    @DoNotInline
    public static void onCaptureBufferLost(@NonNull CameraCaptureSession.CaptureCallback callback, @NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull Surface target, long frameNumber) {
        callback.onCaptureBufferLost(session, request, target, frameNumber);
    }
}
