/*
 * Runs the phone-number login screen: the user types a phone number, requests a verification code,
 * and logs in with that code, or picks a third-party login icon. The user has to accept the user
 * agreement first. Text watchers and click listeners copy the inputs into the shared
 * LoginViewModel and call sendCodeDefault or loginByPassport. The view model's resultLiveData
 * drives the code-sending UI and its stateLiveData drives progress, success and error handling.
 * The agreeAgreement flag is shared by every login path, and closing the screen returns it to the
 * caller. Views are looked up lazily, so nothing that touches them may run before setContentView
 * in onCreate.
 */
package com.kwai.sun.hisense.ui.login_v2.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.bridge6.AppFeatureApi
import app.login.AllLoginProviders
import app.login.BindPlatform
import app.login.KwaiLoginProvider
import app.login.LoginProviderFactory
import app.login.PhoneLoginProvider
import app.login2.LoginViewModel
import app.analytics.KanasReporter
import app.digest.Base64Utils
import app.font2.FontManager
import app.prefs2.AppPreferences
import app.span.LinkSpan
import app.ui.state.FlagHolder
import app.util6.ClickThrottle
import app.util8.AppContextHolder
import app.logging2.Logger2
import app.network3.ErrorManager
import app.process2.DeviceIdHelper
import textwatcher.TextWatcherAdapter
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.AccountLockedHandler
import com.kwai.sun.hisense.ui.login.ThirdPartyLoginPresenter
import com.kwai.sun.hisense.ui.login.UserInfoCollectionHelper
import com.kwai.sun.hisense.ui.view.CountDownTextView
import com.kwai.sun.hisense.ui.view.EditTextWithClearButton
import display.ScreenUtils
import login.LoginManager
import analytics.events.LoginEventLogger
import account.token.UserTokenManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.util6.AudioFeatureSwitch
import java.util.ArrayList
import java.util.Objects

/**
 * Registered as a router target, so it can be opened by scheme, host and path as well as by an
 * explicit Intent; it also receives ThirdPartyLoginPresenter callbacks for icon logins.
 */
@SuppressLint("NonConstantResourceId")
@Router(scheme = "hisense", host = "user", path = "/phone_login")
class PhoneLoginActivity : BaseActivity(), ThirdPartyLoginPresenter.OnLoginListener {
    private var clLoginRootView: View? = null
    private var ivClose: ImageView? = null
    private var llBindPhoneInfo: View? = null
    private var tvOneKeyBindTips: TextView? = null
    private var tvLoginTitle: View? = null
    /**
     * Custom phone field; enableNext reads it on every edit, and initViews uses its focus changes
     * to move the root view in bind mode.
     */
    private var phoneEt: EditTextWithClearButton? = null
    /**
     * The four LinkSpans are kept as fields only so that onDestroy can clear their click
     * listeners; they are created in dealWithAgreement.
     */
    private var userSpan: LinkSpan? = null
    private var privateSpan: LinkSpan? = null
    private var teenagerSpan: LinkSpan? = null
    private var teenagerPrivateSpan: LinkSpan? = null
    /**
     * Value of the KEY_VERIFY_TYPE extra; when it equals VERIFY_TYPE_BIND, the close icon and the
     * bind layout change, and a failed verify-code result does not clear tokens.
     */
    private var type: String? = null
    /**
     * Agreement text shown as the dialog message; while it is null, checkAgreement and
     * checkAgreementSendCode return false without showing anything.
     */
    private var currentDialogContentBuild: SpannableStringBuilder? = null
    private val softInputKeyBoardUtil = SoftInputKeyBoardUtil()
    /**
     * These lazy lookups resolve on first access and then stay cached, so the first access must
     * come after setContentView has inflated activity_phone_login.
     */
    val ivOneKeyLoginAgreement by lazy { findViewById<View>(R.id.iv_one_key_login_agreement) }
    val tvOneKeyLoginAgreement by lazy { findViewById<TextView>(R.id.tv_one_key_login_agreement) }
    val sendCodeCountTextView by lazy { findViewById<CountDownTextView>(R.id.re_send_code_tv) }

    val codeEditText by lazy { findViewById<EditText>(R.id.code_et) }
    val codeView by lazy { findViewById<View>(R.id.code_cl) }
    val nextTv by lazy { findViewById<TextView>(R.id.next_tv) }
    val countryCodeTv by lazy { findViewById<TextView>(R.id.country_code_tv) }
    /**
     * Whether the user has accepted the agreement; it gates every login and code request, and the
     * close paths return it as the agree_agreement extra.
     */
    private var agreeAgreement = false
    /**
     * Chooses the third-party providers in initThirdLogin: 0 builds the Kwai-plus-phone list, and
     * any other value, including this default of 1, uses all providers.
     */
    var loginExpInfo = 1
    val thirdLoginLayout by lazy { findViewById<LinearLayout>(R.id.ll_third_login) }
    /**
     * Providers shown as icons; it is rebuilt by initThirdLogin, and each icon view carries its
     * provider as its tag.
     */
    private var mListThirdAll: ArrayList<BindPlatform> = ArrayList()
    /**
     * From KEY_SHOW_BIND_INFO, true by default; it only matters in bind mode, where false shows
     * the plain title instead of the bind info.
     */
    var showBindInfo = true


    companion object {
        const val loginExp1 = "89abcdef"
        /**
         * Request code checked in onActivityResult.
         */
        const val VERIFY_CODE_REQUEST_CODE = 0x01
        const val KEY_VERIFY_TYPE = "verify_type"
        const val VERIFY_TYPE_BIND = "bind"
        const val KEY_SHOW_BIND_INFO = "show_bind_info"
    }

    /**
     * Activity-scoped view model that holds account, code, countryCode and rememberMe, and
     * publishes the two LiveData streams observed in onCreate.
     */
    val phoneLoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * Returns true at once if the agreement is already accepted, so the caller runs the action
     * itself. Otherwise it shows the agreement dialog and returns false; only the positive button
     * sets the flag, checks the agreement icon and runs a. Callers therefore pass the same action
     * both as a and inside the if, and the action runs exactly once on either path. Both buttons
     * report AGREE_LOG_IN with click_area set to agree or disagree.
     */
    fun checkAgreement(a: () -> Unit): Boolean {
        if (!agreeAgreement) {
            if (currentDialogContentBuild != null) {
                AlertDialog.Builder(this)
                        .setTitle("用户协议及隐私保护")
                        .setMessage(currentDialogContentBuild)
                        .setPositiveButton("同意并登录") { _, _ ->
                            agreeAgreement = true
                            ivOneKeyLoginAgreement.isSelected = true
                            a()
                            val bundle = Bundle()
                            bundle.putString("click_area", "agree")
                            KanasReporter.reportOperationTaskWithParams("AGREE_LOG_IN", bundle)
                        }
                        .setNegativeButtonWithColor("不同意", Color.parseColor("#1F2A36")) { _, _ ->
                            val bundle = Bundle()
                            bundle.putString("click_area", "disagree")
                            KanasReporter.reportOperationTaskWithParams("AGREE_LOG_IN", bundle)
                        }
                        .show()
                // Reported each time the dialog is shown, separately from the button-click reports
                // above.
                KanasReporter.reportElementShow("AGREE_LOG_IN")
            }
            return false
        }
        return true
    }


    /**
     * Close button path: logs the close event, then returns result code 100001 with the current
     * agreement choice, so the caller can keep it.
     */
    fun clickClose() {
        LoginEventLogger.logCloseButton()
        val intent = Intent()
        intent.putExtra("agree_agreement", agreeAgreement)
        setResult(100001, intent)
        finish()
    }

    /**
     * Reads the launch extras: verify type, the agreement preset, rememberMe (from
     * is_one_key_login_success) and showBindInfo.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        type = intent.getStringExtra(KEY_VERIFY_TYPE)
        val deviceId = DeviceIdHelper.getDeviceId(AppContextHolder.getAppContext())
        // The !! makes a null device id throw here, before the remaining extras are read.
        initExpInfo(deviceId!!)
        // The is_agree_agreement extra is applied only while AudioFeatureSwitch reports disabled;
        // otherwise the flag keeps its false default.
        if (!AudioFeatureSwitch.isEnabled()) {
            agreeAgreement = intent.getBooleanExtra("is_agree_agreement", false)
        }
        // rememberMe controls whether the phone-provider icon is visible and selected, in
        // initThirdLogin and in updatePhoneLoginStatus.
        phoneLoginViewModel.rememberMe = intent.getBooleanExtra("is_one_key_login_success", false)
        showBindInfo = intent.getBooleanExtra(KEY_SHOW_BIND_INFO, true)
    }

    fun initExpInfo(deviceId: String) {

    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun initViews() {
        countryCodeTv.setTypeface(FontManager.getOswaldRegularFor(this))
        phoneEt!!.setTypeface(FontManager.getOswaldRegularFor(this))
        codeEditText.setTypeface(FontManager.getOswaldRegularFor(this))
        // When the soft keyboard hides, the phone field loses focus; in bind mode that focus
        // change animates the root view back to 0.
        softInputKeyBoardUtil.addListener(this.window, object : SoftInputKeyBoardUtil.KeyBoardShowListener {
            override fun onHide() {
                phoneEt!!.clearFocus()
            }

            override fun onShow(i: Int) {}
        })
        if (TextUtils.equals(type, VERIFY_TYPE_BIND)) {
            ivClose!!.setImageResource(R.drawable.icon_page_action_close)
            // In bind mode without bind info, the early return also skips wiring the resend-code
            // button, building the third-party icons and updatePhoneLoginStatus.
            if (!showBindInfo) {
                tvLoginTitle!!.visibility = View.VISIBLE
                llBindPhoneInfo!!.visibility = View.GONE
                return
            } else {
                tvLoginTitle!!.visibility = View.GONE
                llBindPhoneInfo!!.visibility = View.VISIBLE
                // Touching the root clears focus and hides the keyboard; returning false leaves
                // the touch unconsumed.
                clLoginRootView!!.setOnTouchListener { v, event ->
                    phoneEt!!.clearFocus()
                    UiStringUtils.hideKeyboard(v)
                    false
                }
                phoneEt!!.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        // Focus lifts the whole root up by 100dp over 280ms, and losing focus
                        // brings it back to its normal position.
                        clLoginRootView!!.animate().translationY((-ScreenUtils.dpToPx(100f)).toFloat()).setDuration(280L).start()
                    } else {
                        clLoginRootView!!.animate().translationY(0f).setDuration(280L).start()
                    }
                }
            }

        } else {
            tvLoginTitle!!.visibility = View.VISIBLE
            llBindPhoneInfo!!.visibility = View.GONE
        }
        // Resend-code button: it is throttled and requires exactly 11 characters in the trimmed
        // account, for example 13800000000. Unlike the next button, it does not check the
        // agreement before calling sendCodeDefault.
        sendCodeCountTextView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (phoneLoginViewModel.account.length != 11) {
                ToastUtil.showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            phoneLoginViewModel.sendCodeDefault()
        }

        initThirdLogin()
        updatePhoneLoginStatus()
    }

    /**
     * Rebuilds mListThirdAll from the providers chosen by loginExpInfo and adds one icon per
     * provider to thirdLoginLayout. Existing children of the layout are not removed here.
     */
    fun initThirdLogin() {
        mListThirdAll.clear()

        // 0 shows the Kwai entry plus the phone providers, anything else shows all providers
        if (loginExpInfo == 0) {
            val kwaiProvider = object : KwaiLoginProvider(this@PhoneLoginActivity) {
                override fun getSmallIconResId(): Int {
                    return R.drawable.login_ic_third_party_kwai_small
                }
            }
            // The Kwai provider is added only when its app is installed, and it is placed before
            // the phone providers.
            if (kwaiProvider.isAppInstalled) {
                mListThirdAll.add(kwaiProvider)
            }
            val listWithPhone = LoginProviderFactory.getLoginProvidersWithPhone(this)

            mListThirdAll.addAll(listWithPhone)
        } else {
            val list = AllLoginProviders.getAllLoginProviders(this)
            // A null list from getAllLoginProviders leaves the icon row empty.
            if (list != null) {
                mListThirdAll.addAll(list)
            }
        }
        for (platform in mListThirdAll) {
            val view = LayoutInflater.from(this).inflate(R.layout.share_icon_item, thirdLoginLayout, false)
            // The tag lets updatePhoneLoginStatus find phone-provider icons later without going
            // back to mListThirdAll.
            view.tag = platform
            // Each icon is a 40dp square with 10dp margins on both sides, so every icon takes 60dp
            // of row width.
            val layoutParams = LinearLayout.LayoutParams(ScreenUtils.dpToPx(40f), ScreenUtils.dpToPx(40f))
            layoutParams.leftMargin = ScreenUtils.dpToPx(10f)
            layoutParams.rightMargin = ScreenUtils.dpToPx(10f)
            thirdLoginLayout.addView(view, layoutParams)
            val imageView = view as ImageView
            imageView.setImageResource(platform.getSmallIconResId())
            // The phone-provider icon does not log in here. Whether selected or not, a click
            // finishes with result 100001 and the agreement flag, like the close button, and the
            // click is logged after finish is requested.
            if (platform is PhoneLoginProvider){
                imageView.visibility = if (phoneLoginViewModel.rememberMe) View.VISIBLE else View.GONE
                platform.setSelected(phoneLoginViewModel.rememberMe)
                imageView.setOnClickListener {
                    if (ClickThrottle.isShortInterval()) return@setOnClickListener
                    if (platform.isSelected()) {
                        val intent = Intent()
                        intent.putExtra("agree_agreement", agreeAgreement)
                        setResult(100001, intent)
                        finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra("agree_agreement", agreeAgreement)
                        setResult(100001, intent)
                        finish()
                    }
                    LoginEventLogger.logLoginButton(platform)
                }
            } else {
                imageView.setOnClickListener {
                    if (ClickThrottle.isShortInterval()) return@setOnClickListener
                    LoginEventLogger.logLoginButton(platform)
                    // Other providers go through the agreement gate: if already accepted,
                    // loginThird runs right away; otherwise it runs from the dialog's positive
                    // button.
                    if (checkAgreement {
                                loginThird(platform)
                            }) {
                        loginThird(platform)
                    }
                }
            }

        }
    }

    /**
     * Shows a progress dialog and starts the provider's login; the dialog is dismissed by
     * whichever of loginFailed, loginSuccess or gotoEditInfo the presenter calls back.
     */
    fun loginThird(platform: BindPlatform) {
        showProgressDialog(false)
        val presenter = ThirdPartyLoginPresenter(this)
        presenter.setListener(this)
        presenter.startThirdPartyLogin(platform)
    }

    override fun loginFailed() {
        dismissProgressDialog()
    }

    override fun loginSuccess() {
        dismissProgressDialog()
        LoginManager.startMainActivity(intent)
    }

    /**
     * Used when the presenter needs profile details collected; the channel and the other arguments
     * are passed through to the collection screen unchanged.
     */
    override fun gotoEditInfo(registerType: String, userId: String, userInfo: ProfileResponse, channel: String) {
        dismissProgressDialog()
        UserInfoCollectionHelper.startCollectionOnChannel(this, userId, registerType, "", userInfo, 12768, channel)

    }

    /**
     * For VERIFY_CODE_REQUEST_CODE, RESULT_OK notifies the pending LoginManager callback (if any)
     * and finishes with RESULT_OK. Any other result clears all user tokens, except in bind mode,
     * where they are kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VERIFY_CODE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (LoginManager.getInstance().getLoginCallback() != null) {
                    LoginManager.getInstance().getLoginCallback().onLoginSuccess()
                }
                setResult(RESULT_OK)
                finish()
            } else {
                if (!TextUtils.equals(type, VERIFY_TYPE_BIND)) {
                    UserTokenManager.getInstance().clearAll()
                }
            }
        }
    }

    /**
     * Binds the views, wires the listeners, builds the agreement text and the icons, and
     * subscribes to the view model. setContentView has to come first because the lazy view
     * properties call findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        // Clears user data through AppFeatureApi each time the screen is created.
        ServiceLocator.getService(AppFeatureApi::class.java).clearUserData()
        clLoginRootView = findViewById(R.id.cl_login_root_view)
        ivClose = findViewById(R.id.close_iv)
        tvLoginTitle = findViewById(R.id.tv_login_title)
        llBindPhoneInfo = findViewById(R.id.ll_bind_phone_info)
        tvOneKeyBindTips = findViewById(R.id.tv_one_key_bind_tips)
        phoneEt = findViewById(R.id.phone_et)
        // The checkbox starts out mirroring agreeAgreement as it stands at this point.
        ivOneKeyLoginAgreement.setSelected(agreeAgreement)
        if (ivClose != null) {
            ivClose!!.setOnClickListener {
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                clickClose()
            }
        }
        phoneEt?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                enableNext()
            }
        })
        // The icon and its text both toggle the same flag and keep the icon's selected state equal
        // to it.
        ivOneKeyLoginAgreement.setOnClickListener {
            it.isSelected = !agreeAgreement
            agreeAgreement = !agreeAgreement
        }
        tvOneKeyLoginAgreement.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
        }
        // Auto-login: as soon as the account has 11 characters and the code has 4, login starts,
        // or the agreement dialog appears if the agreement is not accepted. This happens on every
        // edit that leaves both lengths at those values.
        codeEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable) {
                enableNext()
                if (phoneLoginViewModel.account.length == 11 && phoneLoginViewModel.code.length == 4) {
                    KanasReporter.reportOperationTask("LOG_IN_PHONE_PIN")
                    if (checkAgreement{ phoneLoginViewModel.loginByPassport(intent)}) {
                        phoneLoginViewModel.loginByPassport(intent)
                    }
                }
            }

        })
        // The code input stays hidden until resultLiveData reports a code was sent (first == 0).
        codeView.visibility = View.GONE
        // Before loggedIn is true the button requests a code, through the send-specific agreement
        // dialog. After that, the button logs in with the entered code, through the login dialog.
        nextTv.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            if (!phoneLoginViewModel.loggedIn) {
                LoginEventLogger.logNextPhoneButton()
                if (checkAgreementSendCode{ phoneLoginViewModel.sendCodeDefault()}) {
                    phoneLoginViewModel.sendCodeDefault()
                }
            } else {
                KanasReporter.reportOperationTask("LOG_IN_PHONE_PIN")
                if (checkAgreement{ phoneLoginViewModel.loginByPassport(intent)}) {
                    phoneLoginViewModel.loginByPassport(intent)
                }
            }
        }
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true).titleBar(findViewById<View>(R.id.close_iv)).init()
        initViews()
        // Focuses the phone field and opens the keyboard after 500ms rather than right away.
        phoneEt?.postDelayed({
            phoneEt?.requestFocus()
            UiStringUtils.showKeyboard(phoneEt)
        }, 500)
        // Must run before any agreement check can be reached, because it sets
        // currentDialogContentBuild, which the dialogs need in order to show.
        dealWithAgreement()
        phoneLoginViewModel.resultLiveData.observe(this) {
            // The first value selects the UI step: 0 means a code was sent, 1 carries a
            // verification payload in second, and -1 stops the resend countdown.
            when (it.first) {
                // Starts the resend countdown, reveals the code field, relabels the button,
                // recomputes its enabled state and moves focus to the code field.
                0 -> {
                    sendCodeCountTextView.startCountDown()
                    codeView.visibility = View.VISIBLE
                    nextTv.text = "登录"
                    enableNext()
                    codeEditText.requestFocus()
                    UiStringUtils.showKeyboard(codeEditText)
                }
                1 -> {
                    val codeList = it.second
                    // Verification runs only when second is a non-empty String. Its callback
                    // resends the code with the returned type and token, and either of them
                    // missing shows a retry toast.
                    if (codeList is String && codeList.isNotEmpty()) {
                        FaceVerificationHelper.verifyWithDefaults(this, codeList, { map ->
                            if (this.isFinishing) {
                                return@verifyWithDefaults
                            }
                            // The check token is filtered out of the logged map, so only the other
                            // entries are written to the log.
                            Logger2.ImLogger.log("SlideVerification", map.filterKeys { key -> key != "ztIdentityVerificationCheckToken" }.toString())
                            val type = map["ztIdentityVerificationType"] as String? ?: ""
                            val token = map["ztIdentityVerificationCheckToken"] as String? ?: ""
                            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(token)) {
                                phoneLoginViewModel.sendCode(type, token)
                            } else {
                                ToastUtil.showToast("认证数据异常请重试")
                            }
                        }, { code ->
                            Logger2.ImLogger.log("SlideVerification", "failed:$code")
                            ToastUtil.showToast("认证失败请重试")
                        })
                    }
                }
                -1 -> {
                    sendCodeCountTextView.cancelCountDown()
                }
            }

        }
        // Login state: 0 shows progress, -1 and 1 only dismiss it, 2 is success (second may hold a
        // ProfileResponse), and -2 is an error carried in second.
        phoneLoginViewModel.stateLiveData.observe(this) {
            when (it.first) {
                0 -> showProgressDialog(false)
                -1, 1 -> dismissProgressDialog()
                2 -> {
                    dismissProgressDialog()
                    LoginEventLogger.logLoginSucceed("phone", true)
                    // On success the user is sent to profile collection as a MOBILE registration,
                    // and this screen finishes with RESULT_OK.
                    UserInfoCollectionHelper.startCollection(this, phoneLoginViewModel.userId, "MOBILE", phoneLoginViewModel.account, it.second as? ProfileResponse, 12768)
                    setResult(RESULT_OK)
                    finish()
                }
                -2 -> {
                    dismissProgressDialog()
                    val error = it.second as? ApiError
                    // An ApiError with code 253 follows the success path, but with no profile, and
                    // skips the error handling below.
                    if (error != null && error.getErrorCode() == 253) {
                        LoginEventLogger.logLoginSucceed("phone", true)
                        UserInfoCollectionHelper.startCollection(this, phoneLoginViewModel.userId, "MOBILE", phoneLoginViewModel.account, null, 12768)
                        setResult(RESULT_OK)
                        finish()
                        return@observe
                    }
                    val throwable = it.second as? Throwable
                    if (throwable != null) {
                        LoginEventLogger.logLoginError("phone", it.second as? Throwable, "business")
                        // AccountLockedHandler gets the first chance to handle the error, and
                        // ErrorManager handles it only if that returns false. If second is not a
                        // Throwable, nothing is shown.
                        if (!AccountLockedHandler.handleError(this, throwable)) {
                            ErrorManager.handleError(throwable)
                        }
                    }
                }

            }
        }
        // Clears LOGIN_HIS_PHONE, then prefills the phone field from LOG_ENC_PHONY.
        AppPreferences.getInstance().putString("LOGIN_HIS_PHONE", "")
        val phoneNumber = AppPreferences.getInstance().getString("LOG_ENC_PHONY", "")
        // An 11-character stored value is used as-is. Any other non-empty value is Base64-decoded
        // as UTF-8 and used only if the decoded text has 11 characters. Decode errors are
        // swallowed, so the field simply stays empty.
        if (phoneNumber.length == 11) {
            phoneEt?.setText(phoneNumber)
            phoneEt?.setSelection(11)
        } else if (phoneNumber.isNotEmpty()) {
            try {
                val target = String(Base64Utils.decodeBase64(phoneNumber), Charsets.UTF_8)
                if (target.length == 11) {
                    phoneEt?.setText(target)
                    phoneEt?.setSelection(11)
                }
            } catch (e: Exception) {
            }
        }
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Undoes what onCreate set up: the login callback, the span click listeners, the keyboard
     * listener, the countdown and the EventBus registration made at the end of onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        LoginManager.getInstance().clearLoginCallback()
        userSpan?.clearListener()
        privateSpan?.clearListener()
        teenagerSpan?.clearListener()
        teenagerPrivateSpan?.clearListener()
        softInputKeyBoardUtil.removeLayoutListener()
        sendCodeCountTextView.cancelCountDown()
        EventBus.getDefault().unregister(this)
        userSpan?.clearListener()
        privateSpan?.clearListener()
    }

    /**
     * Copies the trimmed phone, country code and code text into the view model, then sets the next
     * button. Before loggedIn, the button is enabled only when the phone has exactly 11
     * characters; after it, only when the code has exactly 4. For example, with loggedIn true and
     * code 123, the button stays disabled.
     */
    fun enableNext() {
        // The trim removes every character up to and including space, so control characters are
        // stripped along with spaces.
        phoneLoginViewModel.account = Objects.requireNonNull(phoneEt!!.text).toString().trim { it <= ' ' }
        phoneLoginViewModel.countryCode = Objects.requireNonNull(countryCodeTv.text).toString().trim { it <= ' ' }
        phoneLoginViewModel.code = Objects.requireNonNull(codeEditText.text).toString().trim { it <= ' ' }
        val enable = if (!phoneLoginViewModel.loggedIn) {
            phoneLoginViewModel.account.length != 11
        } else {
            phoneLoginViewModel.code.length != 4
        }
        nextTv.isEnabled = !enable
    }

    /**
     * Builds the 31-character agreement sentence, grey overall with four link spans. The prefix
     * and its space take indices 0 to 7, and each link is followed by a separator, giving the
     * ranges 8–12, 13–17, 18–24 and 25–31. Changing the sentence means recomputing these offsets.
     */
    fun dealWithAgreement() {
        val agreementStr = SpannableStringBuilder("我已阅读并同意 用户协议、隐私政策、儿童守护协议、儿童隐私政策")
        agreementStr.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, agreementStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each link opens its agreement page in the in-app webview route with an empty title.
        userSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.build("hisense://common/webview").putExtra("web_view_url", "https://h5.portal.example/html/app/content/index.html?cid=huisenguseragreement&app=highsheng&layoutType=1").putExtra("web_view_title", "").start(this)
        }
        agreementStr.setSpan(userSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privateSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.build("hisense://common/webview").putExtra("web_view_url", "https://h5.portal.example/html/app/content/index.html?cid=huisenuserprivateagreement&app=highsheng").putExtra("web_view_title", "").start(this)
        }
        agreementStr.setSpan(privateSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        teenagerSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.build("hisense://common/webview").putExtra("web_view_url", "https://h5.portal.example/html/app/content/index.html?cid=ershouxieyi&app=highsheng&layoutType=1").putExtra("web_view_title", "").start(this)
        }
        agreementStr.setSpan(teenagerSpan, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        teenagerPrivateSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.build("hisense://common/webview").putExtra("web_view_url", "https://h5.portal.example/html/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1").putExtra("web_view_title", "").start(this)
        }
        agreementStr.setSpan(teenagerPrivateSpan, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The same builder is the inline agreement text and the dialog message, so both always
        // show the same spans.
        currentDialogContentBuild = agreementStr
        tvOneKeyLoginAgreement?.text = agreementStr
        // A transparent highlight hides the tap highlight on links, and LinkMovementMethod is what
        // makes the spans clickable.
        tvOneKeyLoginAgreement.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        tvOneKeyLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Delivered on the main thread through EventBus: a FlagHolder updates rememberMe, then shows
     * or hides the phone-provider icon to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(
            event: FlagHolder) {
        phoneLoginViewModel.rememberMe = event.getFlag()
        updatePhoneLoginStatus()
    }

    /**
     * Finds the phone-provider icons by their tag and sets both the view's visibility and the
     * provider's selected state from rememberMe.
     */
    fun updatePhoneLoginStatus() {
        for (i in 0 until thirdLoginLayout.childCount) {
            val view = thirdLoginLayout.getChildAt(i)
            if (view.tag is PhoneLoginProvider) {
                view.visibility = if (phoneLoginViewModel.rememberMe) View.VISIBLE else View.GONE
                val platform = view.tag as PhoneLoginProvider
                platform.setSelected(phoneLoginViewModel.rememberMe)
            }
        }
    }

    /**
     * Back finishes with result 100001 and the agreement flag, like clickClose but without logging
     * the close event; the true return consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("agree_agreement", agreeAgreement)
            setResult(100001, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getPageName(): String {
        return "PHONE_LOG_IN"
    }

    /**
     * Same gate as checkAgreement, but for sending a code: the positive button has a send label,
     * and neither button nor the dialog display reports AGREE_LOG_IN.
     */
    fun checkAgreementSendCode(a: () -> Unit): Boolean {
        if (!agreeAgreement) {
            if (currentDialogContentBuild != null) {
                AlertDialog.Builder(this)
                    .setTitle("用户协议及隐私保护")
                    .setMessage(currentDialogContentBuild)
                    .setPositiveButton("同意并发送") { _, _ ->
                        agreeAgreement = true
                        ivOneKeyLoginAgreement.isSelected = true
                        a()
                    }
                    .setNegativeButtonWithColor("不同意", Color.parseColor("#1F2A36")) { _, _ -> }
                    .show()
            }
            return false
        }
        return true
    }
}
