/*
 * Reports whether the app is debuggable by testing the FLAG_DEBUGGABLE bit in the application info
 * flags.
 */
package com.sl.whale.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppInfo {
    public static boolean isAppDebuggable(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
