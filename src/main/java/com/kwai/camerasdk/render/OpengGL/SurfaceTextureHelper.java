/*
 * Owns an external OES texture and its SurfaceTexture, created after making a dummy pbuffer EGL
 * context current on the constructing thread, plus a Handler bound to that thread. Native code
 * hands frames back through returnTextureFrame, and dispose marks the helper quitting. release
 * frees the texture, SurfaceTexture and EGL objects only on the handler's thread, once quitting is
 * set and no texture is in use. DisposeRunnable, ReturnTextureFrameRunnable and
 * SetListenerRunnable read and write its package-private fields directly.
 */
package com.kwai.camerasdk.render.OpengGL;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.support.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.log.Log;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@Keep
public class SurfaceTextureHelper {
    private static final String TAG = "SurfaceTextureHelper";

    public interface OnTextureFrameAvailableListener {
        public void onTextureFrameAvailable(
                int oesTextureId, float[] transformMatrix, long timestampNs);
    }

    /**
     * Active listener; SetListenerRunnable copies it from pendingListener.
     */
    OnTextureFrameAvailableListener listener;

    OnTextureFrameAvailableListener pendingListener;

    /**
     * When true, SetListenerRunnable calls updateTexImage once and then clears it.
     */
    boolean hasPendingTexture = false;

    /**
     * Volatile so the public isTextureInUse() getter, called from any thread, sees writes made on
     * the handler thread.
     */
    volatile boolean isTextureInUse = false;

    /**
     * Set by DisposeRunnable; after that, a returned texture posted through
     * ReturnTextureFrameRunnable triggers release instead of delivery.
     */
    boolean isQuitting = false;

    /**
     * Makes release() run its cleanup once; later calls return early.
     */
    private boolean released = false;

    private Lock textureLock = new ReentrantLock();

    final Runnable setListenerRunnable = new SetListenerRunnable(this);

    private final Handler handler;

    EglBase eglBase;

    private final int oesTextureId;

    private final SurfaceTexture surfaceTexture;

    public SurfaceTextureHelper(){
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one or this throws.
        handler = new Handler();
        // EGL failures are printed and swallowed; if EglBase.create() throws, eglBase stays null,
        // which release() checks for.
        try {
            eglBase = EglBase.create();
            eglBase.createDummyPbufferSurface();
            eglBase.makeCurrent();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        // The texture is generated in whatever context is current, normally the pbuffer context
        // made current above.
        oesTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(oesTextureId);
    }

    public void startListening(OnTextureFrameAvailableListener listener)
    {
        pendingListener = listener;
        // Runs on the caller's thread rather than through the handler, so the listener swap and
        // any pending updateTexImage happen before this returns.
        setListenerRunnable.run();
    }

    public void stopListening() {
        listener = null;
        pendingListener = null;
    }

    public SurfaceTexture getSurfaceTexture()
    {
        return surfaceTexture;
    }

    public int getOesTextureId()
    {
        return oesTextureId;
    }

    public Handler getHandler()
    {
        return handler;
    }

    @CalledFromNative
    public void returnTextureFrame()
    {
        // On the handler thread the return is handled inline; from any other thread it is posted,
        // so the flag change and delivery run on the handler thread.
        if (handler.getLooper().getThread() == Thread.currentThread())
        {
            isTextureInUse = false;
            tryDeliverTextureFrame();
        }
        else {
            handler.post(new ReturnTextureFrameRunnable(this));
        }
    }

    public boolean isTextureInUse()
    {
        return isTextureInUse;
    }

    @CalledFromNative
    public void dispose()
    {
        Log.d(TAG, "dispose()");
        Runnable disposeRunnable = new DisposeRunnable(this);
        // Posting from other threads matters because release() throws "Wrong thread." anywhere but
        // the handler thread.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            // If the texture is not in use, release immediately.
            disposeRunnable.run();
        } else {
            handler.post(disposeRunnable);
        }
    }

    final void updateTexImage() {
    }

    final void tryDeliverTextureFrame() {

    }

    final void release() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Wrong thread.");
        }
        // Release requires that dispose has set isQuitting and that no frame is still held.
        if (isTextureInUse || !isQuitting) {
            throw new IllegalStateException("Unexpected release.");
        }
        if (released) {
            return;
        }
        // The GL texture is deleted before the EGL objects are torn down, while a context may
        // still be current.
        GLES20.glDeleteTextures(1, new int[] {oesTextureId}, 0);
        surfaceTexture.release();
        if (eglBase != null) {
            // EGL teardown errors are printed and ignored so that released is still set.
            try {
                eglBase.releaseSurface();
                eglBase.release();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }
        released = true;
    }

}
