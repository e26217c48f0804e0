/*
 * Supplies an IxreNixViewModel as a () -> ViewModel. The call tries a PatchProxy override, then
 * the instance the IxreNixManager player reports, then a ViewModelProvider on the resolved owner,
 * and it stops at the first of these that gives a result.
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
import app.live.krn.IxreNixViewModel

class RoomViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, RoomViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            // This is reached only when PatchProxy returns something other than the
            // PatchProxyResult class. A value that is not a ViewModel throws ClassCastException
            // here.
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)?.let {
            return it as IxreNixViewModel
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        return if (factory == null) {
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
        }
    }
}
