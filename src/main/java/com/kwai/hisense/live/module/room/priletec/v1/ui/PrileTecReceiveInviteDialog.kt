/*
 * Shows an incoming 1V1 PK invitation and sends the user's accept or reject choice to the server.
 * The caller fills the views with bindInvite and then calls show, which starts a 15-step countdown
 * on a main-thread handler. Accepting first checks the cached acceptPkPolicy flag; when it is
 * false, the accept request goes out only after the user confirms the protocol dialog. The
 * countdown, a PrileTecRunningEvent, or either request result ends in dismiss, which stops the
 * countdown and drops the EventBus subscription. An accepted request starts the
 * PrileTecNegativeMatch receive timer.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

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
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecInviteInfo
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.ktv.room2.FloatingViewController
import app.room.api2.ServiceRegistry
import app.priletec.PrileTecNegativeMatch
import ktv.room.logging.IxreNixLogger
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import live.pk.PkStatsReporter
import app.util6.ClickThrottle

class PrileTecReceiveInviteDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  private val avatarView by lazy { findAvatarView() }
  private val genderView by lazy { findGenderView() }

  private val inviteTitleView by lazy { findInviteTitleView() }
  private val userNameView by lazy { findUserNameView() }
  private val userInfoView by lazy { findUserInfoView() }
  private val acceptView by lazy { findAcceptView() }
  private val rejectView by lazy { findRejectView() }

  /**
   * These values are filled by bindInvite, and the stats and request calls read them later.
   */
  private var occurTime: Long = 0L
  private var inviteType = 0
  private var inviteMode: String = ""
  private var peerUserId: String = ""
  private var applyId: String = ""

  /**
   * The first tick shows "拒绝(15)" and counts down to 0. At 1000 ms per tick, the tick that sees 0
   * runs about 15 seconds after show.
   */
  private var countdownSeconds = 15
  /**
   * The handler uses the main looper, so countdownTask can update rejectView directly.
   */
  private val handler = Handler(Looper.getMainLooper())
  private val countdownTask = object : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
      if (countdownSeconds <= 0) {
        // 倒计时结束，自动关闭弹窗
        val ctx = context
        // The dialog closes only when the context wraps an Activity that is not finishing.
        // Otherwise the countdown stops, the event subscription ends and the dialog stays open.
        if (ctx is ContextThemeWrapper) {
          // This closes the dialog only if the wrapped base context is itself an Activity.
          val activity = ctx.baseContext as? Activity
          if (activity != null && !activity.isFinishing) {
            try {
              dismiss()
            } catch (ignored: Exception) {}
          }
        }
        if (EventBus.getDefault().isRegistered(this@PrileTecReceiveInviteDialog)) {
          EventBus.getDefault().unregister(this@PrileTecReceiveInviteDialog)
        }
        return
      }
      // 更新倒计时显示
      rejectView.text = "拒绝($countdownSeconds)"
      countdownSeconds--
      handler.postDelayed(this, 1000L)
    }
  }

  init {
    // Registration lasts from init until dismiss or the end of the countdown. Dismiss can run
    // several times, from the countdown, the PK event or a request result, so it checks
    // isRegistered before unregistering.
    EventBus.getDefault().register(this)
    setContentView(R.layout.ktv_dialog_live_pk_receive_invite)
    // The constructor context is passed on so the protocol dialog opens in the same context as
    // this dialog.
    acceptView.setOnClickListener {
      onAcceptClick(ctx, it)
    }
    rejectView.setOnClickListener(::onRejectClick)
    // Back presses and outside taps do not close the dialog. Only the buttons, the countdown or a
    // PK event end it.
    setCancelable(false)
  }

  /**
   * This flag is set when a request starts and cleared in both result handlers. The click handlers
   * return early while it is true, so repeated taps do not send a second accept or reject.
   */
  private var requesting = false
  private val onRequestForReceiveSuccess: (
    isAccept: Boolean,
    info: PrileTecInviteInfo
  ) -> Unit = { isAccept: Boolean, info: PrileTecInviteInfo ->
    clearRequesting()
    dismiss()
    IxreNixLogger.logText("live pk requestForReceive success: $isAccept  applyId:$applyId")
    if (isAccept) {
      // The remaining time is one step of 1000 below the limit. For example, a limitTime of 30000
      // gives a remainTime of 29000, and both go to the timer.
      info.remainTime = info.limitTime - 1000
      with(PrileTecNegativeMatch) {
        // A null applyId is stored as an empty string.
        setApplyId(info.applyId ?: "")
        startReceiveTimer(info.limitTime, info.remainTime, info.intervalTime)
      }
      // The floating view appears only when the live room screen is not the top activity.
      if (HisenseActivityManager.getTopActivity() !is LiveRoomActivity) {
        FloatingViewController.showFloatingView(IxreNixManager.getInstance())
      }
    } else {
      ToastUtil.showToast("已拒绝PK邀请")
    }
  }

  /**
   * The dialog closes after a failure as well, so the user cannot retry from it.
   */
  private val onRequestForReceiveFailure: (Throwable) -> Unit = { e ->
    IxreNixLogger.logText("live pk requestForReceive fail:  applyId:$applyId  " + e.message)
    clearRequesting()
    ErrorManager.handleError(e)
    dismiss()
  }

  fun showRequesting() {
    requesting = true
  }

  fun clearRequesting() {
    requesting = false
  }

  @SuppressLint("CheckResult")
  fun sendInviteResponse(isAccept: Boolean) {
    showRequesting()
    // The action name depends on the choice, and the body carries only the applyId saved by
    // bindInvite.
    ServiceRegistry.roomService.postPkAction(
      if (isAccept) {
        "acceptInvite"
      } else {
        "rejectInvite"
      },
      hashMapOf<String, Any>(
        "applyId" to applyId
      )
    ).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        onRequestForReceiveSuccess(isAccept, it)
      }, {
        onRequestForReceiveFailure(it)
      })
  }

  private fun onAcceptClick(context: Context, @Suppress("UNUSED_PARAMETER") view: View) {
    // Taps that come too soon after the previous one are dropped.
    if (ClickThrottle.isShortInterval()) {
      return
    }
    if (requesting) return
    PkStatsReporter.sendInvitePopup(
      "1V1PK",
      inviteMode,
      peerUserId,
      "接受邀请",
      inviteType
    )
    val ixreNixManager = IxreNixManager.getInstance()
    // A missing roomInfo or pkRecoSetting counts as consent, so accept is sent at once.
    val isAgree = ixreNixManager.roomInfo?.pkRecoSetting?.acceptPkPolicy ?: true
    if (!isAgree) {
      // 协议弹窗只持有本弹窗的弱引用
      val reference = WeakReference(this)
      // The callback sets the cached flag locally before the server answers, so a later accept
      // skips the protocol dialog.
      PrileTecProtocolDialog(context) {
        IxreNixManager.getInstance().roomInfo?.pkRecoSetting?.let {
          it.acceptPkPolicy = true
        }
        reference.get()?.let {
          // If the countdown or a PK event has closed this dialog in the meantime, no accept is
          // sent.
          if (it.isShowing) {
            it.sendInviteResponse(true)
          }
        }
      }.show()
    } else {
      sendInviteResponse(true)
    }
  }

  private fun onRejectClick(@Suppress("UNUSED_PARAMETER") view: View) {
    if (ClickThrottle.isShortInterval()) {
      return
    }
    if (requesting) return
    PkStatsReporter.sendInvitePopup(
      "1V1PK",
      inviteMode,
      peerUserId,
      "拒绝",
      inviteType
    )
    sendInviteResponse(false)
  }

  /**
   * When the window gets focus back, for example after the protocol dialog closes, the accept view
   * is laid out again.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      acceptView.requestLayout()
    }
  }

  /**
   * Returns this so the call can be chained with show(). A gender of 1 or 2 selects an icon, and
   * any other value keeps the layout's default image. The title changes only for a repeat invite.
   */
  @SuppressLint("SetTextI18n")
  fun bindInvite(model: PrileTecInviteMessageModel): PrileTecReceiveInviteDialog {
    occurTime = model.occurTime
    peerUserId = model.user.userId ?: ""
    applyId = model.applyId ?: ""
    with(avatarView) {
      bindUrl(model.user.avatar)
    }
    if (model.user.gender == 1) {
      genderView.setImageResource(R.drawable.icon_male)
    }
    else if (model.user.gender == 2) {
      genderView.setImageResource(R.drawable.icon_female)
    }

    if (model.onceMore) {
      inviteMode = "one_more"
      inviteTitleView.text = "邀请你 再来一轮"
    } else {
      inviteMode = "first_invite"
    }
    inviteType = model.inviteType
    PkStatsReporter.sendInvitePopupShow(
      "1V1PK",
      inviteMode,
      model.user.userId?:"",
      model.inviteType
    )

    userNameView.text = model.user.getNickName()
    userInfoView.text =
      "在线用户 ${model.userCount}  |  热力值 ${UiStringUtils.formatWanCount(model.hotScore)}"
    return this
  }

  /**
   * Removing every callback stops the pending countdown tick, so the timer never fires after the
   * dialog has closed.
   */
  override fun dismiss() {
    super.dismiss()
    handler.removeCallbacksAndMessages(null)
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  override fun show() {
    super.show()
    // The first tick runs as soon as the main thread is free, so the label updates right after
    // showing.
    handler.post(countdownTask)
  }

  /**
   * Delivered on the main thread, so dismiss and the handler run on the UI thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPkRunning(event: PrileTecRunningEvent) {
    // PK已开始，自动关闭弹窗
    dismiss()
  }

  /**
   * The layout is set in onStart, when the window exists. It stretches the dialog to full width
   * and keeps the height to its content.
   */
  override fun onStart() {
    super.onStart()
    window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

  private fun findGenderView(): ImageView {
    return findViewById(R.id.image_gender)
  }

  private fun findAvatarView(): KwaiImageView {
    return findViewById(R.id.image_user_avatar)
  }

  private fun findInviteTitleView(): TextView {
    return findViewById(R.id.text_invite_title)
  }

  private fun findUserNameView(): TextView {
    return findViewById(R.id.text_user_name)
  }

  private fun findUserInfoView(): TextView {
    return findViewById(R.id.text_user_info)
  }

  private fun findAcceptView(): TextView {
    return findViewById(R.id.text_accept_invitation)
  }

  private fun findRejectView(): TextView {
    return findViewById(R.id.text_reject_invitation)
  }
}
