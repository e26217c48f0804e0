/*
 * Detects the soft keyboard by comparing the window's visible frame bottom with the largest bottom
 * seen since addListener. addListener stores the decor view and listener, records the starting
 * bottom and registers a global layout callback. Each layout pass recomputes the gap and reports
 * only show/hide transitions. removeLayoutListener unregisters the callback.
 */
package com.zalmevik.framework.common.tools.hisense.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

class SoftInputKeyBoardUtil {
    private var decorView: View? = null
    private var listener: KeyBoardShowListener? = null
    /**
     * Largest visible-frame bottom seen so far, treated as the bottom with no keyboard open.
     */
    private var maxBottom = 0

    //虚拟键盘是否正在显示
    private var isKeyBoardShowing = false

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }

    //最小界定高度阀值
    private val threshold = 300

    private fun onGlobalLayout() {
        val r = Rect()
        decorView?.getWindowVisibleDisplayFrame(r)
        maxBottom = maxBottom.coerceAtLeast(r.bottom)
        // Example: maxBottom 2000 and r.bottom 1200 give 800, above 300, so onShow(800) fires
        // once; later passes with the same gap stay silent.
        val keyboard = maxBottom - r.bottom
        if (keyboard > threshold) {
            if (!isKeyBoardShowing) {
                listener?.onShow(keyboard)
            }
            isKeyBoardShowing = true
        } else {
            if (isKeyBoardShowing) {
                listener?.onHide()
            }
            isKeyBoardShowing = false
        }
    }

    /**
     * remove layout change listener  一定要同addListener成对调用，否则有内存泄露隐患
     */
    fun removeLayoutListener() {
        decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    fun addListener(window: Window?, listener: KeyBoardShowListener) {
        decorView = window?.decorView
        this.listener = listener
        val r = Rect()
        decorView?.getWindowVisibleDisplayFrame(r)
        // Resets the baseline so an earlier window's bottom is not reused.
        maxBottom = r.bottom
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }


    interface KeyBoardShowListener {

        /**
         * 输入法已经显示
         *
         * @param keyboardHeight 输入法的高度
         */
        fun onShow(keyboardHeight: Int)

        /**
         * 输入法已经隐藏
         */
        fun onHide()
    }
}
