/*
 * Resolves a RoomInfoViewModel the same way as the other initializers: first the player's
 * instance, then a provider on the live room fragment or the activity. When a factory is given it
 * creates the model, and otherwise the provider's default factory does.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.viewmodel.RoomInfoViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * RoomInfoViewModel 初始化器
 */
class RoomInfoViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory? = null) : () -> RoomInfoViewModel {
  override fun invoke(): RoomInfoViewModel {
    // 优先使用 Player 中已有的 ViewModel
    val playerViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomInfoViewModel::class.java)
    if (playerViewModel != null) return playerViewModel
    // 正常链路
    val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
    return if (factory == null) ViewModelProvider(owner).get(RoomInfoViewModel::class.java)
    else ViewModelProvider(owner, factory).get(RoomInfoViewModel::class.java)
  }
}
