/*
 * Gives a fragment a lazy ViewModel owned by its host activity, so the activity and its fragments
 * get the same instance for one ViewModel class.
 */
package com.zalmevik.framework.common.tools.barrage.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建fragment viewModel lazy
 * 使用所在界面作为数据拥有者
 * @param factory ViewModelProvider.Factory
 */
inline fun <reified VM : ViewModel> Fragment.lazyViewModelsNotNull(
    factory: ViewModelProvider.Factory? = null
): Lazy<VM> = lazy {
    if (factory == null) {
        // requireActivity throws if the fragment has no activity when the value is first read.
        ViewModelProvider(requireActivity()).get(VM::class.java)
    } else {
        ViewModelProvider(requireActivity(), factory).get(VM::class.java)
    }
}
