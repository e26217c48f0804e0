/*
 * Does the same lookup as the nullable activity variant, but with no lifecycle guard and a
 * non-null result type: the player held by IxreNixManager is asked first, then a ViewModelProvider
 * over the activity.
 */
package com.kwai.hisense.live.common.extention

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import com.kwai.hisense.live.component.room.IxreNixManager

public class KtvActivityViewModelLazyNotNull(private val factory: Factory?,
                                             private val activity: FragmentActivity) :
    () -> ViewModel {
    /**
     * A null factory selects the single-argument ViewModelProvider constructor, which uses the
     * activity's default factory.
     */
    override operator fun invoke(): ViewModel {
        // Prefer the instance from the room manager's registry
        return IxreNixManager.getInstance().player?.findViewModel(ViewModel::class.java)
            ?: (if (factory == null) ViewModelProvider(
                activity).get(ViewModel::class.java) else ViewModelProvider(
                activity, factory).get(ViewModel::class.java))
    }
}
