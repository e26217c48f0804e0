/*
 * Supplies the room's RoomPlayMusicViewModel, for use as the initializer of a Kotlin lazy. It
 * first asks the room manager's player for an instance it already holds. Only when there is no
 * player, or the player returns null, does it build one through ViewModelProvider, scoped to the
 * resolved live-room fragment or else to the activity.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PlayListViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<RoomPlayMusicViewModel> {
    override fun invoke(): RoomPlayMusicViewModel {
        var viewModel: RoomPlayMusicViewModel? = null
        val liveRoomService = IxreNixManager.getInstance().player
        if (liveRoomService != null) {
            viewModel = liveRoomService.findViewModel(RoomPlayMusicViewModel::class.java)
        }

        if (viewModel != null) {
            return viewModel
        }

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Falling back to the activity is reported, as the other room view-model lookups do.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        // Without a factory, the provider's default factory is used; with one, the given factory
        // creates the instance if the owner has none yet.
        if (factory == null) {
            return ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
        } else {
            return ViewModelProvider(owner, factory).get(RoomPlayMusicViewModel::class.java)
        }
    }
}
