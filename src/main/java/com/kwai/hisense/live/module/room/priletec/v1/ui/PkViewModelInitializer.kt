/*
 * Provides IxreNixViewModel on demand as a no-argument function. The player from IxreNixManager is
 * asked first; only when that yields null does the code pick a ViewModelStoreOwner, report the
 * choice, and fetch the model from it, with or without the supplied factory.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Supplies the room's IxreNixViewModel. The instance already held by the current room's player
 * wins, so all callers share one.
 */
class PkViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val patchResult = PatchProxy.apply(null, this, PkViewModelInitializer::class.java, "1")
        if (patchResult !== PatchProxyResult::class.java) {
            // A handled call returns its result cast to ViewModel; an unhandled one comes back as
            // the PatchProxyResult class itself.
            return patchResult as ViewModel
        }
        // Prefer the view model already held by the current room
        val sameActivityViewModel = IxreNixManager.getInstance()
            .getPlayer()?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
        return sameActivityViewModel ?: run {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            // Called with whichever owner was chosen, fragment or activity, before the model is
            // fetched.
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }
}
