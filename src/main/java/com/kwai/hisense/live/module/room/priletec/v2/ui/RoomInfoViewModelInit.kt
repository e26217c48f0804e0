/*
 * Gets RoomInfoViewModel on demand. An instance already on the IxreNixManager player is returned
 * as is; otherwise one is obtained from the ViewModelProvider of the live-room fragment or the
 * host activity.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.viewmodel.RoomInfoViewModel

class RoomInfoViewModelInit(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // 优先复用房间中已存在的 ViewModel
        val existing = IxreNixManager.getInstance().player?.findViewModel(RoomInfoViewModel::class.java)
        if (existing != null) {
            return existing as RoomInfoViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // factory is optional; when it is null, the one-argument ViewModelProvider uses the
        // owner's default factory.
        return factory?.let { ViewModelProvider(owner, it) }?.get(RoomInfoViewModel::class.java)
            ?: ViewModelProvider(owner).get(RoomInfoViewModel::class.java)
    }
}
