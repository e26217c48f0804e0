// Stand-in for the TK devtools' module base under the profiler and memory panels (com.zalnedex.core.debug.a_2,
// a shortened name in the outside engine): part of an outside engine that no registry serves and that is
// not rebuilt here. It is a BaseDebugRecorder (messages in through onMessage); c drops what it keeps for
// a bundle, f replies to the debugger, b builds the reply to the debugger's "ready" (every registered
// runtime's bundle and session) and g tells the devtools that the debugger on that session is ready.
package com.zalnedex.core.debug;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import valtevex.V8Registry;

public abstract class a_2 extends BaseDebugRecorder {

    public JSONObject b() {
        JSONObject result = new JSONObject();
        JSONArray infos = new JSONArray();
        V8Registry registry = V8Registry.getInstance();
        ArrayList<Pair<String, String>> entries = registry != null ? registry.listAllEntries() : null;
        try {
            if (entries != null) {
                for (Pair<String, String> entry : entries) {
                    JSONObject info = new JSONObject();
                    info.put("bundleId", entry.first);
                    info.put("sessionId", entry.second);
                    infos.put(info);
                }
            }
            result.put("data", infos);
        } catch (JSONException ignored) {
        }
        return result;
    }

    public void c(String bundleId) {
        clearBundle(bundleId);
    }

    public void f(String sessionId, long callId, JSONObject data) {
        sendResponse(sessionId, callId, data);
    }

    /** With no debugger connected here, nothing waits for the ready mark. */
    public void g(String sessionId) {
    }
}
