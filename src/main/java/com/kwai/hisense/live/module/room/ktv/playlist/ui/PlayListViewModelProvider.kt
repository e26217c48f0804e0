/*
 * Supplies the PlaylistDetailViewModel as a no-argument function for a lazy delegate. The room
 * player's instance from IxreNixManager is preferred; failing that, the model is scoped to a
 * resolved live-room fragment or, if none, the host activity, and the fallback is reported first.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistDetailViewModel

class PlayListViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<PlaylistDetailViewModel> {

    override fun invoke(): PlaylistDetailViewModel {
        // Prefer the instance held by the current room player, else resolve one from the owner
        IxreNixManager.instance.player?.findViewModel(PlaylistDetailViewModel::class.java)?.let {
            return it
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        // Runs only on the fallback path, never when the player already supplied the model.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory != null) {
            ViewModelProvider(owner, factory)
        } else {
            ViewModelProvider(owner)
        }
            .get(PlaylistDetailViewModel::class.java)
    }
}
