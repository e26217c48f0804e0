/*
 * Drives still capture through the session's CameraKit mode and turns the returned JPEG image into
 * a VideoFrame for the session's data listener. initResolution must run first: it stores the sizes
 * used later and marks the controller invalid when no usable picture size is given. takePicture
 * records the start time and the callback, then asks the mode to capture. processImage, called
 * with the resulting Image, decodes it and optionally builds EXIF data. It reports timing stats
 * and EXIF to the callback once, sets the frame's transform and attributes, and hands the frame
 * on.
 */
package com.kwai.camerasdk.videoCapture.cameras.camerakit;

import android.media.ExifInterface;
import android.media.Image;
import android.os.SystemClock;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

public class CameraKitPictureController {
    public static final String TAG = "CameraKitPictureController";

    public final CameraKitSession session;
    public CameraController.OnTakePictureCallback onTakePictureCallback;

    /**
     * Uptime in milliseconds when takePicture requested the capture; processImage subtracts it to
     * get systemTakePictureTime.
     */
    public long startTakePictureTime = 0;
    public long systemTakePictureTime = 0;
    public Size pictureSize;
    public Size pictureCropSize;
    public float pictureScaleRatio;
    public boolean takePictureWithoutExif;
    /**
     * Only initResolution changes this, and only to false; nothing in this class sets it back, so
     * takePicture keeps refusing after that.
     */
    public boolean valid = true;
    public CameraKitPictureController(CameraKitSession cameraSession, boolean takePictureWithoutExif) {
        session = cameraSession;
        this.takePictureWithoutExif = takePictureWithoutExif;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public Size getPictureCropSize() {
        return pictureCropSize;
    }

    public float getPictureScaleRatio() {
        return pictureScaleRatio;
    }

    public void initResolution(Size pictureSize, Size pictureCropSize, float pictureScaleRatio) {
        if (PatchProxy.isSupport(CameraKitPictureController.class)
                && PatchProxy.applyVoidThreeRefs(pictureSize, pictureCropSize, pictureScaleRatio,
                this, CameraKitPictureController.class, "1")) {
            return;
        }
        this.pictureSize = pictureSize;
        this.pictureCropSize = pictureCropSize;
        this.pictureScaleRatio = pictureScaleRatio;
        // A null size or a zero width makes the controller invalid; a zero height alone does not.
        if (pictureSize == null || pictureSize.getWidth() == 0) {
            valid = false;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean takePicture(CameraController.OnTakePictureCallback onTakePictureCallback) {
        Object applyObj = PatchProxy.applyOneRefs(onTakePictureCallback, this, CameraKitPictureController.class, "2");
        if (applyObj != PatchProxyResult.class) {
            return (boolean) applyObj;
        }

        if (!valid) {
            return false;
        }

        // Capture is refused when the current mode's characteristics say it cannot capture, and
        // the callback is not stored in that case.
        if (!session.mode.getModeCharacteristics().isCaptureSupported()) {
            Log.d(TAG, "current mode not support capture image!");
            return false;
        } else {
            // The timestamp and callback are saved before the capture request so they are in place
            // when processImage runs. If the request throws, false is returned but the callback
            // stays stored.
            startTakePictureTime = SystemClock.uptimeMillis();
            this.onTakePictureCallback = onTakePictureCallback;
            try {
                session.mode.takePicture();
            } catch (Exception e) {
                Log.d(TAG, "Take picture failed: " + e);
                return false;
            }
            return true;
        }
    }

    public void processImage(Image image) {
        if (PatchProxy.applyVoidOneRefs(image, this, CameraKitPictureController.class, "3")) {
            return;
        }

        // Measured from the takePicture call; if takePicture never ran, the start time is 0 and
        // this is the full uptime.
        systemTakePictureTime = SystemClock.uptimeMillis() - startTakePictureTime;

        // CPU time, not wall time, is used for the decode duration reported in the stats.
        long startProcessTime = TimeUtils.getCpuTimeMs();

        // A missing image, plane or buffer ends processing silently: no frame is produced, and the
        // callback is neither called nor cleared.
        if (image == null || image.getPlanes() == null || image.getPlanes().length == 0
                || image.getPlanes()[0] == null || image.getPlanes()[0].getBuffer() == null) {
            return;
        }
        ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
        JpegDecoder jpegDecoder = new JpegDecoder(byteBuffer);
        // Decodes the JPEG in the first plane, passing the session's frame orientation and
        // front-camera flag to the decoder.
        VideoFrame videoFrame = jpegDecoder.decode(startProcessTime,
                session.getFrameOrientation(),
                session.isFrontCamera());
        ExifInterface exifInterface = null;
        if (!takePictureWithoutExif) {
            exifInterface = CameraUtils.getExifInterface(session.context, jpegDecoder.getJpegBytes());
        }
        // EXIF is built from the raw JPEG bytes only when takePictureWithoutExif is false. Its
        // orientation is reset to normal and its dimensions are set to the crop size, so
        // pictureCropSize must be set by then.
        if (exifInterface != null) {
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(pictureCropSize.getWidth()));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(pictureCropSize.getHeight()));
        }

        // The stats record the full picture size, not the crop size, so pictureSize must be
        // non-null here.
        TakePictureStats stats = TakePictureStats.newBuilder()
                .setUseYuvOutputForCamera2TakePicture(false)
                .setPictureWidth(pictureSize.getWidth())
                .setPictureHeight(pictureSize.getHeight())
                .setTakePictureWithoutExif(takePictureWithoutExif)
                .setZeroShutterLagEnabled(false)
                .setSystemTakePictureTimeMs(systemTakePictureTime)
                .setDecodeJpegPictureTimeMs(TimeUtils.getCpuTimeMs() - startProcessTime)
                .setSystemTakePictureSucceed(true)
                .build();
        // The callback is cleared after one delivery, so a later image without a new takePicture
        // sends no stats or EXIF; onReceiveExif may receive null.
        if (onTakePictureCallback != null) {
            onTakePictureCallback.onTakePictureStats(stats);
            onTakePictureCallback.onReceiveExif(exifInterface);
            onTakePictureCallback = null;
        }

        // Applies the scale ratio and crop size stored by initResolution to the decoded frame.
        Utils.updateFrameTransform(videoFrame,
                pictureScaleRatio,
                pictureCropSize,
                0);

        videoFrame.attributes
                .setFromFrontCamera(session.isFrontCamera())
                .setFov(session.getHorizontalViewAngle())
                .setFrameSource(VideoFrameSource.kFrameSourceTakePicture)
                .setIsCaptured(true);
        // The image is closed and the decoder disposed only after the frame has been delivered.
        session.dataListener.onVideoFrameCaptured(session, videoFrame);

        image.close();
        jpegDecoder.dispose();
    }

    @CameraThread
    public void stop() {

    }
}
