/*
 * Stand-in for a class of the maker's common Android library (com.kwai.common.android.d), which is
 * not in src/main/java and no registry serves. a(context, dp) converts density-independent pixels
 * to whole pixels, rounding to the nearest.
 */
package com.kwai.common.android;

import android.content.Context;

public final class d {

    private d() {
    }

    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
