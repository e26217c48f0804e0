/*
 * Base class for receivers of video frames from native code, tied to one native object through the
 * handle the native side stores with setNativeInstance. setFrontMirror keeps the flag on the Java
 * side and pushes it to native using that handle, so it relies on the handle having been set
 * first. Subclasses implement onVideoFrame, which native code calls for each frame.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public abstract class MediaCallback {

    public boolean isFrontMirror = true;
    /**
     * Stays 0 until native code calls setNativeInstance.
     */
    public long instance;//c++ instance address的数值

    /**
     * 设置前置摄像头时，画面是否做镜像翻转
     * @param mirror 前置摄像头时,画面是否做镜像翻转 默认true
     */
    public void setFrontMirror(boolean mirror) {
        if (PatchProxy.isSupport(MediaCallback.class)) {
            if (PatchProxy.applyVoidOneRefs(mirror,
                    this, MediaCallback.class, "1")) {
                return;
            }
        }
        this.isFrontMirror = mirror;
        // The stored handle is passed with every call; before setNativeInstance runs, it is still
        // 0.
        nativeSetFrontMirror(instance, isFrontMirror);
    }

    @CalledFromNative
    public final void setNativeInstance(long nativeInstance) {
        instance = nativeInstance;
    }

    public native void nativeSetFrontMirror(long nativeInstance, boolean isFrontMirror);

    /**
     * 收到视频帧
     * @param videoFrame 视频帧
     */
    @CalledFromNative
    public abstract void onVideoFrame(VideoFrame videoFrame);
}
