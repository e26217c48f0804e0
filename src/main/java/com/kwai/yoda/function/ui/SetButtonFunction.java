/*
 * Parses params into ButtonParams with observeParams and passes them on the main thread to
 * WebViewTitleBarActions.addTitleButton. subscribeResult answers success after that call, or an
 * error code from ErrorCodeUtils if it throws. Because parsing happens eagerly, malformed params
 * throw from handle rather than producing a callback.
 */
package com.kwai.yoda.function.ui;

import android.annotation.SuppressLint;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.ButtonParams;

import webview.launch.WebViewTitleBarActions;

import org.json.JSONException;

/**
 * 设置按钮
 */

public class SetButtonFunction extends BaseYodaFunction {

    @Override
    @SuppressLint("CheckResult")
    public void handle(YodaBaseWebView yodaWebView, final String namespace, final String command,
                       String params, final String callback) throws JSONException {
        if (PatchProxy.isSupport(SetButtonFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this,
                SetButtonFunction.class, "1")) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        subscribeResult(yodaWebView, namespace, command, callback,
                observeParams(yodaWebView, params, ButtonParams.class, param -> setButton(yodaWebView, param)));
    }

    /**
     * Runs inside doOnNext on the main thread; an exception here turns into an error result for
     * the page.
     */
    public static void setButton(YodaBaseWebView webView, ButtonParams buttonParams) throws Exception {
        WebViewTitleBarActions.addTitleButton(webView, buttonParams);
    }
}
