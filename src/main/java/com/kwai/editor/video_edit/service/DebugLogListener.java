package com.kwai.editor.video_edit.service;

import android.util.Log;

import com.kwai.report.log.KwaiLogger;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

/**
 * The SDK's debug log while an edit service has it switched on (EditService.enableDebugLogger):
 * each line goes to the report log at its own level, tagged with the service's session.
 */
class DebugLogListener implements EditorSdkLogger.DebugLogger {
    private final EditService service;

    DebugLogListener(EditService service) {
        this.service = service;
    }

    @Override
    public void onLog(int priority, String tag, String message) {
        String line = "[" + service.sessionTag + "] " + tag + ": " + message;
        if (priority >= Log.ERROR) {
            KwaiLogger.e("EditorSdk", line);
        } else if (priority == Log.WARN) {
            KwaiLogger.w("EditorSdk", line);
        } else if (priority == Log.INFO) {
            KwaiLogger.i("EditorSdk", line);
        } else if (priority == Log.DEBUG) {
            KwaiLogger.d("EditorSdk", line);
        } else {
            KwaiLogger.v("EditorSdk", line);
        }
    }
}
