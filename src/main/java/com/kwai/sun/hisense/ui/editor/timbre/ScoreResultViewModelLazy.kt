/*
 * A lambda that fetches the activity-scoped ScoreResultViewModel for ownerFragment, using factory
 * when one is given and the default provider otherwise; it returns null while the fragment is
 * detached or its context or activity is missing, finishing or destroyed.
 */
package com.kwai.sun.hisense.ui.editor.timbre

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.sun.hisense.ui.editor_mv.score.ScoreResultViewModel

class ScoreResultViewModelLazy(
    private val ownerFragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) :
    () -> ViewModel? {
    override fun invoke(): ViewModel? {
        val activity = ownerFragment.activity
        if (ownerFragment.isDetached || ownerFragment.context == null || activity == null || activity.isFinishing
            || activity.isDestroyed
        ) {
            return null
        }
        return if (factory == null) ViewModelProvider(activity)
            .get(ScoreResultViewModel::class.java) else ViewModelProvider(
            activity, factory
        )
            .get(ScoreResultViewModel::class.java)
    }
}
