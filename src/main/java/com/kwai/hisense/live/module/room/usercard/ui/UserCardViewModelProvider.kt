/*
 * Gives callers a RoomUserCardViewModel through a zero-argument function, using the room player's
 * copy when present. Otherwise the view model lives in the fragment's own store, so each card
 * fragment keeps separate state, dropped when that fragment is destroyed.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel

class UserCardViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Prefer the instance held by the room, else scope it to the fragment
        val vm = IxreNixManager.getInstance().player
            ?.findViewModel(RoomUserCardViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // The optional factory only matters when a fresh instance is built; one already in the
        // store is returned as is.
        if (factory == null) {
            return ViewModelProvider(fragment).get(RoomUserCardViewModel::class.java)
        } else {
            return ViewModelProvider(fragment, factory).get(RoomUserCardViewModel::class.java)
        }
    }
}
