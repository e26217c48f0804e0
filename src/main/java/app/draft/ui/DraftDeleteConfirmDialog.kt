package app.draft.ui

import android.content.Context
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.dialog.BaseDialog

class DraftDeleteConfirmDialog(context: Context) :
    BaseDialog(context, R.style.uc_defaultDialogStyle, R.layout.dialog_del_drafts_confirm) {
    private val subTitle: TextView = findViewById<TextView>(R.id.dialog_sub_title)

    /**
     * Sets the sub-title view, not the dialog's own title. Returns this so calls can be chained;
     * null clears the text.
     */
    fun setTitle(text: String?): BaseDialog {
        subTitle.text = text
        return this
    }
}
