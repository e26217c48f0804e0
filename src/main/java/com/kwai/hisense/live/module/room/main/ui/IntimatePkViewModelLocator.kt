/*
 * Returns the IntimatePkViewModel that the IxreNixManager player holds, if there is one. Otherwise
 * it is fetched from the store of the resolved live-room fragment or of the activity, using the
 * given factory when one is supplied. Because nothing is cached, every call asks the player again.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import live.intimatepk.IntimatePkViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class IntimatePkViewModelLocator(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        val vm = IxreNixManager.getInstance().getPlayer()?.findViewModel(IntimatePkViewModel::class.java)
        if (vm != null) {
            return vm
        }
        // The activity is used only when resolveLiveRoomFragment returns null. requireActivity
        // then throws if the fragment is detached.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(IntimatePkViewModel::class.java)
            ?: ViewModelProvider(owner).get(IntimatePkViewModel::class.java)
    }
}
