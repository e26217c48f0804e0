package com.kwai.hisense.live.module.room.playmode.solteza.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import solteza.SolteZaSongViewModel

class IxreNixViewModelInitializer(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> SolteZaSongViewModel {
    /**
     * The room player's SolteZaSongViewModel is reused when one exists. Otherwise a new one is
     * scoped to this fragment alone, built with the factory when one is given.
     */
    override fun invoke(): SolteZaSongViewModel {
        IxreNixManager.getInstance().player?.findViewModel(SolteZaSongViewModel::class.java)
            .apply { if (this != null) return this }

        return viewModelFactory.run {
            if (this == null) {
                ViewModelProvider(fragment)
                    .get(SolteZaSongViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    this
                ).get(SolteZaSongViewModel::class.java)
            }
        }
    }
}
