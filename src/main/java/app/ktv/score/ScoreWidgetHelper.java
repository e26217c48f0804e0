/*
 * One static hook taking a style download callback and an int; calling it has no effect.
 */
package app.ktv.score;

import com.zalmevik.component.ui.record.ktv.score.widget.KtvStyleConfigManager;

public final class ScoreWidgetHelper {
    public static void applyScoreStyle(KtvStyleConfigManager.DownloadCallback downloadCallback, int i12) {
    }
}
