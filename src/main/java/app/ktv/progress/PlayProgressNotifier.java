/*
 * Static hooks that take a play progress listener and a progress value; both bodies are empty, so
 * calls leave the listener untouched.
 */
package app.ktv.progress;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;

// No-op default callbacks of KtvPlayProgressListener.
public final class PlayProgressNotifier {
    @MainThread
    public static void notifyPlayProgress(KtvRecordContext.KtvPlayProgressListener l, int progress) {
    }

    /**
     * Same empty body as notifyPlayProgress, but annotated so callers may invoke it from any
     * thread.
     */
    @AnyThread
    public static void notifyPlayProgressAnyThread(KtvRecordContext.KtvPlayProgressListener l, int progress) {
    }
}
