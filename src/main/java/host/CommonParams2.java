/*
 * Supplies the host's common parameters. The top activity, application and debug flag come from
 * app-level singletons, and launch time is worked out from the moment this object was constructed.
 * Methods that consult PatchProxy return a patch result when one is supplied. The remaining flags
 * and the version string are fixed constants.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import app.util8.AppContextHolder;

public class CommonParams2 implements zalnedex.host.CommonParams2 {

    /**
     * Wall-clock ms at construction. getLaunchTime measures back from it, so each instance reports
     * the moment it was built.
     */
    public final long startTime = System.currentTimeMillis();

    @Override
    public Activity getTopActivity() {
        // PatchProxy returns the PatchProxyResult.class sentinel when nothing intercepts the call.
        // Any other value is returned in place of the body below, and the same check opens most
        // methods here.
        Object apply = PatchProxy.apply(null, this, CommonParams2.class, "4");
        if (apply != PatchProxyResult.class) return (Activity) apply;

        return HisenseActivityManager.INSTANCE.getTopActivity();
    }

    @Override
    public long getLaunchTime() {
        // elapsed realtime at the moment this object was created, not below 0
        Object apply = PatchProxy.apply(null, this, CommonParams2.class, "3");
        if (apply != PatchProxyResult.class) return ((Number)apply).longValue();

        // bootTime is wall-clock time since construction. Example: startTime 1,000 and now 4,000
        // give bootTime 3,000; with elapsedRealtime 50,000 the result is 47,000.
        long bootTime = System.currentTimeMillis() - this.startTime;
        long elapsedRealtime = SystemClock.elapsedRealtime() - bootTime;
        if (elapsedRealtime <= 0) {
            return 0;
        }
        return elapsedRealtime;
    }

    @Override
    public Application getContext() {
        Object apply = PatchProxy.apply(null, this, CommonParams2.class, "1");
        if (apply != PatchProxyResult.class) return (Application) apply;

        return AppContextHolder.getApplication();
    }

    @Override
    public boolean isDebugMode() {
        Object apply = PatchProxy.apply(null, this, CommonParams2.class, "2");
        if (apply != PatchProxyResult.class) return ((Boolean)apply).booleanValue();

        return SystemUtil.p();
    }

    @Override
    public boolean isPrivacyAccepted() {
        return true;
    }

    @Override
    public boolean isNightMode() {
        return true;
    }

    @Override
    public boolean isBackground() {
        return false;
    }

    @Override
    public String getAppVersion() {
        return "imv";
    }
}
