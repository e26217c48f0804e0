/*
 * Wraps the lookup of the activity's BrileDexViewModel in a zero-argument function. Each invoke
 * asks a new ViewModelProvider, which returns the instance already stored for that activity or
 * creates one through the factory.
 */
package com.kwai.sun.hisense.ui.editor_mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.viewmodel.BrileDexViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Yields the activity-scoped BrileDexViewModel; repeated calls within one activity get the same
 * instance.
 */
class BrileDexViewModelInitializer constructor(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override operator fun invoke(): ViewModel {
    // Any value other than the PatchProxyResult class short-circuits the lookup and is cast to
    // ViewModel.
    val result = PatchProxy.apply(null, this, BrileDexViewModelInitializer::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as ViewModel
    }
    return if (factory == null) ViewModelProvider(activity).get(BrileDexViewModel::class.java)
    else ViewModelProvider(activity, factory).get(BrileDexViewModel::class.java)
  }
}
