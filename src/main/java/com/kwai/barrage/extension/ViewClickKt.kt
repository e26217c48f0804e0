/*
 * Debounces clicks by keeping a per-view delay and the time of the last accepted click in view
 * tags. clickWithTrigger stores the delay and installs a listener. That listener asks
 * isDelayElapsed whether enough time has passed since the last accepted click, and only then
 * stamps the new time and runs block.
 */
package com.kwai.barrage.extension

import android.view.View
import com.kwai.hisense.R

/**
 * 防抖点击事件
 * 基于 View 的 setTag()/getTag() 方法实现
 * 及 OnClickListener 实现
 */

fun isClickAllowed(view: View): Boolean {
    return isDelayElapsed(view)
}

fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    // A new listener replaces any earlier OnClickListener, but the last-click tag survives, so
    // rebinding does not reset the debounce window.
    setDelayTime(this, time)
    setOnClickListener {
        if (isClickAllowed(this)) {
            block(it as T)
        }
    }
}

/**
 * A missing tag reads as 0, so the first click on a view passes.
 */
private fun <T : View> getLastClickTime(view: T) = if (view.getTag(R.id.key_tag_last_time) != null) {
    view.getTag(R.id.key_tag_last_time) as Long
} else {
    0L
}

private fun <T : View> setLastClickTime(view: T, value: Long) {
    view.setTag(R.id.key_tag_last_time, value)
}

/**
 * A missing delay reads as -1, so clicks on a view never set up through clickWithTrigger are
 * allowed.
 */
private fun <T : View> getDelayTime(view: T) = if (view.getTag(R.id.key_tag_delay_time) != null) {
    view.getTag(R.id.key_tag_delay_time) as Long
} else {
    -1L
}

private fun <T : View> setDelayTime(view: T, value: Long) {
    view.setTag(R.id.key_tag_delay_time, value)
}

private fun <T : View> isDelayElapsed(view: T): Boolean {
    val currentTime = System.currentTimeMillis()
    var isAllowed = false
    // With a 600 ms delay and the last click at 1000, a click at 1500 is rejected and leaves the
    // stamp unchanged, while a click at 1600 passes and stamps 1600.
    if (currentTime - getLastClickTime(view) >= getDelayTime(view)) {
        isAllowed = true
        setLastClickTime(view, currentTime)
    }
    return isAllowed
}
