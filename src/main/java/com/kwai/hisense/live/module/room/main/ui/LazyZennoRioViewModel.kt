/*
 * Produces a ZennoRioViewModel on invoke. It returns the instance the IxreNixManager player finds,
 * and otherwise builds or fetches one through ViewModelProvider on the live-room fragment or, when
 * that is not resolved, on the fragment's activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyZennoRioViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Returns the registered ZennoRioViewModel when there is one; the provider path below
        // runs only when the registry or the service is null.
        return IxreNixManager.getInstance().player?.findViewModel(ZennoRioViewModel::class.java)?.let {
            return@invoke it as ZennoRioViewModel
        } ?: run {
            // Reached also when findViewModel returns null; requireActivity then throws if the
            // fragment is detached.
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            // The report happens even when the live-room fragment was found.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it).get(ZennoRioViewModel::class.java)
            } ?: kotlin.run {
                ViewModelProvider(owner).get(ZennoRioViewModel::class.java)
            }
        }
    }
}
