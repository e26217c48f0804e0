// Stand-in for the Tachikoma (TK) engine's script isolate pool (com.zalnedex.core.bridge.IsolatePool):
// part of an outside engine that no registry serves and that is not rebuilt here. Only its bridge
// callback type is used: the host hands one in when it asks for a script context.
package com.zalnedex.core.bridge;

public class IsolatePool {

    /** Told by a script context about its bridge; the stand-in engine has no bridge to report. */
    public interface BridgeCallback {
    }
}
