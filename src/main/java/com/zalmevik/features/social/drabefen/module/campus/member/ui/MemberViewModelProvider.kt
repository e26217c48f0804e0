/*
 * Builds the activity-scoped DrabeFenMemberViewModel by its class. When the factory is null,
 * ViewModelProvider's default factory is used; otherwise the given one is. Callers cast the
 * result.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import drabefen.member.DrabeFenMemberViewModel

/**
 * Supplies the DrabeFenMemberViewModel scoped to the given activity, optionally through a custom
 * factory.
 */
class MemberViewModelProvider(
        private val factory: ViewModelProvider.Factory?,
        private val activity: FragmentActivity
): () -> ViewModel {

    override operator fun invoke(): ViewModel {
        // Both branches key on the same class, so they resolve the same stored instance for this
        // activity.
        return if (factory == null) {
            ViewModelProvider(activity).get(DrabeFenMemberViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(DrabeFenMemberViewModel::class.java)
        }
    }
}
