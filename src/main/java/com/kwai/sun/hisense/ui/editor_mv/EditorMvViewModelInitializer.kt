/*
 * Supplies a nullable, zero-argument lookup of the activity's EditorMvViewModel. The PatchProxy
 * hook is checked first, then the activity's state, and only then the provider.
 */
package com.kwai.sun.hisense.ui.editor_mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import editormv.EditorMvViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Resolves the [EditorMvViewModel] of the activity, or null once the activity is finishing or destroyed. */
class EditorMvViewModelInitializer constructor(
  private val activity: FragmentActivity,
  private val factory: ViewModelProvider.Factory?
) : Lambda<ViewModel?>(0), Function0<ViewModel?> {
  override operator fun invoke(): ViewModel? {
    val result = PatchProxy.apply(null, this, EditorMvViewModelInitializer::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as ViewModel?
    }
    // This check runs before any provider is built, so nothing is fetched or created for an
    // activity that is finishing or destroyed. Callers must handle the null.
    if (activity.isFinishing || activity.isDestroyed) return null
    return (if (factory == null) ViewModelProvider(activity) else ViewModelProvider(activity,
        factory)).get(EditorMvViewModel::class.java)
  }
}
