/*
 * Shows an incoming PK invitation in a dialog that the user cannot cancel. The dialog is filled by
 * bind and runs a 15-second countdown, started in show, that closes it when it reaches zero.
 * Accept and reject both go through respondToInvite, which sends applyId to the data client on an
 * IO thread and handles the result on the main thread. A requesting flag blocks repeat taps while
 * a call is pending, and accepting may first require agreement in a protocol dialog. The dialog
 * registers on EventBus when it is built and closes when a running event arrives; dismiss stops
 * the countdown and unregisters.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.model.PrileTecInviteInfo
import com.kwai.hisense.live.module.room.priletec.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import com.kwai.yoda.kernel.cookie.ErrorLogger
import app.util6.ClickThrottle
import nm.formatCount
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import s20.PrileTecTracker
import app.live.render.LiveLog
import v20.PkTimer

class IxreNixPrileTecReceiveInviteDialog(ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val imageUserAvatar: KwaiImageView by lazy { findViewById(R.id.image_user_avatar) }
    private val imageGender: ImageView by lazy { findViewById(R.id.image_gender) }
    private val textInviteTitle: TextView by lazy { findViewById(R.id.text_invite_title) }
    private val textUserName: TextView by lazy { findViewById(R.id.text_user_name) }
    private val textUserInfo: TextView by lazy { findViewById(R.id.text_user_info) }
    private val textAcceptInvitation: TextView by lazy { findViewById(R.id.text_accept_invitation) }
    private val textRejectInvitation: TextView by lazy { findViewById(R.id.text_reject_invitation) }

    /**
     * Set by beginRequest before the network call and cleared by both result handlers; both click
     * listeners ignore taps while it is true.
     */
    private var requesting = false
    /**
     * bind sets this to "one_more" or "first_invite"; it stays empty if bind is never called and
     * is only passed to the tracker.
     */
    private var inviteType = ""
    private var inviterUserId = ""
    /**
     * Becomes an empty string when the message has no applyId; it is the only parameter sent with
     * the response.
     */
    private var applyId = ""
    // 倒计时秒数，归零后关闭弹窗
    private var countdownSeconds = 15

    private val handler = Handler(Looper.getMainLooper())
    
    init {
        // Registered at construction, so each instance must reach dismiss or the countdown's
        // unregister branch to leave EventBus.
        EventBus.getDefault().register(this)
        setContentView(R.layout.ktv_dialog_live_pk_receive_invite)

        textAcceptInvitation.setOnClickListener {
            if (ClickThrottle.isFastClick() || requesting) {
                return@setOnClickListener
            }
            PrileTecTracker.logInviteAction(inviteType, inviterUserId, "接受邀请")
            val playModeDetail = IxreNixManager.getInstance().playModeDetail()
            val pkRecoSetting = playModeDetail?.pkRecoSetting
            // 首次同意 KTV PK 随机匹配协议
            if (pkRecoSetting != null && !pkRecoSetting.acceptPkPolicy) {
                // The callback reaches this dialog through a weak reference and responds only if
                // the dialog is still showing, so nothing is sent after the countdown or an event
                // has closed it.
                val weakRef = WeakReference(this)
                IxreNixPrileTecProtocolDialog(ctx) {
                    val playModeDetailTmp = IxreNixManager.getInstance().playModeDetail()
                    // The flag is set on the detail object from the manager, so later invites skip
                    // the protocol dialog while that object is returned.
                    playModeDetailTmp?.pkRecoSetting?.acceptPkPolicy = true
                    weakRef.get()?.apply {
                        if (isShowing) {
                            respondToInvite(true)
                        }
                    }
                }.show()
            } else {
                respondToInvite(true)
            }
        }

        textRejectInvitation.setOnClickListener {
            if (ClickThrottle.isFastClick() || requesting) {
                return@setOnClickListener
            }
            PrileTecTracker.logInviteAction(inviteType, inviterUserId, "拒绝")
            respondToInvite(false)
        }

        // The back key and outside taps do not close it; only the buttons, the countdown, the
        // running event or a request result do.
        setCancelable(false)
    }

    override fun dismiss() {
        super.dismiss()
        // Removing callbacks stops countdownRunnable from reposting itself after the dialog is
        // gone.
        handler.removeCallbacksAndMessages(null)
        // Guarded because dismiss can run more than once, for example from the countdown and then
        // from a request result.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(inviteMessage: PrileTecInviteMessageModel): IxreNixPrileTecReceiveInviteDialog {
        val occurTime = inviteMessage.occurTime
        inviterUserId = inviteMessage.user.userId ?: ""
        applyId = inviteMessage.applyId ?:""
        imageUserAvatar.bindUrl(inviteMessage.user.avatar)

        // Gender values other than 1 or 2 keep the layout's default image.
        if (inviteMessage.user.gender == 1) {
            imageGender.setImageResource(R.drawable.icon_male)
        } else if (inviteMessage.user.gender == 2) {
            imageGender.setImageResource(R.drawable.icon_female)
        }
        // For a first invite the title keeps the layout's text.
        if (inviteMessage.onceMore) {
            inviteType = "one_more"
            textInviteTitle.text = "邀请你 再来一轮"
        } else {
            inviteType = "first_invite"
        }
        PrileTecTracker.logInviteShow(inviteType, inviteMessage.user.userId ?: "")
        textUserName.text = inviteMessage.user.nickName
        textUserInfo.text =
            "在线用户 ${inviteMessage.userCount}    热力值 ${inviteMessage.hotScore.formatCount()}"
        return this
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists, to span the full width and wrap the content
        // height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textAcceptInvitation.requestLayout()
        }
    }

    /**
     * Each run shows the remaining seconds on the reject button, decrements the counter and
     * reposts itself after one second. Starting from 15, the button shows "拒绝(15)" down to
     * "拒绝(1)"; the 16th run, about 15 s after show, finds 0 and stops.
     */
    private val countdownRunnable: Runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if(countdownSeconds <= 0){
                // A Dialog created with a theme wraps its context in a ContextThemeWrapper, so the
                // base context is the activity; dismiss is skipped when that activity is
                // finishing, and only EventBus is unregistered then.
                val activity = (context as? ContextThemeWrapper)?.baseContext
                if(activity is Activity && !activity.isFinishing){
                    try {
                        // Any exception from dismissing is swallowed.
                        dismiss()
                    }catch (e : Exception){
                    }
                } else if(EventBus.getDefault().isRegistered(this@IxreNixPrileTecReceiveInviteDialog)){
                    EventBus.getDefault().unregister(this@IxreNixPrileTecReceiveInviteDialog)
                }
                return
            }
            textRejectInvitation.text = "拒绝(${countdownSeconds})"
            countdownSeconds--
            handler.postDelayed(this, 1000)
        }
    }

    override fun show() {
        super.show()
        // 每1秒执行一次
        handler.post(countdownRunnable)
    }

    @SuppressLint("CheckResult")
    fun respondToInvite(accept: Boolean) {
        // The flag is cleared in both the success and the error handler.
        beginRequest()
        // Both answers use the same client call, and the first argument selects accept or reject.
        IxreNixDataClient.dataClient
            .rejectInvite(if (accept) "acceptInvite" else "rejectInvite", hashMapOf("applyId" to applyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleReceiveSuccess(accept, it)
            }, { handleReceiveError(it) })
    }

    private fun beginRequest() {
        requesting = true
    }

    private fun endRequest() {
        requesting = false
    }

    private fun handleReceiveSuccess(accept: Boolean, prileTecInviteInfo: PrileTecInviteInfo) {
        endRequest()
        // The dialog closes on any successful reply before the PK timer is set up.
        dismiss()
        LiveLog.log("live pk requestForReceive success: $accept  applyId:$applyId")
        if (accept) {
            // remainTime is one second less than limitTime when that is in milliseconds, e.g. a
            // limitTime of 60000 gives 59000.
            prileTecInviteInfo.remainTime = prileTecInviteInfo.limitTime - 1000
            PkTimer.apply {
                pkId = prileTecInviteInfo.applyId
                updateInfo(prileTecInviteInfo.limitTime, prileTecInviteInfo.remainTime, prileTecInviteInfo.intervalTime)
            }
            val activity = HisenseActivityManager.getTopActivity()
            // The room page is opened only when the live room is not already the top activity.
            if(activity !is LiveRoomActivity){
                IxreNixManager.getInstance().openRoomPage()
            }
        } else {
            ToastUtil.showToast("已拒绝PK邀请")
        }
    }

    private fun handleReceiveError(e: Throwable?) {
        // The error path clears the flag and closes the dialog, so the user cannot send the answer
        // again.
        LiveLog.log("live pk requestForReceive fail:  applyId:$applyId  ${e?.message}")
        endRequest()
        ErrorLogger.handleError(e)
        dismiss()
    }
}
