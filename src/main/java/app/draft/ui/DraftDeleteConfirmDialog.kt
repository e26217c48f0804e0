/*
 * A two-button confirmation dialog with a subtitle and a second text line, where each view is
 * looked up once at construction and set through chained setters. The confirm and cancel buttons
 * dismiss the dialog first and then run the caller's Runnable.
 */
package app.draft.ui

import android.content.Context
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog

class DraftDeleteConfirmDialog(context: Context) :
    BaseDialog(context, R.style.uc_defaultDialogStyle, R.layout.dialog_del_drafts_confirm) {
    /**
     * All four views are resolved while the dialog is constructed, so the layout given to the
     * superclass must contain each of these ids.
     */
    private val subTitle: TextView = findViewById<TextView>(R.id.dialog_sub_title)
    private val deleteAllText: TextView = findViewById<TextView>(R.id.dialog_delete_all)
    private val confirmButton: TextView = findViewById<TextView>(R.id.dialog_confirm)
    private val cancelButton: TextView = findViewById<TextView>(R.id.dialog_cancel)

    /**
     * Each setter accepts null, which the TextView shows as empty text, and returns the same
     * dialog so calls can be chained.
     */
    fun setTitle(text: String?): DraftDeleteConfirmDialog {
        subTitle.text = text
        return this
    }

    fun setDeleteAllText(text: String?): DraftDeleteConfirmDialog {
        deleteAllText.text = text
        return this
    }

    fun setConfirmText(text: String?): DraftDeleteConfirmDialog {
        confirmButton.text = text
        return this
    }

    fun setCancelText(text: String?): DraftDeleteConfirmDialog {
        cancelButton.text = text
        return this
    }

    /** The confirm button closes the dialog, then runs the listener. */
    fun setOnConfirmListener(listener: Runnable): DraftDeleteConfirmDialog {
        // A view holds one click listener, so calling this again replaces the earlier handler.
        confirmButton.setOnClickListener {
            dismiss()
            listener.run()
        }
        return this
    }

    /** The cancel button closes the dialog, then runs the listener. */
    fun setOnCancelListener(listener: Runnable): DraftDeleteConfirmDialog {
        cancelButton.setOnClickListener {
            dismiss()
            listener.run()
        }
        return this
    }
}
