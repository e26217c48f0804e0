/*
 * Shows an incoming multi-room PK invitation with the inviter's avatar, gender, name and room
 * stats, plus accept and reject buttons; the reject label counts down and the dialog closes itself
 * when it reaches zero. Callers call bind with the invite message and then show; show starts the
 * countdown on a main-thread handler. Accepting may first open a protocol dialog when the room's
 * PK policy is not yet accepted. Accept and reject both go through requestForReceive, which guards
 * against overlapping requests with the requesting flag. Every dismiss path stops the countdown
 * and unregisters from EventBus, and a PrileTecRunningEvent also closes the dialog.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.util.NumberFormatUtils
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v1.ui.IxreNixPrileTecProtocolDialog
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import liveroom.openLiveRoom
import logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statistics.LivePkLogger

class KtvPrileTecV2InviteDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val imageUserAvatar: KwaiImageView by lazy { findViewById(R.id.image_user_avatar) }
    private val imageGender: ImageView by lazy { findViewById(R.id.image_gender) }
    private val textInviteTitle: TextView by lazy { findViewById(R.id.text_invite_title) }
    private val textUserName: TextView by lazy { findViewById(R.id.text_user_name) }
    private val textUserInfo: TextView by lazy { findViewById(R.id.text_user_info) }
    private val textAcceptInvitation: TextView by lazy { findViewById(R.id.text_accept_invitation) }
    private val textRejectInvitation: TextView by lazy { findViewById(R.id.text_reject_invitation) }
    /**
     * Logging label set by bind: "2V2PK" for mode 2, "MESS" for mode 3; any other mode leaves it
     * empty.
     */
    private var pkMode: String = ""

    private var inviterId: String = ""

    @JvmField
    var occurTime = 0L

    @JvmField
    var inviteMessage: MultiPrileTecInviteMessageModel? = null
    /**
     * Appears here only in the success and failure log lines of requestForReceive.
     */
    var applyId: String = ""
    /**
     * Seconds shown on the reject button. Starting at 15, the first tick shows (15); the tick at
     * about 14s shows (1) and drops it to 0; the tick at about 15s dismisses.
     */
    private var countdown = 15
    /**
     * Main-looper handler, so countdown ticks can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Registered before the dialog is shown; dismiss() or the end of the countdown unregisters
        // it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.ktv_dialog_live_pk_receive_invite)
        textAcceptInvitation.setOnClickListener { handleAccept(ctx, it) }
        textRejectInvitation.setOnClickListener { handleReject(it) }
        // Back presses and outside taps cannot close the dialog, so only the countdown, a request
        // result or the running event dismisses it.
        setCancelable(false)
    }

    private val countdownTask = Countdown()

    private inner class Countdown : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdown <= 0) {
                // The Activity is found through the ContextThemeWrapper's base context; if that
                // cast fails, the task returns without dismissing or rescheduling and the
                // countdown simply stops.
                val activity =
                    ((this@KtvPrileTecV2InviteDialog.context as? ContextThemeWrapper)?.baseContext as? Activity) ?: return
                // If the Activity is finishing, dismiss is skipped and only the EventBus
                // registration is released.
                if (!activity.isFinishing) {
                    try {
                        dismiss()
                    } catch (ignore: Exception) {
                    }
                } else if (EventBus.getDefault().isRegistered(this@KtvPrileTecV2InviteDialog)) {
                    EventBus.getDefault().unregister(this@KtvPrileTecV2InviteDialog)
                }
                return
            }
            // The label is written before the decrement, so it shows the seconds still remaining.
            textRejectInvitation.text = "拒绝($countdown)"
            countdown--
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Set in requestForReceive and cleared in both of its callbacks; while true, taps on either
     * button are ignored.
     */
    private var requesting = false

    /**
     * Returns true while an accept or reject request is in flight.
     */
    private fun checkRequesting(): Boolean {
        return requesting
    }

    private fun markRequesting() {
        requesting = true
    }

    private fun clearRequesting() {
        requesting = false
    }

    private fun handleAccept(context: Context, view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        if (checkRequesting()) {
            return
        }
        LivePkLogger.logClick(pkMode, "first_invite", inviterId, "接受邀请")
        val pkRecoSetting = IxreNixManager.getInstance().roomInfo?.pkRecoSetting
        // The protocol dialog is needed only when a setting exists and its policy is unaccepted; a
        // null setting goes straight to the request.
        if (pkRecoSetting != null && !pkRecoSetting.acceptPkPolicy) {
            // The weak reference keeps the protocol dialog's callback from holding this dialog.
            // The isShowing check drops the request if the countdown or an event has already
            // closed it.
            val ref = WeakReference(this)
            IxreNixPrileTecProtocolDialog(context) {
                // Marks the policy as accepted on the cached room info, so later accepts skip the
                // protocol dialog.
                IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.acceptPkPolicy = true
                val dialog = ref.get()
                if (dialog?.isShowing == true) {
                    dialog.requestForReceive(true)
                }
            }.show()
            return
        }
        requestForReceive(true)
    }

    private fun handleReject(view: View) {
        if (ClickThrottle.isFastClick()) return

        if (checkRequesting()) {
            return
        }
        LivePkLogger.logClick(pkMode, "first_invite", inviterId, "拒绝")
        requestForReceive(false)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: MultiPrileTecInviteMessageModel): KtvPrileTecV2InviteDialog {
        this.inviteMessage = model
        this.occurTime = model.occurTime
        inviterId = model.user.userId ?: ""
        imageUserAvatar.bindUrl(model.user.avatar)
        // A gender other than 1 or 2 leaves the gender image unchanged.
        if (model.user.gender == 1) {
            imageGender.setImageResource(R.drawable.icon_male)
        } else if (model.user.gender == 2) {
            imageGender.setImageResource(R.drawable.icon_female)
        }
        if (model.prileTecMode == 2) {
            pkMode = "2V2PK"
            textInviteTitle.text = "邀请你 " + "2V2PK(${if (model.forTeammate) "队友" else "对手"})"
        } else if (model.prileTecMode == 3) {
            pkMode = "MESS"
            textInviteTitle.text = "邀请你 " + "大乱斗PK"
        }
        // Must follow the mode branch above because it logs the pkMode chosen there.
        LivePkLogger.logShow(pkMode, "first_invite", inviteMessage?.user?.userId ?: "")
        textUserName.text = model.user.nickName
        textUserInfo.text = "在线用户 " + model.inviterRoomUserCount + "  |  " +
                "热力值 " + NumberFormatUtils.formatCount(model.inviterRoomHotScore)
        return this
    }

    @SuppressLint("CheckResult")
    fun requestForReceive(isReceive: Boolean) {
        // Without a bound message it returns before marking the request, so the buttons stay
        // usable.
        val model = inviteMessage ?: return
        markRequesting()
        val map = HashMap<String, Any>()
        map["inviteId"] = model.inviteId
        val resultObservable = if (isReceive) {
            IxreNixDataClient.dataClient.accept(map)
        } else {
            IxreNixDataClient.dataClient.reject(map)
        }
        // The network call runs on the io scheduler, and both callbacks run on the main thread,
        // where dismiss and the toast touch the UI.
        resultObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ none: NONE? ->
                clearRequesting()
                // Dismissing here also removes the pending countdown tick and unregisters the
                // subscriber.
                dismiss()
                Logger2.w("live pk requestForReceive success: " + isReceive + "  applyId:" + applyId)
                if (isReceive) {
                    // Outside the live room, bring the user back into it
                    if (HisenseActivityManager.getCurrentActivity() !is LiveRoomActivity) {
                        IxreNixManager.getInstance().openLiveRoom()
                    }
                } else {
                    ToastUtil.showToast("已拒绝PK邀请")
                }
            }, { throwable: Throwable ->
                Logger2.w("live pk requestForReceive fail:  applyId:" + applyId + "  " + throwable.message)
                clearRequesting()
                ErrorManager.handleError(throwable)
                // A failed request also closes the dialog after the error is reported, so there is
                // no retry from this screen.
                dismiss()
            })
    }

    override fun dismiss() {
        super.dismiss()
        // Removes the pending countdown tick; without it the runnable would keep rescheduling
        // after the dialog is gone.
        handler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Full-width window (MATCH_PARENT) with wrap-content height.
        window?.setLayout(-1, -2)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textAcceptInvitation.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // The countdown starts only when the dialog is shown, not when it is built or bound.
        handler.post(countdownTask)
    }
}
