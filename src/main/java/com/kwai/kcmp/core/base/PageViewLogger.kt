/*
 * Forwards one view's method calls, events, attributes and layout to PagerContext under a fixed
 * pagerId and pageIndex, registering the view once at construction. Events and attributes set a
 * dirty flag, which flushPending clears after asking PagerContext to flush, so callers report
 * first and flush afterwards. updateLayout keeps the last bounds in layoutRect and sets
 * layoutChanged, which this class never resets.
 */
package com.kwai.kcmp.core.base

import com.kwai.kcmp.core.layout.LayoutBounds
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import registry.CallbackRegistry
import app.events.PagerContext

/**
 * 单视图 Logger：构造时向 PagerContext 注册 pagerId + pageIndex + viewName，
 * 之后的方法调用、事件、属性、布局都按这组标识转发给 PagerContext。
 */
class PageViewLogger(
    val pagerId: String,
    val pageIndex: Int,
    val viewName: String,
) {
    /** 最近一次 updateLayout 设置的布局 */
    var layoutRect: LayoutBounds = LayoutBounds.invoke()
        private set

    init {
        PagerContext.registerView(pagerId, pageIndex, viewName)
    }

    companion object {
        const val NO_INDEX = -1
    }

    /**
     * 调用视图方法。传入 callback 时先向 CallbackRegistry 注册并携带其 id；
     * 回调结果是字符串时解析为 JsonObject 再交给 callback，否则传 null。
     */
    fun callMethodWithCallback(
        methodName: String,
        methodArg: String? = null,
        callback: ((JsonObject?) -> Unit)? = null,
    ) {
        // callbackId stays null when no callback is given; otherwise the registered handler
        // receives a JsonObject for String results and null for anything else.
        val callbackId: String? = callback?.let {
            CallbackRegistry.register(pagerId) { result ->
                callback(if (result is String) JsonObject(result) else null)
                false
            }
        }
        PagerContext.callMethodWithCallback(pagerId, pageIndex, methodName, methodArg, callbackId)
    }

    fun callMethod(methodName: String, methodArg: String?) {
        PagerContext.callMethod(pagerId, pageIndex, methodName, methodArg)
    }

    fun onPageShow() {
        PagerContext.onPageShow(pagerId)
    }

    fun reportIndexRange(index: Int, range: Int) = PagerContext.reportIndexRange(pagerId, pageIndex, index, range)

    /** 以 NO_INDEX 作为第一个位置上报本视图 */
    fun reportRootIndex() {
        // The page slot is filled with NO_INDEX (-1), this view's pageIndex goes in the index
        // slot, and range is 0, unlike reportIndexRange.
        PagerContext.reportIndexRange(pagerId, NO_INDEX, pageIndex, 0)
    }

    fun updateIndex(index: Int) {
        PagerContext.updateIndex(pagerId, pageIndex, index)
    }

    fun reportInit() = PagerContext.reportInit(pagerId, pageIndex)

    /** 上报事件并标记 dirty，等待 flushPending。*/
    fun reportEvent(name: String, on: Int = 0) {
        PagerContext.reportEvent(pagerId, pageIndex, name, 1, 1, on)
        dirty = true
    }

    /** 有未提交的事件或属性时提交一次并清除标记。*/
    private var dirty = false
    fun flushPending() {
        // Two reportEvent calls followed by flushPending trigger a single
        // PagerContext.flushPending, and calling flushPending again before new reports does
        // nothing.
        if (dirty) { PagerContext.flushPending(pagerId, pageIndex); dirty = false }
    }

    /** 上报属性并标记 dirty。*/
    fun reportAttribute(key: String, value: Any) {
        PagerContext.reportAttribute(pagerId, pageIndex, key, value, 0)
        dirty = true
    }

    /** 更新布局：保存到 layoutRect 并上报 x/y/width/height。*/
    fun updateLayout(x: Float, y: Float, width: Float, height: Float) {
        layoutRect = LayoutBounds(x, y, width, height)
        PagerContext.updateLayout(pagerId, pageIndex, x, y, width, height)
        layoutChanged = true
    }

    /** 是否调用过 updateLayout。*/
    var layoutChanged: Boolean = false
}
