/*
 * Drives phone-number login: sendCode asks the passport API for an SMS code, loginByPassport
 * trades account, country code and code for session tokens, and fetchUserProfile loads the profile
 * that ends the flow. Each request runs on the io scheduler, delivers on the main thread and is
 * added to the view model's disposables. Results reach the UI as (result code, payload) pairs,
 * with resultLiveData for code sending and stateLiveData for the login and profile steps. Callers
 * set account, countryCode and code first; an empty account makes sendCode and loginByPassport
 * return without posting anything.
 */
package app.login2

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import account.token.UserTokenManager
import analytics.events.LoginEventLogger
import app.bridge6.UserProfileProvider
import app.digest.Base64Utils
import app.launcher.link.SessionHelper
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.ui.login.model.PassportUserModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.LoginManager
import login.accounthistory.LocalAccountHistory
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import viewmodel.DisposableViewModel
import service.ServiceLocator

private const val PASSPORT_SERVICE_ID = "101"
private const val IMV_SERVICE_ID_SERVICE_LOGIN = "imv.api"
private const val ACCOUNT_PHONY = "LOG_ENC_PHONY"

/**
 * First element of the LiveData pairs; stateLiveData also uses RESULT_CODE_SUCCESS (0) to mark
 * that a login request has started.
 */
private const val RESULT_CODE_SUCCESS = 0
private const val RESULT_CODE_FAILED = -1
private const val RESULT_CODE_ISLIMITED = 1
private const val RESULT_CODE_UPDATE_USERINFO = 2
private const val RESULT_CODE_SEVER_ERROR = -2

class LoginViewModel : DisposableViewModel() {

    var account: String = ""
    var code: String = ""
    var countryCode: String = ""

    var loggedIn = false
        private set
    var rememberMe = false

    var userId: String = ""
        private set

    val resultLiveData = MutableLiveData<Pair<Int, Any?>>()
    val stateLiveData = MutableLiveData<Pair<Int, Any?>>()

    fun sendCodeDefault() {
        sendCode(null, null)
    }

    fun sendCode(verifyCode: String?, verifyToken: String?) {
        if (TextUtils.isEmpty(account)) return
        // Stored token state is cleared before every new code request, so tokens from an earlier
        // session are not kept alongside a fresh code.
        UserTokenManager.getInstance().clearAll()

        val observable = NetworkClient.getInstance().apiService
            .sendSmsCodeWithVerification(PASSPORT_SERVICE_ID, account, countryCode, verifyCode, verifyToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe(
            { handleSendCodeSuccess() },
            { throwable -> handleSendCodeError(throwable) }
        ))
    }

    private fun handleSendCodeSuccess() {
        // loggedIn turns true once the SMS code is sent, before any login request has been made.
        loggedIn = true
        resultLiveData.postValue(Pair(RESULT_CODE_SUCCESS, null))
    }

    private fun handleSendCodeError(throwable: Throwable) {
        // FAILED is posted for every error. For example, an ApiError with errorCode 400050 whose
        // obj is a JSONObject with a non-empty "url" is followed by (ISLIMITED, url). With
        // errorCode 500 it goes to ErrorManager instead.
        resultLiveData.postValue(Pair(RESULT_CODE_FAILED, null))
        val error = throwable as? ApiError
        if (error != null && error.obj is JSONObject && error.errorCode in 400001..410999) {
            try {
                val jo = error.obj as JSONObject
                val urlStr = jo.optString("url")

                if (!TextUtils.isEmpty(urlStr)) {
                    resultLiveData.postValue(Pair(RESULT_CODE_ISLIMITED, urlStr))
                }
            } catch (ee: Exception) {
                // ignored
            }
        } else {
            // Reached for non-ApiError throwables and for ApiErrors outside 400001..410999 or
            // without a JSONObject payload.
            ErrorManager.handleError(throwable)
        }
    }

    fun loginByPassport(mRxEventLoginPerformedIntent: Intent) {
        if (TextUtils.isEmpty(account)) return
        // Posted before the request so observers see that login is in progress.
        stateLiveData.postValue(Pair(RESULT_CODE_SUCCESS, null))
        val observable = NetworkClient.getInstance().apiService
            .loginByMobileCode(IMV_SERVICE_ID_SERVICE_LOGIN, account, countryCode, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe(
            { passportLoginSuccess -> handleLoginSuccess(passportLoginSuccess, mRxEventLoginPerformedIntent) },
            { e -> handleLoginError(e) }
        ))
    }

    private fun handleLoginSuccess(
        passportLoginSuccess: PassportUserModel,
        mRxEventLoginPerformedIntent: Intent
    ) {
        LoginEventLogger.logCodeResult(true, true)
        // geteUserId is stored as userId and getUserId as newUserId; the getUserId value is the
        // one fetchUserProfile receives.
        UserTokenManager.getInstance().userId = passportLoginSuccess.geteUserId()
        UserTokenManager.getInstance().newUserId = passportLoginSuccess.getUserId()
        UserTokenManager.getInstance().ssecurity = passportLoginSuccess.getSsecurity()
        UserTokenManager.getInstance().salt = passportLoginSuccess.getSalt()
        UserTokenManager.getInstance().passToken = passportLoginSuccess.getPassToken()
        // The account is saved as Base64 of its UTF-8 bytes under ACCOUNT_PHONY.
        AppPreferences.getInstance().putString(
            ACCOUNT_PHONY,
            Base64Utils.encodeBase64(account.toByteArray(Charsets.UTF_8))
        )
        fetchUserProfile(passportLoginSuccess.getUserId(), mRxEventLoginPerformedIntent)
    }

    private fun handleLoginError(e: Throwable) {
        // The payload is the throwable itself, so observers can inspect the cause.
        stateLiveData.postValue(Pair(RESULT_CODE_FAILED, e))
        LoginEventLogger.logCodeResult(false, true)
        LoginEventLogger.logLoginError("phone", e, "passport")
        ErrorManager.handleError(e)
    }

    fun fetchUserProfile(userId: String?, intent: Intent) {
        // A null or empty id returns without posting, leaving stateLiveData at the (0, null)
        // posted by loginByPassport.
        if (TextUtils.isEmpty(userId)) return
        this.userId = userId!!
        val observable = NetworkClient.getInstance().apiService.getUserProfile(userId, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(observable.subscribe({ profileResponse ->
            ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl(userId)
            ServiceLocator.get(UserProfileProvider::class.java).setProfile(profileResponse)

            LocalAccountHistory.recordLoginUser(profileResponse.authorInfo, "MOBILE")

            // When the server asks for user info, UPDATE_USERINFO carries the profile and the flow
            // stops there. Otherwise it logs success, posts a LoginEvent, registers push and
            // starts the main activity with the intent passed to loginByPassport.
            if (profileResponse.needUpdateUserInfo) {
                stateLiveData.postValue(Pair(RESULT_CODE_UPDATE_USERINFO, profileResponse))
            } else {
                LoginEventLogger.logLoginSucceed("phone", false)
                EventBus.getDefault().post(LoginEvent())
                SessionHelper.registerPush()
                LoginManager.startMainActivity(intent)
            }
        }) { throwable -> stateLiveData.postValue(Pair(RESULT_CODE_SEVER_ERROR, throwable)) }
        )
    }
}
