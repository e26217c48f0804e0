/*
 * Supplies the BottomBannerViewModel through the same chain used by the other activity-scoped
 * suppliers here: patch override, then the room manager's player, then ViewModelProvider on the
 * live room fragment or activity.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import room.banner.BottomBannerViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ActivityScopedViewModelSupplierY(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierY::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(BottomBannerViewModel::class.java)
    if (current != null) {
      // Returning here skips reportOwnerFallback, so only the provider path is reported.
      return current as BottomBannerViewModel
    }

    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    // Passing factory lets the caller control construction; a null factory falls back to the
    // owner's default.
    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(BottomBannerViewModel::class.java)

  }
}
