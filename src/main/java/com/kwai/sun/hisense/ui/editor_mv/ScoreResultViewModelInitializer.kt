/*
 * Builds a zero-argument function that fetches the ScoreResultViewModel held by the given
 * activity. It goes through the supplied factory if one is present and the provider's default if
 * not.
 */
package com.kwai.sun.hisense.ui.editor_mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.score.ScoreResultViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ScoreResultViewModelInitializer constructor(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override operator fun invoke(): ViewModel {
    // A result other than the PatchProxyResult class is returned as the ViewModel, and the
    // provider is skipped.
    val result = PatchProxy.apply(null, this, ScoreResultViewModelInitializer::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as ViewModel
    }
    // Repeated calls on one activity share one instance.
    return if (factory == null) ViewModelProvider(activity).get(ScoreResultViewModel::class.java)
    else ViewModelProvider(activity, factory).get(ScoreResultViewModel::class.java)
  }
}
