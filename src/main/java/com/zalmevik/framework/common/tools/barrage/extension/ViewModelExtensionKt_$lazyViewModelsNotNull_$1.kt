/*
 * Gives an activity a ViewModel scoped to itself, created on first access through
 * ViewModelProvider with the given factory, or the default one when none is passed, and cached
 * after that.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建fragment viewModel lazy
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> FragmentActivity.lazyViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    if (factory == null) {
        ViewModelProvider(this).get(VM::class.java)
    } else {
        ViewModelProvider(this, factory).get(VM::class.java)
    }
}
