package com.kwai.hisense.live.module.room.playmode.solteza.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import solteza.SolteZaViewModel

class SolteZaInfoViewModelInitializer(
    private val fragment: Fragment,
    private val viewModelFactory: ViewModelProvider.Factory?,
) : () -> SolteZaViewModel {
    override fun invoke(): SolteZaViewModel {
        IxreNixManager.getInstance().player?.findViewModel(SolteZaViewModel::class.java)
            .apply { if (this != null) return this }

        // When the player has no SolteZaViewModel, it is scoped to the live-room fragment, or to
        // the activity if none is found. Hosts sharing that owner get the same instance, and the
        // fallback owner is reported.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return viewModelFactory.run {
            if (this == null) {
                ViewModelProvider(owner)
                    .get(SolteZaViewModel::class.java)
            } else {
                ViewModelProvider(
                    owner,
                    this
                ).get(SolteZaViewModel::class.java)
            }
        }
    }
}
