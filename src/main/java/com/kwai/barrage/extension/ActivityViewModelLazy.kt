/*
 * A provider function that returns the activity-scoped ViewModel of modelClass built by factory,
 * or null once the activity is finishing or destroyed, so callers must handle null on every
 * invoke.
 */
package com.kwai.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelLazy<VM : ViewModel> constructor(
    private val activity: FragmentActivity,
    private val factory: ViewModelProvider.Factory,
    private val modelClass: Class<VM>
) : () -> VM? {
    override fun invoke(): VM? {
        return if (activity.isFinishing || activity.isDestroyed) {
            null
        } else ViewModelProvider(activity, factory).get(modelClass)
    }
}
