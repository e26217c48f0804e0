package com.kwai.sun.hisense.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import ui.dialog.ListAlertDialogBuilder

/**
 * A bottom sheet of buttons with a cancel row, shown through ListAlertDialogBuilder: each button runs
 * its click listener and closes the sheet; cancel (the cancel row, back or a tap outside) runs the
 * cancel listener.
 */
class ActionSheetBuilder(private val context: Context) {

    class Button(val text: CharSequence, val textColor: Int, val onClick: View.OnClickListener?)

    class ButtonBuilder(private val text: CharSequence) {
        // -1 keeps ListAlertDialogBuilder's default item colour.
        private var textColor = -1
        private var onClick: View.OnClickListener? = null

        fun textColor(color: Int): ButtonBuilder {
            textColor = color
            return this
        }

        fun onClick(listener: View.OnClickListener): ButtonBuilder {
            onClick = listener
            return this
        }

        fun build(): Button = Button(text, textColor, onClick)
    }

    private val buttons = ArrayList<Button>()
    private var onCancel: View.OnClickListener? = null

    fun addButton(button: Button): ActionSheetBuilder {
        buttons.add(button)
        return this
    }

    fun onCancel(listener: View.OnClickListener): ActionSheetBuilder {
        onCancel = listener
        return this
    }

    fun build(context: Context = this.context): Dialog {
        val builder = ListAlertDialogBuilder(context)
        builder.addItems(buttons.map { ListAlertDialogBuilder.DialogItem(it.text, null, it.textColor) })
        // Items made from text carry no string id, so "which" is the row position.
        builder.setNegativeListener(DialogInterface.OnClickListener { _, which ->
            buttons.getOrNull(which)?.onClick?.onClick(null)
        })
        builder.cancelListener = DialogInterface.OnCancelListener { onCancel?.onClick(null) }
        return builder.create()
    }
}
