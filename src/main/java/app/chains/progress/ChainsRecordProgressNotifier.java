/*
 * Static hooks for recording events that take a recording-progress listener. Progress is annotated
 * for main-thread calls. Only the error hook has a body, and that body writes a log line.
 */
package app.chains.progress;

import androidx.annotation.MainThread;

import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;

import app.logging2.Logger2;

public final class ChainsRecordProgressNotifier {

    @MainThread
    public static void onRecordProgress(ChainsRecordContext.ChainsAccRecordProgressListener listener, int progressInMs) {
    }

    public static void onRecordFinished(ChainsRecordContext.ChainsAccRecordProgressListener listener, String mvFilePath, long cameraTimestamp) {
    }

    /**
     * Writes the error code and message to the log under the record context's tag. The listener
     * argument is not used.
     */
    public static void onRecordError(ChainsRecordContext.ChainsAccRecordProgressListener listener, long errCode, String errMsg) {
        Logger2.ImLogger.log(ChainsRecordContext.sTAG, "onRecordErr errCode:" + errCode +
            " filePath:" + errMsg);
    }
}
