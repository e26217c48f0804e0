/*
 * Builds the EvvaNixViewModel for a fragment as a Function0. It reuses an instance found on the
 * IxreNixManager player when one exists, and otherwise gets one from a ViewModelProvider scoped to
 * the live-room fragment or the host activity.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import evvanix.EvvaNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper

class EvvaNixViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java)
        if (existing != null) {
            return existing as EvvaNixViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // ViewModelProvider.get never returns null, so the default-factory path after ?: runs only
        // when factory is null.
        return factory?.let { ViewModelProvider(owner, it) }?.get(EvvaNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
    }
}
