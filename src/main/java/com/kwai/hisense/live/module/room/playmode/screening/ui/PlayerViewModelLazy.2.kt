package com.kwai.hisense.live.module.room.playmode.screening.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ktv.screening.WaynePlayerController
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * Owner order: an instance held by the preloaded room player, then the live room fragment, then
 * the activity. A null factory means ViewModelProvider's default factory is used.
 */
class PlayerViewModelLazy(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : Function0<WaynePlayerController> {
    override fun invoke(): WaynePlayerController {
        val preloaded = IxreNixManager.getInstance().player
            ?.findViewModel(WaynePlayerController::class.java)
        if (preloaded != null) {
            return preloaded as WaynePlayerController
        }
        val resolvedOwner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, resolvedOwner)
        if (factory == null) {
            return ViewModelProvider(resolvedOwner).get(WaynePlayerController::class.java)
        }
        return ViewModelProvider(resolvedOwner, factory).get(WaynePlayerController::class.java)
    }
}
