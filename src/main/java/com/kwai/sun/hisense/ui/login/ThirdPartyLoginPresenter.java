/*
 * Drives a third-party sign-in from the platform SDK step through the server login to loading the
 * profile, reporting the outcome to an optional OnLoginListener. startThirdPartyLogin either
 * launches the platform's own login, whose result arrives in onSsoResult, or goes straight to
 * performLogin when the platform already has a session. performLogin sends the platform code plus
 * a credential or access token to the server; handlePassportUser stores the reply in
 * UserTokenManager and then fetches the profile. onProfileLoaded and onProfileError choose
 * success, profile editing or failure. Every listener call checks for null.
 */
package com.kwai.sun.hisense.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.velbeno.plugin.activity.login.SSOCancelException;
import com.velbeno.plugin.activity.login.SSOLoginFailedException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.logging2.Logger2;

import java.util.HashMap;

import app.bridge6.UserProfileProvider;

import org.greenrobot.eventbus.EventBus;

import app.util8.ThreadUtils2;

import service.ServiceLocator;

import app.network3.ErrorManager;

import app.analytics.KanasReporter;

import app.launcher.link.SessionHelper;

import analytics.events.LoginEventLogger;

import account.token.UserTokenManager;

import app.service.api.NetworkClient;

import app.login.BindPlatform;

import app.login.WeChatLoginProvider;

import app.login.KwaiLoginProvider;

import app.login.DouyinLogin;

import login.accounthistory.LocalAccountHistory;

@SuppressLint("CheckResult")
public class ThirdPartyLoginPresenter {

    /**
     * Passed to each platform's startLogin and to AccountLockedHandler, and held for the
     * presenter's lifetime.
     */
    public final Context context;
    /**
     * Optional; with no listener set, results are only logged and reported.
     */
    public OnLoginListener listener;

    public ThirdPartyLoginPresenter(Context context) {
        this.context = context;
    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
    }

    /**
     * A null platform does nothing. WeChatLoginProvider always goes through its SDK login; any
     * other platform does so only when it has no session yet, and otherwise skips straight to the
     * server login.
     */
    public void startThirdPartyLogin(BindPlatform bindPlatform) {
        if (PatchProxy.applyVoidOneRefs(bindPlatform, this,
                ThirdPartyLoginPresenter.class, "1")) {
            return;
        }
        if (bindPlatform == null) {
            return;
        }
        if (bindPlatform instanceof WeChatLoginProvider
                || !bindPlatform.isLoggedIn()) {
            // The SDK reports back through onSsoResult, which calls performLogin once the platform
            // is logged in.
            bindPlatform.startLogin(context, (resultCode, data) -> onSsoResult(bindPlatform, resultCode, data));
        } else {
            //如果是其他第三方登录，已有登录态，则不走KSO登录，直接走IMV登录
            performLogin(bindPlatform);
        }
        // Reported as the login starts; is_login is read after startLogin or performLogin has been
        // called, so it shows the platform state at that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", bindPlatform.getPlatformCode());
        params.put("is_login", bindPlatform.isLoggedIn() ? "1" : "0");
        KanasReporter.reportCustomStatWithMap("THIRD_LOGIN_START", params, false);
    }

    public final void performLogin(BindPlatform bindPlatform) {
        if (PatchProxy.applyVoidOneRefs(bindPlatform, this,
                ThirdPartyLoginPresenter.class, "2")) {
            return;
        }
        // These three platform classes sign in with getCredential through loginBySnsCode; all
        // others send getAccessToken through loginBySnsAccessToken.
        if (bindPlatform instanceof WeChatLoginProvider
                || bindPlatform instanceof KwaiLoginProvider
                || bindPlatform instanceof DouyinLogin) {
            startImvBind(bindPlatform);
        } else {
            startImvLogin(bindPlatform);
        }
    }

    public final void startImvLogin(BindPlatform bindPlatform) {
        if (PatchProxy.applyVoidOneRefs(bindPlatform, this,
                ThirdPartyLoginPresenter.class, "3")) {
            return;
        }
        // The request runs on the IO scheduler and its result comes back on the main thread;
        // success leads to handlePassportUser, an error to notifyLoginFailure and the generic
        // error handler.
        NetworkClient.getInstance().apiService.loginBySnsAccessToken("imv.api", bindPlatform.getPlatformCode(),
                        bindPlatform.getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passportUserModel -> onLoginModelReceived(bindPlatform, passportUserModel),
                        throwable -> onLoginError(bindPlatform, throwable));
        // Sent as soon as the request is subscribed, before any reply, with status 0; type 0 here
        // and 1 in startImvBind tell the two paths apart.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", bindPlatform.getPlatformCode());
        params.put("status", "0");
        params.put("type", "0");
        KanasReporter.reportCustomStatWithMap("IMV_THIRD_LOGIN_COMPLETE", params, false);
    }

    public final void startImvBind(BindPlatform bindPlatform) {
        if (PatchProxy.applyVoidOneRefs(bindPlatform, this,
                ThirdPartyLoginPresenter.class, "4")) {
            return;
        }
            // Same threading and outcomes as startImvLogin, but authenticates with the platform
            // credential instead of an access token.
            NetworkClient.getInstance().apiService.loginBySnsCode("imv.api", bindPlatform.getPlatformCode(),
                            bindPlatform.getCredential())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(passportUserModel -> onBindModelReceived(bindPlatform, passportUserModel),
                            throwable -> onBindError(bindPlatform, throwable));

        HashMap<String, String> params = new HashMap<>();
        params.put("platform", bindPlatform.getPlatformCode());
        params.put("status", "0");
        params.put("type", "1");
        KanasReporter.reportCustomStatWithMap("IMV_THIRD_LOGIN_COMPLETE", params, false);
    }


    public final void handlePassportUser(PassportUserModel passportUserModel,
                                    BindPlatform bindPlatform) {
        if (PatchProxy.applyVoidTwoRefs(passportUserModel, bindPlatform, this,
                ThirdPartyLoginPresenter.class, "6")) {
            return;
        }
        // geteUserId goes to setUserId and getUserId to setNewUserId; getUserId is also the id
        // passed to fetchUserProfile.
        UserTokenManager.getInstance().setUserId(passportUserModel.geteUserId());
        UserTokenManager.getInstance().setNewUserId(passportUserModel.getUserId());
        UserTokenManager.getInstance().setSsecurity(passportUserModel.getSsecurity());
        UserTokenManager.getInstance().setSalt(passportUserModel.getSalt());
        UserTokenManager.getInstance().setPassToken(passportUserModel.getPassToken());

        // Stays null when the reply has no third-party profile; otherwise it carries only that
        // profile's name and icon, which are later copied on for profile editing.
        ProfileResponse thirdProfile = null;
        if (passportUserModel.getSnsProfile() != null) {
            thirdProfile = new ProfileResponse();
            thirdProfile.setThirdNickName(passportUserModel.getSnsProfile().name);
            thirdProfile.setThirdHeadUrl(passportUserModel.getSnsProfile().icon);
        }
        fetchUserProfile(passportUserModel.getUserId(), bindPlatform, thirdProfile,
                passportUserModel.isNewUser());
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", bindPlatform == null ? "unkown" :bindPlatform.getPlatformCode());
        params.put("status", "1");
        // Status 1 is reported once the server login succeeds, before the profile request has
        // finished.
        KanasReporter.reportCustomStatWithMap("IMV_THIRD_LOGIN_COMPLETE", params, false);
    }

    public final void notifyLoginFailure(BindPlatform bindPlatform, Throwable error) {
        if (PatchProxy.applyVoidTwoRefs(bindPlatform, error, this,
                ThirdPartyLoginPresenter.class, "5")) {
            return;
        }
        // Drops the platform session before logging the error under the passport stage and telling
        // the listener.
        bindPlatform.logout();
        LoginEventLogger.logLoginError(bindPlatform.getPlatformCode(), error, "passport");
        if (listener != null) {
            listener.loginFailed();
        }
    }

    public final void fetchUserProfile(final String userId, final BindPlatform bindPlatform,
                                  final ProfileResponse thirdProfile, boolean isNewUser) {
        if (PatchProxy.isSupport(ThirdPartyLoginPresenter.class) && PatchProxy.applyVoidFourRefs(
                userId, bindPlatform, thirdProfile, isNewUser, this,
                ThirdPartyLoginPresenter.class,
                "7")) {
            return;
        }
        // An empty user id ends the flow silently, with no listener call and no failure report.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Success goes to onProfileLoaded and errors to onProfileError, both on the main thread;
        // thirdProfile and isNewUser are carried through for them.
        NetworkClient.getInstance().apiService.getUserProfile(userId,
                -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileResponse -> onProfileLoaded(userId, bindPlatform, thirdProfile, isNewUser,
                                profileResponse),
                        throwable -> onProfileError(bindPlatform, userId, thirdProfile, throwable));
    }

    /**
     * Both server-login error paths, here and in onBindError, do the same thing: platform logout
     * and listener failure, then generic error handling.
     */
    private void onLoginError(BindPlatform bindPlatform, Throwable throwable){
        notifyLoginFailure(bindPlatform, throwable);
        ErrorManager.handleError(throwable);
    }

    private void onLoginModelReceived(BindPlatform bindPlatform, PassportUserModel passportUserModel) {
        handlePassportUser(passportUserModel, bindPlatform);
    }

    private void onBindError(BindPlatform bindPlatform, Throwable throwable){
        notifyLoginFailure(bindPlatform, throwable);
        ErrorManager.handleError(throwable);
    }

    private void onBindModelReceived(BindPlatform bindPlatform, PassportUserModel passportUserModel) {
        handlePassportUser(passportUserModel, bindPlatform);
    }

    private void onProfileError(BindPlatform bindPlatform, String userId,
            ProfileResponse thirdProfile, Throwable throwable) {
        // API error code 253 is not treated as a failure: it sends the user to profile editing
        // with the user id and any third-party name and icon, showing a null platform as
        // "unknown".
        if (throwable instanceof ApiError
                && ((ApiError) throwable).getErrorCode() == 253) {
            if (listener != null) {
                listener.gotoEditInfo(bindPlatform == null ? "unknown" : bindPlatform.getProviderTag(),
                        userId, thirdProfile,
                        bindPlatform == null ? "unknown" : bindPlatform.getPlatformCode());
            }
        } else {
            // Any other error fails the login; the tokens stored by handlePassportUser are cleared
            // and the generic handler runs only when AccountLockedHandler does not take the error
            // itself.
            if (listener != null) {
                listener.loginFailed();
            }
            LoginEventLogger.logLoginError(bindPlatform.getPlatformCode(), throwable, "business");
            if (!AccountLockedHandler.INSTANCE.handleError(context, throwable)) {
                UserTokenManager.getInstance().clearAll();
                ErrorManager.handleError(throwable);
            }
        }
    }


    /**
     * Stores the avatar id and the profile, and records the account in local history, before
     * choosing the outcome, so these happen on both branches.
     */
    private void onProfileLoaded(String userId, BindPlatform bindPlatform, ProfileResponse thirdProfile, boolean isNewUser, ProfileResponse profileResponse) {
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).setAvatarUrl(userId);
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).setProfile(profileResponse);
        LocalAccountHistory.INSTANCE.recordLoginUser(profileResponse.getAuthorInfo(), bindPlatform.getProviderTag());
        // When the server asks for user info, the third-party name and icon are copied onto the
        // response; then a getAbExpValue result other than 1 sends the user to editing and returns
        // early, without LoginEvent, push registration or loginSuccess, while a result of 1 falls
        // through to normal success.
        if (profileResponse.needUpdateUserInfo) {
            if (thirdProfile != null) {
                profileResponse.setThirdNickName(thirdProfile.getThirdNickName());
                profileResponse.setThirdHeadUrl(thirdProfile.getThirdHeadUrl());
            }
            if (UserInfoCollectionHelper.INSTANCE.getAbExpValue(profileResponse) != 1) {
                LoginEventLogger.logLoginSucceed(bindPlatform.getPlatformCode(), isNewUser);
                if (listener != null) {
                    listener.gotoEditInfo(bindPlatform.getProviderTag(), userId, profileResponse,
                            bindPlatform.getPlatformCode());
                }
                return;
            }
        }

        LoginEventLogger.logLoginSucceed(bindPlatform.getPlatformCode(), isNewUser);
        EventBus.getDefault().post(new LoginEvent());
        SessionHelper.registerPush();
        if (listener != null) {
            listener.loginSuccess();
        }
        // 10000 ms after success, the cached profile state is cleared through clearUserInfo.
        ThreadUtils2.postDelayed(ThirdPartyLoginPresenter::clearUserInfo, 10000L);
    }

    /**
     * Being a static method, its delayed reference captures neither the presenter nor its context.
     */
    public static void clearUserInfo() {
        ServiceLocator.INSTANCE.get(UserProfileProvider.class).clearState();
    }


    /**
     * Only a canceled result that carries an exception extra is classified and reported as a
     * failure; a cancel without that extra reports nothing to the listener.
     */
    private void onSsoResult(BindPlatform bindPlatform, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED && data != null
                && data.getSerializableExtra("exception") != null) {
            Throwable throwable =
                    (Throwable) data.getSerializableExtra("exception");
            // A user cancel, an SDK failure and any other throwable are logged as different
            // events; the last uses -1 codes and the throwable's message.
            if (throwable instanceof SSOCancelException) {
                Logger2.ImLogger.info("ThirdPartyLogin", "sso cancel");
                LoginEventLogger.logLoginCancel(bindPlatform.getPlatformCode());

            } else if (throwable instanceof SSOLoginFailedException) {
                LoginEventLogger.logLoginError(bindPlatform.getPlatformCode(), throwable, "sdk");
            } else {
                LoginEventLogger.logLoginFailed(bindPlatform.getPlatformCode(), -1, -1,
                        throwable == null ? "" : throwable.getMessage(), "unknown");
            }
            if (listener != null) {
                listener.loginFailed();
            }
        }
        // Runs whatever the result code is; the report below is sent in either case.
        if (bindPlatform.isLoggedIn()) {
            //如果已有登录态直接走IMV登录
            performLogin(bindPlatform);
        }
        // Reported after every SDK result, with the session state at that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", bindPlatform.getPlatformCode());
        params.put("is_login", bindPlatform.isLoggedIn() ? "1" : "0");
        KanasReporter.reportCustomStatWithMap("THIRD_LOGIN_CHECK", params, false);
    }

    /**
     * gotoEditInfo receives the provider tag, the user id, a profile for prefilling and the
     * platform code; the profile is null when error 253 arrives with no third-party data.
     */
    public interface OnLoginListener {
        void loginSuccess();

        void loginFailed();

        void gotoEditInfo(String accountType, String userId, ProfileResponse thirdProfile,
                String loginPlatform);
    }
}
