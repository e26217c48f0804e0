/*
 * Concrete Huawei dual-camera session whose requests use the preview template because isRecord
 * returns false. The depth stream, the output setup and the reopen behaviour all come from
 * HuaweiDualCamera2Session.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.content.Context;

import com.kwai.camerasdk.videoCapture.CameraSession;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.camera2.Camera2Session;

public class HuaweiDualCamera2VideoMode extends  HuaweiDualCamera2Session {

    /**
     * Passes every argument unchanged to the parent; the previous session is still reopened, since
     * the parent's needReopenCamera returns true.
     */
    public HuaweiDualCamera2VideoMode(Camera2Session previousCameraSession, Context context, CameraSession.CreateSessionCallback createSessionCallback, CameraSession.CameraDataListener events, CameraResolutionRequest cameraResolutionRequest, CameraSessionConfig config) {
        super(previousCameraSession, context, createSessionCallback, events, cameraResolutionRequest, config);
    }

    @Override
    protected boolean isRecord() {
        return false;
    }
}
