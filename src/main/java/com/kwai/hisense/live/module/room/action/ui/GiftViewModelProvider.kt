/*
 * Supplies a PrileTecViewModel2 through invoke, so an instance can be passed wherever a () ->
 * ViewModel is expected. The lookup runs in a fixed order: a PatchProxy result, then a view model
 * found on the IxreNixManager player, then a ViewModelProvider tied to the resolved owner. The
 * first step that yields a value ends the call.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.priletec.PrileTecViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper

class GiftViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, GiftViewModelProvider::class.java, "1")
        // Only the PatchProxyResult class object means there is no override; any other value is
        // cast to ViewModel and returned.
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(PrileTecViewModel2::class.java)?.let {
            return it as PrileTecViewModel2
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) {
            ViewModelProvider(owner).get(PrileTecViewModel2::class.java)
        } else {
            ViewModelProvider(owner, factory).get(PrileTecViewModel2::class.java)
        }
    }
}
