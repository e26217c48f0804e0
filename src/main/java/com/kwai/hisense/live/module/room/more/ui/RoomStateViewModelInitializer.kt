/*
 * Supplies the PrileTecViewModel2 used as this initializer's result. A player-held instance is
 * taken first. Failing that, the store owner is the resolved live-room fragment or the activity,
 * and that owner is passed to reportOwnerFallback. The ViewModel then comes from that owner's
 * store, created by the given factory or the default one.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.priletec.PrileTecViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomStateViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Returns the player's PrileTecViewModel2 when one exists, without reporting the fallback.
        val findViewModel = IxreNixManager.instance.player?.findViewModel(PrileTecViewModel2::class.java)
        if (findViewModel != null) {
            return findViewModel
        }
        // requireActivity throws if the fragment has no activity yet or any more.
        val viewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewModelStoreOwner)
        return factory?.let { ViewModelProvider(viewModelStoreOwner, it) }?.get(PrileTecViewModel2::class.java)
            ?: ViewModelProvider(viewModelStoreOwner).get(PrileTecViewModel2::class.java)
    }
}
