/*
 * Returns the player's TeamPkViewModel when IxreNixManager has one. Otherwise it returns the
 * instance from the ViewModel store of the resolved live-room fragment or of the activity,
 * creating it there on first request.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.pk.viewmodel.TeamPkViewModel

class TeamPkViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(TeamPkViewModel::class.java)
        if (vm != null) {
            return vm
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // The second expression runs only for a null factory, because get on a provider never
        // returns null.
        return factory?.let { ViewModelProvider(owner, it) }?.get(TeamPkViewModel::class.java)
            ?: ViewModelProvider(owner).get(TeamPkViewModel::class.java)
    }
}
