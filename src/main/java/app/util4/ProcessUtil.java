/*
 * Finds the current process name by matching its pid against ActivityManager's running processes
 * and caches it. isMainProcess uses that name to tell whether this is the main process, whose name
 * equals the package name.
 */
package app.util4;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ProcessUtil {

    public static final String TAG = "SystemUtil";

    public static String cachedProcessName = "";

    public static String cachedDeviceId = "";

    public static final String DEVICE_ID_KEY = "KEY_DEVICE_ID";

    /**
     * Returns null when the activity service is absent, the process list is null, no entry has
     * this pid, or an exception is thrown. None of these outcomes is cached, so the lookup repeats
     * on the next call.
     */
    public static String getProcessName(Context context) {
        Object x = PatchProxy.applyOneRefs(context, null, ProcessUtil.class, "1");
        if (x != PatchProxyResult.class) {
            return (String) x;
        }
        // A cached null or empty name counts as missing, so it is looked up again.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        try {
            int myPid = android.os.Process.myPid();

            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager == null) {
                return null;
            }

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.pid == myPid) {
                        cachedProcessName = runningAppProcessInfo.processName;
                        return cachedProcessName;
                    }
                }
                return null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        Object x = PatchProxy.applyOneRefs(context, null, ProcessUtil.class, "2");
        if (x != PatchProxyResult.class) {
            return (Boolean) x;
        }
        String processName = getProcessName(context);
        // For example, a process named by the package plus ":push" gives false, and a null name
        // also gives false.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    public static String getDeviceId(Context context) {
        return "";
    }
}
