package com.kuaishou.krn.debug.fragments

import android.view.View
import android.view.ViewTreeObserver

class AttachStateListener(
    private val view: View, private val scrollListener: ViewTreeObserver.OnScrollChangedListener
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View?) {
    }

    override fun onViewDetachedFromWindow(detachedView: View?) {
        detachedView ?: return
        // The scroll listener is removed from the detached view's observer on a later pass of the
        // message loop.
        view.post(
            Runnable {
                detachedView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        )
        // Unregisters itself so the detach cleanup runs once.
        view.removeOnAttachStateChangeListener(this)
    }
}
