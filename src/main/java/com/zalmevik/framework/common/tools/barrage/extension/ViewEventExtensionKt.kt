package com.zalmevik.framework.common.tools.barrage.extension

import android.view.View
import com.kwai.sun.hisense.R

/**
 * 连续点击的时间差要短
 * @param T : View
 * @return Boolean
 */
private fun <T : View> T.shouldTriggerClick(): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastClickTime = getLastClickTime(this)
    // With no delay tag the delay is -1, and with no earlier click the last time is 0, so the
    // first click passes. Only accepted clicks update the time. For example, with a delay of 600,
    // clicks at 1000, 1400 and 1700 fire at 1000 and 1700.
    var timelySpace = currentTime - lastClickTime >= getDelayTime(this)
    if (timelySpace) {
        setLastClickTime(this, currentTime)
    }
    return timelySpace
}

/**
 * 连续点击的时间差要短
 * 作用：控制view短时间内多次点击只触发一次
 * @param T : View
 * @param delayTime 间隔的时间
 * @param block Function1<T, Unit> 用户操作的block
 */
fun <T : View> T.clickWithTrigger(delayTime: Long = 600, block: (T) -> Unit) {
    // The delay is kept in a view tag so the listener reads it per view. A second call overwrites
    // both the delay and the listener.
    setDelayTime(this, delayTime)
    setOnClickListener {
        if (shouldTriggerClick()) {
            block(it as T)
        }
    }
}

/** The name some callers give clickWithTrigger with its default interval. */
fun <T : View> T.setOnDelayedClickListener(block: (T) -> Unit) = clickWithTrigger(block = block)

/** The name the room screens give clickWithTrigger with its default interval. */
fun <T : View> T.click(block: (T) -> Unit) = clickWithTrigger(block = block)

private fun <T : View> getDelayTime(view: T): Long {
    return if (view.getTag(R.id.key_tag_delay_time) != null) {
        view.getTag(R.id.key_tag_delay_time) as Long
    } else {
        -1
    }
}

private fun <T : View> getLastClickTime(view: T): Long {
    return if (view.getTag(R.id.key_tag_last_time) != null) {
        view.getTag(R.id.key_tag_last_time) as Long
    } else {
        0
    }
}

private fun <T : View> setDelayTime(view: T, delayTime: Long) {
    view.setTag(R.id.key_tag_delay_time, delayTime)
}

private fun <T : View> setLastClickTime(view: T, lastClickTime: Long) {
    view.setTag(R.id.key_tag_last_time, lastClickTime)
}
