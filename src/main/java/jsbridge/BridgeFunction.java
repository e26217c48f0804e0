package jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.function.FunctionResultParams;

import rxutil.ErrorCodeUtils;

/**
 * A bridge call answered by one result: execute runs on the main thread (on the bridge's thread when
 * isMainThread is false, as the page handler and the views must be reached from the main thread), its result (or an error's code and message) goes back to the page's callback.
 */
public abstract class BridgeFunction extends BaseYodaFunction {

    public abstract FunctionResultParams execute(YodaBaseWebView webView, String params) throws Exception;

    public abstract String getNamespace();

    public abstract String getName();

    public boolean isMainThread() {
        return true;
    }

    @Override
    public void handle(YodaBaseWebView yodaWebView, String namespace, String command, String params, String callback) {
        Runnable call = () -> {
            try {
                dispatchResult(yodaWebView, execute(yodaWebView, params), namespace, command, null, callback);
            } catch (Exception e) {
                sendErrorResult(yodaWebView, namespace, command, ErrorCodeUtils.getErrorCode(e), e.getMessage(), callback);
            }
        };
        if (isMainThread()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
