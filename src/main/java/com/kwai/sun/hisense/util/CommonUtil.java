/*
 * Static helpers for pixel sizes, colors and screen size, all resolved through the application
 * context that AppGlobals holds.
 */
package com.kwai.sun.hisense.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.velbeno.utility.DensityUtil;

public class CommonUtil {

    private static int screenShortSide;

    /**
     * Resolves through the application context, so AppGlobals.init must have run first.
     */
    public static int dpToPx(float dpValue) {
        return DensityUtil.dpToPx(AppGlobals.getContext(), dpValue);
    }

    public static int getDimenOffset(int resource) {
        Resources resources = AppGlobals.getContext().getResources();
        return resources.getDimensionPixelOffset(resource);
    }

    public static int getColorById(@ColorRes int colorId) {
        return ContextCompat.getColor(AppGlobals.getContext(), colorId);
    }


    /**
     * Returns 0, which is transparent black, for null, empty or any string without a leading '#'.
     * A '#' string goes to Color.parseColor, which throws IllegalArgumentException on malformed
     * input such as "#12".
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        if (color.startsWith("#")) {
            return Color.parseColor(color);
        }
        return 0;
    }

    // Computed once and cached
    public static int getScreenShortSide() {
        // Zero marks "not yet computed". The minimum of width and height is the short side in
        // either orientation, e.g. 1080 for 2340x1080, and the display state at the first call
        // fixes the value.
        if (screenShortSide == 0) {
            WindowManager wm = (WindowManager) AppGlobals.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenShortSide = Math.min(dm.widthPixels, dm.heightPixels);
        }
        return screenShortSide;
    }

    public enum MediaFileType {
        IMAGE_FILE_TYPE,
        VIDEO_FILE_TYPE,
    }

}
