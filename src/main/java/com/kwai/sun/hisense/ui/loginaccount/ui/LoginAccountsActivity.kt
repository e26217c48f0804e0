/*
 * Runs the returning-user login screen. It shows the most recent account from the login history
 * and offers to log in again the way that account last did: one-key phone login, phone code login
 * or a third-party provider. Two view models feed the screen through LiveData observers set up in
 * onCreate. The history list decides how the main button is configured, and the one-key view model
 * reports state, progress, phone, profile and errors. The one-key and third-party paths must pass
 * the agreement gate in checkAgreement, whose dialog text is the linked text built by
 * dealWithAgreement. An empty history, an unknown login type, or one-key state -1 or 2 each clear
 * the task and send the user to the login center.
 */
package com.kwai.sun.hisense.ui.loginaccount.ui

import app.login.account.HistoryLoginViewModel
import app.login.account.OneKeyLoginViewModel
import app.analytics.KanasReporter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.bridge6.AppFeatureApi
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selnovel.image.KwaiImageView
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.feature.apis.common.model.LocalHistoryUserInfo
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.AccountLockedHandler
import com.kwai.sun.hisense.ui.login.ThirdPartyLoginPresenter
import com.kwai.sun.hisense.ui.login.UserInfoCollectionHelper
import com.kwai.sun.hisense.ui.login_v2.ui.LonginCenterActivity
import com.kwai.sun.hisense.ui.login_v2.ui.PhoneLoginActivity
import app.ui.constants.WebUrls
import app.network3.ErrorManager
import login.LoginManager
import app.login.AllLoginProviders
import app.login.BindPlatform
import service.ServiceLocator
import app.span.LinkSpan
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground

/**
 * Registers itself as the third-party presenter's listener; the callbacks at the end of the class
 * handle the outcomes.
 */
class LoginAccountsActivity : BaseActivity(), ThirdPartyLoginPresenter.OnLoginListener {

    /**
     * Whether the user has ticked the agreement. Taps on the mask or the text toggle it, and the
     * dialog's accept button sets it true. It is also forwarded to the login center and phone
     * login screens.
     */
    private var agreeAgreement = false
    /**
     * The link spans are kept in fields so onDestroy can clear their listeners. dealWithAgreement
     * and dealWithPhoneResult replace them each time they build new text.
     */
    private var oneKeySpan: LinkSpan? = null
    private var userSpan: LinkSpan? = null
    private var privateSpan: LinkSpan? = null
    private var teenagerSpan: LinkSpan? = null
    private var teenagerPrivateSpan: LinkSpan? = null

    private val ivOneKeyLoginAgreement by lazy { findViewById<View>(R.id.iv_one_key_login_agreement) }
    private val tvOneKeyLoginAgreement by lazy { findViewById<TextView>(R.id.tv_one_key_login_agreement) }
    private val viewClickAgreementMask by lazy { findViewById<View>(R.id.view_agreement_mask) }

    private val imageOldUserAvatar by lazy { findViewById<KwaiImageView>(R.id.image_old_user_avatar) }
    private val textOldUserNameInfo by lazy { findViewById<TextView>(R.id.text_old_user_label) }

    private val viewHistoryOneKeyLogin by lazy { findViewById<View>(R.id.ll_one_key_login_try_to_login) }
    private val textHistoryOneKeyLogin by lazy { findViewById<TextView>(R.id.tv_one_key_login_phone) }
    private val textLoginHistory by lazy { findViewById<TextView>(R.id.text_history_tips) }
    private val textOtherLogin by lazy { findViewById<TextView>(R.id.tv_one_key_login_other) }
    private val imageOneKeyLogin by lazy { findViewById<ImageView>(R.id.image_one_key_login_icon) }
    private val viewPhoneInfo by lazy { findViewById<View>(R.id.cl_phone_info) }

    private val textHelp by lazy { findViewById<TextView>(R.id.text_help) }

    private val animLoadingView by lazy { findViewById<LottieAnimationView>(R.id.lottie_loading) }
    private val viewLoading by lazy { findViewById<View>(R.id.view_loading_view) }

    private val tvOneKeyLoginPhoneInfo by lazy { findViewById<TextView>(R.id.tv_one_key_login_phone_info) }
    private val tvOneKeyLoginPhoneTag by lazy { findViewById<TextView>(R.id.tv_one_key_login_phone_tag) }

    /**
     * The provider object is the lazy initializer, so the view model is fetched from the
     * activity's ViewModelProvider on first use, not at construction. The getter below casts the
     * ViewModel that the provider returns.
     */
    private val loginAccountViewModelDelegate = lazy(LoginAccountViewModelProvider(null, this))
    private val loginAccountViewModel: HistoryLoginViewModel
        get() = loginAccountViewModelDelegate.value as HistoryLoginViewModel
    /**
     * Same lazy pattern for the one-key view model; initObserver first touches it when it attaches
     * the state observer.
     */
    private val oneKeyLoginViewModelDelegate = lazy(OneKeyLoginViewModelProvider(null, this))
    private val oneKeyLoginViewModel: OneKeyLoginViewModel
        get() = oneKeyLoginViewModelDelegate.value as OneKeyLoginViewModel

    /**
     * Holds the agreement text last built by dealWithAgreement, reused as the agreement dialog's
     * message. checkAgreement shows no dialog while this is null.
     */
    private var currentDialogContentBuild: SpannableStringBuilder? = null
    /**
     * Becomes true once dealWithPhoneResult shows one-key phone info. It changes how the tips
     * observer handles visibility, and it is passed on to the login center.
     */
    private var isPhoneQuickLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appBridgeApi = ServiceLocator.instance.get(AppFeatureApi::class.java)
        appBridgeApi.clearUserData()

        setContentView(R.layout.activity_login_accounts)

        // Views and agreement text are set up before the observers, so checkAgreement already has
        // its dialog text when any button becomes tappable. prepareData runs last, after every
        // observer is attached.
        initView()
        initObserver()
        initListener()
        loginAccountViewModel.prepareData()
    }

    private fun initView() {
        ImmersionBar.with(this).titleBar(textHelp).transparentBar()
            .statusBarDarkFont(true).init()
        // Builds the base agreement text with no one-key link; dealWithPhoneResult rebuilds it
        // with one later.
        dealWithAgreement()
        ivOneKeyLoginAgreement.isSelected = agreeAgreement

        // The mask and the agreement text both flip the same flag, which keeps the check icon's
        // selected state equal to agreeAgreement.
        viewClickAgreementMask.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
        }

        tvOneKeyLoginAgreement.setOnClickListener {
            agreeAgreement = !agreeAgreement
            ivOneKeyLoginAgreement.isSelected = agreeAgreement
        }

    }

    private fun initObserver() {
        loginAccountViewModel.historyUsers.observe(this, ObserverFunctionAdapter<List<LocalHistoryUserInfo>> {
            // Only the first history entry is used. An empty list leaves nothing to offer, so the
            // screen hands over to the login center and closes.
            if (it.isEmpty()) {
                toLoginCenter()
                finish()
            } else {
                imageOldUserAvatar.bindUrl(it[0].avatar)
                textOldUserNameInfo.text = it[0].userName.toString()

                // loadAccount receives the first entry's user id; loginType then picks how the
                // main button looks and what a tap does.
                loginAccountViewModel.loadAccount(it[0].userId)

                when (it[0].loginType) {
                    "ONEKEY" -> {
                        // One-key flow: the button stays invisible until the state observer
                        // reports 1 and dealWithPhoneResult shows it. States -1 and 2 leave for
                        // the login center instead.
                        oneKeyLoginViewModel.refreshState()
                        tryToAcquirePermission()
                        viewHistoryOneKeyLogin.setSolidBackground(
                            8.dpToPxRoundedInt(),
                            Color.parseColor("#3B3E4A")
                        )
                        textHistoryOneKeyLogin.text = "本机号码一键登录"
                        viewHistoryOneKeyLogin.visibility = View.INVISIBLE
                        imageOneKeyLogin.visibility = View.GONE
                        textLoginHistory.setBackgroundResource(R.drawable.uc_login_account_history_phone_login_tips)
                        viewHistoryOneKeyLogin.clickWithTrigger {
                            // checkAgreement returns true only when the user has already agreed,
                            // and then the login starts here at once. Otherwise the dialog's
                            // accept button runs the same lambda later, so one tap starts the
                            // login at most once.
                            if (checkAgreement { oneKeyLoginViewModel.startOneKeyLogin(this@LoginAccountsActivity.intent) }) {
                                oneKeyLoginViewModel.startOneKeyLogin(this@LoginAccountsActivity.intent)
                            }

                            // The tap is reported whether or not the agreement has been accepted
                            // yet.
                            val bundle = Bundle()
                            bundle.putString("platform", "phone_convenient")
                            KanasReporter.reportOperationTaskWithParams(
                                "BUTTON_LOG_IN",
                                bundle
                            )
                        }

                        Unit
                    }
                    "MOBILE" -> {
                        // Phone code flow: taps skip checkAgreement, and the current agreement
                        // flag travels to the phone login screen instead.
                        viewHistoryOneKeyLogin.setSolidBackground(
                            8.dpToPxRoundedInt(),
                            Color.parseColor("#3B3E4A")
                        )
                        textHistoryOneKeyLogin.text = "手机号码登录"
                        imageOneKeyLogin.visibility = View.GONE
                        textLoginHistory.setBackgroundResource(R.drawable.uc_login_account_history_phone_login_tips)
                        viewHistoryOneKeyLogin.clickWithTrigger {
                            loginWithPhoneCode()
                        }

                        Unit
                    }
                    else -> {
                        // Compares loginType with every provider's tag and keeps the last match.
                        // With no match there is nothing to retry, so the login center takes over.
                        val loginProvider = AllLoginProviders.getAllLoginProviders(this)
                            .findLast { plat -> plat.getProviderTag() == it[0].loginType }

                        if (loginProvider == null) {
                            toLoginCenter()
                            finish()
                        } else {
                            imageOneKeyLogin.visibility = View.VISIBLE

                            // The icon is replaced only when the provider's id is above 1;
                            // otherwise the layout's image stays.
                            if (loginProvider.getIconResId() > 1) {
                                imageOneKeyLogin.setImageResource(loginProvider.getIconResId())
                            }
                            viewHistoryOneKeyLogin.setSolidBackground(
                                8.dpToPxRoundedInt(),
                                Color.parseColor("#FE3666")
                            )
                            textHistoryOneKeyLogin.text = "${loginProvider.getDisplayName()}登录"
                            textLoginHistory.setBackgroundResource(R.drawable.uc_login_account_history_third_login_tips)
                            viewHistoryOneKeyLogin.clickWithTrigger {
                                // Reads the provider back from the view tag. A tag that is not a
                                // BindPlatform makes the tap do nothing, not even the report.
                                val plat = (it.tag as? BindPlatform) ?: return@clickWithTrigger

                                // Same gate as the one-key branch. An agreed user gets the overlay
                                // and a new ThirdPartyLoginPresenter right away; anyone else gets
                                // them only after accepting the dialog. The activity registers
                                // itself as the presenter's listener.
                                if (checkAgreement {
                                        showLoginProgressView(false)
                                        ThirdPartyLoginPresenter(this).let { handler ->
                                            handler.listener = this
                                            handler.startThirdPartyLogin(plat)
                                        }
                                    }) {
                                    showLoginProgressView(false)
                                    ThirdPartyLoginPresenter(this).let { handler ->
                                        handler.listener = this
                                        handler.startThirdPartyLogin(plat)
                                    }
                                }

                                val bundle = Bundle()
                                bundle.putString("platform", loginProvider.getPlatformCode())
                                KanasReporter.reportOperationTaskWithParams(
                                    "BUTTON_LOG_IN",
                                    bundle
                                )
                            }
                            // The tag is stored after the listener is set but before any tap can
                            // happen, so the handler above can read it.
                            viewHistoryOneKeyLogin.tag = loginProvider
                        }
                    }
                }
            }
        })

        // State 1 fills in the phone row from securityPhone. States -1 and 2 send the user to the
        // login center and close this screen. Any other value changes nothing.
        oneKeyLoginViewModel.getStateLive().observe(this, ObserverFunctionAdapter<Int> {
            when (it) {
                1 -> dealWithPhoneResult(oneKeyLoginViewModel.securityPhone)
                -1, 2 -> {
                    toLoginCenter()
                    finish()
                }
            }

            Unit
        })
        oneKeyLoginViewModel.getProgressLive().observe(this@LoginAccountsActivity,
            ObserverFunctionAdapter<Int> {
                when (it) {
                    // Progress 1 shows the overlay; any other value hides it.
                    1 -> showLoginProgressView(false)
                    else -> dismissLoginProgressView()
                }
            })
        oneKeyLoginViewModel.getPhoneLive().observe(this, ObserverFunctionAdapter<String> {
            // The emitted phone string goes in the same position where gotoEditInfo passes a user
            // id, with no profile. The profile observer below passes the profile and its author id
            // instead.
            UserInfoCollectionHelper.startCollectionOnChannel(
                this,
                it,
                "ONEKEY",
                "",
                null,
                12768
            )
        })
        oneKeyLoginViewModel.getProfileLive().observe(this,
            ObserverFunctionAdapter<ProfileResponse> {
                UserInfoCollectionHelper.startCollectionOnChannel(
                    this,
                    it.authorInfo.id,
                    "ONEKEY",
                    "",
                    it,
                    12768
                )
            }
        )
        oneKeyLoginViewModel.getErrorLive().observe(this,
            ObserverFunctionAdapter<Throwable> {
                val accountLockedHandler = AccountLockedHandler
                // AccountLockedHandler gets the error first; ErrorManager handles only the errors
                // it declines.
                if (!accountLockedHandler.handleError(this, it)) {
                    ErrorManager.handleError(it)
                }
            }
        )
        loginAccountViewModel.tips.observe(this, ObserverFunctionAdapter<String> {
            // Null or empty tips are ignored. Once one-key phone info is shown,
            // dealWithPhoneResult has already made textLoginHistory visible, so only the text
            // changes.
            if (it?.isNotEmpty() == true) {
                if (!isPhoneQuickLogin) {
                    textLoginHistory.visibility = View.VISIBLE
                }
                textLoginHistory.text = it
            }
        })
    }

    private fun initListener() {
        textOtherLogin.clickWithTrigger {
            // Unlike toLoginCenter, this keeps the screen open and forwards the agreement and
            // one-key flags.
            toLoginCenterWithAgreement()

            KanasReporter.reportOperationTask("OTHER_LOG_IN")
        }

        textHelp.clickWithTrigger {
            // Help opens the shared web view route with an empty title.
            ServiceLocator.instance.route("hisense://common/webview")
                .withParam("web_view_url", WebUrls.HELP_LOGIN_URL)
                .withParam("web_view_title", "")
                .open(this)

            KanasReporter.reportOperationTask("HELP_BOTTON_CLICK")
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK together with FLAG_ACTIVITY_NEW_TASK removes every activity in the
     * current task before the login center starts. Each caller also finishes this activity right
     * after.
     */
    private fun toLoginCenter() {
        val intent = Intent(this, LonginCenterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun toLoginCenterWithAgreement() {
        val intent = Intent(this, LonginCenterActivity::class.java)
        intent.putExtra("is_agree_agreement", agreeAgreement)
        intent.putExtra("is_form_login_account", true)
        intent.putExtra("is_form_un_support_quick_phone_login", isPhoneQuickLogin)
        startActivity(intent)
    }

    /**
     * Returns true at once when the user has already agreed, and the caller then runs its login
     * itself. Otherwise it shows the dialog and returns false. The action runs only if the user
     * taps accept, which also ticks the agreement; declining only logs the choice. With no text
     * built yet, it returns false and shows nothing.
     */
    private fun checkAgreement(action: () -> Unit): Boolean {
        if (!agreeAgreement) {
            if (currentDialogContentBuild != null) {
                AlertDialog.Builder(this)
                    .setTitle("用户协议及隐私保护")
                    .setMessage(currentDialogContentBuild)
                    .setPositiveButton("同意并登录") { _, _ ->
                        agreeAgreement = true
                        ivOneKeyLoginAgreement.isSelected = true

                        action()

                        val bundle = Bundle()
                        bundle.putString("click_area", "agree")
                        KanasReporter.reportOperationTaskWithParams(
                            "AGREE_LOG_IN",
                            bundle
                        )
                    }
                    .setNegativeButtonWithColor("不同意", Color.parseColor("#93a4bb")) { _, _ ->
                        val bundle = Bundle()
                        bundle.putString("click_area", "disagree")
                        KanasReporter.reportOperationTaskWithParams(
                            "AGREE_LOG_IN",
                            bundle
                        )
                    }
                    .show()
                KanasReporter.reportElementShow("AGREE_LOG_IN")
            }

            return false
        }

        return true
    }

    private fun tryToAcquirePermission() {
        prepareStatusForLogin()
    }

    /**
     * The result is read back as securityPhone when the state observer sees 1.
     */
    private fun prepareStatusForLogin() {
        oneKeyLoginViewModel.fetchSecurityPhone()
    }

    /**
     * Every caller here passes false, so the overlay stays until a login callback, or a progress
     * value other than 1, hides it.
     */
    private fun showLoginProgressView(fromUser: Boolean) {
        // The looping animation restarts on each call; dismissLoginProgressView cancels it.
        animLoadingView.setAnimation("lottie/loading-cd.json")
        animLoadingView.repeatCount = LottieDrawable.INFINITE
        animLoadingView.playAnimation()
        viewLoading.visibility = View.VISIBLE
        // A tap on the overlay only closes it when allowed by the caller
        viewLoading.setOnClickListener {
            if (fromUser) {
                dismissLoginProgressView()
            }
        }
    }

    /**
     * Sets isPhoneQuickLogin, shows the phone row and the button, then rebuilds the agreement text
     * with the scene's link appended.
     */
    private fun dealWithPhoneResult(phone: String?) {
        isPhoneQuickLogin = true
        textLoginHistory.visibility = View.VISIBLE
        viewPhoneInfo.visibility = View.VISIBLE
        viewHistoryOneKeyLogin.visibility = View.VISIBLE

        // Carrier agreement link, link text and tag for the one-key login scene
        val loginHandlerData = when (oneKeyLoginViewModel.scene) {
            1 -> {
                Triple(
                    "https://wap.cmpassport.com/resources/html/contract.html",
                    "中国移动认证服务协议",
                    "中国移动认证"
                )
            }
            2 -> {
                Triple(
                    "https://msv6.wosms.cn/html/oauth/protocol2.html",
                    "联通统一认证服务条款",
                    "中国联通认证"
                )
            }
            3 -> {
                Triple(
                    "https://e.189.cn/sdk/agreement/detail.do?hidetop=true",
                    "天翼账号服务协议",
                    "中国电信认证"
                )
            }
            else -> {
                // Any scene other than 1, 2 or 3 falls back to the general user agreement link and
                // an empty tag, but the tag view is still made visible below.
                Triple(
                    "https://h5.app.example/content/index.html?cid=useragreement&layoutType=1",
                    "《用户协议》",
                    ""
                )
            }
        }

        val text = SpannableStringBuilder(loginHandlerData.second)

        tvOneKeyLoginPhoneInfo.text = phone
        tvOneKeyLoginPhoneTag.text = loginHandlerData.third
        tvOneKeyLoginPhoneTag.visibility = View.VISIBLE

        oneKeySpan =
            LinkSpan(Color.parseColor("#133667")) { tv ->
                ServiceLocator.instance.route("hisense://common/webview")
                    .withParam("web_view_url", loginHandlerData.first)
                    .withParam("web_view_title", "")
                    .open(this)
            }

        // The span runs from 0 to the full length of the link text. When dealWithAgreement appends
        // that text, the span moves with it.
        text.setSpan(oneKeySpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        dealWithAgreement(text)

    }

    /**
     * Rebuilds the whole text on each call: the base sentence, then optionally " 和 " and the
     * one-key link text. The result becomes both the agreement line and the dialog message, so the
     * two always match.
     */
    private fun dealWithAgreement(addSpanText: SpannableStringBuilder? = null) {
        val text = SpannableStringBuilder("我已阅读并同意 用户协议、隐私政策、儿童守护协议、儿童隐私政策")
        if (addSpanText != null) {
            text.append(" 和 ").append(addSpanText)
        }
        userSpan =
            LinkSpan(Color.parseColor("#133667")) {
                ServiceLocator.instance.route("hisense://common/webview")
                    .withParam(
                        "web_view_url",
                        "https://h5.app.example/content/index.html?cid=useragreement&layoutType=1"
                    )
                    .withParam("web_view_title", "")
                    .open(this)
            }
        // These offsets are fixed character positions in the base sentence. The sentence is 31
        // characters long, with the space at index 7, and the ranges 8..12, 13..17, 18..24 and
        // 25..31 cover the four names between the separators. Editing the sentence means
        // recounting all four ranges. An appended link starts at 31 + 3 = 34.
        text.setSpan(userSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privateSpan =
            LinkSpan(Color.parseColor("#133667")) { tv ->
                ServiceLocator.instance.route("hisense://common/webview")
                    .withParam(
                        "web_view_url",
                        "https://h5.app.example/content/index.html?cid=privacyagreement"
                    )
                    .withParam("web_view_title", "")
                    .open(this)
            }
        text.setSpan(privateSpan, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        teenagerSpan =
            LinkSpan(Color.parseColor("#133667")) { tv ->
                ServiceLocator.instance.route("hisense://common/webview")
                    .withParam(
                        "web_view_url",
                        "https://h5.app.example/content/index.html?cid=ershouxieyi&layoutType=1"
                    )
                    .withParam("web_view_title", "")
                    .open(this)
            }
        text.setSpan(
            teenagerSpan,
            18,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        teenagerPrivateSpan =
            LinkSpan(Color.parseColor("#133667")) { tv ->
                ServiceLocator.instance.route("hisense://common/webview")
                    .withParam(
                        "web_view_url",
                        "https://h5.app.example/content/index.html?cid=erxinbaoguize&layoutType=1"
                    )
                    .withParam("web_view_title", "")
                    .open(this)
            }
        text.setSpan(
            teenagerPrivateSpan,
            25,
            31,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        currentDialogContentBuild = text
        tvOneKeyLoginAgreement.text = text
        // The transparent highlight stops a tapped link from being painted with a highlight
        // colour. LinkMovementMethod is what makes the LinkSpans react to taps.
        tvOneKeyLoginAgreement.highlightColor =
            ContextCompat.getColor(
                this,
                R.color.transparent
            )
        tvOneKeyLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hides the overlay and stops the looping animation that showLoginProgressView started.
     */
    private fun dismissLoginProgressView() {
        viewLoading.visibility = View.GONE
        animLoadingView.cancelAnimation()
    }

    /**
     * Phone login skips the agreement gate: the agreement flag is passed on, and one-key success
     * is marked false.
     */
    private fun loginWithPhoneCode() {
        val intent = Intent(this, PhoneLoginActivity::class.java)
        intent.putExtra("is_agree_agreement", agreeAgreement)
        intent.putExtra("is_one_key_login_success", false)
        startActivityForResult(intent, 10001)

        val bundle = Bundle()
        bundle.putString("platform", "phone")
        KanasReporter.reportOperationTaskWithParams("BUTTON_LOG_IN", bundle)
    }

    /**
     * Clears the listener of whichever span each field holds now; those listener lambdas refer to
     * this activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        userSpan?.clearListener()
        privateSpan?.clearListener()
        teenagerSpan?.clearListener()
        teenagerPrivateSpan?.clearListener()
        oneKeySpan?.clearListener()
    }

    /**
     * On third-party success, passes this activity's launch intent on to the main screen and
     * closes this one.
     */
    override fun loginSuccess() {
        dismissLoginProgressView()
        LoginManager.startMainActivity(intent)
        finish()
    }

    /**
     * On failure, only removes the overlay, leaving the screen ready for another try.
     */
    override fun loginFailed() {
        dismissLoginProgressView()
    }

    /**
     * Sends the presenter's register type, user id, profile and channel to info collection, with
     * the same 12768 argument that the one-key observers use.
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

    override fun getPageName(): String? {
        return "OLD_USER_LOG_IN"
    }
}
