package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.ralravex.viewmodel.IxreNixBattleViewModel

/**
 * Yields IxreNixBattleViewModel, taking the room's registered instance before any activity-scoped
 * one.
 */
class BattleViewModelProvider(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Prefer the instance held by the room, else scope it to the activity
        val vm = IxreNixManager.getInstance().player
            ?.findViewModel(IxreNixBattleViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // Activity scope means the IxreNixBattleViewModel outlives this fragment and is shared
        // with other fragments of the activity; requireActivity throws when detached.
        if (factory == null) {
            return ViewModelProvider(fragment.requireActivity())
                .get(IxreNixBattleViewModel::class.java)
        } else {
            return ViewModelProvider(fragment.requireActivity(), factory)
                .get(IxreNixBattleViewModel::class.java)
        }
    }
}
