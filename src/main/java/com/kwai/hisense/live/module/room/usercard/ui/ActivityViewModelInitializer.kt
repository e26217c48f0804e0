/*
 * Supplies the ActivityViewModel as a no-argument function. A registry entry is used when present.
 * Otherwise the hosting activity's ViewModelProvider returns or creates one, using the factory if
 * given.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import x20.ActivityViewModel

/**
 * 获取ActivityViewModel
 */
class ActivityViewModelInitializer(private val factory: ViewModelProvider.Factory?,
                                   private val fragment: Fragment) :
    () -> ActivityViewModel {

    override fun invoke(): ActivityViewModel {
        val componentRegistry = IxreNixManager.getInstance().componentRegistry()
        val provider = componentRegistry?.resolve(ActivityViewModel::class.java)
        if (provider != null) {
            return provider as ActivityViewModel
        }
        // Scoped to the activity, so every fragment of that activity shares one instance.
        // requireActivity throws if the fragment is not attached.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity(), factory).get(ActivityViewModel::class.java)
        }
    }
}
