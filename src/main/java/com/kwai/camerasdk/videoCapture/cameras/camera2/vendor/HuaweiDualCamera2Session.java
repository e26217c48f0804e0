/*
 * Runs a camera2 session through the Huawei dual-camera extension, with an optional preview-depth
 * stream alongside the video stream. setupPreviewBuilder resets the flags and lazily builds a
 * depth ImageReader sized to the preview aspect ratio. It adds that reader as a target and sets
 * the multi-camera mode. createCaptureSession then registers the video surface and, if the reader
 * exists, the same depth surface through HwDualCameraDeviceEx. Depth frames are counted and
 * released on the camera thread, and some are dumped to files when dumping is on. stop drops the
 * reader, and subclasses choose the record or preview template.
 */
package com.kwai.camerasdk.videoCapture.cameras.camera2.vendor;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import com.huawei.android.sdk.dualcamera.camera2.HwDualCameraCaptureRequestEx;
import com.huawei.android.sdk.dualcamera.camera2.HwDualCameraCharacteristicsEx;
import com.huawei.android.sdk.dualcamera.camera2.HwDualCameraDeviceEx;
import com.huawei.android.sdk.dualcamera.camera2.HwDualCameraOutputConfigurationEx;
import com.kwai.camerasdk.KSCameraSDKException;
import com.kwai.camerasdk.annotations.CameraThread;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.videoCapture.CameraSession.CameraDataListener;
import com.kwai.camerasdk.videoCapture.CameraSession.CreateSessionCallback;
import com.kwai.camerasdk.videoCapture.CameraSessionConfig;
import com.kwai.camerasdk.videoCapture.DualCameraController;
import com.kwai.camerasdk.videoCapture.cameras.CameraResolutionRequest;
import com.kwai.camerasdk.videoCapture.cameras.camera2.Camera2Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@CameraThread
abstract public class HuaweiDualCamera2Session extends Camera2Session implements DualCameraController {
    private static final String TAG = "HuaweiDulCamera2Session";
    /**
     * Read by the depth listener on every frame; initConfig sets it back to false at each preview
     * setup.
     */
    boolean dumpPreviewDepth;
    private boolean enableGetPreviewDepth;
    /**
     * Shared by setupPreviewBuilder, which creates it, createCaptureSession, which registers its
     * surface, and stop, which closes it; null when no depth size matched or after stop.
     */
    protected ImageReader previewDepthImageReader;

    public HuaweiDualCamera2Session(Camera2Session oldCameraSession, Context context, CreateSessionCallback createSessionCallback, CameraDataListener events, CameraResolutionRequest resolutionRequest, CameraSessionConfig config) {
        super(oldCameraSession, context, createSessionCallback, events, resolutionRequest, config);

    }

    /**
     * Runs at the start of every setupPreviewBuilder call, so dumping is off and depth capture is
     * on after each setup, whatever was set before.
     */
    protected void initConfig() {
        enableGetPreviewDepth = true;
        dumpPreviewDepth = false;
    }

    @Override
    protected boolean needReopenCamera(Camera2Session oldCameraSession) {
        // Returns true whatever the previous session was, so the camera is reopened on every
        // switch to this session.
        return true;
    }

    @Override
    protected CaptureRequest.Builder setupPreviewBuilder(CameraDevice cameraDevice,
                                                         List<Surface> outputSurfaces)
            throws KSCameraSDKException.CreateCaptureRequestFailedException {
        initConfig();

        try {
            int templateType = isRecord() ? CameraDevice.TEMPLATE_RECORD :
                    CameraDevice.TEMPLATE_PREVIEW;

            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(templateType);
            if (enableGetPreviewDepth) {
                // The reader is reused across builder calls until stop clears it; if no depth size
                // matched it stays null and creation is tried again on the next call.
                if (previewDepthImageReader == null) {
                    previewDepthImageReader = createPreviewDepthReader();
                }
                if (previewDepthImageReader != null) {
                    builder.addTarget(previewDepthImageReader.getSurface());
                }
            }

            builder.set(HwDualCameraCaptureRequestEx.MULTI_CAMERA_MODE, 3);

            return builder;
        } catch (CameraAccessException e) {
            // Each of the three caught failures prints its trace and is rethrown as the SDK's
            // create-request exception carrying the original message.
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    protected void createCaptureSession(List<Surface> outputSurfaces,
                                        CameraCaptureSession.StateCallback createCaptureSessionCallback,
                                        Handler cameraThreadHandler)
            throws KSCameraSDKException.CreateCaptureRequestFailedException {

        HwDualCameraDeviceEx hwDualCameraDeviceEx = new HwDualCameraDeviceEx();

        // 配置 videoImageReader
        List<HwDualCameraOutputConfigurationEx> exOutputSurfaces = new ArrayList<>();
        // The video reader surface is always the first output.
        exOutputSurfaces.add(new HwDualCameraOutputConfigurationEx(videoImageReader.getSurface(), 0, 1));

        // 配置 previewDepth
        if (enableGetPreviewDepth && previewDepthImageReader != null) {
            exOutputSurfaces.add(new HwDualCameraOutputConfigurationEx(previewDepthImageReader.getSurface(), 0, 1));
        }

        try {
            hwDualCameraDeviceEx.createCaptureSessionByOutputConfiguration(cameraDevice, exOutputSurfaces, createCaptureSessionCallback, cameraThreadHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            throw new KSCameraSDKException.CreateCaptureRequestFailedException(e.getMessage());
        }
    }

    @Override
    public void enablePreviewDepth() {
        // Sets the flag read by setupPreviewBuilder; initConfig also sets it to true on each
        // setup.
        enableGetPreviewDepth = true;
    }

    /**
     * Picks the first depth size with the same aspect ratio as the preview. If none matches, no
     * reader is created and null is returned.
     */
    private ImageReader createPreviewDepthReader() {
        int width = 0;
        int height = 0;

        // The array holds flattened width, height pairs, hence the step of two and the reads at i
        // and i + 1.
        int[] depthSizes = characteristics.get(HwDualCameraCharacteristicsEx.AVAILABLE_PREVIEW_DEPTH_SIZES);
        for (int i = 0; i < depthSizes.length; i += 2) {
            // Uses integer math: for a 1280x720 preview, pair 320x180 gives 180*1280/720 = 320 and
            // matches, while 360x240 gives 240*1280/720 = 426 and is skipped.
            if (depthSizes[i] == depthSizes[i + 1] * previewSize.getWidth() / previewSize.getHeight()) {
                width = depthSizes[i];
                height = depthSizes[i + 1];
                break;
            }
        }
        Log.d(TAG, "PreviewDepthReader size : " + width + "x" + height);
        // Width and height stay 0 when no pair matched or the array was empty.
        if (width == 0 || height == 0) {
            return null;
        }
        // vendor preview depth image format
        ImageReader reader = ImageReader.newInstance(width, height, 1144402265, 2);
        reader.setOnImageAvailableListener(mOnPreviewDepthImageAvailableListener, cameraThreadHandler);

        return reader;
    }

    /**
     * With dumping on, frames 30, 60, 90 and so on are saved and the rest are dropped.
     */
    private static final int PERVIEW_DEPTH_DUMP_FRAMESKIP = 30;
    private final ImageReader.OnImageAvailableListener mOnPreviewDepthImageAvailableListener =
            new ImageReader.OnImageAvailableListener() {
                // The listener is one final field per session, so this count keeps running when
                // stop and a later setup replace the reader.
                int previewImageCount = 0;

                @Override
                public void onImageAvailable(ImageReader reader) {
                    previewImageCount++;
                    Log.d(TAG, "mOnPreviewDepthImageAvailableListener previewImageCount = " + previewImageCount);
                    if (dumpPreviewDepth) {
                        if (previewImageCount % PERVIEW_DEPTH_DUMP_FRAMESKIP == 0) {
                            File dir = context.getExternalFilesDir(null);
                            File file = new File(dir, "previewDepth" + previewImageCount + ".yuv");
                            Log.d(TAG, "dumpPreviewDepth file path = " + file.getAbsolutePath());
                            // The image is passed on still open and ImageSaver closes it after
                            // writing; posting to the camera handler defers the file write to a
                            // later turn of that thread.
                            cameraThreadHandler.post(new ImageSaver(reader.acquireNextImage(), file));
                        } else {
                            // Frames that are not saved are closed at once to free their slot in
                            // the reader.
                            reader.acquireNextImage().close();
                        }
                    } else {
                        reader.acquireNextImage().close();
                    }
                }
            };

    @Override
    @CameraThread
    public void stop() {
        // The base stop runs first; clearing the field afterwards makes the next
        // setupPreviewBuilder create a new reader.
        super.stop();
        if (previewDepthImageReader != null) {
            previewDepthImageReader.close();
            previewDepthImageReader = null;
        }
    }

    // 1 -- 是 录制模式； 0 --- 预览模式
    abstract protected boolean isRecord();


    /**
     * Writes only the remaining bytes of plane 0 to the file. The image is closed in the finally
     * block even if opening or writing the file fails, and the stream is closed only if it was
     * opened.
     */
    private static class ImageSaver implements Runnable {
        private final Image image;
        private final File file;

        ImageSaver(Image ageImage, File file) {
            image = ageImage;
            this.file = file;
        }

        @Override
        public void run() {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                output.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                image.close();
                if (null != output) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
