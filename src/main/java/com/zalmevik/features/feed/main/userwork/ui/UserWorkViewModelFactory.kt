/*
 * Supplies the activity-scoped UserWorkFeedViewModel as a plain function, so it can serve as a
 * Kotlin lazy initializer. Each invoke returns null while the activity is finishing or destroyed;
 * otherwise it returns the shared ViewModelProvider instance, built with the given factory when
 * one is passed.
 */
package com.zalmevik.features.feed.main.userwork.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import feed.userwork.UserWorkFeedViewModel

internal class UserWorkViewModelFactory(
    val activity: FragmentActivity,
    val factory: ViewModelProvider.Factory?
) : () -> UserWorkFeedViewModel? {
    override fun invoke(): UserWorkFeedViewModel? {
        val result = PatchProxy.apply(null, this, UserWorkViewModelFactory::class.java,
                "1")
        if (result != PatchProxyResult::class.java) {
            return result as UserWorkFeedViewModel?
        }

        // Checked first, so no view model is requested for an activity that is going away.
        return if (activity.isFinishing || activity.isDestroyed) {
            null
        } else if (factory == null) {
            ViewModelProvider(activity).get(UserWorkFeedViewModel::class.java)
        } else {
            ViewModelProvider(activity, factory).get(UserWorkFeedViewModel::class.java)
        }
    }
}
