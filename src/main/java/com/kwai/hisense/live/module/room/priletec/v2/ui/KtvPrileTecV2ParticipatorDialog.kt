package com.kwai.hisense.live.module.room.priletec.v2.ui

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

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.v1.model.LiveMultiPkActionApplyUpdateEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkActionApply
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkPartnerVoteEndEvent
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R

import ktv.room.logging.IxreNixLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.ktv.room.IxreNixViewModel
import app.ktv.room2.FloatingViewController
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import app.image.options.loadImage
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import live.pk.PkStatsReporter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description PK参与者的确认弹窗（提前结束或再来一轮）
 */
class KtvPrileTecV2ParticipatorDialog constructor(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent), DefaultLifecycleObserver {

  private val userAvatar by lazy { findViewById<KwaiImageView>(R.id.image_user_avatar) }
  private val genderImage by lazy { findViewById<ImageView>(R.id.image_gender) }
  private val inviteTitle by lazy { findViewById<TextView>(R.id.text_invite_title) }
  private val userName by lazy { findViewById<TextView>(R.id.text_user_name) }
  private val userInfo by lazy { findViewById<TextView>(R.id.text_user_info) }
  private val partnerAvatar1 by lazy { findViewById<KwaiImageView>(R.id.image_partner_avatar_1) }
  private val partnerAvatar2 by lazy { findViewById<KwaiImageView>(R.id.image_partner_avatar_2) }
  private val partnerAvatar3 by lazy { findViewById<KwaiImageView>(R.id.image_partner_avatar_3) }
  private val acceptButton by lazy { findViewById<TextView>(R.id.text_accept_invitation) }
  private val rejectButton by lazy { findViewById<TextView>(R.id.text_reject_invitation) }

  init {
    EventBus.getDefault().register(this)
    setContentView(R.layout.ktv_dialog_live_pk_v2_participator)
    acceptButton.setOnClickListener { onAcceptClicked() }
    rejectButton.setOnClickListener { onRejectClicked() }
    setCancelable(false)
  }

  private var pkActionApply: LiveMultiPkActionApply? = null
  private var submitting: Boolean = false
  private var applyId = ""
  private var reportId = ""

  private fun markSubmitting() {
    submitting = true
  }

  private fun clearSubmitting() {
    submitting = false
  }

  /**
   * 提交同意或拒绝的操作请求
   */
  @SuppressLint("CheckResult")
  private fun sendOperateRequest(isAccept: Boolean) {
    val apply = pkActionApply ?: return
    markSubmitting()
    val params = hashMapOf<String, Any?>(
            "sessionId" to apply.sessionId,
            "" to apply.pkId,
            "applyId" to apply.applyId
    )

    val url = when {
              apply.actionType == 0 && isAccept -> "acceptStop"
              apply.actionType == 0 && !isAccept -> "rejectStop"
              apply.actionType == 1 && isAccept -> "acceptAgain"
              else -> "rejectAgain"
            }

    ServiceRegistry.getRoomService()
            .postPkAction(url, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              clearSubmitting()
              dismiss()
              IxreNixLogger.logText("live pk requestForOperate success: $isAccept  applyId:${applyId}")
              if (isAccept) {
                ToastUtil.showToast("")
                if (HisenseActivityManager.getTopActivity() !is LiveRoomActivity) {
                  FloatingViewController.showFloatingView(IxreNixManager.getInstance())
                }
              } else {
                ToastUtil.showToast("${if (apply.actionType == 0) "提前结束，PK继续" else ""}")
              }
            }, {
              IxreNixLogger.logText("live pk requestForReceive fail:  applyId:${applyId}  ${it?.message}")
              clearSubmitting()
              ErrorManager.handleError(it)
              dismiss()
            })
  }

  private var countdown = -1
  private val handler = Handler(Looper.getMainLooper())
  private val countdownRunnable = object : Runnable {
    @SuppressLint("")
    override fun run() {
      if (countdown <= 0) {
        val activity = (context as? ContextThemeWrapper)?.baseContext as? Activity
        if (activity != null && !activity.isFinishing) {
          try {
            dismiss()
          } catch (e: Exception) {
          }
        }
        return
      } else {
        rejectButton.text = "$countdown)"
        countdown -= 1
      }
      handler.postDelayed(this, 1000)
    }
  }

  @SuppressLint("")
  fun bindApplyData(
          apply: LiveMultiPkActionApply,
          users: MutableList<IxreNixUser>
  ): KtvPrileTecV2ParticipatorDialog {
    if (pkActionApply == null) {
      //第一次展示
      when (apply.actionType) {
        0 -> {
          //提前结束

          reportId = ""
        }
        1 -> {
          //再来一轮
          reportId = ""
        }
      }
      PkStatsReporter.sendInvitePopupShow("", reportId, apply.applyUid ?: "")
    }

    pkActionApply = apply
    val roomViewModel = IxreNixManager.getInstance().player
      ?.obtainViewModel(IxreNixViewModel::class.java) as? IxreNixViewModel ?: return this
    val user = roomViewModel.ownerLiveData.value
    user?.let {
      users.add(it)
    }

    if (countdown == -1) {
      //初始化倒计时的数字
      countdown = (apply.waitRemainMs / 1000).toInt()
    }
    val currentLoginUser = users.find { it.userId == apply.applyUid }
    userAvatar.loadImage(
            url = currentLoginUser?.avatar,
            maxWidth = 56.dpToPxRoundedInt(),
            maxHeight = 56.dpToPxRoundedInt()
    )
    if (currentLoginUser?.gender == 1) {
      genderImage.setImageResource(R.drawable.icon_male)
    } else if (currentLoginUser?.gender == 2) {
      genderImage.setImageResource(R.drawable.icon_female)
    }

    if (apply.actionType == 0) {
      inviteTitle.text = "想提前结束PK，是否同意？"
    } else if (apply.actionType == 1) {
      inviteTitle.text = "想再来一轮，是否同意？"
    }
    userName.text = currentLoginUser?.nickName

    if (apply.agreeUid.isEmpty()) {
      userInfo.text = "需全部PK成员同意，才能${if (apply.actionType == 0) "" else ""}"
      partnerAvatar1.visibility = View.GONE
      partnerAvatar2.visibility = View.GONE
      partnerAvatar3.visibility = View.GONE
    } else {
      // 参与者名字 (同意人列表)
      val list = apply.agreeUid.mapNotNull { au -> users.firstOrNull { u -> u.userId == au } }
      userInfo.text = list.joinToString("") { u -> u.nickName } + ""
      list.forEachIndexed { index, user ->
        if (index == 0) {
          partnerAvatar1.visibility = View.VISIBLE
          partnerAvatar1.loadImage(
                  url = user.avatar,
                  maxWidth = 28.dpToPxRoundedInt(),
                  maxHeight = 28.dpToPxRoundedInt()
          )
        }
        if (index == 1) {
          partnerAvatar2.visibility = View.VISIBLE
          partnerAvatar2.loadImage(
                  url = user.avatar,
                  maxWidth = 28.dpToPxRoundedInt(),
                  maxHeight = 28.dpToPxRoundedInt()
          )
        }
        if (index == 2) {
          partnerAvatar3.visibility = View.VISIBLE
          partnerAvatar3.loadImage(
                  url = user.avatar,
                  maxWidth = 28.dpToPxRoundedInt(),
                  maxHeight = 28.dpToPxRoundedInt()
          )
        }
      }
    }
    return this
  }

  private fun onAcceptClicked() {
    if (ClickThrottle.isShortInterval()) {
      return
    }
    if (submitting) {
      return
    }
    PkStatsReporter.sendInvitePopup("", reportId, pkActionApply?.applyUid ?: "", "")
    sendOperateRequest(true)
  }

  private fun onRejectClicked() {
    if (ClickThrottle.isShortInterval()) {
      return
    }
    if (submitting) {
      return
    }
    PkStatsReporter.sendInvitePopup("", reportId, pkActionApply?.applyUid ?: "", "")
    sendOperateRequest(false)
  }

  override fun show() {
    super.show()
    handler.post(countdownRunnable)
  }

  override fun onStart() {
    super<Dialog>.onStart()
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun dismiss() {
    super.dismiss()
    handler.removeCallbacksAndMessages(null)
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      acceptButton.requestLayout()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPkRunning(event: PrileTecRunningEvent) {
    dismiss()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onVoteEnd(event: LiveMultiPkPartnerVoteEndEvent) {
    dismiss()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onApplyUpdate(event: LiveMultiPkActionApplyUpdateEvent) {
    if (event.data.applyId == pkActionApply?.applyId) {
      bindApplyData(event.data, event.otherPlayer.toMutableList())
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    dismiss()
  }
}
