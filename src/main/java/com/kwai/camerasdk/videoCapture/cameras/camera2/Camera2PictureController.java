/*
 * Takes still pictures through a Camera2 session and hands each result to the session's data
 * listener as a VideoFrame. takePicture either calls captureStillPicture at once or, when flash is
 * on or auto, runs a precapture sequence whose LockCaptureCallback watches the AF and AE states
 * and triggers the still capture once both have settled. captureStillPicture stops the repeating
 * preview, and its completion callback unlocks focus and exposure and restarts preview. The image
 * arrives on the camera thread in the ImageReader built by getSurface, and processImage decodes it
 * as JPEG or reads it as YUV, applying the crop and scale set by initResolution, which must run
 * before getSurface or takePicture.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2;

import android.annotation.TargetApi;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ExifInterface;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.ColorSpace;
import com.kwai.camerasdk.models.TakePictureStats;
import com.kwai.camerasdk.models.Transform;
import com.kwai.camerasdk.models.VideoFrameSource;
import com.kwai.camerasdk.utils.JpegDecoder;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.utils.TimeUtils;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.FrameBuffer;
import com.kwai.camerasdk.videoCapture.YUVFrameBufferReader;
import com.kwai.camerasdk.videoCapture.cameras.CameraUtils;
import com.kwai.camerasdk.videoCapture.cameras.FlashController;
import com.kwai.camerasdk.videoCapture.cameras.Utils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;

/**
 * Per-picture state lives in plain mutable fields that are read and written by capture callbacks
 * and the image listener, all of which are posted to session.cameraThreadHandler.
 */
@CameraThread
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2PictureController {
    public static final String TAG = "Camera2PictureControl";

    /**
     * The crop applied to the delivered frame through Utils.updateFrameTransform; processJpegImage
     * may replace it when the decoded JPEG size needs a different crop.
     */
    public Size pictureCropSize;
    public Size pictureSize;
    public float pictureScaleRatio = 1.f;
    /**
     * Set to uptime millis by takePicture; processImage subtracts it to report how long the system
     * took to produce the picture.
     */
    public long startTakePictureTime = 0L;
    /**
     * A one-shot callback that is cleared after the stats for the picture it was set for are
     * delivered, so each takePicture notifies at most once.
     */
    public CameraController.OnTakePictureCallback onTakePictureCallback;

    /**
     * Set only by startPrecapture when flash mode is ON. LockCaptureCallback consumes it in the AE
     * PRECAPTURE state by calling lockExposure, and while it is true, CONVERGED or LOCKED does not
     * count as AE locked.
     */
    public boolean requestLockExposure = false;

    @NonNull
    public Camera2Session session;
    /**
     * Cleared by initResolution for a null or zero-sized picture; nothing in this class sets it
     * back to true, and while false both getSurface and takePicture refuse to work.
     */
    public boolean valid = true;
    public YUVFrameBufferReader yuvFrameBufferReader = new YUVFrameBufferReader();
    public Camera2ZoomController zoomController;
    public ImageReader pictureImageReader;
    public int imageFormat;
    public boolean takePictureWithoutExif;
    /**
     * Signals that the existing reader's size or format no longer matches, so getSurface must
     * close it and build a new one.
     */
    public boolean pictureImageReaderInvalid = true;

    public Camera2PictureController(@NonNull Camera2Session session,
                             @NonNull Camera2ZoomController zoomController,
                             boolean useYuvForTakePicture, boolean takePictureWithoutExif) {
        this.session = session;
        this.zoomController = zoomController;
        // This is the initial output format; initResolution may switch it later, which also
        // invalidates the reader.
        this.imageFormat = useYuvForTakePicture ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;
        this.takePictureWithoutExif = takePictureWithoutExif;
    }

    public final
    void captureStillPicture(boolean useFlash) {
        if (PatchProxy.isSupport(Camera2PictureController.class) && PatchProxy.applyVoidOneRefs(useFlash, this, Camera2PictureController.class, "8")) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = session.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(pictureImageReader.getSurface());
            // Continuous-picture AF keeps focus running during the still capture instead of using
            // a one-shot scan.
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            // The flash controller writes AE and flash modes on this builder; useFlash is the
            // callback's flashRequired value, or false when takePicture skips precapture.
            session.getFlashController().updateCaptureAEMode(captureBuilder);
            session.getFlashController().updateCaptureFlashMode(captureBuilder, useFlash);

            // fix jpeg orientation to 0
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, 0);

            // On completion, this clears any pending exposure-lock request and calls
            // unlockFocusAndExposure, which is the only place that restarts the preview halted by
            // stopRepeating below.
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    if (PatchProxy.applyVoidThreeRefs(session, request, result, this, getClass(), "1")) {
                        return;
                    }
                    Log.d(TAG, "captured!!!");
                    requestLockExposure = false;
                    unlockFocusAndExposure();
                }
            };

            // Reusing the zoom controller's crop region keeps the still picture framed like the
            // zoomed preview.
            if (zoomController.getCropRect() != null) {
                captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomController.getCropRect());
            }
            Log.i(TAG, "Max Images: " + pictureImageReader.getMaxImages());
            Log.i(TAG, "captureStillPicture capture");
            // The repeating preview is stopped before the single still request is queued; any
            // failure here is only logged, and the caller gets no signal.
            session.captureSession.stopRepeating();
            session.captureSession.capture(captureBuilder.build(), captureCallback, session.cameraThreadHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "captureStillPicture failed: " + e);
        }
    }

    /**
     * Decides when to fire the still capture by tracking whether AF and AE have settled across the
     * completed results of precapture or locked-preview requests.
     */
    public
    class LockCaptureCallback extends CameraCaptureSession.CaptureCallback {
        public boolean aeLocked = false;
        public boolean afLocked = false;
        public boolean flashRequired = false;

        // Tracks whether the [captureStillPicture] method has been called.
        public boolean captured;

        /**
         * When no focus lock is needed, both flags start true. The first processed result that is
         * not in the AE PRECAPTURE state then triggers the capture at once.
         */
        public LockCaptureCallback(boolean focusLockRequired) {
            captured = false;
            aeLocked = afLocked = !focusLockRequired;
        }

        public final
        void process(CaptureResult result) {
            if (PatchProxy.applyVoidOneRefs(result, this, LockCaptureCallback.class, "2")) {
                return;
            }
            // Either state may be null when the device does not report it; the checks below treat
            // null as settled for AF and as needing flash for AE.
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);

            if (null != aeState) {
                Log.d(TAG, "aeState = " + aeState);
            }
            if (null != afState) {
                Log.d(TAG, "afState = " + afState);
            }

            // Once set, afLocked stays true for the life of this callback, since nothing here
            // resets it.
            if (null == afState ||
                    afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                    afState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN ||
                    afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                    afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                afLocked = true;
            }

            // flashRequired is sticky too: a single FLASH_REQUIRED or missing AE state makes the
            // later still capture use flash.
            if (null == aeState ||
                    aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                flashRequired = true;
            }

            // While AE precapture is still running, no capture happens. If flash mode is ON, the
            // repeating request is switched to a locked-AE request with a fresh callback, and the
            // flag is cleared after that call.
            if (null != aeState && aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                if (requestLockExposure) {
                    lockExposure();
                    requestLockExposure = false;
                }
                return;
            }

            // CONVERGED or LOCKED counts only when no lock request is pending, so with flash ON
            // the capture waits for the new callback created by lockExposure.
            if (null != aeState && (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED || aeState == CaptureResult.CONTROL_AE_STATE_LOCKED)) {
                if (!requestLockExposure) {
                    aeLocked = true;
                }
            }

            Log.d(TAG, "aeLocked = " + aeLocked + " afLocked = " + afLocked + " captured = " + captured);
            // The captured flag stops later results on this callback from firing a second capture.
            // For example, the AF-trigger and precapture requests both report here, but only the
            // first result where both flags are true captures.
            if (aeLocked && afLocked && !captured) {
                captureStillPicture(flashRequired);
                captured = true;
            }
        }

        /**
         * Partial results are ignored; only complete results drive the state checks.
         */
        @Override
        public
        void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
        }

        @Override
        public
        void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            if (PatchProxy.applyVoidThreeRefs(session, request, result, this, LockCaptureCallback.class, "1")) {
                return;
            }
            process(result);
        }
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

    /**
     * Returns null when the controller is invalid. Otherwise it lazily builds a single-image
     * reader at pictureSize and imageFormat, so pictureSize must already be set by initResolution.
     */
    public Surface getSurface() {
        Object reference = PatchProxy.apply(null, this, Camera2PictureController.class, "2");
        if (reference != PatchProxyResult.class) {
            return (Surface) reference;
        }
        if (!valid) {
            return null;
        }

        if (pictureImageReader == null) {
            // With maxImages of 1, each image has to be closed before the next one can be
            // acquired; processJpegImage and processYuvImage close it after delivery.
            pictureImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), imageFormat, 1);
            if (session != null) {
                // The listener is attached only when a session exists; onPictureReadyListener then
                // runs on the camera thread.
                pictureImageReader.setOnImageAvailableListener(onPictureReadyListener, session.cameraThreadHandler);
            }
        } else if (pictureImageReaderInvalid) {
            pictureImageReader.close();

            pictureImageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), imageFormat, 1);
            if (session != null) {
                pictureImageReader.setOnImageAvailableListener(onPictureReadyListener, session.cameraThreadHandler);
            }
            Log.d(TAG, "resize pictureImageReader size = " + pictureSize.toString() + " format = " + imageFormat);
        }
        // Clearing the flag lets later calls reuse the same reader until initResolution reports a
        // size or format change.
        pictureImageReaderInvalid = false;

        return pictureImageReader.getSurface();
    }

    /**
     * Takes the new size, crop, scale and format. The old reader is marked stale only if the size
     * or format differs; for example, going from 4000x3000 JPEG to 4000x3000 YUV invalidates it,
     * while an unchanged size and format keep it.
     */
    public void initResolution(Size pictureSize, Size cropSize, float pictureScaleRatio, boolean useYuv) {
        if (PatchProxy.isSupport(Camera2PictureController.class) && PatchProxy.applyVoidFourRefs(pictureSize, cropSize, Float.valueOf(pictureScaleRatio), Boolean.valueOf(useYuv), this, Camera2PictureController.class, "1")) {
            return;
        }
        int imageFormat = useYuv ? ImageFormat.YUV_420_888 : ImageFormat.JPEG;

        // This must be computed before the fields below are overwritten, because it compares the
        // old values with the new ones.
        pictureImageReaderInvalid = !Size.isEquals(this.pictureSize, pictureSize) || this.imageFormat != imageFormat;
        this.pictureSize = pictureSize;
        this.pictureCropSize = cropSize;
        this.pictureScaleRatio = pictureScaleRatio;
        if (pictureSize == null || pictureSize.getWidth() == 0 || pictureSize.getHeight() == 0) {
            valid = false;
        }
        this.imageFormat = imageFormat;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Turns the repeating preview request into an AE-locked one with an idle precapture trigger. A
     * new LockCaptureCallback, waiting for AF only if AUTO focus exists, is attached so that later
     * preview results can still fire the capture.
     */
    public final
    void lockExposure() {
        if (PatchProxy.applyVoid(null, this, Camera2PictureController.class, "9")) {
            return;
        }

        Log.d(TAG, "lockExposure");

        int[] modes = session.characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean autoFocus = CameraUtils.isContains(modes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);

        CameraCaptureSession.CaptureCallback captureCallback = new LockCaptureCallback(autoFocus);

        // These settings stay on the shared previewBuilder until unlockFocusAndExposure sets
        // AE_LOCK back to false.
        session.previewBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        session.previewBuilder.set(CaptureRequest.CONTROL_AE_LOCK, true);

        try {
            CaptureRequest request = session.previewBuilder.build();
            session.captureSession.setRepeatingRequest(request,
                    captureCallback, session.cameraThreadHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "lockExposure error:" + e.toString());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e(TAG, "lockExposure error:" + e.toString());
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "lockExposure error:" + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "lockExposure error:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Runs on the camera thread when the reader has an image. It acquires the image only when a
     * data listener exists; acquireNextImage throws IllegalStateException once maxImages are held,
     * and that case is only logged.
     */
    public final ImageReader.OnImageAvailableListener onPictureReadyListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            if (PatchProxy.applyVoidOneRefs(reader, this, getClass(), "1")) {
                return;
            }
            Log.i(TAG, "ImageReader.OnImageAvailableListener");
            if (session.dataListener != null) {
                try {
                    Image image = reader.acquireNextImage();
                    processImage(image);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "ImageReader.OnImageAvailableListener error : " + e.toString());
                }
            }
        }
    };

    /**
     * Builds the stats common to both formats, then hands off by format; a format other than JPEG
     * or YUV_420_888 produces nothing.
     */
    public final
    void processImage(Image image) {
        if (PatchProxy.applyVoidOneRefs(image, this, Camera2PictureController.class, "3")) {
            return;
        }
        // The system time is measured from the takePicture call to the arrival of the image.
        TakePictureStats.Builder builder = TakePictureStats.newBuilder()
                .setPictureWidth(pictureSize.getWidth())
                .setPictureHeight(pictureSize.getHeight())
                .setTakePictureWithoutExif(takePictureWithoutExif)
                .setZeroShutterLagEnabled(false)
                .setSystemTakePictureTimeMs(SystemClock.uptimeMillis() - startTakePictureTime)
                .setSystemTakePictureSucceed(true);

        if (imageFormat == ImageFormat.JPEG) {
            processJpegImage(image, builder);
        } else if (imageFormat == ImageFormat.YUV_420_888) {
            processYuvImage(image, builder);
        }
    }

    public final
    void processJpegImage(Image image, TakePictureStats.Builder builder) {
        if (PatchProxy.applyVoidTwoRefs(image, builder, this, Camera2PictureController.class, "4")) {
            return;
        }
        Log.i(TAG, "Process Jpeg Image width " + image.getWidth() + " height " + image.getHeight());
        long startTime = TimeUtils.getCpuTimeMs();
        // With no usable plane buffer, the method returns without closing the image and without
        // notifying the callback.
        if (image.getPlanes() == null || image.getPlanes().length == 0 || image.getPlanes()[0] == null || image.getPlanes()[0].getBuffer() == null) {
            return;
        }
        ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
        JpegDecoder jpegDecoder = new JpegDecoder(byteBuffer);
        // The decoder applies the session's frame orientation, and mirrors the frame only for the
        // front camera when the config asks for it.
        VideoFrame videoFrame = jpegDecoder.decode(startTime, session.getFrameOrientation(),
                session.isFrontCamera() && session.cameraSessionConfig.mirrorFrontCamera);

        // The crop is refit to the actual decoded size. If it changes, the scale ratio is reset to
        // 1, so the transform uses the new crop unscaled.
        Size postProcessCropSize = Utils.adjustPictureCropSize(jpegDecoder.getWidth(), jpegDecoder.getHeight(), pictureCropSize);
        if (postProcessCropSize.getWidth() != pictureCropSize.getWidth() || postProcessCropSize.getHeight() != pictureCropSize.getHeight()) {
            pictureCropSize = postProcessCropSize;
            pictureScaleRatio = 1f;
        }

        ExifInterface exifInterface = null;
        // The EXIF data is rebuilt from the JPEG bytes with normal orientation and the crop size,
        // because the frame already carries the rotation and JPEG_ORIENTATION was fixed at 0.
        if (!takePictureWithoutExif) {
            exifInterface = CameraUtils.getExifInterface(session.context, jpegDecoder.getJpegBytes());
            setOrientationSize(exifInterface, pictureCropSize);
        }
        TakePictureStats stats = builder.setUseYuvOutputForCamera2TakePicture(false).setDecodeJpegPictureTimeMs(TimeUtils.getCpuTimeMs() - startTime).build();
        // Stats and EXIF go to the callback before the frame is delivered, and the callback is
        // then dropped so it fires once.
        if (onTakePictureCallback != null) {
            onTakePictureCallback.onTakePictureStats(stats);
            onTakePictureCallback.onReceiveExif(exifInterface);
            onTakePictureCallback = null;
        }
        // Decoded JPEG rows have no padding, so 0 is passed as the extra width.
        Utils.updateFrameTransform(videoFrame, pictureScaleRatio, pictureCropSize, 0);
        videoFrame.attributes.setFromFrontCamera(session.isFrontCamera())
                .setFov(session.getHorizontalViewAngle())
                .setIsCaptured(true)
                .setFrameSource(VideoFrameSource.kFrameSourceTakePicture);
        Log.i(TAG, "Process Jpeg image buffer cost " + stats.getDecodeJpegPictureTimeMs());

        // The frame is delivered before the image is closed and the decoder is disposed.
        session.dataListener.onVideoFrameCaptured(session, videoFrame);
        image.close();
        jpegDecoder.dispose();
    }

    public final
    void processYuvImage(Image image, TakePictureStats.Builder builder) {
        if (PatchProxy.applyVoidTwoRefs(image, builder, this, Camera2PictureController.class, "5")) {
            return;
        }
        // No JPEG decode happens in this path, so the decode time is 0 and onReceiveExif is not
        // called.
        TakePictureStats stats = builder.setUseYuvOutputForCamera2TakePicture(true).setDecodeJpegPictureTimeMs(0).build();
        if (onTakePictureCallback != null) {
            onTakePictureCallback.onTakePictureStats(stats);
            onTakePictureCallback = null;
        }
        long startTime = TimeUtils.getCpuTimeMs();
        Log.i(TAG, "Process YUV Image width " + image.getWidth() + " height " + image.getHeight());
        // YUV_420_888 reports 12 bits per pixel, so a 4000x3000 picture gets a buffer of
        // 12*4000*3000/8 = 18,000,000 bytes.
        FrameBuffer frameBuffer = new FrameBuffer(ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * pictureSize.getWidth() * pictureSize.getHeight() / 8);
        yuvFrameBufferReader.read(image, pictureSize, frameBuffer);
        // The reader reports the output format and a target width that can exceed the picture
        // width when rows carry stride padding; the height stays pictureSize's height.
        int format = yuvFrameBufferReader.getFormat();
        int width = yuvFrameBufferReader.getTargetWidth();
        VideoFrame videoFrame = VideoFrame.fromCpuFrame(frameBuffer, width, pictureSize.getHeight(),
                format, startTime)
                .withTransform(Transform.newBuilder()
                        .setRotation(session.getFrameOrientation())
                        .setMirror(session.isFrontCamera() && session.cameraSessionConfig.mirrorFrontCamera)
                        .build());
        videoFrame.attributes.setMatadata(session.metadataBuilder.build());
        videoFrame.attributes.setFov(session.getHorizontalViewAngle());
        videoFrame.attributes.setIsCaptured(true);
        // The padding passed here is the target width minus the picture width, for example 4032 -
        // 4000 = 32, so the transform can leave those columns out.
        Utils.updateFrameTransform(videoFrame, pictureScaleRatio, pictureCropSize,
                width - pictureSize.getWidth());           // image may have padding
        videoFrame.attributes.setColorSpace(ColorSpace.kBt601FullRange);
        videoFrame.attributes.setFromFrontCamera(session.isFrontCamera());
        videoFrame.attributes.setFrameSource(VideoFrameSource.kFrameSourceTakePicture);
        Log.i(TAG, "Process YUV image buffer cost " + (TimeUtils.getCpuTimeMs() - startTime));
        session.dataListener.onVideoFrameCaptured(session, videoFrame);
        image.close();
    }

    /**
     * Returns false only when invalid. Otherwise it returns true at once, and the picture arrives
     * later through the reader listener.
     */
    public boolean takePicture(CameraController.OnTakePictureCallback onTakePictureCallback) {
        Object reference = PatchProxy.applyOneRefs(onTakePictureCallback, this, Camera2PictureController.class, "6");
        if (reference != PatchProxyResult.class) {
            return ((Boolean) reference).booleanValue();
        }
        if (!isValid()) {
            return false;
        }
        this.startTakePictureTime = SystemClock.uptimeMillis();
        this.onTakePictureCallback = onTakePictureCallback;
        requestLockExposure = false;

        boolean preCaptureEnabled = false;
        // Precapture runs only for flash modes ON or AUTO; any other mode captures immediately
        // without flash.
        if (session != null && (session.getFlashController().getFlashMode() == FlashController.FlashMode.FLASH_MODE_ON ||
                session.getFlashController().getFlashMode() == FlashController.FlashMode.FLASH_MODE_AUTO)) {
            preCaptureEnabled = true;
        }
        if (preCaptureEnabled) {
            int[] modes = session.characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            boolean supportAuto = CameraUtils.isContains(modes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);
            startPrecapture(supportAuto);
        } else {
            captureStillPicture(false);
        }
        return true;
    }

    /**
     * Sends one-shot AF and AE precapture triggers through the shared previewBuilder. Both
     * requests report to a single LockCaptureCallback, which fires captureStillPicture when AF and
     * AE settle.
     */
    public final
    void startPrecapture(boolean isAutoFocusSupported) {
        if (PatchProxy.isSupport(Camera2PictureController.class) && PatchProxy.applyVoidOneRefs(isAutoFocusSupported, this, Camera2PictureController.class, "7")) {
            return;
        }

        CameraCaptureSession.CaptureCallback captureCallback = new LockCaptureCallback(isAutoFocusSupported);

        try {
            if (isAutoFocusSupported) {
                session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                session.captureSession.capture(session.previewBuilder.build(), captureCallback, session.cameraThreadHandler);
                // The trigger is reset on the builder right after building, so later preview
                // requests do not restart the AF scan.
                session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            }

            session.getFlashController().updateCaptureAEMode(session.previewBuilder);

            session.previewBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            session.captureSession.capture(session.previewBuilder.build(), captureCallback, session.cameraThreadHandler);

            // Outside FLASH_MODE_ON, the builder's trigger and AE mode are restored immediately.
            // With flash ON, they are left as set and the callback is asked to lock exposure once
            // precapture is reported.
            if (session.getFlashController().getFlashMode() != FlashController.FlashMode.FLASH_MODE_ON) {
                session.previewBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                session.getFlashController().resetCaptureAEMode(session.previewBuilder);
            } else {
                requestLockExposure = true;
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "take picture error.");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the AF trigger and releases the AE lock with one request, then clears the AF trigger
     * so the restarted repeating preview does not keep cancelling focus. startPreview resumes the
     * preview stopped in captureStillPicture.
     */
    public final
    void unlockFocusAndExposure() {
        if (PatchProxy.applyVoid(null, this, Camera2PictureController.class, "10")) {
            return;
        }
        session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        session.previewBuilder.set(CaptureRequest.CONTROL_AE_LOCK, false);

        try {
            if (session.captureSession != null) {
                session.captureSession.capture(session.previewBuilder.build(), /* listener= */null, session.cameraThreadHandler);
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "take picture error.");
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        session.previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, null);
        session.startPreview();
    }

    /**
     * Closes and drops the reader, so the next getSurface call builds a fresh one.
     */
    @CameraThread
    public
    void stop() {
        if (PatchProxy.applyVoid(null, this, Camera2PictureController.class, "11")) {
            return;
        }
        if (pictureImageReader != null) {
            pictureImageReader.close();
            pictureImageReader = null;
        }
    }

    /**
     * Does nothing for null EXIF data. Otherwise it writes normal orientation and the given size
     * as the image width and length.
     */
    private static
    void setOrientationSize(ExifInterface exifInterface, Size pictureSize) {
        if (exifInterface != null) {
            String orientation = String.valueOf(ExifInterface.ORIENTATION_NORMAL);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);

            String width = String.valueOf(pictureSize.getWidth());
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, width);

            String height = String.valueOf(pictureSize.getHeight());
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, height);
        }
    }
}
