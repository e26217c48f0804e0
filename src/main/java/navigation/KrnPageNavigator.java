package navigation;

import android.app.Activity;

/**
 * Closes the page that hosts a KRN fragment.
 */
public class KrnPageNavigator {

    /** Finishes the page; with closeFlag false it leaves without the exit animation. */
    public static void closePage(Activity activity, boolean closeFlag) {
        activity.finish();
        if (!closeFlag) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
