/*
 * One static hook that takes an export listener, task and progress value; its body is empty and
 * ignores all three.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.ExportEventListener;
import com.kwai.video.editorsdk2.ExportTask;

/**
 * 导出监听器辅助类
 * 处理 ExportEventListener 相关回调
 */
public final class ExportListenerHelper {

    public static void onExportEvent(ExportEventListener listener, ExportTask task, double progress) {
    }
}
