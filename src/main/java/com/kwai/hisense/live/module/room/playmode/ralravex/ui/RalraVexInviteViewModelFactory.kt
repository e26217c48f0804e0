package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ralravex.RalraVexViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * Reuses the RalraVexViewModel registered on the room player. Otherwise it is scoped to this
 * fragment and lives only as long as the dialog.
 */
class RalraVexInviteViewModelFactory(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val find = IxreNixManager.getInstance().getPlayer()?.findViewModel(RalraVexViewModel::class.java)
        if (find != null) {
            return find as RalraVexViewModel
        }
        return if (factory == null) {
            ViewModelProvider(fragment).get(RalraVexViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(RalraVexViewModel::class.java)
        }
    }
}
