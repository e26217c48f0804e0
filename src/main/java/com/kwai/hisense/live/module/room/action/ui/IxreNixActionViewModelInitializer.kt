/*
 * Supplies an IxreNixActionViewModel on demand, preferring the instance IxreNixManager's player
 * already holds. Otherwise it fetches one scoped to the resolved live room fragment, falling back
 * to the fragment's activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import ktv.IxreNixActionViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IxreNixActionViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the live room fragment or the activity.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(IxreNixActionViewModel::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as IxreNixActionViewModel
        }
        // requireActivity throws IllegalStateException if no live room fragment resolves and the
        // fragment is detached.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Called for both the resolved owner and the activity fallback, before the lookup below.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory leaves creation to the owner's default factory. Either way, the owner's
        // store caches one instance per class.
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixActionViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixActionViewModel::class.java)
        }
    }
}
