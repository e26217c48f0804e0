/*
 * Stand-in for the Yoda web container's bridge-function base (imported as app.bridgeresult), which no
 * registry serves: what a page's bridge call is handed to once the container has found it by
 * namespace and command.
 */
package app.bridgeresult;

import com.kwai.yoda.kernel.bridge.BridgeInvokeContext;
import com.kwai.yoda.kernel.container.YodaWebView;

public abstract class JsBridgeHandler {
    /** Whether the call answers later through the callback rather than by its return value. */
    public abstract boolean isAsync();

    public abstract String getFunctionName();

    public abstract String getFunctionAlias();

    /** Runs the call on the page's web view; a non-null result is the call's answer. */
    public abstract Object invokeOnWebView(YodaWebView webView, BridgeInvokeContext invokeContext);
}
