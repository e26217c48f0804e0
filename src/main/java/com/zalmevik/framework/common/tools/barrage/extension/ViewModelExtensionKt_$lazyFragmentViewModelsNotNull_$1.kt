/*
 * Gives a fragment a ViewModel scoped to the fragment itself, created on first access with the
 * given factory or the default one, and then cached by the Lazy for later reads.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建界面viewModel lazy
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> Fragment.lazyFragmentViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    if (factory == null) {
        ViewModelProvider(this).get(VM::class.java)
    } else {
        ViewModelProvider(this, factory).get(VM::class.java)
    }
}
