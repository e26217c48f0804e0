/*
 * Locates a RoomSideGuideViewModel. It first asks the IxreNixManager player. When that yields
 * null, it asks a ViewModelProvider on the live-room fragment resolved from this fragment, or on
 * the activity if resolution fails. Each invoke repeats these steps because no instance is kept.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.RoomSideGuideViewModel

class RoomSideGuideViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomSideGuideViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // Reaching the activity fallback needs an attached fragment, since requireActivity throws
        // otherwise.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(RoomSideGuideViewModel::class.java)
            ?: ViewModelProvider(owner).get(RoomSideGuideViewModel::class.java)
    }
}
