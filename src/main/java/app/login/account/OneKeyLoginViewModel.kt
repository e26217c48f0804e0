/*
 * Runs a carrier one-key phone login and reports each stage to observers through LiveData integer
 * codes. refreshState decides whether one-key login is usable; if so, fetchSecurityPhone gets the
 * masked phone plus accessToken, accessCode and scene and stores them in fields. startOneKeyLogin
 * must run after that fetch succeeds, because it authorizes with those stored values. It then
 * chains a passport login, which writes credentials into UserTokenManager, and a profile load. The
 * profile result goes to profileLive, phoneLive or errorLive, or starts the main activity.
 */
package app.login.account

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.sun.hisense.ui.login.model.PassportUserModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login.accounthistory.LocalAccountHistory
import app.network3.ErrorManager
import app.service.api.NetworkClient
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import account.token.UserTokenManager
import analytics.events.LoginEventLogger
import app.launcher.link.SessionHelper
import app.ui.state.FlagHolder
import passport.ImvLoginMapper
import app.util8.ThreadUtils2
import login.LoginManager
import onekey.OneKeyCarrierHelper
import onekey.OneKeyLoginAuthorizer
import org.greenrobot.eventbus.EventBus
import viewmodel.DisposableViewModel

class OneKeyLoginViewModel : DisposableViewModel() {

    /**
     * State codes posted here: -1 means one-key login is unavailable, 0 means the phone fetch has
     * started, 1 means the phone is ready, and 2 means the fetch failed.
     */
    private val stateLive = MutableLiveData<Int>()
    private val errorLive = MutableLiveData<Throwable>()
    private val phoneLive = MutableLiveData<String>()
    private val profileLive = MutableLiveData<ProfileResponse>()
    /**
     * Progress codes posted here: 1 means authorizing, 3 means the profile loaded, -1 means
     * passport login failed, -2 means authorization failed, and -3 means the profile load failed.
     */
    private val progressLive = MutableLiveData<Int>()

    companion object {
        const val STATUS_ON = 1;
        const val STATUS_OFF = 0;
    }

    /**
     * Returns STATUS_OFF only when the flag is true and the carrier type is nonzero. For example,
     * carrier type 1 with the default flag gives STATUS_OFF, which lets the phone fetch run.
     * Passing false always gives STATUS_ON.
     */
    fun resolveLoginState(accessToken: Boolean = true): Int {
        val state = if (accessToken && OneKeyCarrierHelper.getCarrierType() != 0) STATUS_OFF else STATUS_ON
        return state
    }

    /**
     * Overwritten by each successful phone fetch. It is passed to authorization and, through
     * ImvLoginMapper, to the passport request.
     */
    var scene: Int = 0

    /**
     * 标记需要刷新
     */
    private var needRefresh: Boolean = false

    /**
     * 标记正在请求
     */
    private var requesting: Boolean = false

    /**
     * Gates fetchSecurityPhone. It starts as STATUS_ON, so no fetch happens until refreshState
     * resolves STATUS_OFF.
     */
    private var loginState = STATUS_ON

    var securityPhone: String = ""
    /**
     * Both stay empty until a phone fetch succeeds. startOneKeyLogin passes them unchanged.
     */
    private var accessToken: String = ""
    private var accessCode: String = ""


    fun getStateLive(): MutableLiveData<Int> {
        return stateLive
    }

    fun getErrorLive(): MutableLiveData<Throwable> {
        return errorLive
    }

    fun getProgressLive(): MutableLiveData<Int> {
        return progressLive
    }

    fun getPhoneLive(): MutableLiveData<String> {
        return phoneLive
    }

    fun getProfileLive(): MutableLiveData<ProfileResponse> {
        return profileLive
    }

    /**
     * 刷新网络状态
     */
    fun refreshState() {
        loginState = resolveLoginState()
        if (loginState == STATUS_OFF) {
            fetchSecurityPhone()
        } else {
            // When one-key login is unusable, observers get -1 and no carrier request is made.
            stateLive.postValue(-1)
        }
    }

    /**
     * 开始一键登录流程
     */
    fun startOneKeyLogin(intent: Intent) {
        progressLive.postValue(1)
        OneKeyLoginAuthorizer.authorize(
            scene,
            accessCode,
            accessToken,
            object : OneKeyLoginAuthorizer.Callback {
                override fun onSuccess(carrierType: Int, token: String, code: String) {
                    // The authorized token and code become the openId and token arguments of the
                    // passport request.
                    requestPassportLogin(token, code, intent)
                }

                override fun onFailed() {
                    ThreadUtils2.runOnUiThread {
                        ToastUtil.showToast("一键登录授权失败")
                        getProgressLive().postValue(-2)
                    }
                }
            })
    }

    /**
     * 通用中心登录
     */
    fun requestPassportLogin(openId: String, token: String, intent: Intent?) {
        addDisposable(
            NetworkClient.getInstance().apiService
                .loginByMobileQuick(
                    ImvLoginMapper.toImvType(scene),
                    "imv.api",
                    scene,
                    openId,
                    token
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onUserModelLoaded(intent, it)
                }, {
                    onUserModelError(it)
                })
        )
    }

    private fun onUserModelError(it: Throwable) {
        progressLive.postValue(-1)
        LoginEventLogger.logLoginError("phone_convenient", it, "passport")
        // Drops any stored credentials after a failed passport login.
        UserTokenManager.getInstance().clearAll()
        if (it is ApiError) {
            // API errors whose message contains "http error" only show a retry toast. All other
            // errors go to ErrorManager.
            if (it.message?.contains("http error") == true) {
                ToastUtil.showToast("一键登录失败，请重试")
            } else {
                ErrorManager.handleError(it)
            }
        } else {
            ErrorManager.handleError(it)
        }
        // Starts a new phone fetch so that a retry gets new access values. The fetch does nothing
        // unless loginState is STATUS_OFF and no fetch is in flight.
        fetchSecurityPhone()
    }

    private fun onUserModelLoaded(intent: Intent?, it: PassportUserModel) {
        // eUserId is stored as userId and userId as newUserId. The profile request below uses the
        // latter.
        UserTokenManager.getInstance().userId = it.eUserId
        UserTokenManager.getInstance().newUserId = it.userId
        UserTokenManager.getInstance().ssecurity = it.ssecurity
        UserTokenManager.getInstance().salt = it.salt
        UserTokenManager.getInstance().passToken = it.passToken
        loadProfile(it.userId, intent)
    }


    fun loadProfile(id: String, intent: Intent?) {
        addDisposable(
            NetworkClient.getInstance().apiService
                .getUserProfile(id, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onProfileLoaded(id, intent, it)
                }, {
                    onProfileError(id, it)
                })
        )
    }

    private fun onProfileError(openId: String, it: Throwable) {
        progressLive.postValue(-3)
        // Error code 253 is logged as a successful login with the flag true, and the id goes to
        // phoneLive instead of errorLive.
        if (it is ApiError && it.errorCode == 253) {
            LoginEventLogger.logLoginSucceed("phone_convenient", true)
            phoneLive.postValue(openId)
        } else {
            LoginEventLogger.logLoginError("phone_convenient", it, "business")
            errorLive.postValue(it)
        }
    }

    private fun onProfileLoaded(openId: String, intent: Intent?, user: ProfileResponse) {
        // The user id itself is what is passed to setAvatarUrl.
        ServiceLocator.getService(UserProfileProvider::class.java).setAvatarUrl(openId)
        ServiceLocator.getService(UserProfileProvider::class.java).setProfile(user)
        val authorInfo = user.authorInfo
        LocalAccountHistory.recordLoginUser(authorInfo, "ONEKEY")
        progressLive.postValue(3)
        // Profiles that need updating go to observers. Otherwise login completes here with an
        // event, push registration and the main activity.
        if (user.needUpdateUserInfo) {
            LoginEventLogger.logLoginSucceed("phone_convenient", true)
            profileLive.postValue(user)
        } else {
            LoginEventLogger.logLoginSucceed("phone_convenient", false)
            EventBus.getDefault().post(LoginEvent())
            SessionHelper.registerPush()
            LoginManager.startMainActivity(intent)
        }
    }

    /**
     * 获取运营商的手机号
     */
    fun fetchSecurityPhone() {
        needRefresh = false
        // The requesting flag stops a second concurrent fetch, and a STATUS_ON state skips the
        // fetch entirely.
        if (loginState == STATUS_OFF && requesting.not()) {
            requesting = true
            stateLive.postValue(0)
            OneKeyCarrierHelper.fetchPhoneInfo(object : OneKeyCarrierHelper.Callback {
                override fun onSuccess(
                    scene: Int,
                    securityPhone: String,
                    accessToken: String,
                    accessCode: String
                ) {
                    this@OneKeyLoginViewModel.accessToken = accessToken
                    this@OneKeyLoginViewModel.accessCode = accessCode
                    requesting = false
                    needRefresh = true
                    this@OneKeyLoginViewModel.scene = scene
                    this@OneKeyLoginViewModel.securityPhone = securityPhone
                    getStateLive().postValue(1)
                }

                override fun onError(
                    resultCode: String,
                    errorCode: String?,
                    errorMsg: String?
                ) {
                    requesting = false
                    // Switches loginState to STATUS_ON, so later fetch calls return early until
                    // refreshState runs again.
                    EventBus.getDefault().post(FlagHolder(false))
                    this@OneKeyLoginViewModel.loginState = resolveLoginState(false)
                    getStateLive().postValue(2)
                }
            })
        }
    }


}
