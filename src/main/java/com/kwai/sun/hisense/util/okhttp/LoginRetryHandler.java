/*
 * Retry policy for RxJava retryWhen. The first ApiError with code 5 or 102 returns the login
 * observable from AccountHelper, so the source is retried if that observable emits. Every other
 * error ends the stream.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.kwai.sun.hisense.ui.login.AccountHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class LoginRetryHandler implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    /**
     * Set on the first login attempt and never reset. One handler instance therefore starts login
     * at most once, and a later auth failure is passed through as an error.
     */
    private boolean loginTriggered;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return retryWhenLogin(attempts);
    }

    public ObservableSource<?> retryWhenLogin(Observable<? extends Throwable> attempts) throws Exception {
        return attempts.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> handleLoginError(throwable));
    }

    private ObservableSource handleLoginError(Throwable throwable) throws Exception {
        if (!loginTriggered && throwable instanceof ApiError) {
            int errorCode = ((ApiError)throwable).getErrorCode();
            if (errorCode == 5 ||
                errorCode == 102) {
                loginTriggered = true;
                return AccountHelper.obtainLogin();
            }
        }
        return Observable.error(throwable);
    }
}
