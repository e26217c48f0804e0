/*
 * Lets a user bind a phone number during a risk-controlled sign-up, then returns the resulting
 * user model to the calling activity. The screen reuses the login layout with the title hidden and
 * the bind-phone panel shown. It takes a bind token from the launching intent and enables Next
 * once eleven characters are typed. Next hands the phone and country code to VerifyCodeActivity.
 * When that returns OK with a code, the token, country code, phone and code are sent to the
 * register-and-bind endpoint. Success finishes with RESULT_OK and the user model, while closing,
 * back and some errors finish with RESULT_CANCELED.
 */
package com.kwai.sun.hisense.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.service.api.NetworkClient
import com.trello.rxlifecycle3.android.ActivityEvent
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.model.PassportUserModel
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import textwatcher.TextWatcherAdapter

class RiskControlBindPhoneActivity : BaseActivity() {

    /**
     * Extra keys for the incoming token and the outgoing user model, and the request code used to
     * match the verify-code result.
     */
    companion object {
        const val EXTRA_PHONE_BIND_TOKEN = "phoneBindToken"
        const val EXTRA_USER_MODEL = "user"
        const val BIND_SMS_REQUEST = 1
    }

    private val closeIv: View by lazy { findViewById(R.id.close_iv) }
    private val tvCountryCode: TextView by lazy { findViewById(R.id.country_code_tv) }
    private val etPhone: EditText by lazy { findViewById(R.id.phone_et) }
    private val tvNext: TextView by lazy { findViewById(R.id.next_tv) }

    /**
     * Captured when Next is tapped and reused by the bind request, so the sent values match what
     * was verified even if the field changes later.
     */
    private var phone: String = ""
    private var countryCode: String = ""
    /**
     * Null when the launching intent carries no token; the bind request is only started when it is
     * non-empty.
     */
    private var phoneBindToken: String? = null

    override fun getPageName(): String {
        return "BIND_PHONE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(closeIv)
            .init()

        findViewById<View>(R.id.tv_login_title).visibility = View.GONE
        findViewById<View>(R.id.ll_bind_phone_info).visibility = View.VISIBLE

        phoneBindToken = intent.getStringExtra(EXTRA_PHONE_BIND_TOKEN)

        closeIv.setOnClickListener { cancelAndFinish() }

        etPhone.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                // Only the length is checked, so eleven characters of any kind enable Next, and
                // ten disables it again.
                tvNext.isEnabled = editable.length == 11
            }
        })

        tvNext.setOnClickListener {
            phone = etPhone.text.toString().trim()
            countryCode = tvCountryCode.text.toString()
            VerifyCodeActivity.showForResult(
                this, phone, countryCode,
                "register_bind", BIND_SMS_REQUEST
            )
        }
    }

    /**
     * Back is treated the same as the close button and returns RESULT_CANCELED.
     */
    override fun onBackPressed() {
        cancelAndFinish()
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests, or a cancelled verification, are ignored and leave the page
        // open.
        if (requestCode == BIND_SMS_REQUEST && resultCode == Activity.RESULT_OK) {
            // A missing intent or extra becomes an empty string, which falls through to the
            // failure toast below.
            val verifyCode = data?.getStringExtra("verify_code") ?: ""
            if (verifyCode.isNotEmpty() && !phoneBindToken.isNullOrEmpty()) {
                registerAndBindPhone(verifyCode)
            } else {
                ToastUtil.showToast(getString(R.string.risk_control_verify_fail_message))
            }
        }
    }

    private fun registerAndBindPhone(verifyCode: String) {
        // The dialog is dismissed in both the success and the error callback.
        showProgressDialog(false)
        val token = phoneBindToken ?: return
        // Dropped when the page is destroyed.
            NetworkClient.getInstance().apiService
                .registerBindPhone("imv.api", token, countryCode, phone, verifyCode)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userModel: PassportUserModel ->
                    dismissProgressDialog()
                    // The caller reads the user model from EXTRA_USER_MODEL in the returned
                    // intent.
                    val intent = Intent().apply {
                        putExtra(EXTRA_USER_MODEL, userModel)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }, { e ->
                    dismissProgressDialog()
                    // Failures that are not ApiError have no error code to inspect, so they also
                    // go to ErrorManager and keep the page open.
                    if (e is ApiError) {
                        // 100110029 only shows a toast, so the user stays on the page. 100110401
                        // and 100110402 also close it as cancelled. Any other code goes to
                        // ErrorManager.
                        when (e.errorCode) {
                            100110029 ->
                                ToastUtil.showToast(
                                    getString(R.string.risk_control_register_phone_already_bound)
                                )
                            100110401 -> {
                                ToastUtil.showToast(
                                    getString(R.string.risk_control_register_bind_token_expired)
                                )
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                            100110402 -> {
                                ToastUtil.showToast(
                                    getString(R.string.risk_control_register_bind_failed)
                                )
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                            else -> ErrorManager.handleError(e)
                        }
                    } else {
                        ErrorManager.handleError(e)
                    }
                })
    }
}
