/*
 * Bridge function "injectCookie" in the "webview" namespace. execute checks that a web view exists
 * and params are present, parses params as a JSON object, reads its "url" entry, and passes it to
 * YodaCookie.i with fixed further arguments. The web view is only checked for null and is not
 * passed to the cookie call.
 */
package yoda.open;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;
import com.kwai.yoda.kernel.cookie.YodaCookie;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import jsbridge.BridgeFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * handle injectCookie bridge call: injects cookies for the "url" given in params
 */
public final class InjectCookieFunction extends BridgeFunction {
    @NotNull
    public static final String FUNCTION_NAME = "injectCookie";
    public static final String URL_KEY = "url";
    public static final ConstructorMarker COMPANION = new ConstructorMarker(null);

    @NotNull
    @Override
    public FunctionResultParams execute(@Nullable YodaBaseWebView webView, @Nullable String params) throws YodaException {
        Object applyResult = PatchProxy.applyTwoRefs(webView, params, this, InjectCookieFunction.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (FunctionResultParams) applyResult;
        }

        // Unlike CloseFunction, the web view is checked before params, so a null webView yields
        // 125008 even when params are also empty.
        if (webView == null) {
            throw new YodaException(125008,
                    "client status error: webview is null.");
        }
        if ((params == null || params.length() == 0)) {
            throw new YodaException(125007,
                    "The Input is invalid: root params should be object.");
        }

        JSONObject paramJson = null;
        try {
            paramJson = new JSONObject(params);
        } catch (JSONException e) {
            throw new YodaException(125007,
                    e.getMessage());
        }
        // optString yields "" when "url" is absent, so {} passes an empty url on rather than
        // failing. A non-string value such as 5 is converted to "5".
        String url = paramJson.optString(URL_KEY);
        YodaCookie.i(YodaCookie.f, url, false, 2, null);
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


    /**
     * COMPANION is built through this marker constructor, which only delegates to the no-argument
     * one; the class holds no state.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
