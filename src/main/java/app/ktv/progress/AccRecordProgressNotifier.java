/*
 * Static hooks that take an accompaniment record progress listener along with a message, progress
 * or status; each body is empty, so calls leave the listener untouched.
 */
package app.ktv.progress;

import androidx.annotation.MainThread;

import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;

// No-op default callbacks of KtvAccRecordProgressListener.
public final class AccRecordProgressNotifier {
    public static void notifyAccMessage(KtvRecordContext.KtvAccRecordProgressListener l, String msg, long code) {
    }

    /**
     * Only the progress hook is marked for main-thread callers; the message and status hooks carry
     * no thread annotation.
     */
    @MainThread
    public static void notifyAccProgress(KtvRecordContext.KtvAccRecordProgressListener l, int progress) {
    }

    public static void notifyAccStatus(KtvRecordContext.KtvAccRecordProgressListener l, long what, String msg) {
    }
}
