/*
 * Supplies an IxreNixPanelViewModel on demand. The player held by IxreNixManager is asked first.
 * If it yields nothing, the instance comes from the ViewModelStore of the resolved live room
 * fragment or, failing that, the activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import ixrenix.IxreNixPanelViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IxreNixPanelViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the live room fragment or the activity.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(IxreNixPanelViewModel::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as IxreNixPanelViewModel
        }
        // When no live room fragment resolves, requireActivity throws IllegalStateException for a
        // detached fragment.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Receives the chosen owner whether or not the activity fallback was taken.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory means the owner's default factory creates the instance. Later calls on
        // the same owner get the cached one.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixPanelViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixPanelViewModel::class.java)
        }
    }
}
