/*
 * Acts as a no-argument function that yields an IxreNixViewModel, returning the room player's
 * instance when it has one. Otherwise it picks a store owner, either the live-room fragment
 * resolved from the given fragment or its activity, passes that owner to reportOwnerFallback and
 * fetches the ViewModel from that owner's store.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class ActivityScopedViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val findViewModel = IxreNixManager.instance.player?.findViewModel(IxreNixViewModel::class.java)
        if (findViewModel != null) {
            return findViewModel
        }

        // requireActivity throws if the fragment is not attached to an activity, so invoke must
        // only run while it is.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a non-null factory, the get result is never null, so the default-factory branch
        // runs only when factory is null.
        return factory?.let { ViewModelProvider(owner, it) }?.get(IxreNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
}
