/*
 * Runs camera compatibility checks on a background pool and hands one merged
 * CameraCompatibilityResult to a callback. checkCameraCompatibility first requires the CAMERA
 * permission and then queues a task. That task gathers Camera1 results on API 15+ and Camera2
 * results on API 21+, lets genCompatibilityResult choose a preferred API and the hardware-encoder
 * flag, and then calls back on the worker thread. appContext is set at construction and shared by
 * the permission check and the Camera2 checker.
 */
package com.kwai.camerasdk.videoCapture.compatibility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.KSCameraSDKException$NoPermissionException;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CameraApiCheckResult;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CameraCompatibilityResult;
import com.kwai.camerasdk.models.HardwareSupportLevel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CompatibilityTool {
    public static final String TAG = "CompatibilityTool";

    public static final int VERSION_6 = 0xD;
    /**
     * Each CompatibilityTool owns its own pool; it is not shared between instances.
     */
    public final ExecutorService executor = newIdleTimeoutExecutor();

    /**
     * Core and maximum are both 2 and the queue is unbounded, so extra requests wait in line
     * rather than being rejected. Because core threads time out, both threads end after 60 s idle
     * and an idle tool keeps no threads alive.
     */
    private static ExecutorService newIdleTimeoutExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
            2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
    @NonNull
    public Context appContext;

    /**
     * The result arrives on an executor thread, not on the thread that started the check.
     */
    public interface CheckResultCallback {
        /**
         * @param result 兼容性检查结果
         */
        @WorkerThread
        void onResult(@NonNull CameraCompatibilityResult result);
    }

    public CompatibilityTool(@NonNull Context context) {
        appContext = context;
    }

    /**
     * A missing permission is reported synchronously by the exception, before anything is queued.
     * Otherwise the method returns at once and the callback fires later. If a checker throws
     * inside the task, the callback is not called for that request.
     */
    public final void checkCameraCompatibility(@NonNull final CheckResultCallback callback)
            throws KSCameraSDKException$NoPermissionException {
        if (PatchProxy.applyVoidOneRefs(callback, this, CompatibilityTool.class, "2")) {
            return;
        }

        if (!hasCameraPermissionsGranted()) {
            throw new KSCameraSDKException$NoPermissionException();
        }
        executor.execute(new Runnable() {
            @WorkerThread
            @Override
            public void run() {
                // The anonymous task has its own patch hook, keyed by its runtime class.
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }

                Log.d(TAG, "checkCameraCompatibility");
                CameraCompatibilityResult.Builder builder = CameraCompatibilityResult.newBuilder();
                // Camera1 entries are added before Camera2 entries, so on API 21+ the list can
                // hold an entry from each API for the same physical camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    builder.addAllCameras(new Camera1ApiChecker().checkCompatibility());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.addAllCameras(
                        new Camera2ApiChecker().checkCompatibility(appContext));
                }
                // This must run after both lists are added, because it reads the cameras list from
                // the builder.
                genCompatibilityResult(builder);
                callback.onResult(builder.build());
            }
        });
    }

    @WorkerThread
    public final void genCompatibilityResult(CameraCompatibilityResult.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, CompatibilityTool.class, "3")) {
            return;
        }

        // The preference defaults to Camera1 and switches to Camera2 at the first entry that is
        // either Camera2 at FULL level or at level THREE from either API. For example, a Camera2
        // LIMITED back camera plus a Camera2 FULL front camera gives Camera2.
        builder.setPreferedCameraApiVersion(CameraApiVersion.kAndroidCamera1);
        for (CameraApiCheckResult cameraInfo : builder.getCamerasList()) {
            if ((cameraInfo.getApiVersion() == CameraApiVersion.kAndroidCamera2
                    && cameraInfo.getHardwareSupportLevel() == HardwareSupportLevel.FULL)
                    || cameraInfo.getHardwareSupportLevel() == HardwareSupportLevel.THREE) {
                builder.setPreferedCameraApiVersion(CameraApiVersion.kAndroidCamera2);
                break;
            }
        }

        for (CameraApiCheckResult config : builder.getCamerasList()) {
            if (config.getApiVersion() == builder.getPreferedCameraApiVersion()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    break;
                }
            }
        }

        // The hardware encoder is enabled on API 19 and above.
        builder.setUseHardwareEncoder(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }

    /**
     * Only the CAMERA permission is checked, against appContext.
     */
    public final boolean hasCameraPermissionsGranted() {
        Object patchResult = PatchProxy.apply(null, this, CompatibilityTool.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;
    }
}
