/*
 * Looks up the IxreNixViewModel in three tiers per invocation: a patch result, then an instance
 * found by the room manager's player, then ViewModelProvider.get on the chosen owner, which reuses
 * that owner's stored instance or creates one.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.IxreNixViewModel

/**
 * Supplies the IxreNixViewModel. The room provider's instance wins, and a new one comes from the
 * live room fragment or the activity.
 */
class ActivityScopedViewModelSupplierB(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierB::class.java,
      "1"
    )
    // Only a result other than the PatchProxyResult class object is taken as the answer and cast
    // to ViewModel.
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(IxreNixViewModel::class.java)
    if (current != null) {
      return current as IxreNixViewModel
    }

    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    // Runs on each fallback path with whichever owner was chosen, before the provider is built.
    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(IxreNixViewModel::class.java)

  }
}
