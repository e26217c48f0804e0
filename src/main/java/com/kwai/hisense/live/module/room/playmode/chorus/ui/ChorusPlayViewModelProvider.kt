/*
 * Hands out a ChorusPlayViewModel as a no-argument function that never returns null. The
 * PatchProxy hook may answer first. Otherwise the room player's instance wins, and only when it
 * has none is the view model taken from a ViewModelProvider on the live room fragment or, if that
 * does not resolve, on the fragment's activity.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusPlayViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.service.RoomViewModelProvider

class ChorusPlayViewModelProvider(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        val patchResult = PatchProxy.apply(null, this, ChorusPlayViewModelProvider::class.java, "1")
        // Any result other than the PatchProxyResult class sentinel replaces the body's result.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ViewModel
        }
        // Reuse the instance held by the room before creating one on the fragment's owner.
        val player: RoomViewModelProvider? = IxreNixManager.getInstance().getPlayer()
        val chorusPlayViewModel = player?.findViewModel(ChorusPlayViewModel::class.java) as ChorusPlayViewModel?
        if (chorusPlayViewModel != null) {
            return chorusPlayViewModel
        }
        var viewModelStoreOwner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(this.fragment)
        if (viewModelStoreOwner == null) {
            viewModelStoreOwner = this.fragment.requireActivity()
        }
        LiveRoomOwnerHelper.reportOwnerFallback(this.fragment, viewModelStoreOwner)
        if (this.factory == null) {
            // Without a factory ViewModelProvider uses its default one. Either way an instance
            // already stored for this class on the owner is reused rather than created again.
            return ViewModelProvider(viewModelStoreOwner).get(ChorusPlayViewModel::class.java)
        }
        return ViewModelProvider(viewModelStoreOwner, this.factory).get(ChorusPlayViewModel::class.java)
    }
}
