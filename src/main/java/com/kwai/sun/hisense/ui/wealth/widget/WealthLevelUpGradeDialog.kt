/*
 * Shows a wealth level-up as a title and a list of rights taken from a WealthUpGrade. The data may
 * be set before or after the dialog is created. setUpGrade stores it and refreshes, and onCreate
 * refreshes again once the views are found, so the content appears whichever comes first. The
 * close icon and the confirm text both only dismiss the dialog.
 */
package com.kwai.sun.hisense.ui.wealth.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthUpGrade
import adapter.WealthRightsAdapter

class WealthLevelUpGradeDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    /**
     * This stays null until setUpGrade is called. While it is null, refreshContent changes
     * nothing.
     */
    private var upGrade: WealthUpGrade? = null
    private var titleView: TextView? = null
    private var powerList: RecyclerView? = null
    /**
     * The adapter is created with the dialog and reused across refreshes. It is attached to the
     * list only inside refreshContent.
     */
    private val adapter = WealthRightsAdapter()
    private var confirmView: TextView? = null
    private var deleteView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wealth_level_up_grade)
        titleView = findViewById(R.id.tv_title)
        powerList = findViewById(R.id.list_power)
        confirmView = findViewById(R.id.tv_confirm)

        deleteView = findViewById(R.id.iv_delete)
        deleteView?.clickWithTrigger {
            dismiss()
        }
        confirmView?.clickWithTrigger {
            dismiss()
        }
        powerList?.let {
            it.layoutManager = LinearLayoutManager(context).apply {
                this.orientation = RecyclerView.VERTICAL
            }
        }
        // This applies an upGrade set before creation. At that point the views were still null, so
        // the earlier refresh was skipped by the safe calls.
        refreshContent()
    }

    fun setUpGrade(wealthUpGrade: WealthUpGrade) {
        upGrade = wealthUpGrade
        refreshContent()
    }

    fun refreshContent() {
        upGrade?.let {
            titleView?.text = it.title
            adapter.setData(it.rights)
            // The adapter is set after setData, so the list binds with the current rights on every
            // refresh.
            powerList?.adapter = adapter
        }
    }
}
