// Stand-in for the hot-patch SDK's logger chain (patchapi), which no registry serves: remembers
// which logger follows which.
package patchapi;

import java.util.Map;
import java.util.WeakHashMap;

public final class PatchLoggerDefaults {
    private static final Map<PatchLogger, PatchLogger> NEXT = new WeakHashMap<>();

    private PatchLoggerDefaults() {
    }

    public static synchronized void setNext(PatchLogger logger, PatchLogger next) {
        NEXT.put(logger, next);
    }

    public static synchronized PatchLogger getNext(PatchLogger logger) {
        return NEXT.get(logger);
    }
}
