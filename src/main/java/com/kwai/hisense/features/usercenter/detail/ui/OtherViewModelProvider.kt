/*
 * Supplies the RelationListViewModel scoped to the given fragment, as a Function0 so it can be
 * invoked on demand. A non-null factory is used to create it; otherwise the default provider is
 * used. Because the ViewModel is stored in the fragment's ViewModelStore, repeated calls on the
 * same fragment return the same instance.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.userrelation.RelationListViewModel

class OtherViewModelProvider(
    private val viewModelFactory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<ViewModel> {

  override fun invoke(): ViewModel {
    val patchProxyResult = PatchProxy.apply(null, this, OtherViewModelProvider::class.java, "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as ViewModel
    }
    return viewModelFactory?.let {
      ViewModelProvider(
          fragment, it
      ).get(RelationListViewModel::class.java)
    } ?: ViewModelProvider(fragment).get(RelationListViewModel::class.java)
  }
}
