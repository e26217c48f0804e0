/*
 * Java handle for a native group of preprocessors that can be chained to other groups. The group
 * is identified by nativeGroup, which the caller supplies. The base class's nativeProcessor stays
 * 0, because createNativeResource returns 0. Members are added or removed by passing their
 * getNativeProcessor handle, and groups are linked by passing each other's nativeGroup. release
 * frees the native group through releaseNativeResource.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.robust.PatchProxy;

@Keep
public class GlPreProcessorGroup extends AbstractPreProcessor {
    public static final String TAG = "GlPreProcessorGroup";
    /**
     * The native group handle that every method here passes on; releaseNativeResource frees it.
     */
    public long nativeGroup;

    /**
     * Leaves nativeGroup at 0, so every native call below receives 0 as the group handle.
     */
    public GlPreProcessorGroup() {}

    public GlPreProcessorGroup(long nativeGroup) {
        super();
        this.nativeGroup = nativeGroup;
    }

    @Override
    public long createNativeResource() {
        // Returning 0 keeps nativeProcessor at 0; the group is tracked through nativeGroup
        // instead.
        return 0;
    }

    /**
     * Does nothing; this Java object does not process video frames.
     */
    public void onVideoFrame(VideoFrame videoFrame) {
        // noop
    }

    @Override
    public void releaseNativeResource() {
        if (PatchProxy.applyVoid(null, this, GlPreProcessorGroup.class, "1")) {
            return;
        }

        nativeReleaseNativePreProcessorGroup(nativeGroup);
    }

    /**
     * 添加一个processor，默认添加到末尾。
     *
     * @param preProcessor preProcessor
     */
    public void addProcessor(AbstractPreProcessor preProcessor) {
        if (PatchProxy.applyVoidOneRefs(preProcessor, this, GlPreProcessorGroup.class, "2")) {
            return;
        }

        // Same as addProcessor(preProcessor, false), which appends to the end.
        addProcessor(preProcessor, false);
    }

    /**
     * 将一个processor添加到group中。是否添加到第一个，取决于第二个参数：addFirst。
     *
     * @param preProcessor preProcessor
     * @param addFirst     addFirst
     */
    public void addProcessor(AbstractPreProcessor preProcessor, boolean addFirst) {
        if (PatchProxy.isSupport(GlPreProcessorGroup.class) && PatchProxy.applyVoidTwoRefs(preProcessor, addFirst, this, GlPreProcessorGroup.class, "3")) {
            return;
        }

        // Passes the member's native handle. A null preProcessor throws NullPointerException here
        // when no patch handles the call.
        nativeAddProcessor(nativeGroup, preProcessor.getNativeProcessor(), addFirst);
    }

    public void removeProcessor(AbstractPreProcessor preProcessor) {
        if (PatchProxy.applyVoidOneRefs(preProcessor, this, GlPreProcessorGroup.class, "4")) {
            return;
        }

        // The member is identified only by its native handle, which is all that reaches native
        // code.
        nativeRemoveProcessor(nativeGroup, preProcessor.getNativeProcessor());
    }

    public void connectToGroup(GlPreProcessorGroup targetGroup) {
        if (PatchProxy.applyVoidOneRefs(targetGroup, this, GlPreProcessorGroup.class, "5")) {
            return;
        }

        // Links this group to the target, addressing the target by its nativeGroup rather than its
        // nativeProcessor.
        nativeConnectToGroup(nativeGroup, targetGroup.nativeGroup);
    }

    public void disconnetFromGroup(GlPreProcessorGroup targetGroup) {
        if (PatchProxy.applyVoidOneRefs(targetGroup, this, GlPreProcessorGroup.class, "6")) {
            return;
        }

        // Takes the same pair of handles as connectToGroup: this group first and the target
        // second.
        nativeDisconnetFromGroup(nativeGroup, targetGroup.nativeGroup);
    }

    public void disconnectFromAllGroups() {
        if (PatchProxy.applyVoid(null, this, GlPreProcessorGroup.class, "7")) {
            return;
        }

        // Passes only this group's handle; the target groups are not named from Java.
        nativeDisconnectFromAllGroups(nativeGroup);
    }

    public long getNativeGroup() {
        return nativeGroup;
    }

    public final native void nativeReleaseNativePreProcessorGroup(long nativeGroup);

    public final native void nativeAddProcessor(long nativeGroup, long preProcessor, boolean addFirst);

    public final native void nativeRemoveProcessor(long nativeGroup, long preProcessor);

    public final native void nativeConnectToGroup(long nativeGroup, long targetGroup);

    public final native void nativeDisconnetFromGroup(long nativeGroup, long targetGroup);

    public final native void nativeDisconnectFromAllGroups(long nativeGroup);
}
