/*
 * Yields the CampusSchoolViewModel held in the activity's ViewModelStore, built by the given
 * factory or by the provider's default when it is null. Every caller scoped to that activity gets
 * the same instance.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.campus.CampusSchoolViewModel

class ActivityViewModelLazy(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> CampusSchoolViewModel {
    override fun invoke(): CampusSchoolViewModel {
        return if (factory == null) ViewModelProvider(activity).get(CampusSchoolViewModel::class.java) else ViewModelProvider(
            activity,
            factory
        ).get(CampusSchoolViewModel::class.java)
    }
}
