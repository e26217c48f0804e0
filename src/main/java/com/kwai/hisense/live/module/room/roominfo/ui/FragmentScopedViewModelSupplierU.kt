/*
 * Resolves the IxreNixLuckyBagPreviewViewModel each time it is invoked, after giving a patched
 * result the chance to replace it. The fragment-owned instance lives in the fragment's
 * ViewModelStore and is cleared when that fragment is destroyed for good.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixLuckyBagPreviewViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Supplies the IxreNixLuckyBagPreviewViewModel, preferring the room provider's instance over one
 * owned by this fragment.
 */
class FragmentScopedViewModelSupplierU(
  private val factory: ViewModelProvider.Factory?,
  private val fragment: Fragment
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      FragmentScopedViewModelSupplierU::class.java,
      "1"
    )
    // Any returned object other than the PatchProxyResult class is cast and used as is.
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(IxreNixLuckyBagPreviewViewModel::class.java)
    if (current != null) {
      return current as IxreNixLuckyBagPreviewViewModel
    }

    // get returns the stored instance on later calls, so the factory only matters for the first
    // creation.
    val provider = factory?.let { ViewModelProvider(fragment, it) } ?: ViewModelProvider(fragment)
    return provider.get(IxreNixLuckyBagPreviewViewModel::class.java)

  }
}
