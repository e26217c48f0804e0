/*
 * Runs third-party sign-in: login() gets credentials from a ThirdPartyLogin, dispatchLogin
 * exchanges them with the server (auth code for WeChat, access token otherwise), onUserModel
 * stores the returned tokens, then the user is either sent to registration or has the profile
 * fetched to finish login. Network calls subscribe on io.reactivex.f.a_2.b() and deliver on
 * a_2.a(). Every outcome goes to the single LoginListener from setLoginListener, and each call
 * site null-checks it, so with none set results are dropped silently.
 */
package com.kwai.sun.hisense.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.event.LoginEvent;
import com.kwai.sun.hisense.ui.login.model.PassportUserModel;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.push.api.PushManager;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;
import com.velbeno.plugin.activity.login.SSOCancelException;
import com.velbeno.plugin.thirdparty.ThirdPartyLogin;
import com.velbeno.plugin.thirdparty.WeChatLogin;

import io.reactivex.a.b.a_2;

import org.greenrobot.eventbus.c;

public class ThirdPartyLoginManager {
    private Context context;
    private LoginListener listener;

    public ThirdPartyLoginManager(Context context) {
        this.context = context;
    }

    public void login(ThirdPartyLogin login) {
        // A null login returns without any listener callback.
        if (login == null) {
            return;
        }
        // Only a non-WeChat platform that already reports isLoggedIn skips the platform login
        // step.
        if (!(login instanceof WeChatLogin) && login.isLoggedIn()) {
            dispatchLogin(login);
        } else { //强制每次都触发微信登录流程
            login.login(context, (requestCode, data) -> {
                // A cancelled result that carries an exception reports failure; an SSO cancel is
                // additionally logged.
                if (requestCode == Activity.RESULT_CANCELED && data != null && data.getSerializableExtra("exception") != null) {
                    Throwable exception = (Throwable) data.getSerializableExtra("exception");
                    if (exception instanceof SSOCancelException) {
                        Log.e("ThirdPartyLogin", "sso cancel");
                    }
                    if (listener != null) {
                        listener.onLoginFailed();
                    }
                }
                // This check still runs after a reported failure, so a session that reports
                // isLoggedIn proceeds to the server regardless of the result code.
                if (login.isLoggedIn()) {
                    dispatchLogin(login);
                }
            });
        }
    }

    private void dispatchLogin(ThirdPartyLogin login) {
        if (login instanceof WeChatLogin) {
            loginByImvCode(login);
        } else {
            loginByImvApi(login);
        }
    }

    /**
     * Exchanges the platform access token, with "imv.api" and the icon name, for a passport user
     * model.
     */
    private void loginByImvApi(ThirdPartyLogin login) {
        ApiClient.getInstance().apiService
                .loginByAccessToken(
                        "imv.api",
                        login.getIconName(),
                        login.getAccessToken()
                )
                .subscribeOn(io.reactivex.f.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        passportUserModel -> onUserModel(passportUserModel, login.getPlatformName()),
                        throwable -> {
                            // On failure the platform session is logged out, then the listener is
                            // told, then ErrorHandler gets the error.
                            login.logout();
                            if (listener != null) {
                                listener.onLoginFailed();
                            }
                            ErrorHandler.handleError(throwable);
                        }
                );
    }

    /**
     * Same exchange as loginByImvApi but sends the auth code; dispatchLogin routes only WeChat
     * here.
     */
    private void loginByImvCode(ThirdPartyLogin login) {
        ApiClient.getInstance().apiService
                .loginByAuthCode(
                        "imv.api",
                        login.getIconName(),
                        login.getAuthCode()
                )
                .subscribeOn(io.reactivex.f.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        passportUserModel -> onUserModel(passportUserModel, login.getPlatformName()),
                        throwable -> {
                            login.logout();
                            if (listener != null) {
                                listener.onLoginFailed();
                            }
                            ErrorHandler.handleError(throwable);
                        }
                );
    }

    private void onUserModel(PassportUserModel passportUserModel, String platform) {
        // The model's eUserId goes to setUserId and its userId to setNewUserId; the later calls
        // use userId.
        TokenStore.getInstance().setUserId(passportUserModel.geteUserId());
        TokenStore.getInstance().setNewUserId(passportUserModel.getUserId());
        TokenStore.getInstance().setSsecurity(passportUserModel.getSsecurity());
        TokenStore.getInstance().setSalt(passportUserModel.getSalt());
        TokenStore.getInstance().setPassToken(passportUserModel.getPassToken());
        // Stays null when the response has no SNS profile, and is passed on as null.
        ProfileResponse thirdUserInfo = null;
        if (passportUserModel.getSnsProfile() != null) {
            thirdUserInfo = new ProfileResponse();
            thirdUserInfo.setThirdNickName(passportUserModel.getSnsProfile().name);
            thirdUserInfo.setThirdHeadUrl(passportUserModel.getSnsProfile().icon);
        }
        // New users go straight to registration without a profile fetch.
        if (passportUserModel.isNewUser()) {
            if (listener != null) {
                listener.onRegisterRequired(platform, passportUserModel.getUserId(), thirdUserInfo);
            }
        } else {
            loginWithToken(passportUserModel.getUserId(), platform, thirdUserInfo);
        }
    }

    private void loginWithToken(String userId, String platform, ProfileResponse thirdUserInfo) {
        // An empty user id ends the flow without any listener callback.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ApiClient.getInstance().apiService.getUserProfile(userId, -1, "")
                .subscribeOn(io.reactivex.f.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        userInfoResponse -> {
                            // On success the id and profile JSON are stored, a LoginEvent is
                            // passed to c.a().d, PushManager is released, and only then the
                            // listener's progress is dismissed.
                            UserInfoStore.getInstance().setNewUserId(userId);
                            UserInfoStore.getInstance().setNewUserInfo(userId, userInfoResponse.toJson());
                            c.a().d(new LoginEvent());
                            PushManager.release();
                            if (listener != null) {
                                listener.dismissProgressInternal();
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ApiError) {
                                ApiError error = ((ApiError) throwable);
                                // Error code 253 routes to registration with the same arguments
                                // and skips ErrorHandler; any other ApiError or throwable reports
                                // failure and goes to ErrorHandler.
                                if (error.getErrorCode() == 253) {
                                    if (listener != null) {
                                        listener.onRegisterRequired(platform, userId, thirdUserInfo);
                                    }
                                    return;
                                }
                            }
                            if (listener != null) {
                                listener.onLoginFailed();
                            }
                            ErrorHandler.handleError(throwable);
                        }
                );
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }
}
