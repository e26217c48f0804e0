/*
 * Shows a full-width reward popup for an exposure task and reports its show, look and close events
 * under one analytics key. Call bindGuideInfo before showing the dialog: it stores the info,
 * reports the show and fills in the tips text. Tapping the operation view reports a look,
 * dismisses the dialog and then runs the supplied callback. Every dismissal, whether by cancel,
 * outside touch or the operation tap, reports a close.
 */
package com.zalmevik.features.feed.main.feed.task.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.R

class ExposeTaskRewardDialog(
    ctx: Context,
    operate: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Set by bindGuideInfo; while it is still null, every report sends a null item_id.
     */
    var guideInfo: FeedInfo.ExposeGuideInfo? = null

    /**
     * These lazy lookups first run inside init, after setContentView, so findViewById searches the
     * inflated layout.
     */
    private val descTitleView by lazy {
        findDescTitleView()
    }

    private val descTipsView by lazy {
        findDescTipsView()
    }

    private val cancelView by lazy {
        findCancelView()
    }

    private val operationView by lazy {
        findOperationView()
    }

    init {
        setContentView(R.layout.feed_dialog_expose_task_reward)

        cancelView.setOnClickListener {
            onCancelClick(it)
        }

        operationView.setOnClickListener {
            onOperationClick(operate, it)
        }

        setCanceledOnTouchOutside(true)

        setOnDismissListener {
            onDialogDismiss(it)
        }
    }

    /**
     * The !! throws if the layout lacks this id, which fails construction of the dialog.
     */
    private fun findCancelView() = findViewById<TextView>(R.id.text_cancel)!!

    private fun findDescTipsView() = findViewById<TextView>(R.id.text_desc_tips)!!

    private fun findDescTitleView() = findViewById<TextView>(R.id.text_desc_title)!!

    private fun findOperationView() = findViewById<TextView>(R.id.text_operation)!!

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The dismiss here also triggers the dismiss listener, so one tap reports a look and then a
     * close.
     */
    private fun onOperationClick(operate: () -> Unit, view: View) {
        val bundle = Bundle()
        bundle.putString("item_id", guideInfo?.bindItemId)
        bundle.putString("alick_area", "look")
        KanasReporter.reportOperationTaskWithParams("POST_DANMU_TASK_FINISHED_POPUP", bundle)

        dismiss()
        operate.invoke()
    }

    private fun onDialogDismiss(di: DialogInterface) {
        val bundle = Bundle()
        bundle.putString("item_id", guideInfo?.bindItemId)
        bundle.putString("alick_area", "close")
        KanasReporter.reportOperationTaskWithParams("POST_DANMU_TASK_FINISHED_POPUP", bundle)
    }

    /**
     * Returns this so the call can chain straight into show(); the tips text is the reward count
     * followed by a fixed suffix.
     */
    @SuppressLint("SetTextI18n")
    fun bindGuideInfo(info: FeedInfo.ExposeGuideInfo): ExposeTaskRewardDialog {
        guideInfo = info
        val bundle = Bundle()
        bundle.putString("item_id", info.bindItemId)
        KanasReporter.reportElementShowWithBundle("POST_DANMU_TASK_FINISHED_POPUP", bundle)

        descTipsView.text = "${info.rewardShowCnt}曝光已开始投放"

        return this
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the window exists by then; it makes the dialog full width,
        // with its height fitted to the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            cancelView.requestLayout()
        }
    }
}
