/*
 * Parses params into ButtonParams with observeParams and passes them on the main thread to
 * WebViewTitleBarActions.removeTitleButton. subscribeResult answers success afterwards, or an
 * ErrorCodeUtils code if that call throws. Malformed params throw from handle, because parsing is
 * eager.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.ButtonParams;

import webview.launch.WebViewTitleBarActions;

import org.json.JSONException;

/**
 * 显示按钮
 */

public class ShowButtonFunction extends BaseYodaFunction {

    @Override
    public void handle(YodaBaseWebView yodaWebView,
                       final String namespace, final String command,
                       String params, final String callback) throws JSONException {
        if (PatchProxy.isSupport(ShowButtonFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this,
                ShowButtonFunction.class, "1")) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        subscribeResult(yodaWebView, namespace, command, callback,
                observeParams(yodaWebView, params, ButtonParams.class, param -> showButton(yodaWebView, param)));
    }

    /**
     * Runs inside doOnNext on the main thread, so an exception here becomes an error callback.
     */
    public static void showButton(YodaBaseWebView webView, ButtonParams buttonParams) throws Exception {
        WebViewTitleBarActions.removeTitleButton(webView, buttonParams);
    }
}
