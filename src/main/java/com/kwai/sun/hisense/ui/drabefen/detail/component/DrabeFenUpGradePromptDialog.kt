/*
 * Shows a dialog in the translucent theme, built from a prompt layout whose finish button closes
 * it. The button reference is set only in onCreate, so it stays null until the dialog is first
 * shown.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.component

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.kwai.sun.hisense.R
import ext.clickWithDebounce

class DrabeFenUpGradePromptDialog(context: Context) :
    Dialog(context, R.style.Theme_Dialog_Translucent) {

    var tvFinish: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_super_team_up_grade_prompt)
        tvFinish = findViewById(R.id.tv_finish)
        tvFinish?.clickWithDebounce {
            dismiss()
        }
    }
}
