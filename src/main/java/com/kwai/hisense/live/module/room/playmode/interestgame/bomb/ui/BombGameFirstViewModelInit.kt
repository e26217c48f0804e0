/*
 * Supplies the app.live.krn IxreNixViewModel for a fragment as a no-argument function. invoke
 * first returns any non-sentinel value from PatchProxy.apply. Failing that, it reuses the instance
 * found through IxreNixManager.instance.player. Only when none is found does it pick a
 * ViewModelStoreOwner and ask ViewModelProvider, which gives one instance per owner and class.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class BombGameFirstViewModelInit(
    @JvmField val fragment: Fragment,
    @JvmField val viewModelFactory: ViewModelProvider.Factory?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Any result other than the PatchProxyResult class object ends invoke here and is returned
        // unchanged.
        val result = PatchProxy.apply(null, this, BombGameFirstViewModelInit::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ViewModel
        }
        // Prefer the room-scoped instance, else fall back to the fragment's store owner.
        val roomVM = IxreNixManager.instance.player?.findViewModel(IxreNixViewModel::class.java)
        if (roomVM != null) {
            return roomVM as IxreNixViewModel
        }
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // activity fallback needs an attached fragment.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (viewModelFactory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, viewModelFactory).get(IxreNixViewModel::class.java)
        }
    }
}
