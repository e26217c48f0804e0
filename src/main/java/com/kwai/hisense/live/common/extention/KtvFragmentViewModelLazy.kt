/*
 * Lazily supplies a ViewModel scoped to the fragment itself, or null when the fragment or its
 * activity is unusable. The three null branches are checked in order: detached or contextless
 * fragment, missing activity, then finishing or destroyed activity. After that, the player held by
 * IxreNixManager is asked before a ViewModelProvider over the fragment.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvFragmentViewModelLazy(
    private val fragment: Fragment,
    private val factory: Factory?
) : () -> ViewModel? {
    override operator fun invoke(): ViewModel? {
        // Read once, so each later branch tests the same reference.
        val activity: FragmentActivity? = fragment.getActivity()
        return if (fragment.isDetached || fragment.getContext() == null) {
            null
        } else if (activity == null) {
            null
        } else if (activity.isFinishing || activity.isDestroyed) {
            null
        } else {
            // Prefer the instance from the room manager's registry
            IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
                ?: (if (factory == null) {
                    // The owner here is the fragment, not its activity, so the instance lives in
                    // the fragment's own store.
                    ViewModelProvider(fragment).get(
                        ViewModel::class.java
                    )
                } else {
                    ViewModelProvider(fragment, factory).get(
                        ViewModel::class.java
                    )
                })
        }
    }
}
