/*
 * Java front for a native view renderer: the constructor creates a native view handle from a
 * shared EGL context and binds it to an existing native render thread, and each public method
 * forwards to one or more native calls using those handles. Both handles are public fields guarded
 * by handleLock, and the forwarding methods check them for zero inside that lock, so calls after
 * release() do nothing. release() clears the listener, unbinds view and surface, destroys the
 * handle and zeroes both fields, in that order. Each method first offers its call to PatchProxy
 * and returns early when it reports the call handled.
 */
package com.kwai.camerasdk.render.view2;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.kwai.camerasdk.mediarecorder.CaptureOneVideoFrameListener;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.RenderThread;
import com.kwai.camerasdk.render.RenderThreadListener;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

public class NativeRenderThread2 implements RenderThread {
    public static final String TAG = "NativeRenderThread2";
    /**
     * Native view handle from nativeCreateViewhandle; zero means destroyed, and every method that
     * uses it checks it first.
     */
    public long nativeHandle = 0;
    /**
     * Native render thread passed in by the caller; frames are drawn through it rather than
     * through the view handle.
     */
    public long nativeRenderThread = 0;

    /**
     * Every forwarding method and release() take this lock, so a handle cannot be destroyed while
     * another thread is mid-call with it.
     */
    public final Object handleLock = new Object();


    /**
     * The view is bound to the render thread at once, so release() must unbind it before
     * destroying the handle.
     */
    public NativeRenderThread2(long nativeRenderThread, EglBase.Context sharedContext) {
        this.nativeRenderThread = nativeRenderThread;
        nativeHandle = nativeCreateViewhandle(sharedContext);
        nativeBindViewToRenderThread(nativeRenderThread, nativeHandle);
    }

    public final native void nativeBindViewToRenderThread(long nativeRenderThread, long nativeHandle);

    public final native void nativeUnbindViewFromRenderThread(long nativeRenderThread);

    public final native long nativeCreateViewhandle(Object sharedContext);

    /**
     * Takes Object so the same native entry accepts both a Surface and a SurfaceTexture.
     */
    public final native void nativeBindSurface(long nativeHandle, Object surface);

    public final native void nativeUnbindSurface(long nativeHandle);

    public final native void nativeResizeView(long nativeHandle,int width, int height);

    public final native void nativeDrawFrame(long nativeRenderThread, VideoFrame frame);

    public final native void nativeEnableSaveLastFrame(long nativeHandle);

    public final native void nativeDrawLastFrame(long nativeHandle);

    public final native void nativeSetOnNextFrameRenderedCallback(long nativeHandle,Runnable callback);

    public final native void nativeDestroyViewHandle(long nativeHandle);

    public final native void nativeSetDisplayLayout(long nativeHandle,int displayLayout);

    public final native void nativeSetDisplayEnabled(long nativeHandle,boolean enable);

    public final native void nativeSetGlBlendEnabled(long nativeHandle,boolean enable);

    public final native void nativeSetBackGroundColor(long nativeHandle,float red, float green, float blue, float alpha);

    public final native void nativeCaptureVideoFrame(long nativeHandle,CaptureOneVideoFrameListener listener);

    public final native void nativeSetRenderThreadListener(long nativeHandle,RenderThreadListener listener);

    @Override
    public void createEglSurface(Surface surface) {
        if (PatchProxy.applyVoidOneRefs(surface, this, NativeRenderThread2.class, "1")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeBindSurface(nativeHandle, surface);
            }
        }
    }

    @Override
    public void createEglSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (PatchProxy.applyVoidOneRefs(surfaceTexture, this, NativeRenderThread2.class, "2")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Same native bind as createEglSurface, but handed a SurfaceTexture instead of a
                // Surface.
                nativeBindSurface(nativeHandle, surfaceTexture);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // The two-argument dispatch is tried only when PatchProxy supports this class; otherwise
        // resizing goes straight on.
        if (PatchProxy.isSupport(NativeRenderThread2.class) && PatchProxy.applyVoidTwoRefs(width, height, this, NativeRenderThread2.class, "3")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeResizeView(nativeHandle, width, height);
            }
        }
    }

    @Override
    public void releaseEglSurface() {
        if (PatchProxy.applyVoid(null, this, NativeRenderThread2.class, "5")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeUnbindSurface(nativeHandle);
            }
        }
    }

    @Override
    public void setDisplayLayout(DisplayLayout displayLayout) {
        if (PatchProxy.applyVoidOneRefs(displayLayout, this, NativeRenderThread2.class, "4")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Native code receives the layout as its getNumber() int, not the enum object.
                nativeSetDisplayLayout(nativeHandle, displayLayout.getNumber());
            }
        }
    }

    @Override
    public void onFrameAvailable(VideoFrame frame) {
        if (PatchProxy.applyVoidOneRefs(frame, this, NativeRenderThread2.class, "6")) {
            return;
        }
        synchronized (handleLock) {
            // Drawing goes through the render thread rather than the view handle, so this check
            // tests nativeRenderThread.
            if (nativeRenderThread != 0) {
                nativeDrawFrame(nativeRenderThread, frame);
            }
        }
    }

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, NativeRenderThread2.class, "8")) {
            return;
        }
        synchronized (handleLock) {
            // Teardown runs only while both handles are nonzero, so a second call finds them
            // zeroed and does nothing.
            if (nativeHandle != 0 && nativeRenderThread != 0) {
                // The listener is cleared before teardown so native code has no Java listener to
                // call back while the view is being dismantled.
                nativeSetRenderThreadListener(nativeHandle, null);
                nativeUnbindViewFromRenderThread(nativeRenderThread);
                nativeUnbindSurface(nativeHandle);
                // Destroying comes last because the unbind calls above still use the handle.
                nativeDestroyViewHandle(nativeHandle);
                // With both fields zero, every other method skips its native call from now on.
                nativeHandle = 0;
                nativeRenderThread = 0;
            }
        }
    }


    @Override
    public void enableSaveLastFrame() {
        if (PatchProxy.applyVoid(null, this, NativeRenderThread2.class, "9")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeEnableSaveLastFrame(nativeHandle);
            }
        }
    }

    @Override
    public void drawLastFrame() {
        if (PatchProxy.applyVoid(null, this, NativeRenderThread2.class, "10")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeDrawLastFrame(nativeHandle);
            }
        }
    }

    @Override
    public void setOnNextFrameRenderedCallback(Runnable callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, NativeRenderThread2.class, "7")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetOnNextFrameRenderedCallback(nativeHandle, callback);
            }
        }
    }

    @Override
    public void setDisplayEnabled(boolean enable) {
        if (PatchProxy.isSupport(NativeRenderThread2.class) && PatchProxy.applyVoidOneRefs(enable, this, NativeRenderThread2.class, "11")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetDisplayEnabled(nativeHandle, enable);
            }
        }
    }

    @Override
    public void setGlBlendEnabled(boolean enable) {
        if (PatchProxy.isSupport(NativeRenderThread2.class) && PatchProxy.applyVoidOneRefs(enable, this, NativeRenderThread2.class, "12")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetGlBlendEnabled(nativeHandle, enable);
            }
        }
    }

    @Override
    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        if (PatchProxy.isSupport(NativeRenderThread2.class) && PatchProxy.applyVoidFourRefs(red, green, blue, alpha, this, NativeRenderThread2.class, "13")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                nativeSetBackGroundColor(nativeHandle, red, green, blue, alpha);
            }
        }
    }

    @Override
    public void captureVideoFrame(CaptureOneVideoFrameListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, NativeRenderThread2.class, "14")) {
            return;
        }
        synchronized (handleLock) {
            // A null listener is dropped here rather than forwarded to native code.
            if (nativeHandle != 0 && listener != null) {
                nativeCaptureVideoFrame(nativeHandle, listener);
            }
        }
    }

    @Override
    public void setRenderThreadListener(RenderThreadListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, NativeRenderThread2.class, "15")) {
            return;
        }
        synchronized (handleLock) {
            if (nativeHandle != 0) {
                // Passing null detaches the current listener, as release() does.
                nativeSetRenderThreadListener(nativeHandle,listener);
            }
        }
    }
}
