/*
 * Does the non-null, unguarded form of the fragment-to-activity lookup: the player held by
 * IxreNixManager first, then a ViewModelProvider over the fragment's host activity.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvFragmentActivityViewModelLazyNotNull(private val factory: Factory?,
                                                     private val fragment: Fragment) :
    () -> ViewModel {
    override operator fun invoke(): ViewModel {
        // Prefer the instance from the room manager's registry
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: (if (factory == null) {
                // requireActivity runs only when the player lookup gives null, and it throws
                // IllegalStateException if the fragment has no host activity.
                ViewModelProvider(
                    fragment.requireActivity()).get(ViewModel::class.java)
            } else {
                ViewModelProvider(
                    fragment.requireActivity(), factory).get(ViewModel::class.java)
            })
    }
}
