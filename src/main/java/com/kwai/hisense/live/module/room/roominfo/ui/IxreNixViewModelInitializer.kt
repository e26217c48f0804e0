/*
 * Supplies an IxreNixViewModel as a no-argument function, so it can back a lazy delegate. An
 * instance already held by the current IxreNixManager player is reused when there is one.
 * Otherwise the owner is the live room fragment resolved from the given fragment, falling back to
 * its activity, and the model comes from a ViewModelProvider on that owner.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * IxreNixViewModel 初始化器
 */
class IxreNixViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory? = null) : () -> IxreNixViewModel {
  override fun invoke(): IxreNixViewModel {
    // 优先使用 Player 中已有的 ViewModel
    val playerViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
    if (playerViewModel != null) return playerViewModel
    // 正常链路
    val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
    return if (factory == null) ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    else ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
  }
}
