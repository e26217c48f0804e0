/*
 * Gives callers that expect a zero-argument function returning a ViewModel a LiveRoomViewModel.
 * The room player's copy comes first; when there is no player or it holds none, the safe call
 * yields null and the lookup falls through to the hosting activity's store.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.viewmodel.LiveRoomViewModel

class LiveRoomViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Prefer the instance held by the room, else scope it to the activity
        val vm = IxreNixManager.getInstance().player
            ?.findViewModel(LiveRoomViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // A null factory means the provider's default factory builds the view model;
        // requireActivity throws if the fragment is detached.
        if (factory == null) {
            return ViewModelProvider(fragment.requireActivity())
                .get(LiveRoomViewModel::class.java)
        } else {
            return ViewModelProvider(fragment.requireActivity(), factory)
                .get(LiveRoomViewModel::class.java)
        }
    }
}
