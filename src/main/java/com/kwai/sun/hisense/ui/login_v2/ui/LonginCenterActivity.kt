/*
 * Drives the login screen, which offers carrier one-key login for the device's own number, a
 * phone-code login screen, one large third-party button and a row of small third-party icons, all
 * gated by an agreement checkbox. onCreate reads the launch extras, validates the device id
 * through the AppInitState view model, sets the layout and runs initViews, which builds the
 * agreement text and starts the carrier number lookup; the view model's mode picks which
 * third-party layout is built. A successful lookup rewrites the agreement text and rebinds the
 * phone button to one-key login, whose token goes to the passport API and then the profile API,
 * ending in user-info collection or the main activity. Fields such as status, oneKeyStatus,
 * agreeAgreement and isInPhoneLoginRequest are shared by these callbacks, whose UI work is posted
 * to the main thread. A sticky DeviceActivateEvent or a delayed runnable settles what the large
 * button shows.
 */
package com.kwai.sun.hisense.ui.login_v2.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.barrage3.AppEnvSwitcher
import app.config2.NoOpAppInfo
import app.font2.FontManager
import login.accounthistory.LocalAccountHistory
import app.init.StartupTracker
import app.ktv.IxreNixView
import app.launcher.StartupPerformanceManager
import app.launcher.link.SessionHelper
import app.login.AllLoginProviders
import app.login.BindPlatform
import app.login.KwaiLoginProvider
import app.login.LoginProviderFactory
import app.login.NoopLogin
import app.login2.AppInitState
import app.network3.ErrorManager
import app.prefs2.AppPreferences
import app.process2.DeviceIdHelper
import display.ScreenUtils
import app.service.api.NetworkClient
import app.span.LinkSpan
import app.ui.constants.WebUrls
import app.ui.state.FlagHolder
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.util6.AppContextHolder
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle
import app.common.util.InitTimeReporter
import app.util8.ThreadUtils2
import account.token.UserTokenManager
import analytics.events.LoginEventLogger
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.launcher.event.DeviceActivateEvent
import com.kwai.sun.hisense.ui.login.AccountLockedHandler
import com.kwai.sun.hisense.ui.login.ThirdPartyLoginPresenter
import com.kwai.sun.hisense.ui.login.UserInfoCollectionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import login.LoginManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import onekey.OneKeyCarrierHelper
import onekey.OneKeyLoginAuthorizer
import passport.ImvLoginMapper
import service.ServiceLocator
import java.util.HashMap

@SuppressLint("CheckResult")
class LonginCenterActivity : BaseActivity(), ThirdPartyLoginPresenter.OnLoginListener {
    /**
     * Delay in milliseconds before mCheckWeiChatRunnable settles the large third-party button when
     * the FORM_TT_AD preference is neither 0 nor 1; a DeviceActivateEvent arriving first cancels
     * it.
     */
    private val MIN_CHECK_DOUIN_TIME = 500L

    /**
     * Carrier type reported by a successful phone-number lookup; it stays 0 until then, so 0 means
     * one-key login is not ready. dealWithPhoneResult maps 1, 2 and 3 to their own agreement
     * clause and any other value to the default user agreement, and the same value is sent to the
     * authorizer and the passport login call.
     */
    private var oneKeyStatus = 0

    /**
     * These views are resolved lazily, so none may be touched before setContentView in onCreate.
     */
    private val ivOneKeyLoginAgreement: View by lazy {
        findViewById(R.id.iv_one_key_login_agreement)
    }

    private val tvOneKeyLoginAgreement: TextView by lazy {
        findViewById(R.id.tv_one_key_login_agreement)
    }

    private val ivOneKeyLoginKwaiLogo: ImageView by lazy {
        findViewById(R.id.iv_one_key_login_kwai_logo)
    }

    private val phoneLoginLayout: View by lazy {
        findViewById(R.id.ll_one_key_login_try_to_login)
    }

    private val phoneLoginTextView: TextView by lazy {
        findViewById(R.id.tv_one_key_login_phone)
    }

    private val tvOneKeyLoginKwai: TextView by lazy {
        findViewById(R.id.tv_one_key_login_kwai)
    }

    private val tvOneKeyLoginOtherPhone: View by lazy {
        findViewById(R.id.tv_one_key_login_other_phone)
    }

    /**
     * Container that initSmallThirdPlatform appends the small third-party icons to.
     */
    private val llThirdLogin: LinearLayout by lazy {
        findViewById(R.id.ll_third_login)
    }
    private val tvOneKeyLoginPhoneInfo: TextView by lazy {
        findViewById(R.id.tv_one_key_login_phone_info)
    }

    private val ivLoginCenterHuisenText: ImageView by lazy {
        findViewById(R.id.iv_login_center_huisen_text)
    }

    private val llOneKeyLoginKwai: View by lazy {
        findViewById(R.id.ll_one_key_login_kwai)
    }

    /**
     * Tap target over the agreement checkbox; it toggles agreeAgreement just like the agreement
     * text does.
     */
    private val viewClickAgreementMask: View by lazy {
        findViewById<View>(R.id.view_agreement_mask)
    }

    private val tvOneKeyLoginPhoneTag: TextView by lazy {
        findViewById<TextView>(R.id.tv_one_key_login_phone_tag)
    }

    private val animLoadingView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(R.id.lottie_loading)
    }

    /**
     * Full-screen loading overlay shown by showLoginProgressView and hidden by
     * dismissLoginProgressView.
     */
    private val viewLoading: View by lazy {
        findViewById<View>(R.id.view_loading_view)
    }

    private val textHelp: TextView by lazy {
        findViewById<TextView>(R.id.text_help)
    }

    private val imageBackView: ImageView by lazy {
        findViewById(R.id.image_back)
    }

    private val viewTitleBar: View by lazy {
        findViewById(R.id.layout_title_bar)
    }

    /**
     * Login mode: STATUS_CAN_ONE_KEY (0) when a carrier is detected and quick login is allowed,
     * otherwise STATUS_CANNOT_ONE_KEY (1).
     */
    private var status = 1

    /**
     * Links inside the agreement text; kept as fields so onDestroy can clear their listeners,
     * which open pages with this activity.
     */
    private var userSpan: LinkSpan? = null

    private var privateSpan: LinkSpan? = null

    private var teenagerSpan: LinkSpan? = null

    private var teenagerPrivateSpan: LinkSpan? = null

    private var oneKeySpan: LinkSpan? = null

    /**
     * Last agreement text built by dealWithAgreement; checkAgreement shows it in its dialog and
     * shows nothing while it is null.
     */
    private var currentDialogContentBuild: SpannableStringBuilder? = null

    /**
     * Whether the agreement is ticked; every login path checks it through checkAgreement, and it
     * is passed to and read back from PhoneLoginActivity.
     */
    private var agreeAgreement = false

    private val loginCenterViewModel: AppInitState by viewModels()

    /**
     * Set from a launch extra; when true computeStatusForLogin returns 1, so no carrier lookup is
     * started.
     */
    private var isUnSupportPhoneQuickLogin = false

    private var changeEnvironmentTv: TextView? = null

    /**
     * True when launched with the is_form_login_account extra; it shows the back button and title
     * bar and changes the reported page source.
     */
    private var hasLoginAccountActivity = false

    /**
     * Selects the large-button strategy in initThirdPartyLoginView and onEventMainThread: 1
     * decides at once, 2 consults the FORM_TT_AD preference.
     */
    private var bigThirdLoginType = 1

    /**
     * Set once checkBigThirdPartyShow has run in mode 0, so a later DeviceActivateEvent no longer
     * changes the large button.
     */
    private var isFinishCheckThirdLogin = false

    /**
     * Guards tryToFetchPhoneInfo so onResume, onActivityResult and error retries do not start a
     * second carrier lookup while one is pending.
     */
    private var isInPhoneLoginRequest = false

    /**
     * Main-thread handler that runs the delayed mCheckWeiChatRunnable.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    private val isOppoPreload: Boolean by lazy { NoOpAppInfo.INSTANCE.isEnabled() }

    private var isCheckPhoneLoginFinish = false
    private fun updateUIState() {
    }

    /**
     * Returns 0 only when the launch extra does not block quick login, eachCheck is true and the
     * carrier helper reports a non-zero type. The error path passes false, so carrier type 2 with
     * eachCheck false still yields 1.
     */
    private fun computeStatusForLogin(eachCheck: Boolean = true): Int {
        return if (isUnSupportPhoneQuickLogin) {
            1
        } else {
            if (eachCheck && OneKeyCarrierHelper.getCarrierType() != 0) 0 else 1
        }
    }

    /**
     * Wires the three login buttons, then either starts the carrier lookup (status 0) or shows the
     * plain phone-login state and reports state 0. The large button reads its BindPlatform from
     * the view tag set by checkBigThirdPartyShow or initThirdPartyLoginViewWithDouyin; a tag of
     * another type makes the tap do nothing.
     */
    private fun prepareStatusForLogin() {
        status = computeStatusForLogin()
        tvOneKeyLoginPhoneInfo.typeface = FontManager.getOswaldBold()
        phoneLoginLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            loginWithPhoneCode()
        }
        llOneKeyLoginKwai.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            (llOneKeyLoginKwai.tag as? BindPlatform)?.apply {
                // checkAgreement returns true when already agreed, so the login runs here;
                // otherwise the dialog's confirm button runs the same lambda later.
                if (checkAgreement {
                        loginWithKwai(this)
                    }) {
                    loginWithKwai(this)
                }
                // The tap is logged whether or not the agreement was accepted.
                LoginEventLogger.logLoginButton(this)
            }
        }
        tvOneKeyLoginOtherPhone.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            loginWithPhoneCode()
        }
        if (status == 0) {
            tryToFetchPhoneInfo()
        } else {
            updateLoginInfo()
            reportOneKeyLoginState("0")
        }
    }

    /**
     * Sets the phone button label and the other-number link for the current status; values other
     * than 0 and 1 leave the views unchanged.
     */
    private fun updateLoginInfo() {
        when (status) {
            0 -> {
                phoneLoginTextView.text = "本机号码一键登录"
                tvOneKeyLoginOtherPhone.visibility = View.VISIBLE
            }
            1 -> {
                phoneLoginTextView.text = resources.getString(R.string.login_by_phone)
                tvOneKeyLoginOtherPhone.visibility = View.GONE
            }
        }
    }

    /**
     * Asks the carrier for the device's masked number. On error the status is forced to 1 and
     * plain phone login is shown; on success the number, carrier type and agreement clause are
     * bound through dealWithPhoneResult. Both paths post a FlagHolder with the outcome and report
     * it through reportOneKeyLoginState.
     */
    private fun tryToFetchPhoneInfo() {
        isCheckPhoneLoginFinish = false
        if (status == 0 && !isInPhoneLoginRequest) {
            isInPhoneLoginRequest = true
            OneKeyCarrierHelper.fetchPhoneInfo(object :
                OneKeyCarrierHelper.Callback {
                override fun onError(resultCode: String, resultMsg: String?, seq: String?) {
                    // Cleared before the thread switch, so a retry is allowed as soon as the error
                    // arrives.
                    isInPhoneLoginRequest = false
                    EventBus.getDefault().post(FlagHolder(false))
                    ThreadUtils2.runOnUiThread {
                        dismissLoginProgressView()
                        status = computeStatusForLogin(false)
                        updateLoginInfo()
                        reportOneKeyLoginState(
                            "2",
                            resultCode,
                            resultMsg,
                            seq
                        )
                    }
                }

                override fun onSuccess(
                    carrierType: Int,
                    securityPhone: String,
                    accessToken: String,
                    accessCode: String
                ) {
                    ThreadUtils2.runOnUiThread {
                        isInPhoneLoginRequest = false
                        isCheckPhoneLoginFinish = true
                        // With strategy 1 a successful lookup also settles the large third-party
                        // button; checkBigThirdPartyShow ignores this outside mode 0.
                        if (bigThirdLoginType == 1) {
                            checkBigThirdPartyShow(true)
                        }
                        oneKeyStatus = carrierType
                        dismissLoginProgressView()
                        updateLoginInfo()
                        dealWithPhoneResult(securityPhone, accessToken, accessCode)
                        reportOneKeyLoginState("1")
                        EventBus.getDefault().post(FlagHolder(true))
                    }
                }
            })
        }
    }

    /**
     * Reports the one-key state: "0" when no lookup is attempted, "1" on success, "2" on error
     * with the carrier's code, message and sequence. Null or empty extras are left out of the map.
     */
    private fun reportOneKeyLoginState(
        state: String,
        resultCode: String? = null,
        resultMsg: String? = null,
        seq: String? = null
    ) {
        val map = HashMap<String, String>()
        map["state"] = state
        map["ct"] = OneKeyCarrierHelper.getCarrierType().toString()
        if (!resultCode.isNullOrEmpty()) {
            map["result_code"] = resultCode
        }
        if (!resultMsg.isNullOrEmpty()) {
            map["result_msg"] = resultMsg
        }
        if (!seq.isNullOrEmpty()) {
            map["seq"] = seq
        }
        KanasReporter.reportCustomStatWithMap(
            "ONE_KEY_PHONE_LOGIN_STATE",
            map,
            true
        )
    }

    /**
     * Picks the agreement title, its link and a tag label by oneKeyStatus, links the whole title,
     * appends it to the agreement text and shows the masked number. The value received as appId is
     * the accessCode from the lookup. The phone button is rebound so a tap runs oneKeyLogin after
     * the agreement check instead of opening phone-code login.
     */
    private fun dealWithPhoneResult(phone: String, accessToken: String, appId: String) {
        // The when yields an Array<Any>, so each element is cast back to its type below.
        val (info, url, tag) = when (oneKeyStatus) {
            1 -> {
                arrayOf(
                    SpannableStringBuilder("中国移动认证服务协议"),
                    "https://wap.cmpassport.com/resources/html/contract.html",
                    "中国移动认证"
                )
            }

            2 -> {
                arrayOf(
                    SpannableStringBuilder("联通统一认证服务条款"),
                    "https://msv6.wosms.cn/html/oauth/protocol2.html",
                    "中国联通认证"
                )
            }

            3 -> {
                arrayOf(
                    SpannableStringBuilder("天翼账号服务协议"),
                    "https://e.189.cn/sdk/agreement/detail.do?hidetop=true",
                    "中国电信认证"
                )
            }
            else -> {
                arrayOf(
                    SpannableStringBuilder("《用户协议》"),
                    "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenguseragreement&app=highsheng&layoutType=1",
                    ""
                )
            }
        }
        oneKeySpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    url as String
                )
                .withParam("web_view_title", "")
                .open(this)
        }
        (info as SpannableStringBuilder).setSpan(oneKeySpan, 0, info.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // dealWithAgreement appends this clause after the fixed titles, so the fixed span offsets
        // stay valid.
        dealWithAgreement(info)
        tvOneKeyLoginPhoneInfo.text = phone
        ivLoginCenterHuisenText.visibility = View.GONE
        tvOneKeyLoginPhoneTag.text = tag as String
        tvOneKeyLoginPhoneTag.visibility = View.VISIBLE
        phoneLoginTextView.text = "本机号码一键登录"
        phoneLoginLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            LoginEventLogger.logLoginButton(object : NoopLogin(this) {
                override fun getPlatformCode(): String {
                    return "phone_convenient"
                }
            })
            if (!checkAgreement {
                    oneKeyLogin(accessToken, appId)
                }) {
                return@setOnClickListener
            }
            oneKeyLogin(accessToken, appId)
        }
    }


    /**
     * Exchanges the lookup token for a login token through the carrier authorizer; success
     * continues to sendToPassportForUserInfo, failure shows a toast and falls back to the
     * phone-code screen.
     */
    private fun oneKeyLogin(accessToken: String, appId: String) {
        showLoginProgressView(false)
        OneKeyLoginAuthorizer.authorize(
            oneKeyStatus,
            appId,
            accessToken,
            object :
                OneKeyLoginAuthorizer.Callback {

                override fun onSuccess(status: Int, token: String, code: String) {
                    ThreadUtils2.runOnUiThread {
                        dismissLoginProgressView()
                        sendToPassportForUserInfo(token, code)
                    }
                }

                override fun onFailed() {
                    ThreadUtils2.runOnUiThread {
                        ToastUtil.showToast("一键登录授权失败")
                        dismissLoginProgressView()
                        loginWithPhoneCode()
                    }
                }
            })
    }


    /**
     * Sets up the static parts of the screen and the login state. The environment switcher is
     * visible only in debuggable builds and is made invisible, not gone, otherwise, so it keeps
     * its space. The agreement mask and the agreement text both toggle agreeAgreement and the
     * checkbox selection.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        if (hasLoginAccountActivity) {
            imageBackView.visibility = View.VISIBLE
            viewTitleBar.visibility = View.VISIBLE
            ImmersionBar.with(this)
                .titleBar(viewTitleBar)
                .init()
        }
        changeEnvironmentTv = findViewById<TextView>(R.id.change_environment)
        changeEnvironmentTv?.visibility =
            if (AppContextHolder.isDebuggable()) View.VISIBLE else View.INVISIBLE

        if (AppContextHolder.isDebuggable()) {
            changeEnvironmentTv?.text = "切换环境:\n${AppEnvSwitcher.getEnvName()}"
            changeEnvironmentTv?.setOnClickListener {
                AppEnvSwitcher.showEnvDialog(this)
            }
        }
        imageBackView.clickWithTrigger {
            finish()
        }
        tryToAcquirePermission()
        dealWithAgreement()
        ivOneKeyLoginAgreement.isSelected = agreeAgreement
        viewClickAgreementMask.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
            updateUIState()
        }
        tvOneKeyLoginAgreement.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
            updateUIState()
        }
        dealWithFlavor()
        updateUIState()
        textHelp.clickWithTrigger {
            ServiceLocator.route("hisense://common/webview")
                .withParam("web_view_url", WebUrls.HELP_LOGIN_URL)
                .withParam("web_view_title", "")
                .open(this)
            KanasReporter.reportOperationTask("HELP_BOTTON_CLICK")
        }
    }

    /**
     * Only forwards to prepareStatusForLogin.
     */
    private fun tryToAcquirePermission() {
        prepareStatusForLogin()
    }

    /**
     * Only with the preload flag: shrinks the main logo to 160 by 60 dp and sets top margins as
     * fractions of the screen's long side, e.g. a 2400 px side gives 480, 240 and 24 px for the
     * logo, phone info and other-login blocks.
     */
    private fun dealWithFlavor() {
        if (isOppoPreload) {
            val screenHeight = ScreenUtils.getScreenLongSide()
            findViewById<View>(R.id.iv_one_key_login_main_logo).also {
                it.layoutParams.height = 60.dpToPxRoundedInt()
                it.layoutParams.width = 160.dpToPxRoundedInt()
                ((it.layoutParams) as?  ViewGroup.MarginLayoutParams)?.topMargin = (screenHeight * 0.2F).toInt()
            }
            findViewById<View>(R.id.cl_phone_info).also {
                ((it?.layoutParams) as?  ViewGroup.MarginLayoutParams)?.topMargin = (screenHeight * 0.1F).toInt()
            }
            findViewById<TextView>(R.id.title_tv).also {
                it.visibility = View.VISIBLE
                it.text = it.resources.getString(R.string.login_in_oppo_channel)
            }
            findViewById<View>(R.id.cl_other_login)?.also {
                ((it.layoutParams) as?  ViewGroup.MarginLayoutParams)?.topMargin = (screenHeight * 0.01F).toInt()
            }
        }
    }

    /**
     * Builds the agreement sentence with four linked titles, optionally followed by the carrier
     * clause, and installs it on the checkbox label and as the dialog text. The span offsets count
     * characters in the fixed prefix: seven lead characters and a space put the first
     * four-character title at 8 to 12, then one separator before each title gives 13 to 17, 18 to
     * 24 and 25 to 31; changing the wording means recomputing them.
     */
    private fun dealWithAgreement(info: SpannableStringBuilder? = null) {
        val build = SpannableStringBuilder("我已阅读并同意 用户协议、隐私政策、儿童守护协议、儿童隐私政策")
        info?.let {
            // Appending a SpannableStringBuilder keeps the link span set on it in
            // dealWithPhoneResult.
            build.append(" 和 ").append(info)
        }
        userSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenguseragreement&app=highsheng&layoutType=1"
                )
                .withParam("web_view_title", "")
                .open(this)
        }
        build.setSpan(userSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privateSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    "https://h5.app.example/html/yitian/app/content/index.html?cid=huisenuserprivateagreement&app=highsheng"
                )
                .withParam("web_view_title", "")
                .open(this)
        }
        build.setSpan(privateSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        teenagerSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    "https://h5.app.example/html/yitian/app/content/index.html?cid=ershouxieyi&app=highsheng&layoutType=1"
                )
                .withParam("web_view_title", "")
                .open(this)
        }
        build.setSpan(teenagerSpan, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        teenagerPrivateSpan = LinkSpan(Color.parseColor("#133667")) {
            ServiceLocator.route("hisense://common/webview")
                .withParam(
                    "web_view_url",
                    "https://h5.app.example/html/yitian/app/content/index.html?cid=erxinbaoguize&app=highsheng&layoutType=1"
                )
                .withParam("web_view_title", "")
                .open(this)
        }
        build.setSpan(teenagerPrivateSpan, 25, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        currentDialogContentBuild = build
        tvOneKeyLoginAgreement.text = build
        // A transparent highlight avoids a coloured block on tapped links; LinkMovementMethod
        // makes the spans clickable.
        tvOneKeyLoginAgreement.highlightColor = ContextCompat.getColor(this, R.color.transparent)
        tvOneKeyLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Opens the phone-code screen with request code 10001, passing the agreement state, whether a
     * carrier lookup has succeeded, and the caller's from and btnImg extras; onActivityResult
     * handles what comes back.
     */
    private fun loginWithPhoneCode() {
        LoginEventLogger.logLoginButton(object : NoopLogin(this) {
            override fun getPlatformCode(): String {
                return "phone"
            }
        })
        val intent = Intent(this, PhoneLoginActivity::class.java)
        intent.putExtra("is_agree_agreement", agreeAgreement)
        intent.putExtra("is_one_key_login_success", oneKeyStatus != 0)
        intent.putExtra("from", getIntent().getStringExtra("from"))
        intent.putExtra("btnImg", getIntent().getStringExtra("btnImg"))
        startActivityForResult(intent, 10001)
    }

    /**
     * Used by the large button; unlike loginThird, its overlay can be tapped to dismiss.
     */
    private fun loginWithKwai(platform: BindPlatform) {
        showLoginProgressView(true)
        ThirdPartyLoginPresenter(this).apply {
            setListener(this@LonginCenterActivity)
            startThirdPartyLogin(platform)
        }
    }

    /**
     * Returns true when the agreement is already ticked; otherwise shows a dialog with the current
     * agreement text and returns false. Confirming ticks the box and runs onAgree, so callers pass
     * the login they would run; declining only reports the click.
     */
    private fun checkAgreement(onAgree: () -> Unit): Boolean {
        if (!agreeAgreement) {
            currentDialogContentBuild?.let { build ->
                AlertDialog.Builder(this).apply {
                    setTitle("用户协议及隐私保护")
                    setMessage(build)
                    setPositiveButton("同意并登录") { _, _ ->
                        agreeAgreement = true
                        ivOneKeyLoginAgreement.isSelected = true
                        onAgree.invoke()
                        val bundle = Bundle()
                        bundle.putString("click_area", "agree")
                        KanasReporter.reportOperationTaskWithParams(
                            "AGREE_LOG_IN",
                            bundle
                        )
                    }
                    setNegativeButtonWithColor("不同意", Color.parseColor("#93a4bb")) { _, _ ->
                        val bundle = Bundle()
                        bundle.putString("click_area", "disagree")
                        KanasReporter.reportOperationTaskWithParams(
                            "AGREE_LOG_IN",
                            bundle
                        )
                    }
                    show()
                }
                KanasReporter.reportElementShow("AGREE_LOG_IN")
            }
            return false
        }
        return true
    }

    /*
    * 调用网络接口获取用户信息
    * */
    private fun sendToPassportForUserInfo(code: String, confuseHeader: String) {
        // Trades the authorizer token and code for passport credentials, stores them in
        // UserTokenManager and continues to getInfo with the new user id. On failure the stored
        // tokens are cleared, an ApiError whose message contains "http error" gets a retry toast
        // while others go to ErrorManager, and the carrier lookup starts again.
        showLoginProgressView(false)
        NetworkClient.getInstance()
            .apiService
            .loginByMobileQuick(ImvLoginMapper.toImvType(oneKeyStatus), "imv.api", oneKeyStatus, code, confuseHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { passportUserModel ->
                dismissLoginProgressView()
                // userId takes the e-user id, while newUserId and the profile request use userId.
                UserTokenManager.getInstance().userId = passportUserModel.geteUserId()
                UserTokenManager.getInstance().newUserId = passportUserModel.userId
                UserTokenManager.getInstance().ssecurity = passportUserModel.ssecurity
                UserTokenManager.getInstance().salt = passportUserModel.salt
                UserTokenManager.getInstance().passToken = passportUserModel.passToken
                getInfo(passportUserModel.userId)
            }, Consumer { throwable ->
                dismissLoginProgressView()
                LoginEventLogger.logLoginError("phone_convenient", throwable, "passport")
                UserTokenManager.getInstance().clearAll()
                if (throwable is ApiError && throwable.message?.contains("http error") == true) {
                    ToastUtil.showToast("一键登录失败，请重试")
                } else {
                    ErrorManager.handleError(throwable)
                }
                tryToFetchPhoneInfo()
            })
    }

    /**
     * Loads the profile for the new user. needUpdateUserInfo sends the user to info collection
     * with request code 12768; otherwise it posts LoginEvent, registers push and opens the main
     * activity with this activity's launch intent.
     */
    private fun getInfo(userId: String) {
        showLoginProgressView(false)
        val observable = NetworkClient.getInstance().apiService
            .getUserProfile(userId, -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe(
            { response ->
                dismissLoginProgressView()
                ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl(userId)
                ServiceLocator.get(UserProfileProvider::class.java).setProfile(response)

                // Records the logged-in account in local history with the ONEKEY source.
                LocalAccountHistory.recordLoginUser(response.authorInfo, "ONEKEY")
                if (response.needUpdateUserInfo) {
                    LoginEventLogger.logLoginSucceed("phone_convenient", true)
                    UserInfoCollectionHelper.startCollectionOnChannel(
                        this, userId, "ONEKEY", "", response, 12768
                    )
                } else {
                    LoginEventLogger.logLoginSucceed("phone_convenient", false)
                    EventBus.getDefault()
                        .post(LoginEvent())
                    SessionHelper.registerPush()
                    LoginManager.startMainActivity(intent)
                }
            },
            { throwable ->
                dismissLoginProgressView()
                // Error code 253: the backend asks to collect the user info.
                if (throwable is ApiError && throwable.errorCode == 253) {
                    LoginEventLogger.logLoginSucceed("phone_convenient", true)
                    UserInfoCollectionHelper.startCollectionOnChannel(this, userId, "ONEKEY", "",  null, 12768)
                } else {
                    LoginEventLogger.logLoginError("phone_convenient", throwable, "business")
                    // AccountLockedHandler sees the error first; ErrorManager handles it only when
                    // that returns false.
                    if (!AccountLockedHandler.handleError(this, throwable)) {
                        ErrorManager.handleError(throwable)
                    }
                }
            }
        )
    }

    /**
     * The view model's mode is read only after validateDeviceId, and the lazy views need the
     * layout set before initViews. Mode 0 builds the provider-based third-party layout; any other
     * mode shows the title bar and help link and builds the first-provider layout. EventBus
     * registration comes last, so a sticky DeviceActivateEvent is delivered once the views are
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServiceLocator.get(IxreNixView::class.java).setRecording(false)
        // Clears stored user data on every entry to this screen.
        ServiceLocator.get(AppFeatureApi::class.java).clearUserData()
        val deviceId = DeviceIdHelper.getDeviceId(app.util8.AppContextHolder.getContext())
        if (AppContextHolder.isDebuggable()) {
            ToastUtil.showToast(deviceId)
        }
        // The caller's agreement state is taken over only when the audio feature switch is off;
        // otherwise it starts unticked.
        if (!AudioFeatureSwitch.isEnabled()) {
            agreeAgreement = intent.getBooleanExtra("is_agree_agreement", false)
        }
        hasLoginAccountActivity = intent.getBooleanExtra("is_form_login_account", false)
        isUnSupportPhoneQuickLogin = intent.getBooleanExtra("is_form_un_support_quick_phone_login", false)
        loginCenterViewModel.validateDeviceId(deviceId)
        // Local account history is enabled only in mode 1.
        LocalAccountHistory.setEnabled(loginCenterViewModel.mode == 1)
        setContentView(R.layout.activity_login_center)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
        // Login start time is reported only when the application has finished its init.
        if (HisenseApplication.initialized) {
            InitTimeReporter.INSTANCE.setLoginStartTime(System.currentTimeMillis())
            InitTimeReporter.INSTANCE.reportLoginTime()
        }
        initViews()
        if (loginCenterViewModel.mode == 0) {
            initThirdPartyLoginView()
        } else {
            viewTitleBar.visibility = View.VISIBLE
            textHelp.visibility = View.VISIBLE
            ImmersionBar.with(this)
                .titleBar(viewTitleBar)
                .init()
            initThirdPartyLoginViewWithDouyin()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** 加载第三方登录入口 */
    private fun initThirdPartyLoginView() {
        // Builds the provider list and decides the large button. Strategy 1 shows it at once and
        // drops the login-service provider from the icons when the partner app is missing, because
        // the large button then shows that service. Strategy 2 follows FORM_TT_AD: 0 acts like
        // strategy 1, 1 puts the login service on the large button and a partner provider first in
        // the icons, and any other value hides the large button until the delayed check or a
        // DeviceActivateEvent.
        val loginList = LoginProviderFactory.getLoginProviders(this).toMutableList()
        loginCenterViewModel.initialize(this)
        loginCenterViewModel.findLoginService(loginList)
        when (bigThirdLoginType) {
            1 -> {
                checkBigThirdPartyShow(true)
                if (!loginCenterViewModel.partnerAppInstalled) {
                    loginCenterViewModel.loginService?.let { loginList.remove(it) }
                }
            }
            2 -> {
                when (AppPreferences.getInstance().getInt("FORM_TT_AD", -1)) {
                    0 -> {
                        checkBigThirdPartyShow(true)
                        if (!loginCenterViewModel.partnerAppInstalled) {
                            loginCenterViewModel.loginService?.let { loginList.remove(it) }
                        }
                    }
                    1 -> {
                        checkBigThirdPartyShow(false)
                        if (loginCenterViewModel.hasLoginService && loginCenterViewModel.partnerAppInstalled) {
                            // The partner provider is added to the icons only when the view model
                            // has a contextHelper.
                            if (loginCenterViewModel.contextHelper != null) {
                                loginList.add(
                                    0,
                                    object : KwaiLoginProvider(this) {
                                        override fun getSmallIconResId(): Int {
                                            return R.drawable.login_ic_third_party_kwai_small
                                        }
                                    })
                            }
                            loginCenterViewModel.loginService?.let { loginList.remove(it) }
                        }
                    }
                    else -> {
                        // Transparent and disabled until animShowBigThird fades it in after the
                        // decision.
                        llOneKeyLoginKwai.alpha = 0f
                        llOneKeyLoginKwai.isEnabled = false
                        isFinishCheckThirdLogin = false
                        mHandler.postDelayed(mCheckWeiChatRunnable, MIN_CHECK_DOUIN_TIME)
                        if (loginCenterViewModel.partnerAppInstalled && loginCenterViewModel.contextHelper != null) {
                            loginList.add(
                                0,
                                object : KwaiLoginProvider(this) {
                                    override fun getSmallIconResId(): Int {
                                        return R.drawable.login_ic_third_party_kwai_small
                                    }
                                })
                        }
                    }
                }
            }
            else -> Unit
        }
        initSmallThirdPlatform(loginList)
    }

    /**
     * Fallback decision for the large button, preferring the partner app.
     */
    private val mCheckWeiChatRunnable = Runnable { checkBigThirdPartyShow(true) }

    /**
     * Used outside mode 0: the first provider fills the large button with its icon and name, and
     * the rest become small icons. With no providers the large button is hidden and no icons are
     * added.
     */
    private fun initThirdPartyLoginViewWithDouyin() {
        val loginList = AllLoginProviders.getAllLoginProviders(this).toMutableList()
        if (loginList.isEmpty()) {
            llOneKeyLoginKwai.visibility = View.INVISIBLE
        } else {
            llOneKeyLoginKwai.visibility = View.VISIBLE
            val info = loginList.first()
            llOneKeyLoginKwai.tag = info
            // In this layout the large button gets a solid background with an 8 dp radius instead
            // of the drawable set by checkBigThirdPartyShow.
            llOneKeyLoginKwai.setSolidBackground(8.dpToPxRoundedInt(), Color.parseColor("#FE3666"))
            llOneKeyLoginKwai.visibility = View.VISIBLE
            ivOneKeyLoginKwaiLogo.setImageResource(info.iconResId)
            tvOneKeyLoginKwai.text = info.displayName + "登录"
            loginList.remove(info)
            initSmallThirdPlatform(loginList)
        }
    }

    /**
     * Appends one 40 dp icon with 10 dp side margins per provider, keeping existing children; each
     * tap is throttled, logged and gated by checkAgreement before loginThird.
     */
    private fun initSmallThirdPlatform(loginList: List<BindPlatform>) {
        for (info in loginList) {
            val imageView = LayoutInflater.from(this)
                .inflate(R.layout.share_icon_item, llThirdLogin, false) as ImageView
            val layoutParams = LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(40f),
                ScreenUtils.dpToPx(40f)
            )
            layoutParams.leftMargin = ScreenUtils.dpToPx(10f)
            layoutParams.rightMargin = ScreenUtils.dpToPx(10f)
            llThirdLogin.addView(imageView, layoutParams)
            imageView.setImageResource(info.smallIconResId)
            imageView.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                LoginEventLogger.logLoginButton(info)
                if (checkAgreement {
                        loginThird(
                            info
                        )
                    }) {
                    loginThird(info)
                }
            }
        }
    }

    /*
    * 三方登录
    * */
    private fun loginThird(info: BindPlatform) {
        // Same flow as loginWithKwai, but the overlay cannot be dismissed by a tap.
        showLoginProgressView(false)
        ThirdPartyLoginPresenter(this).apply {
            setListener(this@LonginCenterActivity)
            startThirdPartyLogin(info)
        }
    }

    /**
     * Callbacks from ThirdPartyLoginPresenter; success opens the main activity with this
     * activity's launch intent, and failure only hides the overlay.
     */
    override fun loginSuccess() {
        dismissLoginProgressView()
        LoginManager.startMainActivity(intent)
    }

    override fun loginFailed() {
        dismissLoginProgressView()
    }

    /**
     * Starts info collection with the same request code 12768 as the one-key path and passes the
     * channel on.
     */
    override fun gotoEditInfo(
        registerType: String,
        userId: String,
        userInfo: ProfileResponse,
        channel: String
    ) {
        dismissLoginProgressView()
        UserInfoCollectionHelper.startCollectionOnChannel(
            this,
            userId,
            registerType,
            "",
            userInfo,
            12768,
            channel
        )
    }

    /**
     * Only result code 100001 with data is handled, for any request code: it restarts the carrier
     * lookup and takes back the agreement state from the phone screen, keeping the current one
     * when the extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 100001 && data != null) {
            tryToFetchPhoneInfo()
            agreeAgreement = data.getBooleanExtra("agree_agreement", agreeAgreement)
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
        }
    }

    /**
     * Stops the loading animation, clears the span listeners, removes a pending large-button check
     * and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        animLoadingView.cancelAnimation()
        userSpan?.clearListener()
        privateSpan?.clearListener()
        teenagerSpan?.clearListener()
        teenagerPrivateSpan?.clearListener()
        oneKeySpan?.clearListener()
        mHandler.removeCallbacks(mCheckWeiChatRunnable)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Retries the carrier lookup on each resume until one succeeds; isInPhoneLoginRequest stops
     * overlapping lookups.
     */
    override fun onResume() {
        super.onResume()
        StartupTracker.reportStartup(2, 2)
        StartupPerformanceManager.INSTANCE.reportLoginShown()
        if (oneKeyStatus == 0) {
            tryToFetchPhoneInfo()
        }
    }

    /**
     * Loops the loading animation over a full-screen overlay. The click listener makes the overlay
     * take taps; a tap dismisses it only when showCancel is true, otherwise it stays until a
     * callback calls dismissLoginProgressView.
     */
    private fun showLoginProgressView(showCancel: Boolean) {
        animLoadingView.also {
            it.setAnimation("lottie/loading-cd.json")
            it.repeatCount = ValueAnimator.INFINITE
            it.playAnimation()
        }
        viewLoading.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                if (showCancel) {
                    dismissLoginProgressView()
                }
            }
        }
    }

    private fun dismissLoginProgressView() {
        viewLoading.visibility = View.GONE
        animLoadingView.cancelAnimation()
    }

    /**
     * Fades the large button in over 200 ms when it is transparent or disabled and enables it at
     * the end, so taps are ignored during the fade.
     */
    fun animShowBigThird() {
        if (llOneKeyLoginKwai.alpha == 0f || !llOneKeyLoginKwai.isEnabled) {
            llOneKeyLoginKwai.animate().alpha(1f).setDuration(200)
                .withEndAction {
                    llOneKeyLoginKwai.isEnabled = true
                }.start()
        }
    }

    /**
     * Chooses what the large button offers in mode 0 and stores the chosen object in its tag for
     * the click handler. With true the partner app wins if installed, then the login service, else
     * the button is invisible; with false the login service wins, then the partner app. Marks the
     * decision as made, then fades the button in.
     */
    private fun checkBigThirdPartyShow(isDouYinThirdLoginEnable: Boolean) {
        if (loginCenterViewModel.mode != 0) return
        isFinishCheckThirdLogin = true
        if (isDouYinThirdLoginEnable) {
            if (loginCenterViewModel.partnerAppInstalled) {
                llOneKeyLoginKwai.tag = loginCenterViewModel.contextHelper
                llOneKeyLoginKwai.visibility = View.VISIBLE
                ivOneKeyLoginKwaiLogo.setImageResource(R.drawable.login_ic_third_party_kwai_big)
                tvOneKeyLoginKwai.text = "快手登录"
            } else {
                if (loginCenterViewModel.hasLoginService) {
                    llOneKeyLoginKwai.tag = loginCenterViewModel.loginService
                    llOneKeyLoginKwai.visibility = View.VISIBLE
                    llOneKeyLoginKwai.setBackgroundResource(R.drawable.shape_11ce68_corner8)
                    ivOneKeyLoginKwaiLogo.setImageResource(R.drawable.icon_login_weichat_white_normal)
                    tvOneKeyLoginKwai.text = "微信登录"
                } else {
                    llOneKeyLoginKwai.visibility = View.INVISIBLE
                }
            }
        } else {
            if (loginCenterViewModel.hasLoginService) {
                llOneKeyLoginKwai.tag = loginCenterViewModel.loginService
                llOneKeyLoginKwai.visibility = View.VISIBLE
                llOneKeyLoginKwai.setBackgroundResource(R.drawable.shape_11ce68_corner8)
                ivOneKeyLoginKwaiLogo.setImageResource(R.drawable.icon_login_weichat_white_normal)
                tvOneKeyLoginKwai.text = "微信登录"
            } else if (loginCenterViewModel.partnerAppInstalled) {
                llOneKeyLoginKwai.tag = loginCenterViewModel.contextHelper
                llOneKeyLoginKwai.visibility = View.VISIBLE
                ivOneKeyLoginKwaiLogo.setImageResource(R.drawable.login_ic_third_party_kwai_big)
                tvOneKeyLoginKwai.text = "快手登录"
            } else {
                llOneKeyLoginKwai.visibility = View.INVISIBLE
            }
        }
        animShowBigThird()
    }

    /**
     * Values taken by status.
     */
    companion object {
        const val STATUS_CANNOT_ONE_KEY = 1
        const val STATUS_CAN_ONE_KEY = 0
    }

    /**
     * Page name and parameters supplied to BaseActivity; the from parameter is added only in mode
     * 1.
     */
    override fun getPageName(): String {
        return "LOG_IN"
    }

    override fun getPageParam(): Bundle {
        val params = Bundle()
        params.putString("page_type", "new")
        if (loginCenterViewModel.mode == 1) {
            params.putString("from", if (hasLoginAccountActivity) "olduserotherlogin" else "newuser")
        }
        return params
    }

    /**
     * Removes the sticky event so it is handled once, ignores it when the large button is already
     * settled, and otherwise cancels the delayed check and decides now. With strategy 2 and an
     * activation marked fromTtAd, the login service is preferred over the partner app.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeviceActivateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (isFinishCheckThirdLogin) return
        mHandler.removeCallbacks(mCheckWeiChatRunnable)
        if (bigThirdLoginType == 2 && event.activateModel.fromTtAd) {
            checkBigThirdPartyShow(false)
        } else {
            checkBigThirdPartyShow(true)
        }
    }
}
