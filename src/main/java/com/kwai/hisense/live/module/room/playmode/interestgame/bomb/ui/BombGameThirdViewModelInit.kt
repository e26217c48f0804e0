/*
 * Produces the BombGameViewModel used by the bomb game screens. invoke tries three sources in
 * turn: a non-sentinel PatchProxy.apply result, then the instance reachable through
 * IxreNixManager.instance.player, then ViewModelProvider on a resolved owner. The last step always
 * calls reportOwnerFallback with the owner it resolved.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import live.bomb.BombGameViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

class BombGameThirdViewModelInit(
    @JvmField val fragment: Fragment,
    @JvmField val viewModelFactory: ViewModelProvider.Factory?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, BombGameThirdViewModelInit::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ViewModel
        }
        // Prefer the room-scoped instance, else fall back to the fragment's store owner.
        val roomVM = IxreNixManager.instance.player?.findViewModel(BombGameViewModel::class.java)
        if (roomVM != null) {
            return roomVM as BombGameViewModel
        }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        // The call runs after the owner is chosen, so it receives either the live-room fragment or
        // the activity.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (viewModelFactory == null) {
            ViewModelProvider(owner).get(BombGameViewModel::class.java)
        } else {
            ViewModelProvider(owner, viewModelFactory).get(BombGameViewModel::class.java)
        }
    }
}
