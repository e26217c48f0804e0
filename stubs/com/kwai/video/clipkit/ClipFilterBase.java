/*
 * Stand-in for the clip kit's external frame filter base (com.kwai.video.clipkit.ClipFilterBase), part of the native
 * editor SDK that no registry serves. The renderer is not rebuilt: a filter is handed each frame request and its
 * release; the base draws nothing.
 */
package com.kwai.video.clipkit;

import com.kwai.video.editorsdk2.ExternalFilterReleaseParams;
import com.kwai.video.editorsdk2.ExternalFilterRequest;
import com.kwai.video.editorsdk2.ExternalFilterResult;

public abstract class ClipFilterBase {
    private boolean released;

    public ExternalFilterResult filterOriginalFrame(ExternalFilterRequest request, ExternalFilterResult result) {
        return result;
    }

    public ExternalFilterResult filterProcessedFrame(ExternalFilterRequest request, ExternalFilterResult result) {
        return result;
    }

    public void releaseFilter(ExternalFilterReleaseParams params) {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
