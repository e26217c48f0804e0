/*
 * Decides whether the VCamera library can be used and which capture device types it serves, and
 * creates a session subclass that passes all its arguments to CameraVivoSession.
 * supportCaptureDeviceType calls supportCameraVivo first, so every device-type check also runs
 * VCameraManager.init with the given context whenever an instance exists. Both static checks log
 * failures and return false instead of throwing.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.CaptureDeviceType;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.vivo.vcamera.mode.manager.VCameraManager;

@Keep
public class CameraVivoVideoMode extends CameraVivoSession {
    public static final String TAG = "CameraVivoVideoMode";

    public CameraVivoVideoMode(CameraVivoSession cameraVivoSession, @NonNull Context context, @NonNull CameraSession.CreateSessionCallback createSessionCallback, @Nullable CameraSession.CameraDataListener cameraDataListener, @NonNull CameraResolutionRequest cameraResolutionRequest, @NonNull CameraSessionConfig config) {
        super(cameraVivoSession, context, createSessionCallback, cameraDataListener, cameraResolutionRequest, config);
    }

    @Keep
    public synchronized static boolean supportCameraVivo(Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, null, CameraVivoVideoMode.class, "1");
        // A PatchProxy result other than the PatchProxyResult.class sentinel replaces the whole
        // check.
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        boolean supportCameraVivo = false;
        try {
            // Support is reported only when getInstance returns non-null and init completes
            // without throwing.
            if (VCameraManager.getInstance() != null) {
                VCameraManager.init(context);
                supportCameraVivo = true;
            }
        } catch (Throwable e) {
            Log.e(TAG, "Failed to create vcamera: " + e);
        }
        return supportCameraVivo;
    }

    @Keep
    public static boolean supportCaptureDeviceType(CaptureDeviceType cameraType, final boolean isFacingFront, final Context context) {
        if (PatchProxy.isSupport(CameraVivoVideoMode.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(cameraType, isFacingFront, context, null, CameraVivoVideoMode.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (Boolean) patchResult;
            }
        }

        if (!supportCameraVivo(context)) {
            return false;
        }
        // Wide-angle is accepted as soon as the library is usable, without looking at the facing.
        if (CaptureDeviceType.kCaptureDeviceTypeBuiltInWideAngleCamera == cameraType) {
            return true;
        } else if (CaptureDeviceType.kCaptureDeviceTypeBuiltInUltraWideCamera == cameraType) {
            try {
                // For ultra-wide, the facing flag selects front or back. The answer is true once
                // any supported mode on that facing reports the camera type "Wide". A null or
                // empty mode list, a thrown Exception, or any other device type ends in false.
                VCameraManager.CameraFacing cameraFacing = isFacingFront
                        ? VCameraManager.CameraFacing.FACING_FRONT : VCameraManager.CameraFacing.FACING_BACK;
                // 获取可用的模式
                String[] modes = VCameraManager.getSupportedModes(cameraFacing);
                if (modes != null && modes.length > 0) {
                    for (String mode : modes) {
                        if (VCameraManager.isSupportCameraType(cameraFacing, mode, "Wide")) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "SupportCaptureDeviceType error: " + e);
            }
        }
        return false;
    }
}
