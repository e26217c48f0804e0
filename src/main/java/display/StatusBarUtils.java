package display;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window-level status bar switches.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Hides the status bar (full screen) or shows it again. */
    public static void setFullScreen(Window window, boolean fullScreen) {
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
