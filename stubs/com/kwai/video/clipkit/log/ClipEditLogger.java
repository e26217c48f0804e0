/*
 * Stand-in for the clip kit's session reporter (com.kwai.video.clipkit.log.ClipEditLogger), part of
 * the native editor SDK that is not in src/main/java and no registry serves. Reports go to
 * android.util.Log under "ClipEditLogger"; nothing is uploaded.
 */
package com.kwai.video.clipkit.log;

import android.util.Log;

import com.kwai.video.editorsdk2.PreviewPlayerQosInfo;

public final class ClipEditLogger {
    private static final String TAG = "ClipEditLogger";

    private ClipEditLogger() {
    }

    public static void reportRealTimeLog(String sessionId, PreviewPlayerQosInfo info, ClipEditExtraInfo extraInfo,
            Object extra) {
        Log.i(TAG, "realtime " + sessionId + " fps=" + (info == null ? 0 : info.renderFps));
    }

    /** type is the report's kind: 7 a preview that ended cleanly, 8 one that ended on an error. */
    public static void reportPreviewLog(int type, String sessionId, ClipEditPreviewLog log) {
        Log.i(TAG, "preview " + type + " " + sessionId + " " + log);
    }
}
