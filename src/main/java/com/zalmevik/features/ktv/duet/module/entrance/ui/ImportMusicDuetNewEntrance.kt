/*
 * Shows a duet banner whose avatar and song-name loops run while the view is attached and focused,
 * and routes taps to duet matching. bindBanner supplies the loop content and the banner whose
 * wantDuetCount the click handlers read. The lifecycle callbacks start the loops on attach with
 * focus and on focus gain, and stop them on focus loss and detach. Event-bus registration spans
 * attach to detach. During that span, WantDuetChange events keep wantDuetCount current without a
 * rebind.
 */
package com.zalmevik.features.ktv.duet.module.entrance.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.analytics.KanasReporter
import app.duet.WantDuetChange
import app.util6.ClickThrottle
import com.zalmevik.features.ktv.duet.module.entrance.model.DuetBanner
import duet.viewbinding.ImportMusicDuetNewEntranceBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

/**
 * # 资源管理原则
 *
 * 在Banner使用的过程中,为了避免高能耗的资源滥用，需要遵守以下原则：
 *
 * A.在Banner可见的状态下，才能绘制动画。
 *
 * B.在Banner隐藏的状态下，动画必须全部暂停。
 */
class ImportMusicDuetNewEntrance @JvmOverloads constructor(context: Context) :
        FrameLayout(context) {

  private val binding =
          ImportMusicDuetNewEntranceBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    setClickListeners()
  }

  private fun setClickListeners() {
    binding.root.setOnClickListener {
      // ClickThrottle drops taps that come too soon after the previous one, so nothing is reported
      // or opened twice.
      if (ClickThrottle.isShortInterval()) return@setOnClickListener

      // 上报点击事件
      val bundle = Bundle()
      bundle.putString("click_area", "card")
      // song_num reports the current wantDuetCount, which falls back to 0 before any banner is
      // bound.
      bundle.putInt("song_num", banner?.wantDuetCount ?: 0)
      KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", bundle)

      ServiceLocator.build("hisense://duet/match").start(context)
    }
    binding.textImportMusicEntranceButton.setOnClickListener {
      if (ClickThrottle.isShortInterval()) return@setOnClickListener

      // 上报点击事件
      val bundle = Bundle()
      bundle.putString("click_area", "match_button")
      bundle.putInt("song_num", banner?.wantDuetCount ?: 0)
      KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", bundle)

      // Auto-match is requested only when at least one want-duet entry exists. For example, a
      // count of 3 sets is_auto_match, while 0 opens the plain match screen.
      if ((banner?.wantDuetCount ?: 0) > 0) {
        ServiceLocator.build("hisense://duet/match").putBoolean("is_auto_match", true).start(context)
      } else {
        ServiceLocator.build("hisense://duet/match").start(context)
      }
    }
  }

  /**
   * Holds the latest bound banner. onWantDuetChange mutates this same object, so its count can
   * differ from the value originally passed in.
   */
  private var banner: DuetBanner? = null
  fun bindBanner(duetBanner: DuetBanner) {
    banner = duetBanner
    binding.loopAvatarView.setResources(duetBanner.playingUserHeads)
    if (binding.loopAvatarView.canStart()) {
      binding.loopAvatarView.startLoop()
    }
    binding.loopMusicView.setTexts(duetBanner.musics.map { it.name })
    if (binding.loopMusicView.canLoop()) {
      binding.loopMusicView.startLoop()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The isRegistered check prevents a duplicate-registration exception when the view is attached
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // Reattaching while the window keeps focus resumes the animations, following rule A.
    if (hasWindowFocus()) {
      if (binding.loopAvatarView.canStart()) {
        binding.loopAvatarView.startLoop()
      }
      if (binding.loopMusicView.canLoop()) {
        binding.loopMusicView.startLoop()
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Both loops stop and the subscription ends here, so a detached view keeps no running
    // animation and no bus reference.
    binding.loopAvatarView.stopLoop()
    binding.loopMusicView.stopLoop()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWantDuetChange(event: WantDuetChange) {
    banner?.apply {
      // Remove events are clamped at zero, so a count of 0 stays 0 and 1 becomes 0.
      if (event.add) {
        wantDuetCount++
      } else {
        if (wantDuetCount > 0) {
          wantDuetCount--
        } else {
          wantDuetCount = 0
        }
      }
    }
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Focus gain restarts the loops where their checks allow it, and focus loss pauses both loops,
    // following rule B.
    if (hasWindowFocus) {
      binding.loopAvatarView.apply {
        if (canStart()) {
          startLoop()
        }
      }
      if (binding.loopMusicView.canLoop()) {
        binding.loopMusicView.startLoop()
      }
    } else {
      binding.loopAvatarView.stopLoop()
      binding.loopMusicView.stopLoop()
    }
  }
}
