/*
 * Produces a PrileTecViewModel. It first asks the room player, then falls back to a store owner,
 * which is the resolved live-room fragment or the fragment's activity. That owner is reported
 * through reportOwnerFallback before ViewModelProvider looks the ViewModel up, using the given
 * factory when it is non-null.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.pk.PrileTecViewModel

class RoomMicViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A PrileTecViewModel from the room player short-circuits owner resolution and reporting.
        val findViewModel = IxreNixManager.instance.player?.findViewModel(PrileTecViewModel::class.java)
        if (findViewModel != null) {
            return findViewModel
        }
        val viewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, viewModelStoreOwner)
        // The elvis only matters for a null factory, because get on a provider built with a
        // factory returns non-null.
        return factory?.let { ViewModelProvider(viewModelStoreOwner, it) }?.get(PrileTecViewModel::class.java)
            ?: ViewModelProvider(viewModelStoreOwner).get(PrileTecViewModel::class.java)
    }
}
