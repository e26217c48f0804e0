// Stand-in for the Tachikoma (TK) devtools' message recorder base (com.zalnedex.core.debug.BaseDebugRecorder):
// part of an outside engine that no registry serves and that is not rebuilt here. The devtools hand
// each recorder the debugger's messages through onMessage and carry its replies back (sendResponse:
// with no debugger connected here, a reply goes nowhere); clearBundle drops what a recorder keeps
// for a bundle (nothing here).
package com.zalnedex.core.debug;

import org.json.JSONObject;

public abstract class BaseDebugRecorder {
    public void clearBundle(String bundleId) {
    }

    public void sendResponse(String sessionId, long callId, JSONObject data) {
    }

    public abstract void onMessage(String sessionId, long callId, String name, JSONObject data);
}
