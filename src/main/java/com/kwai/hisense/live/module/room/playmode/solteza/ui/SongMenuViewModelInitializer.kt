package com.kwai.hisense.live.module.room.playmode.solteza.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel

class SongMenuViewModelInitializer(
    private val fragment: Fragment,
    private val viewModelFactory: ViewModelProvider.Factory?,
) : () -> IxreNixViewModel {
    override fun invoke(): IxreNixViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            .apply { if (this != null) return this }

        // When the player has no IxreNixViewModel, it is scoped to the live-room fragment, or to
        // the activity if none is found. Hosts sharing that owner get the same instance, and the
        // fallback owner is reported.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return viewModelFactory.run {
            if (this == null) {
                ViewModelProvider(owner)
                    .get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(
                    owner,
                    this
                ).get(IxreNixViewModel::class.java)
            }
        }
    }
}
