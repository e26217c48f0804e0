package com.kwai.sun.hisense.ui.wealth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wealth.level.WealthLevelViewModel

// Creates the fragment's view model, through the given factory when there is one
internal class ViewModelInitializer(private val factory : ViewModelProvider.Factory?, private val fragment : Fragment) :
    () -> WealthLevelViewModel {
    /**
     * ViewModelProvider returns the instance already held in the fragment's store, so repeated
     * calls share one view model.
     */
    override fun invoke(): WealthLevelViewModel {
        return if (factory == null) {
            ViewModelProvider(fragment).get(WealthLevelViewModel::class.java)
        } else {
            ViewModelProvider(fragment, factory).get(WealthLevelViewModel::class.java)
        }
    }
}
