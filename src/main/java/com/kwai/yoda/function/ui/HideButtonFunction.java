/*
 * Parses params into ButtonParams with observeParams and passes them on the main thread to
 * WebViewTitleBarActions.setTitle. subscribeResult then answers the page with success, or with an
 * ErrorCodeUtils code if that call throws. A malformed params string throws from handle itself,
 * because observeParams parses eagerly.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.ButtonParams;

import webview.launch.WebViewTitleBarActions;

import org.json.JSONException;

/**
 * 隐藏按钮
 */

public class HideButtonFunction extends BaseYodaFunction {

    @Override
    public void handle(YodaBaseWebView yodaWebView, final String namespace, final String command, String params,
                       final String callback) throws JSONException {
        if (PatchProxy.isSupport(HideButtonFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this,
                HideButtonFunction.class, "1")) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        subscribeResult(yodaWebView, namespace, command, callback, observeParams(yodaWebView, params,
                ButtonParams.class, param -> hideButton(yodaWebView, param)));
    }

    /**
     * Runs inside doOnNext on the main thread, and any exception here becomes an error result.
     */
    public static void hideButton(YodaBaseWebView webView, ButtonParams buttonParams) throws Exception {
        WebViewTitleBarActions.setTitle(webView, buttonParams);
    }
}
