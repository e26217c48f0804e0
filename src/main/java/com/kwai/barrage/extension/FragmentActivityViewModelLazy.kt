/*
 * Returns the ViewModel scoped to the fragment's host activity, so fragments in the same activity
 * share one instance. It returns null when the fragment is detached, has no context or activity,
 * or its activity is finishing or destroyed.
 */
package com.kwai.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FragmentActivityViewModelLazy<VM: ViewModel> constructor(private val fragment: Fragment, private val factory: ViewModelProvider.Factory, private val modelClass: Class<VM>) : () -> VM? {
    override fun invoke(): VM? {
        // The activity null check comes before the activity!! calls, so those calls only run on a
        // non-null activity.
        return if (fragment.isDetached || fragment.context == null || fragment.activity == null || fragment.activity!!.isFinishing || fragment.activity!!.isDestroyed) {
            null
        } else ViewModelProvider(fragment.activity!!, factory).get(modelClass)
    }
}
