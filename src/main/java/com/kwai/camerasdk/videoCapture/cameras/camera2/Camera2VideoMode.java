/*
 * Provides a Camera2 session whose preview request template depends on the configured stream type,
 * reusing everything else from Camera2Session. Only setupPreviewBuilder is overridden. It builds a
 * request from TEMPLATE_RECORD for a record stream and from TEMPLATE_PREVIEW otherwise, and turns
 * the platform exceptions it can raise into the SDK's CreateCaptureRequestFailedException.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.Surface;

import com.kwai.camerasdk.KSCameraSDKException$CreateCaptureRequestFailedException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.models.CameraStreamType;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

@CameraThread
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2VideoMode extends Camera2Session {

    /**
     * All arguments go unchanged to Camera2Session.
     */
    public Camera2VideoMode(Camera2Session parentCameraSession, Context context, CameraSession.CreateSessionCallback createSessionCallback, CameraSession.CameraDataListener cameraDataListener, CameraResolutionRequest resolutionRequest, CameraSessionConfig config) {
        super(parentCameraSession, context, createSessionCallback, cameraDataListener, resolutionRequest, config);
    }

    @Override
    public CaptureRequest.Builder setupPreviewBuilder(CameraDevice camera, List<Surface> surfaceList) throws KSCameraSDKException$CreateCaptureRequestFailedException {
        // A value other than the PatchProxyResult.class sentinel replaces the builder created
        // below.
        Object patchResult = PatchProxy.applyTwoRefs(camera, surfaceList, this, Camera2VideoMode.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (CaptureRequest.Builder) patchResult;
        }
        try {
            // cameraSessionConfig comes from the parent. kCameraRecordStream selects the recording
            // template, and any other stream type falls back to the preview template.
            return camera.createCaptureRequest(
                    cameraSessionConfig.cameraStreamType == CameraStreamType.kCameraRecordStream
                    ? CameraDevice.TEMPLATE_RECORD : CameraDevice.TEMPLATE_PREVIEW);
        } catch (CameraAccessException e) {
            // Each of the four catches prints the stack trace and rethrows with just the original
            // message, so callers handle one exception type whatever went wrong.
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            throw new KSCameraSDKException$CreateCaptureRequestFailedException(e.getMessage());
        }

    }
}
