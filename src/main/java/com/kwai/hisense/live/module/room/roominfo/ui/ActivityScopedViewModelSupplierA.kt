/*
 * Resolves the RoomKrnViewModel for a fragment on each call. A patch result wins first, then an
 * instance the room manager's player already holds. Only after both is one fetched or created by a
 * ViewModelProvider, whose owner is the live room fragment or, when none resolves, the activity.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.live.krn.RoomKrnViewModel

class ActivityScopedViewModelSupplierA(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierA::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(RoomKrnViewModel::class.java)
    if (current != null) {
      return current as RoomKrnViewModel
    }

    // When no live room fragment is found, requireActivity throws IllegalStateException if the
    // fragment is not attached.
    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(RoomKrnViewModel::class.java)

  }
}
