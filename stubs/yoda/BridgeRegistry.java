/*
 * Stand-in for the Yoda web container's custom bridge registry (imported as yoda), which no registry
 * serves: an app hands one to Yoda.addCustomFunctionRegistry and the container asks it for bridge
 * calls that no registered function answers.
 */
package yoda;

import java.util.List;

import app.bridgeresult.JsBridgeHandler;
import bridgeresult.BridgeEntry;
import com.kwai.yoda.bridge.YodaBaseWebView;

public interface BridgeRegistry {
    List<BridgeEntry> listBridges(YodaBaseWebView webView);

    JsBridgeHandler findHandler(YodaBaseWebView webView, String nameSpace, String command);
}
