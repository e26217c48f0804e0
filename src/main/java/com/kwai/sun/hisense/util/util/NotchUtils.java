package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (a display cutout), for the full-screen record pages that move their title bar below it.
 */
public final class NotchUtils {
    private NotchUtils() {
    }

    /** Known once the page's window is attached; a page asked earlier counts as having none. */
    public static boolean hasNotch(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The cutout's height at the top of the page (0 without one). */
    public static int getNotchHeight(Activity activity) {
        if (!hasNotch(activity)) {
            return 0;
        }
        return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout().getSafeInsetTop();
    }
}
