/*
 * Resolves the BrileDexViewModel for the score result fragment. invoke first checks the patch
 * hook, then asks a ViewModelProvider on the fragment's activity, passing the factory only when
 * one was given.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.viewmodel.BrileDexViewModel

/**
 * Yields the BrileDexViewModel scoped to the host activity, so fragments share one instance.
 */
class ScoreResultFragmentBrileDexViewModelProvider(
  @JvmField val factory: ViewModelProvider.Factory?,
  @JvmField val fragment: Fragment,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Robust hotfix hook: a patch may supply the result
        val patched = PatchProxy.apply(null, this, ScoreResultFragmentBrileDexViewModelProvider::class.java, "1")
        // The PatchProxyResult class object marks the case where no patch applies. Any other value
        // is cast to ViewModel and returned.
        if (patched != PatchProxyResult::class.java) {
            return patched as ViewModel
        }
       val viewModel: ViewModel
        if (factory == null) {
			// requireActivity throws IllegalStateException if the fragment is detached.
			viewModel = ViewModelProvider(fragment.requireActivity()).get(BrileDexViewModel::class.java);
		} else {
            viewModel = ViewModelProvider(fragment.requireActivity(), factory).get(BrileDexViewModel::class.java);
		}
		return viewModel;
    }
}
