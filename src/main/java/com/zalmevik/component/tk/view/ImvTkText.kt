/*
 * Exposes a TextView to the TK bridge as the exported class ImvTkText. TextViewHelper builds the
 * view, the exported text property is applied through setText, and the exported method appendImv
 * adds an image marker to that same view. Each of the three methods first offers the call to
 * PatchProxy and skips its own body when PatchProxy reports that it handled it.
 */
package com.zalmevik.component.tk.view

import android.content.Context
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.zalnedex.annotation.TK_EXPORT_CLASS
import com.zalnedex.annotation.TK_EXPORT_METHOD
import com.zalnedex.annotation.TK_EXPORT_PROPERTY
import com.zalnedex.core.component.TKBaseView
import app.imv.tk.TextViewHelper
import kotlin.jvm.JvmField
import bridge.BridgeContext

@TK_EXPORT_CLASS("ImvTkText")
class ImvTkText(initParams: BridgeContext) : TKBaseView<TextView>(initParams) {

    @TK_EXPORT_PROPERTY(method = "setText", value = "text")
    @JvmField
    var text: String? = null

    fun setText(text: String) {
        if (PatchProxy.applyVoidOneRefs(text, this, ImvTkText::class.java, "2")) {
            return
        }

        TextViewHelper.showText(this.getView(), text)
    }

    @TK_EXPORT_METHOD("appendImv")
    fun appendImv() {
        if (PatchProxy.applyVoid(null, this, ImvTkText::class.java, "3")) {
            return
        }

        TextViewHelper.appendImageMarker(this.getView())
    }

    override fun createViewInstance(context: Context): TextView {
        val patchRet = PatchProxy.applyOneRefs(context, this, ImvTkText::class.java, "1")
        // Any PatchProxy result other than the PatchProxyResult class object is used as the view;
        // otherwise TextViewHelper builds a new TextView from the context.
        return if (patchRet !== PatchProxyResult::class.java) patchRet as TextView else TextViewHelper.createTextView(
            context
        )
    }
}
