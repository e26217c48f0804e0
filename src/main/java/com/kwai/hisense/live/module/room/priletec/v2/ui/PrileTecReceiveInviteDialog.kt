/*
 * Shows a non-cancelable dialog for an incoming multi-player PK invite, filled by bindInvite, and
 * sends the user's accept or reject answer through the room service. Calling show starts a
 * one-second countdown on a main-thread handler that rewrites the reject label on each tick and
 * closes the dialog when it reaches zero. Accept and reject clicks share a click throttle and a
 * requesting flag, so only one response call runs at a time. The dialog registers with EventBus
 * when constructed, so a PrileTecRunningEvent also closes it, and dismiss both cancels pending
 * ticks and unregisters.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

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
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecProtocolDialog
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import ktv.room.logging.IxreNixLogger
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import app.util6.ClickThrottle
import live.pk.PkStatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrileTecReceiveInviteDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val avatarView by lazy { findViewById<KwaiImageView>(R.id.image_user_avatar) }
    private val genderImage by lazy { findViewById<ImageView>(R.id.image_gender) }
    private val inviteTitle by lazy { findViewById<TextView>(R.id.text_invite_title) }
    private val userName by lazy { findViewById<TextView>(R.id.text_user_name) }
    private val userInfo by lazy { findViewById<TextView>(R.id.text_user_info) }
    private val acceptButton by lazy { findViewById<TextView>(R.id.text_accept_invitation) }
    private val rejectButton by lazy { findViewById<TextView>(R.id.text_reject_invitation) }

    /**
     * Set by bindInvite only for modes 2 and 3; for any other mode it stays empty and is passed
     * empty to the stats reports.
     */
    private var pkMode: String = ""

    private var inviterId: String = ""

    private var inviteModel: MultiPrileTecInviteMessageModel? = null

    /**
     * Only read in the log lines below; callers assign it.
     */
    var applyId: String = ""

    /**
     * Set before a response call and cleared in both the success and the error callback; clicks
     * are ignored while it is true.
     */
    private var requesting = false

    var occurTime = 0L

    /**
     * Seconds left. Each tick shows the value and then decrements it, so starting from 15 the
     * label shows 15 down to 1, and the tick after that sees 0 and closes the dialog.
     */
    private var countdown = 15
    private val handler = Handler(Looper.getMainLooper())
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdown <= 0) {
                // 倒计时结束，关闭弹窗
                val activity = (context as? ContextThemeWrapper)?.baseContext as? Activity
                if (activity != null && !activity.isFinishing) {
                    // Any exception from dismiss is swallowed, so the tick never throws on the
                    // main looper.
                    try {
                        dismiss()
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                } else if (EventBus.getDefault().isRegistered(this@PrileTecReceiveInviteDialog)) {
                    // This branch does not dismiss; it only stops events from reaching the dialog.
                    EventBus.getDefault().unregister(this@PrileTecReceiveInviteDialog)
                }
                // Returning without reposting ends the countdown.
                return
            }
            rejectButton.text = "拒绝($countdown)"
            countdown--
            handler.postDelayed(this, 1000)
        }
    }

    init {
        EventBus.getDefault().register(this)
        // The content view must be set before the lazy view fields below are first read, because
        // the first read runs findViewById.
        setContentView(R.layout.ktv_dialog_live_pk_receive_invite)
        acceptButton.setOnClickListener {
            // The throttle is checked first, then the flag, and the stats event is sent only for
            // clicks that pass both.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            if (requesting) {
                return@setOnClickListener
            }
            PkStatsReporter.sendInvitePopup(pkMode, "first_invite", inviterId, "接受邀请", inviteModel?.inviteType ?: 0)
            // 尚未同意PK协议时，先弹出协议确认
            if (IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy == false) {
                // The protocol callback holds this dialog only weakly. After agreeing, it sends
                // the accept only if this dialog still exists and is showing, so nothing is sent
                // if the countdown has already closed it.
                val selfWeak = WeakReference(this)
                PrileTecProtocolDialog(ctx) {
                    IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy = true
                    selfWeak.get()?.takeIf { it.isShowing }?.requestInviteResponse(true)
                }.show()
            } else {
                requestInviteResponse(true)
            }
        }
        rejectButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            if (requesting) {
                return@setOnClickListener
            }
            PkStatsReporter.sendInvitePopup(pkMode, "first_invite", inviterId, "拒绝", inviteModel?.inviteType ?: 0)
            requestInviteResponse(false)
        }
        // Back presses and outside touches do not close the dialog; only a response, the countdown
        // or the event does.
        setCancelable(false)
    }

    /**
     * MAIN mode makes dismiss run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Called in onStart, once the window exists, to stretch the dialog to full width.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            acceptButton.requestLayout()
        }
    }

    override fun show() {
        // The first tick is posted with no delay, so the label shows the full count right after
        // the dialog appears.
        super.show()
        // 启动倒计时
        handler.post(countdownTask)
    }

    @SuppressLint("SetTextI18n")
    fun bindInvite(inviteMessageModel: MultiPrileTecInviteMessageModel): PrileTecReceiveInviteDialog {
        this.inviteModel = inviteMessageModel
        occurTime = inviteMessageModel.occurTime
        inviterId = inviteMessageModel.user.userId ?: ""
        avatarView.bindUrl(inviteMessageModel.user.avatar)
        // Any gender other than 1 or 2 leaves the image from the layout unchanged.
        if (inviteMessageModel.user.gender == 1) {
            genderImage.setImageResource(R.drawable.icon_male)
        } else if (inviteMessageModel.user.gender == 2) {
            genderImage.setImageResource(R.drawable.icon_female)
        }
        if (inviteMessageModel.prileTecMode == 2) {
            pkMode = "2V2PK"
            inviteTitle.text = "邀请你 2V2PK(${if (inviteMessageModel.forTeammate) "队友" else "对手"})"
        } else if (inviteMessageModel.prileTecMode == 3) {
            pkMode = "MESS"
            inviteTitle.text = "邀请你 大乱斗PK"
        }
        PkStatsReporter.sendInvitePopupShow(pkMode, "first_invite", inviteMessageModel.user.userId ?: "", inviteMessageModel.inviteType)
        userName.text = inviteMessageModel.user.nickName
        userInfo.text = "在线用户 ${inviteMessageModel.inviterRoomUserCount}  |  热力值 ${UiStringUtils.formatWanCount(inviteMessageModel.inviterRoomHotScore)}"
        return this
    }

    @SuppressLint("CheckResult")
    private fun requestInviteResponse(accept: Boolean) {
        // With no bound invite, nothing is sent and the flag stays clear.
        val inviteMessageModel = inviteModel ?: return
        markRequesting()
        val params = hashMapOf<String, Any>(
            "inviteId" to inviteMessageModel.inviteId
        )
        (if (accept) ServiceRegistry.getRoomService().acceptMultiPkInvite(params)
        else ServiceRegistry.getRoomService().rejectMultiPkInvite(params))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // On success the dialog is dismissed first, which stops the countdown and
                    // unregisters. On accept, the live room is opened only if the current activity
                    // is not already a LiveRoomActivity.
                    clearRequesting()
                    dismiss()
                    IxreNixLogger.logText("live pk requestForReceive success: $accept  applyId:$applyId")
                    if (accept) {
                        if (HisenseActivityManager.getCurrentActivity() !is LiveRoomActivity) {
                            IxreNixManager.getInstance().openLiveRoom()
                        }
                    } else {
                        ToastUtil.showToast("已拒绝PK邀请")
                    }
                },
                {
                    // A failure also closes the dialog after the error is passed to ErrorManager,
                    // so the user cannot retry from it.
                    IxreNixLogger.logText("live pk requestForReceive fail:  applyId:$applyId  ${it?.message}")
                    clearRequesting()
                    ErrorManager.handleError(it)
                    dismiss()
                }
            )
    }

    private fun markRequesting() {
        requesting = true
    }

    private fun clearRequesting() {
        requesting = false
    }

    override fun dismiss() {
        super.dismiss()
        // Passing null removes every pending countdown tick on this handler, so no tick runs after
        // dismiss.
        handler.removeCallbacksAndMessages(null)
        // The check is needed because the countdown's else branch may already have unregistered
        // this dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
