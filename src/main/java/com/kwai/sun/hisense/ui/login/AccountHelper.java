/*
 * Refreshes the login session from the stored pass token and ends the session on logout.
 * obtainLogin either starts requestLogin or, while a refresh is in flight, returns loginSubject so
 * concurrent callers share one outcome. loggingIn is the in-flight flag: it is set when the
 * request is subscribed, cleared on success or error, and written only under a lock on
 * loginSubject. A successful refresh writes the returned credentials into UserTokenManager, while
 * two specific error codes lead to createLogoutObservable, which schedules logout. logout is
 * throttled by lastLogoutTime; it clears stored session data, signs out of login providers, posts
 * LogoutEvent and opens the login screen.
 */
package com.kwai.sun.hisense.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;

import app.util8.ThreadUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

import app.cache2.KeyValueCache;
import account.token.UserTokenManager;
import app.bridge6.UserProfileProvider;
import service.ServiceLocator;
import app.launcher.link.LifecycleHelper;
import app.login.BindPlatform;
import app.login.InstalledLoginProviders;
import app.login.KwaiLoginProvider;
import app.login.LoginRegistry;
import app.logging2.Logger2;
import app.service.api.NetworkClient;
import app.util8.AppContextHolder;
import login.accounthistory.LocalAccountHistory;

import org.greenrobot.eventbus.EventBus;

public class AccountHelper {
    /**
     * Minimum gap between two logouts that actually run; a call within 2000 ms of the previous one
     * returns at once.
     */
    public static final long logoutIntervalMs = 2_000;

    /**
     * Carries the outcome of the refresh in flight: true on success, or false on failure. A
     * PublishSubject, so only current subscribers see it.
     */
    public static final PublishSubject<Boolean> loginSubject = PublishSubject.create();

    /**
     * True from the subscription of a refresh until its success or failure; obtainLogin reads it
     * under the same lock to decide whether to join the current refresh.
     */
    public static final AtomicBoolean loggingIn = new AtomicBoolean(false);

    /**
     * Wall-clock time in ms of the last logout that ran; the initial 0 lets the first call
     * through.
     */
    public static long lastLogoutTime = 0;

    public static Observable<Boolean> createLogoutObservable() {
        // When the PatchProxy hook returns anything other than PatchProxyResult.class, that value
        // becomes the method's result and the body is skipped; the other methods open the same
        // way.
        Object result = PatchProxy.apply(null, null, AccountHelper.class, "5");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The subscriber's emitter is handed to onLogoutTriggered, which schedules logout through
        // ThreadUtils2 and does not signal the emitter.
        return Observable.create(AccountHelper::onLogoutTriggered);
    }

    public static void clearRequestInProgress() {
        if (PatchProxy.applyVoid(null, null, AccountHelper.class, "3")) {
            return;
        }
        // Locking on loginSubject orders this write with the check in obtainLogin, so a caller
        // sees either the flag still set and joins loginSubject, or cleared and starts a new
        // request.
        synchronized (loginSubject) {
            loggingIn.set(false);
        }
    }

    public static void setRequestInProgress() {
        if (PatchProxy.applyVoid(null, null, AccountHelper.class, "2")) {
            return;
        }
        synchronized (loginSubject) {
            loggingIn.set(true);
        }
    }

    public static Observable<Boolean> requestLogin() {
        Object result = PatchProxy.apply(null, null, AccountHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // The flag is set on subscription, not when this method returns. ambWith mirrors whichever
        // of the request chain and loginSubject signals first; onLoginSuccess pushes true to
        // loginSubject, so on success both sources carry true.
        return NetworkClient.getInstance().apiService.loginByPassToken("imv.api")
                .doOnSubscribe(AccountHelper::onRequestSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(AccountHelper::onLoginSuccess)
                .map(response -> true)
                .ambWith(loginSubject)
                .onErrorResumeNext(throwable -> {
                    // Any error reaching here goes through handleLoginError, which also informs
                    // callers waiting on loginSubject.
                    return handleLoginError(throwable);
                });
    }

    private static void onRequestSubscribe(Disposable d) throws Exception {
        setRequestInProgress();
    }

    private static void onLoginSuccess(PassportUserModel user) throws Exception {
        // New credentials replace the stored ones before any waiter is told: geteUserId feeds
        // setUserId and getUserId feeds setNewUserId.
        UserTokenManager.getInstance().setUserId(user.geteUserId());
        UserTokenManager.getInstance().setNewUserId(user.getUserId());
        UserTokenManager.getInstance().setSsecurity(user.getSsecurity());
        UserTokenManager.getInstance().setSalt(user.getSalt());
        UserTokenManager.getInstance().setPassToken(user.getPassToken());

        // The flag is cleared before emitting, so a subscriber that reacts to true by calling
        // obtainLogin starts a fresh request instead of joining this finished one.
        clearRequestInProgress();
        loginSubject.onNext(true);
    }

    private static ObservableSource handleLoginError(Throwable t) throws Exception {
        // these error codes end the session with a logout
        if (t instanceof ApiError
                && (((ApiError) t).getErrorCode() == 100110000
                        || ((ApiError) t).getErrorCode() == 100110033)) {
            // Waiters on loginSubject receive true here, while this chain switches to the logout
            // observable.
            clearRequestInProgress();
            loginSubject.onNext(true);
            return createLogoutObservable();
        }

        clearRequestInProgress();
        // false is pushed only when loginSubject has subscribers; the original error is still
        // rethrown to this chain's subscriber.
        if (loginSubject.hasObservers()) {
            loginSubject.onNext(false);
        }
        return Observable.error(t);
    }

    /**
     * 获取登录状态，部分错误码会触发登出操作
     */
    public static Observable<Boolean> obtainLogin() {
        Object result = PatchProxy.apply(null, null, AccountHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }
        // With a refresh in flight, the caller gets loginSubject and sees that refresh's result.
        // Otherwise a new request chain is returned, and it marks itself in flight once
        // subscribed.
        synchronized (loginSubject) {
            if (loggingIn.get()) {
                return loginSubject;
            } else {
                return requestLogin();
            }
        }
    }

    public static void logout() {
        long current = System.currentTimeMillis();
        // Example: if a logout ran at 10000 ms, a call at 11500 ms (gap 1500) returns at once,
        // while a call at 12000 ms (gap 2000, not below the limit) runs.
        if (current - lastLogoutTime < logoutIntervalMs) {
            return;
        }
        lastLogoutTime = current;
        KeyValueCache.INSTANCE.clear();
        UserTokenManager.getInstance().clearAll();
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).setAvatarUrl("");
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).showPreview();
        LifecycleHelper.onEventReceived(null);

        Context context = HisenseApplication.getInstance();
        // Each provider available on the device is signed out, then the registry registers the
        // providers again with the app context.
        for (BindPlatform bindPlatform : InstalledLoginProviders.getAvailableProviders(context)) {
            bindPlatform.logout();
        }
        LoginRegistry.INSTANCE.registerAll(AppContextHolder.getContext());

        KwaiLoginProvider loginProvider = new KwaiLoginProvider(HisenseApplication.getInstance());
        loginProvider.logout();

        EventBus.getDefault().post(new LogoutEvent());

        // When the top activity is already the login screen, no navigation happens, so a logout
        // there does not stack a second login screen.
        if (LocalAccountHistory.INSTANCE
                .isLoginActivity(HisenseActivityManager.INSTANCE.getTopActivity())) {
            return;
        }

        Class loginTarget = LocalAccountHistory.INSTANCE.getLoginTargetClass();
        Intent intent = new Intent(HisenseApplication.getInstance(), loginTarget);
        // The start uses the application context, for which Android needs NEW_TASK; combined with
        // it, CLEAR_TASK drops the existing task so the login target becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HisenseApplication.getInstance().startActivity(intent);
    }

    private static void onLogoutTriggered(ObservableEmitter<Boolean> emitter) throws Exception {
        Logger2.ImLogger.log("AccountHelper", "Trigger logout");
        // logout runs through ThreadUtils2.post rather than directly on the subscribing thread.
        ThreadUtils2.post(AccountHelper::logout);
    }
}
