/*
 * Captures the screen through a MediaProjection virtual display and hands each frame to a
 * FrameConsumer. startCapture picks one of two paths. On the ImageReader path, a listener copies
 * each YUV image into a reused byte array. On the texture path, a listener wraps each
 * SurfaceTexture frame as a texture buffer and routes it through a ScreenCastThread. Both
 * listeners share shouldDropFrame, which paces delivery to the requested fps using frameCount,
 * windowStart, timeOffset and firstTimestamp. The stopped flag lets start and stop each run once
 * per session, and changeFormat is a stop followed by a start.
 */
package com.kwai.video.krtc.videocapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.observers.AryaMediaProjectionObserver;
import com.kwai.video.krtc.utils.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCastVideoCapture implements com.kwai.video.krtc.videocapture.VideoCapturer {

    public static final String TAG = "com.kwai.video.krtc.videocapture.g";
    public SurfaceTextureHelper textureHelper = null;
    public MediaProjection mediaProjection = null;
    public Context context = null;
    public VirtualDisplay virtualDisplay = null;
    public Surface surface = null;
    public FrameConsumer frameConsumer = null;

    public ImageReader imageReader = null;
    public Handler handler = null;
    /**
     * Reused across ImageReader frames and handed to deliverFrame each time, so each new frame
     * overwrites the array the consumer got before; bufferSize tracks its length.
     */
    public byte[] frameBuffer = null;
    public int bufferSize = 0;

    public int width = 0;
    public int height = 0;
    public int fps = 0;
    public int frameIntervalMs = 0;
    /**
     * Passed to ScreenCastThread as the repeat rate for the last texture: the default 10 gives 100
     * ms, and 0 turns repeats off.
     */
    public int minFps = 10;
    /**
     * Starts true so the first startCapture proceeds; both listeners drop frames while it is true.
     */
    public AtomicBoolean stopped = new AtomicBoolean(true);
    public ScreenCastThread screenCastThread = null;
    public AryaMediaProjectionObserver observer = null;
    /**
     * Keeps observer.onStop to one call per session, whether a projection stop or a failed virtual
     * display triggers it; startCapture resets it.
     */
    public boolean observerNotified = false;
    public boolean useImageReader = true;
    /**
     * Pacing state in ms: frameCount counts frames passed since the window began, windowStart is
     * the last delivered frame's time, and timeOffset is the window's start relative to
     * firstTimestamp.
     */
    public long frameCount = 0;
    public long dropCount = 0;
    public long windowStart = 0;
    public long timeOffset = 0;
    public long firstTimestamp = 0;

    /**
     * Registered on handler in startCapture and unregistered in stopCapture.
     */
    public MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            super.onStop();
            if (observer != null && !observerNotified) {
                Log.e(TAG, "media projection become invalid");
                observerNotified = true;
                observer.onStop();
            }
        }
    };

    /**
     * Texture path only: keeps the newest texture as pendingBuffer and, when minFps is positive,
     * re-delivers it each frameInterval if no fresh texture went out, so a still screen still
     * yields frames.
     */
    public class ScreenCastThread extends HandlerThread {
        public Handler handler = null;
        public TextureBuffer pendingBuffer = null;
        public boolean running = false;
        public boolean sending = false;
        public long frameInterval = 0;

        public ScreenCastThread(String name, int fps) {
            super(name);

            if (fps > 0) {
                // Integer division: fps 10 gives 100 ms and fps 3 gives 333 ms; fps 0 leaves 0,
                // which disables the repeat.
                frameInterval = 1000 / fps;
            }

            Log.i(TAG, "ScreenCastThread frameMaxInterval " + frameInterval);
        }

        @Override
        public void onLooperPrepared() {
            handler = new Handler(getLooper());
            running = true;

            if (hasFrameInterval()) {
                // The tick reposts itself first, so it runs until the looper quits, starting at
                // once. sending is cleared every tick, so a resend happens only after a tick with
                // no new texture.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(this, frameInterval);
                        if (pendingBuffer != null && !sending) {
                            sendPendingFrame();
                        }
                        sending = false;
                    }
                });
            }
        }

        public void exit() {
            Log.i(TAG, "exit");
            // Clearing running makes enqueueTexture and queued deliveries release incoming
            // buffers.
            running = false;
            this.quitSafely();
        }

        public void release() {
            Log.i(TAG, "release");
            if (pendingBuffer != null) {
                pendingBuffer.release();
                pendingBuffer = null;
            }
        }

        public void enqueueTexture(TextureBuffer buffer) {
            // Checked on the caller's thread and again inside the posted task, since exit can run
            // between the post and the task.
            if (!running) {
                Log.w(TAG, "incoming texture " + buffer.getTimestamp() + " but not running ignore");
                buffer.release();
                return;
            }

            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (buffer != null) {
                            // A frame not newer than the pending one is dropped, e.g. pending at
                            // 1000 ms and incoming at 1000 or 990 ms.
                            if (!running || (pendingBuffer != null && buffer.getTimestamp() <= pendingBuffer.getTimestamp())) {
                                if (!running) {
                                    Log.w(TAG, "incoming texture " + buffer.getTimestamp() + " but not running ignore");
                                } else {
                                    Log.w(TAG, "timestamp rewind from " + pendingBuffer.getTimestamp() + " to " + buffer.getTimestamp() + " ignore");
                                }

                                buffer.release();
                                return;
                            }

                            // retain is called before every deliverTexture, here and in
                            // sendPendingFrame, while the incoming reference stays with
                            // pendingBuffer until it is replaced or released.
                            if (pendingBuffer != null) {
                                pendingBuffer.release();
                            }

                            pendingBuffer = buffer;
                            pendingBuffer.retain();
                            frameConsumer.deliverTexture(pendingBuffer);
                            // Tells the next tick that a fresh frame already went out, so it skips
                            // the resend.
                            sending = true;
                        }
                    }
                });
            }
        }

        public final void sendPendingFrame() {
            long now = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            pendingBuffer.updateTimestamp(computeTimestamp(now));
            pendingBuffer.retain();
            frameConsumer.deliverTexture(pendingBuffer);
        }

        public final long computeTimestamp(long now) {
            // Steps one interval past the previous timestamp but no later than now, and no earlier
            // than half an interval before now. With interval 100 and previous 1000, now 1300
            // gives min(1100, 1300) = 1100, then max(1100, 1250) = 1250; now 1050 gives 1050.
            return Math.max(Math.min(pendingBuffer.getTimestamp() + frameInterval, now), now - frameInterval / 2);
        }

        public final boolean hasFrameInterval() {
            return frameInterval > 0;
        }
    }

    public class ImageListener implements ImageReader.OnImageAvailableListener {
        private ImageListener() {}

        @Override
        public void onImageAvailable(ImageReader imageReader) {
            Image image = imageReader.acquireNextImage();
            if (image == null) {
                Log.w(TAG, "return of acquireNextImage is null");
                return;
            }

            if (stopped.get()) {
                image.close();
                Log.d(TAG, "stopCapture is called, drop image");
                return;
            }

            long timestamp = image.getTimestamp();
            // A zero or negative image timestamp falls back to System.nanoTime, so pacing always
            // has a clock value.
            if (timestamp <= 0) {
                timestamp = System.nanoTime();
            }

            timestamp = TimeUnit.NANOSECONDS.toMillis(timestamp);
            if (shouldDropFrame(timestamp)) {
                image.close();
                // Logs once per 256 drops, when the masked count is zero at 256, 512 and so on.
                if ((++dropCount & 0xFF) == 0) {
                    Log.d(TAG, "image reader drop frames=" + dropCount);
                }
                return;
            }

            int pixelFormat;
            int format = image.getFormat();
            // Packed YUV 4:2:0 size, w*h*3/2: 720x1280 gives 1382400 bytes.
            int bufferSize = width * height * 3 / 2;
            // The format maps to the integer passed as deliverFrame's imageFormat; any other
            // format throws AssertionError out of the listener.
            if (format == ImageFormat.NV21) {
                pixelFormat = 2;
            } else if (format == ImageFormat.YV12 || format == ImageFormat.YUV_420_888) {
                pixelFormat = 0;
            } else {
                String errMsg = "support format: " + format;
                Log.d(TAG, errMsg);
                throw new AssertionError(errMsg);
            }

            Image.Plane[] planes = image.getPlanes();
            if (ScreenCastVideoCapture.this.bufferSize != bufferSize || frameBuffer == null) {
                frameBuffer = new byte[bufferSize];
                ScreenCastVideoCapture.this.bufferSize = bufferSize;
            }

            int offset = 0;
            // As used below, planeWidth is the row count and planeHeight the bytes per row. With
            // width 720 and height 1280, Y is 1280 rows of 720 bytes. For YV12 or YUV_420_888,
            // each chroma plane is 640 rows of 360 bytes; for NV21, chroma rows stay 720.
            for (int i = 0; i < planes.length; ++i) {
                int planeWidth = height;
                if (i != 0) {
                    planeWidth = (height + 1) / 2;
                }

                int planeHeight = width;
                if ((format == ImageFormat.YUV_420_888 || format == ImageFormat.YV12) && i > 0) {
                    planeHeight = (width + 1) / 2;
                }

                Image.Plane plane = planes[i];
                // pixelStride holds getRowStride, the byte distance between row starts.
                int pixelStride = plane.getRowStride();
                ByteBuffer planeBuffer = plane.getBuffer();
                int length =  planeBuffer.remaining();
                if (pixelStride == planeHeight) {
                    planeBuffer.get(frameBuffer, offset, length);
                    offset += length;
                } else {
                    // w is the bytes kept per row, capped at the stride, and len is the padding
                    // skipped per row; stride 768 with row 720 gives w 720 and len 48.
                    int w = planeHeight;
                    if (planeHeight > pixelStride) {
                        w = pixelStride;
                    }

                    int len = pixelStride - w;
                    // The last row may lack its padding, so the plane needs stride*rows minus len
                    // bytes: 768*1280 - 48 = 982992 for the Y plane above. A shorter plane is
                    // copied as is.
                    if (pixelStride * planeWidth <= length + len) {
                        // copy row by row, skipping the stride padding
                        byte[] discard = new byte[len];
                        // Each row but the last copies w bytes and skips the padding, and offset
                        // advances by the packed row length. The last row is read without padding
                        // so the get stays inside the buffer.
                        for (int j = 0; j < planeWidth - 1; ++j) {
                            planeBuffer.get(frameBuffer, offset, w);
                            planeBuffer.get(discard, 0, len);
                            offset += planeHeight;
                        }

                        planeBuffer.get(frameBuffer, offset, w);
                        offset += planeHeight;
                    } else {
                        planeBuffer.get(frameBuffer, offset, length);
                        offset += length;
                    }
                }
            }

            image.close();
            frameCount++;
            windowStart = timestamp;
            frameConsumer.deliverFrame(frameBuffer, width, height, timestamp, pixelFormat, 0);
        }
    }

    public class TextureListener implements SurfaceTextureHelper.OnTextureFrameAvailableListener {
        private TextureListener() {}

        @Override
        public void onTextureFrameAvailable(int oesTextureId, float[] transformMatrix, long timestampNs) {
            long timestamp = TimeUnit.NANOSECONDS.toMillis(timestampNs);
            if (timestampNs <= 0) {
                timestamp = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
            }

            // Made before the stop check, so each early return below releases it.
            TextureBuffer buffer = textureHelper.createTextureBuffer(width, height, timestamp, transformMatrix);
            if (stopped.get()) {
                buffer.release();
                Log.d(TAG, "stopCapture is called, drop texture");
                return;
            }

            if (shouldDropFrame(timestamp)) {
                buffer.release();
                if ((++dropCount & 0xFF) == 0) {
                    Log.d(TAG, "texture frame drop frames=" + dropCount);
                }

                return;
            }

            // Only the clone is queued and the wrapper is released; with no cast thread, as before
            // startCapture creates it or after exitThread, the clone is released too.
            TextureBuffer textureBuffer = textureHelper.cloneTextureBuffer(TextureBuffer.Type.OES, oesTextureId, width, height, timestamp, transformMatrix);
            buffer.release();
            frameCount++;
            if (textureBuffer != null) {
                if (screenCastThread != null) {
                    windowStart = timestamp;
                    screenCastThread.enqueueTexture(textureBuffer);
                } else {
                    textureBuffer.release();
                }
            }
        }
    }

    public ScreenCastVideoCapture(Context context, SurfaceTextureHelper textureHelper,
                                  MediaProjection projection, FrameConsumer frameConsumer, AryaMediaProjectionObserver observer,
                                  boolean useImageReader, int minFps) {
        Log.i(TAG, "ScreenCastVideoCapture: " + useImageReader + " minFps: " + minFps);
        this.context = context;
        this.textureHelper = textureHelper;
        this.mediaProjection = projection;
        this.frameConsumer = frameConsumer;
        this.observer = observer;
        this.useImageReader = useImageReader;
        // A negative minFps keeps the default of 10.
        if (minFps >= 0) this.minFps = minFps;
    }

    @Override
    public void setMirror(boolean mirror) {
        // no need
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void startCapture(int width, int height, int frameRate) {
        Log.i(TAG, "startCapture");
        // Only the call that moves stopped from true to false continues.
        if (!stopped.getAndSet(false)) {
            Log.i(TAG, "startCapture already");
            return;
        }

        this.width  = width;
        this.height = height;
        this.fps    = frameRate;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        HandlerThread handlerThread = new HandlerThread("AryaScreenCast");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        if (useImageReader) {
            imageReader = ImageReader.newInstance(width, height, ImageFormat.YV12, 3);
            imageReader.setOnImageAvailableListener(new ImageListener(), handler);
            surface = imageReader.getSurface();
        } else {
            SurfaceTexture surfaceTexture = textureHelper.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(width, height);
            TextureListener textureListener = new TextureListener();
            textureHelper.startListening(textureListener);
            surface = new Surface(surfaceTexture);
        }

        observerNotified = false;
        mediaProjection.registerCallback(projectionCallback, handler);
        try {
            virtualDisplay = mediaProjection.createVirtualDisplay("AryaScreenProjection",
                    width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    surface, null, null);
        } catch (RuntimeException e) {
            // On failure the observer is told once and the method returns with stopped still
            // false, so stopCapture must run before another start takes effect.
            Log.e(TAG, "Create virtual display error " + e.getMessage());
            virtualDisplay = null;
            if (observer != null && !observerNotified) {
                observerNotified = true;
                observer.onStop();
            }

            return;
        }

        // Pacing restarts each session. frameRate must be nonzero, since this division and
        // shouldDropFrame's both divide by it.
        this.frameCount = 0;
        this.firstTimestamp = 0;
        this.windowStart = 0;
        this.timeOffset = 0;
        this.frameIntervalMs = 1000 / frameRate;

        if (!useImageReader) {
            // The thread starts after the display, so textures arriving before it exists are
            // released in TextureListener.
            screenCastThread = new ScreenCastThread("AryaScreenCast", minFps);
            screenCastThread.start();
            textureHelper.returnTextureFrame();
        }
    }

    public void stopCapture() {
        Log.i(TAG, "stopCapture");
        if (stopped.getAndSet(true)) {
            Log.i(TAG, "stopCapture already");
            return;
        }

        // Teardown mirrors startCapture: callback, display, reader, surface, callback looper,
        // texture listener, then the cast thread.
        mediaProjection.unregisterCallback(projectionCallback);
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (handler != null) {
            handler.getLooper().quit();
            handler = null;
        }

        textureHelper.stopListening();
        exitThread();
        Log.i(TAG, "stopCapture done");
    }

    @Override
    public void release() {
        Log.i(TAG, "release");
        stopCapture();
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        Log.i(TAG, "release done");
    }

    public final void exitThread() {
        Log.i(TAG, "exitScreenCastThread");
        // exit, join, then release, so the thread's last tasks finish before pendingBuffer is
        // freed; an interrupted join leaves the field set.
        try {
            if (screenCastThread != null) {
                screenCastThread.exit();
                screenCastThread.join();
                screenCastThread.release();
                screenCastThread = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "exitScreenCastThread done");
    }

    // Returns true when delivering a frame now would exceed the target frame rate.
    public final boolean shouldDropFrame(long timestamp) {
        // Zero means unset, so a session's first frame sets both the origin and the window start.
        if (firstTimestamp == 0) {
            firstTimestamp = timestamp;
        }

        if (windowStart == 0) {
            windowStart = timestamp;
        }

        long elapsed = timestamp - windowStart;
        long totalElapsed = timestamp - firstTimestamp;
        // Since windowStart is the last delivered frame's time, a gap of 500 ms or more rebases
        // the budget here rather than letting delivery burst to catch up.
        if (elapsed >= 500) {
            timeOffset = totalElapsed;
            frameCount = 0;
        }

        // Frame n of a window is due at timeOffset + n*1000/fps. With fps 30 and a first frame at
        // 1000 ms, that frame is due at 0 and sent; one at 1020 ms is due at 33 and dropped; one
        // at 1040 ms is sent.
        long required = timeOffset + frameCount * 1000 / fps;

        return required > totalElapsed;
    }

    @Override
    public void changeFormat(int videoWidth, int videoHeight, int videoFps) {
        Log.i(TAG, "changeCapturerFormat");
        stopCapture();
        startCapture(videoWidth, videoHeight, videoFps);
        Log.i(TAG, "changeCapturerFormat done");
    }
}
