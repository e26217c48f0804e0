package uiutil;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window and view helpers.
 */
public class DensityUtils {

    /**
     * Drops the dim a dialog's window puts behind it, so the area behind is clear at once when the
     * dialog goes.
     */
    public static void clearWindowFlags(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
