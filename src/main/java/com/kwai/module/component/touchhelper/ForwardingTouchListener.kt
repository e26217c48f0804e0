/*
 * Combines several View.OnTouchListener instances into one listener that hands every touch event
 * to each of them in the order given. The constructor is private, so instances come only from
 * from(), and the delegate list is fixed at construction.
 */
package com.kwai.module.component.touchhelper

import android.view.MotionEvent
import android.view.View

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 定义多个 OnTouchListener 监听器，返回单一的 {@link OnTouchListener}。整个触摸流程依次执行每个 OnTouchListener 方法。
 */
class ForwardingTouchListener
/**
 * 需要执行的touch监听
 */
private constructor(vararg listeners: View.OnTouchListener) : View.OnTouchListener {
    private var mDelegates: List<View.OnTouchListener>? = null

    init {
        this.mDelegates = listOf(*listeners)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var result =
            PatchProxy.applyTwoRefs(v, event, this, ForwardingTouchListener::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        var allResult = false
        if (mDelegates != null && !mDelegates!!.isEmpty()) {
            for (delegate in mDelegates!!) {
                // Every delegate receives the event even after an earlier one returned true,
                // because both operands of or are evaluated. The result is true if any delegate
                // consumed the event, and false when none were given.
                allResult = allResult or delegate.onTouch(v, event)
            }
        }
        return allResult
    }

    companion object {

        fun from(vararg listeners: View.OnTouchListener):
            View.OnTouchListener {
            var result =
                PatchProxy.applyOneRefs(listeners, this, Companion::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as View.OnTouchListener
            }
            return ForwardingTouchListener(*listeners)
        }
    }

}
