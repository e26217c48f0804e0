/*
 * Builds the capture session. It uses Camera2Session2 when isCamera2Supported holds and otherwise
 * falls back to Camera1Session2, passing the same arguments either way.
 */
package com.kwai.video.krtc.videocapture;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.GL.SurfaceTextureHelper;

public class CaptureSessionFactory {

    public static CaptureSessionBase createSession(Context context, boolean useImageReader, SurfaceTextureHelper surfaceTextureHelper,
                                                   CaptureSessionBase.SessionEvents events, CaptureSessionBase.FrameCallback frameCallback, boolean isFrontCamera,
                                                   int width, int height, int fps) {
        if (PatchProxy.isSupport(CaptureSessionFactory.class)) {
            Object result = PatchProxy.apply(
                    new Object[]{context, useImageReader, surfaceTextureHelper, events, frameCallback, isFrontCamera, width, height, fps},
                    null, CaptureSessionFactory.class, "1");
            if (result != PatchProxyResult.class) {
                return (CaptureSessionBase) result;
            }
        }
        CaptureSessionBase captureSession = null;
        // The Camera2 constructor selects the camera and starts opening it at once. This call must
        // therefore run on a thread with a Looper, and it throws IllegalArgumentException when no
        // camera with the requested facing exists.
        if (Camera2Session2.isCamera2Supported(context)) {
            captureSession = new Camera2Session2(context, useImageReader, surfaceTextureHelper, events, frameCallback, isFrontCamera, width, height, fps);
        } else {
            captureSession = new Camera1Session2(context, useImageReader, surfaceTextureHelper, events, frameCallback, isFrontCamera, width, height, fps);
        }
        return captureSession;
    }
}
