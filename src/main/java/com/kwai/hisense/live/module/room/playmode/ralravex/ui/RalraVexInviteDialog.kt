/*
 * Shows an incoming hall-battle invite (or a replay invite) and sends the user's answer to the
 * server. A caller fills the dialog with bindInvite and then calls show(), which starts a
 * once-a-second countdown on the reject button that closes the dialog when it reaches zero. Accept
 * and reject clicks both go through requestForReceive, which picks one of four endpoints from the
 * accept flag and playAgain and closes the dialog on success or error. While attached to a window,
 * the dialog also listens on EventBus for invite responses and closes itself when one matches.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.module.component.common.utils.ResourceUtils
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel.IxreNixBattleViewModel
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util6.ClickThrottle
import app.network3.ErrorManager
import app.logging2.Logger2
import java.lang.ref.WeakReference
import java.util.HashMap

class RalraVexInviteDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * 当前展示的邀请record id
     */
    var inviteId: String? = null

    /**
     * 受邀请时的instruction model，用于请求API时带上记录
     */
    var inviteModel: RalraVexInviteMessageModel? = null

    /**
     * Copied from the bound model; it picks both the title text and the replay endpoints in
     * requestForReceive.
     */
    var playAgain: Boolean = false

    private val context: Context

    var occurTime: Long = 0L

    private val tag = "RalraVexInviteDialog"

    private val imageUserAvatar: KwaiImageView by lazy { findViewById(R.id.image_user_avatar) }
    private val imageGender: ImageView by lazy { findViewById(R.id.image_gender) }
    private val textUserName: TextView by lazy { findViewById(R.id.text_user_name) }
    private val textUserInfo: TextView by lazy { findViewById(R.id.text_user_info) }
    private val inviteTitle: TextView by lazy { findViewById(R.id.text_invite_title) }
    private val textAcceptInvitation: TextView by lazy { findViewById(R.id.text_accept_invitation) }
    private val textRejectInvitation: TextView by lazy { findViewById(R.id.text_reject_invitation) }

    /**
     * Null when the host context is not a FragmentActivity, whether given directly or as the base
     * of a ContextThemeWrapper. The inner lazy first asks the room player for its view model and
     * only then falls back to one scoped to the activity.
     */
    private val battleViewModel: Lazy<IxreNixBattleViewModel>? by lazy {
        if (getContext() is ContextThemeWrapper) {
            val activity = ((getContext() as ContextThemeWrapper).baseContext) as? FragmentActivity
            activity?.let {
                lazy {
                    IxreNixManager.getInstance().player?.findViewModel(IxreNixBattleViewModel::class.java)
                            ?: ViewModelProvider(it)[IxreNixBattleViewModel::class.java]
                }
            }
        } else {
            val activity = getContext() as? FragmentActivity
            activity?.let {
                lazy {
                    IxreNixManager.getInstance().player?.findViewModel(IxreNixBattleViewModel::class.java)
                            ?: ViewModelProvider(it)[IxreNixBattleViewModel::class.java]
                }
            }
        }
    }

    /**
     * The layout must be set before any lazy view field is read, because each one runs
     * findViewById on first use. The dialog cannot be cancelled, so it closes only through a
     * request result, the countdown or a matching response event.
     */
    init {
        context = ctx
        setContentView(R.layout.ktv_dialog_hall_battle_receive_invite)
        textAcceptInvitation.setOnClickListener { onAcceptClick(this, it) }
        textRejectInvitation.setOnClickListener { onRejectClick(this, it) }
        setCancelable(false)
    }

    /**
     * Empty until bindInvite runs, and stays empty if the inviter has no user id.
     */
    var inviterUserId = ""
        private set

    /**
     * Removing the handler callbacks stops the countdown, so a dialog closed by any path does not
     * keep rescheduling itself. Errors from super.dismiss are logged and not rethrown.
     */
    override fun dismiss() {
        Logger2.log(tag, "dialog is Showing $isShowing, activity is ${context.javaClass.simpleName}")
        try {
            handler.removeCallbacksAndMessages(null)
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            Logger2.error(tag, e)
        }
    }

    private var applyId = ""

    /**
     * Returns the dialog itself so a caller can chain show(). Gender 1 shows the male icon and 2
     * the female icon; any other value leaves the image unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun bindInvite(model: RalraVexInviteMessageModel): RalraVexInviteDialog {
        inviteModel = model
        occurTime = model.occurTime
        inviterUserId = model.inviterUser.userId ?: ""
        inviteId = model.inviteId
        imageUserAvatar.bindUrl(model.inviterUser.avatar)
        if (model.inviterUser.gender == 1) {
            imageGender.setImageResource(R.drawable.icon_male)
        } else if (model.inviterUser.gender == 2) {
            imageGender.setImageResource(R.drawable.icon_female)
        }
        textUserName.text = model.inviterUser.nickName
        textUserInfo.text = String.format(
            ResourceUtils.getString(R.string.ktv_room_battle_invite_dialog_desc),
            model.inviterRoomUserCnt,
            UiStringUtils.formatWanCount(model.inviterRoomHotScore)
        )
        inviteTitle.text = if (model.playAgain) "邀请你再来一轮" else "邀请你厅战"
        playAgain = model.playAgain
        return this
    }

    /**
     * The reject button counts down from this value: it shows 15, 14, …, 1, one second apart, and
     * at 0 the dialog closes. The value is never reset, so it carries over if the same instance is
     * shown again.
     */
    private var countdown = 15
    private val handler = Handler(Looper.getMainLooper())

    /** 拒绝按钮倒计时，归零后自动关闭弹窗 */
    private val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The auto-close works only when the context is a ContextThemeWrapper whose base is an
            // Activity that is not finishing; otherwise the runnable just stops.
            if (countdown <= 0) {
                ((getContext() as? ContextThemeWrapper)?.baseContext as? Activity)?.let { activity ->
                    if (!activity.isFinishing) {
                        try {
                            this@RalraVexInviteDialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }
                return
            }
            textRejectInvitation.text =
                String.format(
                    ResourceUtils.getString(R.string.ktv_room_battle_reject_waiting),
                    countdown
                )
            countdown--
            handler.postDelayed(this, 1000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to the window, so events arrive only while the dialog is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        // The dialog closes for any response that is not a rejection, and also for a rejection
        // whose inviteId matches the one shown.
        if (model.reject == false || model.inviteId == inviteId) {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog fill the screen width; the height wraps its content.
        window?.let { it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textAcceptInvitation.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // The first tick runs right away on the main looper, so the reject label shows the
        // starting count at once.
        handler.post(countdownRunnable)
    }

    @SuppressLint("CheckResult")
    fun requestForReceive(accept: Boolean, agreeBattle: Boolean) {
        // Does nothing until bindInvite has been called.
        val model = inviteModel ?: return
        val requestBody = HashMap<String, Any>()
        requestBody["inviteId"] = model.inviteId ?: ""
        requestBody["roomId"] = IxreNixManager.getInstance().roomId
        if (agreeBattle) {
            // Only sent after the user has agreed in the protocol dialog.
            requestBody["agreeBattle"] = "1"
        }
        val observable = when {
            accept -> {
                if (playAgain) {
                    requestBody["battleId"] =
                        battleViewModel?.value?.battleInfo?.value?.battleId ?: -1L
                    IxreNixDataClient.dataClient.acceptBattleAgain(requestBody)
                } else {
                    IxreNixDataClient.dataClient.acceptBattleInvite(requestBody)
                }
            }
            playAgain -> {
                requestBody["battleId"] =
                    battleViewModel?.value?.battleInfo?.value?.battleId ?: -1L
                IxreNixDataClient.dataClient.rejectBattleAgain(requestBody)
            }
            else -> IxreNixDataClient.dataClient.rejectBattleInvite(requestBody)
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread. On an accept it opens the live room unless that room is
                // already the top activity. A reject shows a toast only for a first-round invite,
                // not for a replay.
                dismiss()
                Logger2.log(tag, "hall battle requestForReceive success: $accept  applyId:$applyId")
                if (accept) {
                    if (HisenseActivityManager.getTopActivity() !is LiveRoomActivity) {
                        IxreNixManager.getInstance().openLiveRoom()
                    }
                    ToastUtil.showToast(R.string.ktv_room_battle_accept_invite)
                } else
                    if (!playAgain) {
                        ToastUtil.showToast(R.string.ktv_room_battle_reject_invite)
                    }
            }, {
                Logger2.log(tag, "hall battle requestForReceive fail:  applyId:$applyId  ${it.message}")
                // The dialog also closes on failure, so the user cannot retry from the same
                // dialog.
                ErrorManager.handleError(it)
                dismiss()
            })
    }

    companion object {
        private fun onAcceptClick(dialog: RalraVexInviteDialog, view: View) {
            // Rapid repeat taps are dropped so the request is not sent twice.
            if (ClickThrottle.isFastClick()) {
                return
            }
            // A user who has not yet agreed to the battle terms must confirm in the protocol
            // dialog first. Its callback holds the invite dialog only weakly and sends the accept
            // with agreeBattle only if the dialog is still showing. That way an invite already
            // closed by the countdown or a response event is not answered.
            if (dialog.inviteModel?.agreeBattle == false) {
                val dialogRef = WeakReference(dialog)
                val protocolDialog = IxreNixRalraVexProtocolDialog(dialog.context) {
                    dialogRef.get()?.takeIf { it.isShowing }?.requestForReceive(true, true)
                }
                protocolDialog.show()
            } else {
                dialog.requestForReceive(true, false)
            }
        }

        private fun onRejectClick(dialog: RalraVexInviteDialog, view: View) {
            if (ClickThrottle.isFastClick()) {
                return
            }
            // Rejecting never sends agreeBattle.
            dialog.requestForReceive(false, false)
        }
    }
}
