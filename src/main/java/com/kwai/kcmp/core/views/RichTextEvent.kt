/*
 * Adds optional click interception to text events: click wraps the caller's handler so an
 * interceptor returning true suppresses it, and interceptClick ensures such a wrapper exists.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.base.event.ClickEvent

open class RichTextEvent : TextEvent() {
    /**
     * Lets interceptClick tell whether click has already installed a wrapper.
     */
    private var didListenClick = false
    private var interceptClickClickHandler: ((clickEvent: ClickEvent) -> Boolean)? = null

    internal fun hasInterceptClick(): Boolean {
        return interceptClickClickHandler != null
    }

    override fun click(handler: (clickEvent: ClickEvent) -> Unit) {
        didListenClick = true
        val event = this
        // The wrapper reads the interceptor on each click, so one set later by interceptClick
        // still applies.
        super.click {
            // 仅当拦截监听不存在或未拦截时才回调外部的click监听
            if (event.interceptClickClickHandler?.invoke(it) != true) {
                handler(it)
            }
        }
    }

    internal fun interceptClick(handler: (ClickEvent) -> Boolean) {
        interceptClickClickHandler = handler
        //若添加了拦截监听且尚未监听click，则默认注册一个空的click监听
        if (!didListenClick) {
            click { }
        }
    }
}
