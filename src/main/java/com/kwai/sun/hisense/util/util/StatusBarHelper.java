/*
 * Configures an activity's status bar: content laid out behind it, its color, dark icons through
 * the platform flag or a vendor hook, and optional top padding for the content view.
 * applyStatusBarColor is the main entry point: it does nothing below API 23 and otherwise
 * delegates to applyImmersiveStatusBar. isImmersiveMode reads the layout flags back.
 */
package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velbeno.utility.ViewUtils;
import com.velbeno.utility.utils.RomUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Masking with both flags and then comparing requires both bits to be set; either one alone
     * gives false. A full-screen activity, as judged by ViewUtils, also gives false.
     */
    public static boolean isImmersiveMode(Activity activity) {
        return isAtLeastM() && (activity.getWindow()
                .getDecorView()
                .getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
                == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                && !ViewUtils.isFullScreen(activity);
    }
    /**
     * Set status bar color
     * @param colorRes Android color res. If you use resource color, pass 'getResources().getColor(android.R.color.xxx)' to this parameter.
     * @param immersive immersive mode
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean immersive) {
        // Passes paddingTop as true, so the content view gets no status-bar padding.
        applyStatusBarColor(activity, colorRes, immersive, true);
    }

    /**
     * @param colorRes Android color res. If you use resource color, pass 'getResources().getColor(android.R.color.xxx)' to this parameter.
     * @param immersive immersive mode
     * @param paddingTop false to pad the content view by the status bar height
     */
    public static void applyStatusBarColor(Activity activity, int colorRes, boolean immersive, final boolean paddingTop) {
        // Below API 23 nothing changes, so the older branches in applyImmersiveStatusBar run only
        // when it is called directly.
        if (!isAtLeastM()) {
            return;
        }

        applyImmersiveStatusBar(activity, colorRes, immersive);

        // Pads the top by the status bar height and sets left, right and bottom padding to 0,
        // replacing any padding already there.
        if (!paddingTop) {
            View contentView = activity.findViewById(android.R.id.content);
            contentView.setPadding(0, ViewUtils.getStatusBarHeight(activity), 0, 0);
        }
    }

    public static void applyImmersiveStatusBar(Activity activity, int colorRes, final boolean immersive) {

        Window window = activity.getWindow();
        // From API 21 the layout always extends behind the status bar. With immersive on API 23+,
        // light-status-bar (dark icons) is added, translucent status is cleared, and drawing of
        // system bar backgrounds is enabled, which the color call below needs. A vendor dark-mode
        // hook is also tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if(immersive) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if(RomUtils.isMiui()) {
                        setMiuiStatusBarDarkMode(activity,true);
                    }else if(RomUtils.hasDarkStatusBarApi()){
                        DarkStatusBarHelper.setDarkMode(activity, true);
                    }
                }
            }
            window.getDecorView().setSystemUiVisibility(flag);
            window.setStatusBarColor(colorRes);
            window.setNavigationBarColor(window.getNavigationBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     *
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        // Loads a vendor LayoutParams class and flag by reflection and calls the window's
        // setExtraFlags(value, mask). Value is the flag when dark is true and 0 otherwise, with
        // the flag as the mask, so only that bit changes. Any reflection failure is caught and
        // gives false.
        boolean result = false;
        Class clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), dark? darkModeFlag:0, darkModeFlag);
            result=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
