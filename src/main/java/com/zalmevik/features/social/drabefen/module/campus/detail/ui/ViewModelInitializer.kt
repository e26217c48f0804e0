/*
 * Provides the initializer for a Kotlin lazy that returns the CampusSchoolViewModel scoped to the
 * fragment's host activity, so fragments of that activity share one instance.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.campus.CampusSchoolViewModel

class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // A null factory falls back to the provider's default factory.
        return if (factory == null) ViewModelProvider(fragment.requireActivity()).get(
            CampusSchoolViewModel::class.java) else ViewModelProvider(
            fragment.requireActivity(),
            factory
        ).get(
            CampusSchoolViewModel::class.java)
    }
}
