/*
 * Supplies the FragmentViewModel as a no-argument function. A registry entry is used when present.
 * Otherwise the fragment's own ViewModelProvider returns or creates one, using the factory if
 * given.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import a30.FragmentViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

/**
 * 获取FragmentViewModel
 */
class FragmentViewModelInitializer(private val factory: ViewModelProvider.Factory?,
                                   private val fragment: Fragment) :
    () -> FragmentViewModel {

    override fun invoke(): FragmentViewModel {
        val componentRegistry = IxreNixManager.getInstance().componentRegistry()
        val provider = componentRegistry?.resolve(FragmentViewModel::class.java)
        if (provider != null) {
            return provider as FragmentViewModel
        }
        // Scoped to the fragment itself rather than its activity, so the instance lives and dies
        // with this fragment.
        return if (factory == null) {
            ViewModelProvider(fragment).get(FragmentViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(FragmentViewModel::class.java)
        }
    }
}
