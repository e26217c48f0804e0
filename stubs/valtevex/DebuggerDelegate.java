// Stand-in for the Tachikoma (TK) V8 debugger bridge (valtevex.DebuggerDelegate): part of an outside
// engine that no registry serves and that is not rebuilt here. TKDebuggerUtils makes one when a
// debug web IP is set; it keeps that address and the context. There is no V8 inspector to attach
// to, so attaching does nothing and no bundle is served from the debugger.
package valtevex;

import android.content.Context;

import com.gardatro.v8.V8;
import com.kuaishou.kds.devtools.v8.V8InspectorEventListener;

public class DebuggerDelegate {

    private volatile String webIP = "";
    private volatile Context context;

    public void updateWebIP(String webIP) {
        this.webIP = webIP == null ? "" : webIP;
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public void attachV8(V8 v8, String bundleId) {
    }

    public void attachInspector(V8 v8, String bundleId, boolean shouldWaitForConnection,
            V8InspectorEventListener onConnectListener) {
    }

    /** The debugger's address: the web IP it was given. */
    public String getDebugUrl() {
        return webIP;
    }

    /** The bundle the debugger serves: none. */
    public String getBundleUrl() {
        return "";
    }
}
