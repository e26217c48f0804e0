// Stand-in for the Tachikoma (TK) engine's page-load callback, bridge.GiftSendHelper (a shortened name in the
// outside engine, which no registry serves and which is not rebuilt here): the loaded page, or the load error.
package bridge;

import runtime.Container;

public interface GiftSendHelper {

    void onLoaded(Container container, BridgeEvent bridgeEvent);

    void onLoadError(int errorCode, Throwable throwable, BridgeEvent bridgeEvent);
}
