package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Same lookup order as PlayListViewModelProvider: first the room provider's shared
 * IxreNixViewModel, then the live-room owner, then the activity.
 */
class SongOrderViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory? = null
) : Function0<IxreNixViewModel> {
    override fun invoke(): IxreNixViewModel {
        var viewModel: IxreNixViewModel? = null
        val liveRoomService = IxreNixManager.getInstance().player
        if (liveRoomService != null) {
            viewModel = liveRoomService.findViewModel(IxreNixViewModel::class.java)
        }

        if (viewModel != null) {
            return viewModel
        }

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Falling back to the activity is reported, as the other room view-model lookups do.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)

        if (factory == null) {
            return ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            return ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
