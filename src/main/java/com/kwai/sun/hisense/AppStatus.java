package com.kwai.sun.hisense;

import com.velbeno.image.common.utils.AppUtils;

/** The app's foreground status (AppUtils.foreground, which AppUtils.isForeground reports). */
public class AppStatus {
    /** Called by a screen as it comes up: the app is in front. */
    public void update() {
        AppUtils.foreground.set(true);
    }
}
