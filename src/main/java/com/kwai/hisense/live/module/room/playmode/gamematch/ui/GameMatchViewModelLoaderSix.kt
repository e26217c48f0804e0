/*
 * Looks up the app.ixrenix IxreNixViewModel, a different class from the IxreNixViewModel types the
 * other loaders here import; the order is a PatchProxy result, then the room player's instance,
 * then a ViewModelProvider scoped to the live room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ixrenix.IxreNixViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Provides the app.ixrenix IxreNixViewModel, reusing the room's instance when one exists.
 */
class GameMatchViewModelLoaderSix(
    @JvmField val fragment: Fragment,
    @JvmField val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, GameMatchViewModelLoaderSix::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel
        // Prefer the instance already held by the current room
        IxreNixManager.getInstance().player
            ?.findViewModel(IxreNixViewModel::class.java)
            ?.let { return it as IxreNixViewModel }
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // With a non-null factory the provider is built with it; the elvis only catches a null
        // factory and then falls back to the default factory.
        return factory?.let { ViewModelProvider(owner, it) }?.get(IxreNixViewModel::class.java)
            ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }

}
