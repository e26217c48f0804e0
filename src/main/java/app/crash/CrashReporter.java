/*
 * Passes a caught throwable to CrashMonitor.handleCaughtException. It returns first when
 * PatchProxy.applyVoidOneRefs reports true, and it ignores null.
 */
package app.crash;

import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;

public class CrashReporter {
    public static void report(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, null, CrashReporter.class, "1")) {
            return;
        }
        if (e == null)
            return;
        CrashMonitor.handleCaughtException(e);
    }
}
