/*
 * Supplies the room's RoomPlayMusicViewModel as a lazy initializer. It prefers the instance held
 * by the manager's player, and otherwise gets one scoped to the resolved room fragment or to the
 * activity.
 */
package com.kwai.hisense.live.module.room.ktv.sing.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel

internal class PlayMusicViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<RoomPlayMusicViewModel> {
    override fun invoke(): RoomPlayMusicViewModel {
        IxreNixManager.getInstance()
            .player
            ?.findViewModel(RoomPlayMusicViewModel::class.java)
            ?.let { return it }

        // Falls back to the activity when no live room fragment is resolved.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory uses the owner's default factory.
        return if (factory == null) {
            ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(RoomPlayMusicViewModel::class.java)
        }
    }
}
