/*
 * Supplies the RedBagResultViewModel, taking a patched result first, then an instance known to the
 * room manager's player, and otherwise one stored on this fragment itself. Without a player hit,
 * each fragment holds its own copy.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.RedBagResultViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Unlike the activity-scoped suppliers, the factory comes first, and no owner resolution or
 * fallback report happens.
 */
class FragmentScopedViewModelSupplierT(
  private val factory: ViewModelProvider.Factory?,
  private val fragment: Fragment
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      FragmentScopedViewModelSupplierT::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(RedBagResultViewModel::class.java)
    if (current != null) {
      return current as RedBagResultViewModel
    }

    val provider = factory?.let { ViewModelProvider(fragment, it) } ?: ViewModelProvider(fragment)
    return provider.get(RedBagResultViewModel::class.java)

  }
}
