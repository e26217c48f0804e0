/*
 * Runs a Camera2 capture session for one front or back camera and delivers frames either as OES
 * textures through a SurfaceTextureHelper or as YUV byte arrays from an ImageReader. The
 * constructor selects the camera and calls start, which picks an AE fps range and opens the
 * device. CameraStateCallback then builds the output surface and session, and SessionStateCallback
 * issues the repeating request and reports onSessionStarted. State changes run on the handler's
 * looper, which checkThread enforces, and the stopped flag lets a late onOpened close the device.
 * Most methods first return any PatchProxy result other than the PatchProxyResult.class marker.
 */
package com.kwai.video.krtc.videocapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.Image.Plane;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.utils.Log;
import com.kwai.video.krtc.utils.RenderUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Requires API level 21, the level at which android.hardware.camera2 exists; isCamera2Supported
 * checks the same level before the factory builds one.
 */
@TargetApi(21)
public class Camera2Session2 extends CaptureSessionBase {

    private final static String TAG = "Camera2Session";
    public final boolean isFrontCamera;
    public final int width;
    public final int height;
    /**
     * Requested frames per second as a whole number; chooseBestFpsRange multiplies it by 1000 to
     * compare it with the scaled ranges.
     */
    public final int frameRate;
    /**
     * Converts the device's fps ranges to milli-fps: 1000 when the device reports whole fps, 1
     * when it already reports milli-fps. onConfigured divides by it to get back to device units.
     */
    public int fpsScale;
    /**
     * Chooses the output path in onOpened: true sends YUV images through ImageReader and
     * ImageFrameListener, false renders into the helper's SurfaceTexture and TextureFrameListener.
     */
    public final boolean useImageReader;

    public final CameraManager cameraManager;
    public final SessionEvents events;
    public final FrameCallback frameCallback;
    /**
     * Bound to the looper of the thread that runs the constructor; device, session and capture
     * callbacks are posted here, and checkThread rejects calls from any other thread.
     */
    public final Handler handler;

    public SurfaceTextureHelper textureHelper;
    public String cameraId;
    public CameraDevice cameraDevice;
    public CameraCharacteristics characteristics;
    public CameraCaptureSession captureSession;
    /**
     * Chosen range in scaled milli-fps units, set by start and read by onConfigured.
     */
    public Range<Integer> fpsRange;
    public ImageReader imageReader;
    /**
     * The single output target, shared by the capture session and the repeating request; stop
     * releases it.
     */
    public Surface surface;
    /**
     * Set by stop and cleared by start, so an onOpened that arrives after stop closes the device
     * instead of keeping it.
     */
    private boolean stopped;


    /**
     * Camera selection and start run synchronously here. The calling thread therefore needs a
     * Looper, because new Handler() requires one, and must stay the thread for stop and the
     * callbacks. The IllegalArgumentException from selectCamera escapes the constructor when no
     * camera matches.
     */
    public Camera2Session2(Context context, boolean useImageReader, SurfaceTextureHelper surfaceTextureHelper,
                    SessionEvents events, FrameCallback frameCallback, boolean isFrontCamera,
                    int width, int height, int frameRate) {
        super(context);
        this.events = events;
        this.isFrontCamera = isFrontCamera;
        this.useImageReader = useImageReader;
        this.textureHelper = surfaceTextureHelper;
        this.frameCallback = frameCallback;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;

        handler = new Handler();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        selectCamera(isFrontCamera);

        start();
    }

    /**
     * True only when the characteristics can be read and LENS_FACING is the front constant; a
     * CameraAccessException yields null characteristics and so false.
     */
    public boolean isFrontFacing(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session2.class, "12");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        final CameraCharacteristics characteristics = getCameraCharacteristics(cameraId);
        return characteristics != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
    }

    /**
     * Same check as isFrontFacing against the back constant; an external camera satisfies neither.
     */
    public boolean isBackFacing(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session2.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        final CameraCharacteristics characteristics = getCameraCharacteristics(cameraId);
        return characteristics != null
                && characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK;
    }

    /**
     * Takes the first id, in getCameraIdList order, whose facing matches. cameraId is assigned
     * only on a match, so when nothing matches, or the id list came back empty after an access
     * failure, it stays null and the method throws.
     */
    public final void selectCamera(boolean isFrontCamera) {
        if (PatchProxy.isSupport(Camera2Session2.class)
                && PatchProxy.applyVoidOneRefs(isFrontCamera, this, Camera2Session2.class, "1")) {
            return;
        }
        for (String cid : getCameraIds()) {
            if (isFrontCamera && isFrontFacing(cid)) {
                this.cameraId = cid;
                break;
            }
            if (!isFrontCamera && isBackFacing(cid)) {
                this.cameraId = cid;
                break;
            }
        }

        if (this.cameraId == null) {
            throw new IllegalArgumentException("Cannot find camera.");
        }
    }

    /**
     * Orders items by an integer score with lower first, so Collections.min returns the
     * lowest-scored item; subclasses supply score.
     */
    public static abstract class ScoreComparator<T> implements Comparator<T> {
        private ScoreComparator() {}

        public abstract int score(T item);

        @Override
        public int compare(T lhs, T rhs) {
            Object result = PatchProxy.applyTwoRefs(lhs, rhs, this, ScoreComparator.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return score(lhs) - score(rhs);
        }
    }

    /**
     * fpsRanges and the result are in milli-fps, while requestFps is whole fps. A range's score is
     * a penalty on its lower bound plus a penalty on the distance between its upper bound and the
     * request, and the lowest score wins. An empty list makes Collections.min throw
     * NoSuchElementException.
     */
    public static Range<Integer> chooseBestFpsRange(List<Range<Integer>> fpsRanges,
                                                     final int requestFps) {
        if (PatchProxy.isSupport(Camera2Session2.class)) {
            Object result = PatchProxy.applyTwoRefs(fpsRanges, requestFps, null, Camera2Session2.class, "3");
            if (result != PatchProxyResult.class) {
                return (Range<Integer>) result;
            }
        }
        return Collections.min(fpsRanges,
                new ScoreComparator<Range<Integer>>() {
                    @Override
                    public int score(Range<Integer> range) {
                        Object result = PatchProxy.applyOneRefs(range, this, getClass(), "1");
                        if (result != PatchProxyResult.class) {
                            return ((Number) result).intValue();
                        }
                        // Lower bounds under 8000 cost one per milli-fps and each milli-fps above
                        // that costs four, so ranges that allow a low minimum rate score better
                        // than fixed high ones.
                        final int MIN_FPS_THRESHOLD_TO_USE_RANGE = 8000;
                        // Missing the requested maximum by up to 5000 milli-fps costs one per
                        // unit, and beyond that three per unit.
                        final int MAX_FPS_DIFF_THRESHOLD = 5000;
                        final int MAX_FPS_LOW_DIFF_WEIGHT = 1;
                        final int MAX_FPS_HIGH_DIFF_WEIGHT = 3;
                        final int MIN_FPS_LOW_VALUE_WEIGHT = 1;
                        final int MIN_FPS_HIGH_VALUE_WEIGHT = 4;

                        // Worked example for a 30 fps request: [7000,30000] scores 7000 + 0 =
                        // 7000, [15000,30000] scores (15000-8000)*4 + 8000 = 36000, and
                        // [30000,30000] scores 96000. The widest range that reaches 30 fps is
                        // chosen.
                        return penalty(range.getLower(), MIN_FPS_THRESHOLD_TO_USE_RANGE,
                                MIN_FPS_LOW_VALUE_WEIGHT, MIN_FPS_HIGH_VALUE_WEIGHT)
                                + penalty(Math.abs(requestFps * 1000 - range.getUpper()), MAX_FPS_DIFF_THRESHOLD,
                                MAX_FPS_LOW_DIFF_WEIGHT, MAX_FPS_HIGH_DIFF_WEIGHT);
                    }

                    // Low weight up to the threshold, high weight for the part above it.
                    public final int penalty(int value, int threshold, int lowWeight, int highWeight) {
                        // The two branches meet at the threshold, so the cost is continuous; e.g.
                        // penalty(10000, 8000, 1, 4) = 2000*4 + 8000 = 16000.
                        return value < threshold
                                ? value * lowWeight
                                : (value - threshold) * highWeight + lowWeight * threshold;
                    }
                });
    }

    /**
     * Throws IllegalStateException unless the caller is on the handler's looper thread. start,
     * stop, openCamera and the session, texture and most device callbacks call it first.
     */
    public final void checkThread() {
        if (PatchProxy.applyVoid(null, this, Camera2Session2.class, "9")) {
            return;
        }
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("Wrong Thread");
        }
    }

    public final void start() {

        if (PatchProxy.applyVoid(null, this, Camera2Session2.class, "4")) {
            return;
        }
        checkThread();
        // Cleared first so that an onOpened answering this start keeps the device.
        stopped = false;

        Log.d(TAG, "campera2 session start");
        try {
            characteristics = cameraManager.getCameraCharacteristics(this.cameraId);
        } catch (CameraAccessException e) {
            // An unreadable camera reports ERROR and leaves the device unopened.
            reportError();
            return;
        }

        Range<Integer>[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        fpsScale = computeFpsScale(ranges);

        // Every bound is multiplied by fpsScale so that all ranges are milli-fps. A device range
        // [15,30] with scale 1000 becomes [15000,30000], while a device already reporting
        // [15000,30000] uses scale 1 and stays unchanged.
        List<Range<Integer>> scaledRanges = new ArrayList<Range<Integer>>();
        for (Range<Integer> range : ranges) {
            scaledRanges.add(new Range(
                    range.getLower() * fpsScale,
                    range.getUpper() * fpsScale
            ));
        }

        fpsRange = chooseBestFpsRange(scaledRanges, frameRate);
        Log.d(TAG, "best fps ranges: " + fpsRange.toString());
        // Opening completes asynchronously in CameraStateCallback, so start returns before the
        // device exists.
        openCamera();

    }

    /**
     * Returns null instead of throwing on CameraAccessException, so isFrontFacing and isBackFacing
     * treat an unreadable camera as not matching.
     */
    public final CameraCharacteristics getCameraCharacteristics(String cameraId) {
        Object result = PatchProxy.applyOneRefs(cameraId, this, Camera2Session2.class, "10");
        if (result != PatchProxyResult.class) {
            return (CameraCharacteristics) result;
        }
        try {
            return cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            Log.d(TAG, "camera access exception: " + e);
            return null;
        }
    }

    /**
     * An access failure yields an empty array, which leaves selectCamera with no match and makes
     * it throw.
     */
    public String[] getCameraIds() {
        Object result = PatchProxy.apply(null, this, Camera2Session2.class, "11");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            Log.d(TAG, "camera access exception: " + e);
            return new String[]{};
        }
    }

    /**
     * Closes the session, reader, surface and device in that order, nulling each so a second stop
     * skips them. stopListening runs in both output modes, so textureHelper has to be non-null
     * even when useImageReader is true.
     */
    @Override
    public void stop() {

        if (PatchProxy.applyVoid(null, this, Camera2Session2.class, "7")) {
            return;
        }
        checkThread();
        stopped = true;
        //Stop listening for Surfacetexture
        textureHelper.stopListening();
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        Log.d(TAG, "Stop done");

    }

    /**
     * The device reaches CameraStateCallback later on handler, so code after this call cannot
     * assume cameraDevice is set.
     */
    public final void openCamera() {

        if (PatchProxy.applyVoid(null, this, Camera2Session2.class, "6")) {
            return;
        }
        checkThread();
        Log.d(TAG, "Opening camera");

        try {
            // The outcome arrives in CameraStateCallback on handler; an exception thrown here is
            // printed and reported as ERROR.
            cameraManager.openCamera(cameraId, new CameraStateCallback(), handler);
        } catch (Exception e) {
            e.printStackTrace();
            reportError();
        }
    }

    /**
     * Only the first range's upper bound decides the units. At 1000 or more the device already
     * reports milli-fps and the scale is 1; otherwise it reports whole fps and the scale is 1000.
     * An empty array defaults to 1000.
     */
    public final int computeFpsScale(Range<Integer>[] ranges) {
        Object result = PatchProxy.applyOneRefs(ranges, this, Camera2Session2.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (ranges.length == 0) {
            return 1000;
        }
        return ranges[0].getUpper() >= 1000 ? 1 : 1000;
    }

    /**
     * Device callbacks run on handler. onOpened builds the output surface and requests a session;
     * onDisconnected and onError stop the session and then notify events.
     */
    public class CameraStateCallback extends CameraDevice.StateCallback {
        private CameraStateCallback() {}

        @Override
        public void onOpened(CameraDevice device) {
            if (PatchProxy.applyVoidOneRefs(device, this, CameraStateCallback.class, "1")) {
                return;
            }
            checkThread();
            Log.d(TAG, "Camera Opened");
            // stop ran while the open was pending, so the new device is closed and not stored.
            if (stopped) {
                device.close();
                return;
            }
            cameraDevice = device;

            if (Camera2Session2.this.useImageReader) {
                Log.i(TAG, "ImageReader.newInstance width:" + width + ", height:" + height);
                // YUV_420_888 at the requested size, with at most two images held at once. The
                // null handler makes the listener run on the calling thread's looper, which here
                // is the handler's.
                imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2);
                imageReader.setOnImageAvailableListener(new ImageFrameListener(), null);
                surface = imageReader.getSurface();
            } else {
                SurfaceTexture surfaceTexture = textureHelper.getSurfaceTexture();
                Log.i(TAG, "setDefaultBufferSize width:" + width + ", height:" + height);
                // The helper's texture takes the requested size before the camera writes into it;
                // the Surface that wraps it is released in stop.
                surfaceTexture.setDefaultBufferSize(width, height);
                textureHelper.startListening(new TextureFrameListener());
                surface = new Surface(surfaceTexture);
            }

            try {
                // Only this one surface is registered, and onConfigured targets the same surface
                // in its request.
                cameraDevice.createCaptureSession(
                        Arrays.asList(surface),
                        new SessionStateCallback(),
                        handler
                );
            } catch (CameraAccessException e) {
                // cameraDevice stays assigned after this error; only stop closes it.
                reportError();
            }
        }

        @Override
        public void onClosed(CameraDevice camera) {
            if (PatchProxy.applyVoidOneRefs(camera, this, CameraStateCallback.class, "4")) {
                return;
            }
            Log.d(TAG, "Camera device is closed");
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            if (PatchProxy.applyVoidOneRefs(camera, this, CameraStateCallback.class, "2")) {
                return;
            }
            checkThread();
            // Tears down first, then reports DISCONNECTED instead of ERROR so listeners can tell
            // the two cases apart.
            stop();
            events.onSessionError(ErrorType.DISCONNECTED);
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            if (PatchProxy.isSupport(CameraStateCallback.class)
                    && PatchProxy.applyVoidTwoRefs(camera, error, this, CameraStateCallback.class, "3")) {
                return;
            }
            checkThread();
            // Every device error code is handled alike: after teardown the generic ERROR is
            // reported and error itself is not inspected.
            stop();
            reportError();
        }
    }

    /**
     * Handles each frame rendered into the helper's SurfaceTexture on the handler thread. For the
     * front camera the transform goes through RenderUtils.mirrorTextureMatrix, and the timestamp
     * is System.nanoTime in milliseconds, read when the callback runs.
     */
    public class TextureFrameListener implements SurfaceTextureHelper.OnTextureFrameAvailableListener {
        private TextureFrameListener() {}

        @Override
        public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
            if (PatchProxy.isSupport(TextureFrameListener.class)
                    && PatchProxy.applyVoidThreeRefs(oesTextureId, transformMatrix, timestampNs, this, TextureFrameListener.class, "1")) {
                return;
            }
            checkThread();
            getCaptureOrientation();
            if (Camera2Session2.this.isFrontCamera) {
                transformMatrix = RenderUtils.mirrorTextureMatrix(transformMatrix);
            }
            // The texture buffer takes the height first, then the width.
            frameCallback.onTextureFrame(Camera2Session2.this,
                    textureHelper.createTextureBuffer(height, width,
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime()), transformMatrix));

        }
    }

    public class SessionStateCallback extends CameraCaptureSession.StateCallback {
        private SessionStateCallback() {}

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            if (PatchProxy.applyVoidOneRefs(captureSession, this, SessionStateCallback.class, "2")) {
                return;
            }
            checkThread();
            // Closes the failed session and reports ERROR; the device stays open until stop.
            captureSession.close();
            reportError();

        }

        @Override

        public void onConfigured(CameraCaptureSession session) {
            if (PatchProxy.applyVoidOneRefs(session, this, SessionStateCallback.class, "1")) {
                return;
            }
            checkThread();
            Log.d(TAG, "CaptureSession is configured");
            // Stored before the request is built so that stop can close the session even if the
            // request fails.
            captureSession = session;
            try {
                CaptureRequest.Builder builder =
                        cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                // fpsRange is in milli-fps, so dividing by fpsScale restores the device's own
                // units, e.g. [15000,30000] / 1000 = [15,30].
                builder.set(
                        CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                        new Range<Integer>(
                                fpsRange.getLower() / fpsScale,
                                fpsRange.getUpper() / fpsScale
                        )
                );
                applyAutoFocus(builder);
                builder.addTarget(surface);
                // Repeats until the session closes. Frames arrive through the surface's listener,
                // and only capture failures reach SessionCaptureCallback.
                captureSession.setRepeatingRequest(
                        builder.build(),
                        new SessionCaptureCallback(),
                        handler);
            } catch (CameraAccessException e) {
                reportError();
                return;
            }

            Log.d(TAG, "Capture device started successfully.");
            // Sent only after the repeating request is accepted; a CameraAccessException above
            // returns before this point.
            events.onSessionStarted(Camera2Session2.this);
        }
    }

    /**
     * Notifies events with ErrorType.ERROR without stopping anything; only onError calls stop
     * before it.
     */
    public final void reportError() {
        if (PatchProxy.applyVoid(null, this, Camera2Session2.class, "8")) {
            return;
        }
        events.onSessionError(ErrorType.ERROR);
    }

    /**
     * Logs failed captures and does nothing else; the repeating request keeps running.
     */
    public class SessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
        private SessionCaptureCallback() {}

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {

            if (PatchProxy.applyVoidThreeRefs(session, request, failure, this, SessionCaptureCallback.class, "1")) {
                return;
            }
            Log.d(TAG, "Capture failed: " + failure);
        }
    }

    /**
     * Copies each image into one byte array: the Y plane's bytes first, then the second plane's
     * buffer, topped up from the third plane when the second holds less than width*height/2 bytes.
     */
    public class ImageFrameListener implements ImageReader.OnImageAvailableListener {
        private ImageFrameListener() {}

        @Override
        public void onImageAvailable(ImageReader reader) {
            if (PatchProxy.applyVoidOneRefs(reader, this, ImageFrameListener.class, "1")) {
                return;
            }
            Image image = reader.acquireNextImage();
            if (null != image) {
                Plane[] planes = image.getPlanes();
                Plane yPlane = planes[0];
                Plane uPlane = planes[1];
                int ySize = yPlane.getBuffer().remaining();
                int uSize = uPlane.getBuffer().remaining();
                // vSize is the combined chroma size, width*height/2; for 640x480, vMinSize is
                // 76800 and vSize is 153600.
                int vMinSize = width * height / 4;
                int vSize = vMinSize * 2;
                // Sized to the Y bytes plus the larger of the second plane's buffer and vSize, so
                // neither copy overruns it.
                byte[] nv12 = new byte[uSize > vSize ? ySize + uSize : ySize + vSize];
                yPlane.getBuffer().get(nv12, 0, ySize);
                uPlane.getBuffer().get(nv12, ySize, uSize);
                // Reads only the shortfall from the third plane, capped at what it holds. For
                // 640x480, a uSize of 153599 reads one byte and a uSize of 76800 reads up to
                // 76800.
                if (planes.length == 3 && vSize > uSize) {
                    Plane vPlane = planes[2];
                    int vRemaining = vPlane.getBuffer().remaining();
                    int read = (vRemaining >= vSize - uSize) ? vSize - uSize : vRemaining;
                    vPlane.getBuffer().get(nv12, ySize + uSize, read);
                }
                // Closed once its bytes are copied, which returns it to the reader's two-image
                // pool so acquireNextImage can keep succeeding.
                image.close();
                // The type argument is 0 only when the second plane held exactly vSize/2 bytes,
                // and 1 otherwise; for 640x480, a uSize of 76800 gives 0 and 153599 gives 1.
                if (uSize != (vSize / 2)) {
                    frameCallback.onByteFrame(Camera2Session2.this, nv12, width, height,
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime()), 1,
                            getCaptureOrientation());
                } else {
                    frameCallback.onByteFrame(Camera2Session2.this, nv12, width, height,
                            TimeUnit.NANOSECONDS.toMillis(System.nanoTime()), 0,
                            getCaptureOrientation());
                }
            } else {
                // When no image is available, nothing is delivered for this callback.
                Log.w(TAG, "return of acquireNextImage is null");
            }
        }
    }

    /**
     * Combines the display rotation with SENSOR_ORIENTATION in degrees, negating the display
     * rotation for the back camera. A back sensor at 90 with the display at 90 gives (270 + 90) %
     * 360 = 0, and a front sensor at 270 with the display at 90 gives 0. Needs characteristics,
     * which start sets.
     */
    public final int getCaptureOrientation() {
        Object result = PatchProxy.apply(null, this, Camera2Session2.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int orientation = getDisplayRotation();
        if (!isFrontCamera) {
            orientation = 360 - orientation;
        }
        return (orientation + characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)) % 360;
    }

    /**
     * Sets CONTINUOUS_VIDEO focus only when the camera lists it; otherwise the request keeps the
     * record template's default focus mode.
     */
    public final void applyAutoFocus(CaptureRequest.Builder builder) {
        if (PatchProxy.applyVoidOneRefs(builder, this, Camera2Session2.class, "2")) {
            return;
        }
        final int[] availableAfModes =
                characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        // Check if the continuous auto focus mode is available.
        for (int mode : availableAfModes) {
            if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO) {
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                Log.d(TAG, "Using continuous video auto-focus.");
                return;
            }
        }
        Log.d(TAG, "Auto-focus is not available.");
    }

    /**
     * True only on API 21 or later when no camera reports LEGACY hardware level. An empty camera
     * list also gives true, and a CameraAccessException gives false.
     */
    public static boolean isCamera2Supported(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, Camera2Session2.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        final CameraManager cameraManager =
                (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            final String[] cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                if (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) ==
                        CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    // Any legacy-level camera rules out the Camera2 session.
                    return false;
                }
            }
            return true;
        } catch (CameraAccessException e) {
            return false;
        }
    }

}
