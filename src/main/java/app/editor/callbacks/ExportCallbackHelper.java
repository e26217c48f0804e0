/*
 * Two static hooks for adding and removing an m.a_2 listener; both bodies are empty, so calls have
 * no effect.
 */
package app.editor.callbacks;

import com.kwai.video.editorsdk2.m;

/**
 * 编辑 SDK 回调辅助类，空实现
 */
public final class ExportCallbackHelper {

    public static void onExportCallbackAdded(m.a_2 listener) {
    }

    public static void onExportCallbackRemoved(m.a_2 listener) {
    }
}
