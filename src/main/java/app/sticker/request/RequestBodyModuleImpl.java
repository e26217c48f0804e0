/*
 * Builds a request body off the main thread and reports it to a listener. requestBody creates an
 * Observable that calls the record's createBody on RxUtil's async scheduler, delivers on
 * RxUtil.mainThread() and passes the body to onSuccess. Failures are logged and replaced by an
 * empty body, so the listener gets onSuccess either way. requestDisposable tracks one build at a
 * time.
 */
package app.sticker.request;

import com.caltetix.android.sticker.module.OnRequestListener;
import com.kwai.module.component.async.rx.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import app.eventbus.AppLogger;

import app.material3.RequestBodyHelper;
import app.material3.RequestBodyModule;

/**
 * 贴纸请求网络参数构造器
 */
public class RequestBodyModuleImpl implements RequestBodyModule {

    public static final String TAG = "RequestBodyModuleImpl";

    public Disposable requestDisposable;

    @Override
    public void requestBody(ActionRecord record, final OnRequestListener<RequestBody> requestListener) {
        // Disposing the previous subscription first means a newer request cancels any body build
        // still pending, and release stops the latest one.
        disposeQuietly(requestDisposable);
        requestDisposable = Observable.create((ObservableOnSubscribe<RequestBody>) emitter -> emitBody(record, emitter))
                .subscribeOn(RxUtil.asyncScheduler())
                .observeOn(RxUtil.mainThread())
                .subscribe(requestBody -> notifySuccess(requestListener, requestBody), e -> notifyError(requestListener, e));
    }

    public static void emitBody(ActionRecord record, ObservableEmitter<RequestBody> emitter) throws Exception {
        RequestBody requestBody = record.createBody();
        emitter.onNext(requestBody);
    }

    public static void notifySuccess(OnRequestListener<RequestBody> requestListener, RequestBody requestBody) throws Exception {
        if (requestListener != null) {
            requestListener.onSuccess(requestBody, true);
        }
    }

    private void notifyError(OnRequestListener<RequestBody> requestListener, Throwable e) throws Exception {
        logDebug("getRequestBody err=" + e.getMessage());
        if (requestListener != null) {
            // An error still reports success with an empty body, so a caller waiting on onSuccess
            // carries on instead of stalling.
            requestListener.onSuccess(RequestBodyHelper.INSTANCE.emptyBody(""), true);
        }
    }

    public void disposeQuietly(Disposable disposable) {
        RxUtil.dispose(disposable);
    }

    public void logDebug(String message) {
        AppLogger.INSTANCE.info(TAG, message);
    }

    @Override
    public void release() {
        disposeQuietly(requestDisposable);
    }
}
