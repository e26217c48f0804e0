/*
 * Finds out which of the app's processes the code runs in by matching the current pid against
 * ActivityManager's running-process list, and caches the name once found. The main process is the
 * one named exactly after the package; the push service process is the package name plus
 * ":pushservice". getApplication separately walks application contexts to find the Application.
 */
package com.velbeno.drabelia.push.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {

    /**
     * Set only after a successful lookup, so a failed lookup is tried again on the next call.
     */
    private static String cachedProcessName;

    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        // A null or empty name from a failed lookup makes both checks false.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    public static boolean isPushServiceProcess(Context context) {
        String processNameSuffix = ":pushservice";
        String processName = getProcessName(context);
        // For package "com.example.app", only the process "com.example.app:pushservice" matches.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName() + processNameSuffix);
    }

    public static String getProcessName(Context context) {
        String currentProcessName = null;

        if (!TextUtils.isEmpty(cachedProcessName)) {
            currentProcessName = cachedProcessName;
        } else {
            try {
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // A missing service or process list returns null without caching; a pid absent
                // from the list also returns null.
                if (manager == null) {
                    return null;
                }
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
                if (runningAppProcessInfoList == null) {
                    return null;
                }
                for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                    if (processInfo.pid == pid) {
                        currentProcessName = processInfo.processName;
                        cachedProcessName = currentProcessName;
                        break;
                    }
                }
            } catch (Exception e) {
                // The exception is printed and the method returns whatever name was found,
                // normally null.
                e.printStackTrace();
            }
        }

        return currentProcessName;
    }

    /**
     * Returns the context itself if it is an Application, otherwise follows getApplicationContext;
     * a null input or a null application context returns null.
     */
    public static Application getApplication(Context context) {
        Context rsContext = context;
        while (rsContext != null) {
            if (rsContext instanceof Application) {
                return (Application) rsContext;
            } else {
                rsContext = rsContext.getApplicationContext();
            }
        }
        return null;
    }
    
}
