/*
 * Resolves SingViewModel in the host activity's scope, using the factory when one is given.
 * Because it uses requireActivity, it throws when the fragment is not attached instead of
 * returning null.
 */
package com.zalmevik.features.ktv.duet.module.room.song.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel

internal class SingViewModelInit(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : Function0<SingViewModel>{
    override fun invoke(): SingViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(SingViewModel::class.java)
        } else {
            ViewModelProvider(fragment.requireActivity()!!, factory).get(
                SingViewModel::class.java
            )
        }
    }
}
