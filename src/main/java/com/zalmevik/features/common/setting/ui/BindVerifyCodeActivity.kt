/*
 * Runs an SMS-code screen whose launch extras pick one of three account flows. With no phone
 * extra, it asks the server to send a code for the account's current number. The six-digit code
 * the user enters is then verified, and the screen either opens RebindPhoneActivity (no platform)
 * or unbinds the given third-party platform. With a phone extra, it sends a code to that number
 * and submits it together with originSmsCode to rebind the account to it. Every request runs on
 * the io scheduler, delivers on the main thread and is bound until DESTROY; a successful unbind or
 * rebind posts AccountBindInfoChangeEvent, sets RESULT_OK and finishes.
 */
package com.zalmevik.features.common.setting.ui

import app.account2.ApiManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.feature.apis.common.model.AccountBindInfoChangeEvent
import com.zalmevik.features.common.setting.ui.view.VerifyCodeEditText
import com.zalmevik.features.common.setting.util.ThirdPartyBindPresenter
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.CountDownTextView
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.util6.ClickThrottle

/**
 * The Disposables returned by subscribe are dropped; each chain is ended by
 * bindUntilEvent(ActivityEvent.DESTROY) instead.
 */
@SuppressLint("CheckResult")
class BindVerifyCodeActivity : BaseActivity() {

    private val closeIv: ImageView by lazy { findViewById(R.id.close_iv) }
    private val textBindVerifyPhoneHintTitle: TextView by lazy { findViewById(R.id.text_bind_verify_phone_hint_title) }
    private val textBindVerifyPhoneHint: TextView by lazy { findViewById(R.id.text_bind_verify_phone_hint) }
    private val verifyCodeEt: VerifyCodeEditText by lazy { findViewById(R.id.verify_code_et) }
    private val verifyCodeResendTv: CountDownTextView by lazy { findViewById(R.id.verify_code_resend_tv) }

    /**
     * When null or empty, the screen works on the account's current number; otherwise this is the
     * number being rebound to.
     */
    private var phone: String? = null
    private var phoneHint: String? = null
    private var countryCode: String? = null

    /**
     * Sent alongside the new code in rebindNewPhone; it is not used by the other flows.
     */
    private var originSmsCode: String? = null
    /**
     * Only consulted when phone is empty, where it selects unbinding over moving on to
     * RebindPhoneActivity.
     */
    private var platform: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_verify_code)

        closeIv.setOnClickListener {
            finish()
        }

        verifyCodeResendTv.setOnClickListener {
            // Repeated taps within the throttle interval are ignored, so one tap sends at most one
            // SMS request.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            verifyCode()
        }

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(findViewById(R.id.close_iv))
            .init()

        // getArgs must run before verifyCode, because verifyCode picks the endpoint from phone;
        // the first code is requested as soon as the screen opens.
        getArgs()

        initViews()

        verifyCode()
    }

    override fun getPageName(): String {
        return "BIND_PHONE_CODE"
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeEt.stopBlink()
    }

    private fun getArgs() {
        intent?.let {
            phone = it.getStringExtra("phone")
            phoneHint = it.getStringExtra("phoneHint")
            countryCode = it.getStringExtra("countryCode")

            originSmsCode = it.getStringExtra("originSmsCode")
            platform = it.getStringExtra("platform")

            // When phoneHint is null or empty, both hint views keep their layout visibility.
            if (!phoneHint.isNullOrEmpty()) {
                textBindVerifyPhoneHintTitle.visibility = View.VISIBLE
                textBindVerifyPhoneHint.visibility = View.VISIBLE
                textBindVerifyPhoneHint.text = phoneHint
            }
        }
    }

    private fun initViews() {
        verifyCodeEt.setCodeLength(6)
        // The entered text is handed to verify, which routes it to the flow chosen by the extras.
        verifyCodeEt.setOnVerifyCodeImpl {
            verify(it.toString())
        }
        // Focus, cursor placement and the keyboard wait 500 ms after posting instead of running
        // inside onCreate.
        verifyCodeEt.postDelayed({
            verifyCodeEt.requestFocus()
            verifyCodeEt.setSelection(0)
            UiStringUtils.showKeyboard(verifyCodeEt)
        }, 500)
    }

    /**
     * Routing, for example: phone null with platform "x" unbinds "x"; phone null with platform
     * null verifies and moves on; phone "123" rebinds to "123" whatever platform holds.
     */
    private fun verify(code: String) {
        if (TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(platform)) {
                verifyOriginCodeAndNext(code)
            } else {
                verifyOriginCodeAndUnbind(code)
            }
        } else {
            rebindPhone(phone, code)
        }
    }

    /**
     * Uses the same phone test as verify, so the code is requested for the number the later
     * submission expects.
     */
    private fun verifyCode() {
        if (TextUtils.isEmpty(phone)) {
            getBindPhoneVerifyCode()
        } else {
            getVerifyCode(phone, countryCode, null, null)
        }
    }

    private fun verifyOriginCodeAndNext(code: String) {
        // An empty code returns before any progress dialog is shown.
        if (TextUtils.isEmpty(code)) return
        showProgressDialog(false)
        ApiManager.getInstance().passportApi
            .verifyOriginPhone("imv.api", code)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissProgressDialog()
                // The verified code is passed on to RebindPhoneActivity; this path finishes
                // without setResult, so the caller receives RESULT_CANCELED.
                RebindPhoneActivity.start(this, code)
                finish()
            }, { e ->
                dismissProgressDialog()
                ErrorManager.handleError(e)
            })
    }

    private fun verifyOriginCodeAndUnbind(code: String) {
        if (TextUtils.isEmpty(code)) return
        showProgressDialog(false)
        ApiManager.getInstance().passportApi
            .verifyOriginPhone("imv.api", code)
            .flatMap {
                ApiManager.getInstance().passportApi
                    .unbindSns("imv.api", platform)
            }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success is reported with code 0 and an empty message; a null platform is
                // reported as an empty string.
                ThirdPartyBindPresenter.report("unbind", platform ?: "", "success", 0, "")
                dismissProgressDialog()
                EventBus.getDefault().post(AccountBindInfoChangeEvent())
                setResult(Activity.RESULT_OK)
                finish()
            },
                { e ->
                    val error = e as? ApiError
                    // Errors that are not ApiError are reported with code -1 and the throwable's
                    // message.
                    ThirdPartyBindPresenter.report(
                        "unbind",
                        platform ?: "",
                        "fail",
                        error?.errorCode ?: -1,
                        e.message
                    )
                    dismissProgressDialog()
                    ErrorManager.handleError(e)
                })
    }

    private fun getBindPhoneVerifyCode() {
        // No phone number is passed here, unlike sendSmsCode in getVerifyCode.
        ApiManager.getInstance().passportApi
            .sendSmsByUser("imv.api", "2498")
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The resend countdown starts only after the server accepts the request; a failure
                // cancels it.
                verifyCodeResendTv.startCountDown()
            }, { e ->
                ErrorManager.handleError(e)
                verifyCodeResendTv.cancelCountDown()
            })
    }

    private fun getVerifyCode(phone: String?, countryCode: String?, ticket: String?, sign: String?) {
        // Without a phone there is nothing to send to, so the call returns and leaves the
        // countdown untouched.
        if (TextUtils.isEmpty(phone)) return
        ApiManager.getInstance().passportApi
            .sendSmsCode("2498", phone, countryCode, ticket, sign)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                verifyCodeResendTv.startCountDown()
            }, { e ->
                verifyCodeResendTv.cancelCountDown()
                // Errors in this range carry a verification URL; retry with the values it returns
                if (e is ApiError &&
                    e.obj is JSONObject &&
                    e.errorCode >= 400001 &&
                    e.errorCode <= 410999
                ) {
                    // Any exception while reading the url or opening it is swallowed, and an empty
                    // url does nothing; neither case shows an error.
                    try {
                        val url = (e.obj as JSONObject).optString("url")
                        if (!TextUtils.isEmpty(url)) {
                            // The helper's callback calls getVerifyCode again with the returned
                            // ticket and sign. If that request fails inside the range again, the
                            // verification page is opened again. For example, errorCode 400001
                            // with a url leads here, while 411000 goes to ErrorManager.
                            FaceVerificationHelper.openVerifyUrl(
                                url,
                                this,
                                { ticket, sign ->
                                    getVerifyCode(phone, countryCode, ticket, sign)
                                }
                            )
                        }
                    } catch (ignore: Exception) {
                    }
                } else {
                    // Errors outside the range, or without a JSONObject payload, get the generic
                    // handling.
                    ErrorManager.handleError(e)
                }
            })
    }

    private fun rebindPhone(phone: String?, imvCode: String?) {
        // An empty phone returns before the progress dialog appears, so no dialog is left open.
        if (TextUtils.isEmpty(phone)) return
        showProgressDialog(false)
        // Sends the new number with its fresh code, the code from the earlier verification step,
        // and the country code.
        ApiManager.getInstance().passportApi
            .rebindNewPhone("imv.api", phone, imvCode, originSmsCode, countryCode)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Rebinds are always reported under platform "PHONE", whatever the platform extra
                // holds.
                ThirdPartyBindPresenter.report("re_bind", "PHONE", "success", 0, "")
                dismissProgressDialog()
                EventBus.getDefault().post(AccountBindInfoChangeEvent())
                setResult(Activity.RESULT_OK)
                finish()
            }, { e ->
                val error = e as? ApiError
                ThirdPartyBindPresenter.report(
                    "re_bind",
                    "PHONE",
                    "fail",
                    error?.errorCode ?: -1,
                    e.message
                )
                dismissProgressDialog()
                ErrorManager.handleError(e)
            })
    }

    /**
     * All five extras are written even when null; getArgs then reads them back as null. The screen
     * is started for a result, so the caller sees RESULT_OK only after a successful unbind or
     * rebind.
     */
    companion object Starter {
        fun start(
            activity: Activity,
            phone: String?,
            phoneHint: String?,
            countryCode: String?,
            originSmsCode: String?,
            platform: String?,
            requestCode: Int
        ) {
            Intent(activity, BindVerifyCodeActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("phoneHint", phoneHint)
                putExtra("countryCode", countryCode)
                putExtra("originSmsCode", originSmsCode)
                putExtra("platform", platform)

                activity.startActivityForResult(this, requestCode)
            }
        }
    }
}
