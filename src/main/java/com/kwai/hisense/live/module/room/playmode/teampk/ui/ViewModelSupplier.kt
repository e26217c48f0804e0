/*
 * Supplies an OvertimeViewModel as a no-argument function: it reuses the instance found on the
 * current player and otherwise creates one scoped to the given fragment, using the factory when
 * one is provided.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pk.viewmodel.OvertimeViewModel
import com.kwai.hisense.live.component.room.IxreNixManager

class ViewModelSupplier(val factory: ViewModelProvider.Factory? = null, private val fragment: Fragment) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        // If there is no player, or it holds no OvertimeViewModel, the lookup yields null and
        // falls through to the fragment-scoped provider.
        val providerViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(OvertimeViewModel::class.java)
        if (providerViewModel != null) {
            return providerViewModel
        }
        if (factory == null) {
            return ViewModelProvider(fragment).get(OvertimeViewModel::class.java)
        }
        return ViewModelProvider(fragment, factory).get(OvertimeViewModel::class.java)
    }
}
