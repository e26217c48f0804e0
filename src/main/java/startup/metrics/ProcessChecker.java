/*
 * Determines, once per process, whether the current process name ends with "messagesdk", and
 * caches the answer in a volatile static. Double-checked locking on the KlinkMetrics class lock
 * stops concurrent first callers from each computing it. Later calls read the cache without
 * locking.
 */
package startup.metrics;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import app.common.ProcessUtils;

public class ProcessChecker {

    public static volatile Boolean cachedIsMessageProcess;

    @Nullable
    public static boolean isMessageProcess(@NonNull Context context) {
        Object proxyOneRefs = PatchProxy
            .applyOneRefs(context, null, ProcessChecker.class, "1");
        if (proxyOneRefs != PatchProxyResult.class) {
            return (Boolean) proxyOneRefs;
        }
        if (cachedIsMessageProcess == null) {
            synchronized (KlinkMetrics.class) {
                if (cachedIsMessageProcess == null) {
                    String procName = ProcessUtils.getProcessName(context);
                    // Falls back to the package name when the process name is unknown; if both are
                    // null the result is false.
                    if (procName == null) {
                        procName = context.getPackageName();
                    }
                    cachedIsMessageProcess = procName != null && procName.endsWith("messagesdk");
                }
            }
        }
        return cachedIsMessageProcess;
    }
}
