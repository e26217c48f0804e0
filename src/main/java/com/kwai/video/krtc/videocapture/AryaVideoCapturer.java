/*
 * Owns one SurfaceTexture helper and runs one capture session at a time, either a camera or a
 * screen capture, passing its frames to a VideoCapturerCallback. startCamera or startScreencast
 * stores the callback, creates a FrameForwarder as the session's frame sink and starts the
 * session. stop releases the session and clears the callback, sink and conversion buffers; release
 * also disposes the texture helper. Texture frames reach the callback either as textures or, when
 * textureFrameMode is set, as I420 byte arrays built by FrameForwarder. frameWidth and frameHeight
 * are shared between the capture-format methods and that conversion path, which overwrites them
 * with each converted frame's size.
 */
package com.kwai.video.krtc.videocapture;

import android.content.Context;
import android.media.projection.MediaProjection;

import androidx.annotation.NonNull;

import com.kwai.video.krtc.EglContextHolder;
import com.kwai.video.krtc.GL.EglBase;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;
import com.kwai.video.krtc.GL.TextureBuffer;
import com.kwai.video.krtc.observers.AryaMediaProjectionObserver;
import com.kwai.video.krtc.utils.Log;

import java.nio.ByteBuffer;

public class AryaVideoCapturer {

    public static final String TAG = "com.kwai.video.krtc.videocapture.a";
    public boolean useFrontCamera = true;

    public SurfaceTextureHelper textureHelper = null;
    public VideoCapturerCallback callback = null;
    public VideoCapturer session = null;


    public FrameConsumer frameSink;

    public boolean textureHelperReady;
    public boolean textureFrameMode = false;
    public boolean mirrorEnabled = true;

    public ByteBuffer cropTempBuffer = null;
    public ByteBuffer nv12Buffer = null;

    public Context context = null;
    /**
     * Frame sink handed to every session; it reads the outer callback and textureFrameMode on each
     * frame, so frames arriving after stop clears the callback are dropped.
     */
    public class FrameForwarder implements FrameConsumer {

        /**
         * 处理输入帧
         * @param data data
         * @param width width
         * @param height height
         * @param format format
         */
        @Override
        public void deliverFrame(byte[] data, int width, int height, long timestamp, int format, int rot) {
            if (null != callback) {
                callback.onRawVideo(format, data, width, height, timestamp, rot, 1, "", true);
            }
        }

        /**
         * With textureFrameMode off the texture goes to the callback as is; with it on the texture
         * is read back into a byte array and sent through the byte-frame overload instead.
         */
        @Override
        public void deliverTexture(TextureBuffer buffer) {
            if (null != callback) {
                if (textureFrameMode) {
                    convertAndDeliver(buffer);
                } else
                    callback.onRawVideo(buffer, "", true);
            }
        }

        /**
         * Reads the texture into I420 bytes and delivers them with format 0 and rotation 0. For
         * 640x480, cropTempBuffer holds 640*480*3/2 = 460800 bytes and nv12Buffer holds 153600,
         * exactly the two 320x240 chroma planes.
         */
        public final void convertAndDeliver(TextureBuffer buffer) {
            int width = buffer.getWidth();
            int height = buffer.getHeight();
            long timestamp = buffer.getTimestamp();

            // Buffers are reused across frames and reallocated only on the first frame after stop
            // or when the texture size changes; this also writes the texture size into the shared
            // frameWidth and frameHeight.
            if (null == nv12Buffer || null == cropTempBuffer || frameWidth != width || frameHeight != height) {
                nv12Buffer = ByteBuffer.allocate(width * height * 3 / 2 / 3);
                cropTempBuffer = ByteBuffer.allocate(width * height * 3 / 2);
                frameWidth = width;
                frameHeight = height;
            }
            buffer.toI420(cropTempBuffer);
            buffer.release();
            byte[] destArray = cropTempBuffer.array();
            byte[] temp = nv12Buffer.array();

            // Rows after the Y plane hold a U half and a V half side by side; gather them into planar U then V
            int start = frameWidth * frameHeight;
            // Chroma sizes round up for odd dimensions, so a width of 641 gives copyLen 321.
            int copyLen = (frameWidth+1)/2;
            int rows = (frameHeight+1)/2;
            int tempStart = copyLen * rows;
            // For 640x480: start is 307200, copyLen 320, rows 240; row i's U half at 307200+640*i
            // goes to temp[320*i] and its V half at 307200+640*i+320 goes to temp[76800+320*i].
            for( int i=0; i<rows; i++) {
                System.arraycopy(destArray, start + frameWidth*i, temp, i*copyLen, copyLen);
                System.arraycopy(destArray, start + frameWidth*i + copyLen, temp ,i*copyLen + tempStart, copyLen);
            }
            // Writes the regrouped U and V planes back over the chroma area, so destArray ends as
            // a Y plane followed by planar U and V.
            System.arraycopy(temp, 0, destArray,  start, tempStart*2);
            callback.onRawVideo(0, destArray, frameWidth, frameHeight, timestamp, 0, buffer.getColorSpace(), "", true);
        }
    }

    public long captureStartTime = 0;
    public long lastFrameTime = 0;

    public int frameWidth = 0;
    public int frameHeight = 0;
    public int frameRate = 0;
    public int screencastFps = 10;


    public AryaVideoCapturer(Context context) {
        this(context, EglContextHolder.sharedContext());
    }

    /**
     * The texture helper is created only when a context is given; textureHelperReady records
     * whether it exists and gates both start methods.
     */
    public AryaVideoCapturer(Context context, @NonNull EglBase.Context captureTextureContext) {

        frameSink = null;
        this.textureHelperReady = false;

        if (null != context) {
            this.context = context;
            this.textureHelper = SurfaceTextureHelper.create("AryaCapturerTex", captureTextureContext);
            this.textureHelperReady = (textureHelper != null);
        }
    }

    /**
     * Stops any session before disposing the texture helper that the session draws into.
     */
    public void release() {
        Log.i(TAG, "release");
        stop();

        if (null != textureHelper) {
            textureHelper.dispose();
            textureHelper = null;
        }
        Log.i(TAG, "release done");
    }

    public void startPreview() {
        Log.i(TAG, "startPreview");
        if (session != null) {
            session.pause();
        }
    }

    public void stopPreview() {
        Log.i(TAG, "stopPreview");
        if (session != null) {
            session.resume();
        }
    }

    public boolean startCamera(VideoCapturerCallback callback, boolean useFrontCamera, int width, int height, int fps) {
        // Without a texture helper no session can be built, so the call reports failure and leaves
        // callback and sink unchanged.
        if (!this.textureHelperReady ) {
            Log.i(TAG, "startCamera failed, because surfaceTextureHelper is null");
            return false;
        }
        Log.i(TAG, "StartCamera frontCamera:"+ useFrontCamera +", width:" + width + ", height:" + height + ",fps:" +fps);
        this.callback = callback;

        if (null == frameSink) {
            frameSink = new FrameForwarder();
        }

        // The session is built with the stored facing; when the requested facing differs, it is
        // then updated through setMirror, the same call switchCamera uses.
        session = new CameraVideoCapturer(context, mirrorEnabled, textureHelper, this.useFrontCamera, frameSink);
        if (useFrontCamera != this.useFrontCamera) {
            this.useFrontCamera = useFrontCamera;
            session.setMirror(useFrontCamera);
        }

        setCaptureFormat(width, height, fps);
        session.startCapture(width, height, fps);
        return true;
    }

    /**
     * Buffers are dropped here and reallocated by convertAndDeliver on the next converted frame.
     */
    public void stop() {
        Log.i(TAG, "stop");
        if (session != null) {
            session.release2();
            session = null;
        }

        frameSink = null;
        callback = null;

        cropTempBuffer = null;
        nv12Buffer = null;
    }

    public final void setCaptureFormat(int width, int height, int fps) {
        frameWidth = width ;
        frameHeight = height ;
        frameRate = fps;
    }

    public boolean startScreencast(VideoCapturerCallback callback, MediaProjection mediaProjection, int width, int height, int fps)
    {
        if (!this.textureHelperReady ) {
            Log.i(TAG, "startScreencast failed, because surfaceTextureHelper is null");
            return false;
        }
        Log.i(TAG, "startScreencast width:" + width + ", height:" + height + ",fps" + fps);
        this.callback = callback;

        if (null == frameSink) {
            frameSink = new FrameForwarder();
        }

        // Round the dimensions down to multiples of 8
        width = (width/8)*8;
        height = (height/8)*8;
        setCaptureFormat(width, height, fps);
        // Inside the observer, callback is the method parameter, so screen-capture stop notices
        // still go to the callback passed here even after stop clears the field.
        session = new ScreenCastVideoCapture(context, textureHelper, mediaProjection, frameSink, new AryaMediaProjectionObserver() {
            @Override
            public void onStop() {
                if (null != callback) {
                    callback.onScreencastStopped();
                }
            }
        }, mirrorEnabled, screencastFps);

        session.startCapture(width, height, fps);
        return true;
    }

    public void updateCaptureFormat(int width, int height, int fps)
    {
        // Skips the session call when nothing changed; the stored format is updated only while a
        // session exists.
        if (width == frameWidth && height == frameHeight && fps == frameRate)
            return;

        if (null != session) {
            setCaptureFormat(width, height, fps);
            session.changeFormat(width,height,fps);
        }
    }

    /**
     * Flips the stored facing even with no session, so the next startCamera builds the session
     * with the new facing.
     */
    public void switchCamera()
    {
        useFrontCamera = !useFrontCamera;
        Log.d(TAG, "switchCamera, useFrontCamera:"+useFrontCamera);
        if(null != session) {
            session.setMirror(useFrontCamera);
        }
    }

    public void setMirrorEnabled(boolean mirrorEnabled) {
        this.mirrorEnabled = mirrorEnabled;
    }
}
