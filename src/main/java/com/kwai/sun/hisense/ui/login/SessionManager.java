/*
 * Refreshes the login session by exchanging a pass token for new credentials, and shares one
 * running attempt among callers. getLoginObservable returns the shared subject while a login is
 * marked in progress, and otherwise builds a new request chain that sets that mark when it is
 * subscribed. On success the credentials go into TokenStore, the mark is cleared and true is
 * pushed to the subject. An ApiError with either of two specific codes also pushes true but then
 * runs a full background logout that opens the one-key login screen. Any other error pushes false
 * to waiters and is passed on.
 */
package com.kwai.sun.hisense.ui.login;

import android.content.Intent;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.event.LogoutEvent;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.ui.push.helper.PushSdkReportHelper;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.plugin.auth.AuthRegistry;
import com.velbeno.plugin.auth.KwaiSsoHelper;
import com.velbeno.plugin.auth.LoginPlatform;
import com.velbeno.utility.ThreadHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责校验登录状态，并在登录过期的情况下触发重新登录
 */
public class SessionManager {
    /**
     * Waiters that arrive during a login subscribe here and get the outcome as an onNext value;
     * nothing in this class ever completes or errors the subject.
     */
    private static final PublishSubject<Boolean> loginSubject = PublishSubject.create();
    private static AtomicBoolean loginInProgress = new AtomicBoolean(false);

    /**
     * The flag is set only when a fresh chain is subscribed, not here, so a chain that is returned
     * but not yet subscribed does not make later callers wait on the subject.
     */
    public static Observable<Boolean> getLoginObservable() {
        synchronized (loginSubject) {
            if (loginInProgress.get()) {//任务已经执行，则直接返回
                return loginSubject;
            } else {
                return createLoginObservable();
            }
        }
    }

    private static void markLoginInProgress() {
        synchronized (loginSubject) {
            loginInProgress.set(true);
        }
    }

    private static void markLoginDone() {
        synchronized (loginSubject) {
            loginInProgress.set(false);
        }
    }

    private static Observable<Boolean> createLoginObservable() {
        // ambWith makes the result come from whichever source emits first: this request, or a
        // value another attempt pushes into the subject.
        return ApiClient.getInstance().apiService.loginWithPassToken("imv.api")
                .doOnSubscribe(disposable -> onLoginStarted(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(passportUserModel -> onLoginSucceeded(passportUserModel))
                .map(userModel -> toLoginResult(userModel))
                .ambWith(loginSubject)
                .onErrorResumeNext(throwable -> {
                    return handleLoginError(throwable);
                });
    }

    private static void onLoginStarted(Disposable disposable) throws Exception {
        markLoginInProgress();
    }

    /**
     * Runs on the main thread because of observeOn. The credentials are stored before the flag is
     * cleared and true is emitted, so waiters woken by true already find the new tokens in
     * TokenStore.
     */
    private static void onLoginSucceeded(PassportUserModel userModel) throws Exception {
        TokenStore.getInstance().setUserId(userModel.geteUserId());
        TokenStore.getInstance().setNewUserId(userModel.getUserId());
        TokenStore.getInstance().setSsecurity(userModel.getSsecurity());
        TokenStore.getInstance().setSalt(userModel.getSalt());
        TokenStore.getInstance().setPassToken(userModel.getPassToken());
        markLoginDone();
        loginSubject.onNext(true);
    }

    /**
     * Every successful response maps to true, because the model's contents were already stored in
     * onLoginSucceeded.
     */
    private static Boolean toLoginResult(PassportUserModel userProfile) throws Exception {
        return true;
    }

    /**
     * Example: an ApiError with code 100110000 clears the flag, emits true and switches to the
     * logout chain. A non-ApiError such as a network failure clears the flag, emits false if
     * anyone is subscribed, and rethrows to this chain's subscriber.
     */
    private static ObservableSource handleLoginError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiError) {
            ApiError error = (ApiError) throwable;
            if (error.getErrorCode() == 100110000
                    || error.getErrorCode() == 100110033) {
                markLoginDone();
                loginSubject.onNext(true);
                return createReloginObservable();
            }
        }

        markLoginDone();
        // Waiters on the subject receive false when the login fails; the subject stays open.
        if (loginSubject.hasObservers()) {
            loginSubject.onNext(false);
        }
        return Observable.error(throwable);
    }

    private static Observable<Boolean> createReloginObservable() {
        return Observable.create(emitter -> runLogout(emitter));
    }

    /**
     * Subscribing only hands performLogout to ThreadHelper's background thread and returns at
     * once.
     */
    private static void runLogout(ObservableEmitter emitter) throws Exception {
        ThreadHelper.runInBackground(() -> {
            performLogout();
        });
    }

    /**
     * Unregisters the push token, wipes tokens and the stored user id, logs out every registered
     * platform and the SSO session, posts LogoutEvent and resets the player, then opens the login
     * screen last.
     */
    private static void performLogout() {
        PushSdkReportHelper.unRegisterPassPortPushToken((PushSdkReportHelper.OnUnRegisterApiListener) null);
        //清空 token
        TokenStore.getInstance().clear();
        //清空 userinfo
        UserInfoStore.getInstance().setUserId("");

        for (LoginPlatform loginPlatform : AuthRegistry.getPlatforms(HisenseApplication.getInstance())) {
            loginPlatform.logout();
        }

        new KwaiSsoHelper(HisenseApplication.getInstance()).logout();
        EventBus.getDefault().post(new LogoutEvent());
        MusicPlayer.INSTANCE.reset();
        Intent intent = new Intent(HisenseApplication.getInstance(), OneKeyLoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes the existing task, so the login screen becomes its only
        // activity. NEW_TASK is also needed because the start comes from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HisenseApplication.getInstance().startActivity(intent);
    }
}
