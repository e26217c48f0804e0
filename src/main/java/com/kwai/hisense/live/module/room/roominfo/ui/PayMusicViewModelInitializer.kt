/*
 * Builds a PayMusicViewModel on demand and prefers the copy the current IxreNixManager player
 * already holds. Without one, the owner fallback is reported and the provider is scoped to the
 * resolved live room fragment, or else to the activity. requireActivity throws if the fragment is
 * not attached.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.order.PayMusicViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * PayMusicViewModel 初始化器
 */
class PayMusicViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory? = null) : () -> PayMusicViewModel {
  override fun invoke(): PayMusicViewModel {
    // 优先使用 Player 中已有的 ViewModel
    val playerViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(PayMusicViewModel::class.java)
    if (playerViewModel != null) return playerViewModel
    // 正常链路
    val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
    return if (factory == null) ViewModelProvider(owner).get(PayMusicViewModel::class.java)
    else ViewModelProvider(owner, factory).get(PayMusicViewModel::class.java)
  }
}
