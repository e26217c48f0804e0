/*
 * Resolves a LiveUserViewModel lazily for a fragment: the room player's own instance wins, else
 * one scoped to the live room fragment, else to the activity, built with the given factory when it
 * is not null.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ixrenix.LiveUserViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper

class LiveUserViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The cast throws ClassCastException if the player hands back another type.
        IxreNixManager.getInstance().player?.findViewModel(LiveUserViewModel::class.java)?.let {
            return it as LiveUserViewModel
        }
        var owner: ViewModelStoreOwner? = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
        if (owner == null) {
            owner = fragment.requireActivity()
        }
        // This runs with whichever owner was chosen, not only the activity fallback.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory != null) {
            ViewModelProvider(owner, factory).get(LiveUserViewModel::class.java)
        } else {
            ViewModelProvider(owner).get(LiveUserViewModel::class.java)
        }
    }
}
