/*
 * Runs a login screen that offers one-tap carrier phone login, an installed-app login, third-party
 * providers and a fallback SMS-code screen. During onCreate, initViews computes status from the
 * carrier type and from whether either of two app packages is installed. For statuses 0 and 1 it
 * asks OneKeyCarrierHelper for the phone number; for the others, updateLoginInfo lays out the
 * buttons straight away. A successful fetch rewires the main button so a tap runs
 * OneKeyLoginAuthorizer. OneKeyAuthCallback then passes the token and code to
 * sendToPassportForUserInfo, which stores credentials and calls getInfo to load the profile before
 * opening profile collection or the main screen. Every login path first passes checkAgreement,
 * which reads the agreeAgreement flag set by the checkbox or its text.
 */
package com.kwai.sun.hisense.ui.login

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import account.token.UserTokenManager
import analytics.events.LoginEventLogger
import app.analytics.KanasReporter
import app.barrage3.AppEnvSwitcher
import app.bridge6.UserProfileProvider
import app.font2.FontManager
import app.ktv.IxreNixView
import app.launcher.StartupPerformanceManager
import app.launcher.link.SessionHelper
import app.login.InstalledLoginProviders
import app.login.KwaiLoginProvider
import app.login.NoopLogin
import app.network3.ErrorManager
import app.service.api.NetworkClient
import app.share2.ShareUtils
import app.span.LinkSpan
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util8.ThreadUtils2
import display.ScreenUtils
import login.LoginManager
import onekey.OneKeyCarrierHelper
import onekey.OneKeyLoginAuthorizer
import passport.ImvLoginMapper
import service.ServiceLocator
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.model.PassportUserModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * 一键登录
 */
@SuppressLint("CheckResult")
class OneKeyLoginActivity : BaseActivity(), ThirdPartyLoginPresenter.OnLoginListener {
    /**
     * Each view is looked up by findViewById on first access, so none of these may be touched
     * before setContentView in onCreate; initViews runs after it.
     */
    private val ivOneKeyLoginAgreement: View by lazy {
        findViewById(R.id.iv_one_key_login_agreement)
    }
    private val tvOneKeyLoginAgreement: TextView by lazy {
        findViewById(R.id.tv_one_key_login_agreement)
    }
    private val tvOneKeyLoginTryToLogin: TextView by lazy {
        findViewById(R.id.tv_one_key_login_try_to_login)
    }
    private val ivOneKeyLoginKwaiLogo: View by lazy {
        findViewById(R.id.iv_one_key_login_kwai_logo)
    }
    private val tvOneKeyLoginKwai: View by lazy {
        findViewById(R.id.tv_one_key_login_kwai)
    }
    private val tvOneKeyLoginOtherPhone: View by lazy {
        findViewById(R.id.tv_one_key_login_other_phone)
    }
    private val llThirdLogin: LinearLayout by lazy {
        findViewById(R.id.ll_third_login)
    }
    private val tvOneKeyLoginPhoneInfo: TextView by lazy {
        findViewById(R.id.tv_one_key_login_phone_info)
    }
    private val llOneKeyLoginKwai: View by lazy {
        findViewById(R.id.ll_one_key_login_kwai)
    }
    private val tvOneKeyLoginPhoneTag: TextView by lazy {
        findViewById(R.id.tv_one_key_login_phone_tag)
    }

    /**
     * Layout code from computeStatusForLogin: 0 means carrier and app, 1 carrier only, 2 app only,
     * 3 neither. It starts at 3 until prepareStatusForLogin recomputes it.
     */
    private var status = 3
    /**
     * Agreement checkbox state; every login click path checks it through checkAgreement, and
     * updateUIState dims the login controls while it is false.
     */
    private var agreeAgreement = false
    /**
     * Span references are kept so onDestroy can call clearListener on them; each dealWithAgreement
     * or dealWithPhoneResult call overwrites the previous reference.
     */
    private var userSpan: LinkSpan? = null
    private var privateSpan: LinkSpan? = null
    private var oneKeySpan: LinkSpan? = null
    /**
     * Set before the retry in tryToFetchPhoneInfo.onError and never reset, so result code "102001"
     * triggers at most one retry per activity instance.
     */
    private var failSwitchBefore = false
    /**
     * Carrier login type reported by fetchPhoneInfo.onSuccess; it selects the operator label and
     * agreement in dealWithPhoneResult and is passed to OneKeyLoginAuthorizer.authorize and
     * loginByMobileQuick.
     */
    private var oneKeyStatus: Int = 0

    /**
     * [onCreate]创建入口
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calls setRecording(false) on the IxreNixView service before any layout work.
        ServiceLocator.get(IxreNixView::class.java).setRecording(false)

        setContentView(R.layout.activity_one_key_login)
        ImmersionBar
            .with(this).transparentStatusBar().statusBarDarkFont(true).init()

        // initViews computes status and may start the carrier fetch; the third-party icons are
        // added afterwards into llThirdLogin, whose alpha updateUIState has already begun
        // animating.
        initViews()
        initThirdPartyLoginView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so reportLoginShown is also called again when
        // returning from another screen.
        StartupPerformanceManager.INSTANCE.reportLoginShown()
    }

    /**
     * 初始化第三方登录图标
     */
    private fun initThirdPartyLoginView() {
        // One icon is inflated per provider returned; with an empty list llThirdLogin stays empty.
        val availableProviders = InstalledLoginProviders.getAvailableProviders(this)
        for (thirdPartyLogin in availableProviders) {
            val itemView = LayoutInflater.from(this)
                .inflate(R.layout.share_icon_item, llThirdLogin, false)
            // Each icon is a fixed 44dp square with 10dp on both sides, so neighbouring icons sit
            // 20dp apart.
            val layoutParams = LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(44f),
                ScreenUtils.dpToPx(44f)
            ).apply {
                leftMargin = ScreenUtils.dpToPx(10f)
                rightMargin = ScreenUtils.dpToPx(10f)
            }

            llThirdLogin.addView(itemView, layoutParams)
            // The cast requires the root of share_icon_item to be an ImageView; any other root
            // throws ClassCastException here.
            val imageView = itemView as ImageView
            imageView.setImageResource(thirdPartyLogin.iconResId)
            imageView.setOnClickListener {
                // Clicks are dropped when ClickThrottle.isShortInterval() returns true, and
                // nothing happens until the agreement is accepted.
                if (ClickThrottle.isShortInterval()) {
                    return@setOnClickListener
                }
                if (!checkAgreement()) {
                    return@setOnClickListener
                }

                // A fresh ThirdPartyLoginPresenter is created on each click with this activity as
                // listener, so loginSuccess, loginFailed or gotoEditInfo dismisses the dialog
                // shown here.
                showProgressDialog(false)
                val    presenter = ThirdPartyLoginPresenter(this@OneKeyLoginActivity)
                presenter.setListener(this@OneKeyLoginActivity)
                presenter.startThirdPartyLogin(thirdPartyLogin)
                LoginEventLogger.logLoginButton(thirdPartyLogin)
            }
        }
    }

    /**
     * 初始化[View]
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // The environment switcher is shown and wired only in debuggable builds; otherwise the
        // view is hidden and has no click handler.
        changeEnvironmentTv = findViewById(R.id.change_environment)
        changeEnvironmentTv?.visibility = if (AppContextHolder.isDebuggable()) VISIBLE else GONE
        if (AppContextHolder.isDebuggable()) {
            changeEnvironmentTv?.text = "切换环境:\n" + AppEnvSwitcher.getEnvName()
            changeEnvironmentTv?.setOnClickListener {
                AppEnvSwitcher.showEnvDialog(this)
            }
        }

        // Sets status and the button handlers, and may start the carrier phone fetch, before
        // dealWithAgreement writes the initial two-link agreement text.
        tryToAcquirePermission()
        dealWithAgreement()

        // The checkbox and its text toggle the same flag, and both call updateUIState so the fade
        // matches the new state.
        ivOneKeyLoginAgreement.apply {
            isSelected = agreeAgreement
            setOnClickListener {
                agreeAgreement = !agreeAgreement
                isSelected = agreeAgreement

                updateUIState()
            }
        }
        tvOneKeyLoginAgreement.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement

            updateUIState()
        }
        // Applies the starting dimmed state, since agreeAgreement begins false.
        updateUIState()
    }
    private var changeEnvironmentTv: TextView? = null

    private fun updateUIState() {
        // All five login controls fade over 280ms to alpha 1 when the agreement is accepted and to
        // 0.3 when it is not; they stay clickable either way, and checkAgreement blocks the
        // action.
        tvOneKeyLoginTryToLogin.animate()
            .alpha(if (agreeAgreement) 1F else 0.3F)
            .setDuration(280)
            .start()
        ivOneKeyLoginKwaiLogo.animate()
            .alpha(if (agreeAgreement) 1F else 0.3F)
            .setDuration(280)
            .start()
        tvOneKeyLoginKwai.animate()
            .alpha(if (agreeAgreement) 1F else 0.3F)
            .setDuration(280)
            .start()
        tvOneKeyLoginOtherPhone.animate()
            .alpha(if (agreeAgreement) 1F else 0.3F)
            .setDuration(280)
            .start()
        llThirdLogin.animate()
            .alpha(if (agreeAgreement) 1F else 0.3F)
            .setDuration(280)
            .start()
    }

    private fun tryToAcquirePermission() {
        prepareStatusForLogin();
    }



    /**
     * 计算[status]
     */
    private fun computeStatusForLogin(checkCarrierInfo: Boolean = true): Int {
        // When checkCarrierInfo is false the carrier is treated as unavailable, so the result can
        // only be 2 or 3; the error path uses this after a failed phone fetch.
        val hasCarrierPermission =
            if (checkCarrierInfo) OneKeyCarrierHelper.getCarrierType() != 0 else false

        // True if either of the two hard-coded app packages is installed.
        val hasKwaiApp =
            (
                ShareUtils.isAppInstalled(
                    this@OneKeyLoginActivity,
                    "com.smile.gifmaker"
                ) ||
                    ShareUtils.isAppInstalled(
                        this@OneKeyLoginActivity,
                        "com.kuaishou.nebula"
                    )
                )

        // Example: a nonzero carrier type with no app installed gives 1, so updateLoginInfo shows
        // the one-tap phone text and hides the app-login row.
        return when {
            hasCarrierPermission && hasKwaiApp -> 0
            hasCarrierPermission && hasKwaiApp.not() -> 1
            hasCarrierPermission.not() && hasKwaiApp -> 2
            else -> 3
        }
    }

    private fun checkAgreement(): Boolean {
        // Shows a toast and pulses the checkbox: over 200ms it jumps to 1.5x scale and 0.9 alpha,
        // then steps back through 13 keyframes to 1x scale and full alpha.
        if (agreeAgreement.not()) {
            ToastUtil.showToast("请先同意用户协议和隐私协议")
            ObjectAnimator.ofPropertyValuesHolder(
                ivOneKeyLoginAgreement,
                PropertyValuesHolder.ofFloat("alpha", 1F, 0.9F, 0.9F, 0.91F, 0.92F, 0.93F, 0.94F, 0.95F, 0.96F, 0.97F, 0.98F, 0.99F, 1F),
                PropertyValuesHolder.ofFloat("scaleX", 1F, 1.5F, 1.45F, 1.4F, 1.35F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.05F, 1F, 1F),
                PropertyValuesHolder.ofFloat("scaleY", 1F, 1.5F, 1.45F, 1.4F, 1.35F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.05F, 1F, 1F)
            ).apply {
                duration = 200
            }.start()
            return false
        }
        return true
    }

    private fun prepareStatusForLogin() {
        status = computeStatusForLogin()

        tvOneKeyLoginPhoneInfo.typeface = FontManager.getOswaldBold()
        // Both the main button and the other-phone link start out opening the SMS-code screen;
        // dealWithPhoneResult later replaces the main button's handler with one-tap authorization.
        tvOneKeyLoginTryToLogin.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            loginWithPhoneCode()
        }
        llOneKeyLoginKwai.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            loginWithKwai()
        }
        tvOneKeyLoginOtherPhone.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            loginWithPhoneCode()
        }

        // Only statuses with carrier support fetch the phone number; the others settle the layout
        // now and report state "0".
        when (status) {
            0,
            1 -> {
                tryToFetchPhoneInfo()
            }
            else -> {
                updateLoginInfo()
                reportOneKeyLoginState("0")
            }
        }
    }

    private fun loginWithKwai() {
        if (checkAgreement()) {
            // Passes true to showProgressDialog, while the icon path passes false; the presenter's
            // listener callbacks dismiss it.
            showProgressDialog(true)
            val kwaiLogin = KwaiLoginProvider(this)
             val presenter = ThirdPartyLoginPresenter(this)
            presenter.setListener(this)
            presenter.startThirdPartyLogin(kwaiLogin)
            LoginEventLogger.logLoginButton(kwaiLogin)
        }
    }

    private fun loginWithPhoneCode() {
        // Returns early when the agreement is not accepted; otherwise it logs a click tagged with
        // platform code "phone" and opens LoginActivity. OneKeyAuthCallback.onFailed also uses it
        // as a fallback.
        if (checkAgreement().not()) {
            return
        }
        val phoneNoopLogin = object : NoopLogin(this@OneKeyLoginActivity) {
            override fun getPlatformCode(): String {
                return "phone"
            }
        }
        if (checkAgreement()) {
            LoginEventLogger.logLoginButton(phoneNoopLogin)
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        }
    }

    private fun tryToFetchPhoneInfo() {
        // The status guard matters because the error path of sendToPassportForUserInfo calls this
        // again; once the error branch has recomputed status to 2 or 3, later calls do nothing.
        if (status == 0 ||
            status == 1
        ) {
            OneKeyCarrierHelper.fetchPhoneInfo(object : OneKeyCarrierHelper.Callback {
                override fun onError(resultCode: String, resultMsg: String?, seq: String?) {
                    // retry once when this result code comes back
                    if (resultCode == "102001" && failSwitchBefore.not()) {
                        // The flag is set before retrying, so a second identical failure drops to
                        // the else branch.
                        failSwitchBefore = true
                        tryToFetchPhoneInfo()
                    } else {
                        // Recomputes status without carrier info, so it becomes 2 or 3, then lays
                        // the buttons out again and reports state "2" with the result code.
                        ThreadUtils2.runOnUiThread {
                            this@OneKeyLoginActivity.dismissProgressDialog()
                            this@OneKeyLoginActivity.status =
                                this@OneKeyLoginActivity.computeStatusForLogin(false)
                            this@OneKeyLoginActivity.updateLoginInfo()
                            this@OneKeyLoginActivity.reportOneKeyLoginState(
                                "2",
                                resultCode
                            )
                        }
                    }
                }

                override fun onSuccess(
                    loginType: Int,
                    securityPhone: String,
                    accessToken: String,
                    accessCode: String
                ) {
                    // UI work is posted to the UI thread; oneKeyStatus must be stored before
                    // dealWithPhoneResult runs, because that method reads it to choose the
                    // operator text.
                    ThreadUtils2.runOnUiThread {
                        this@OneKeyLoginActivity.oneKeyStatus = loginType
                        this@OneKeyLoginActivity.dismissProgressDialog()
                        this@OneKeyLoginActivity.updateLoginInfo()
                        this@OneKeyLoginActivity.dealWithPhoneResult(
                            securityPhone,
                            accessCode,
                            accessToken
                        )
                        // State "1" reports a successful fetch; updateLoginInfo runs first, then
                        // dealWithPhoneResult overrides the button text and handler.
                        reportOneKeyLoginState("1")
                    }
                }
            })
        }
    }

    private fun dealWithPhoneResult(phone: String, token: String, code: String) {
        var operator = ""
        var address = ""

        // oneKeyStatus values 1, 2 and 3 each pick an operator label, an agreement title and its
        // web page; any other value leaves the label empty and links the general user agreement.
        val protocolText = when (oneKeyStatus) {
            1 -> {
                operator = "中国移动认证"
                address = "https://wap.cmpassport.com/resources/html/contract.html"
                SpannableStringBuilder("《中国移动认证服务协议》")
            }
            3 -> {
                operator = "中国电信认证"
                address = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
                SpannableStringBuilder("《天翼账号服务协议》")
            }
            2 -> {
                operator = "中国联通认证"
                address = "https://msv6.wosms.cn/html/oauth/protocol2.html"
                SpannableStringBuilder("《联通统一认证服务条款》")
            }
            else -> {
                address = "https://h5.app.example/html/app/content/index.html?cid=useragreement&app=demoapp&layoutType=1"
                SpannableStringBuilder("《用户协议》")
            }
        }

        // This purple link opens address through the app's web view route with an empty title.
        oneKeySpan = LinkSpan(
            android.graphics.Color.parseColor("#8965FF")
        ) {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", address)
                .withString("web_view_title", "")
                .navigate(this)
        }
        // The span runs from 0 to the title length, so the whole bracketed title is clickable.
        protocolText.setSpan(
            oneKeySpan,
            0,
            protocolText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Rebuilds the agreement text with this title appended after a line break.
        dealWithAgreement(protocolText)

        tvOneKeyLoginPhoneInfo.text = phone
        tvOneKeyLoginPhoneTag.text = operator
        tvOneKeyLoginPhoneTag.visibility = VISIBLE
        tvOneKeyLoginTryToLogin.text = "本机号码一键登录"
        // Replaces the SMS-code handler set in prepareStatusForLogin. A tap now logs a
        // PhoneConvenientLogin click and authorizes with the stored oneKeyStatus, token and code,
        // and OneKeyAuthCallback continues the flow.
        tvOneKeyLoginTryToLogin.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            if (checkAgreement()) {
                LoginEventLogger.logLoginButton(PhoneConvenientLogin(this))
                showProgressDialog(false)
                OneKeyLoginAuthorizer.authorize(
                    oneKeyStatus,
                    token,
                    code,
                    OneKeyAuthCallback(this@OneKeyLoginActivity)
                )
            }
        }
    }

    private fun dealWithAgreement(protocolText: SpannableStringBuilder? = null) {
        // The text is built fresh on each call, so the carrier title never accumulates, and each
        // span range comes from the first match of its title. Example: "同意" is two characters, so
        // 《用户协议》 spans 2 to 8 and 《隐私政策》 spans 9 to 15, even when an appended title repeats
        // 《用户协议》.
        val resultText = SpannableStringBuilder("同意《用户协议》和《隐私政策》")
        if (protocolText != null) {
            resultText.append("\n以及").append(protocolText)
        }

        userSpan = LinkSpan(
            android.graphics.Color.parseColor("#8965FF")
        ) {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", "https://h5.app.example/html/app/content/index.html?cid=useragreement&app=demoapp&layoutType=1")
                .withString("web_view_title", "")
                .navigate(this)
        }

        resultText.setSpan(
            userSpan,
            resultText.indexOf("《用户协议》"),
            resultText.indexOf("《用户协议》") + "《用户协议》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privateSpan = LinkSpan(
            android.graphics.Color.parseColor("#8965FF")
        ) {
            ServiceLocator.build("hisense://common/webview")
                .withString("web_view_url", "https://h5.app.example/html/app/content/index.html?cid=userprivateagreement&app=demoapp")
                .withString("web_view_title", "")
                .navigate(this)
        }
        resultText.setSpan(
            privateSpan,
            resultText.indexOf("《隐私政策》"),
            resultText.indexOf("《隐私政策》") + "《隐私政策》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvOneKeyLoginAgreement.text = resultText
        // LinkMovementMethod lets the LinkSpans receive taps, and the transparent highlight hides
        // the selection tint on press.
        tvOneKeyLoginAgreement.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        tvOneKeyLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 更新登录信息
     */
    private fun updateLoginInfo() {
        // Shows the app-login row only for statuses 0 and 2 and the other-phone link only for 0
        // and 1; a status outside 0 to 3 leaves the views unchanged.
        when (status) {
            0 -> {
                tvOneKeyLoginTryToLogin.text = "本机号码一键登录"
                llOneKeyLoginKwai.visibility = VISIBLE
                tvOneKeyLoginOtherPhone.visibility = VISIBLE
            }
            1 -> {
                tvOneKeyLoginTryToLogin.text = "本机号码一键登录"
                llOneKeyLoginKwai.visibility = INVISIBLE
                tvOneKeyLoginOtherPhone.visibility = VISIBLE
            }
            2 -> {
                tvOneKeyLoginTryToLogin.text = "手机号码快捷登录"
                llOneKeyLoginKwai.visibility = VISIBLE
                tvOneKeyLoginOtherPhone.visibility = INVISIBLE
            }
            3 -> {
                tvOneKeyLoginTryToLogin.text = "手机号码快捷登录"
                llOneKeyLoginKwai.visibility = INVISIBLE
                tvOneKeyLoginOtherPhone.visibility = INVISIBLE
            }
        }
    }

    private fun getInfo(token: String) {
        showProgressDialog(false)
        // Loads the profile on the io scheduler and handles the result on the main thread, passing
        // the token and -1.
        NetworkClient.getInstance().apiService.getUserProfile(token, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                dismissProgressDialog()
                ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl(token)
                ServiceLocator.get(UserProfileProvider::class.java).setProfile(data)
                // When needUpdateUserInfo is true the user goes to profile collection on channel
                // "ONEKEY"; otherwise a LoginEvent is posted, push is registered and the main
                // screen is started with this activity's intent.
                if (data.needUpdateUserInfo) {
                    LoginEventLogger.logLoginSucceed("phone_convenient", true)
                    UserInfoCollectionHelper.startCollectionOnChannel(this@OneKeyLoginActivity, token, "ONEKEY", "", data, 12768)
                } else {
                    LoginEventLogger.logLoginSucceed("phone_convenient", false)
                    EventBus.getDefault().post(LoginEvent())
                    SessionHelper.registerPush()
                    LoginManager.startMainActivity(intent)
                }
            }, { throwable ->
                dismissProgressDialog()
                // An ApiError with code 253 is also routed to profile collection, with a null
                // profile. Other errors go to AccountLockedHandler first, and to ErrorManager only
                // when it returns false.
                if (throwable is ApiError && throwable.errorCode == 253) {
                    LoginEventLogger.logLoginSucceed("phone_convenient", true)
                    UserInfoCollectionHelper.startCollectionOnChannel(this@OneKeyLoginActivity, token, "ONEKEY", "", null, 12768)
                } else {
                    LoginEventLogger.logLoginError("phone_convenient", throwable, "business")
                    if (!AccountLockedHandler.handleError(this@OneKeyLoginActivity, throwable)) {
                        ErrorManager.handleError(throwable)
                    }
                }
            })
    }

    /**
     * Listener callback from ThirdPartyLoginPresenter; it opens profile collection with the given
     * channel and the same 12768 argument that getInfo uses.
     */
    override fun gotoEditInfo(
        registerType: String,
        userId: String,
        userInfo: ProfileResponse,
        channel: String
    ) {
        dismissProgressDialog()
        UserInfoCollectionHelper.startCollectionOnChannel(
            this@OneKeyLoginActivity,
            userId,
            registerType,
            "",
            userInfo,
            12768,
            channel
        )
    }

    /**
     * Each presenter callback dismisses the dialog shown before the third-party or app login
     * started.
     */
    override fun loginSuccess() {
        dismissProgressDialog()
        LoginManager.startMainActivity(intent)
    }

    override fun loginFailed() {
        dismissProgressDialog()
    }

    override fun getPageName(): String {
        return "LOG_IN"
    }

    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            putString("page_type", "old")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listeners of the most recent spans, whose lambdas reference this activity.
        userSpan?.clearListener()
        privateSpan?.clearListener()
        oneKeySpan?.clearListener()
    }

    private fun reportOneKeyLoginState(state: String, resultCode: String? = null, resultDesc: String? = null) {
        // Builds the stat payload: state "0" when no fetch was tried, "1" on fetch success and "2"
        // on fetch error, plus the current carrier type. result_code and result_msg are added only
        // when non-empty.
        val extra = HashMap<String, String>()
        extra["state"] = state
        extra["ct"] = OneKeyCarrierHelper.getCarrierType().toString()
        if (resultCode.isNullOrEmpty().not()) extra["result_code"] = resultCode!!
        if (resultDesc.isNullOrEmpty().not()) extra["result_msg"] = resultDesc!!
        KanasReporter.reportCustomStatWithMap("ONE_KEY_PHONE_LOGIN_STATE", extra, true)
    }

    private fun sendToPassportForUserInfo(token: String, code: String) {
        showProgressDialog(false)
        // Exchanges the authorized token and code for passport credentials, passing oneKeyStatus
        // both as is and through ImvLoginMapper.toImvType.
        NetworkClient.getInstance().apiService
            .loginByMobileQuick(ImvLoginMapper.toImvType(oneKeyStatus), "imv.api", oneKeyStatus, token, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<PassportUserModel> {
                override fun accept(user: PassportUserModel) {
                    dismissProgressDialog()
                    // Credentials are stored in UserTokenManager before getInfo, which is called
                    // with user.userId.
                    UserTokenManager.getInstance().userId = user.geteUserId()
                    UserTokenManager.getInstance().newUserId = user.userId
                    UserTokenManager.getInstance().ssecurity = user.ssecurity
                    UserTokenManager.getInstance().salt = user.salt
                    UserTokenManager.getInstance().passToken = user.passToken
                    getInfo(user.userId)
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    dismissProgressDialog()
                    LoginEventLogger.logLoginError(
                        "phone_convenient",
                        throwable,
                        "passport"
                    )
                    // On failure all stored credentials are cleared and the phone number is
                    // fetched again; the fetch only proceeds while status is still 0 or 1.
                    UserTokenManager.getInstance().clearAll()
                    ErrorManager.handleError(throwable)
                    tryToFetchPhoneInfo()
                }
            })
    }

    /**
     * Holds a strong reference to the activity; both callbacks post to the UI thread before
     * touching dialogs or views.
     */
    private class OneKeyAuthCallback(
        private val activity: OneKeyLoginActivity
    ) : OneKeyLoginAuthorizer.Callback {
        override fun onSuccess(carrierType: Int, token: String, code: String) {
            ThreadUtils2.runOnUiThread {
                activity.dismissProgressDialog()
                activity.sendToPassportForUserInfo(
                    token,
                    code
                )
            }
        }

        override fun onFailed() {
            ThreadUtils2.runOnUiThread {
                ToastUtil.showToast("一键登录授权失败")
                activity.dismissProgressDialog()
                // Failed authorization falls back to the SMS-code screen, which still requires the
                // agreement to be accepted.
                activity.loginWithPhoneCode()
            }
        }
    }
}
