/*
 * Static hooks that take a play-progress listener and a time in milliseconds. The annotations
 * allow onPlayProgress from any thread but onPlayPositionChanged only from the main thread.
 */
package app.chains.progress;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;

import com.kwai.sun.hisense.ui.chains_produce.ChainsRecordContext;

public final class ChainsPlayProgressNotifier {

    @AnyThread
    public static void onPlayProgress(ChainsRecordContext.ChainsPlayProgressListener listener, int progressInMs) {
    }

    @MainThread
    public static void onPlayPositionChanged(ChainsRecordContext.ChainsPlayProgressListener listener, int positionInMs) {
    }
}
