/*
 * Gives an activity a lazy ViewModel scoped to itself, or null when the activity is already
 * finishing or destroyed at first access.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建fragment viewModel lazy
 * 界面已结束时返回null
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> FragmentActivity.lazyViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM?> = lazy {
    // The check runs once; because lazy keeps its first result, a null returned here is what every
    // later read sees.
    if (!isFinishing && !isDestroyed) {
        if (factory == null) {
            ViewModelProvider(this).get(VM::class.java)
        } else {
            ViewModelProvider(this, factory).get(VM::class.java)
        }
    } else {
        null
    }
}
