/*
 * Shows a prompt dialog with a translucent theme and inflates its layout in onCreate; its finish
 * button only dismisses it.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.kwai.sun.hisense.R

class DrabeFenUpGradePromptDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    private var finishButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_super_team_up_grade_prompt)
        // The lookup comes after setContentView, because before that point findViewById finds
        // nothing.
        finishButton = findViewById(R.id.tv_finish)
        finishButton?.click {
            dismiss()
        }
    }
}
