// Stand-in for the Tachikoma (TK) engine's script trace switch, com.zalnedex.core.debug.jstrace.TKJSTraceManager:
// part of an outside engine that no registry serves and that is not rebuilt here. It keeps whether entry
// tracing is on; the stand-in engine runs no script to trace.
package com.zalnedex.core.debug.jstrace;

public final class TKJSTraceManager {
    private static final TKJSTraceManager INSTANCE = new TKJSTraceManager();

    private volatile boolean enabled;

    public static TKJSTraceManager getInstance() {
        return INSTANCE;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

}
