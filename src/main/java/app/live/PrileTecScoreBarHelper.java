/*
 * Static entry points for a score progress bar listener: one takes the listener alone, the other
 * takes it with three int values.
 */
package app.live;

import com.kwai.hisense.live.common.view.PrileTecScoreProgressBar;

public final class PrileTecScoreBarHelper {

    public static void registerListener(PrileTecScoreProgressBar.PrileTecScoreProgressBarListener listener) {
    }

    public static void notifyProgress(PrileTecScoreProgressBar.PrileTecScoreProgressBarListener listener, int first, int second, int third) {
    }
}
