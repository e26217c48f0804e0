/*
 * Runs the given lambda on every scroll-change notification from a ViewTreeObserver.
 */
package com.kuaishou.krn.debug.fragments

import android.view.ViewTreeObserver

class ScrollChangedListener(private val callback: () -> Unit) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        callback.invoke()
    }
}
