package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.viewmodel.BrileDexViewModel

/**
 * Returns the BrileDexViewModel held by the host activity, the same instance the other BrileDex
 * provider fetches for that activity.
 */
class ScoreResultWithAiOperatorFragmentBrileDexViewModelProvider(
  @JvmField val factory: ViewModelProvider.Factory?,
  @JvmField val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hotfix hook: a patch may supply the result
        val patched = PatchProxy.apply(null, this, ScoreResultWithAiOperatorFragmentBrileDexViewModelProvider::class.java, "1")
        // The PatchProxyResult class sentinel means no patch, and anything else is returned.
        if (patched != PatchProxyResult::class.java) {
            return patched as ViewModel
        }
       val viewModel: ViewModel
        if (factory == null) {
			viewModel = ViewModelProvider(fragment.requireActivity()).get(BrileDexViewModel::class.java);
		} else {
            viewModel = ViewModelProvider(fragment.requireActivity(), factory).get(BrileDexViewModel::class.java);
		}
		return viewModel;
    }
}
