/*
 * Finds the current process name by matching its pid against ActivityManager's list of running app
 * processes. The first name found is stored in the static processName, and later calls return it
 * without a lookup. A missing service, a null list, no matching pid or an exception all return
 * null. Null is never cached, so the next call searches again.
 */
package app.common;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ProcessUtils {
    public static String processName;

    public static String getProcessName(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, ProcessUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null or empty cached name triggers a fresh lookup.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> processList = manager
                    .getRunningAppProcesses();
            if (processList != null) {
                for (ActivityManager.RunningAppProcessInfo info : processList) {
                    if (info.pid == pid) {
                        // Assigns the cache and returns the name in one step; the first matching
                        // entry wins.
                        return processName = info.processName;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the method then falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
