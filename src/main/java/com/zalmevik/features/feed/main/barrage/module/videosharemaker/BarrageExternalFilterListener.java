/*
 * Adapts a ClipBarrageFilter to the video editor's external filter callback. Each processed-frame
 * request is forwarded to the clip filter's filterOriginalFrame, while both original-frame hooks
 * return null. Init, willFilterProcessedFrame and the enabled flag fall back to the interface
 * defaults, and releaseFilter passes its parameters on. Two methods first offer the call to
 * PatchProxy, which can supply the outcome instead.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker;

import androidx.annotation.Nullable;

import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.ClipBarrageFilter;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

public class BarrageExternalFilterListener implements IVideoEditExternalFilterListener {
    /**
     * Public and reassignable; releaseFilter tolerates null here, but filterProcessedFrame
     * requires it to be set.
     */
    public ClipBarrageFilter clipBarrageFilter;

    public BarrageExternalFilterListener(ClipBarrageFilter clipBarrageFilter) {
        this.clipBarrageFilter = clipBarrageFilter;
    }

    @Override
    public void init(ExternalFilterInitParams externalFilterInitParams) {
        IVideoEditExternalFilterListener.super.init(externalFilterInitParams);
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
        return IVideoEditExternalFilterListener.super.willFilterProcessedFrame(externalFilterFrameInfo);
    }

    @Nullable
    @Override
    public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo externalFilterFrameInfo) {
        // Returns null, giving no format config for original frames.
        return null;
    }

    @Nullable
    @Override
    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest externalFilterRequest) {
        // A value other than the PatchProxyResult.class sentinel is returned as is, and the
        // barrage filter is not called.
        Object jr = PatchProxy.applyOneRefs(externalFilterRequest, this, BarrageExternalFilterListener.class, "1");
        if (jr != PatchProxyResult.class) {
            return (ExternalFilterResult) jr;
        }

        // The processed request goes to the clip filter's original-frame entry with a null second
        // argument; its return value is dropped and this method returns null.
        clipBarrageFilter.filterOriginalFrame(externalFilterRequest, null);

        return null;
    }

    @Nullable
    @Override
    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest externalFilterRequest) {
        return null;
    }

    @Override
    public void releaseFilter(ExternalFilterReleaseParams externalFilterReleaseParams) {
        if (PatchProxy.applyVoidOneRefs(externalFilterReleaseParams, this, BarrageExternalFilterListener.class, "2")) {
            return;
        }
        if (clipBarrageFilter != null) {
            clipBarrageFilter.releaseFilter(externalFilterReleaseParams);
        }
    }

    @Override
    public boolean isEnabled() {
        return IVideoEditExternalFilterListener.super.isEnabled();
    }

    @Override
    public void setEnabled(boolean b) {
        IVideoEditExternalFilterListener.super.setEnabled(b);
    }
}
