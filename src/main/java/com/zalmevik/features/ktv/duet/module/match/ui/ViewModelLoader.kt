package com.zalmevik.features.ktv.duet.module.match.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the activity-scoped view model, or null when the fragment is detached
 * or its activity is missing, finishing or destroyed.
 */
inline fun <reified T : ViewModel> Fragment.loadViewModel(
    factory: ViewModelProvider.Factory? = null
): T? {
    return object : Function0<T?> {
        override fun invoke(): T? {
            val activity = activity
            // Checked first so no ViewModelProvider is built on a finishing or destroyed activity;
            // the model is shared by that activity's fragments.
            if (isDetached || context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
                return null
            }
            return if (factory == null) ViewModelProvider(activity).get(T::class.java) else ViewModelProvider(
                    activity,
                    factory
            ).get(T::class.java)
        }
    }()
}
