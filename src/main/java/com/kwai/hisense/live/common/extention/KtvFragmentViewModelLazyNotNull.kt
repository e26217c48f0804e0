/*
 * Does the non-null, unguarded form of the fragment-scoped lookup: the player held by
 * IxreNixManager first, then a ViewModelProvider over the fragment.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvFragmentViewModelLazyNotNull(
    private val factory: Factory?,
    private val fragment: Fragment
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        // Prefer the instance from the room manager's registry
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java) ?: (if (factory == null) {
            ViewModelProvider(fragment).get(
                ViewModel::class.java
            )
        } else {
            // With a factory, that factory builds the ViewModel instead of the fragment's default
            // one.
            ViewModelProvider(fragment, factory)
                .get(ViewModel::class.java)
        })
    }
}
