/*
 * RxJava retryWhen handler that retries once after a login check. Each upstream error is mapped
 * through retryIfNeeded. An ApiError with code 5 or 102 is answered with the login-state
 * observable from UserConfig, and each item it emits makes retryWhen resubscribe. Any other error,
 * or any error after the first retry, ends the stream with that error. hasRetried belongs to the
 * instance and is never reset, so every stream that shares one instance shares its single retry.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.TrackerRegistry;
import analytics.tracker.UserConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * // 说明: retryWhen op
 * <p>
 * 错误 处理
 */
public class RetryOnErrorFunction implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    /**
     * Set before the retry is started, so a second matching error on the same instance fails
     * instead of retrying again.
     */
    public boolean hasRetried;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> throwableObservable) throws Exception {
        Object patchResult = PatchProxy.applyOneRefs(throwableObservable, this, RetryOnErrorFunction.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (ObservableSource) patchResult;
        }

        // flatMap lets each error choose between an error observable and the login-state
        // observable.
        return throwableObservable.flatMap(this::retryIfNeeded);
    }

    private ObservableSource retryIfNeeded(Throwable throwable) throws Exception {
        if (hasRetried) {
            // 已重试过
            return Observable.error(throwable);
        }

        if (throwable instanceof ApiError) {
            switch (((ApiError) throwable).getErrorCode()) {
                case 5:
                case 102:
                    hasRetried = true;
                    // 重试一次
                    return TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).observeLoginState();
            }
        }
        return Observable.error(throwable);
    }
}
