// Stand-in for the clip editor SDK's second preview callback set (outside code, not served): what
// the renderer passes while it plays. The stand-in player plays nothing, so none is ever called.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface PreviewEventListenerV2 extends PreviewEventListener {
    default void onPassedData(PreviewPlayer player, EditorSdk2.PreviewPassedData passedData) {
    }

    default void onTimeUpdateWithRenderPosDetail(PreviewPlayer player, RenderPosDetail renderPosDetail) {
    }

    default void onUpdatePCMData(byte[] pcmBuffer, double position, double cachePosition) {
    }
}
