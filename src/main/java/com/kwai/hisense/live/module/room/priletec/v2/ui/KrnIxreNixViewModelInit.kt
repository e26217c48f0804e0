/*
 * Returns a KrnKtvRoomViewModel when invoked, preferring one the IxreNixManager player already
 * holds. If the player is null or holds none, the model comes from a ViewModelProvider on the
 * live-room fragment, or on the activity if none resolves.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import krn.KrnKtvRoomViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class KrnIxreNixViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(KrnKtvRoomViewModel::class.java)
        if (existing != null) {
            return existing as KrnKtvRoomViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // reportOwnerFallback receives the chosen owner on both paths, whether or not that owner
        // is the activity.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(KrnKtvRoomViewModel::class.java)
            ?: ViewModelProvider(owner).get(KrnKtvRoomViewModel::class.java)
    }
}
