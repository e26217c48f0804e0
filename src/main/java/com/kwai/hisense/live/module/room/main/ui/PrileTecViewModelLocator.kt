/*
 * Produces a PrileTecViewModel on each call. It prefers the instance the IxreNixManager player
 * returns. Otherwise it falls back to a ViewModelProvider whose owner is the resolved live-room
 * fragment, or the activity when none is found.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import priletec.PrileTecViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PrileTecViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecViewModel::class.java)
        if (vm != null) {
            return vm
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // An instance already stored under this owner is returned whether or not a factory is
        // given. The factory only matters on first creation.
        return factory?.let { ViewModelProvider(owner, it) }?.get(PrileTecViewModel::class.java)
            ?: ViewModelProvider(owner).get(PrileTecViewModel::class.java)
    }
}
