/*
 * A translucent dialog that cannot be cancelled by back press or outside touch, and that closes
 * only through its own close icon or its action button. init inflates the layout and wires the
 * close icon to run onClose before dismissing. setContent and setAction fill that inflated layout
 * and return the dialog so calls can be chained. Either setter silently skips its work when its
 * TextView is missing.
 */
package com.zalmevik.features.common.setting.ui

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class ClosableTipsDialog(ctx: Context, onClose: (() -> Unit)?) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    fun setContent(content: SpannableStringBuilder): ClosableTipsDialog {
        val result = PatchProxy.applyOneRefs(content, this, ClosableTipsDialog::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as ClosableTipsDialog
        }
        findViewById<TextView>(R.id.tv_closable_tips_content)?.also {
            it.text = content
            // LinkMovementMethod lets clickable spans in the builder respond to taps; without it,
            // link spans render but do nothing.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        return this
    }

    fun setAction(action: String, invoker: () -> Unit): ClosableTipsDialog {
        val result = PatchProxy.applyTwoRefs(action, invoker, this, ClosableTipsDialog::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as ClosableTipsDialog
        }
        findViewById<TextView>(R.id.tv_closable_tips_action)?.also {
            it.text = action
            it.setOnClickListener {
                if (PatchProxy.applyVoidThreeRefsWithListener(this, invoker, it, null, ClosableTipsDialog::class.java, "4")) {
                    return@setOnClickListener
                }
                // The dialog is dismissed before invoker runs, the reverse of the close icon,
                // which calls onClose first.
                dismiss()
                invoker()
                PatchProxy.onMethodExit(ClosableTipsDialog::class.java, "4")
            }
        }
        return this
    }

    init {
        setContentView(R.layout.dialog_closable_tips)
        // The !! makes a layout without the close icon fail at construction with a
        // NullPointerException, unlike the optional lookups in the setters.
        findViewById<View>(R.id.iv_closable_tips_finish)!!.setOnClickListener {
            if (PatchProxy.applyVoidThreeRefsWithListener(onClose, this, it, null, ClosableTipsDialog::class.java, "3")) {
                return@setOnClickListener
            }
            onClose?.invoke()
            dismiss()
            PatchProxy.onMethodExit(ClosableTipsDialog::class.java, "3")
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
