/*
 * Supplies the fragment's DigitalHumanComposingViewModel as a function, so it can serve as a lazy
 * initializer.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.produce.workshop.module.digital_human.viewmodel.DigitalHumanComposingViewModel

internal class ViewModelSupplier(
    private val factory: ViewModelProvider.Factory? = null,
    private val fragment: Fragment
) : () -> DigitalHumanComposingViewModel {
    override fun invoke(): DigitalHumanComposingViewModel {
        // A null factory falls back to the provider's default factory; either way the view model
        // is scoped to the fragment.
        return (if (factory == null) {
            ViewModelProvider(fragment)
        } else {
            ViewModelProvider(fragment, factory)
        }).get(DigitalHumanComposingViewModel::class.java)
    }
}
