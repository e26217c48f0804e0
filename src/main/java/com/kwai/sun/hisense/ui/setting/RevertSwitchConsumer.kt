/*
 * Error consumer for a failed privacy save: it sets the given toggle to the opposite of the
 * requested state, then shows the error through ErrorHandler.
 */
package com.kwai.sun.hisense.ui.setting

import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import io.reactivex.functions.Consumer

/**
 * 还原开关的消费者
 *     1. 还原开关状态
 *     2. 处理错误
 */
internal class RevertSwitchConsumer(private val on: Boolean,
    private val switch: ToggleButton) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }

    fun onError(error: Throwable) {
        if (on) {
            switch.setToggleOff()
        } else {
            switch.setToggleOn()
        }

        ErrorHandler.showError(error)
    }
}
