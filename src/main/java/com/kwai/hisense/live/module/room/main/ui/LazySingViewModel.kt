/*
 * Produces a SingViewModel on invoke. An instance registered with the IxreNixManager player is
 * returned first; otherwise ViewModelProvider supplies the one scoped to the live-room fragment,
 * or to the activity when no such fragment resolves.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazySingViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java)?.let {
            return@invoke it as SingViewModel
        } ?: run {
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // Without a factory, ViewModelProvider uses the owner's default one; either path
            // returns the cached instance if the owner's store already has a SingViewModel.
            return@run factory?.let {
                ViewModelProvider(owner, it).get(SingViewModel::class.java)
            } ?: kotlin.run {
                ViewModelProvider(owner).get(SingViewModel::class.java)
            }
        }
    }
}
