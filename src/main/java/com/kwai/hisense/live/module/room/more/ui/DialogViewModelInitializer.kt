/*
 * Builds the RoomDialogViewModel on demand, and a copy held by the room player wins. Only when the
 * player has none is a store owner chosen, handed to reportOwnerFallback and asked for the
 * ViewModel. Repeated calls against the same owner get the same stored instance back from
 * ViewModelProvider.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import roomdialog.RoomDialogViewModel

class DialogViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val findViewModel = IxreNixManager.instance.player?.findViewModel(RoomDialogViewModel::class.java)
        if (findViewModel != null) {
            return findViewModel
        }

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(RoomDialogViewModel::class.java)
            ?: ViewModelProvider(owner).get(RoomDialogViewModel::class.java)
    }
}
