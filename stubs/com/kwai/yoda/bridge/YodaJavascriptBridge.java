/*
 * Stand-in for the Yoda hybrid web container's JavaScript bridge (com.kwai.yoda.bridge), which no
 * registry serves. The page calls window.__yodaBridge__.invoke(namespace, command, params, callbackId);
 * a function registered here (or, failing that, one a custom registry given to Yoda finds) handles it
 * off the main thread, and answers reach the page as window.__yodaBridgeCallback__(callbackId, result).
 */
package com.kwai.yoda.bridge;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.bridgeresult.JsBridgeHandler;
import bridgeresponse.BridgeResponse;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.function.YodaFunction;
import yoda.BridgeRegistry;

public class YodaJavascriptBridge {
    public static final String JS_NAME = "__yodaBridge__";
    private static final String TAG = "YodaJavascriptBridge";

    private final YodaBaseWebView webView;
    private final Map<String, YodaFunction> functions = new ConcurrentHashMap<>();
    private final Map<String, BridgeResponse> bridgeResponses = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public YodaJavascriptBridge(YodaBaseWebView webView) {
        this.webView = webView;
    }

    public void registerFunction(String namespace, String command, YodaFunction function) {
        functions.put(namespace + "." + command, function);
    }

    /** Calls not yet answered, by callback id. */
    public Map<String, BridgeResponse> getBridgeResponses() {
        return bridgeResponses;
    }

    @JavascriptInterface
    public void invoke(String namespace, String command, String params, String callbackId) {
        long start = SystemClock.elapsedRealtime();
        BridgeResponse response = BridgeResponse.factory.create(namespace, command, params, callbackId, start);
        if (callbackId != null) {
            bridgeResponses.put(callbackId, response);
        }
        YodaFunction function = findFunction(namespace, command);
        if (function == null) {
            invokeCallback(callbackId, "{\"result\":-1,\"message\":\"no bridge " + namespace + "." + command + "\"}",
                    response);
            return;
        }
        function.setStartTime(start);
        executor.execute(() -> {
            try {
                function.handle(webView, namespace, command, params, callbackId);
            } catch (Exception e) {
                Log.w(TAG, "bridge " + namespace + "." + command + " failed", e);
                invokeCallback(callbackId, "{\"result\":-1,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage()))
                        + "}", response);
            }
        });
    }

    private YodaFunction findFunction(String namespace, String command) {
        YodaFunction function = functions.get(namespace + "." + command);
        if (function != null) {
            return function;
        }
        for (BridgeRegistry registry : Yoda.get().getCustomFunctionRegistries()) {
            JsBridgeHandler handler = registry.findHandler(webView, namespace, command);
            if (handler instanceof YodaFunction) {
                return (YodaFunction) handler;
            }
        }
        return null;
    }

    /** Hands the result to the page's callback on the main thread; the call is then answered. */
    public void invokeCallback(String callbackId, String message, BridgeResponse response) {
        if (callbackId != null) {
            bridgeResponses.remove(callbackId);
        }
        if (response != null) {
            response.finish();
        }
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        String script = "window.__yodaBridgeCallback__ && window.__yodaBridgeCallback__("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(message == null ? "" : message) + ")";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
