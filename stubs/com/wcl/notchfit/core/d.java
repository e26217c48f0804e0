// Stand-in for the NotchFit library (com.wcl.notchfit): the notch support object of an activity and
// the check whether its display has a cutout (Android 9 and later report it through the insets).
package com.wcl.notchfit.core;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class d {
    private final Activity activity;

    public d(Activity activity) {
        this.activity = activity;
    }

    /** Cutout height in pixels, 0 when the display has none or does not say. */
    public static int height(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null || insets.getDisplayCutout() == null) {
            return 0;
        }
        return insets.getDisplayCutout().getSafeInsetTop();
    }

    public static boolean c(Activity activity) {
        return height(activity) > 0;
    }
}
