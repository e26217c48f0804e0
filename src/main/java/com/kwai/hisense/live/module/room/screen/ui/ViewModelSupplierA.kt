/*
 * Returns an IntimatePkViewModel from the first source that has one: a PatchProxy hook result,
 * then the player kept by IxreNixManager, then a ViewModelProvider on a resolved store owner.
 */
package com.kwai.hisense.live.module.room.screen.ui

import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Supplies the ViewModel for LiveCommonScreenFragment: the instance kept by the current room
 * if there is one, else one from the fragment's store owner (falling back to its activity).
 */
class ViewModelSupplierA(
  private val fragment: androidx.fragment.app.Fragment,
  private val factory: androidx.lifecycle.ViewModelProvider.Factory?,
) : () -> androidx.lifecycle.ViewModel {
  override fun invoke(): androidx.lifecycle.ViewModel {
    // Any value other than the PatchProxyResult class object ends the lookup here and is cast to
    // ViewModel.
    val proxyResult: Any? = PatchProxy.apply(null, this, com.kwai.hisense.live.module.room.screen.ui.ViewModelSupplierA::class.java, "1")
    if (proxyResult !== PatchProxyResult::class.java) return proxyResult as androidx.lifecycle.ViewModel

    // A null player and a miss in findViewModel both leave this null, and the lookup moves on to
    // the owner.
    val cached: androidx.lifecycle.ViewModel? =
        (com.kwai.hisense.live.component.room.IxreNixManager.getInstance().getPlayer())
            ?.findViewModel(live.intimatepk.IntimatePkViewModel::class.java)
    if (cached != null) {
      return cached
    }

    val fragmentOwner =
        app.liveroom.ext.LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
            ?: fragment.requireActivity()
    app.liveroom.ext.LiveRoomOwnerHelper.reportOwnerFallback(fragment, fragmentOwner)
    // get hands back an instance already in the owner's store, so the factory only matters when
    // none exists yet.
    return if (factory == null) {
      ViewModelProvider(fragmentOwner)
          .get(live.intimatepk.IntimatePkViewModel::class.java)
    } else {
      ViewModelProvider(fragmentOwner, factory)
          .get(live.intimatepk.IntimatePkViewModel::class.java)
    }
  }
}
