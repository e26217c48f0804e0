/*
 * Lazily supplies an activity-scoped ViewModel on behalf of a fragment. It returns null when the
 * fragment or its host activity is unusable. Otherwise the player held by IxreNixManager is asked
 * first, then a ViewModelProvider over the host activity, so fragments of one activity share that
 * store.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvFragmentActivityViewModelLazy(private val fragment: Fragment,
                                              private val factory: Factory?) :
    () -> ViewModel? {
    override operator fun invoke(): ViewModel? {
        // Read once, so the null check and the provider below use the same reference.
        val activity: FragmentActivity? = fragment.getActivity()
        // Any one of the five conditions yields null; for example, a fragment not yet attached has
        // no context and no activity.
        return if (fragment.isDetached || fragment.getContext() == null || activity == null || activity.isFinishing || activity.isDestroyed)
            null
        else
            // Prefer the instance from the room manager's registry
            IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
                ?: (if (factory == null) {
                    ViewModelProvider(
                        activity).get(ViewModel::class.java)
                } else {
                    ViewModelProvider(
                        activity, factory).get(ViewModel::class.java)
                })
    }
}
