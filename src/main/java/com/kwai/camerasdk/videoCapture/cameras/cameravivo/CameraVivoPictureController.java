/*
 * Keeps the picture resolution settings of a CameraVivoSession: the requested size, crop size and
 * scale ratio, the image format, and flags that say whether the picture image reader must be
 * rebuilt and whether the settings are usable. initResolution is the only method here that changes
 * these fields, and the getters return them as stored. The two inner classes are listeners for the
 * VCamera library: one receives buffer bundles and the other receives capture-state events.
 * takePicture returns false for every request.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureResult;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.robust.PatchProxy;
import com.vivo.vcamera.mode.manager.VBufferInfoBundle;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VCameraMode;

public class CameraVivoPictureController {
    public static final String TAG = "VivoPictureController";

    public final CameraVivoSession session;

    // 拍照分辨率
    public Size pictureSize;
    public Size pictureCropSize;
    /**
     * Starts true, so the reader counts as out of date before any resolution is set.
     * initResolution recomputes it on each call.
     */
    public boolean pictureImageReaderInvalid = true;
    /**
     * Stays zero until initResolution runs, so the first call sees a format other than JPEG.
     */
    public int imageFormat;
    public float pictureScaleRatio = 1.0f;

    /**
     * initResolution clears this when the size is null or has a zero side. That method never sets
     * it back to true.
     */
    public boolean valid = true;
    public boolean capturing = false;


    public CameraVivoPictureController(final CameraVivoSession session) {
        this.session = session;
    }

    @Nullable
    public Size getPictureCropSize() {
        return pictureCropSize;
    }

    public float getPictureScaleRatio() {
        return pictureScaleRatio;
    }

    @Nullable
    public Size getPictureSize() {
        return pictureSize;
    }

    public void initResolution(@Nullable Size expectedPictureSize,
                        @Nullable Size expectedPictureCropSize,
                        float pictureScaleRatio) {
        // When PatchProxy supports this class and its call returns true, the method returns
        // without touching any field.
        if (PatchProxy.isSupport(CameraVivoPictureController.class) && PatchProxy.applyVoidThreeRefs(expectedPictureSize,
                expectedPictureCropSize, pictureScaleRatio, this, CameraVivoPictureController.class, "1")) return;

        // Computed before pictureSize is overwritten, so it compares the previous size with the
        // new one. Example: a first call with 4000x3000 gives true because imageFormat is still 0.
        // A second call with 4000x3000 gives false, and a later call with 1920x1080 gives true
        // again.
        pictureImageReaderInvalid = !Size.isEquals(this.pictureSize, expectedPictureSize) || imageFormat != ImageFormat.JPEG;
        pictureSize = expectedPictureSize;
        pictureCropSize = expectedPictureCropSize;
        this.pictureScaleRatio = pictureScaleRatio;

        if (pictureSize == null || pictureSize.getWidth() == 0 || pictureSize.getHeight() == 0) {
            valid = false;
        }
        // Set last, so the next call's comparison already sees JPEG.
        imageFormat = ImageFormat.JPEG;
    }

    public boolean takePicture(CameraController.OnTakePictureCallback onTakePictureCallback) {
        return false;
    }

    public class AppVifCallback implements VCameraManager.VifCallback {

        @Override
        public void dataCallback(VBufferInfoBundle bufferInfoBundle) {
            if (PatchProxy.applyVoidOneRefs(bufferInfoBundle, this, AppVifCallback.class, "1")) return;

            // Checks YUV, then JPEG, then RAW, and handles only the first kind the bundle reports.
            // It fetches that buffer's info using the matching ImageFormat constant.
            if (bufferInfoBundle.isYuvBuffer()) {
                VBufferInfoBundle.BufferInfo bufferInfo = bufferInfoBundle.getBufferInfo(ImageFormat.YUV_420_888);
                new StringBuilder().append("dataCallback yuv bufferInfo timeStamp = ").append(bufferInfo.getTimeStamp());
            } else if (bufferInfoBundle.isJpegBuffer()) {
                VBufferInfoBundle.BufferInfo bufferInfo = bufferInfoBundle.getBufferInfo(ImageFormat.JPEG);
                new StringBuilder().append("dataCallback jpeg bufferInfo timeStamp = ").append(bufferInfo.getTimeStamp());
            } else if (bufferInfoBundle.isRawBuffer()) {
                VBufferInfoBundle.BufferInfo bufferInfo = bufferInfoBundle.getBufferInfo(ImageFormat.RAW_SENSOR);
                new StringBuilder().append("dataCallback raw bufferInfo timeStamp = ").append(bufferInfo.getTimeStamp());
            }
        }
    }

    public class CaptureStateListener implements VCameraMode.VCaptureCallback {
        @Override
        public void onCaptureStarted(long ts) {
            if (PatchProxy.isSupport(CaptureStateListener.class) && PatchProxy.applyVoidOneRefs(ts, this, CaptureStateListener.class, "2")) return;

            new StringBuilder().append("CaptureStateListener onCaptureStarted : ").append(ts);
        }

        @Override
        public void onCaptureProgressed(CaptureResult captureResult) {
            if (PatchProxy.applyVoidOneRefs(captureResult, this, CaptureStateListener.class, "1")) return;

            new StringBuilder().append("CaptureStateListener onCaptureProgressed : ").append(captureResult);
        }

        @Override
        public void onCaptureCompleted() {
            // This event and the two below run only the PatchProxy dispatch and ignore its return
            // value.
            PatchProxy.applyVoid(null, this, CaptureStateListener.class, "3");
        }

        @Override
        public void onCaptureBufferReceived() {
            PatchProxy.applyVoid(null, this, CaptureStateListener.class, "4");
        }

        @Override
        public void onCaptureFailure() {
            PatchProxy.applyVoid(null, this, CaptureStateListener.class, "5");
        }
    }
}
