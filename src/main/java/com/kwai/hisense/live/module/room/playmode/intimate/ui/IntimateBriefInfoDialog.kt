/*
 * Shows a translucent dialog that summarizes an intimate relation card. The constructor's init
 * block inflates the layout, wires the close icon to dismiss, and lets outside taps cancel the
 * dialog. Callers then fill the views from an IntimateCard through bindCard, which returns the
 * dialog so they can chain straight into show. The view properties are lazy, so each findViewById
 * runs on first use, which comes after setContentView in init.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.live.data.model.IntimateCard
import com.kwai.sun.hisense.R

/**
 * 卡牌对话框
 */
class IntimateBriefInfoDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

  private val clDialogContainer by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
  private val imageRelationCardPreview by lazy { findViewById<KwaiImageView>(R.id.image_relation_card_preview) }
  private val textRelationCardTips by lazy { findViewById<TextView>(R.id.text_relation_card_tips) }
  private val textRelationCardDuration by lazy { findViewById<TextView>(R.id.text_relation_card_duration) }
  private val textRelationCardExpire by lazy { findViewById<TextView>(R.id.text_relation_card_expire) }
  private val imageVoteResultClose by lazy { findViewById<ImageView>(R.id.image_vote_result_close) }

  init {
    setContentView(R.layout.ktv_dialog_intimate_card_brief_info)
    imageVoteResultClose.setOnClickListener {
      dismiss()
    }
    setCanceledOnTouchOutside(true)
  }

  @SuppressLint("SetTextI18n")
  fun bindCard(info: IntimateCard): IntimateBriefInfoDialog {
    imageRelationCardPreview.bindUrl(info.cardInfo.imageUrl)
    // The nickname order depends on which side the current user sits: when currentRoleLeft is true
    // the user's own name comes first, otherwise the mate's name does.
    val showCpName = if (info.currentRoleLeft) {
      "${info.selfInfo.getNickName()} 与 ${info.mateInfo.getNickname()}"
    } else {
      "${info.mateInfo.getNickname()} 与 ${info.selfInfo.getNickName()}"
    }
    textRelationCardTips.text = "今天是 $showCpName 获得「${info.cardInfo.name}」关系卡的"
    textRelationCardDuration.text = "第 ${info.bindDays} 天"
    // endTime is formatted with minute precision through the yyyy-MM-dd HH:mm pattern.
    textRelationCardExpire.text = "有效期至 ${DateUtils.formatDatePattern(info.endTime, "yyyy-MM-dd HH:mm")}"
    // Returning this lets callers write bindCard(card).show().
    return this
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    if (hasFocus) {
      // On gaining focus, asks the container to lay itself out again.
      clDialogContainer.requestLayout()
    }

  }

  override fun show() {
    super.show()
    // The window size is set after super.show(), making the dialog full width with content-fitted
    // height.
    window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
  }

}
