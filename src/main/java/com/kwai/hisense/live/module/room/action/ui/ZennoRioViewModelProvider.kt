/*
 * Supplies a ZennoRioController, returned as a ViewModel, through invoke for callers that take a
 * () -> ViewModel. The lookup order is a PatchProxy override, then the controller found on the
 * IxreNixManager player, then a ViewModelProvider on the live room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

class ZennoRioViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, ZennoRioViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(ZennoRioController::class.java)?.let {
            // The cast throws if the player returns an object that is not a ZennoRioController.
            return it as ZennoRioController
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // A stored ZennoRioController is returned as it is. The factory, whether the default or
        // the one given, runs only when the store has none.
        return if (factory == null) {
            ViewModelProvider(owner).get(ZennoRioController::class.java)
        } else {
            ViewModelProvider(owner, factory).get(ZennoRioController::class.java)
        }
    }
}
