/*
 * When invoked as a lazy initializer, returns the CampusJoinViewModel scoped to the given
 * activity. A null factory leaves creation to the provider's default, and repeated calls return
 * the stored instance while the activity's ViewModelStore lives.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.campus.CampusJoinViewModel

class ActivityViewModelFactoryLazy(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> CampusJoinViewModel {
    override fun invoke(): CampusJoinViewModel {
        return if (factory == null) ViewModelProvider(activity).get(CampusJoinViewModel::class.java) else ViewModelProvider(
            activity,
            factory
        ).get(CampusJoinViewModel::class.java)
    }
}
