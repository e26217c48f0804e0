/*
 * Provides a CybeVioViewModel, taking the room player's copy first. Otherwise it resolves the
 * live-room fragment from the given fragment, or falls back to the activity, as the store owner.
 * It reports that owner and then fetches the ViewModel from the owner's store.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import cybevio.viewmodel.CybeVioViewModel

class RoomPlayModeViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A CybeVioViewModel held by the room player is returned as is.
        val runtimeViewModel =
            IxreNixManager.instance.player?.findViewModel(CybeVioViewModel::class.java)
        if (runtimeViewModel != null) {
            return runtimeViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Here get sits inside let, so when a factory is given, the default-factory provider is
        // never built.
        return factory?.let { provider ->
            ViewModelProvider(owner, provider).get(CybeVioViewModel::class.java)
        } ?: ViewModelProvider(owner).get(CybeVioViewModel::class.java)
    }
}
