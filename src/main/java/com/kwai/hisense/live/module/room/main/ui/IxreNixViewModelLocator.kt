/*
 * Acts as a ViewModel-producing function for IxreNixViewModel. The player lookup comes first; when
 * it misses, the ViewModel is taken from the store of a ViewModelStoreOwner. That owner is the
 * live-room fragment found by LiveRoomOwnerHelper, or else the activity. The chosen owner is
 * passed to reportOwnerFallback before the provider is created.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IxreNixViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    /**
     * Looks up the player's IxreNixViewModel first; only when that yields null is a provider
     * consulted.
     */
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)
        if (vm != null) {
            return vm
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a factory the first expression never yields null, so the elvis fallback with the
        // default factory only runs when factory is null.
        return factory?.let { ViewModelProvider(owner, it) }?.get(IxreNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
}
