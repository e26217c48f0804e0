/*
 * Returns the KaraokeScoreViewModel held by the AI-operator score fragment's host activity, the
 * same instance other fragments of that activity receive. When the hook returns anything but the
 * PatchProxyResult class, that value replaces the lookup.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import editor.karaoke.score.KaraokeScoreViewModel

class ScoreResultWithAiOperatorFragmentKaraokeScoreViewModelProvider(
  @JvmField val factory: ViewModelProvider.Factory?,
  @JvmField val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hotfix hook: a patch may supply the result
        val patched = PatchProxy.apply(null, this, ScoreResultWithAiOperatorFragmentKaraokeScoreViewModelProvider::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as ViewModel
        }
       val viewModel: ViewModel
        if (factory == null) {
			// requireActivity throws IllegalStateException when the fragment is detached, so
			// invoke must run while it is attached.
			viewModel = ViewModelProvider(fragment.requireActivity()).get(KaraokeScoreViewModel::class.java);
		} else {
            viewModel = ViewModelProvider(fragment.requireActivity(), factory).get(KaraokeScoreViewModel::class.java);
		}
		return viewModel;
    }
}
