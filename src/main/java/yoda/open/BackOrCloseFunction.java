/*
 * Bridge function "backOrClose" in the "webview" namespace that closes the calling page. execute
 * rejects a null web view, passes the view with the function name to WebViewPageActions.closePage,
 * and returns FunctionResultParams.Companion.b(). The params string is not parsed, so any input,
 * including null, is accepted, and isMainThread requests main-thread execution.
 */
package yoda.open;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.FunctionResultParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import jsbridge.BridgeFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import webview.launch.WebViewPageActions;

/**
 * Bridge function "backOrClose" in the "webview" namespace; runs on the main thread.
 */
public final class BackOrCloseFunction extends BridgeFunction {
    @NotNull
    public static final String FUNCTION_NAME = "backOrClose";
    public static final ConstructorMarker COMPANION = new ConstructorMarker(null);

    @NotNull
    @Override
    public FunctionResultParams execute(@Nullable YodaBaseWebView webView, @Nullable String params) throws YodaException {
        // A value from PatchProxy other than the PatchProxyResult.class sentinel is returned as
        // the result, skipping the null check and the close.
        Object applyResult = PatchProxy.applyTwoRefs(webView, params, this, BackOrCloseFunction.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (FunctionResultParams) applyResult;
        }
        if (webView == null) {
            // Code 125008 marks a client-state error; CloseFunction and InjectCookieFunction use
            // the same code for a null web view.
            throw new YodaException(125008,
                    "client status error: webview is null.");
        }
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

    @Override
    public boolean isMainThread() {
        return true;
    }


    /**
     * Holds no state. COMPANION is built through the constructor taking a
     * DefaultConstructorMarker, which only delegates to the no-argument one.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
