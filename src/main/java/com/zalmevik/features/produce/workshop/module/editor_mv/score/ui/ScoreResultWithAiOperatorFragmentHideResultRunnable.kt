/*
 * Runnable that, once the patch hook declines, immediately hides the result animation of the given
 * AI-operator score fragment through its static helper.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.score.ui

import com.kwai.robust.PatchProxy

class ScoreResultWithAiOperatorFragmentHideResultRunnable(
  @JvmField val fragment: ScoreResultWithAiOperatorFragment,
) : Runnable {
    override fun run() {
        // Robust hotfix hook: a patch may replace this method
        if (PatchProxy.applyVoid(null, this, ScoreResultWithAiOperatorFragmentHideResultRunnable::class.java, "1")) {
            return;
        }
        ScoreResultWithAiOperatorFragment.hideResultAnimationNow(fragment);
    }
}
