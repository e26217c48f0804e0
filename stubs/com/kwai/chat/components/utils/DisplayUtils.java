/*
 * Stand-in for the display helper of the IM components library (com.kwai.chat.components), which
 * no registry serves: only the member the app calls.
 */
package com.kwai.chat.components.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** A length in dp as whole pixels at the context's screen density, rounded to nearest. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
