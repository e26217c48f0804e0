/*
 * Defines the common base of the capture sessions. It holds the two error kinds, the SessionEvents
 * listener that learns when a session starts or fails, and the FrameCallback that receives frames
 * either as a TextureBuffer or as a byte array with size, time, type and orientation. Subclasses
 * implement stop and use getDisplayRotation to turn the default display's rotation into degrees.
 */
package com.kwai.video.krtc.videocapture;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.GL.TextureBuffer;

public abstract class CaptureSessionBase {

    public enum ErrorType {
        ERROR,
        DISCONNECTED;
    }

    public final Context context;

    public interface SessionEvents {
        void onSessionStarted(CaptureSessionBase captureSession);

        void onSessionError(ErrorType errorType);
    }

    public interface FrameCallback {
        void onTextureFrame(CaptureSessionBase captureSession, TextureBuffer textureBuffer);

        void onByteFrame(CaptureSessionBase captureSession, byte[] data, int width, int height, long time,
                         int type, int  frameOrientation);
    }

    public CaptureSessionBase(Context context){
        this.context = context;
    }

    public abstract void stop();

    /**
     * Maps the Surface.ROTATION_* value of the default display to 0, 90, 180 or 270 degrees;
     * ROTATION_0 and any unrecognized value both give 0.
     */
    public int getDisplayRotation() {

        Object result = PatchProxy.apply(null, this, CaptureSessionBase.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            case Surface.ROTATION_0:
            default:
                rotation = 0;
                break;
        }
        return rotation;
    }
}
