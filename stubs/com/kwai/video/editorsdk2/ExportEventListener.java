// Stand-in for the clip editor SDK's export callbacks (outside code, not served).
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public interface ExportEventListener {
    void onProgress(ExportTask task, double progress);

    void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges);

    void onError(ExportTask task);

    void onCancelled(ExportTask task);

    /** Called as each frame is written; the stand-in engine writes none. */
    default void onNewFrame(ExportTask task, double progress) {
    }
}
