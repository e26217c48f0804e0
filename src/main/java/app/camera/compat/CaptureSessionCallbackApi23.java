/*
 * Static helper that invokes onSurfacePrepared on a session state callback with the given session
 * and surface, isolating an API 23 method behind a DoNotInline boundary.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 提供与 API 23 兼容的会话状态回调工具类。
 */
@RequiresApi(23)
public class CaptureSessionCallbackApi23 {
    @DoNotInline
    public static void onSurfacePrepared(@NonNull CameraCaptureSession.StateCallback callback, @NonNull CameraCaptureSession session, @NonNull Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
