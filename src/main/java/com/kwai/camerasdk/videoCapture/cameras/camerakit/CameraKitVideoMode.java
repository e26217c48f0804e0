/*
 * Subclass of CameraKitSession that only forwards its constructor arguments and adds a static
 * check for whether the CameraKit library can be used. The check caches its answer in a static
 * field, so the first call decides it for all later calls.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.huawei.camera.camerakit.CameraKit;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@Keep
@TargetApi(Build.VERSION_CODES.P)
@CameraThread
public class CameraKitVideoMode extends CameraKitSession {

    public CameraKitVideoMode(CameraKitSession cameraSession,
                       Context context,
                       CameraSession.CreateSessionCallback createSessionCallback,
                       CameraSession.CameraDataListener dataListener,
                       CameraResolutionRequest request,
                       CameraSessionConfig config) {
        super(cameraSession, context, createSessionCallback, dataListener, request, config);
    }
    /**
     * Null means not checked yet; after the first check it holds true or false, and later calls
     * return it without touching CameraKit.
     */
    public static Boolean supportCameraKit = null;
    @Keep
    public static boolean supportCameraKit(Context context) {
        Object applyObj = PatchProxy.applyOneRefs(context, null, CameraKitVideoMode.class, "1");
        if (applyObj != PatchProxyResult.class) {
            return (boolean) applyObj;
        }

        if (supportCameraKit != null) {
            return supportCameraKit.booleanValue();
        }
        CameraKit cameraKit;
        boolean result = false;
        try {
            // Any Throwable, including a missing class or a linkage error, is caught and logged
            // and leaves the result false; a null instance also gives false.
            cameraKit = CameraKit.getInstance(context);
            if (cameraKit != null) {
                result = true;
            }
        } catch (Throwable e) {
            Log.d("CameraKitVideoMode", "" + e);
        }
        // The result is cached even when it is false, so a failed check is not retried.
        supportCameraKit = result;
        return supportCameraKit;
    }

}
