/*
 * Returns the RoomActivityManageViewModel, trying a patch result, then the instance the room
 * manager's player reports, then creating or reusing one in the ViewModelStore of the resolved
 * live room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.RoomActivityManageViewModel

class ActivityScopedViewModelSupplierX(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierX::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(RoomActivityManageViewModel::class.java)
    if (current != null) {
      return current as RoomActivityManageViewModel
    }

    // The owner decides the model's lifetime: a model stored by the live room fragment is cleared
    // with that fragment, while one stored by the activity lives until the activity finishes.
    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(RoomActivityManageViewModel::class.java)

  }
}
