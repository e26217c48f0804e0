/*
 * Returns a ZennoRioController, which is a ViewModel, preferring the instance the room player
 * holds. Failing that, it scopes the controller to the live-room fragment resolved from the given
 * fragment, or else to the host activity. It reports that owner before fetching. A null factory
 * means the default ViewModelProvider factory builds it.
 */
package com.kwai.hisense.live.module.room.more.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import app.liveroom.ext.LiveRoomOwnerHelper

class ZennoRioViewModelInitializer(
    val fragment: Fragment,
    val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val findViewModel =
            IxreNixManager.instance.player?.findViewModel(ZennoRioController::class.java)
        if (findViewModel != null) {
            return findViewModel
        }

        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Instances are cached per owner, so every fallback call against the same owner returns
        // the same controller.
        return factory?.let { ViewModelProvider(owner, it) }
            ?.get(ZennoRioController::class.java)
            ?: ViewModelProvider(owner).get(ZennoRioController::class.java)
    }
}
