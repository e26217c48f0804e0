package com.velbeno.utility;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import app.util4.ProcessUtil;
import app.util6.AppContextHolder;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;

/**
 * Facts about the running app and device that the start path reads: which process this is,
 * whether the app is debuggable or being debugged, and how much internal storage is free.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** The Application behind the given context (the context itself if it is one). */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        return (Application) context.getApplicationContext();
    }

    /** Whether this is the app's main process (the one named like the package). */
    public static boolean s(Context context) {
        return ProcessUtil.isMainProcess(context);
    }

    /** Whether one of the app's activities is started (the app's own foreground tracking). */
    public static boolean isAppOnForeground(Context context) {
        return HisenseActivityManager.INSTANCE.isForeground();
    }

    /** Whether a debugger is attached to this process right now. */
    public static boolean v() {
        return Debug.isDebuggerConnected();
    }

    /** Whether the app runs as a debuggable build; false before the app context is set. */
    public static boolean p() {
        if (AppContextHolder.instance == null) {
            return false;
        }
        ApplicationInfo info = AppContextHolder.getApplication().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Free bytes on the internal data partition; 0 when it can't be read. */
    public static long m() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
