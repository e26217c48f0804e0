/*
 * Collects touch handlers for a pressable view. Touch down and touch up each keep a handler list.
 * The first handler added registers one dispatcher, which wraps the raw event once and runs every
 * listed handler in insertion order. Touch-move handlers skip the lists and are each passed to
 * register directly.
 */
package com.kwai.kcmp.core.views.compose

import com.kwai.kcmp.core.base.ComposeEvent
import com.kwai.kcmp.core.base.event.EventArgs
import com.kwai.kcmp.core.base.event.EventName

class ButtonEvent : ComposeEvent() {

    val touchDownHandlers = ArrayList<(EventArgs) -> Unit>()
    val touchUpHandlers = ArrayList<(EventArgs) -> Unit>()

    fun touchDown(handler: (EventArgs) -> Unit) {
        // 如果当前还没有注册过，那么添加对应的事件
        if (!touchDownHandlers.isNotEmpty()) {
            register(EventName.TOUCH_DOWN.value) { e ->
                val h = EventArgs.wrap(e)
                for (item in touchDownHandlers) {
                    item(h)
                }
            }
        }

        touchDownHandlers.add(handler)
    }

    fun touchMove(handler: (EventArgs) -> Unit) {
        register(EventName.TOUCH_MOVE.value) { handler(EventArgs.wrap(it)) }
    }

    fun touchUp(handler: (EventArgs) -> Unit) {
        // 如果当前还没有注册过，那么添加对应的事件
        if (!touchUpHandlers.isNotEmpty()) {
            register(EventName.TOUCH_UP.value) { e ->
                val h = EventArgs.wrap(e)
                for (item in touchUpHandlers) {
                    item(h)
                }
            }
        }

        touchUpHandlers.add(handler)
    }
}
