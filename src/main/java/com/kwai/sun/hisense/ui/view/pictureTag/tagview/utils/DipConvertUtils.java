/*
 * Converts a density-independent length to whole pixels by scaling it with the display density and
 * rounding to the nearest pixel.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class DipConvertUtils {
    public static int dipToPx(Context context, Float dipValue) {
        Object result = PatchProxy.applyTwoRefs(context, dipValue, null, DipConvertUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values: 10 dip at density 2.75 gives 27.5
        // + 0.5 = 28.0, so 28 px. A null dipValue throws on unboxing.
        return (int) ((dipValue.floatValue() * scale) + 0.5F);
    }
}
