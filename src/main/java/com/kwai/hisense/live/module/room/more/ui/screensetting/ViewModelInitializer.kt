/*
 * Supplies MomentPublishViewModel to a lazy delegate. It returns the instance the current room
 * player already holds; otherwise it gets one from a ViewModelProvider scoped to the enclosing
 * live-room fragment or, failing that, the activity.
 */
package com.kwai.hisense.live.module.room.more.ui.screensetting

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.viewmodel2.MomentPublishViewModel

/**
 * 优先取房间内已有的 ViewModel，否则从 Fragment 对应的 owner 创建
 */
class ViewModelInitializer(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?,
  ) :
  () -> MomentPublishViewModel {
  override fun invoke(): MomentPublishViewModel {
    val scoped = IxreNixManager.getInstance().player?.findViewModel(MomentPublishViewModel::class.java)
    if (scoped != null) {
      return scoped
    }

    val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    // The owner choice is reported on every non-player-scoped lookup.
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
    // A null factory leaves the owner's default factory in charge of creating the instance.
    val provider = if (factory == null) ViewModelProvider(owner) else ViewModelProvider(owner, factory)
    return provider.get(MomentPublishViewModel::class.java)
  }
}
