/*
 * Lazily supplies a ViewModel tied to an activity, or null once that activity is finishing or
 * destroyed. While the activity is alive, the player held by IxreNixManager is asked first. Only a
 * null from it leads to a ViewModelProvider over the activity.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvActivityViewModelLazy(private val activity: FragmentActivity,
                                      private val factory: Factory?) : () -> ViewModel? {
    override operator fun invoke(): ViewModel? {
        // The guard runs before any lookup, so nothing is fetched or created for a dying activity.
        return if (activity.isFinishing || activity.isDestroyed)
            null
        else
            // Prefer the instance from the room manager's registry
            IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
                ?: (if (factory == null) ViewModelProvider(
                    activity).get(ViewModel::class.java) else ViewModelProvider(
                    activity, factory).get(ViewModel::class.java))
    }
}
