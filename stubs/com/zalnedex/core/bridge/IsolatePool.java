// Stand-in for the Tachikoma (TK) engine's script isolate pool (com.zalnedex.core.bridge.IsolatePool):
// part of an outside engine that no registry serves and that is not rebuilt here. The host hands a
// bridge callback in when it asks for a script context; script work runs on the engine's one JS thread.
package com.zalnedex.core.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class IsolatePool {

    private static final Executor JS_THREAD = Executors.newSingleThreadExecutor();

    /** The isolate slot that runs this bundle's scripts (one slot in the stand-in engine). */
    public static int c(boolean shared, String bundleId) {
        return 0;
    }

    /** The executor of an isolate slot. */
    public static Executor d(boolean shared, int slot) {
        return JS_THREAD;
    }

    /** Told by a script context about its bridge; the stand-in engine has no bridge to report. */
    public interface BridgeCallback {
    }
}
