/*
 * Adapts a ClipMusicChainsFilter to the video editor's external filter callback. Processed-frame
 * requests go to the chains filter's own filterProcessedFrame with a null second argument, and
 * both original-frame hooks return null. Init, willFilterProcessedFrame and the enabled flag use
 * the interface defaults, and releaseFilter hands its parameters to the chains filter.
 * filterProcessedFrame and releaseFilter each first offer the call to PatchProxy, which can take
 * over the normal path.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker;

import androidx.annotation.Nullable;

import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.ClipMusicChainsFilter;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

public class ChainsExternalFilterListener implements IVideoEditExternalFilterListener {
    /**
     * Must be non-null before frames or a release arrive, because neither forwarding method checks
     * it.
     */
    public ClipMusicChainsFilter mClipMusicChainsFilter;

    public ChainsExternalFilterListener(ClipMusicChainsFilter clipMusicChainsFilter) {
        mClipMusicChainsFilter = clipMusicChainsFilter;
    }

    @Override
    public void init(final ExternalFilterInitParams externalFilterInitParams) {
        IVideoEditExternalFilterListener.super.init(externalFilterInitParams);
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(final ExternalFilterFrameInfo externalFilterFrameInfo) {
        return IVideoEditExternalFilterListener.super.willFilterProcessedFrame(externalFilterFrameInfo);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public ExternalFilterDataFormatConfig willFilterOriginalFrame(final ExternalFilterFrameInfo externalFilterFrameInfo) {
        // Returns null, giving no format config for original frames.
        return null;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public ExternalFilterResult filterProcessedFrame(final ExternalFilterRequest externalFilterRequest) {
        // A value other than the PatchProxyResult.class sentinel is returned directly, and the
        // chains filter is skipped.
        Object jr = PatchProxy.applyOneRefs(externalFilterRequest, this, ChainsExternalFilterListener.class, "1");
        if (jr != PatchProxyResult.class) {
            return (ExternalFilterResult) jr;
        }

        // The chains filter's return value is dropped, so this method returns null whenever
        // PatchProxy did not answer.
        mClipMusicChainsFilter.filterProcessedFrame(externalFilterRequest, null);

        return null;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public ExternalFilterResult filterOriginalFrame(final ExternalFilterRequest externalFilterRequest) {
        return null;
    }

    @Override
    public void releaseFilter(@Nullable @org.jetbrains.annotations.Nullable final ExternalFilterReleaseParams externalFilterReleaseParams) {
        // A true result means PatchProxy handled the release, so the chains filter is not called.
        if (PatchProxy.applyVoidOneRefs(externalFilterReleaseParams, this, ChainsExternalFilterListener.class, "2")) {
            return;
        }

        mClipMusicChainsFilter.releaseFilter(externalFilterReleaseParams);
    }

    @Override
    public boolean isEnabled() {
        return IVideoEditExternalFilterListener.super.isEnabled();
    }

    @Override
    public void setEnabled(final boolean b) {
        IVideoEditExternalFilterListener.super.setEnabled(b);
    }
}
