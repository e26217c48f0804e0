/*
 * Supplies a ZennoRioController on demand. It first reuses the instance found through
 * IxreNixManager's player. Otherwise it fetches one from the resolved live room fragment's
 * ViewModelStore, or from the activity's store when no live room fragment resolves.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import app.liveroom.ext.LiveRoomOwnerHelper

class ZennoRioViewModelInitializer(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) :
    () -> ViewModel {
    // Prefers the view model shared by the room, else one scoped to the live room fragment or the activity.
    override fun invoke(): ViewModel {
        val shared = IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)
        if (shared != null) {
            // The cast throws ClassCastException if the player returns an object of another class.
            return shared as ZennoRioController
        }
        // requireActivity throws IllegalStateException when resolution yields null and the
        // fragment has no activity.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Receives whichever owner was picked, always before the controller is fetched.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A null factory uses the owner's default factory. In both branches, the owner's store
        // caches a single controller per class.
        return if (factory == null) {
            ViewModelProvider(owner).get(ZennoRioController::class.java)
        } else {
            ViewModelProvider(owner, factory).get(ZennoRioController::class.java)
        }
    }
}
