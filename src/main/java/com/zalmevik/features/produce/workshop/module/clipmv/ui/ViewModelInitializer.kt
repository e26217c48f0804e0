package com.zalmevik.features.produce.workshop.module.clipmv.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import mv.edit.BrileDexViewModel

/**
 * Resolves BrileDexViewModel scoped to the host activity, so it is shared with that activity's other
 * fragments. A null factory uses the default.
 */
internal class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) : Function0<BrileDexViewModel> {
    override operator fun invoke(): BrileDexViewModel =
        if (factory == null) ViewModelProvider(fragment.requireActivity())[BrileDexViewModel::class.java]
        else ViewModelProvider(fragment.requireActivity(), factory)[BrileDexViewModel::class.java]
}
