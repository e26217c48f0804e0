/*
 * Resolves app.ktv.room.IxreNixViewModel, imported under the alias GameRoomViewModel, for a
 * fragment. The order is: a PatchProxy.apply result if it is not the PatchProxyResult sentinel,
 * then an instance from IxreNixManager.instance.player, then ViewModelProvider against a resolved
 * owner. Both provider branches store the model under the same class key, so repeated calls on one
 * owner return the same object.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ktv.room.IxreNixViewModel as GameRoomViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class BombGameFourthViewModelInit(
    @JvmField val fragment: Fragment,
    @JvmField val viewModelFactory: ViewModelProvider.Factory?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Comparing by identity against the PatchProxyResult class object is how a replacement
        // result is told apart from no result.
        val result = PatchProxy.apply(null, this, BombGameFourthViewModelInit::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ViewModel
        }
        // Prefer the room-scoped instance, else fall back to the fragment's store owner.
        val roomVM = IxreNixManager.instance.player?.findViewModel(GameRoomViewModel::class.java)
        if (roomVM != null) {
            return roomVM as GameRoomViewModel
        }
        // The live-room fragment found for this fragment is preferred as owner, and the hosting
        // activity is used only when that lookup yields null.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (viewModelFactory == null) {
            ViewModelProvider(owner).get(GameRoomViewModel::class.java)
        } else {
            ViewModelProvider(owner, viewModelFactory).get(GameRoomViewModel::class.java)
        }
    }
}
