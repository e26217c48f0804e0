/*
 * Static queries on an ExportedPipelineTempFilesState. All four status checks return false for any
 * state, null included, so no state ever reads as ready, failed, cancelled or completed.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportedPipelineTempFilesState;

/**
 * 导出临时文件辅助类
 * 处理 ExportedPipelineTempFilesState 相关逻辑
 */
public final class ExportTempFilesHelper {

    public static boolean isTempFilesReady(ExportedPipelineTempFilesState state) {
        return false;
    }

    public static boolean isTempFilesFailed(ExportedPipelineTempFilesState state) {
        return false;
    }

    public static boolean isTempFilesCancelled(ExportedPipelineTempFilesState state) {
        return false;
    }

    public static boolean isTempFilesCompleted(ExportedPipelineTempFilesState state) {
        return false;
    }

    /**
     * The state is ignored and null is returned, so callers must handle a null array.
     */
    public static EncodedSegmentInfo[] getEncodedSegments(ExportedPipelineTempFilesState state) {
        return null;
    }
}
