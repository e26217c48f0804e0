/*
 * Supplies a GiftWallViewModel to a lazy delegate, or returns null when the fragment is detached,
 * has no context, or its activity is missing, finishing or destroyed.
 */
package com.kwai.hisense.features.usercenter.giftwall.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import usercenter.giftwall.GiftWallViewModel

class FragmentViewModelInitializer(
    private val fragment: Fragment,
    private val factory: ViewModelProvider.Factory?
) :
    () -> GiftWallViewModel? {
    override fun invoke(): GiftWallViewModel? {
        val activity = fragment.activity
        if (!fragment.isDetached && fragment.context != null && activity != null && !activity.isFinishing &&
            !activity.isDestroyed
        ) {
            // The view model is scoped to the activity, so fragments of one activity share the
            // instance; a null factory falls back to the default one.
            return factory?.let { ViewModelProvider(activity, it).get(GiftWallViewModel::class.java) }
                ?: ViewModelProvider(
                    activity
                ).get(GiftWallViewModel::class.java)
        } else {
            return null
        }
    }
}
