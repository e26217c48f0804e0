/*
 * Shows a rule title and body in a translucent dialog that closes when its confirm view is tapped.
 * setTitleAndContent only stores the strings in the pending fields, and onCreate copies them into
 * the views once the layout is inflated. Call it before the dialog is first shown, because a
 * Dialog runs onCreate only once.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

/**
 * 相亲规则信息弹窗
 */
class EvvaNixRuleDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    var titleText: TextView? = null
    var confirmText: TextView? = null
    var contentText: TextView? = null

    /**
     * Both pending strings start empty, so an unset title or body shows as blank text.
     */
    var pendingContent: String = ""
    var pendingTitle: String = ""

    fun setTitleAndContent(title: String, content: String) {
        pendingTitle = title
        pendingContent = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ktv_dialog_blind_rule_info)
        titleText = findViewById(R.id.tv_title)
        contentText = findViewById(R.id.tv_content)
        confirmText = findViewById(R.id.tv_confirm)

        // The confirm view just dismisses the dialog, and the pending strings are kept.
        confirmText?.clickWithTrigger {
            dismiss()
        }

        // 应用传入的数据
        titleText?.text = pendingTitle
        contentText?.text = pendingContent
    }
}
