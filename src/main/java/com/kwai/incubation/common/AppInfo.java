/*
 * Tells whether the running app was built debuggable by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo flags.
 */
package com.kwai.incubation.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class AppInfo {

    public static boolean isAppDebuggable(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, AppInfo.class, "1");
        // PatchProxyResult.class marks that no patch applied; any other value is cast to Boolean
        // and returned.
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }

        return false;
    }

}
