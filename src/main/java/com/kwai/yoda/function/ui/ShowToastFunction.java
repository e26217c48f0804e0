/*
 * Parses params into ToastParams with observeParams and hands them to
 * WebViewLoadingActions.showToast. Since observeParams subscribes on the main thread, the toast
 * call runs there, and subscribeResult answers success afterwards on an io thread. If showToast
 * throws, the page gets an ErrorCodeUtils code and message, while malformed JSON throws from
 * handle.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.model.ToastParams;

import webview.launch.WebViewLoadingActions;

import org.json.JSONException;

/**
 * ShowToastFunction is use to yoda web view show toast
 */

public class ShowToastFunction extends BaseYodaFunction {

    //invoked on UI thread
    public static void showToast(YodaBaseWebView webView, ToastParams toastParams) throws Exception {
        WebViewLoadingActions.showToast(webView, toastParams);
    }

    @Override
    public void handle(YodaBaseWebView yodaWebView, final String namespace, final String command, String params,
                       final String callback) throws JSONException {
        if (PatchProxy.isSupport(ShowToastFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this,
                ShowToastFunction.class, "1")) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        subscribeResult(yodaWebView, namespace, command, callback,
                observeParams(yodaWebView, params, ToastParams.class, param -> showToast(yodaWebView, param)));
    }
}
