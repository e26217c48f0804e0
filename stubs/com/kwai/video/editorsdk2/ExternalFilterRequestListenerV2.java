// Stand-in for the video editor SDK's external filter callback base (com.kwai.video.editorsdk2, not
// served). The SDK calls it around each frame it renders; the renderer is not rebuilt, so no frame
// arrives. The defaults ask for no format change and return no filtered frame (null), as the
// project's listeners allow (@Nullable in IVideoEditExternalFilterListener).
package com.kwai.video.editorsdk2;

public abstract class ExternalFilterRequestListenerV2 {

    public void init(ExternalFilterInitParams initParams) {
    }

    public ExternalFilterDataFormatConfig willFilterOriginalFrame(ExternalFilterFrameInfo frameInfo) {
        return null;
    }

    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request) {
        return null;
    }

    public ExternalFilterDataFormatConfig willFilterProcessedFrame(ExternalFilterFrameInfo frameInfo) {
        return null;
    }

    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request) {
        return null;
    }

    public void releaseFilter(ExternalFilterReleaseParams releaseParams) {
    }
}
