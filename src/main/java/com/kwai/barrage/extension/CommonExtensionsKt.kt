/*
 * Null-tolerant helpers: findActivity resolves a Context to a FragmentActivity that is not
 * finishing, and invokeIfValidIndex calls back only for an index inside a non-null list.
 */
package com.kwai.barrage.extension

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 通过 Context 获取 FragmentActivity，已结束时返回 null
 */
fun findActivity(context: Context?): FragmentActivity? {
    var activity: FragmentActivity? = null
    if (context == null) {
        return null
    }
    // Any other Context, such as a wrapper around an activity, is not unwrapped and yields null.
    when (context) {
        is FragmentActivity -> {
            activity = context
        }
        is Fragment -> {
            activity = context.activity
        }
        else -> {
            // no-op
        }
    }
    if (activity?.isFinishing == true) {
        activity = null
    }
    return activity
}

fun <T> invokeIfValidIndex(index: Int, list: List<T>?, callback: (index: Int) -> Unit) {
    // For a list of size 3, indices 0 to 2 call back; -1, 3, an empty list or a null list do
    // nothing.
    if (list != null && list.isNotEmpty() && index >= 0 && index < list.size) {
        callback(index)
    }
}
