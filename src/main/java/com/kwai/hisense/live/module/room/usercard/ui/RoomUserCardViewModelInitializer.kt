/*
 * Supplies the RoomUserCardViewModel as a no-argument function. A view model found through the
 * current player is reused first. Otherwise the fragment's ViewModelProvider returns or creates
 * one, using the factory when given.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel

/**
 * 获取RoomUserCardViewModel
 */
class RoomUserCardViewModelInitializer(private val factory: ViewModelProvider.Factory?,
                                       private val fragment: Fragment) :
    () -> RoomUserCardViewModel {

    override fun invoke(): RoomUserCardViewModel {
        // When the player is null the lookup is skipped and the fragment-scoped path is used.
        val provider = IxreNixManager.getInstance().player?.findViewModel(RoomUserCardViewModel::class.java)
        if (provider != null) {
            return provider as RoomUserCardViewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment).get(RoomUserCardViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(RoomUserCardViewModel::class.java)
        }
    }
}
