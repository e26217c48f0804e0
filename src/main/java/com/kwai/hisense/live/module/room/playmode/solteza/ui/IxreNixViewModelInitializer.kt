package com.kwai.hisense.live.module.room.playmode.solteza.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.solteza.viewmodel.IxreNixSolteZaViewModel

class IxreNixViewModelInitializer(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment,
) : () -> IxreNixSolteZaViewModel {
    /**
     * The room player's IxreNixSolteZaViewModel is reused when one exists. Otherwise a new one is
     * scoped to this fragment alone, built with the factory when one is given.
     */
    override fun invoke(): IxreNixSolteZaViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixSolteZaViewModel::class.java)
            .apply { if (this != null) return this }

        return viewModelFactory.run {
            if (this == null) {
                ViewModelProvider(fragment)
                    .get(IxreNixSolteZaViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment,
                    this
                ).get(IxreNixSolteZaViewModel::class.java)
            }
        }
    }
}
