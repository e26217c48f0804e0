package com.kwai.editor.video_edit.listener;

import androidx.annotation.Nullable;

import com.kwai.video.editorsdk2.ExternalFilterDataFormatConfig;
import com.kwai.video.editorsdk2.ExternalFilterFrameInfo;
import com.kwai.video.editorsdk2.ExternalFilterInitParams;
import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

/**
 * 用于加自定义效果
 */
public interface IVideoEditExternalFilterListener {
    /**
     * Each stage, original frame and processed frame, has two hooks: a will* hook that picks the
     * input format, where null skips the stage, and a filter* hook that does the work.
     */
    default void init(ExternalFilterInitParams initParams) {
    }

    /**
     * releaseParams may be null, so implementations must handle a release without parameters.
     */
    void releaseFilter(@Nullable ExternalFilterReleaseParams releaseParams);

    /**
     * 自定义滤镜所需的输入数据格式, 应该和实际处理的格式一致
     * returning null will disable the input data
     *
     * @return null to ignore this processing
     */
    @Nullable
    ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo frameInfo);

    /**
     * @return null to ignore this processing
     */
    @Nullable
    ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request);


    /**
     * 自定义滤镜所需的输入数据格式, 应该和实际处理的格式一致
     * returning null will disable the input data
     *
     * @return null to ignore this processing
     */
    @Nullable
    default ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo frameInfo) {
        return null;
    }

    /**
     * @return null to ignore this processing
     */
    @Nullable
    ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request);


    /**
     * Enable state is set and read back through isEnabled; implementations decide where it is
     * stored. One that keeps none is always enabled.
     */
    default void setEnabled(boolean enabled) {
    }

    default boolean isEnabled() {
        return true;
    }

}
