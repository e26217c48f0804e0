package app.bridge;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.function.FunctionResultParams;
import com.kwai.yoda.kernel.YodaException;

import io.reactivex.Observable;
import rxutil.ErrorCodeUtils;

/**
 * A web page's bridge call answered by the app (system.startVibrate, system.hasPermission, ...): the page calls
 * getCategory() as the namespace and getFunctionName() as the command. A call runs invoke (or invokeAsync where
 * isAsync) and the page gets its result, or the code and message of the YodaException it threw.
 */
public abstract class BridgeFunction extends BaseYodaFunction {

    public abstract String getCategory();

    public abstract FunctionResultParams invoke(YodaBaseWebView webView, String params) throws YodaException;

    public Observable<FunctionResultParams> invokeAsync(YodaBaseWebView webView, String params) {
        return Observable.fromCallable(() -> invoke(webView, params));
    }

    @Override
    public void handle(YodaBaseWebView webView, String namespace, String command, String params, String callback) {
        if (isAsync()) {
            // A function may refuse its input before it has a stream to answer on: that is answered like any error.
            Observable<FunctionResultParams> answer;
            try {
                answer = invokeAsync(webView, params);
            } catch (Exception e) {
                sendError(webView, namespace, command, e, callback);
                return;
            }
            addDisposable(answer.subscribe(
                    result -> dispatchResult(webView, result, namespace, command, null, callback),
                    e -> sendError(webView, namespace, command, e, callback)));
            return;
        }
        FunctionResultParams result;
        try {
            result = invoke(webView, params);
        } catch (Exception e) {
            sendError(webView, namespace, command, e, callback);
            return;
        }
        dispatchResult(webView, result, namespace, command, null, callback);
    }

    private void sendError(YodaBaseWebView webView, String namespace, String command, Throwable e, String callback) {
        sendErrorResult(webView, namespace, command, ErrorCodeUtils.getErrorCode(e), e.getMessage(), callback);
    }
}
