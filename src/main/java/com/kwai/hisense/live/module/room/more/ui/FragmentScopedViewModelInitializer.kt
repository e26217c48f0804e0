/*
 * Resolves the RoomSceneViewModel from the room player, or else from the given fragment's own
 * store, so unlike the other initializers no owner is resolved or reported.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.viewmodel2.RoomSceneViewModel

class FragmentScopedViewModelInitializer(
    val factory: ViewModelProvider.Factory?,
    val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // When the player has none, the elvis returns at once with the fragment-scoped lookup, and
        // a null factory falls through to the default provider.
        val findViewModel =
            IxreNixManager.instance.player?.findViewModel(RoomSceneViewModel::class.java) ?: return factory?.let {
                ViewModelProvider(fragment, it).get(RoomSceneViewModel::class.java)
            } ?: ViewModelProvider(fragment).get(RoomSceneViewModel::class.java)
        return findViewModel
    }
}
