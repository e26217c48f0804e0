package com.kwai.sun.hisense.util.util;

import android.content.Context;

import app.util6.AppContextHolder;

/**
 * Sizes in pixels, under the names the screens call: the dp conversion is display.ScreenUtils's and
 * the screen width ScreenUtils's.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        return display.ScreenUtils.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return display.ScreenUtils.dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth(AppContextHolder.getContext());
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight(AppContextHolder.getContext());
    }

    public static int getStatusBarHeight() {
        return display.ScreenUtils.getStatusBarHeight();
    }
}
