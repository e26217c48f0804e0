/*
 * Shows which phone number, identity-verification status and third-party accounts (KUAI_SHOU,
 * DOUYIN, QQ, WECHAT) are linked to the current account, and lets the user bind, rebind, unbind or
 * cancel the account. onCreate sets up views and observers before it asks BindViewModel for bind
 * info, and onResume asks for verification info again each time the page comes to the front. The
 * view model reports results only through its LiveData streams, and the observers turn them into
 * row text, dialogs, error handling or closing the page. Binding goes through a new
 * ThirdPartyBindPresenter, which calls back into bindSuccess or bindFailed. Unbinding asks the
 * view model through selectPlatform, and the answer comes back as a platform and phone pair or as
 * an error code.
 */
package com.zalmevik.features.common.setting.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.drouter.annotation.Router
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.features.common.setting.util.ThirdPartyBindPresenter
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.account2.ApiManager
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.login.BindPlatform
import app.login.DouyinLogin
import app.login.KwaiLoginProvider
import app.login.QqLoginProvider
import app.network3.ErrorManager
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import account.bind.BindViewModel
import service.ServiceLocator
import java.util.HashMap

/**
 * @Description: 账号管理（绑定）
 */
@Router(scheme = "hisense", host = "common", path = "/setting/account_management")
@SuppressLint("CheckResult")
class AccountManagementActivity : BaseActivity(), ThirdPartyBindPresenter.OnBindListener {

    /**
     * Each view is looked up on first access and cached, so none may be touched before
     * setContentView in onCreate has run.
     */
    val toolBar by lazy { findViewById<CustomToolBar>(R.id.tool_bar) }
    val constraintAccountManagementPhone by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_phone) }
    val textAccountManagementPhone by lazy { findViewById<TextView>(R.id.text_account_management_phone) }
    val textAccountManagementPhoneBind by lazy { findViewById<TextView>(R.id.text_account_management_phone_bind) }
    val constraintAccountManagementVerification by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_verification) }
    val textAccountManagementVerification by lazy { findViewById<TextView>(R.id.text_account_management_verification) }
    val constraintAccountManagementKwai by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_kwai) }
    val textAccountManagementKwai by lazy { findViewById<TextView>(R.id.text_account_management_kwai) }
    val constraintAccountManagementDouyin by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_douyin) }
    val textAccountManagementDouyin by lazy { findViewById<TextView>(R.id.text_account_management_douyin) }
    val constraintAccountManagementQq by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_qq) }
    val textAccountManagementQq by lazy { findViewById<TextView>(R.id.text_account_management_qq) }
    val constraintAccountManagementWechat by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_wechat) }
    val textAccountManagementWechat by lazy { findViewById<TextView>(R.id.text_account_management_wechat) }
    val constraintAccountManagementRevoke by lazy { findViewById<ConstraintLayout>(R.id.constraint_account_management_revoke) }

    /**
     * Created on first use through ViewModelSupplier with a null factory, so the default
     * ViewModelProvider scoped to this activity supplies the BindViewModel.
     */
    val accountManagementViewModel: BindViewModel by lazy {
        ViewModelSupplier(
            null,
            this
        ).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ImmersionBar reads toolBar, because the lazy lookup needs
        // the inflated views.
        setContentView(R.layout.activity_account_management)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar)
            .init()
        // Views and observers are set up before requestBindInfo so that the observers are
        // registered when the response arrives; the progress dialog shown next is closed by either
        // the bind-info observer or the bind-error observer.
        initViews()
        initObservers()
        showProgressDialog(false)
        accountManagementViewModel.requestBindInfo()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the verification label refreshes after the user
        // returns from the face-verification flow started by the verification row.
        accountManagementViewModel.requestVerifyInfo()
    }


    override fun getPageName(): String {
        return "ACCOUNT_ASSOCIATION"
    }

    fun initObservers() {
        // An empty or null bindPhone shows the bind prompt and clears the number. Each platform
        // row shows the nickname of the first bindSnsDetail entry whose snsName matches, or the
        // fixed not-bound label if none matches. For example, a list holding only a QQ entry with
        // nickname "a" puts "a" on the QQ row and the label on the other three rows.
        accountManagementViewModel.getBindInfo().observe(this, LiveDataObserverWrapper {
            dismissProgressDialog()
            if (it.bindPhone.isNullOrEmpty()) {
                textAccountManagementPhoneBind.visibility = View.VISIBLE
                textAccountManagementPhone.text = ""
            } else {
                textAccountManagementPhoneBind.visibility = View.GONE
                textAccountManagementPhone.text = it.bindPhone
            }

            textAccountManagementKwai.text =
                it.bindSnsDetail.firstOrNull { it.snsName == "KUAI_SHOU" }?.nickName ?: "未绑定"

            textAccountManagementQq.text =
                it.bindSnsDetail.firstOrNull { it.snsName == "QQ" }?.nickName ?: "未绑定"

            textAccountManagementWechat.text =
                it.bindSnsDetail.firstOrNull { it.snsName == "WECHAT" }?.nickName ?: "未绑定"

            textAccountManagementDouyin.text =
                it.bindSnsDetail.firstOrNull { it.snsName == "DOUYIN" }?.nickName ?: "未绑定"

        })

        // If bind info fails to load, the error is handled and the page closes, since every bind
        // and unbind row depends on that info.
        accountManagementViewModel.getBindError().observe(this, LiveDataObserverWrapper {
            dismissProgressDialog()
            ErrorManager.handleError(it)
            finish()
        })
        // The pair holds the platform key (first) and the bound phone number (second). An unknown
        // key gives empty tips, so the title then has no platform name. The positive button passes
        // the platform key to BindVerifyCodeActivity, while the phone row's rebind passes an empty
        // string in that position.
        accountManagementViewModel.getPlatformPhone().observe(this, LiveDataObserverWrapper {
            dismissProgressDialog()

            val tips = when (it.first) {
                "KUAI_SHOU" -> "快手"
                "QQ" -> "QQ"
                "WECHAT" -> "微信"
                "DOUYIN" -> "抖音"
                else -> ""
            }
            AlertDialog.Builder(this@AccountManagementActivity).setTitle("解除绑定$tips")
                .setMessage("为保护您的账户安全，需要对当前绑定的手机号进行短信验证：\n(+86 ${it.second})")
                .setPositiveButton("发送验证码") { dialog, which ->
                    BindVerifyCodeActivity.start(
                        this,
                        "",
                        it.second,
                        "+86",
                        "",
                        it.first,
                        12768
                    )
                }.setNegativeButtonWithColor(
                    "取消",
                    ContextCompat.getColor(this, R.color.hs_text_main)
                ) { dialog, which -> }.show()
        })

        // An emission here means the unbind request was refused because no phone number is bound,
        // so the dialog offers to open the bind-phone flow instead.
        accountManagementViewModel.getErrorCode().observe(this, LiveDataObserverWrapper {
            dismissProgressDialog()
            AlertDialog.Builder(this@AccountManagementActivity).setMessage("需要先绑定手机号才能解除绑定")
                .setNegativeButton("取消") { dialog, which -> }.setPositiveButton("去绑定") { dialog, which ->
                    ServiceLocator.getService(AppFeatureApi::class.java).startBindPhone(this)
                }.show()
        })

        // Verification errors are only reported, and the page stays open, unlike bind-info errors.
        accountManagementViewModel.getVerifyError().observe(this, LiveDataObserverWrapper {
            dismissProgressDialog()
            ErrorManager.handleError(it)
        })

        accountManagementViewModel.getVerifyInfo().observe(this, LiveDataObserverWrapper {
            // A null value is skipped, so the label keeps its previous text. A status of 2 shows
            // the verified label, and any other value shows the unverified label.
            if (it == null) return@LiveDataObserverWrapper

            textAccountManagementVerification.text = if (it.status == 2) "已认证" else "未认证"
        })
    }

    fun initViews() {
        toolBar.setNavLeftClickListener {
            finish()
        }
        toolBar.setMidTitle("账号管理")

        constraintAccountManagementPhone.setOnClickListener {
            if (checkCannotOperate()) return@setOnClickListener

            // checkCannotOperate has already made sure bind info is loaded, so a null or empty
            // bindPhone here means no phone is bound, which leads to the bind flow rather than the
            // rebind flow.
            val bindPhoneStr = accountManagementViewModel.getBindInfo().value?.bindPhone

            if (bindPhoneStr.isNullOrEmpty()) {
                reportBindClick("PHONE", "bind")
                //未绑定手机号
                ServiceLocator.getService(AppFeatureApi::class.java).startBindPhone(this)
            } else {
                reportBindClick("PHONE", "re_bind")
                //已绑定手机号发送sms验证码
                AlertDialog.Builder(this).setTitle("更换绑定")
                    .setMessage("为保护您的账户安全，需要对当前绑定的手机号进行短信验证：\n(+86 ${bindPhoneStr})")
                    .setPositiveButton("发送验证码") { dialog, which ->
                        BindVerifyCodeActivity.start(
                            this,
                            "",
                            bindPhoneStr,
                            "+86",
                            "",
                            "",
                            12768
                        )
                    }.setNegativeButtonWithColor(
                        "取消",
                        ContextCompat.getColor(this, R.color.hs_text_main)
                    ) { dialog, which -> }.show()
            }
        }

        constraintAccountManagementVerification.setOnClickListener {
            // This row only checks the click throttle and does not require bind info.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            val verifyInfo = accountManagementViewModel.getVerifyInfo().value
            if (verifyInfo != null) {
                FaceVerificationHelper.verifyWithDefaults(
                    this,
                    json = verifyInfo.url,
                    successConsumer = Consumer<HashMap<String, String>> {

                    },
                    errorConsumer = Consumer<Int> {

                    })
            } else {
                // When verification info has not arrived yet, a click only requests it again, so
                // the user must tap a second time to start verification.
                accountManagementViewModel.requestVerifyInfo()
            }
        }

        constraintAccountManagementKwai.setOnClickListener {
            if (checkCannotOperate()) return@setOnClickListener

            val bind = accountManagementViewModel.getBindInfo().value
            // Despite its name, unbindSns holds the matching bound entry; null means the platform
            // is not bound yet, so the click starts binding.
            val unbindSns = bind?.bindSnsDetail?.firstOrNull { it.snsName == "KUAI_SHOU" }
            if (unbindSns == null) {
                reportBindClick("KUAI_SHOU", "bind")
                val provider = KwaiLoginProvider(this)

                // The installed check runs before any presenter or progress dialog is created, so
                // a missing client app leaves nothing open.
                if (!provider.isAppInstalled()) {
                    ToastUtil.showToast("请先安装快手客户端")
                    return@setOnClickListener
                }

                // A new presenter is created on each click, with this activity as its listener, so
                // bindSuccess or bindFailed closes the progress dialog shown next.
                val bindPresenter = ThirdPartyBindPresenter(this).apply {
                    setOnBindListener(this@AccountManagementActivity)
                }
                bindPresenter.bind(provider)
                showProgressDialog(false)
            } else {
                //已绑定, 取消绑定
                reportBindClick("KUAI_SHOU", "unbind")
                // Nothing is unbound here; the view model's reply arrives through the
                // getPlatformPhone or getErrorCode observers.
                accountManagementViewModel.selectPlatform("KUAI_SHOU")

            }
        }

        // The DOUYIN row is made visible in code, while the other rows keep the visibility set in
        // the layout.
        constraintAccountManagementDouyin.visibility = View.VISIBLE
        constraintAccountManagementDouyin.setOnClickListener {
            if (checkCannotOperate()) return@setOnClickListener

            val bind = accountManagementViewModel.getBindInfo().value
            val unbindSns =
                bind?.bindSnsDetail?.firstOrNull { it.snsName == "DOUYIN" }
            if (unbindSns == null) {
                //chanel_type ，抖音"DOUYIN",快手"KUAI_SHOU"，微信 "WECHAT" ,qq "QQ"，手机是"PHONE"
                reportBindClick("DOUYIN", "bind")

                val provider = DouyinLogin(this)

                if (!provider.isAppInstalled()) {
                    ToastUtil.showToast("请先安装抖音客户端")
                    return@setOnClickListener
                }

                val bindPresenter = ThirdPartyBindPresenter(this).apply {
                    setOnBindListener(this@AccountManagementActivity)
                }
                bindPresenter.bind(provider)
                showProgressDialog(false)
            } else {
                reportBindClick("DOUYIN", "unbind")
                //已绑定, 取消绑定
                accountManagementViewModel.selectPlatform("DOUYIN")

            }


        }

        constraintAccountManagementQq.setOnClickListener {
            if (checkCannotOperate()) return@setOnClickListener

            val bind = accountManagementViewModel.getBindInfo().value
            val unbindSns = bind?.bindSnsDetail?.firstOrNull { it.snsName == "QQ" }
            if (unbindSns == null) {
                //chanel_type ，抖音"DOUYIN",快手"KUAI_SHOU"，微信 "WECHAT" ,qq "QQ"，手机是"PHONE"
                reportBindClick("QQ", "bind")

                val provider = QqLoginProvider(this)

                if (!provider.isAppInstalled()) {
                    ToastUtil.showToast("请先安装QQ客户端")
                    return@setOnClickListener
                }

                val bindPresenter = ThirdPartyBindPresenter(this).apply {
                    setOnBindListener(this@AccountManagementActivity)
                }
                bindPresenter.bind(provider)
                showProgressDialog(false)
            } else {
                reportBindClick("QQ", "unbind")
                //已绑定, 取消绑定
                accountManagementViewModel.selectPlatform("QQ")

            }
        }

        constraintAccountManagementWechat.setOnClickListener {
            if (checkCannotOperate()) return@setOnClickListener

            val bind = accountManagementViewModel.getBindInfo().value
            val unbindSns = bind?.bindSnsDetail?.firstOrNull { it.snsName == "WECHAT" }
            if (unbindSns == null) {
                //chanel_type ，抖音"DOUYIN",快手"KUAI_SHOU"，微信 "WECHAT" ,qq "QQ"，手机是"PHONE"
                reportBindClick("WECHAT", "bind")

                // WechatBindHelper is used so that the provider reports the WECHAT tag.
                val provider =WechatBindHelper(this)

                if (!provider.isAppInstalled()) {
                    ToastUtil.showToast("请先安装微信客户端")
                    return@setOnClickListener
                }

                val bindPresenter = ThirdPartyBindPresenter(this).apply {
                    setOnBindListener(this@AccountManagementActivity)
                }
                bindPresenter.bind(provider)
                showProgressDialog(false)
            } else {
                reportBindClick("WECHAT", "unbind")
                //已绑定, 取消绑定
                accountManagementViewModel.selectPlatform("WECHAT")
            }
        }

        constraintAccountManagementRevoke.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener

            // The balance warning uses the author info from UserProfileProvider; if that info or
            // its accountInfo is null, the warning is skipped and the flow goes straight to
            // destroyAccount.
            val userProfileProvider = ServiceLocator.getService(UserProfileProvider::class.java)
            val authorInfo = userProfileProvider.authorInfo
            val accountInfo = authorInfo?.accountInfo
            // A positive value in either diamondGiftCents or totalDiamonds triggers the warning;
            // for example, 0 gift cents and 5 diamonds still warn.
            if (accountInfo != null && (accountInfo.diamondGiftCents > 0 || accountInfo.totalDiamonds > 0)) {
                AlertDialog.Builder(this)
                    .setMessage("您的钻石/收入尚有余额，注销后余额将自动清零。真的要注销吗？")
                    .setPositiveButton("确定注销") { dialog, which ->
                        destroyAccount()
                        dialog.dismiss()
                    }
                    .setNegativeButton("先算了") { dialog, which ->

                    }
                    .show()
            } else {
                destroyAccount()
            }
        }
    }

    /**
     * The cancel request is not sent here: the tips dialog calls sendRevokeRequest only when its
     * action is pressed, so a user who has a balance confirms twice.
     */
    fun destroyAccount() {
        val builder = SpannableStringBuilder(getString(R.string.setting_revoke_account_tips))

        ClosableTipsDialog(this) {  }
            .setContent(builder)
            .setAction("确定注销") {
                sendRevokeRequest()
            }
            .show()
    }

    @SuppressLint("CheckResult")
    fun sendRevokeRequest() {
        // bindUntilEvent(DESTROY) drops the subscription if the activity is destroyed first; the
        // call runs on the io scheduler, and its result is handled on the main thread.
        ApiManager.getInstance().passportApi.cancelAccount()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Local user data is cleared before the result page opens. CLEAR_TASK together
                // with NEW_TASK removes every activity in the task, including this one, so Back
                // cannot return here.
                ServiceLocator.getService(AppFeatureApi::class.java).clearUserData()
                val intent = Intent(this, RevokeResultActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }, {
                // On failure the error is only reported, and the user stays on this page with the
                // account unchanged.
                ErrorManager.handleError(it)
            })
    }

    /**
     * Returns true to block a click. The throttle is checked first, so a fast second tap is
     * dropped without a toast; after that, missing bind info shows a toast and also blocks the
     * click.
     */
    fun checkCannotOperate(): Boolean {
        if (ClickThrottle.isShortInterval()) return true

        if (accountManagementViewModel.getBindInfo().value == null) {
            ToastUtil.showToast("未获取到账号信息")
            return true
        }

        return false
    }

    companion object {
        const val loginExp1 = "89abcdef"
    }

    /**
     * Bind info is requested again after a successful bind, so the bind-info observer rewrites the
     * rows with the new nickname.
     */
    override fun bindSuccess(platform: BindPlatform) {
        dismissProgressDialog()

        accountManagementViewModel.requestBindInfo()
    }

    override fun bindFailed() {
        dismissProgressDialog()
    }

    /**
     * channel_type is a platform key or "PHONE", and bind_status is one of "bind", "re_bind" or
     * "unbind", as passed by the row click handlers.
     */
    fun reportBindClick(channelType: String, bindStatus: String) {
        val businessParams = Bundle()
        businessParams.putString("channel_type", channelType)
        businessParams.putString("bind_status", bindStatus)
        KanasReporter.reportOperationTaskWithParams(
            "CHANNEL_ENTRANCE_BUTTON",
            businessParams
        )
    }


}
