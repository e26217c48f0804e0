/*
 * Two static API 26 helpers: one builds an OutputConfiguration from a size and a surface class,
 * the other fires onCaptureQueueEmpty on a session state callback.
 */
package app.camera.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 提供与 API 26 兼容的输出配置及会话回调工具类。
 */
@RequiresApi(26)
public class OutputConfigApi26 {
    @DoNotInline
    @NonNull
    public static <T> OutputConfiguration createOutputConfiguration(@NonNull Size size, @NonNull Class<T> cls) {
        // Builds the configuration from size and class alone, with no surface passed in.
        return new OutputConfiguration(size, cls);
    }

    @DoNotInline
    public static void onCaptureQueueEmpty(@NonNull CameraCaptureSession.StateCallback sessionStateCallback, @NonNull CameraCaptureSession cameraCaptureSession) {
        sessionStateCallback.onCaptureQueueEmpty(cameraCaptureSession);
    }
}
