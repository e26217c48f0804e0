/*
 * Supplies a ChooseSongViewModel when invoked, so it can serve as a lazy view-model producer. It
 * reuses the instance found through the IxreNixManager player, or else gets one from
 * ViewModelProvider scoped to the resolved live-room fragment or, failing that, to the fragment's
 * activity.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ChooseSongViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class LazyChooseSongViewModel(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return IxreNixManager.getInstance().player?.findViewModel(ChooseSongViewModel::class.java)?.let {
            return@invoke it as ChooseSongViewModel
        } ?: run {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            var owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: run {
                fragment.requireActivity()
            }
            // Called on each provider-path invocation, whichever owner was picked.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return@run factory?.let {
                ViewModelProvider(owner, it).get(ChooseSongViewModel::class.java)
            } ?: kotlin.run {
                ViewModelProvider(owner).get(ChooseSongViewModel::class.java)
            }
        }
    }
}
