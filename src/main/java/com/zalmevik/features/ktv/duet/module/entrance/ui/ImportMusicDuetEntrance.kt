/*
 * Shows a duet banner with looping avatars and looping song names, and routes taps to duet
 * matching. bindBanner stores the banner and starts both loops. After that, the attach, detach and
 * window-focus callbacks start or stop the loops. While attached, the view is subscribed to the
 * event bus. WantDuetChange events adjust the stored banner's wantDuetCount, which both click
 * handlers report and the button uses to choose auto-matching.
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
import duet.viewbinding.ImportMusicDuetEntranceBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class ImportMusicDuetEntrance @JvmOverloads constructor(context: Context) : FrameLayout(context) {

  private val binding =
          ImportMusicDuetEntranceBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    setClickListeners()
  }

  private fun setClickListeners() {
    binding.root.setOnClickListener {
      // A throttled tap returns early, so a rapid double tap sends neither a second report nor a
      // second navigation.
      if (ClickThrottle.isShortInterval()) return@setOnClickListener

      // 上报点击事件
      val bundle = Bundle()
      bundle.putString("click_area", "card")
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

      // A positive wantDuetCount opens matching with is_auto_match set. A count of 0, or no bound
      // banner, opens it without the flag.
      if ((banner?.wantDuetCount ?: 0) > 0) {
        ServiceLocator.build("hisense://duet/match").putBoolean("is_auto_match", true).start(context)
      } else {
        ServiceLocator.build("hisense://duet/match").start(context)
      }
    }
  }

  private var banner: DuetBanner? = null
  fun bindBanner(duetBanner: DuetBanner) {
    banner = duetBanner
    binding.loopAvatarView.setResources(duetBanner.playingUserHeads)
    // Each loop is started right after its content is replaced, but only if its own canStart or
    // canLoop check allows it.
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
    // Registration is guarded because EventBus throws when the same subscriber registers twice,
    // and a view can be attached more than once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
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
    // Stopping the loops on detach stops the animations once the view leaves the window.
    // Unregistering lets the bus drop its reference to this view.
    binding.loopAvatarView.stopLoop()
    binding.loopMusicView.stopLoop()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWantDuetChange(event: WantDuetChange) {
    banner?.apply {
      // Add events increment the count, and remove events decrement it but never below 0. For
      // example, 2 becomes 1 and 0 stays 0. Events that arrive before bindBanner change nothing,
      // because banner is still null.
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
