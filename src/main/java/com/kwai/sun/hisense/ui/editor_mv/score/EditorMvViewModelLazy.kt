/*
 * Returns the EditorMvViewModel scoped to the fragment's host activity, shared by all fragments in
 * that activity.
 */
package com.kwai.sun.hisense.ui.editor_mv.score

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import editormv.EditorMvViewModel

class EditorMvViewModelLazy(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment): () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null factory falls back to the default one; call only while the fragment is attached,
        // because requireActivity throws otherwise.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(EditorMvViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(EditorMvViewModel::class.java)
        }
    }

}
