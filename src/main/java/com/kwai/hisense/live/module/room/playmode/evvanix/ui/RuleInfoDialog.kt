/*
 * Shows a translucent dialog with a title, a body text and a confirm button that dismisses it. Set
 * the texts with setTitleAndContent before the dialog is first shown, because onCreate copies them
 * into the views only once.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class RuleInfoDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    private var confirmView: TextView? = null
    private var contentView: TextView? = null
    private var titleView: TextView? = null

    var title = ""
    var content = ""

    fun setTitleAndContent(title: String, content: String) {
        if (PatchProxy.applyVoidTwoRefs(title, content, this, RuleInfoDialog::class.java, "2")) {
            return
        }
        this.title = title
        this.content = content
    }

    /**
     * The views are looked up after setContentView. They show whatever title and content hold at
     * this moment, and later changes to those fields do not reach the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RuleInfoDialog::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ktv_dialog_blind_rule_info)

        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)

        confirmView = findViewById(R.id.tv_confirm)
        confirmView?.click {
            dismiss()
        }

        titleView?.text = title
        contentView?.text = content
    }
}
