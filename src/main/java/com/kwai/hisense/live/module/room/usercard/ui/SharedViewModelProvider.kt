/*
 * Gives callers a RoomSharedViewModel through a zero-argument function. The room player's
 * registered copy wins; otherwise the view model is taken from the hosting activity's store, so
 * every fragment of that activity reads and writes the same state.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import roomshared.RoomSharedViewModel

class SharedViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Prefer the instance held by the room, else scope it to the activity
        val vm = IxreNixManager.getInstance().player
            ?.findViewModel(RoomSharedViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // requireActivity throws if the fragment is not attached, so invoke must run only after
        // attachment.
        if (factory == null) {
            return ViewModelProvider(fragment.requireActivity())
                .get(RoomSharedViewModel::class.java)
        } else {
            return ViewModelProvider(fragment.requireActivity(), factory)
                .get(RoomSharedViewModel::class.java)
        }
    }
}
