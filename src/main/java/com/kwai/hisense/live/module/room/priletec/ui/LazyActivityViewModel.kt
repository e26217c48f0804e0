/*
 * Supplies the ActivityViewModel for a fragment, reusing an instance held in the IxreNixManager
 * component registry when there is one and otherwise getting one from a ViewModelProvider scoped
 * to the fragment's activity.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import ixrenix.ActivityViewModel

/**
 * 优先从KtvRoomManager的组件中获取ActivityViewModel，否则由ViewModelProvider创建
 */
class LazyActivityViewModel(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) :
    Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        // A null registry makes this lookup null as well, which sends control to the provider path
        // below; a registry entry of another type would fail the cast.
        val pkViewModel = IxreNixManager.components.registry?.get(ActivityViewModel::class.java)
        if (pkViewModel != null) {
            return pkViewModel as ActivityViewModel
        }
        // Scoping to the activity gives every fragment of that activity the same instance; the
        // custom factory is used only when one was passed in.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity())[ActivityViewModel::class.java]
        } else {
            ViewModelProvider(
                fragment.requireActivity(),
                factory
            )[ActivityViewModel::class.java]
        }
    }
}
