package app.editor.callbacks;

import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExportedPipelineTempFilesState;

/**
 * ExportEventListenerV2 辅助类
 */
public final class ExportListenerV2Helper {

    /**
     * 导出事件 V2 回调
     */
    public static void onExportEventV2(ExportEventListenerV2 listener,
                                       ExportTask task,
                                       ExportedPipelineTempFilesState state) {
    }
}
