/*
 * On click, shows a dialog with a text field for a scheme. Confirming offers the text first to
 * KrnManager's URI router. If the router does not handle it, the text is opened as an ACTION_VIEW
 * intent. Empty input shows a toast and stops. Any exception from routing or starting the activity
 * shows a toast and is logged. Cancel dismisses the dialog.
 */
package com.kuaishou.krn.debug.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.showToast
import logging.KrnLogger

class SchemeJumpClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText = EditText(context).apply { hint = "KRN scheme" }
        AlertDialog.Builder(context)
            .setTitle("请输入要访问的 KRN Scheme")
            .setView(editText)
            .setPositiveButton(
                "跳转",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // The text is read when the button is pressed, not when the dialog is
                        // built.
                        val scheme = editText.text
                        // Null or empty input stops here, but whitespace-only input passes on to
                        // the router.
                        if (scheme.isNullOrEmpty()) {
                            showToast(context, "请输入uri")
                            return
                        }
                        try {
                            val isHandleScheme = KrnManager.get().getUriRouter()
                                .handle(context, scheme.toString())
                            // handle returning false means the router did not take the scheme, so
                            // the system resolves the URI instead.
                            if (!isHandleScheme) {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(scheme.toString())
                                    )
                                )
                            }
                        } catch (ex: java.lang.Exception) {
                            showToast(context, "通过scheme跳转失败, 请确认 scheme 是否正确，详细信息请查看日志")
                            KrnLogger.error("通过scheme跳转失败", ex)
                        }
                    }
                }
            )
            .setNegativeButton("取消", DismissClickListener)
            .create()
            .show()
    }

    /**
     * Holds no state, so one shared instance serves every dialog. A null dialog is ignored.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
