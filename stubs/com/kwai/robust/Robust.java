// Stand-in for the hot-patch SDK (com.kwai.robust), which no registry serves. It applies no patch;
// it only names the build that patches would be made for: a patch asked for (applyPatch) replaces no
// code, and a rollback has nothing to undo.
package com.kwai.robust;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class Robust {
    private static final Robust INSTANCE = new Robust();

    private Robust() {
    }

    public static Robust get() {
        return INSTANCE;
    }

    /** The id of the installed build: its package name and version code. */
    public String getRobustId(Context context) {
        String packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageName + "_" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** A patch replaces no code here (no patch engine). */
    public void applyPatch(Context context, Patch patch) {
    }

    /** Nothing was patched, so nothing is rolled back. */
    public void rollbackPatch(Context context, String patchId) {
    }
}
