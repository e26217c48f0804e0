/*
 * Base class for bridge commands that a web page calls and that answer through a JavaScript
 * callback. Subclasses implement handle, usually by turning the JSON params into an Observable
 * with observeParams or observeValue and handing it to subscribeResult. Those Observables run the
 * UI step on the main thread and deliver on an io thread. subscribeResult maps an emission to
 * sendSuccessResult and an error to sendErrorResult. Both build a FunctionResultParams and reach
 * sendCallback through dispatchResult, which answers the page, logs, finishes the BridgeResponse
 * and disposes everything collected by addDisposable. Several methods first let PatchProxy take
 * the call and return early when it does.
 */
package com.kwai.yoda.function;

import app.bridgeresult.JsBridgeHandler;
import bridgeresponse.BridgeResponse;
import rxutil.ErrorCodeUtils;
import rxutil.ValueEmitter;
import app.util6.JsonUtils;

import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.kernel.bridge.BridgeInvokeContext;
import com.kwai.yoda.kernel.container.YodaWebView;

import yoda.devtool.BridgeResponseEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * isAsync is false, and getFunctionName, getFunctionAlias and invokeOnWebView return empty or null
 * defaults, so the working entry point is handle from YodaFunction.
 */
@Deprecated
public abstract class BaseYodaFunction extends JsBridgeHandler implements YodaFunction {

    /**
     * Created lazily by addDisposable, replaced once it is disposed, and cleared in one step by
     * disposeAll after every callback.
     */
    public CompositeDisposable disposables;
    /**
     * Used as the start time only when sendCallback must create a BridgeResponse because none is
     * registered for the callback id.
     */
    public long startTime;
    /**
     * Read only when a BridgeResponseEvent is sent to the debug kit.
     */
    public String pageUrl;

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void addDisposable(Disposable disposable) {
        // When PatchProxy reports the call as handled, the body is skipped; the same guard, with
        // its own string key, opens the other guarded methods below.
        if (PatchProxy.applyVoidOneRefs(disposable, this, BaseYodaFunction.class, "1")) {
            return;
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is made after disposeAll instead of reusing the old one.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * Serializes the params to JSON with JsonUtils and sends that string as the callback message;
     * the log text goes only to the session logger.
     */
    public void dispatchResult(YodaBaseWebView yodaWebView, FunctionResultParams functionResultParams, String namespace,
                               String command, String log, String callback) {
        if (PatchProxy.isSupport(BaseYodaFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, functionResultParams, namespace, command, log, callback}, this,
                BaseYodaFunction.class, "5")) {
            return;
        }
        sendCallback(yodaWebView, JsonUtils.toJson(functionResultParams), namespace, command, log, callback);
    }

    public void sendCallback(YodaBaseWebView yodaWebView, String message, String namespace, String command,
                             String log, String callback) {
        if (PatchProxy.isSupport(BaseYodaFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, message, namespace, command, log, callback}, this,
                BaseYodaFunction.class, "6")) {
            return;
        }
        // Prefers the BridgeResponse the bridge registered for this callback id, so timing and
        // logging stay tied to the original request; otherwise one is built from the namespace,
        // command, an empty third argument, the callback and startTime.
        BridgeResponse bridgeResponse = yodaWebView.getJavascriptBridge().getBridgeResponses().get(callback);
        if (bridgeResponse == null) {
            bridgeResponse = BridgeResponse.factory.create(namespace, command, "", callback, startTime);
        }
        // The debug kit is optional; without it no event is sent.
        if (yodaWebView.getDebugKit() != null) {
            yodaWebView.getDebugKit().sendEvent(new BridgeResponseEvent(namespace, command, this.pageUrl, message));
        }
        yodaWebView.getJavascriptBridge()
                .invokeCallback(callback, message, bridgeResponse);
        // Passes the fixed value 1 for success and error results alike; only the log text and
        // message differ.
        yodaWebView.getSessionLogger().logBridgeResult(bridgeResponse, 1, log, message);
        // Finishing and disposing come after the page has its answer; disposing also cancels any
        // other work tracked through addDisposable.
        bridgeResponse.finish();
        disposeAll();
    }

    /**
     * The emitted value is ignored, so any emission counts as success and an observable that emits
     * twice answers twice.
     */
    private void onNextResult(YodaBaseWebView yodaWebView, String namespace, String command, String callback, Object result)
            throws Exception {
        sendSuccessResult(yodaWebView, namespace, command, callback);
    }

    private void onErrorResult(YodaBaseWebView yodaWebView, String namespace, String command, String callback, Throwable throwable)
            throws Exception {
        // The code comes from ErrorCodeUtils for this throwable and the message from getMessage,
        // which can be null; sendErrorResult then logs an empty string.
        sendErrorResult(yodaWebView, namespace, command,
                ErrorCodeUtils.getErrorCode(throwable), throwable.getMessage(), callback);
    }

    public void disposeAll() {
        if (PatchProxy.applyVoid(null, this, BaseYodaFunction.class, "2")) {
            return;
        }
        // Does nothing when no container exists or it is already disposed, so it can run after
        // every callback.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    public void sendErrorResult(YodaBaseWebView yodaWebView,
                                String namespace, String command,
                                int errorCode, String errorMsg, String callback) {
        if (PatchProxy.isSupport(BaseYodaFunction.class)
                && PatchProxy.applyVoid(new Object[]{yodaWebView, namespace, command, errorCode, errorMsg, callback}, this,
                BaseYodaFunction.class, "4")) {
            return;
        }
        // Example: errorCode 125002 with message "boom" gives mResult 125002, mMessage "boom" and
        // log text "boom"; a null message gives log text "".
        FunctionResultParams responseFunctionParams = new FunctionResultParams();
        responseFunctionParams.mResult = errorCode;
        responseFunctionParams.mMessage = errorMsg;
        dispatchResult(yodaWebView, responseFunctionParams, namespace, command, TextUtils.emptyIfNull(errorMsg), callback);
    }

    public void sendSuccessResult(YodaBaseWebView yodaWebView, String namespace, String command, String callback) {
        if (PatchProxy.applyVoidFourRefs(yodaWebView, namespace, command, callback, this, BaseYodaFunction.class, "3")) {
            return;
        }
        FunctionResultParams responseFunctionParams = new FunctionResultParams();
        // 1 is the success code here; no message is set and the log text passed on is null.
        responseFunctionParams.mResult = 1;
        dispatchResult(yodaWebView, responseFunctionParams, namespace, command, null, callback);
    }

    public <T> Observable<T> observeParams(YodaBaseWebView yodaBaseWebView, String params, Class<T> tClass,
                                           Consumer<T> consumer) {
        Object applyFourRefs = PatchProxy.applyFourRefs(yodaBaseWebView, params, tClass, consumer, this, BaseYodaFunction.class, "8");
        if (applyFourRefs != PatchProxyResult.class) {
            return (Observable<T>) applyFourRefs;
        }
        // Observable.just evaluates its argument right away, so Gson parses params on the caller's
        // thread. A malformed string therefore throws from observeParams rather than reaching the
        // error callback, and a null parse result makes just throw NullPointerException. The
        // consumer in doOnNext runs on the main thread, because just emits during subscription and
        // subscribeOn moves subscription there; results then move to an io thread.
        return Observable.just(CommonUtils.GSON.fromJson(params, tClass))
                .doOnNext(consumer)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    public <T> Observable<T> observeValue(T t, Consumer<T> consumer) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(t, consumer, this, BaseYodaFunction.class, "7");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (Observable<T>) applyTwoRefs;
        }
        // ValueEmitter holds t, and its emit override hands the value to consumer; the threading
        // matches observeParams, but there is no parsing.
        return Observable.create(new ValueEmitter<T>(t) {
            @Override
            public void emit(T t) throws Exception {
                if (PatchProxy.applyVoidOneRefs(t, this, getClass(), "1")) {
                    return;
                }
                consumer.accept(t);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public <T> Disposable subscribeResult(YodaBaseWebView yodaWebView,
                                          String namespace, String command, String callback, Observable<T> observable) {
        Object applyFour;
        if (PatchProxy.isSupport(BaseYodaFunction.class)
                && (applyFour = PatchProxy.apply(new Object[]{yodaWebView, namespace, command, callback, observable}, this,
                BaseYodaFunction.class, "9")) != PatchProxyResult.class) {
            return (Disposable) applyFour;
        }
        // The returned Disposable is not added to disposables; the handlers shown here discard it.
        return observable.subscribe(result -> {
            onNextResult(yodaWebView, namespace, command, callback, result);
        }, throwable -> {
            onErrorResult(yodaWebView, namespace, command, callback, throwable);
        });
    }

    /**
     * Empty name and alias and a null invokeOnWebView result; none of the handlers shown override
     * them.
     */
    @NotNull
    @Override
    public String getFunctionName() {
        return "";
    }

    @NotNull
    @Override
    public String getFunctionAlias() {
        return "";
    }

    @Nullable
    @Override
    public Object invokeOnWebView(@Nullable YodaWebView webView, @NotNull BridgeInvokeContext invokeContext) {
        return null;
    }
}
