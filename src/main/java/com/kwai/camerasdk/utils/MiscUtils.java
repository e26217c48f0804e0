package com.kwai.camerasdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class MiscUtils {
    private MiscUtils() {
    }

    /** Whether the app holds the given runtime permission. */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
