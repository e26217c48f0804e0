/*
 * Provides ZennoRioController as a ViewModel for a lazy delegate. When the player holds an
 * instance, it is returned early and the owner report is skipped. Otherwise ViewModelProvider
 * returns the instance already stored for the chosen owner or builds one, using the given factory
 * when it is not null.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Same lookup order for ZennoRioController: player first, then the live room fragment, then the
 * activity.
 */
class ShopZennoRioViewModelLazy(val fragment: Fragment, val factory: ViewModelProvider.Factory?) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)?.also {
            return it
        }

        // requireActivity throws IllegalStateException if no live room fragment is found while the
        // fragment is detached.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) {
            ViewModelProvider(owner).get(ZennoRioController::class.java)
        } else {
            ViewModelProvider(owner, factory).get(ZennoRioController::class.java)
        }
    }

}
