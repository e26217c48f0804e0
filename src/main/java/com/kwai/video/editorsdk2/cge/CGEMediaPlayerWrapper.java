/*
 * Wraps a native media player, reached through a long handle made in the constructor, behind
 * CGEMediaPlayerInterface, so that playback, query and render calls become JNI calls on that
 * handle. Before running its own body, each public method checked here asks PatchProxy for a
 * replacement result. It returns that result instead whenever the result is anything other than
 * PatchProxyResult.class. The calls that touch OpenGL state are init, render and release: each
 * copies the caller's current EGL context, display and surfaces into shared fields with
 * saveGlStates, runs the native step, then rebinds that copy with restoreGlStates. Prepared,
 * complete and error events arrive through the onNative methods and reach the callbacks stored by
 * the setters, while some settings go to PlayerControl.
 */
package com.kwai.video.editorsdk2.cge;

import android.view.Surface;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.wysaid.nativePort.CGEMediaPlayerInterface;

import player.PlayerControl;

public class CGEMediaPlayerWrapper implements CGEMediaPlayerInterface {
    public static final String TAG = "CGEMediaPlayerWrapper";
    /**
     * EGL state captured by saveGlStates and rebound by restoreGlStates; each save overwrites it,
     * so a save must come before the native step and the restore after it.
     */
    public EGL10 egl;
    public EGLContext eglContext;
    public EGLDisplay eglDisplay;
    public EGLSurface drawSurface = null;
    public EGLSurface readSurface = null;
    public CGEMediaPlayerInterface.OnPreparedCallback onPreparedCallback = null;
    public CGEMediaPlayerInterface.OnCompleteCallback onCompleteCallback = null;
    public CGEMediaPlayerInterface.OnErrorCallback onErrorCallback = null;
    /**
     * Handle passed as the first argument to every native call; it is zero until the constructor
     * assigns it, and no shown method reassigns it afterwards.
     */
    public long nativePlayerHandle = 0;

    public CGEMediaPlayerWrapper(String str) {
        // The native player is created before any EGL state is saved, so construction itself does
        // no context switching.
        this.nativePlayerHandle = newNativePlayer(str);
    }

    /**
     * Logs rather than throws when the calling thread's pending EGL error is not success;
     * eglGetError also resets that error, so a later check reports only newer errors.
     */
    public static void checkGlError(String str) {
        if (PatchProxy.applyVoidOneRefs(str, null, CGEMediaPlayerWrapper.class, "1")) {
            return;
        }
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        int eglGetError = egl10.eglGetError();
        // 12288 is EGL_SUCCESS
        if (eglGetError != 12288) {
            EditorSdkLogger.e(TAG, str + ": java wrapper gl error = 0x" + Integer.toHexString(eglGetError));
        }
    }

    public final boolean restoreGlStates() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Rebinds the surfaces and context captured by the last saveGlStates, undoing whatever
        // context the native step made current; it returns false only when eglMakeCurrent rejects
        // that set.
        if (!this.egl.eglMakeCurrent(this.eglDisplay, this.drawSurface, this.readSurface, this.eglContext)) {
            EditorSdkLogger.e(TAG, "CGEPlayerInit bind old context failed!");
            return false;
        }
        checkGlError("CGEPlayerInitDone");
        return true;
    }

    public final boolean saveGlStates() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        try {
            // True only when none of the four values came back null; any exception from the EGL
            // calls is logged and reported as false.
            this.egl = (EGL10) EGLContext.getEGL();
            this.eglContext = this.egl.eglGetCurrentContext();
            this.eglDisplay = this.egl.eglGetCurrentDisplay();
            // 12377 is EGL_DRAW, 12378 is EGL_READ
            this.drawSurface = this.egl.eglGetCurrentSurface(12377);
            EGL10 egl10 = this.egl;
            this.readSurface = egl10.eglGetCurrentSurface(12378);
            if (this.eglContext == null || this.eglDisplay == null || this.drawSurface == null || this.readSurface == null) {
                EditorSdkLogger.e(TAG, "saveGlStates current context might be null!");
                return false;
            }
            return true;
        } catch (Exception e) {
            EditorSdkLogger.e(TAG, "saveGlStates error: ", e);
            return false;
        }
    }

    @Override
    public float getAssetDuration() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "14");
        // Uses the same native duration call as getDuration, so both methods return the same
        // value.
        return apply != PatchProxyResult.class ? ((Number) apply).floatValue() : nativePlayerGetDuration(this.nativePlayerHandle);
    }

    @Override
    public float getCurrentPosition() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "12");
        return apply != PatchProxyResult.class ? ((Number) apply).floatValue() : nativePlayerGetCurrentPosition(this.nativePlayerHandle);
    }

    @Override
    public float getDuration() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "13");
        return apply != PatchProxyResult.class ? ((Number) apply).floatValue() : nativePlayerGetDuration(this.nativePlayerHandle);
    }

    @Override
    public int getVideoFrame() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "21");
        return apply != PatchProxyResult.class ? ((Number) apply).intValue() : nativePlayerGetVideoFrame(this.nativePlayerHandle);
    }

    @Override
    public int[] getVideoSize() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "18");
        return apply != PatchProxyResult.class ? (int[]) apply : nativePlayerGetVideoSize(this.nativePlayerHandle);
    }

    @Override
    public boolean hasFirstVideoFrameArrived() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "19");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : nativePlayerHasFirstFrameArrived(this.nativePlayerHandle);
    }

    @Override
    public boolean init() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Reads and so clears any EGL error left by the caller, so the check after init reports
        // only errors raised during it.
        checkGlError("CGEPlayerInit");
        if (!saveGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper init saveGlStates failed!");
            return false;
        }
        // A native init failure is only logged at this point, so the caller's context is still
        // restored before false goes back.
        boolean initNativePlayer = initNativePlayer(this.nativePlayerHandle);
        if (!initNativePlayer) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper initNativePlayer failed!");
        }
        // A failed restore returns false even when the native init succeeded, so true means both
        // the player and the caller's context are in order.
        if (!restoreGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper init restoreGlStates failed!");
            return false;
        }
        checkGlError("CGEPlayerInitDone");
        return initNativePlayer;
    }

    public final native boolean initNativePlayer(long j);

    @Override
    public boolean isLooping() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "16");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : nativePlayerIsLooping(this.nativePlayerHandle);
    }

    @Override
    public boolean isPlaying() {
        Object apply = PatchProxy.apply(null, this, CGEMediaPlayerWrapper.class, "15");
        return apply != PatchProxyResult.class ? ((Boolean) apply).booleanValue() : nativePlayerIsPlaying(this.nativePlayerHandle);
    }

    /**
     * Forwards completion to the callback from setOnCompleteCallback; the field is read once into
     * a local, so the null check and the call see the same reference, and with no callback the
     * event is dropped.
     */
    public final void onNativeOnCompleteCallback() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "24")) {
            return;
        }
        CGEMediaPlayerInterface.OnCompleteCallback onCompleteCallback = this.onCompleteCallback;
        if (onCompleteCallback != null) {
            onCompleteCallback.onComplete();
        }
    }

    public final void onNativeOnErrorCallback(int i, String str) {
        // The patch check boxes its arguments only when PatchProxy.isSupport reports the class as
        // patchable; error events with no registered callback are dropped.
        if ((PatchProxy.isSupport(CGEMediaPlayerWrapper.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(i), str, this, CGEMediaPlayerWrapper.class, "23")) || this.onErrorCallback == null) {
            return;
        }
        this.onErrorCallback.onError(i, str);
    }

    public final void onNativeOnPreparadCallback() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "22")) {
            return;
        }
        CGEMediaPlayerInterface.OnPreparedCallback onPreparedCallback = this.onPreparedCallback;
        if (onPreparedCallback != null) {
            onPreparedCallback.onPrepared();
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "7")) {
            return;
        }
        nativePlayerPause(this.nativePlayerHandle);
    }

    @Override
    public void play() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "6")) {
            return;
        }
        nativePlayerPlay(this.nativePlayerHandle);
    }

    public final native void releaseNativePlayer(long j);

    @Override
    public void release() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "5")) {
            return;
        }
        // Unlike init, release goes on after a failed save: the native player is released anyway,
        // and save or restore failures are only logged.
        if (!saveGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper init saveGlStates failed!");
        }
        releaseNativePlayer(this.nativePlayerHandle);
        if (!restoreGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper release restoreGlStates failed!");
        }
        checkGlError("CGEPlayerReleaseDone");
    }

    @Override
    public void render() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "20")) {
            return;
        }
        // Render never stops early either: the native frame is drawn even if the caller's context
        // could not be saved, and a failed restore is only logged.
        if (!saveGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper render saveGlStates failed!");
        }
        nativePlayerRender(this.nativePlayerHandle);
        if (!restoreGlStates()) {
            EditorSdkLogger.e(TAG, "CGEMediaPlayerWrapper render restoreGlStates failed!");
        }
    }

    @Override
    public void resume() {
        if (PatchProxy.applyVoid(null, this, CGEMediaPlayerWrapper.class, "8")) {
            return;
        }
        nativePlayerResume(this.nativePlayerHandle);
    }

    @Override
    public void seekTo(float f) {
        if (PatchProxy.isSupport(CGEMediaPlayerWrapper.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(f), this, CGEMediaPlayerWrapper.class, "9")) {
            return;
        }
        nativePlayerSeek(this.nativePlayerHandle, f);
    }

    @Override
    public void setLooping(boolean z) {
        if (PatchProxy.isSupport(CGEMediaPlayerWrapper.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, CGEMediaPlayerWrapper.class, "10")) {
            return;
        }
        nativePlayserSetLooping(this.nativePlayerHandle, z);
    }

    @Override
    public void setOnCompleteCallback(CGEMediaPlayerInterface.OnCompleteCallback onCompleteCallback) {
        this.onCompleteCallback = onCompleteCallback;
    }

    @Override
    public void setOnErrorCallback(CGEMediaPlayerInterface.OnErrorCallback onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    @Override
    public void setOnPreparedCallback(CGEMediaPlayerInterface.OnPreparedCallback onPreparedCallback) {
        this.onPreparedCallback = onPreparedCallback;
    }

    @Override
    public void setPlayrate(float f) {
        if (PatchProxy.isSupport(CGEMediaPlayerWrapper.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(f), this, CGEMediaPlayerWrapper.class, "17")) {
            return;
        }
        nativePlayerSetPlayRate(this.nativePlayerHandle, f);
    }

    @Override
    public void setVolume(float f, float f2) {
        if (PatchProxy.isSupport(CGEMediaPlayerWrapper.class) && PatchProxy.applyVoidTwoRefs(Float.valueOf(f), Float.valueOf(f2), this, CGEMediaPlayerWrapper.class, "11")) {
            return;
        }
        nativePlayserSetVolume(this.nativePlayerHandle, f, f2);
    }

    /**
     * These interface methods go straight to PlayerControl with this wrapper and skip the
     * PatchProxy check.
     */
    @Override
    public int getFirstVideoFrame() {
        return PlayerControl.getFirstVideoFrame(this);
    }

    @Override
    public void seekTo0AndFlush() {
        PlayerControl.seekTo0AndFlush(this);
    }

    @Override
    public void setMuted(boolean z) {
        PlayerControl.setMuted(this, z);
    }

    @Override
    public void setNeedFirstFrame(boolean z) {
        PlayerControl.setNeedFirstFrame(this, z);
    }

    /**
     * The long-argument callback setters have empty bodies, so only the object-based setters above
     * store callbacks.
     */
    @Override
    public void setOnCompleteCallback(long j) {}

    @Override
    public void setOnErrorCallback(long j) {}

    @Override
    public void setOnPreparedCallback(long j) {}

    @Override
    public void setSurface(Surface surface) {
        PlayerControl.setSurface(this, surface);
    }

    /**
     * JNI entry points; each takes the handle from newNativePlayer as its first argument.
     */
    public final native void nativePlayerPause(long j);

    public final native void nativePlayerPlay(long j);

    public final native float nativePlayerGetDuration(long j);

    public final native float nativePlayerGetCurrentPosition(long j);

    public final native void nativePlayerSetPlayRate(long j, float f);

    public final native void nativePlayerSeek(long j, float f);

    public final native void nativePlayserSetLooping(long j, boolean z);

    public final native void nativePlayerResume(long j);

    public final native void nativePlayserSetVolume(long j, float f, float f2);

    public final native int[] nativePlayerGetVideoSize(long j);

    public final native boolean nativePlayerHasFirstFrameArrived(long j);

    public final native boolean nativePlayerIsLooping(long j);

    public final native boolean nativePlayerIsPlaying(long j);

    public final native void nativePlayerRender(long j);

    public final native int nativePlayerGetVideoFrame(long j);

    public final native long newNativePlayer(String str);
}
