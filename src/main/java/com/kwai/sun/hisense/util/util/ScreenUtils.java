/*
 * Screen measurement helpers. dp conversion and side lengths delegate to display.ScreenUtils,
 * while width, height and status bar height are read directly from the platform.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtils {
    /**
     * Rounded to the nearest pixel at the display's density.
     */
    public static int dpToPx(float dp) {
        return display.ScreenUtils.dpToPx(dp);
    }

    /**
     * Gives the same result as dpToPx.
     */
    public static int dp2px(float dp) {
        return display.ScreenUtils.dpToPx(dp);
    }

    /** The screen's shorter and longer side in pixels, as display.ScreenUtils measures them. */
    public static int getShortSide() {
        return display.ScreenUtils.getScreenShortSide();
    }

    public static int getLongSide() {
        return display.ScreenUtils.getScreenLongSide();
    }

    /**
     * Reads the default display's metrics, so the value follows the current rotation, unlike
     * getShortSide and getLongSide.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = -1;
        try {
            // Looks up the status_bar_height dimension id in the platform's internal R class by
            // reflection, then resolves it to pixels through the context's resources. Any failure
            // leaves the result at -1, so callers must handle a negative height.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;

    }
}
