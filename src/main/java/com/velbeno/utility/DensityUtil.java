package com.velbeno.utility;

import android.content.Context;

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
}
