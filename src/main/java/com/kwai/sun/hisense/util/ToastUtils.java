package com.kwai.sun.hisense.util;

import android.app.Activity;
import android.view.View;

import com.velbeno.utility.ScreenUtil;

import java.util.List;
import java.util.Map;

/**
 * The names the screens call for GeneralUtil's helpers: counts, empty lists, query strings, toasts
 * and the soft keyboard. Each member hands on to GeneralUtil.
 */
public class ToastUtils {

    public static String formatCount(long count) {
        return GeneralUtil.formatCount(count);
    }

    public static boolean isEmpty(List<?> list) {
        return GeneralUtil.isListEmpty(list);
    }

    public static String join(Map<String, String> params, String delimiter, boolean encode) {
        return GeneralUtil.buildQueryString(params, delimiter, encode);
    }

    public static String joinMap(Map<String, String> params, String delimiter, boolean encode) {
        return GeneralUtil.buildQueryString(params, delimiter, encode);
    }

    public static void show(CharSequence text) {
        GeneralUtil.showToast(text);
    }

    public static void show(int resId) {
        GeneralUtil.showToastRes(resId);
    }

    public static void showToast(CharSequence text) {
        GeneralUtil.showToast(text);
    }

    public static void showToast(int resId) {
        GeneralUtil.showToastRes(resId);
    }

    public static void hideSoftKeyboard(View view) {
        GeneralUtil.hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        GeneralUtil.hideKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        GeneralUtil.hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            ScreenUtil.hideSoftInput(activity.getWindow());
        }
    }

    public static void showSoftInput(View view) {
        GeneralUtil.showKeyboard(view);
    }
}
