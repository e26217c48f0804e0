/*
 * Static helpers that ask Android's package and activity managers about an installed package,
 * using the application context held by AppContextHolder. For an empty name or a package the
 * system does not know, version lookups report -1 and enabled or running checks report false
 * instead of throwing. Each method first lets PatchProxy supply a result and runs its own body
 * only when none is given. The constructor throws, so the class is used only through its static
 * methods.
 */
package app.util8;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import com.velbeno.utility.StringUtils;

public final class AppUtils2 {

    public AppUtils2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getAppVersionCode() {
        Object pointcutResult = PatchProxy.apply(null, null, AppUtils2.class, "31");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).intValue();
        }

        // Reads this app's own version code by passing its package name to getPackageVersionCode.
        return getPackageVersionCode(AppContextHolder.getAppContext().getPackageName());
    }

    public static int getPackageVersionCode(String packageName) {
        Object pointcutResult = PatchProxy.applyOneRefs(packageName, null, AppUtils2.class, "32");
        if (pointcutResult != PatchProxyResult.class) {
            return ((Number) pointcutResult).intValue();
        }

        // A name that StringUtils treats as empty returns -1 before any lookup.
        if (StringUtils.isEmpty(packageName)) return -1;

        try {
            PackageManager pm = AppContextHolder.getAppContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // A null PackageInfo also yields -1, and so does an uninstalled package, through the
            // catch below.
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean isPackageEnabled(String packageName) {
        Object pointcutResult = PatchProxy.applyOneRefs(packageName, null, AppUtils2.class, "4");
        if (pointcutResult != PatchProxyResult.class) {
            return (boolean) pointcutResult;
        }

        if (StringUtils.isEmpty(packageName)) {
            return false;
        }

        final PackageManager packageManager = AppContextHolder.getAppContext().getPackageManager();
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // Returns the application's current enabled flag, so a package that is installed but
            // disabled gives false.
            return applicationInfo.enabled;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageRunning(final String packageName) {
        Object pointcutResult = PatchProxy.applyOneRefs(packageName, null, AppUtils2.class, "12");
        if (pointcutResult != PatchProxyResult.class) {
            return (boolean) pointcutResult;
        }

        if (StringUtils.isEmpty(packageName)) {
            return false;
        }

        ActivityManager am;
        int uid;
        try {
            // The uid is resolved first so an unknown package fails early with false. It is also
            // needed later, because running services are matched by uid rather than by package
            // name.
            uid = AppContextHolder.getAppContext().getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        am = (ActivityManager) AppContextHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // First pass: a task counts when its base activity belongs to the package.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
            if (taskInfo != null && taskInfo.size() > 0) {
                for (ActivityManager.RunningTaskInfo aInfo : taskInfo) {
                    if (aInfo.baseActivity != null && packageName.equals(aInfo.baseActivity.getPackageName())) {
                        return true;
                    }
                }
            }

            // Second pass: any running service under the package's uid counts, so packages sharing
            // that uid also match.
            List<ActivityManager.RunningServiceInfo> serviceInfo = am.getRunningServices(Integer.MAX_VALUE);
            if (serviceInfo != null && serviceInfo.size() > 0) {
                for (ActivityManager.RunningServiceInfo aInfo : serviceInfo) {
                    if (uid == aInfo.uid) {
                        return true;
                    }
                }
            }
        }
        // This is also reached when the activity service is unavailable.
        return false;
    }
}
