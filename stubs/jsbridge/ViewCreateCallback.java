// Stand-in for the Tachikoma (TK) engine's view-creation callback, jsbridge.ViewCreateCallback: part of an
// outside engine that no registry serves and that is not rebuilt here: the view made, or why none was.
package jsbridge;

import bridge.BridgeEvent;
import viewcontainer.Container;

public interface ViewCreateCallback {

    void onSuccess(Container view, BridgeEvent bridgeEvent);

    void onFailed(int code, Throwable throwable, BridgeEvent bridgeEvent);
}
