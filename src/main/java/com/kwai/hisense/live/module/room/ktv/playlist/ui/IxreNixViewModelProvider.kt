/*
 * Supplies the IxreNixViewModel as a no-argument function for a lazy delegate, returning the room
 * player's own instance when IxreNixManager has one, and otherwise obtaining it from a
 * ViewModelProvider scoped to a live-room fragment or the host activity.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

class IxreNixViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<IxreNixViewModel> {

    override fun invoke(): IxreNixViewModel {
        // Prefer the instance held by the current room player, else resolve one from the owner
        IxreNixManager.instance.player?.findViewModel(IxreNixViewModel::class.java)?.let {
            return it
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Without a factory the owner's default factory builds the model; repeat calls on one
        // owner return the stored instance.
        return if (factory != null) {
            ViewModelProvider(owner, factory)
        } else {
            ViewModelProvider(owner)
        }
            .get(IxreNixViewModel::class.java)
    }
}
