package com.kwai.hisense.live.module.roomlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.jalvofen.JalvoFenViewModel

/**
 * Reuses the JalvoFenViewModel held by the current room player when one exists, so both share its
 * state. Otherwise a fragment-scoped one is used, built with the factory when given.
 */
internal class RoomListViewModelProvider(
    private val factory: ViewModelProvider.Factory? = null,
    private val fragment: Fragment
) : Function0<JalvoFenViewModel> {
    override fun invoke(): JalvoFenViewModel {
        val viewModelFinder = IxreNixManager.getInstance().getPlayer()?.findViewModel(JalvoFenViewModel::class.java)
        return if (viewModelFinder != null) {
            (viewModelFinder as JalvoFenViewModel)
        } else {
            if (factory == null) ViewModelProvider(fragment).get(JalvoFenViewModel::class.java)
            else ViewModelProvider(fragment, factory).get(JalvoFenViewModel::class.java)
        }
    }
}
