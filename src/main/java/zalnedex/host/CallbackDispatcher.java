/*
 * Static dispatch hook whose empty body makes each call do nothing.
 */
package zalnedex.host;

import bridge.BridgeEvent;

public final class CallbackDispatcher {
    public static void dispatch(ResultCallback resultCallback, BridgeEvent bridgeEvent) {
    }
}
