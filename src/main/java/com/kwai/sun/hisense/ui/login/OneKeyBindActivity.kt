/*
 * Binds a phone through carrier one-key login, using the carrier type, phone, token and code
 * passed in the launching intent. Tapping the try button starts authorization. On success, the
 * callback calls sendToPassportForUserInfo, then getInfo stores the profile, reports the result
 * and finishes. If authorization fails, the flow falls back to LoginActivity in bind mode, whose
 * RESULT_OK is passed back to this page's caller. If the passport call fails, the carrier helper
 * fetches fresh phone info into the same fields, so the next tap retries with the new values.
 */
package com.kwai.sun.hisense.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.bridge6.UserProfileProvider
import app.analytics.KanasReporter
import app.network3.ErrorManager
import app.service.api.NetworkClient
import app.util8.ThreadUtils2
import onekey.OneKeyCarrierHelper
import onekey.OneKeyLoginAuthorizer
import passport.ImvLoginMapper
import service.ServiceLocator

@SuppressLint("CheckResult")
class OneKeyBindActivity : BaseActivity() {
    override fun getPageName() = "BIND_PHONE"

    companion object {
        /**
         * Request code for the LoginActivity fallback, matched again in onActivityResult.
         */
        const val VERIFY_CODE_REQUEST_CODE = 12768
        const val KEY_BIND_TYPE = "bind_type"
        const val KEY_BIND_PHONE = "bind_phone"
        const val KEY_BIND_TOKEN = "bind_token"
        const val KEY_BIND_CODE = "bind_code"
    }

    /**
     * Carrier type read from KEY_BIND_TYPE. A value of 0 makes onCreate close the page, and
     * OneKeyPhoneCallback can overwrite it later.
     */
    var oneKeyStatus = 0
    val closeIv: ImageView by lazy { findViewById<ImageView>(R.id.close_iv) }
    val tvOneKeyLoginTryToLogin: TextView by lazy { findViewById<TextView>(R.id.tv_one_key_login_try_to_login) }
    val tvOneKeyLoginOtherPhone: TextView by lazy { findViewById<TextView>(R.id.tv_one_key_login_other_phone) }

    /**
     * These three are set from the intent and replaced by OneKeyPhoneCallback after a failed
     * passport call.
     */
    var oneKeyPhone = ""
    var oneKeyToken = ""
    var oneKeyCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_bind)
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).titleBar(closeIv).init()
        oneKeyStatus = intent.getIntExtra(KEY_BIND_TYPE, 0)
        oneKeyPhone = intent.getStringExtra(KEY_BIND_PHONE) ?: ""
        oneKeyToken = intent.getStringExtra(KEY_BIND_TOKEN) ?: ""
        oneKeyCode = intent.getStringExtra(KEY_BIND_CODE) ?: ""
        // Without a carrier type or phone number there is nothing to bind, so the page closes
        // before the views are wired.
        if (oneKeyStatus == 0 || oneKeyPhone.isEmpty()) {
            finish()
            return
        }
        initViews()
    }

    fun initViews() {
        closeIv.setOnClickListener {
            finish()
        }
        tvOneKeyLoginTryToLogin.setOnClickListener {
            dealWithPhoneResult(oneKeyToken, oneKeyCode)
        }
        tvOneKeyLoginOtherPhone.setOnClickListener {
            loginWithPhoneCode()
        }
    }

    //点击后发起一键登录授权
    fun dealWithPhoneResult(token: String, code: String) {
        // The progress dialog stays up until getInfo completes, the passport call fails, or
        // authorization fails.
        showProgressDialog(false)
        // The code is passed before the token here, while OneKeyAuthCallback receives them as
        // token and then code.
        OneKeyLoginAuthorizer.authorize(oneKeyStatus, code, token, OneKeyAuthCallback(this))
    }

    fun sendToPassportForUserInfo(token: String, extend: String) {
        val type = ImvLoginMapper.toImvType(oneKeyStatus)
        val apiService = NetworkClient.getInstance().apiService

        // The code from the authorizer travels as extend, alongside the mapped type and the raw
        // carrier status.
        apiService.loginByMobileQuick(type, "imv.api", oneKeyStatus, token, extend)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                getInfo(it.userId)
            }, {
                // After the error is handled, the carrier helper is asked again for phone info so
                // the stored token and code are refreshed.
                dismissProgressDialog()
                ErrorManager.handleError(it)
                //重新获取一键登录的手机号信息
                OneKeyCarrierHelper.fetchPhoneInfo(OneKeyPhoneCallback(this))
            })
    }

    fun getInfo(userId: String) {
        NetworkClient.getInstance().apiService.getUserProfile(userId, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                ServiceLocator.get(UserProfileProvider::class.java).setProfile(it)
                // The page finishes without calling setResult, unlike the onActivityResult path,
                // which sets RESULT_OK.
                finish()
                val resultInfo = hashMapOf<String, String>()
                val resultKey = "result"
                resultInfo[resultKey] = "1"
                // Reports "1" for a successful bind; the error branch below reports "0".
                KanasReporter.reportCustomStatWithMap("ONE_KEY_BIND", resultInfo, false)
            }, {
                dismissProgressDialog()
                ErrorManager.handleError(it)
                val resultInfo = hashMapOf<String, String>()
                val resultKey = "result"
                resultInfo[resultKey] = "0"
                KanasReporter.reportCustomStatWithMap("ONE_KEY_BIND", resultInfo, false)
            })
    }

    fun loginWithPhoneCode() {
        val intent = Intent(this, LoginActivity::class.java)
        // Opens the code login in bind mode and hides its bind info.
        intent.putExtra("verify_type", "bind")
        intent.putExtra("show_bind_info", false)
        startActivityForResult(intent, VERIFY_CODE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves this page open so the user can retry.
        if (requestCode == VERIFY_CODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Holds the activity and posts each outcome through ThreadUtils2 before touching it.
     */
    class OneKeyAuthCallback(private val activity: OneKeyBindActivity) : OneKeyLoginAuthorizer.Callback {
        override fun onSuccess(carrierType: Int, token: String, code: String) {
            ThreadUtils2.post { sendPassportInfo(activity = activity, extend = code, token = token) }
        }

        override fun onFailed() {
            ThreadUtils2.post { showAuthFailure(activity) }
        }

        companion object {
            /**
             * Fallback on authorization failure: a toast, then the dialog is dismissed, then code
             * login starts.
             */
            private fun showAuthFailure(activity: OneKeyBindActivity) {
                ToastUtil.showToast("一键登录授权失败")
                activity.dismissProgressDialog()
                activity.loginWithPhoneCode()
            }

            private fun sendPassportInfo(activity: OneKeyBindActivity, extend: String, token: String) {
                activity.sendToPassportForUserInfo(token, extend)
            }
        }
    }

    class OneKeyPhoneCallback(private val activity: OneKeyBindActivity) : OneKeyCarrierHelper.Callback {
        /**
         * Errors are ignored, so the fields keep their previous values.
         */
        override fun onError(resultCode: String, resultMsg: String?, seq: String?) {}
        override fun onSuccess(carrierType: Int, securityPhone: String, accessToken: String, accessCode: String) {
            activity.oneKeyStatus = carrierType
            activity.oneKeyPhone = securityPhone
            activity.oneKeyToken = accessToken
            activity.oneKeyCode = accessCode
        }
    }
}
