/*
 * A dialog with a translucent theme that inflates its rule layout in onCreate and dismisses when
 * the confirm view is tapped through clickWithTrigger.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

/**
 * 团队荣誉规则弹窗
 */
internal class TeamHonorRuleDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

  var titleText: String = ""
  var contentText: String = ""

  private var titleView: TextView? = null
  private var confirmView: TextView? = null
  private var contentView: TextView? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.st_dialog_team_honor_rule_info)

    // Lookups happen in onCreate, so these views are still null until the dialog is first shown.
    titleView = findViewById(R.id.tv_title)
    confirmView = findViewById(R.id.tv_confirm)

    confirmView?.clickWithTrigger {
      dismiss()
    }
  }
}
