/*
 * Parses params into PageStyleParams with observeParams and applies them on the main thread
 * through WebViewTitleBarActions.setTopBarStyle. subscribeResult then answers success, or an
 * ErrorCodeUtils code with the exception message if the call throws. Malformed JSON throws from
 * handle itself, since parsing is eager.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.PageStyleParams;

import webview.launch.WebViewTitleBarActions;

import org.json.JSONException;

/**
 * 设置页面样式
 */

public class SetPageStyleFunction extends BaseYodaFunction {

    @Override
    public void handle(YodaBaseWebView yodaWebView, String namespace, final String command,
                       final String params, final String callback) throws JSONException {
        if (PatchProxy.isSupport(SetPageStyleFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this,
                SetPageStyleFunction.class, "1")) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        subscribeResult(yodaWebView, namespace, command, callback,
                observeParams(yodaWebView, params, PageStyleParams.class, param -> setPageStyle(yodaWebView, param)));
    }

    /**
     * Called from doOnNext on the main thread; any exception becomes an error callback.
     */
    public static void setPageStyle(YodaBaseWebView webView, PageStyleParams pageStyleParams) throws Exception {
        WebViewTitleBarActions.setTopBarStyle(webView, pageStyleParams);
    }
}
