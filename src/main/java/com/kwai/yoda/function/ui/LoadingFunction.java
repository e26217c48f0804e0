/*
 * Calls WebViewLoadingActions.hideLoadingPage on the main thread and returns the Integer it gives
 * as mResult of the callback, without using subscribeResult. The subscription is held in
 * loadingDisposable while it runs. On completion, clearDisposable nulls that field so the next
 * call starts a new one. Failures are answered through sendErrorResult with a code from
 * ErrorCodeUtils.
 */
package com.kwai.yoda.function.ui;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.YodaException;
import com.kwai.yoda.function.BaseYodaFunction;
import com.kwai.yoda.function.FunctionResultParams;

import rxutil.ErrorCodeUtils;

import webview.launch.WebViewLoadingActions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

public class LoadingFunction extends BaseYodaFunction {

    /**
     * Named status values; the result sent is whatever hideLoadingPage returns, and these
     * constants are not read in the shown code.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_HIDDEN = 2;

    /**
     * Non-null while a hide call is in flight; set back to null on completion or by a repeated
     * handle call.
     */
    public Disposable loadingDisposable;

    /**
     * Emits one value and then completes, so onLoadingResult runs before clearDisposable. An
     * exception from hideLoadingPage goes to onLoadingError instead, as Observable.create routes
     * thrown exceptions to onError.
     */
    public static void emitLoadingState(YodaBaseWebView webView, ObservableEmitter<Integer> emitter) throws Exception {
        emitter.onNext(WebViewLoadingActions.hideLoadingPage(webView));
        emitter.onComplete();
    }

    private void onLoadingResult(YodaBaseWebView yodaWebView, String namespace,
                                 String command, String callback, Integer status) throws Exception {
        // The log text is an empty string, whereas sendSuccessResult logs null; for example,
        // status 2 sends mResult 2.
        dispatchResult(yodaWebView, buildResultParams(status), namespace, command, "", callback);
    }

    private void onLoadingError(YodaBaseWebView yodaWebView, String namespace,
                                String command, String callback, Throwable throwable) throws Exception {
        sendErrorResult(yodaWebView, namespace, command,
                ErrorCodeUtils.getErrorCode(throwable), throwable.getMessage(), callback);
    }

    private void clearDisposable() throws Exception {
        this.loadingDisposable = null;
    }

    @Override
    public void handle(YodaBaseWebView yodaWebView, final String namespace, final String command, String params, final String
            callback) throws YodaException, JSONException {
        if (PatchProxy.isSupport(LoadingFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, params, callback}, this, LoadingFunction.class, "1")) {
            return;
        }
        // A call made while the previous one is still running only drops the reference and sends
        // no callback for this request; the earlier subscription keeps running.
        if (this.loadingDisposable != null && !this.loadingDisposable.isDisposed()) {
            this.loadingDisposable = null;
        } else {
            // hideLoadingPage runs on the main thread through subscribeOn, while the result, error
            // and completion handlers run on io.
            this.loadingDisposable = Observable.<Integer>create(emitter -> emitLoadingState(yodaWebView, emitter))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe(integer -> this.onLoadingResult(yodaWebView, namespace, command, callback, integer),
                            throwable -> this.onLoadingError(yodaWebView, namespace, command, callback, throwable), () ->
                            this.clearDisposable());
        }
    }

    /**
     * Builds params that carry only mResult, with mMessage left unset.
     */
    public final FunctionResultParams buildResultParams(int result) {
        if (PatchProxy.isSupport(LoadingFunction.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(result, this, LoadingFunction.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return (FunctionResultParams) applyOneRefs;
            }
        }
        FunctionResultParams functionResultParams = new FunctionResultParams();
        functionResultParams.mResult = result;
        return functionResultParams;
    }
}
