/*
 * A Camera1Session variant for video capture that adds recording-specific settings only when
 * cameraSessionConfig.recordingHintEnabled is set. After the base class applies its compatible
 * parameters, it requests a "video-size" equal to the preview size. During the
 * additional-parameters step, it turns on the platform recording hint in the parameters passed in.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera1;

import android.content.Context;
import android.hardware.Camera;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.robust.PatchProxy;

@CameraThread
public class Camera1VideoMode extends Camera1Session {
    public Camera1VideoMode(Camera1Session session, Context context, CameraSession.CreateSessionCallback createSessionCallback, CameraSession.CameraDataListener cameraDataListener, CameraResolutionRequest cameraResolutionRequest, CameraSessionConfig config) {
        super(session, context, createSessionCallback, cameraDataListener, cameraResolutionRequest, config);
    }

    @Override
    public void setCompatibleCameraParameters(Camera camera) {

        if (PatchProxy.applyVoidOneRefs(camera, this, Camera1VideoMode.class, "2")) {
            return;
        }

        // The base parameters come first, so the read below starts from whatever the base class
        // left in place.
        super.setCompatibleCameraParameters(camera);
        if (cameraSessionConfig.recordingHintEnabled) {
            Camera.Parameters parameters = getCameraParameters();
            if (parameters == null) {
                return;
            }

            // Formats the size as width x height, for example a 1280x720 preview yields
            // "1280x720".
            parameters.set("video-size", previewSize.getWidth() + "x" + previewSize.getHeight());
            setCameraParameters(parameters);
        }
    }

    @Override
    public void updateAdditionalCameraParameters(Camera camera, Camera.Parameters parameters) {
        if (PatchProxy.applyVoidTwoRefs(camera, parameters, this, Camera1VideoMode.class, "1")) {
            return;
        }

        if (cameraSessionConfig.recordingHintEnabled) {
            // Only the supplied parameters object is changed here, and this method does not push
            // it to the camera.
            parameters.setRecordingHint(true);
            Log.i("Camera1Session", "setRecordingHint");
        }
    }
}
