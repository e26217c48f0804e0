/*
 * Runs a phone login in two steps: getVerifyCode asks for a code for phone and areaCode, then
 * verifyCode logs in with inputCode. For a returning user, getInfo then loads the profile. Callers
 * set phone, areaCode and inputCode before these calls; with an empty phone each call does
 * nothing. Results go out as Pair(status, payload) through two LiveData objects, and a complete
 * login ends with a LoginEvent on EventBus.
 */
package com.kwai.sun.hisense.ui.login_v2.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.login.model.PassportUserModel
import tracker.LoginTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.launcher.link.SessionHelper
import api.ApiClient
import loginstate.LoginStateManager
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import account.AccountStore
import user.UserService2
import app.network3.ErrorManager

class PhoneLoginViewModel : BaseViewModel() {

    /**
     * Status 0 means the code was sent, -1 means the request failed, and 1 carries a URL string
     * returned with certain errors.
     */
    val verifyCodeLiveData = MutableLiveData<Pair<Int, Any?>>()

    /**
     * Status 0 means the login started and 1 means a new user, with the PassportUserModel. Status
     * 2 carries the ProfileResponse that still needs base info. Status -1 is a login error and -2
     * a profile error.
     */
    val loginLiveData = MutableLiveData<Pair<Int, Any?>>()

    var phone = ""
    var areaCode = ""
    var inputCode = ""
    /**
     * Written only by getInfo, and only when it gets a non-empty id.
     */
    var userId: String = ""
        private set
    /**
     * Set to true on a successful send and never reset in this class.
     */
    var verifyCodeSent = false
    var agreedToTerms = false

    fun sendVerifyCode() {
        if (PatchProxy.applyVoid(null, this, PhoneLoginViewModel::class.java, "5")) {
            return
        }
        // Same as getVerifyCode with no captcha token or nonce.
        getVerifyCode(null, null)
    }

    fun getVerifyCode(captchaToken: String?, captchaNonce: String?) {
        if (PatchProxy.applyVoidTwoRefs(captchaToken, captchaNonce, this, PhoneLoginViewModel::class.java, "6")) {
            return
        }
        if (TextUtils.isEmpty(phone)) {
            return
        }
        // The session is cleared before the request, whether or not the request later succeeds.
        AccountStore.getInstance().clearSession()
        ApiClient.getInstance().api.requestVerifyCode(
            "101",
            phone,
            areaCode,
            captchaToken,
            captchaNonce
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { _: NONE? ->
                verifyCodeSent = true
                verifyCodeLiveData.postValue(Pair(0, null))
            }, Consumer { error: Throwable? ->
                verifyCodeLiveData.postValue(Pair(-1, null))
                // An ApiError with a JSONObject payload and an errorCode from 400001 to 410999
                // inclusive is not handed to ErrorManager. Status -1 is posted first, then 1 if
                // the payload has a non-empty "url". postValue can merge values posted close
                // together, so observers may see only the 1.
                if (error is ApiError && error.obj is JSONObject &&
                    error.errorCode >= 400001 && error.errorCode <= 410999
                ) {
                    try {
                        val jsonObject = error.obj as JSONObject
                        val captchaUrl = jsonObject.optString("url")
                        if (!TextUtils.isEmpty(captchaUrl)) {
                            // type 1 carries the URL returned with the error
                            verifyCodeLiveData.postValue(Pair(1, captchaUrl))
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // This includes errors in that code range whose payload is not a JSONObject.
                    ErrorManager.handleError(error)
                }
            })
    }

    fun verifyCode() {
        if (PatchProxy.applyVoid(null, this, PhoneLoginViewModel::class.java, "7")) {
            return
        }
        if (TextUtils.isEmpty(phone)) {
            return
        }
        // Observers get status 0 before any result of the request.
        loginLiveData.postValue(Pair(0, null))
        ApiClient.getInstance().api.loginByVerifyCode(
            "imv.api",
            phone,
            areaCode,
            inputCode
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { passportUserModel: PassportUserModel ->
                LoginTracker.setLoginState(true, true)
                // Credentials are stored before the branch, so both new and returning users are
                // persisted.
                AccountStore.getInstance().setEUserId(passportUserModel.geteUserId())
                AccountStore.getInstance().setUserId(passportUserModel.userId)
                AccountStore.getInstance().setSsecurity(passportUserModel.ssecurity)
                AccountStore.getInstance().setSalt(passportUserModel.salt)
                AccountStore.getInstance().setPassToken(passportUserModel.passToken)
                // The phone number is saved under LOGIN_HIS_PHONE only after a successful login.
                WhaleSharePreference.getInstanceLazy().putString(LOGIN_HIS_PHONE, phone)
                // A new user stops here with status 1 and no profile fetch, while a returning user
                // goes on to getInfo.
                if (passportUserModel.isNewUser) {
                    loginLiveData.postValue(Pair(1, passportUserModel))
                    LoginTracker.trackLogin("phone", true)
                } else {
                    getInfo(passportUserModel.userId)
                }
            }, Consumer { error: Throwable? ->
                loginLiveData.postValue(Pair(-1, error))
                // A failed login resets the tracked login state, reports the error and also passes
                // it to ErrorManager.
                LoginTracker.setLoginState(false, true)
                LoginTracker.trackLoginError("phone", error, "passport")
                ErrorManager.handleError(error)
            })
    }

    fun getInfo(userId: String) {
        if (PatchProxy.applyVoidOneRefs(userId, this, PhoneLoginViewModel::class.java, "8")) {
            return
        }
        if (TextUtils.isEmpty(userId)) {
            return
        }
        // Kept even if the profile request fails.
        this.userId = userId
        ApiClient.getInstance().api.getUserProfile(userId, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { profileResponse: ProfileResponse ->
                if (profileResponse.updateBaseInfoOnRegister) {
                    // base info still has to be filled in after registration
                    loginLiveData.postValue(Pair(2, profileResponse))
                } else {
                    // No LiveData value is posted on this path. Completion is signalled by the
                    // LoginEvent, after the user service is updated and before the login state
                    // refresh and push registration.
                    LoginTracker.trackLogin("phone", false)
                    ServiceLocator.getService(UserService2::class.java).updateUserId(userId)
                    ServiceLocator.getService(UserService2::class.java).updateProfile(profileResponse)
                    EventBus.getDefault().post(LoginEvent())
                    LoginStateManager.refresh()
                    SessionHelper.registerPush()
                }
            }, Consumer { error: Throwable? ->
                loginLiveData.postValue(Pair(-2, error))
            })
    }

    companion object {
        private const val LOGIN_HIS_PHONE = "LOGIN_HIS_PHONE"
    }
}
