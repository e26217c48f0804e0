/*
 * Produces an EvvaNixViewModel by asking PatchProxy first, then the room player's findViewModel,
 * and only when both yield nothing does it create or fetch one from the ViewModelStore of the live
 * room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import evvanix.EvvaNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Provides a EvvaNixViewModel, reusing the room's instance when one exists.
 */
class GameMatchViewModelLoaderOne(
    @JvmField val fragment: Fragment,
    @JvmField val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, GameMatchViewModelLoaderOne::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel
        // Prefer the instance already held by the current room
        IxreNixManager.getInstance().player
            ?.findViewModel(EvvaNixViewModel::class.java)
            ?.let { return it as EvvaNixViewModel }
        // A null player or a null findViewModel result falls through to this provider path.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // ViewModelProvider keys the store by class, so a second call with the same owner returns
        // the instance created by the first.
        return factory?.let { ViewModelProvider(owner, it) }?.get(EvvaNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
    }

}
