/*
 * Makes an activity's content draw behind the status bar, colours the bar and can switch its icons
 * to dark. setStatusBarColor and setStatusBarColorWithPadding act only on API 23 and above and
 * delegate to applyStatusBarStyle. That method sets the layout flags and window colours and, in
 * light mode, calls the MIUI or DarkStatusBarHelper dark-icon switch. The content view can
 * optionally be pushed down by the status bar height.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velbeno.utility.DisplayUtils;
import com.velbeno.utility.utils.RomUtils;

import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 设置全屏样式（状态栏沉浸 + 不需要修改内间距）
     */
    public static void setStatusBarColor(Activity activity, int color, boolean isLightMode) {
        // Passing paddingInside as true leaves the content padding untouched.
        setStatusBarColorWithPadding(activity, color, isLightMode, true);
    }

    /**
     * 设置全屏样式（状态栏沉浸），仅 6.0 以上系统生效。
     *
     * @param activity       需要设置的 activity
     * @param statusBarColor 状态栏色值
     * @param isLightMode    是否是 light 模式
     * @param paddingInside  为 false 时给 content 加上状态栏高度的顶部内间距
     */
    public static void setStatusBarColorWithPadding(Activity activity, int statusBarColor, boolean isLightMode, boolean paddingInside) {
        if (!isMarshmallowOrAbove()) {
            return;
        }
        // 设置状态栏，且修改字体颜色
        applyStatusBarStyle(activity, statusBarColor, isLightMode);
        if (!paddingInside) {
            View contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
            // Overwrites all four paddings: left, right and bottom become 0, and top becomes the
            // status bar height.
            contentView.setPadding(0, DisplayUtils.getStatusBarHeight((Context) activity), 0, 0);
        }
    }

    /**
     * 是否为 6.0 以上系统。
     *
     * @return true：是；false：否
     */
    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * content 是否延伸到状态栏下（LAYOUT_STABLE | LAYOUT_FULLSCREEN）
     *
     * @param activity
     * @return true -- 6.0 以上且为沉浸式布局，false -- 其他情况。
     */
    public static boolean isLightStatusBar(Activity activity) {
        if (!isMarshmallowOrAbove()) {
            return false;
        }

        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Both layout flags must be present, checked against their combined mask, and DisplayUtils
        // must not report the activity as full screen.
        return (systemUiVisibility & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
                == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                && !DisplayUtils.isFullScreen(activity);
    }

    /**
     * 修改 MIUI 系统状态栏字体颜色
     *
     * @param activity  需要设置的activity
     * @param darkmode  是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
        Class clazz = activity.getWindow().getClass();
        try {
            // Reflects on MIUI-only classes; elsewhere Class.forName throws, the exception is
            // printed and false is returned.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the second argument and is also the first only in dark mode, so
            // the call passes either the flag or 0 for that same bit.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置状态条相关信息。仅当 Android 版本 >= 6.0 时，isLightMode 才可生效。
     *
     * @param activity
     * @param statusBarColor 状态条颜色
     * @param isLightMode    true：深色字体；false：默认字体颜色
     */
    public static void applyStatusBarStyle(Activity activity, int statusBarColor, boolean isLightMode) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets content extend under the status bar
        // while keeping stable insets.
        int sysUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isLightMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sysUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // setStatusBarColor only takes effect when translucent status is off and the
                // window draws system bar backgrounds; this branch sets both only in light mode.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (RomUtils.isMiui()) {
                    setMiuiDarkMode(activity, true);
                } else if (RomUtils.hasDarkStatusBarApi()) {
                    DarkStatusBarHelper.setDarkMode(activity, true);
                }
            }
            // Assigns rather than adds, so any other system UI flags already on the decor view are
            // cleared.
            window.getDecorView().setSystemUiVisibility(sysUiVisibility);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(window.getNavigationBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
