/*
 * Fetches the AiSongViewModel from the host activity's ViewModelStore, so fragments of one
 * activity share one instance. When a patch supplies a result, that result is returned instead of
 * the lookup.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ScoreResultFragmentAiSongViewModelProvider(
  @JvmField val factory: ViewModelProvider.Factory?,
  @JvmField val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hotfix hook: a patch may supply the result
        val patched = PatchProxy.apply(null, this, ScoreResultFragmentAiSongViewModelProvider::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as ViewModel
        }
       val viewModel: ViewModel
        // A null factory falls back to the default one. Any factory is used only when the store
        // holds no AiSongViewModel yet.
        if (factory == null) {
			// requireActivity throws IllegalStateException on a detached fragment, so invoke must
			// run after attach.
			viewModel = ViewModelProvider(fragment.requireActivity()).get(AiSongViewModel::class.java);
		} else {
            viewModel = ViewModelProvider(fragment.requireActivity(), factory).get(AiSongViewModel::class.java);
		}
		return viewModel;
    }
}
