package com.kwai.sun.hisense.util.util;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Dark status bar icons on ROMs that keep the switch in their own window attribute flags.
 */
public class DarkStatusBarHelper {

    /**
     * Sets or clears the ROM's dark-icon bit in the window attributes. Returns false where the
     * ROM has no such flag.
     */
    public static boolean setDarkMode(Activity activity, boolean dark) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field romFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            romFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = romFlags.getInt(lp);
            romFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
