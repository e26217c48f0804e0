package com.zalmevik.features.social.drabefen.module.drabefen.baseinfo.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import drabefen.TeamDetailViewModel

/**
 * Supplies the TeamDetailViewModel for a lazy delegate, scoped to the given activity so every
 * lookup from that activity gets the same instance. A null factory falls back to the provider's
 * default factory.
 */
class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity
) : () -> TeamDetailViewModel {
    override fun invoke(): TeamDetailViewModel {
        if (factory == null) {
            return ViewModelProvider(activity).get(TeamDetailViewModel::class.java)
        }
        return ViewModelProvider(activity, factory).get(TeamDetailViewModel::class.java)
    }
}
