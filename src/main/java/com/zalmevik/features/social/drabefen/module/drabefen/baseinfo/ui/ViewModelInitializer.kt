/*
 * Provides TeamDetailViewModel lazily as a function object for Kotlin's lazy delegate. Both public
 * constructors reduce to a supplier of the hosting activity, so an activity and its fragments
 * resolve one activity-scoped instance. A null factory uses the default provider; otherwise the
 * given factory creates it.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import drabefen.TeamDetailViewModel

class ViewModelInitializer private constructor(
    private val factory: ViewModelProvider.Factory?,
    private val activityProvider: () -> FragmentActivity
) : () -> TeamDetailViewModel {
    /**
     * The activity is captured directly, so invoking is possible as soon as the lazy value is
     * first read.
     */
    constructor(factory: ViewModelProvider.Factory?, activity: FragmentActivity) : this(factory, { activity })

    /**
     * Creates the activity-scoped [TeamDetailViewModel] for a fragment. Must run while the
     * fragment is attached; requireActivity() throws otherwise.
     */
    constructor(factory: ViewModelProvider.Factory?, fragment: Fragment) : this(factory, { fragment.requireActivity() })

    /**
     * The activity is resolved on every call, so the fragment's attachment is only checked when
     * the value is actually requested.
     */
    override fun invoke(): TeamDetailViewModel {
        val activity = activityProvider()
        if (factory == null) {
            return ViewModelProvider(activity).get(TeamDetailViewModel::class.java)
        }
        return ViewModelProvider(activity, factory).get(TeamDetailViewModel::class.java)
    }
}
