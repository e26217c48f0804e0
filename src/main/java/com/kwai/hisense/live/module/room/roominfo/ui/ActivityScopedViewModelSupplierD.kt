/*
 * Produces the RedBagCountdownViewModel. A patched return value takes priority, then an instance
 * the room manager's player can find. If neither exists, the model is taken from the
 * ViewModelStore of the live room fragment, or of the activity when that fragment cannot be
 * resolved.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.room.viewmodel.RedBagCountdownViewModel

class ActivityScopedViewModelSupplierD(
  private val fragment: Fragment,
  private val factory: ViewModelProvider.Factory?
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      ActivityScopedViewModelSupplierD::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(RedBagCountdownViewModel::class.java)
    if (current != null) {
      return current as RedBagCountdownViewModel
    }

    // Falls back to the activity only when resolveLiveRoomFragment yields null; an unattached
    // fragment then makes requireActivity throw.
    val ov = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()

    LiveRoomOwnerHelper.reportOwnerFallback(fragment, ov)

    val provider = factory?.let { ViewModelProvider(ov, it) } ?: ViewModelProvider(ov)
    return provider.get(RedBagCountdownViewModel::class.java)

  }
}
