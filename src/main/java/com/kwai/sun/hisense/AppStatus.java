package com.kwai.sun.hisense;

import com.kwai.sun.hisense.util.GeneralUtil;
import com.velbeno.image.common.utils.AppUtils;

/** The app's foreground status (AppUtils.foreground, which AppUtils.isForeground reports). */
public class AppStatus {
    /** Reads again whether the app's process is in front. */
    public void update() {
        AppUtils.foreground.set(GeneralUtil.isAppInForeground(HisenseApplication.getInstance()));
    }
}
