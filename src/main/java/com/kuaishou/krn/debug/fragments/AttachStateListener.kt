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
        // The scroll listener is removed from the observer the view held at detach on a later pass
        // of the message loop.
        val observer = detachedView.viewTreeObserver
        view.post(
            Runnable {
                observer.removeOnScrollChangedListener(scrollListener)
            }
        )
        // Unregisters itself so the detach cleanup runs once.
        view.removeOnAttachStateChangeListener(this)
    }
}
