/*
 * Yields a PrileTecMatchViewModel for callers that need one as a ViewModel-producing function.
 * Without a player copy, it prefers the live-room fragment resolved from the given fragment as the
 * store owner and falls back to the activity. It reports that choice, then gets the ViewModel from
 * the owner's store with the optional factory.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.priletec.PrileTecMatchViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomGiftViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The room player's PrileTecMatchViewModel is preferred over any store-scoped instance.
        val findViewModel = IxreNixManager.instance.player?.findViewModel(PrileTecMatchViewModel::class.java)
        if (findViewModel != null) {
            return findViewModel
        }
        // The owner decides the scope: a ViewModel stored in the live-room fragment is cleared
        // with that fragment, and one stored in the activity outlives it.
        val viewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewModelStoreOwner)
        return factory?.let { ViewModelProvider(viewModelStoreOwner, it) }?.get(PrileTecMatchViewModel::class.java)
            ?: ViewModelProvider(viewModelStoreOwner).get(PrileTecMatchViewModel::class.java)
    }
}
