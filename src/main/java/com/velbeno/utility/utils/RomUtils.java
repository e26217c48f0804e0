package com.velbeno.utility.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * Tells vendor ROMs apart: MIUI by its version property, and ROMs whose window attributes carry
 * their own dark status bar flag.
 */
public class RomUtils {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean hasDarkStatusBarApi() {
        try {
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            return true;
        } catch (NoSuchFieldException e) {
            return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
