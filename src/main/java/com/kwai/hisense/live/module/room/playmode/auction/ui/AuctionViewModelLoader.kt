package com.kwai.hisense.live.module.room.playmode.auction.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * [IxreNixViewModel] resolver for the auction fragment.
 *
 * Uses the current room player's instance when there is one; otherwise the view model is
 * scoped to the live room owner, or to the host activity when no such owner is found.
 */
class AuctionViewModelLoader(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // Any result other than the PatchProxyResult class replaces this whole lookup and is
        // returned as is.
        val patched = PatchProxy.apply(null, this, AuctionViewModelLoader::class.java, "1")
        if (patched != PatchProxyResult::class.java) return patched as ViewModel
        // The room player's instance comes first, so every caller shares it; the factory is then
        // never used.
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)?.let {
            return it
        }
        // requireActivity throws when the fragment is not attached, so this must run while the
        // fragment is added.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Without a factory the owner's default one is used; either way an instance already in the
        // owner's store is returned rather than recreated.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
