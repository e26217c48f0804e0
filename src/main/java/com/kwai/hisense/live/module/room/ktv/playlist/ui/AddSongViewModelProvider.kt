/*
 * Supplies a PlaylistViewModel as a no-argument function for a lazy delegate: an instance held by
 * the current room player wins, otherwise one is taken from a ViewModelProvider on a resolved
 * owner, after reporting that fallback.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel

class AddSongViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<PlaylistViewModel> {

    override fun invoke(): PlaylistViewModel {
        // Prefer the instance held by the current room player, else resolve one from the owner
        IxreNixManager.instance.player?.findViewModel(PlaylistViewModel::class.java)?.let {
            return it
        }
        // requireActivity throws when the fragment is not attached, so invoke must run only after
        // attachment.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory != null) {
            ViewModelProvider(owner, factory)
        } else {
            ViewModelProvider(owner)
        }
            .get(PlaylistViewModel::class.java)
    }
}
