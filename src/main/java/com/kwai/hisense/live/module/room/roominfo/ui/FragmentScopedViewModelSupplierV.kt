/*
 * Provides the WishlistSelectViewModel: a patched value if present, else the instance found
 * through the room manager's player, else one kept in this fragment's own ViewModelStore, created
 * with the given factory or the fragment's default.
 */
package com.kwai.hisense.live.module.room.roominfo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import wishlist.WishlistSelectViewModel

class FragmentScopedViewModelSupplierV(
  private val factory: ViewModelProvider.Factory?,
  private val fragment: Fragment
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    val patch = PatchProxy.apply(
      null,
      this,
      FragmentScopedViewModelSupplierV::class.java,
      "1"
    )
    if (patch != PatchProxyResult::class.java) return patch as ViewModel

    // A null player makes the lookup null too, which sends control to the fragment-scoped
    // provider.
    val scopedProvider = IxreNixManager.getInstance().player
    val current = scopedProvider?.findViewModel(WishlistSelectViewModel::class.java)
    if (current != null) {
      return current as WishlistSelectViewModel
    }

    val provider = factory?.let { ViewModelProvider(fragment, it) } ?: ViewModelProvider(fragment)
    return provider.get(WishlistSelectViewModel::class.java)

  }
}
