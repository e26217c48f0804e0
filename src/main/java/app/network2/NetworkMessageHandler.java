/*
 * Answers two debug message types by replying on the same seqId. "Network.ready" gets the sessions
 * for a bundle, and "Network.request" gets the recorded function calls for a session. getSessions,
 * getFunctionCalls and sendResponse are inherited from DebugCallRecorder. The shared instance is
 * created lazily, and only when BuildConfig2.DEBUG is true; outside DEBUG, onMessage does nothing
 * either.
 */
package app.network2;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.BuildConfig2;

import valtevex.DebugCallRecorder;

import org.json.JSONObject;

public class NetworkMessageHandler extends DebugCallRecorder {
    public static volatile NetworkMessageHandler instance;

    public static NetworkMessageHandler getInstance() {
        Class<NetworkMessageHandler> lockClass = NetworkMessageHandler.class;
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value is returned in place of the normal body.
        Object result = PatchProxy.apply((Object[])null, (Object)null, NetworkMessageHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return (NetworkMessageHandler)result;
        } else {
            // Double-checked locking. The unlocked null test skips the lock once the instance
            // exists, the second test stops two threads from both creating one, and volatile makes
            // the finished object visible. Outside DEBUG nothing is created, so callers get
            // whatever instance holds, possibly null.
            if (BuildConfig2.DEBUG && instance == null) {
                synchronized(lockClass) {
                    if (instance == null) {
                        instance = new NetworkMessageHandler();
                    }
                }
            }

            return instance;
        }
    }

    @Override
    public void onMessage(@NonNull String jsRef, long seqId, String type, JSONObject params) {
        // The body runs unless a patch is supported and reports that it handled the call.
        if (!PatchProxy.isSupport(NetworkMessageHandler.class) || !PatchProxy.applyVoidFourRefs(jsRef, seqId, type, params, this, NetworkMessageHandler.class, "2")) {
            if (BuildConfig2.DEBUG) {
                // typeIndex stays -1 for any other type and matches no case, so unknown messages
                // get no reply. type must be non-null, because equals runs before the try.
                byte typeIndex = -1;
                if (type.equals("Network.ready")) {
                    typeIndex = 0;
                } else if (type.equals("Network.request")) {
                    typeIndex = 1;
                }

                try {
                    JSONObject data;
                    String sessionId;
                    switch(typeIndex) {
                        case 0:
                            // A missing key gives optString's default instead of an exception. A
                            // null params throws inside the try and is only printed.
                            sessionId = params.optString("bundleId");
                            data = new JSONObject();
                            data.put("data", this.getSessions(sessionId));
                            this.sendResponse(jsRef, seqId, data);
                            break;
                        case 1:
                            sessionId = params.optString("sessionId");
                            data = new JSONObject();
                            data.put("data", this.getFunctionCalls(jsRef, sessionId));
                            this.sendResponse(jsRef, seqId, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
