/*
 * Screen where the user enters a six-digit SMS code, used by three binding flows chosen from the
 * intent extras. A non-empty phone sends a code to that phone and rebinds to it. An empty phone
 * with an empty platform checks the code and hands off to RebindPhoneActivity. An empty phone with
 * a platform checks the code and then unbinds that platform. Every request is bound to DESTROY,
 * runs on the io scheduler and is handled on the main thread. Bind and unbind success posts
 * AccountBindInfoChangeEvent, sets RESULT_OK and finishes.
 */
package com.kwai.sun.hisense.ui.login.bind

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.event.AccountBindInfoChangeEvent
import com.kwai.sun.hisense.ui.login.model.PassportBindInfo
import com.kwai.sun.hisense.ui.login.view.VerifyCodeEditText
import com.kwai.sun.hisense.ui.login.viewmodel.ThirdPartyBindPresenter
import com.kwai.sun.hisense.ui.view.CountDownTextView
import com.trello.rxlifecycle3.android.ActivityEvent

import captcha.CaptchaVerifier

import app.network3.ErrorManager

import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.util6.ClickThrottle
import util.KeyboardUtil

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import api.ApiHolder

@SuppressLint("CheckResult")
class BindVerifyCodeActivity : BaseActivity() {
    companion object {
        /**
         * The caller receives RESULT_OK under requestCode only after a rebind or unbind succeeds.
         * A plain code check finishes without setting a result.
         */
        fun start(
            activity: Activity, phone: String?, phoneHint: String?, countryCode: String?,
            originSmsCode: String?, platform: String?, requestCode: Int
        ) {
            val intent = Intent(activity, BindVerifyCodeActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("phoneHint", phoneHint)
            intent.putExtra("countryCode", countryCode)
            intent.putExtra("originSmsCode", originSmsCode)
            intent.putExtra("platform", platform)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Empty or null selects the account-code flows in onCodeInputComplete and requestVerifyCode.
     * Otherwise it is the target of the rebind.
     */
    private var phone: String? = null
    private var phoneHint: String? = null
    private var countryCode: String? = null
    /**
     * Sent unchanged with the new code in rebindPhone. It is never read by the other flows.
     */
    private var originSmsCode: String? = null
    /**
     * Read only when phone is empty: empty means check-and-rebind, and any other value means
     * unbind this platform.
     */
    private var platform: String? = null
    /**
     * Each lazy view is looked up on first access and then cached. It must not be read before
     * setContentView in onCreate, or the lookup finds no view.
     */
    private val closeIv: ImageView by lazy {
        findViewById(
            R.id.close_iv
        )
    }

    private val textBindVerifyPhoneHintTitle: TextView by lazy { findViewById(R.id.text_bind_verify_phone_hint_title) }

    private val textBindVerifyPhoneHint: TextView by lazy { findViewById(R.id.text_bind_verify_phone_hint) }

    private val verifyCodeEt: VerifyCodeEditText by lazy { findViewById(R.id.verify_code_et) }

    private val verifyCodeResendTv: CountDownTextView by lazy { findViewById(R.id.verify_code_resend_tv) }

    override fun getPageName(): String {
        return "LOG_IN_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_verify_code)
        closeIv.setOnClickListener { view -> onCloseClicked(view) }
        verifyCodeResendTv.setOnClickListener { view -> onResendClicked(view) }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(findViewById(R.id.close_iv))
            .init()
        // Must run before requestVerifyCode, because the first request branches on the phone read
        // here.
        readIntentExtras()
        setupVerifyCodeInput()
        // Sends the first code on opening. The countdown on the resend view starts only when that
        // request succeeds.
        requestVerifyCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeEt.release()
    }

    private fun readIntentExtras() {
        // With no intent, every extra stays null, so the screen falls into the check-and-rebind
        // flow.
        val intent = intent
        if (intent != null) {
            phone = intent.getStringExtra("phone")
            phoneHint = intent.getStringExtra("phoneHint")
            countryCode = intent.getStringExtra("countryCode")
            originSmsCode = intent.getStringExtra("originSmsCode")
            platform = intent.getStringExtra("platform")
            // The hint title and hint stay in their layout visibility unless a non-empty hint is
            // passed.
            if (!phoneHint.isNullOrEmpty()) {
                textBindVerifyPhoneHintTitle.visibility = View.VISIBLE
                textBindVerifyPhoneHint.visibility = View.VISIBLE
                textBindVerifyPhoneHint.text = phoneHint
            }
        }
    }

    private fun requestCaptcha() {
        // Takes no phone number, unlike sendSmsCode. It is used for the account-code flows, where
        // no target phone was passed in.
        ApiHolder.getInstance().appService.sendAccountSmsCode("imv.api", "2498").compose(
            bindUntilEvent<NONE>(
                ActivityEvent.DESTROY
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onVerifyCodeRequested, this::onVerifyCodeRequestError)
    }

    private fun onVerifyCodeRequested(none: NONE) {
        verifyCodeResendTv.startCountDown()
    }

    private fun onVerifyCodeRequestError(e: Throwable) {
        ErrorManager.handleError(e)
        // Stops the countdown on failure so the resend view can be tapped again.
        verifyCodeResendTv.stopCountDown()
    }

    private fun getVerifyCode(
        phone: String?,
        countryCode: String?,
        captchaSign: String?,
        captchaCode: String?,
    ) {
        // An empty phone returns at once, sending no request and leaving the countdown untouched.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        // The sign and code are null on the first send. They are filled only when the
        // CaptchaVerifier callback in onSendVerifyCodeError calls back in, so each captcha pass
        // retries this same request.
        ApiHolder.getInstance().appService.sendSmsCode(
            "2498", phone, countryCode, captchaSign, captchaCode
        )
            .compose(
                bindUntilEvent<NONE>(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSendVerifyCodeSuccess(it) }, {
                    onSendVerifyCodeError(phone, countryCode, it)
                })
    }

    private fun onSendVerifyCodeSuccess(none: NONE) {
        verifyCodeResendTv.startCountDown()
    }

    private fun onSendVerifyCodeError(phone: String?, countryCode: String?, e: Throwable) {
        // Runs before any branch, so the countdown is stopped even when the error leads to a
        // captcha.
        verifyCodeResendTv.stopCountDown()
        if (e is ApiError) {
            val apiError = e
            // Errors in this range carry a verification page url; the code is requested again once it is passed
            if (apiError.getObj() is JSONObject && apiError.errorCode >= 400001 && apiError.errorCode <= 410999) {
                // An error in this range never reaches ErrorManager, even when url is empty or
                // parsing throws.
                try {
                    val obj = e.obj as JSONObject
                    val url = obj.optString("url")
                    if (!TextUtils.isEmpty(url)) {
                        CaptchaVerifier.verify(url, this, { sign: String?, verifyCode: String? ->
                            getVerifyCode(
                                phone,
                                countryCode,
                                sign,
                                verifyCode
                            )
                        })
                    }
                    return
                } catch (exception: Exception) {
                    return
                }
            }
        }
        // Reached by any non-ApiError, and by an ApiError outside the range or without a
        // JSONObject. For example, errorCode 411000 ends up here, while 400500 with a url opens
        // the captcha.
        ErrorManager.handleError(e)
    }

    private fun setupVerifyCodeInput() {
        // A fixed length of 6; each code reported by the input goes straight to
        // onCodeInputComplete through the callback below.
        verifyCodeEt.setCodeLength(6)
        verifyCodeEt.setOnVerifyCodeImpl { charSequence -> onVerifyCodeChanged(charSequence) }
        // Focus and the keyboard are posted 500 ms later on the view's queue, not applied within
        // onCreate.
        verifyCodeEt.postDelayed(
            { focusVerifyCodeInput() },
            500
        )
    }

    private fun onVerifyCodeChanged(charSequence: CharSequence) {
        onCodeInputComplete(charSequence.toString())
    }

    private fun focusVerifyCodeInput() {
        verifyCodeEt.requestFocus()
        // Puts the cursor at the start of the input.
        verifyCodeEt.setSelection(0)
        KeyboardUtil.showKeyboard(verifyCodeEt)
    }

    fun onCloseClicked(view: View?) {
        finish()
    }

    fun onResendClicked(view: View?) {
        // Repeated taps within the ClickThrottle window are ignored, so only one request is sent.
        if (ClickThrottle.isFastClick()) {
            return
        }
        requestVerifyCode()
    }

    private fun bindPhone(phone: String?, smsCode: String?) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
        showProgressDialog(false)
        // Sends the new phone, the entered code, originSmsCode and countryCode together. The
        // progress dialog stays up until onBindSuccess or onBindError dismisses it.
        ApiHolder.getInstance().appService.rebindPhone("imv.api", phone, smsCode, originSmsCode, countryCode)
            .compose(
                bindUntilEvent<NONE>(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onBindSuccess, this::onBindError)
    }

    private fun onBindSuccess(none: NONE) {
        ThirdPartyBindPresenter.reportBindEvent("re_bind", "PHONE", "success", 0, "")
        dismissProgressDialog()
        EventBus.getDefault().post(AccountBindInfoChangeEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onBindError(e: Throwable) {
        // The reported code is the ApiError code, or -1 for any other throwable, such as a network
        // failure.
        ThirdPartyBindPresenter.reportBindEvent(
            "re_bind",
            "PHONE",
            "fail",
            (e as? ApiError)?.getErrorCode() ?: -1,
            e.message
        )
        dismissProgressDialog()
        ErrorManager.handleError(e)
    }

    private fun onCodeInputComplete(verifyCode: String) {
        // Example: phone empty and platform set means unbindPhone, phone empty and platform empty
        // means verifySmsCode, and phone set means bindPhone, whatever platform holds.
        if (TextUtils.isEmpty(phone)) {
            if (TextUtils.isEmpty(platform)) {
                verifySmsCode(verifyCode)
            } else {
                unbindPhone(verifyCode)
            }
        } else {
            bindPhone(phone, verifyCode)
        }
    }

    private fun requestVerifyCode() {
        // Uses the same phone test as onCodeInputComplete, so resends go to the same endpoint as
        // the first request.
        if (TextUtils.isEmpty(phone)) {
            requestCaptcha()
        } else {
            getVerifyCode(phone, countryCode, null, null)
        }
    }

    private fun verifySmsCode(verifyCode: String) {
        // An empty code is ignored and no dialog is shown.
        if (TextUtils.isEmpty(verifyCode)) {
            return
        }
        showProgressDialog(false)
        ApiHolder.getInstance().appService.checkSmsCode("imv.api", verifyCode)
            .compose(
                bindUntilEvent<NONE>(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ none: NONE -> onCheckSmsCodeSuccess(verifyCode, none) }, this::onCheckSmsCodeError)
    }

    private fun onCheckSmsCodeError(e: Throwable) {
        dismissProgressDialog()
        ErrorManager.handleError(e)
    }

    private fun onCheckSmsCodeSuccess(smsCode: String, none: NONE) {
        dismissProgressDialog()
        // Passes the checked code on and finishes without setting a result. Any follow-up result
        // comes from the next screen.
        RebindPhoneActivity.start(this, smsCode)
        finish()
    }

    private fun unbindPhone(smsCode: String?) {
        if (TextUtils.isEmpty(smsCode)) {
            return
        }
        showProgressDialog(false)
        // unbindPlatform is called only after checkSmsCode emits, so a failed check never unbinds
        // and is reported as an unbind failure. The later delay holds a success for 500 ms before
        // it reaches the main thread. The delay overload used does not hold back errors.
        ApiHolder.getInstance().appService.checkSmsCode("imv.api", smsCode)
            .flatMap { none: NONE -> requestUnbind(none) }
            .compose(
                bindUntilEvent<PassportBindInfo>(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onUnbindSuccess, this::onUnbindError)
    }

    /**
     * The emitted value is not used; this only chains the unbind call after the code check.
     */
    private fun requestUnbind(none: NONE): ObservableSource<PassportBindInfo> {
        return ApiHolder.getInstance().appService.unbindPlatform("imv.api", platform)
    }

    private fun onUnbindSuccess(info: PassportBindInfo) {
        // A null platform is reported as an empty string. This handler is reached only through the
        // branch where platform is non-empty.
        ThirdPartyBindPresenter.reportBindEvent(
            "unbind",
            platform ?: "",
            "success",
            0,
            ""
        )
        dismissProgressDialog()
        EventBus.getDefault().post(AccountBindInfoChangeEvent())
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onUnbindError(e: Throwable) {
        ThirdPartyBindPresenter.reportBindEvent(
            "unbind",
            platform ?: "",
            "fail",
            (e as? ApiError)?.getErrorCode() ?: -1,
            e.message
        )
        dismissProgressDialog()
        ErrorManager.handleError(e)
    }


}
