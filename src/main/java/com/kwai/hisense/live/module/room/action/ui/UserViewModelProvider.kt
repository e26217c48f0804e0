/*
 * Supplies a PrileTecMatchViewModel as a () -> ViewModel. invoke goes from a PatchProxy override
 * to an instance on the IxreNixManager player and ends with a ViewModelProvider lookup on the
 * resolved owner. Each step returns at once when it yields a value.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.priletec.PrileTecMatchViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class UserViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, UserViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            // Any value other than the PatchProxyResult class object is taken as the result. It
            // must be a ViewModel, or the cast throws.
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecMatchViewModel::class.java)?.let {
            return it as PrileTecMatchViewModel
        }
        // If no live room fragment is resolved and the fragment is detached, requireActivity
        // throws.
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // One owner's store keeps a single PrileTecMatchViewModel, so repeat calls share it; a null
        // factory uses the default one.
        return if (factory == null) {
            ViewModelProvider(owner).get(PrileTecMatchViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(PrileTecMatchViewModel::class.java)
        }
    }
}
