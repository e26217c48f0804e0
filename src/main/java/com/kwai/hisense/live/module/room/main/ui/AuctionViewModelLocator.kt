/*
 * Supplies an AuctionViewModel. If the IxreNixManager player already holds one, that instance is
 * returned. Otherwise one comes from a ViewModelProvider on the live-room fragment that
 * LiveRoomOwnerHelper resolves, or on the host activity when none is resolved. Nothing is cached,
 * so each invoke repeats the whole lookup.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.auction.keepsake.AuctionViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper

class AuctionViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(AuctionViewModel::class.java)
        if (vm != null) {
            return vm
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // The elvis branch runs only when factory is null, because get never returns null. An
        // instance already in the owner's store is returned whichever factory is passed.
        return factory?.let { ViewModelProvider(owner, it) }?.get(AuctionViewModel::class.java)
            ?: ViewModelProvider(owner).get(AuctionViewModel::class.java)
    }
}
