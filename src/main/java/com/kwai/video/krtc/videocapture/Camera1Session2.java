/*
 * Opens one Android Camera1 device chosen by facing and delivers its preview frames to a
 * FrameCallback, and its start or failure to SessionEvents. The constructor does all the work in
 * order: findCamera picks the camera id, getCameraInfo caches its info for rotation, and
 * openCamera attaches the preview texture, picks the supported preview size closest to the
 * request, sets parameters, queues callback buffers if needed and starts the preview through
 * startPreviewing. Frames arrive either as NV21 byte arrays through rotating callback buffers or
 * as textures from the SurfaceTextureHelper, chosen by useCallbackBuffers. The Handler is bound to
 * the constructing thread's looper, and frame callbacks and stop require running on that thread.
 */
package com.kwai.video.krtc.videocapture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.ErrorCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Handler;

import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.SurfaceTextureHelper.OnTextureFrameAvailableListener;
import com.kwai.video.krtc.utils.Log;
import com.kwai.video.krtc.utils.RenderUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Camera1Session2 extends CaptureSessionBase {
    public Camera camera;
    public int cameraId;
    public final boolean useCallbackBuffers;
    public SurfaceTextureHelper textureHelper;
    public final SessionEvents events;
    public final FrameCallback frameListener;
    public final boolean frontFacing;
    public int frameWidth;
    public int frameHeight;
    public int frameRate;
    /**
     * Created in the constructor with no looper argument, so it binds to the constructing thread's
     * looper; checkIsOnCameraThread compares against that thread.
     */
    public final Handler handler;
    /**
     * Cached once for computeRotation, which reads the sensor orientation from it on every frame.
     */
    public CameraInfo cameraInfo;

    public Camera1Session2(Context context, boolean useCallbackBuffers, SurfaceTextureHelper textureHelper, SessionEvents events, FrameCallback frameListener, boolean frontFacing, int width, int height, int fps) {
        super(context);
        this.useCallbackBuffers = useCallbackBuffers;
        this.textureHelper = textureHelper;
        this.events = events;
        this.frameListener = frameListener;
        this.frontFacing = frontFacing;
        this.frameWidth = width;
        this.frameHeight = height;
        this.frameRate = fps;
        this.handler = new Handler();
        this.findCamera(frontFacing);
        this.cameraInfo = this.getCameraInfo(this.cameraId);
        this.openCamera();
    }

    /**
     * Takes the lowest-numbered camera whose facing matches; cameras whose info cannot be read
     * count as neither facing.
     */
    public final void findCamera(boolean frontFacing) {
        boolean found = false;

        for(int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            if (frontFacing && this.isFrontFacing(i)) {
                this.cameraId = i;
                found = true;
                break;
            }

            if (!frontFacing && this.isBackFacing(i)) {
                this.cameraId = i;
                found = true;
                break;
            }
        }

        if (!found) {
            throw new IllegalArgumentException("Cannot find camera.");
        }
    }

    /**
     * Each failure path reports ERROR to events and returns without starting a preview; success
     * ends with onSessionStarted.
     */
    public final void openCamera() {
        try {
            this.camera = Camera.open(this.cameraId);
        } catch (RuntimeException e) {
            if (this.camera != null) {
                this.camera.release();
            }

            this.events.onSessionError(ErrorType.ERROR);
            return;
        }

        try {
            this.camera.setPreviewTexture(this.textureHelper.getSurfaceTexture());
        } catch (IOException e) {
            this.camera.release();
            this.camera = null;
            this.events.onSessionError(ErrorType.ERROR);
            return;
        }

        Parameters parameters = this.camera.getParameters();
        // The requested width and height are replaced by the nearest supported size; with a
        // request of 1280x720 and sizes 1280x960 (distance 240), 960x720 (320) and 1280x720 (0),
        // 1280x720 is chosen.
        Size size = Collections.min(parameters.getSupportedPreviewSizes(), new PreviewSizeComparator());
        this.frameWidth = size.width;
        this.frameHeight = size.height;

        this.configureCamera(this.camera, parameters);
        if (this.useCallbackBuffers) {
            // NV21 uses 12 bits per pixel, so 1280x720 needs 1280*720*12/8 = 1382400 bytes per
            // buffer.
            int bufferSize = this.frameWidth * this.frameHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;

            // Three buffers are queued; each is handed back to the camera after its frame is
            // delivered, so at most three frames are in flight.
            for(int i = 0; i < 3; ++i) {
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                this.camera.addCallbackBuffer(buffer.array());
            }
        }

        this.startPreviewing();
        // startPreviewing calls stop when startPreview throws, which nulls camera; that is how a
        // failed start is detected here.
        if (this.camera == null) {
            this.events.onSessionError(ErrorType.ERROR);
            return;
        }
        this.events.onSessionStarted(this);
    }

    public final CameraInfo getCameraInfo(int index) {
        CameraInfo cameraInfo = new CameraInfo();

        try {
            Camera.getCameraInfo(index, cameraInfo);
            return cameraInfo;
        } catch (Exception e) {
            Log.d("Camera1Session", "getCamerainfo failed on index " + index, e);
            return null;
        }
    }

    public final void startPreviewing() {
        this.camera.setErrorCallback(new ErrorCallback() {
            public void onError(int error, Camera camera) {
                Log.e("Camera1Session", "Camera error :" + error);
                Camera1Session2.this.stop();
            }
        });
        if (this.useCallbackBuffers) {
            this.camera.setPreviewCallbackWithBuffer(new PreviewCallback() {
                // The timestamp is taken from System.nanoTime when the callback runs, converted to
                // milliseconds, and frames from any camera other than the current one are logged
                // and not delivered.
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera1Session2.this.checkIsOnCameraThread();
                    if (camera != Camera1Session2.this.camera) {
                        Log.e("Camera1Session", "callback from a different camera.");
                    } else {
                        Camera1Session2.this.frameListener.onByteFrame(Camera1Session2.this, data, Camera1Session2.this.frameWidth, Camera1Session2.this.frameHeight, TimeUnit.NANOSECONDS.toMillis(System.nanoTime()), 2, Camera1Session2.this.computeRotation());
                        Camera1Session2.this.camera.addCallbackBuffer(data);
                    }
                }
            });
        } else {
            this.textureHelper.startListening(new OnTextureFrameAvailableListener() {
                public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
                    Camera1Session2.this.checkIsOnCameraThread();
                    int rotation = Camera1Session2.this.computeRotation();
                    // Width and height are swapped and the texture matrix is rotated by 90
                    // degrees, so texture frames are reported rotated relative to the preview
                    // size.
                    int frameW = Camera1Session2.this.frameHeight;
                    int frameH = Camera1Session2.this.frameWidth;
                    float[] newMatrix = RenderUtils.rotateTextureMatrix(transformMatrix, 90.0F);
                    Camera1Session2.this.frameListener.onTextureFrame(Camera1Session2.this, Camera1Session2.this.textureHelper.createTextureBuffer(frameW, frameH, TimeUnit.NANOSECONDS.toMillis(System.nanoTime()), newMatrix));
                }
            });
        }

        try {
            this.camera.startPreview();
        } catch (RuntimeException e) {
            Log.e("Camera1Session", "Camera start error: " + e.getMessage());
            this.stop();
        }

    }

    /**
     * Treats the display rotation as degrees; for a back camera it is mirrored as 360 minus it.
     * Display 90 with a back sensor at 90 gives (270+90)%360 = 0; a front sensor at 270 gives
     * (90+270)%360 = 0.
     */
    public final int computeRotation() {
        int orientation = this.getDisplayRotation();
        if (!this.frontFacing) {
            orientation = 360 - orientation;
        }

        return (orientation + this.cameraInfo.orientation) % 360;
    }



    /**
     * Must run on the handler's thread and returns early once camera is null, so repeated calls
     * are harmless.
     */
    @Override
    public void stop() {
        Log.d("Camera1Session", "Camera1 stop");
        this.checkIsOnCameraThread();
        if (camera == null) {
            return;
        }
        textureHelper.stopListening();
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    public final void checkIsOnCameraThread() {
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong thread");
        }
    }

    public final void configureCamera(Camera camera, Parameters parameters) {
        // Camera preview fps ranges are scaled by 1000, so 30 fps is 30000. If no range contains
        // the target, the camera's current range is kept.
        int[] range = selectFpsRange(parameters, this.frameRate * 1000);
        int approxMinFpsx1000;
        int approxMaxFpsx1000;
        if (range != null) {
            approxMinFpsx1000 = range[0];
            approxMaxFpsx1000 = range[1];
        } else {
            int[] current = new int[2];
            parameters.getPreviewFpsRange(current);
            approxMinFpsx1000 = current[Parameters.PREVIEW_FPS_MIN_INDEX];
            approxMaxFpsx1000 = current[Parameters.PREVIEW_FPS_MAX_INDEX];
        }

        Log.d("Camera1Session", "Start capturing: " + this.frameWidth + "x" + this.frameHeight + "@[" + approxMinFpsx1000 + ":" + approxMaxFpsx1000 + "]");
        parameters.setPreviewFpsRange(approxMinFpsx1000, approxMaxFpsx1000);
        parameters.setPreviewSize(this.frameWidth, this.frameHeight);
        // The picture size uses the same comparator, now measured against the chosen preview size,
        // because frameWidth and frameHeight were overwritten in openCamera.
        Size size = Collections.min(parameters.getSupportedPictureSizes(), new PreviewSizeComparator());
        parameters.setPictureSize(size.width, size.height);
        // NV21 is requested only for the byte-buffer path, matching the buffer size computed in
        // openCamera.
        if (this.useCallbackBuffers) {
            parameters.setPreviewFormat(ImageFormat.NV21);
        }

        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }

        if (parameters.getSupportedFocusModes().contains("continuous-video")) {
            parameters.setFocusMode("continuous-video");
        }

        camera.setParameters(parameters);
    }

    public final boolean isBackFacing(int index) {
        CameraInfo info = this.getCameraInfo(index);
        // Facing 0 is CameraInfo.CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT.
        return info != null && info.facing == 0;
    }

    public final boolean isFrontFacing(int index) {
        CameraInfo info = this.getCameraInfo(index);
        return info != null && info.facing == 1;
    }

    /**
     * Among ranges containing the target, picks the one with the smallest max minus min, since the
     * two distances sum to that. For a target of 30000 and ranges [15000,30000], [30000,30000] and
     * [7000,30000], it returns [30000,30000]; ties keep the earlier range, and null means no range
     * contains the target.
     */
    public static int[] selectFpsRange(Parameters parameters, int fpsUnitFactor) {
        List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();
        int[] selectedFpsRange = null;
        int diffSum = Integer.MAX_VALUE;
        Iterator<int[]> iterator = supportedFpsRanges.iterator();

        while(iterator.hasNext()) {
            int[] range = iterator.next();
            if (range[0] <= fpsUnitFactor && range[1] >= fpsUnitFactor) {
                int diff = Math.abs(fpsUnitFactor - range[0]) + Math.abs(range[1] - fpsUnitFactor);
                if (diffSum > diff) {
                    diffSum = diff;
                    selectedFpsRange = range;
                }
            }
        }

        return selectedFpsRange;
    }

    public class PreviewSizeComparator implements Comparator<Size> {
        private PreviewSizeComparator() {
        }

        /**
         * Orders sizes by distance, so Collections.min returns the size nearest the current
         * frameWidth and frameHeight.
         */
        public int compare(Size size1, Size size2) {
            return this.distanceFromTarget(size1) - this.distanceFromTarget(size2);
        }

        /**
         * Distance is the sum of absolute width and height differences, not area; a 1280x720
         * target is 240 away from 1280x960.
         */
        public int distanceFromTarget(Size size) {
            return Math.abs(Camera1Session2.this.frameWidth - size.width) + Math.abs(Camera1Session2.this.frameHeight - size.height);
        }
    }
}
