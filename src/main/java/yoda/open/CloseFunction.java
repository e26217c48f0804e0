/*
 * Bridge function "close" in the "webview" namespace. execute validates params and the web view,
 * parses params as a JSON object, and optionally broadcasts a "resume" event carrying the caller's
 * data object. It then closes the page through WebViewPageActions.closePage. The event is
 * dispatched before closePage is called, and a PatchProxy sentinel check at the start can replace
 * the whole result.
 */
package yoda.open;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BridgeFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import webview.launch.WebViewPageActions;

/**
 * close:
 * params must be a JSON object; a "data" object in it is sent with a "resume" event
 * before the page is closed.
 */
public final class CloseFunction extends BridgeFunction {
    @NotNull
    public static final String FUNCTION_NAME = "close";
    public static final ConstructorMarker COMPANION = new ConstructorMarker(null);
    public CloseFunction() {
    }

    @NotNull
    @Override
    public FunctionResultParams execute(@Nullable YodaBaseWebView webView, @Nullable String params) throws YodaException, JSONException {
        Object applyResult = PatchProxy.applyTwoRefs(webView, params, this, CloseFunction.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (FunctionResultParams) applyResult;
        }
        // Params are checked before the web view, so null or empty params fail with 125007 even
        // when webView is also null.
        if ((params == null || params.length() == 0)) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        }
        if (webView == null) {
            throw new YodaException(125008,
                    "client status error: webview is null.");
        }
        JSONObject paramsJson = null;
        // Malformed JSON, or a JSON array such as "[]", is rethrown as the same 125007 error used
        // for empty params, and the parser's own message is dropped.
        try {
            paramsJson = new JSONObject(params);
        } catch (JSONException e) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        }
        // optJSONObject returns null unless "data" is an object. So {"data":{"a":1}} dispatches
        // {"data":{"a":1}}, while {"data":"x"} or no data dispatches nothing. The event is sent
        // with a null first argument to YodaEventBus.
        if (paramsJson.optJSONObject("data") != null) {
            JSONObject dataJSONObject = new JSONObject();
            dataJSONObject.put("data", paramsJson.optJSONObject("data"));
            com.kwai.yoda.event.YodaEventBus.getInstance().dispatchEvent(null, "resume", dataJSONObject.toString());
        }
        // Reached whether or not an event was dispatched, so a valid JSON object always leads to
        // the page being closed.
        WebViewPageActions.closePage(webView, FUNCTION_NAME);
        return FunctionResultParams.Companion.b();
    }


    @NotNull
    @Override
    public String getNamespace() {
        return "webview";
    }

    @NotNull
    @Override
    public String getName() {
        return FUNCTION_NAME;
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
