/*
 * Resolves IntimatePkViewModel for a lazy delegate. It reuses the room player's instance when
 * present. Otherwise it takes the view model from the live room fragment's store or the activity's
 * store.
 */
package com.kwai.hisense.live.module.room.gift.send.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import live.intimatepk.IntimatePkViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class ShopRoomViewModelLazy(val fragment: Fragment, val factory: ViewModelProvider.Factory?) :
    Function0<ViewModel> {
    override fun invoke(): ViewModel {
        IxreNixManager.getInstance().player?.findViewModel(IntimatePkViewModel::class.java)?.also {
            return it
        }

        // requireActivity throws IllegalStateException when the fragment is detached and no live
        // room fragment was found.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a null factory, ViewModelProvider uses the owner's default factory.
        return if (factory == null) {
            ViewModelProvider(owner).get(IntimatePkViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IntimatePkViewModel::class.java)
        }
    }

}
