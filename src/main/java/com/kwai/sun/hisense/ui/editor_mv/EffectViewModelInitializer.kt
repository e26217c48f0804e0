/*
 * Builds a zero-argument function returning the activity-scoped EffectViewModel. It is created
 * through the given factory or, when that is null, through the provider's default.
 */
package com.kwai.sun.hisense.ui.editor_mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import effect.EffectViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EffectViewModelInitializer constructor(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override operator fun invoke(): ViewModel {
    // When PatchProxy.apply yields anything but the PatchProxyResult class, that object is
    // returned instead of the lookup.
    val result = PatchProxy.apply(null, this, EffectViewModelInitializer::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as ViewModel
    }
    // Calls on the same activity return the same stored instance.
    return if (factory == null) ViewModelProvider(activity).get(EffectViewModel::class.java)
    else ViewModelProvider(activity, factory).get(EffectViewModel::class.java)
  }
}
