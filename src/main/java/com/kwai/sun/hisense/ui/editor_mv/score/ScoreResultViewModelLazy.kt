/*
 * Returns the activity-scoped ScoreResultViewModel, so fragments in one activity see the same
 * score result.
 */
package com.kwai.sun.hisense.ui.editor_mv.score

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScoreResultViewModelLazy(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null factory means the default factory is used; requireActivity throws when the
        // fragment has no activity.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(ScoreResultViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(ScoreResultViewModel::class.java)
        }
    }
}
