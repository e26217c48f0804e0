/*
 * Configures an activity's status bar. It lays content out behind the bar, sets the bar color and
 * switches to dark icons on request, with extra ROM-specific paths through MIUI reflection or
 * DarkStatusBarHelper. It can also pad the content view when immersive layout is not wanted.
 * isImmersive reads back whether the layout flags are set, and both it and setStatusBarWithPadding
 * do nothing, or report false, below Android M.
 */
package com.kwai.sun.hisense.util.util;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.velbeno.utility.ViewUtils;
import com.velbeno.utility.utils.RomUtils;

import java.lang.reflect.Method;

public class WindowUtils {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isImmersive(Activity activity) {
        if (!isAtLeastM()) {
            return false;
        }

        final int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Both layout bits must be set, so flags holding only LAYOUT_STABLE return false.
        if ((uiFlags & (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE))
                != (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE)) {
            return false;
        }

        boolean isLogoutFullscreen = ViewUtils.isFullScreen(activity);
        return !isLogoutFullscreen;
    }

    public static void setStatusBar(Activity activity, int color, boolean darklayoutFullScreenFontColor) {
        // Passes supportImmersive as true, so no padding is added and content stays under the
        // status bar.
        setStatusBarWithPadding(activity, color, darklayoutFullScreenFontColor, true);
    }

    public static void setStatusBarWithPadding(Activity activity, int color, boolean darklayoutFullScreenFontColor,
                                               boolean supportImmersive) {
        if (!isAtLeastM() ) {
            return;
        }

        applyStatusBarStyle(activity, color, darklayoutFullScreenFontColor);

        if (!supportImmersive) {
            // applyStatusBarStyle lays content out behind the bar, so pushing the content view
            // down by the bar height keeps it below the bar.
            int superPadding = ViewUtils.getStatusBarHeight(activity);
            activity.findViewById(android.R.id.content).setPadding(0, superPadding, 0, 0);
        }
    }

    public static void applyStatusBarStyle(Activity activity, int color, boolean darklayoutFullScreenFontColor) {
        Window window = activity.getWindow();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons need Android M. Clearing translucency and drawing bar backgrounds lets
            // setStatusBarColor take effect.
            if (darklayoutFullScreenFontColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // MIUI, and ROMs with their own dark-bar API, get an extra call on top of the
                // standard flag.
                if (RomUtils.isMiui()) {
                    setMiuiDarkStatusBar(activity, true);
                } else if (RomUtils.hasDarkStatusBarApi()) {
                    DarkStatusBarHelper.setDarkMode(activity, true);
                }
            }

            // This replaces all previous visibility flags, so a call without dark icons also drops
            // LIGHT_STATUS_BAR.
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(window.getNavigationBarColor());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat only gets the layout flags, because the status-bar color API starts at
            // Lollipop.
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // A missing class, field or method, as on ROMs without this API, lands in the catch
            // and returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag value is read from a static field by reflection, so the object passed to
            // getInt is ignored.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要开发者在状态栏显示黑色图标就传递深色模式的flag
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
