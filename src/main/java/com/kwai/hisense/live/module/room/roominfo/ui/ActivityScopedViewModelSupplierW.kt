/*
 * Supplies the RoomEntryViewModel for a fragment, checking a patch result, then the room manager's
 * player, then a ViewModelProvider scoped to the live room fragment or activity. Fragments that
 * resolve to one owner therefore share one instance.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import roomviewmodel.RoomEntryViewModel

class ActivityScopedViewModelSupplierW(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierW::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    // The player may be null, in which case the safe call goes straight to the provider fallback.
    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(RoomEntryViewModel::class.java)
    if (current != null) {
      return current as RoomEntryViewModel
    }

    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    // A non-null factory is used only when the owner's store does not yet hold the model.
    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(RoomEntryViewModel::class.java)

  }
}
