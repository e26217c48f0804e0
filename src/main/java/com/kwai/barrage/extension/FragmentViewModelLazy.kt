/*
 * Returns the ViewModel scoped to the fragment itself, not its activity. It returns null when the
 * fragment is detached, has no context or activity, or its activity is finishing or destroyed.
 */
package com.kwai.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModelLazy<VM : ViewModel> constructor(
    private val fragment: Fragment, private val factory: ViewModelProvider.Factory, private val modelClass: Class<VM>
) : () -> VM? {
    override fun invoke(): VM? {
        return if (fragment.isDetached || fragment.context == null || fragment.activity == null
            || fragment.activity!!.isFinishing || fragment.activity!!.isDestroyed) {
            null
        } else ViewModelProvider(fragment, factory).get(modelClass)
    }
}
