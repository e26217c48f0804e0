// Stand-in for the middleware SDK's system helper (outside code, not served): only getDeviceName,
// which the web bridges send to pages.
package com.kwai.middleware.azeroth.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class SystemUtils {
    private SystemUtils() {
    }

    /** The name the user gave the device in its settings, else its model. */
    public static String getDeviceName(Context context) {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }
}
