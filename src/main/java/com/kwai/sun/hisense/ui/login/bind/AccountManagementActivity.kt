/*
 * Shows which phone number and third-party sns accounts are bound to the signed-in account, and
 * lets the user bind, rebind, unbind or revoke the whole account. On create it opens a progress
 * dialog and asks AccountBindViewModel to load bind info; the observers registered in
 * observeViewModel then drive later UI changes and close that dialog. Each row click first passes
 * checkAccountReady, then reads the latest bind info to choose between a bind flow (LoginActivity
 * or ThirdPartyBindPresenter authorization) and an unbind or rebind flow, whose SMS prompts come
 * back through view model LiveData. Revocation passes one or two confirmation dialogs and a
 * network call tied to this activity's lifetime, then signs out locally and moves to a result
 * page.
 */
package com.kwai.sun.hisense.ui.login.bind

import accountbind.AccountBindViewModel
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.ApiHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.kwai.sun.hisense.ui.login.model.PassportBindInfo
import com.kwai.sun.hisense.ui.login.viewmodel.ThirdPartyBindPresenter
import com.kwai.sun.hisense.ui.setting.RevokeResultActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import dialog.TipsDialog
import com.kwai.yoda.kernel.cookie.ErrorLogger
import app.util6.ClickThrottle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loginplatform.KsLoginCallBackProvider
import loginplatform.KwaiLoginPlatform
import loginplatform.LoginPlatform
import loginplatform.QqLoginPlatform
import loginplatform.SdkLoginPlatform
import com.kwai.sun.hisense.ui.login.SessionManager
import tracker.EventLogger
import userinfo.KsUserInfoProvider
import userprofile.UserProfileManager

/**
 * 账号管理页面
 */
@SuppressLint("CheckResult")
class AccountManagementActivity : BaseActivity(), ThirdPartyBindPresenter.OnBindListener {

    /**
     * Views are resolved lazily on first access, so none may be touched before setContentView in
     * onCreate has run.
     */
    private val toolBar: CustomToolBar by lazy { findViewById(R.id.tool_bar) }
    private val constraintPhone: ConstraintLayout by lazy { findViewById(R.id.constraint_account_management_phone) }
    private val textPhone: TextView by lazy { findViewById(R.id.text_account_management_phone) }
    private val textPhoneBind: TextView by lazy { findViewById(R.id.text_account_management_phone_bind) }
    private val constraintKwai: ConstraintLayout by lazy { findViewById(R.id.constraint_account_management_kwai) }
    private val textKwai: TextView by lazy { findViewById(R.id.text_account_management_kwai) }
    private val constraintQq: ConstraintLayout by lazy { findViewById(R.id.constraint_account_management_qq) }
    private val textQq: TextView by lazy { findViewById(R.id.text_account_management_qq) }
    private val constraintWechat: ConstraintLayout by lazy { findViewById(R.id.constraint_account_management_wechat) }
    private val textWechat: TextView by lazy { findViewById(R.id.text_account_management_wechat) }
    private val constraintRevoke: ConstraintLayout by lazy { findViewById(R.id.constraint_account_management_revoke) }
    /**
     * Scoped to this activity through ViewModelProvider, so one instance and its LiveData serve
     * every handler here and survive configuration changes.
     */
    private val viewModel: AccountBindViewModel by lazy { ViewModelProvider(this).get(AccountBindViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_management)
        // Makes the status bar transparent with dark icons and fits the tool bar under it;
        // titleBar reads toolBar, so this must follow setContentView.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(toolBar)
            .init()
        // Observers are in place before loadBindInfo, so the result reaches onBindInfoLoaded or
        // onLoadError, which close the progress dialog opened just below.
        setupClickListeners()
        observeViewModel()

        // 加载绑定信息
        showProgressDialog(false)
        viewModel.loadBindInfo()
    }

    override fun getPageName(): String = "ACCOUNT_ASSOCIATION"

    private fun setupClickListeners() {
        toolBar.setNavLeftClickListener { onBackClicked() }
        toolBar.setMidTitle("账号管理")

        constraintPhone.setOnClickListener { onPhoneClicked() }
        constraintKwai.setOnClickListener { onKwaiClicked() }
        constraintQq.setOnClickListener { onQqClicked() }
        constraintWechat.setOnClickListener { onWechatClicked() }
        constraintRevoke.setOnClickListener { onRevokeClicked() }
    }

    /* -- 手机号绑定 / 更换绑定 -- */
    private fun onPhoneClicked() {
        // checkAccountReady returns true when the click must be dropped: a throttled fast click,
        // or bind info not loaded yet.
        if (checkAccountReady()) return
        val bindInfo = viewModel.bindInfo().value
        val bindPhone = bindInfo?.bindPhone
        // Null and empty both count as unbound, as in onBindInfoLoaded; LoginActivity is opened
        // with verify_type "bind" instead of the SMS rebind flow.
        if (bindPhone.isNullOrEmpty()) {
            reportEntrance("PHONE", "bind")
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("verify_type", "bind")
            startActivity(intent)
        } else {
            // 已绑定 → 短信验证后更换绑定
            reportEntrance("PHONE", "re_bind")
            // For a bound phone the number is shown with a +86 prefix; only the positive button
            // starts verification, and cancel does nothing.
            AlertDialog.Builder(this)
                .setTitle("更换绑定")
                .setMessage("为保护您的账户安全，需要对当前绑定的手机号进行短信验证：\n(+86 $bindPhone)")
                .setPositiveButton("发送验证码") { _, _ -> onPhoneRebindVerify(bindPhone) }
                .setColoredNegativeButton("取消", ContextCompat.getColor(this, R.color.hs_text_main)) { _, _ -> }
                .show()
        }
    }

    /* -- 快手绑定 / 解绑 -- */
    private fun onKwaiClicked() {
        if (checkAccountReady()) return
        val bindInfo = viewModel.bindInfo().value
        // Bound means some entry in bindSnsDetail has snsName "KUAI_SHOU"; if bind info or the
        // list is null, the row reads as unbound and the bind flow runs.
        val isBound = bindInfo?.bindSnsDetail?.firstOrNull { it.snsName == "KUAI_SHOU" } != null
        if (!isBound) {
            reportEntrance("KUAI_SHOU", "bind")
            val kwaiPlatform = KwaiLoginPlatform(this)
            // Installation is checked before any presenter exists, so a missing client only shows
            // a toast and no progress dialog is opened.
            if (!kwaiPlatform.isAppInstalled()) {
                ToastUtil.showToast("请先安装快手客户端")
                return
            }
            // A new presenter is made per click with this activity as listener; bindSuccess
            // reloads bind info, and both callbacks close the progress dialog shown right after.
            val presenter = ThirdPartyBindPresenter(this)
            presenter.setOnBindListener(this)
            presenter.authorizePlatform(kwaiPlatform)
            showProgressDialog(false)
        } else {
            // 已绑定 → 请求解绑
            reportEntrance("KUAI_SHOU", "unbind")
            // Unbinding goes through the view model, which answers on unbindVerifyRequest,
            // phoneRequired or unbindError; each of those handlers dismisses the progress dialog.
            viewModel.unbind("KUAI_SHOU")
        }
    }

    /* -- QQ 绑定 / 解绑 -- */
    private fun onQqClicked() {
        if (checkAccountReady()) return
        val bindInfo = viewModel.bindInfo().value
        // Same check as the "KUAI_SHOU" row, keyed on "QQ".
        val isBound = bindInfo?.bindSnsDetail?.firstOrNull { it.snsName == "QQ" } != null
        if (!isBound) {
            reportEntrance("QQ", "bind")
            val qqPlatform = QqLoginPlatform(this)
            if (!qqPlatform.isAppInstalled()) {
                ToastUtil.showToast("请先安装QQ客户端")
                return
            }
            val presenter = ThirdPartyBindPresenter(this)
            presenter.setOnBindListener(this)
            presenter.authorizePlatform(qqPlatform)
            showProgressDialog(false)
        } else {
            reportEntrance("QQ", "unbind")
            viewModel.unbind("QQ")
        }
    }

    /* -- 微信绑定 / 解绑 -- */
    private fun onWechatClicked() {
        if (checkAccountReady()) return
        val bindInfo = viewModel.bindInfo().value
        val isBound = bindInfo?.bindSnsDetail?.firstOrNull { it.snsName == "WECHAT" } != null
        if (!isBound) {
            reportEntrance("WECHAT", "bind")
            // Anonymous SdkLoginPlatform whose only override returns "WECHAT" as sns name; the
            // install check and authorization both use this object.
            val wechatPlatform = object : SdkLoginPlatform(this) {
                override fun getSnsName(): String = "WECHAT"
            }
            if (!wechatPlatform.isAppInstalled()) {
                ToastUtil.showToast("请先安装微信客户端")
                return
            }
            val presenter = ThirdPartyBindPresenter(this)
            presenter.setOnBindListener(this)
            presenter.authorizePlatform(wechatPlatform)
            showProgressDialog(false)
        } else {
            reportEntrance("WECHAT", "unbind")
            viewModel.unbind("WECHAT")
        }
    }

    /* -- 事件报点 -- */
    private fun reportEntrance(channelType: String, bindStatus: String) {
        // Each entry click is logged as CHANNEL_ENTRANCE_BUTTON with channel and action, e.g.
        // channel_type "QQ" and bind_status "unbind" when the bound "QQ" row is tapped.
        val params = Bundle()
        params.putString("channel_type", channelType)
        params.putString("bind_status", bindStatus)
        EventLogger.logButtonClick("CHANNEL_ENTRANCE_BUTTON", params)
    }

    /* -- 注销操作 -- */
    private fun onRevokeClicked() {
        // Only the click throttle is checked here, not checkAccountReady, so revoking does not
        // depend on bind info.
        if (ClickThrottle.isFastClick()) return
        val profile = UserProfileManager.getInstance().getProfile()
        val balance = profile?.authorInfo?.accountInfo
        // The balance warning appears only when diamondGiftCents or totalDiamonds is positive;
        // e.g. 0 and 5 still warns, while a missing profile or both at 0 go straight to
        // revokeAccount.
        if (balance != null && (balance.diamondGiftCents > 0 || balance.totalDiamonds > 0)) {
            AlertDialog.Builder(this)
                .setMessage("您的钻石/钻礼值尚有余额，注销后余额将自动清零。真的要注销吗？")
                .setPositiveButton("确定注销") { dialog, _ -> onRevokeConfirmed(dialog) }
                .setNegativeButton("先算了") { _, _ -> }
                .show()
        } else {
            revokeAccount()
        }
    }

    /**
     * The final tips dialog is opened before this warning is dismissed, so the user meets two
     * confirmations in a row.
     */
    private fun onRevokeConfirmed(dialog: DialogInterface) {
        revokeAccount()
        dialog.dismiss()
    }

    /**
     * True means stop, so callers return early; the throttle is checked first, so a fast repeat
     * click is dropped without any toast.
     */
    private fun checkAccountReady(): Boolean {
        if (ClickThrottle.isFastClick()) return true
        if (viewModel.bindInfo().value == null) {
            ToastUtil.showToast("未获取到账号信息")
            return true
        }
        return false
    }

    private fun revokeAccount() {
        val accountRevokeTips =
            getString(R.string.setting_revoke_account_tips)
        val spannableString = SpannableStringBuilder(accountRevokeTips)
        // The first callback is empty; only the confirm button sends requestRevoke.
        val alertDialog = TipsDialog(this
        ) { }.setContent(spannableString)
            .setConfirmButton(
                "确定注销"
            ) { requestRevoke() }
        alertDialog.show()
    }

    private fun requestRevoke() {
        // The request runs on the io scheduler and reports on the main thread;
        // bindUntilEvent(DESTROY) ends the subscription on destroy, so neither callback runs on a
        // destroyed activity.
        ApiHolder.get()
            .service.revokeAccount()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onRevokeSuccess(it) }, { onRevokeError(it) })
    }

    /**
     * Local sign-out after the server accepts the revoke: user info, session and profile user id
     * are reset, then every platform from KsLoginCallBackProvider and a fresh KwaiLoginPlatform
     * log out.
     */
    private fun onRevokeSuccess(t: NONE) {
        //注销成功清除登录信息
        KsUserInfoProvider.setUserInfo(null)
        SessionManager.getInstance().clear()
        UserProfileManager.getInstance().setUserId("")
        val thirdPartyPlatforms = KsLoginCallBackProvider.getPlatforms(this)
        for (thirdPartyPlatform in thirdPartyPlatforms) {
            thirdPartyPlatform.logout()
        }
        KwaiLoginPlatform(this).logout()
        //跳转到注销结果页面
        val intent = Intent(this, RevokeResultActivity::class.java)

        // CLEAR_TASK with NEW_TASK empties the current task, so the result page becomes its only
        // activity and back cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The failure is logged and toasted while the page stays open, so the user can try again.
     */
    private fun onRevokeError(throwable: Throwable?) {
        ErrorLogger.log(throwable)
        ToastUtil.showToast("注销失败，请稍后重试")
    }

    private fun onBackClicked() {
        finish()
    }

    private fun observeViewModel() {
        // Each LiveData is observed with this activity as lifecycle owner, so callbacks only run
        // while it is at least started and stop once it is destroyed.
        viewModel.bindInfo().observe(
            this
        ) { onBindInfoLoaded(it) }
        viewModel.loadError().observe(
            this
        ) { onLoadError(it) }
        viewModel.unbindVerifyRequest().observe(this) { onUnbindPrompt(it) }
        viewModel.phoneRequired().observe(this) { onUnbindRequireBind(it) }
        viewModel.unbindError().observe(this) { onUnbindError(it) }
    }

    /**
     * Runs for the first load and for each reload after bindSuccess; every row is rewritten, so a
     * platform missing from bindSnsDetail falls back to "未绑定".
     */
    private fun onBindInfoLoaded(bindInfo: PassportBindInfo) {
        dismissProgressDialog()

        // 手机
        val bindPhone = bindInfo.bindPhone
        if (bindPhone.isNullOrEmpty()) {
            textPhoneBind.visibility = View.VISIBLE
            // Cleared so an earlier number does not linger once the phone reads as unbound.
            textPhone.text = ""
        } else {
            textPhoneBind.visibility = View.GONE
            textPhone.text = bindInfo.bindPhone
        }

        // 快手
        val kwaiBind = bindInfo.bindSnsDetail.firstOrNull {
            it.snsName == "KUAI_SHOU"
        }
        textKwai.text = kwaiBind?.nickName ?: "未绑定"

        // QQ
        val qqBind = bindInfo.bindSnsDetail.firstOrNull {
            it.snsName == "QQ"
        }
        textQq.text = qqBind?.nickName ?: "未绑定"

        // 微信
        val wechatBind = bindInfo.bindSnsDetail.firstOrNull {
            it.snsName == "WECHAT"
        }
        textWechat.text = wechatBind?.nickName ?: "未绑定"
    }

    /**
     * A load failure closes the page, since every bind and unbind click needs bind info.
     */
    private fun onLoadError(throwable: Throwable?) {
        dismissProgressDialog()
        ErrorLogger.log(throwable)
        finish()
    }

    /* -- 解绑前的短信验证提示 -- */
    private fun onUnbindPrompt(pair: kotlin.Pair<String, String>) {
        // The view model's answer to an unbind request ends the wait, so the progress dialog is
        // closed before prompting.
        dismissProgressDialog()
        // pair.first is the snsName and pair.second the bound phone; an unknown snsName leaves the
        // title without a label.
        val snsLabel = when (pair.first) {
            "KUAI_SHOU" -> "快手"
            "QQ" -> "QQ"
            "WECHAT" -> "微信"
            else -> ""
        }
        AlertDialog.Builder(this)
            .setTitle("解除绑定$snsLabel")
            .setMessage("为保护您的账户安全，需要对当前绑定的手机号进行短信验证：\n(+86 ${pair.second})")
            .setPositiveButton("发送验证码") { _, _ -> onSendVerifyCode(pair) }
            .setColoredNegativeButton("取消", ContextCompat.getColor(this, R.color.hs_text_main)) { _, _ -> }
            .show()
    }

    private fun onSendVerifyCode(pair: kotlin.Pair<String, String>) {
        // Opens SMS verification for the unbind, passing the sns name through; onPhoneRebindVerify
        // makes the same call but without it.
        BindVerifyCodeActivity.start(this, "", pair.second, "+86", "", pair.first, 12768)
    }

    private fun onPhoneRebindVerify(phone: String?) {
        BindVerifyCodeActivity.start(this, "", phone, "+86", "", "", 12768)
    }

    /**
     * Offers the same LoginActivity bind route that onPhoneClicked uses for an unbound phone;
     * cancel only closes the dialog.
     */
    private fun onUnbindRequireBind(errorCount: Int) {
        dismissProgressDialog()
        AlertDialog.Builder(this)
            .setMessage("需要先绑定手机号才能解除绑定")
            .setNegativeButton("取消") { _, _ -> }
            .setPositiveButton("去绑定") { _, _ -> onGoBindPhone() }
            .show()
    }

    private fun onGoBindPhone() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("verify_type", "bind")
        startActivity(intent)
    }

    /**
     * Only closes the progress dialog and logs; no message is shown to the user.
     */
    private fun onUnbindError(throwable: Throwable?) {
        dismissProgressDialog()
        ErrorLogger.log(throwable)
    }

    /* -- ThirdPartyBindPresenter.OnBindListener（第三方绑定回调）-- */
    override fun bindSuccess(platform: LoginPlatform) {
        dismissProgressDialog()
        // Reloads bind info so the new platform's nickname replaces "未绑定" through
        // onBindInfoLoaded.
        viewModel.loadBindInfo()
    }

    /**
     * On failure only the progress dialog is closed; bind info is not reloaded.
     */
    override fun bindFailed() {
        dismissProgressDialog()
    }
}
