/*
 * Holds the picture resolution chosen elsewhere and issues still captures through the session's
 * camera device. initResolution stores size, crop size and scale ratio and marks the controller
 * valid only when a usable picture size was given. takePicture refuses while invalid; otherwise it
 * starts a capture on the session's camera thread with a callback whose handlers pass each event
 * on to the base callback behaviour.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import android.annotation.TargetApi;
import android.os.Build;

import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.oplus.ocs.camera.CameraPictureCallback;

@TargetApi(Build.VERSION_CODES.P)
public class CameraUnitPictureController {
    public CameraUnitSession cameraUnitSession;
    /**
     * False until initResolution receives a non-null picture size with a non-zero width.
     */
    public boolean valid;
    public Size pictureCropSize;
    public Size pictureSize;
    public float pictureScaleRatio;

    public CameraUnitPictureController(CameraUnitSession session) {
        this.cameraUnitSession = session;
    }

    public Size getPictureCropSize() {
        return pictureCropSize;
    }

    public float getPictureScaleRatio() {
        return pictureScaleRatio;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public void initResolution(Size pictureSize, Size pictureCropSize, float pictureScaleRatio) {
        if (PatchProxy.isSupport(CameraUnitPictureController.class)
                && PatchProxy.applyVoidThreeRefs(pictureSize ,pictureCropSize,pictureScaleRatio,this, CameraUnitPictureController.class,"1")) {
            return;
        }

        this.pictureSize = pictureSize;
        this.pictureCropSize = pictureCropSize;
        this.pictureScaleRatio = pictureScaleRatio;
        valid = true;
        // A null size or zero width makes the controller invalid, so takePicture returns false.
        if (pictureSize == null
                || pictureSize.getWidth() == 0) {
            valid = false;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean takePicture(CameraController.OnTakePictureCallback callback) {
        Object result = PatchProxy.applyOneRefs(callback,this, CameraUnitPictureController.class,"2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // An invalid or uninitialized controller returns false and no capture starts.
        if (!valid) {
            return false;
        }

        // The callback runs on the session's camera thread handler, and the session's cameraDevice
        // must be open.
        cameraUnitSession.cameraDevice.takePicture(new CameraPictureCallback() {

            @Override
            public void onCaptureFailed(CameraPictureResult cameraPictureResult) {
                if (PatchProxy.applyVoidOneRefs(cameraPictureResult,this, getClass(),"3")) {
                    return;
                }

                super.onCaptureFailed(cameraPictureResult);
            }

            @Override
            public void onCaptureMetaReceived(CameraPictureResult cameraPictureResult) {
                if (PatchProxy.applyVoidOneRefs(cameraPictureResult,this, getClass(),"2")) {
                    return;
                }

                super.onCaptureMetaReceived(cameraPictureResult);
            }

            @Override
            public void onCaptureShutter(long shutterTimestamp) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(shutterTimestamp,this, getClass(),"1")) {
                    return;
                }

                super.onCaptureShutter(shutterTimestamp);
            }

            @Override
            public void onImageReceived(CameraPictureImage cameraPictureImage) {
                if (PatchProxy.applyVoidOneRefs(cameraPictureImage,this, getClass(),"4")) {
                    return;
                }

                super.onImageReceived(cameraPictureImage);
            }
        }, cameraUnitSession.cameraThreadHandler);
        // Returns true once the request is handed to the device, before any capture result
        // arrives.
        return true;
    }
    public void stop() {

    }
}
