/*
 * Implements a no-argument function that returns an EvvaNixViewModel, so it can be passed wherever
 * a ViewModel-producing lambda is expected. When the player lookup described on invoke misses, the
 * instance comes from the ViewModel store of the live-room fragment that LiveRoomOwnerHelper
 * resolves. If no fragment is resolved, it comes from the store of the activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import evvanix.guide.EvvaNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper

class EvvaNixViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    /**
     * Hands back the instance the room player already holds, if any, so callers share it instead
     * of creating a second EvvaNixViewModel.
     */
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(EvvaNixViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // requireActivity throws IllegalStateException when the fragment is detached, so this
        // fallback needs an attached fragment.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A non-null factory is used only when the owner's store has no EvvaNixViewModel yet. With
        // a null factory, the provider's default factory builds it.
        return factory?.let { ViewModelProvider(owner, it) }?.get(EvvaNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
    }
}
