/*
 * Gets the BrileDexViewModel scoped to the fragment's host activity, meant to be passed to
 * Kotlin's by lazy.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mv.edit.BrileDexViewModel

internal class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val fragment: Fragment
) :
    () -> BrileDexViewModel {
    override fun invoke(): BrileDexViewModel {
        // With no factory the provider's default factory is used; otherwise the given one is.
        return if (factory == null) {
            ViewModelProvider(fragment.requireActivity()).get(
                BrileDexViewModel::class.java
            )
        } else
            ViewModelProvider(fragment.requireActivity(), factory).get(
                BrileDexViewModel::class.java
            )
    }
}
