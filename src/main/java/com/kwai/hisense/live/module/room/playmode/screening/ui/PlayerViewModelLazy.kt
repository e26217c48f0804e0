/*
 * Resolves the WaynePlayerController that drives playback, typed directly as that class. A copy
 * held by the IxreNixManager player is preferred. Otherwise ViewModelProvider creates or reuses
 * one on the live-room fragment, falling back to the activity.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import app.liveroom.ext.LiveRoomOwnerHelper
import app.ktv.screening.WaynePlayerController

internal class PlayerViewModelLazy(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<WaynePlayerController> {
    override fun invoke(): WaynePlayerController {
        (IxreNixManager.getInstance().player?.findViewModel(WaynePlayerController::class.java))?.let { return it as WaynePlayerController }
        // requireActivity is the fallback only when no live-room fragment is found, and it throws
        // if the fragment is detached.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory uses the owner's default factory.
        return if (factory == null) {
            ViewModelProvider(owner).get(WaynePlayerController::class.java)
        } else {
            ViewModelProvider(owner, factory).get(WaynePlayerController::class.java)
        }
    }
}
