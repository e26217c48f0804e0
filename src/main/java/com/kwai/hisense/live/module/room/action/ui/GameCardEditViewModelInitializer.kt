/*
 * Supplies a GameCardEditViewModel on demand. It first reuses an instance held by IxreNixManager's
 * player. Failing that, it fetches one from the live room fragment resolved for the given fragment
 * or, when none resolves, from the hosting activity. It does not use the fragment itself.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.room.gamecard.GameCardEditViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class GameCardEditViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the live room fragment or the activity.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(GameCardEditViewModel::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as GameCardEditViewModel
        }
        // requireActivity throws IllegalStateException when no live room fragment resolves and the
        // fragment is not attached.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Runs with whichever owner was chosen, and always before the view model is fetched.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a null factory, the owner's default factory is used. A second call with the same
        // owner returns the cached instance.
        return if (factory == null) {
            ViewModelProvider(owner).get(GameCardEditViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(GameCardEditViewModel::class.java)
        }
    }
}
