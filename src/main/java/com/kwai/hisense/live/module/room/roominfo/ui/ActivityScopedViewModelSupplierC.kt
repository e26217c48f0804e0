/*
 * Supplies the SingViewModel on demand. It returns a patched value if one is given, otherwise the
 * copy held by the room manager's player, otherwise the instance kept in the ViewModelStore of the
 * live room fragment or the hosting activity.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ActivityScopedViewModelSupplierC(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierC::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(SingViewModel::class.java)
    if (current != null) {
      return current as SingViewModel
    }

    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    // With a null factory, the single-argument constructor uses the owner's default factory.
    // Because get caches by class in the owner's store, repeat calls on one owner return the same
    // SingViewModel.
    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(SingViewModel::class.java)

  }
}
