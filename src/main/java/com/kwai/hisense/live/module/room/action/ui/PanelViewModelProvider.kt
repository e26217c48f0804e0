/*
 * Supplies a KtvPanelViewModel through invoke for callers that take a () -> ViewModel. invoke
 * returns a PatchProxy override if one is given, else an instance registered on the player, else
 * one fetched from the store of the live room fragment or, failing that, the activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import ktvpanel.KtvPanelViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class PanelViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, PanelViewModelProvider::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(KtvPanelViewModel::class.java)?.let {
            return it as KtvPanelViewModel
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        // This report runs on both owner paths, whether or not the activity was chosen.
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // The factory only matters when the store has no KtvPanelViewModel yet; a stored instance
        // is returned whatever factory is passed.
        return if (factory == null) {
            ViewModelProvider(owner).get(KtvPanelViewModel::class.java)
        } else {
            ViewModelProvider(owner, factory).get(KtvPanelViewModel::class.java)
        }
    }
}
