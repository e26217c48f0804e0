/*
 * Returns a PrileTecViewModel from invoke, so this class acts as a () -> ViewModel supplier. A
 * PatchProxy override wins first, then an instance found on the IxreNixManager player, and only
 * then one from a ViewModelProvider on the resolved owner.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.pk.PrileTecViewModel

class OrderViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, OrderViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecViewModel::class.java)?.let {
            // The cast throws ClassCastException if the object found is not a PrileTecViewModel.
            return it as PrileTecViewModel
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Each owner's store holds one PrileTecViewModel, so repeated calls share it; a null factory
        // uses the default.
        return if (factory == null) {
            ViewModelProvider(owner).get(PrileTecViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(PrileTecViewModel::class.java)
        }
    }
}
