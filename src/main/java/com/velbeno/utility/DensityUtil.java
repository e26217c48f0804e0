package com.velbeno.utility;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent sizes to pixels for the screen of the given context.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Kotlin callers that hold the size as a Double (layout data, 16.0) call this form. */
    public static int dpToPx(Context context, double dpValue) {
        return dpToPx(context, (float) dpValue);
    }

    /**
     * The inset at the top of the screen that content keeps clear of: the system status bar's
     * height in pixels, 0 where the system names none.
     */
    public static int getSafeInset() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
