/*
 * Looks up InterestGameViewModel for the bomb game UI and implements a plain () -> ViewModel. A
 * shared instance reachable through IxreNixManager.instance.player is returned first when present.
 * Otherwise the model comes from ViewModelProvider on a live-room fragment or the activity, and
 * reportOwnerFallback is told which owner was used.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import room.playmode.interest.InterestGameViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class BombGameSecondViewModelInit(
    @JvmField val fragment: Fragment,
    @JvmField val viewModelFactory: ViewModelProvider.Factory?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, BombGameSecondViewModelInit::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ViewModel
        }
        // Prefer the room-scoped instance, else fall back to the fragment's store owner.
        val roomVM = IxreNixManager.instance.player?.findViewModel(InterestGameViewModel::class.java)
        // This early return skips owner resolution and reportOwnerFallback entirely.
        if (roomVM != null) {
            return roomVM as InterestGameViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory makes ViewModelProvider use the owner's default factory; a given factory
        // is used only when no stored instance exists for this class.
        return if (viewModelFactory == null) {
            ViewModelProvider(owner).get(InterestGameViewModel::class.java)
        } else {
            ViewModelProvider(owner, viewModelFactory).get(InterestGameViewModel::class.java)
        }
    }
}
