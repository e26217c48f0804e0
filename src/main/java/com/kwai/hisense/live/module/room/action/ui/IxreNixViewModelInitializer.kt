/*
 * Supplies an IxreNixViewModel on demand. It reuses the player's instance from IxreNixManager when
 * one exists. Otherwise it fetches one from the resolved live room fragment's store, or from the
 * activity when resolution returns null.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IxreNixViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the live room fragment or the activity.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as IxreNixViewModel
        }
        // For a detached fragment with no resolved live room fragment, requireActivity throws
        // IllegalStateException.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Invoked with the owner in both cases, ahead of the lookup.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory defers to the owner's default factory. The owner's store returns the same
        // instance on repeat calls.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
