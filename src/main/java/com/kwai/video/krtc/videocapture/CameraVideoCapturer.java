/*
 * Wraps an asynchronous camera capture session behind a start, stop and reformat interface, and
 * forwards the session's frames to a FrameConsumer. Opening is posted to the
 * SurfaceTextureHelper's handler and ends in sessionCallback, which either keeps the new session
 * or retries. All state (started, stopPending, session, format, retries) is guarded by the single
 * lock object. A stop that arrives while an open is in flight is only recorded, and the
 * session-started callback then stops the new session. Frames from any session other than the
 * current one are dropped.
 */
package com.kwai.video.krtc.videocapture;

import android.content.Context;
import android.os.Handler;

import com.kwai.robust.PatchProxy;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.utils.Log;

public class CameraVideoCapturer implements VideoCapturer {
    private static final String TAG = "KwaiVideoCapturer";

    public final Context context;
    public final FrameConsumer observer;
    /**
     * Guards every mutable field below; synchronized is reentrant, so changeFormat and setMirror
     * can call stopCapture and startCapture while already holding it.
     */
    public final Object lock = new Object();

    /**
     * True from startCapture until a session reports started; while set, stopCapture cannot stop
     * anything yet and only sets stopPending.
     */
    public boolean started;
    /**
     * Records a stop request made during an open, so onSessionStarted or onSessionError can finish
     * the stop once the open resolves.
     */
    public boolean stopPending;

    /**
     * The one session whose frames are delivered; null when none is open.
     */
    public CaptureSessionBase session;

    public Handler handler;
    public boolean mirror;
    public SurfaceTextureHelper surfaceTextureHelper;

    public int width;
    public int height;
    public int fps;
    /**
     * Reset to 3 by startCapture and decremented on each open error, so errors retry at 2 and 1
     * and give up at 0, for three open attempts in all.
     */
    public int openRetries;

    public boolean frontCamera;

    /**
     * Resolves a pending open on one of two paths: keep the session and clear started, or after an
     * error either stop or retry.
     */
    public CaptureSessionBase.SessionEvents sessionCallback = new CaptureSessionBase.SessionEvents() {
        @Override
        public void onSessionStarted(CaptureSessionBase session) {
            if (PatchProxy.applyVoidOneRefs(session, this, getClass(), "1")) {
                return;
            }
            Log.d(TAG, "created session successfully.");
            synchronized (lock) {
                CameraVideoCapturer.this.session = session;
                // Clearing started before the stopPending check lets stopCapture take its session
                // branch and actually stop the session just stored.
                started = false;

                if (stopPending) {
                    stopCapture(); // 打开过程中已请求停止
                }
            }
        }

        @Override
        public void onSessionError(CaptureSessionBase.ErrorType type) {
            if (PatchProxy.applyVoidOneRefs(type, this, getClass(), "2")) {
                return;
            }
            synchronized (lock) {
                if (stopPending) {
                    started = false;
                    stopCapture();
                } else {
                    // Retries are posted with no delay.
                    openRetries--;
                    if (openRetries <= 0) {
                        Log.w(TAG, "Opening camera failed.");
                    } else {
                        openSessionDelayed(0);
                    }
                }
            }
        }
    };

    /**
     * Both callbacks check the session identity under the lock, because a stopped session may
     * still emit frames after session was replaced or cleared.
     */
    public CaptureSessionBase.FrameCallback frameCallback = new CaptureSessionBase.FrameCallback() {
        @Override
        public void onByteFrame(CaptureSessionBase session, byte[] buffer, int width, int height, long timeStamp, int facing, int rotation) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{session, buffer, Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(timeStamp), Integer.valueOf(facing), Integer.valueOf(rotation)}, this, getClass(), "1")) {
                return;
            }
            synchronized (lock) {
                if (session != CameraVideoCapturer.this.session) {
                    Log.d(TAG, "onByteBufferFrame from another session");
                    return;
                }

                if (observer != null) {
                    observer.deliverFrame(buffer, width, height, timeStamp, facing, rotation);
                }
            }
        }

        @Override
        public void onTextureFrame(CaptureSessionBase session, TextureBuffer textureBuffer) {
            if (PatchProxy.applyVoidTwoRefs(session, textureBuffer, this, getClass(), "2")) {
                return;
            }
            synchronized (lock) {
                if (session != CameraVideoCapturer.this.session) {
                    Log.d(TAG, "onTextureFrame from another session");
                    return;
                }

                if (observer != null) {
                    // Copies the session's texture into a buffer from the helper so the incoming
                    // one can be released at once; the copy is delivered only if cloning returned
                    // non-null.
                    TextureBuffer outFrameBuffer = surfaceTextureHelper.cloneTextureBuffer(
                            textureBuffer.getType(),
                            textureBuffer.getTextureId(),
                            textureBuffer.getWidth(),
                            textureBuffer.getHeight(),
                            textureBuffer.getTimestamp(),
                            textureBuffer.getTransformMatrix());
                    textureBuffer.release(); // 释放session传入的纹理
                    if (outFrameBuffer != null) {
                        observer.deliverTexture(outFrameBuffer);
                    }
                }
            }
        }
    };

    public CameraVideoCapturer(Context context, boolean mirror, SurfaceTextureHelper helper, boolean frontCamera, FrameConsumer observer) {
        this.context = context;
        this.mirror = mirror;
        this.surfaceTextureHelper = helper;
        this.observer = observer;
        // Without a helper, handler stays null, so openSessionDelayed never opens a session and
        // stopCapture stops sessions on the calling thread.
        if (surfaceTextureHelper != null) {
            this.handler = surfaceTextureHelper.getHandler();
        } else {
            Log.e(TAG, "surfaceTextureHelper is null");
        }
        this.frontCamera = frontCamera;
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        if (PatchProxy.isSupport(CameraVideoCapturer.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(fps), this, CameraVideoCapturer.class, "1")) {
            return;
        }
        Log.d(TAG, "start capture: " + width + "x" + height + "@" + fps);
        synchronized (lock) {
            // A second start while opening or open is ignored, so a new format needs session to be
            // cleared first.
            if (started || session != null) {
                Log.d(TAG, "session already open");
                return;
            }
            this.width = width;
            this.height = height;
            this.fps = fps;

            this.started = true;
            this.stopPending = false;
            // Clearing stopPending here stops an earlier, already resolved stop request from
            // ending this new open.
            this.openRetries = 3;

            this.openSessionDelayed(0);
        }
    }

    @Override
    public void release2() {
        if (PatchProxy.applyVoid(null, this, CameraVideoCapturer.class, "6")) {
            return;
        }
        stopCapture();
    }

    /**
     * Opening runs on the helper's handler thread; the runnable reads the format and camera fields
     * when it runs, not when it is posted.
     */
    public final void openSessionDelayed(int delayInMs) {
        if (PatchProxy.isSupport(CameraVideoCapturer.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(delayInMs), this, CameraVideoCapturer.class, "2")) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                CaptureSessionFactory.createSession(
                        context,
                        mirror,
                        surfaceTextureHelper,
                        sessionCallback,
                        frameCallback,
                        frontCamera,
                        height,
                        width,
                        fps);
            }
        }, delayInMs);
    }

    public void stopCapture() {
        if (PatchProxy.applyVoid(null, this, CameraVideoCapturer.class, "3")) {
            return;
        }
        Log.d(TAG, "Stop capture");
        synchronized (lock) {
            // Case order matters: an open in flight has no session yet, so it can only be marked
            // for a later stop.
            if (started) {
                stopPending = true;
            } else if (session != null) {
                final CaptureSessionBase currentSession = session;
                if (handler != null) {
                    // The session is stopped on the handler thread, the same thread that opens
                    // sessions.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            currentSession.stop();
                        }
                    });
                } else {
                    currentSession.stop();
                }
                // Cleared right away so frames the old session still sends are dropped by the
                // identity check in frameCallback.
                session = null;
            } else {
                Log.d(TAG, "Stop Capture: No session open");
            }
        }
        Log.d(TAG, "Stop capture done.");
    }

    @Override
    public void changeFormat(int width, int height, int fps) {
        if (PatchProxy.isSupport(CameraVideoCapturer.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(fps), this, CameraVideoCapturer.class, "4")) {
            return;
        }
        Log.d(TAG, "change capture format: " + width + "x" + height + "@" + fps);
        // The new format is applied only if stopCapture cleared session; if an open was still in
        // flight, stopCapture just sets stopPending and startCapture returns early.
        synchronized (lock) {
            stopCapture();
            startCapture(width, height, fps);
        }
    }

    @Override
    public void setMirror(boolean front) {
        if (PatchProxy.isSupport(CameraVideoCapturer.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(front), this, CameraVideoCapturer.class, "5")) {
            return;
        }
        Log.d(TAG, "switching camera to " + (front ? "front" : "back"));
        synchronized (lock) {
            // Restarts only when a session is open and the facing actually changes; otherwise the
            // new facing is only stored for the next open.
            if (session != null && frontCamera != front) {
                // 切换摄像头
                stopCapture();
                startCapture(this.width, this.height, this.fps);
            }


            frontCamera = front;
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, CameraVideoCapturer.class, "7")) {
            return;
        }
        Log.d(TAG, "startPreview width:" + width + ", height:" + height + ", fps:" + fps);
        // Reopens with the width, height and fps stored by the last startCapture; before any start
        // these are still zero.
        startCapture(width, height, fps);
    }

    @Override
    public void resume() {
        if (PatchProxy.applyVoid(null, this, CameraVideoCapturer.class, "8")) {
            return;
        }
        Log.d(TAG, "stopPreview");
        // Same path as release2, through stopCapture.
        stopCapture();
    }
}
