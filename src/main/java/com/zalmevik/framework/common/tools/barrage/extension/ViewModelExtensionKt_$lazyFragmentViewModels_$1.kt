/*
 * Gives a fragment a lazy ViewModel scoped to the fragment itself, or null when the fragment is
 * detached, has no context, or its activity is missing, finishing or destroyed at first access.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建界面viewModel lazy
 * fragment已分离或所在界面已结束时返回null
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> Fragment.lazyFragmentViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM?> = lazy {
    val activity = this.activity
    // The state is checked only once, on first access; lazy keeps that result, so a null stays
    // null on later reads even if the fragment is attached again.
    if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
        if (factory == null) {
            ViewModelProvider(this).get(VM::class.java)
        } else {
            ViewModelProvider(this, factory).get(VM::class.java)
        }
    } else {
        null
    }
}
