/*
 * Adapts a SubTitleEffectFilter to the editor's external-filter hooks and acts only on the
 * processed-frame stage. The original-frame stage is switched off by returning null. Init, the
 * processed-frame input format and the enable flag are delegated to SubtitleEffectHelper, which
 * receives this listener. Release and per-frame filtering go to the wrapped filter when it is not
 * null.
 */
package com.kwai.editor.video_edit.listener;

import androidx.annotation.Nullable;

import com.kwai.video.clipkit.SubTitleEffectFilter;
import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

import filters.SubtitleEffectHelper;

public class SubtitleEffectExternalFilterListener implements IVideoEditExternalFilterListener {


    /**
     * May be null. Release and filtering check it, so a null filter turns them into no-ops.
     */
    public SubTitleEffectFilter mSubTitleEffectFilter;

    public SubtitleEffectExternalFilterListener(SubTitleEffectFilter subTitleEffectFilter) {
        mSubTitleEffectFilter = subTitleEffectFilter;
    }

    @Override
    public void init(ExternalFilterInitParams initParams) {
        SubtitleEffectHelper.init(this, initParams);
    }

    @Override
    public void releaseFilter(@Nullable ExternalFilterReleaseParams releaseParams) {
        if (null != mSubTitleEffectFilter) {
            mSubTitleEffectFilter.releaseFilter(releaseParams);
        }
    }

    @Nullable
    @Override
    public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo frameInfo) {
        // Null turns off the original-frame stage, so filterOriginalFrame has no input to process.
        return null;
    }

    @Nullable
    @Override
    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request) {
        return null;
    }

    @Override
    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo frameInfo) {
        // The input format for processed frames comes from SubtitleEffectHelper, not from the
        // wrapped filter.
        return SubtitleEffectHelper.willFilterProcessedFrame(this, frameInfo);
    }

    @Nullable
    @Override
    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request) {
        // The filter draws on the request, any exception is only printed so the frame pipeline
        // keeps running, and null is returned on every path.
        try {
            if (null != mSubTitleEffectFilter) {
                mSubTitleEffectFilter.filterProcessedFrame(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enable state is stored and read through SubtitleEffectHelper with this listener as its
        // argument, so both calls must refer to the same instance.
        SubtitleEffectHelper.setEnabled(this, enabled);
    }

    @Override
    public boolean isEnabled() {
        return SubtitleEffectHelper.isEnabled(this);
    }

}
