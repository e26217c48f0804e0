/*
 * Resolves the EvvaNixViewModel for a fragment when invoked as a Function0. The order is: a
 * PatchProxy result if one is given, then the instance held by IxreNixManager's player, then a
 * ViewModelProvider lookup on the live room fragment or the activity. reportOwnerFallback runs
 * every time that last step is reached.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import evvanix.EvvaNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Supplies the EvvaNixViewModel. It looks in the room player first, so the blind date state is
 * shared, not duplicated per fragment.
 */
class EvvaNixViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        val applyResult =
            PatchProxy.apply(null, this@EvvaNixViewModelSupplier, EvvaNixViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        // A null player and a player with no such model both fall through to the owner lookup.
        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // Repeated calls with the same owner get the same stored instance. Only the first call
        // uses the factory to create it.
        return if (factory == null) {
            ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(EvvaNixViewModel::class.java)
        }
    }
}
