/*
 * Supplies the IxreNixViewModel lazily. It first tries the instance held by the current
 * IxreNixManager player, then falls back to a ViewModelProvider keyed on the resolved owner, so
 * fragments that share that owner share one instance.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IxreNixViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        if (existing != null) {
            return existing as IxreNixViewModel
        }
        // When no live-room fragment resolves, requireActivity throws IllegalStateException if the
        // fragment is not attached, so invoke must run after attach.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(IxreNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
}
