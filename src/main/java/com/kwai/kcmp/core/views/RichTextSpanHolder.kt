/*
 * Holds a node's rich-text spans and publishes them as the "values" prop, a JSON array with one
 * object per span whose params are non-empty. setSpans stores the list, installs click routing
 * through bindSpan and republishes. clearSpans releases every span and publishes an empty array,
 * and onDestroy runs it after the base teardown. Clicks carry an index into that published array,
 * so the interceptor and serializeValues must apply the same non-empty-params filter to keep
 * indices aligned.
 */
package com.kwai.kcmp.core.views

import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import json.toJsonArray
import widget.BaseNode
import app.ui.view.EventHost

/**
 * 仅做数据Holder，用做结构化层级导出数据
 */
open class RichTextSpanHolder : BaseNode() {
    /**
     * Replaced wholesale by setSpans and clearSpans rather than edited in place; getSpans hands
     * out this live list.
     */
    private var spans: ArrayList<EventHost> = arrayListOf()

    /**
     * 绑定span的点击事件
     */
    fun bindSpan(span: EventHost) {
        if (PatchProxy.applyVoidOneRefs(span, this, RichTextSpanHolder::class.java, "9")) return
        // Inactive spans get no interceptor, and one is installed only when the host view is a
        // ChatSystemPresenter whose event is a RichTextEvent.
        if (span.isActive()) {
            val event = (getHostView() as? ChatSystemPresenter)?.getViewEvent() as RichTextEvent?
            // 已经拦截事件，就不覆盖已有的拦截事件
            if (event != null && event.hasInterceptClick()) return
            // 拦截处理，不传递给上端
            event?.interceptClick {
                val proxyResult = PatchProxy.applyTwoRefsWithListener(this, it, null, RichTextSpanHolder::class.java, "10")
                if (proxyResult != PatchProxyResult::class.java) return@interceptClick proxyResult as Boolean
                // The index is a position in the serialized array, which leaves out spans with
                // empty params, and is looked up when the click happens, so replacing the list
                // changes routing without binding again.
                val index = (it.getData() as? JsonObject)?.getInt("index")
                val serialized = spans.filter { host -> host.getParams().isNotEmpty() }
                // 传递给单个span处理
                if (index != null && serialized.size > index && index >= 0) {
                    val handled = serialized[index].handleEvent(it)
                    PatchProxy.onMethodExit(RichTextSpanHolder::class.java, "10")
                    return@interceptClick handled
                }
                PatchProxy.onMethodExit(RichTextSpanHolder::class.java, "10")
                false
            }
        }
    }

    /**
     * 序列化成返回数据
     */
    fun serializeValues(): String {
        val proxyResult = PatchProxy.apply(null, this, RichTextSpanHolder::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) return proxyResult as String
        // Each span's params are copied into a fresh map, and spans whose params are empty are
        // left out of the array.
        val list = arrayListOf<HashMap<String, Any?>>()
        spans.forEach {
            val map = hashMapOf<String, Any?>().apply {
                putAll(it.getParams())
            }
            if (map.isNotEmpty()) list.add(map)
        }
        return list.toJsonArray().toString()
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// Getters/Setters///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    val spanArray: Array<EventHost>
        get() {
            val proxyResult = PatchProxy.apply(null, this, RichTextSpanHolder::class.java, "3")
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as Array<EventHost>
            // Builds a new array on each call, unlike getSpans, which returns the live list
            // itself.
            return spans.toTypedArray()
        }

    fun getSpans() = spans
    /**
     * 清空
     */
    open fun clearSpans() {
        if (PatchProxy.applyVoid(null, this, RichTextSpanHolder::class.java, "4")) return
        // 销毁单个span
        spans.forEach(EventHost::release)
        spans = arrayListOf()
        // 刷新View
        setProp("values", serializeValues())
    }

    /**
     * 传递一组span进去
     */
    fun setSpans(spans: ArrayList<EventHost>) {
        if (PatchProxy.applyVoidOneRefs(spans, this, RichTextSpanHolder::class.java, "2")) return
        // The caller's list is kept by reference, so later edits to it change both click routing
        // and the next serialization.
        this.spans = spans
        spans.forEach(::bindSpan)
        markDirty()
        setProp("values", serializeValues())
    }

    // 销毁时清空span
    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, RichTextSpanHolder::class.java, "6")) return
        // clearSpans runs after the base teardown, so releasing the spans and publishing the empty
        // values prop happen last.
        super.onDestroy()
        clearSpans()
    }
}
