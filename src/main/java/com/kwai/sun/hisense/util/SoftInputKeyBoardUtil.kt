/*
 * Detects the soft keyboard by watching global layout changes of a window's decor view and
 * comparing the visible frame bottom with the largest bottom seen. attach records the starting
 * bottom and registers the listener; detach unregisters it. The callback gets onShow with the
 * height once each time the keyboard appears, and onHide once each time it goes away.
 */
package com.kwai.sun.hisense.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

class SoftInputKeyBoardUtil {

    interface KeyBoardShowListener {
        fun onShow(keyboardHeight: Int)
        fun onHide()
    }

    private var view: View? = null
    private var listener: KeyBoardShowListener? = null
    private var visibleBottom = 0
    private var keyboardShowing: Boolean = false
    /**
     * A drop of more than 300 pixels counts as a keyboard; smaller shrinks are treated as hidden.
     */
    private val minKeyboardHeight = 300
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val rect = Rect()
            view?.getWindowVisibleDisplayFrame(rect)

            // Keep the largest visible bottom, i.e. the one without the keyboard
            visibleBottom = visibleBottom.coerceAtLeast(rect.bottom)
            // Example: a largest bottom of 2000 and a current bottom of 1200 give 800, which is
            // above 300, so the keyboard counts as shown.
            val keyboardHeight = visibleBottom - rect.bottom
            if (keyboardHeight > minKeyboardHeight) {
                if (!keyboardShowing) {
                    listener?.onShow(keyboardHeight)
                }
                keyboardShowing = true
            } else {
                if (keyboardShowing) {
                    listener?.onHide()
                }
                keyboardShowing = false
            }
        }
    }

    fun attach(window: Window?, keyBoardShowListener: KeyBoardShowListener) {
        view = window?.decorView
        listener = keyBoardShowListener
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        visibleBottom = rect.bottom
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun detach() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

}
