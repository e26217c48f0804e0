/*
 * Gives callers a RoomManagerListViewModel through a zero-argument function, returning the room
 * player's copy when one exists. The fallback is scoped to the fragment itself, not its activity,
 * so it is cleared with that fragment and is not shared with sibling fragments.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.managerlist.viewmodel.RoomManagerListViewModel

class ManagerListViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Prefer the instance held by the room, else scope it to the fragment
        val vm = IxreNixManager.getInstance().player
            ?.findViewModel(RoomManagerListViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // Repeated calls on the same fragment get back the same stored instance; the factory only
        // matters when none exists yet.
        if (factory == null) {
            return ViewModelProvider(fragment).get(RoomManagerListViewModel::class.java)
        } else {
            return ViewModelProvider(fragment, factory).get(RoomManagerListViewModel::class.java)
        }
    }
}
