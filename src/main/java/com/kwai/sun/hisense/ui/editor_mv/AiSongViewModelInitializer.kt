/*
 * Builds a zero-argument function that fetches the AiSongViewModel tied to the given activity. It
 * uses the supplied factory when there is one and the provider's default otherwise.
 */
package com.kwai.sun.hisense.ui.editor_mv

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AiSongViewModelInitializer constructor(
  private val factory: ViewModelProvider.Factory?,
  private val activity: FragmentActivity
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  override operator fun invoke(): ViewModel {
    // A result other than the PatchProxyResult class replaces the whole lookup and is cast to
    // ViewModel.
    val result = PatchProxy.apply(null, this, AiSongViewModelInitializer::class.java, "1")
    if (result !== PatchProxyResult::class.java) {
      return result as ViewModel
    }
    // A second call on the same activity gets back the instance the provider already holds.
    return if (factory == null) ViewModelProvider(activity).get(AiSongViewModel::class.java)
    else ViewModelProvider(activity, factory).get(AiSongViewModel::class.java)
  }
}
