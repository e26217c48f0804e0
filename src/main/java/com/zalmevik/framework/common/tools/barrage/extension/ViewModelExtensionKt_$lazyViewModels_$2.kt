/*
 * Gives a fragment a lazy ViewModel owned by its host activity and shared with that activity's
 * other fragments, or null when the fragment is detached, lacks a context, or the activity is
 * absent, finishing or destroyed.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建fragment viewModel lazy
 * 使用所在界面作为数据拥有者，fragment已分离或界面已结束时返回null
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> Fragment.lazyViewModels(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM?> = lazy {
    // Copied into a local so the null check smart-casts it for the ViewModelProvider calls below.
    val activity = this.activity
    if (!isDetached && context != null && activity != null && !activity.isFinishing && !activity.isDestroyed) {
        if (factory == null) {
            ViewModelProvider(activity).get(VM::class.java)
        } else {
            ViewModelProvider(activity, factory).get(VM::class.java)
        }
    } else {
        null
    }
}
