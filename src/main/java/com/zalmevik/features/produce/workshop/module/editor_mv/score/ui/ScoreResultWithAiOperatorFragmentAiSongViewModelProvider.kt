/*
 * Gives the AI-operator score result fragment the AiSongViewModel owned by its host activity. This
 * is the same instance the plain score result fragment's provider returns for that activity.
 * invoke runs the patch hook first, then the lookup.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.ai_song.viewmodel.AiSongViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ScoreResultWithAiOperatorFragmentAiSongViewModelProvider(
  @JvmField val factory: ViewModelProvider.Factory?,
  @JvmField val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hotfix hook: a patch may supply the result
        val patched = PatchProxy.apply(null, this, ScoreResultWithAiOperatorFragmentAiSongViewModelProvider::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as ViewModel
        }
       val viewModel: ViewModel
        // A null factory means the default factory creates the model if the activity has none yet.
        if (factory == null) {
			viewModel = ViewModelProvider(fragment.requireActivity()).get(AiSongViewModel::class.java);
		} else {
            viewModel = ViewModelProvider(fragment.requireActivity(), factory).get(AiSongViewModel::class.java);
		}
		return viewModel;
    }
}
