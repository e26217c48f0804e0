/*
 * Resolves UpdateRoomViewModel for a lazy delegate. It first takes the instance held by the
 * current player, then one scoped to the fragment built with the given factory, and finally one
 * from the fragment's default factory.
 */
package com.kwai.hisense.live.module.createroom.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.kwai.hisense.live.component.room.IxreNixManager

import room.viewmodel.UpdateRoomViewModel

class EditRoomNameViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(UpdateRoomViewModel::class.java)
            ?: factory?.let { ViewModelProvider(fragment, it).get(UpdateRoomViewModel::class.java) }
            ?: ViewModelProvider(fragment).get(UpdateRoomViewModel::class.java)
    }
}
