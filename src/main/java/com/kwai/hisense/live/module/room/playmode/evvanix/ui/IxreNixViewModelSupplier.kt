/*
 * Builds the IxreNixViewModel when invoked as a Function0. It tries a PatchProxy result, then the
 * model held by IxreNixManager's player. Only after both fail does it pick the live room fragment
 * or the activity as owner, report that choice, and get the model from a ViewModelProvider on it.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Supplies the IxreNixViewModel, preferring the instance already held by the room player so
 * screens share state.
 */
class IxreNixViewModelSupplier(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : kotlin.Function0<ViewModel> {    override fun invoke(): ViewModel {
        val applyResult =
            PatchProxy.apply(null, this@IxreNixViewModelSupplier, IxreNixViewModelSupplier::class.java, "1")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as ViewModel
        }

        // Safe-call on player: with no player present, the lookup yields null and the owner path
        // runs.
        val roomViewModel = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        if (roomViewModel != null) return roomViewModel

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // With a null factory the owner's default factory is used. In both cases an instance
        // already stored for this owner is returned without calling the factory.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
