/*
 * Answers two debug bridge messages using call records inherited from the recorder base class. For
 * "Bridge.request" it gathers the calls recorded for the bundle and session named in data: this
 * handler's go under "TKBaseBridge" and the BridgeNoopHandler singleton's under
 * "KwaiBridgeCenter", and the reply goes to the bundle id. For "Bridge.ready" it replies to the
 * sender with the known sessions. A PatchProxy hook may consume a message first, and nothing is
 * answered unless BuildConfig2.falseValue is set.
 */
package app.bridge2;

import androidx.annotation.NonNull;

import app.zalnedex.BuildConfig2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import valtevex.DebugCallRecorder;

import org.json.JSONArray;
import org.json.JSONObject;

public class BridgeRequestHandler extends DebugCallRecorder {

    public static volatile BridgeRequestHandler instance;

    public static BridgeRequestHandler getInstance() {
        Object apply = PatchProxy.apply(null, null, BridgeRequestHandler.class, "1");
        if (apply != PatchProxyResult.class) {
            return (BridgeRequestHandler) apply;
        }

        if (BuildConfig2.falseValue && instance == null) {
            synchronized(BridgeRequestHandler.class) {
                if (instance == null) {
                    instance = new BridgeRequestHandler();
                }
            }
        }

        return instance;
    }

    @Override
    public void onMessage(@NonNull final String sessionId, final long callbackId, final String name, final JSONObject data) {
        // When patching is supported and the patch reports that it handled the call, the built-in
        // handling is skipped.
        if (PatchProxy.isSupport(BridgeRequestHandler.class)) {
            boolean intercepted = PatchProxy.applyVoidFourRefs((Object)sessionId, Long.valueOf(callbackId), name, data, this, BridgeRequestHandler.class, "2");
            if (intercepted) {
                return;
            }
        }

        if (!BuildConfig2.falseValue) {
            return;
        }

        JSONObject ret;
        // Names other than these two get no reply.
        switch(name) {
            case "Bridge.request":
                try {
                    final String realSessionId = data.optString("sessionId");
                    // The reply is addressed to this bundle id from data, not to the sessionId
                    // argument; missing fields become empty strings through optString.
                    final String parentSessionId = data.optString("bundleId");

                    JSONObject responseData = new JSONObject();
                    JSONObject calls = new JSONObject();
                    JSONArray info;

                    info = BridgeRequestHandler.this.getFunctionCalls(parentSessionId, realSessionId);
                    calls.put("TKBaseBridge", info);
                    try {
                        // The noop handler's records are processed in their own try, so a failure
                        // there only drops the "KwaiBridgeCenter" key while "TKBaseBridge" is
                        // still sent.
                        info = BridgeNoopHandler.getInstance().getFunctionCalls(parentSessionId, realSessionId);
                        if (info != null) {
                            for(int i = 0; i < info.length(); ++i) {
                                JSONObject function = info.getJSONObject(i);
                                // Each record's params is a JSON string; nameSpace "ui" with
                                // methodName "toast" gives functionName "ui.toast", written into
                                // the record in place. An empty params string makes the JSONObject
                                // constructor throw, which ends this loop.
                                JSONObject params = new JSONObject(function.optString("params"));
                                function.put("functionName", params.optString("nameSpace") + "." + params.optString("methodName"));
                            }
                        }

                        calls.put("KwaiBridgeCenter", info);
                    } catch (Throwable reportThrowable) {
                        reportThrowable.printStackTrace();
                    }

                    responseData.put("data", calls);
                    BridgeRequestHandler.this.sendResponse(parentSessionId, callbackId, responseData);

                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Bridge.ready":
                try {
                    ret = new JSONObject();
                    // Sessions are listed with a null filter argument and answered to the sender's
                    // own session.
                    ret.put("data", BridgeRequestHandler.this.getSessions(null));
                    BridgeRequestHandler.this.sendResponse(sessionId, callbackId, ret);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
