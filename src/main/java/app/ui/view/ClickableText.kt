/*
 * A text node that keeps its own copy of the text it is given and forwards clicks to one optional
 * handler registered through click, where a later call replaces the earlier handler.
 */
package app.ui.view

import com.kwai.kcmp.core.base.ClickParams

open class ClickableText : BaseNode(), EventHost {
    private var clickHandler: ((ClickParams) -> Unit)? = null

    private var text: String = ""

    override fun isReady(): Boolean {
        return text.isEmpty()
    }
    
    override fun setText(text: String): BaseNode {
        this.text = text
        return super.setText(text)
    }

    override fun handleEvent(clickParams: ClickParams): Boolean {
        clickHandler?.invoke(clickParams)
        // The event counts as handled, and the node as active, only while a handler is set.
        return clickHandler != null
    }

    override fun getParams(): Map<String, Any> {
        return collectParams()
    }

    override fun isActive(): Boolean {
        return clickHandler != null
    }

    override fun release() {
    }

    // 添加点击事件监听器
    fun click(handler: (ClickParams) -> Unit) {
        clickHandler = handler
    }
}
