package com.kwai.hisense.live.module.room.gift.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.ktv.room.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Resolves IxreNixViewModel: the room player's instance first, else one scoped to the live room
 * fragment or the activity.
 */
class ShopDialogViewModelLazy(val fragment: Fragment, val factory: ViewModelProvider.Factory?) :
    Function0<ViewModel> {

    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)?.also {
            return it
        }

        // Scope to the live room owner when there is one, else to the activity.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Reported whichever owner was chosen, before the view model is fetched.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
