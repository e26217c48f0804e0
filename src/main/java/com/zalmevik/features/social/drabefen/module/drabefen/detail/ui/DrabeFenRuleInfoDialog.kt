/*
 * Shows a rule info dialog with a translucent theme. onCreate inflates the layout and looks up the
 * title and confirm views, and the confirm button only dismisses the dialog.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.sun.hisense.R

class DrabeFenRuleInfoDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    private var titleView: TextView? = null
    private var confirmView: TextView? = null
    private var ruleView: TextView? = null

    private var ruleTitle: String = ""
    private var ruleContent: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.st_dialog_team_honor_rule_info)

        // These lookups come after setContentView, and the view fields stay null until onCreate
        // runs.
        titleView = findViewById(R.id.tv_title)
        confirmView = findViewById(R.id.tv_confirm)
        confirmView?.click {
            dismiss()
        }
    }

}
