/*
 * Resolves a GameCardEditViewModel: a PatchProxy result wins, then the instance held by the
 * current room's player, then a ViewModelProvider over the live room fragment, or over the
 * activity when no such fragment resolves.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.room.gamecard.GameCardEditViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Implements the function type () -> ViewModel, so each invoke repeats the whole lookup.
 */
class GameMatchViewModelLoaderFour(
    @JvmField val fragment: Fragment,
    @JvmField val factory: ViewModelProvider.Factory?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val result = PatchProxy.apply(null, this, GameMatchViewModelLoaderFour::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as ViewModel
        // Prefer the instance already held by the current room
        IxreNixManager.getInstance().player
            ?.findViewModel(GameCardEditViewModel::class.java)
            ?.let { return it as GameCardEditViewModel }
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // Runs for whichever owner was chosen, not only on the activity fallback.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return factory?.let { ViewModelProvider(owner, it) }?.get(GameCardEditViewModel::class.java)
            ?: ViewModelProvider(owner).get(GameCardEditViewModel::class.java)
    }

}
