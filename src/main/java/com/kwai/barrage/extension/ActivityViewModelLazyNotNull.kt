package com.kwai.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the activity-scoped ViewModel on each invoke with no lifecycle check, so it never yields
 * null, unlike ActivityViewModelLazy.
 */
internal class ActivityViewModelLazyNotNull<VM : ViewModel> constructor(
    private val activity: FragmentActivity, private val factory: ViewModelProvider.Factory, private val modelClass: Class<VM>
) : () -> VM {
    override fun invoke(): VM {
        return ViewModelProvider(activity, factory).get(modelClass)
    }
}
