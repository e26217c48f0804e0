/*
 * Supplies the PrileTecViewModel for a fragment, reusing an instance held in the IxreNixManager
 * component registry when there is one and otherwise getting one from a ViewModelProvider scoped
 * to the fragment's activity.
 */
package com.kwai.hisense.live.module.room.priletec.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.priletec.viewmodel.PrileTecViewModel

/**
 * 优先从KtvRoomManager的组件中获取LivePkViewModel，否则由ViewModelProvider创建
 */
class LazyPrileTecViewModel(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) :
    Function0<ViewModel> {
    override operator fun invoke(): ViewModel {
        // A null registry makes this lookup null as well, which sends control to the provider path
        // below; a registry entry of another type would fail the cast.
        val pkViewModel = IxreNixManager.components.registry?.get(PrileTecViewModel::class.java)
        if (pkViewModel != null) {
            return pkViewModel as PrileTecViewModel
        }
        // Scoping to the activity gives every fragment of that activity the same instance;
        // requireActivity throws if the fragment is not attached when this runs.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity())[PrileTecViewModel::class.java]
        } else {
            ViewModelProvider(
                fragment.requireActivity(),
                factory
            )[PrileTecViewModel::class.java]
        }
    }
}
