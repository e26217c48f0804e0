/*
 * Supplies a RalraVexViewModel2 through invoke for callers that take a () -> ViewModel. It checks
 * for a PatchProxy override, then for a RalraVexViewModel2 found on the IxreNixManager player.
 * Failing both, it uses the ViewModelProvider of the live room fragment or of the host activity.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ralravex.RalraVexViewModel2
import app.liveroom.ext.LiveRoomOwnerHelper

class SceneViewModelProvider(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val applyOneRefs = PatchProxy.apply(null, this, SceneViewModelProvider::class.java, "1")
        // The normal lookup below runs only when the result is the PatchProxyResult class object
        // itself.
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as ViewModel
        }
        // Prefer the instance already registered for the current room
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RalraVexViewModel2::class.java)?.let {
            return it as RalraVexViewModel2
        }
        val owner: ViewModelStoreOwner =
            LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
        // Each owner's store holds one RalraVexViewModel2, so repeat calls share it; a null
        // factory uses the default.
        return if (factory == null) {
            ViewModelProvider(owner).get(RalraVexViewModel2::class.java)
        } else {
            ViewModelProvider(owner, factory).get(RalraVexViewModel2::class.java)
        }
    }
}
