/*
 * Wraps a native renderer created for a given video size. createWithSize loads the native library,
 * either through FMNativeLibraryLoader or through a caller-supplied callback, and returns null if
 * loading or native init fails. Each forwarding method acts only while mNativeAddress is non-zero,
 * so after release they do nothing. The FromNative methods relay events to the listener set by
 * setEffectRendererListener. After gift or video-blend completion they also pause the render view
 * and clear the default framebuffer. release, the listener setter and those relays are all
 * synchronized on the renderer.
 */
package com.kwai.FaceMagic.nativePort;

import android.opengl.GLES20;
import android.util.Log;

import com.kwai.FaceMagic.view.FMEffectRenderView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class FMEffectRenderer {
    /**
     * Receives the events relayed by the FromNative methods. The gift and video-blend completion
     * events are each followed by pauseAndClearView.
     */
    public interface FMEffectRendererListener {
        void onGiftRenderingComplete(String gameData);
        void onVideoBlendPlayingComplete(String gameData);
        void onReceivedBoomGameInfo(String gameData);
        void onReceivedEffectDescription(String effectDescriptionJsonString, Boolean paramChanged);
    }

    /**
     * Lets the caller load the native library itself. Returning false makes createWithSize return
     * null without touching native code.
     */
    public interface LibraryLoaderCallback {
        boolean loadLibrary();
    }

    /**
     * Native renderer handle, where 0 means there is none. Every forwarding method checks it, so
     * calls made after release are ignored.
     */
    public long mNativeAddress = 0;
    public native long nativeInitWithSize(int videoWidth, int videoHeight);
    /**
     * Held weakly so the renderer does not keep the view alive. Once the view is gone,
     * pauseAndClearView does nothing.
     */
    public final WeakReference<FMEffectRenderView> mRenderViewWeakRef;

    public FMEffectRenderer(WeakReference<FMEffectRenderView> mRenderViewWeakRef) {
        this.mRenderViewWeakRef = mRenderViewWeakRef;
    }

    /**
     * Library loading comes first because nativeInitWithSize needs the native code present. The
     * caller's callback replaces the default loader entirely when one is given.
     */
    public static FMEffectRenderer createWithSize(int videoWidth, int videoHeight,
            WeakReference<FMEffectRenderView> mRenderViewWeakRef, LibraryLoaderCallback callback) {
        if (PatchProxy.isSupport(FMEffectRenderer.class)) {
            Object result = PatchProxy.applyFourRefs(Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), mRenderViewWeakRef, callback, null, FMEffectRenderer.class, "1");
            if (result != PatchProxyResult.class) {
                return (FMEffectRenderer) result;
            }
        }

        if (callback == null) {
            try {
                // Any Throwable from loading, including linkage errors, is caught here. Its
                // message and stack trace are logged as one string and null is returned.
                FMNativeLibraryLoader.load(true);
            } catch (Throwable t) {
                StringBuilder sb = new StringBuilder();
                sb.append("init effect renderer failed! \n");
                sb.append(t.getMessage());
                sb.append(Arrays.toString(t.getStackTrace()));
                Log.e("FMEffectRenderer", sb.toString());
                return null;
            }
        } else {
            // Exceptions thrown by the callback are not caught here and propagate to the caller.
            if (!callback.loadLibrary()) {
                return null;
            }
        }

        FMEffectRenderer renderer = null;

        final FMEffectRenderer instance = new FMEffectRenderer(mRenderViewWeakRef);
        // A handle of 0 means native init failed, so the new instance is dropped and null is
        // returned.
        instance.mNativeAddress = instance.nativeInitWithSize(videoWidth, videoHeight);
        if (instance.mNativeAddress != 0) {
            renderer = instance;
        }

        return renderer;
    }

    public void pause() {
        // Patch hook: applyVoid returning true means a patch handled the call and the body is
        // skipped.
        if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "14")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativePause(mNativeAddress);
        }
    }

    public native void nativePause(long nativeAddress);

    public void resume() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "15")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeResume(mNativeAddress);
        }
    }
    public native void nativeResume(long nativeAddress);

    public void reset() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "16")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeReset(mNativeAddress);
        }
    }
    public native void nativeReset(long nativeAddress);

    /**
     * Synchronized with the listener setter and the relay methods, so a relay already in progress
     * finishes before the listener is dropped. A second call is harmless because the handle is
     * already 0.
     */
    public synchronized void release() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "17")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeRelease(mNativeAddress);
        }
        mNativeAddress = 0;
        mListener = null;
    }

    public native void nativeRelease(long nativeAddress);

    public void setEffectPath(String path, int fps) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(path, fps, this, FMEffectRenderer.class, "7")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeSetEffectPath(mNativeAddress, path, fps);
        }
    }

    public native void nativeSetEffectPath(long nativeAddress, String path, int fps);


    public void setVideoBlendPath(String path, int fps) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(path, fps, this, FMEffectRenderer.class, "8")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeSetVideoBlendPath(mNativeAddress, path, fps);
        }
    }

    public native void nativeSetVideoBlendPath(long nativeAddress, String path, int fps);

    public void setBoomGameData(String gameData) {
        if (PatchProxy.applyVoidOneRefs(gameData, this, FMEffectRenderer.class, "9")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeSetBoomGameData(mNativeAddress, gameData);
        }
    }
    public native void nativeSetBoomGameData(long nativeAddress, String gameData);

    /**
     * Synchronized with the relays and release, so swapping the listener never interleaves with an
     * event being delivered.
     */
    public synchronized void setEffectRendererListener(FMEffectRendererListener listener) {
        mListener = listener;
    }

    public void render(int cameraTextureId, int cameraWidth, int cameraHeight) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidThreeRefs(cameraTextureId, cameraWidth, cameraHeight, this, FMEffectRenderer.class, "10")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeRender(mNativeAddress, cameraTextureId, cameraWidth, cameraHeight);
        }
    }

    public native void nativeRender(long nativeAddress, int cameraTextureId, int cameraWidth, int cameraHeight);


    public void touchesBegan(float x, float y) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(x, y, this, FMEffectRenderer.class, "11")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeTouchesBegan(mNativeAddress, x, y);
        }
    }
    public native void nativeTouchesBegan(long nativeAddress, float x, float y);


    public void touchesMoved(float x, float y) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(x, y, this, FMEffectRenderer.class, "12")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeTouchesMoved(mNativeAddress, x, y);
        }
    }
    public native void nativeTouchesMoved(long nativeAddress, float x, float y);

    public void touchesEnded(float x, float y) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(x, y, this, FMEffectRenderer.class, "13")) {
            return;
        }
        if (mNativeAddress != 0) {
            nativeTouchesEnded(mNativeAddress, x, y);
        }
    }

    public native void nativeTouchesEnded(long nativeAddress, float x, float y);

    /**
     * paramChanged is autoboxed to Boolean for the listener. With no listener set, the event is
     * dropped.
     */
    public final synchronized void onReceivedEffectDescriptionFromNative(String effectDescriptionJsonString, boolean paramChanged) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoidTwoRefs(effectDescriptionJsonString, paramChanged, this, FMEffectRenderer.class, "2")) {
            return;
        }
        if (mListener != null) {
            mListener.onReceivedEffectDescription(effectDescriptionJsonString, paramChanged);
        }
    }

    public final synchronized void onReceivedBoomGameInfoFromNative(String gameData) {
        if (PatchProxy.applyVoidOneRefs(gameData, this, FMEffectRenderer.class, "3")) {
            return;
        }
        if (mListener != null) {
            mListener.onReceivedBoomGameInfo(gameData);
        }
    }

    /**
     * With a listener set, it is told first and the view is then paused and cleared. With no
     * listener set, neither happens.
     */
    public final synchronized void onVideoBlendPlayingCompleteFromNative(String gameData) {
        if (PatchProxy.applyVoidOneRefs(gameData, this, FMEffectRenderer.class, "4")) {
            return;
        }
        if (mListener != null) {
            mListener.onVideoBlendPlayingComplete(gameData);
            pauseAndClearView();
        }
    }

    public final synchronized void onGiftRenderingCompleteFromNative(String gameData) {
        if (PatchProxy.applyVoidOneRefs(gameData, this, FMEffectRenderer.class, "5")) {
            return;
        }
        if (mListener != null) {
            mListener.onGiftRenderingComplete(gameData);
            pauseAndClearView();
        }
    }

    /**
     * Runs on whichever thread calls it, so the GL calls act on the context that is current on
     * that thread. If the render view has been collected, nothing happens, including no GL calls.
     */
    public final void pauseAndClearView() {
        if (PatchProxy.applyVoid(null, this, FMEffectRenderer.class, "6")) {
            return;
        }

        FMEffectRenderView render = mRenderViewWeakRef.get();
        if (render != null) {
            // 在停止渲染前，先绑定FrameBuffer(系统默认帧缓冲区)，再清空GPU渲染缓冲中的内容
            render.pauseRenderer();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The clear colour in RGBA is red 0, green 1, blue 0 and alpha 0.
            GLES20.glClearColor(0, 1, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    /**
     * mode reaches native as its ordinal, so the order of the FMContentMode constants is what
     * native sees. mode must not be null while a native renderer exists.
     */
    public void updateViewPort(int x, int y, int width, int height, FMEffectRenderView.FMContentMode mode) {
        if (PatchProxy.isSupport(FMEffectRenderer.class) &&
                PatchProxy.applyVoid(new Object[]{x, y, width, height, mode}, this, FMEffectRenderer.class, "18")) {
            return;
        }

        if (mNativeAddress != 0) {
            nativeUpdateViewPort(mNativeAddress, x, y, width, height, mode.ordinal());
        }
    }

    public native void nativeUpdateViewPort(long nativeAddress, int x, int y, int width, int height, int mode);

    /**
     * Set by setEffectRendererListener and cleared by release. Within this class it is read only
     * inside synchronized methods.
     */
    public FMEffectRendererListener mListener;
}
