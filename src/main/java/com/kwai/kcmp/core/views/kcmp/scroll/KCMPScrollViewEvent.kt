/*
 * Registers typed handlers for a scroll view's named events. Each method wraps the caller's
 * handler in a callback stored under one of the companion's event names. The callback accepts
 * either a JsonObject, which it parses into a params object, or a params object that is already
 * built. Any other payload reaches no handler. The begin-drag and end-drag callbacks also set the
 * owning KCMPScrollView's animated flag before calling the handler. The will-drag-end registration
 * passes its bySync flag on to register.
 */
package com.kwai.kcmp.core.views.kcmp.scroll

import com.kwai.kcmp.core.base.event.Event
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

/**
 * KCMP 滚动视图事件处理类 - 管理各种滚动相关的事件回调
 *
 * 这个类负责注册和处理 KCMPScrollView 的各种事件，
 * 包括滚动事件、拖拽事件、触底/触顶事件等。
 */
class KCMPScrollViewEvent : Event() {

    /**
     * 注册原生滚动事件
     *
     * @param handler 事件处理函数，接收滚动事件参数
     */
    fun onScroll(handler: (input: KCMPScrollEventParams) -> Unit) {
        register(
            ON_SCROLL, {
                // The two type checks run in turn; null or any other type matches neither, and the
                // handler is not called.
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }

    /**
     * 注册原生滚动结束事件
     * @param handler 事件处理函数，接收滚动事件参数
     */
    fun onScrollEnd(handler: (input: KCMPScrollEventParams) -> Unit) {
        // Same wrapping as onScroll; only the event name under which it is stored differs.
        register(
            ON_SCROLL_END, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册惯性滚动开始事件
     *
     * @param handler 事件处理函数，接收惯性滚动开始事件参数
     */
    fun onMomentumScrollBegin(handler: (input: KCMPScrollEventParams) -> Unit) {
        register(
            ON_MOMENTUM_SCROLL_BEGIN, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册惯性滚动结束事件
     *
     * @param handler 事件处理函数，接收惯性滚动结束事件参数
     */
    fun onMomentumScrollEnd(handler: (input: KCMPScrollEventParams) -> Unit) {
        register(
            ON_MOMENTUM_SCROLL_END, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册内容器滚动到起始位置事件
     *
     * @param handler 事件处理函数，接收滚动到起始位置事件参数
     */
    fun onReachStart(handler: (input: KCMPScrollEventParams) -> Unit) {
        register(
            ON_REACH_START, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册内容器滚动到末尾位置事件
     *
     * @param handler 事件处理函数，接收滚动到末尾位置事件参数
     */
    fun onReachEnd(handler: (input: KCMPScrollEventParams) -> Unit) {
        register(
            ON_REACH_END, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册将要开始拖拽事件
     *
     * @param handler 事件处理函数，接收开始拖拽事件参数
     */
    fun onBeginDrag(handler: (input: KCMPScrollEventParams) -> Unit) {
        // The cast runs before the payload check on every begin-drag event, so the event must
        // belong to a KCMPScrollView. setAnimated(true) is applied even when the payload is
        // ignored.
        register(
            ON_BEGIN_DRAG, {
                (view as KCMPScrollView).setAnimated(true)
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册结束拖拽事件
     *
     * @param handler 事件处理函数，接收结束拖拽事件参数
     */
    fun onEndDrag(handler: (input: KCMPScrollEventParams) -> Unit) {
        // Mirrors onBeginDrag with setAnimated(false), so a drag turns the animated flag on at its
        // start and off at its end, before the handler runs.
        register(
            ON_END_DRAG, {
                (view as KCMPScrollView).setAnimated(false)
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册将要结束拖拽事件
     *
     * @param bySync 注册时传入的同步标记
     * @param handler 事件处理函数，接收将要结束拖拽事件参数
     */
    fun willDragEndBySync(bySync: Boolean, handler: (input: KCMPScrollEventParams) -> Unit) {
        // bySync goes to register as a third argument; every other method here calls register
        // without it.
        register(
            ON_WILL_DRAG_END, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }, bySync
        )
    }
    /**
     * 注册内容尺寸变化事件
     *
     * @param handler 事件处理函数，接收内容尺寸变化事件参数
     */
    fun onContentSizeChanged(handler: (input: KCMPScrollEventParams) -> Unit) {
        // Size payloads are parsed with the same KCMPScrollEventParams.fromJson as the scroll
        // events, so they are read through that class's fields.
        register(
            ON_CONTENT_SIZE_CHANGED, {
                if (it is JsonObject) handler(KCMPScrollEventParams.fromJson(it))
                if (it is KCMPScrollEventParams) handler(it)
            }
        )
    }
    /**
     * 注册滚动状态变化事件
     *
     * @param handler 事件处理函数，接收滚动状态变化事件参数
     */
    fun onScrollStateChanged(handler: (input: KCMPScrollStateParams) -> Unit) {
        // The only registration whose JSON is parsed into KCMPScrollStateParams instead of
        // KCMPScrollEventParams.
        register(
            ON_SCROLL_STATE_CHANGED, {
                if (it is JsonObject) handler(KCMPScrollStateParams.fromJson(it))
                if (it is KCMPScrollStateParams) handler(it)
            }
        )
    }
    /**
     * Each registration method above stores its callback under exactly one of these names, and no
     * name is used by two methods.
     */
    companion object {
        /** 原生滚动事件 */
        const val ON_SCROLL = "onScroll"
        /** 滚动结束事件 */
        const val ON_SCROLL_END = "onScrollEnd"
        /** 惯性滚动开始事件 */
        const val ON_MOMENTUM_SCROLL_BEGIN = "onMomentumScrollBegin"
        /** 惯性滚动结束事件 */
        const val ON_MOMENTUM_SCROLL_END = "onMomentumScrollEnd"
        /** 向上滚动到起始位置事件 */
        const val ON_REACH_START = "onReachStart"
        /** 向下滚动到底事件 */
        const val ON_REACH_END = "onReachEnd"
        /** 将要开始拖拽事件 */
        const val ON_BEGIN_DRAG = "onBeginDrag"
        /** 结束拖拽事件 */
        const val ON_END_DRAG = "onEndDrag"
        /** 将要结束拖拽事件 */
        const val ON_WILL_DRAG_END = "onWillDragEnd"
        /** 内容尺寸变化事件 **/
        const val ON_CONTENT_SIZE_CHANGED = "onContentSizeChanged"
        /** 滚动状态变化事件 **/
        const val ON_SCROLL_STATE_CHANGED = "onScrollStateChanged"
    }
}
