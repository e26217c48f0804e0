/*
 * Bridges video source layouts and sub-layout video frames to native code. Static methods fetch
 * default layouts from native code as serialized bytes and parse them into VideoSourceLayout.
 * Instance methods push a layout, a sub-layout frame or a clear request through the handle held in
 * daenerys. Every public method first lets PatchProxy take the call and skips the native work when
 * it does.
 */
package com.kwai.camerasdk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.models.SubLayoutIndex;
import com.kwai.camerasdk.models.VideoSourceLayout;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DaenerysLayoutManager {

    public static final String TAG = "DaenerysLayoutmanager";

    /**
     * Native pointer passed as the first argument of every instance native call; it is final, so a
     * manager stays bound to the handle it was built with.
     */
    public final long daenerys;

    public DaenerysLayoutManager(long daenerys) {
        this.daenerys = daenerys;
    }

    public static VideoSourceLayout getDefaultLayout() {

        Object patchResult = PatchProxy.apply(null, null, DaenerysLayoutManager.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (VideoSourceLayout) patchResult;
        }

        try {
            // A malformed native buffer is only printed, and the method then falls through to an
            // empty VideoSourceLayout, so a parsing failure yields a default layout rather than an
            // exception.
            return VideoSourceLayout.parseFrom(nativeGetDefaultLayout());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return VideoSourceLayout.newBuilder().build();
    }

    /**
     * Layout For DualScreen camera
     */
    public static VideoSourceLayout getDefaultDualScreenLayout() {
        // Same parse-or-empty pattern as getDefaultLayout, reading the dual-screen bytes under
        // patch key "2".
        Object patchResult = PatchProxy.apply(null, null, DaenerysLayoutManager.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (VideoSourceLayout) patchResult;
        }
        try {
            return VideoSourceLayout.parseFrom(nativeGetDefaultDualScreenLayout());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return VideoSourceLayout.newBuilder().build();
    }

    public void setVideoSourceLayout(VideoSourceLayout layout) {
      if (PatchProxy.applyVoidOneRefs(layout, this, DaenerysLayoutManager.class, "3")) {
        return;
      }

        // A null layout is forwarded as a null buffer rather than rejected; otherwise the layout
        // is serialized with toByteArray.
        if (layout != null) {
            nativeSetVideoSourceLayout(daenerys, layout.toByteArray());
        } else {
            nativeSetVideoSourceLayout(daenerys, null);
        }
    }

    public void inputSubLayoutVideoFrame(VideoFrame videoFrame, SubLayoutIndex subLayoutIndex) {
      if (PatchProxy.applyVoidTwoRefs(videoFrame, subLayoutIndex, this, DaenerysLayoutManager.class, "4")) {
        return;
      }

        // Delegates with flag 0; the three-argument overload then runs its own patch check as
        // well.
        inputSubLayoutVideoFrame(videoFrame, subLayoutIndex, 0);
    }

    public void inputSubLayoutVideoFrame(VideoFrame videoFrame, SubLayoutIndex subLayoutIndex, int flag) {
      if (PatchProxy.isSupport(DaenerysLayoutManager.class)
              && PatchProxy.applyVoidThreeRefs(videoFrame, subLayoutIndex, flag, this, DaenerysLayoutManager.class, "5")) {
        return;
      }
        // getNumber() is called on subLayoutIndex here, so a null index throws
        // NullPointerException before native code is reached.
        nativeInputSubLayoutVideoFrame(daenerys, videoFrame, subLayoutIndex.getNumber(), flag);
    }

    public void clearSubLayoutVideoFrame() {
      if (PatchProxy.applyVoid(null, this, DaenerysLayoutManager.class, "6")) {
        return;
      }

        // Clears the sub-layout frames through the same handle; it takes no index, so it affects
        // every sub-layout at once.
        nativeClearSubLayoutVideoFrames(daenerys);
    }

    public static native byte[] nativeGetDefaultLayout();


    public static native byte[] nativeGetDefaultDualScreenLayout();

    public final native void nativeSetVideoSourceLayout(long pointer, byte[] buffer);
    public final native void nativeInputSubLayoutVideoFrame(long pointer, VideoFrame videoFrame, int subLayoutIndex, int flag);
    public final native void nativeClearSubLayoutVideoFrames(long pointer);
}
