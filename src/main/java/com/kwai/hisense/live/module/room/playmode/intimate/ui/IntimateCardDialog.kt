/*
 * Shows a translucent dialog that summarizes one relationship card. The layout is set in init, and
 * the views are then looked up lazily on first use. bindCard fills the image, names, day count and
 * expiry from an IntimateCard and returns the dialog so calls can be chained. show() then
 * stretches the window to full width.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.kwai.hisense.live.data.model.IntimateCard
import com.kwai.sun.hisense.R

class IntimateCardDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Each lookup runs only on first access, so it relies on setContentView in init having run
     * before it.
     */
    val containerLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_dialog_container) }
    val previewImage by lazy { findViewById<KwaiImageView>(R.id.image_relation_card_preview) }
    val tipsText by lazy { findViewById<TextView>(R.id.text_relation_card_tips) }
    val durationText by lazy { findViewById<TextView>(R.id.text_relation_card_duration) }
    val expireText by lazy { findViewById<TextView>(R.id.text_relation_card_expire) }
    val closeImage by lazy { findViewById<ImageView>(R.id.image_vote_result_close) }

    init {
        setContentView(R.layout.ktv_dialog_intimate_card_brief_info)
        closeImage.setOnClickListener { this.dismiss() }
        setCanceledOnTouchOutside(true)
    }

    /**
     * When the window gains focus, the container is asked to lay itself out again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            containerLayout.requestLayout()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCard(card: IntimateCard): IntimateCardDialog {
        previewImage.bindUrl(card.cardInfo.imageUrl)
        // currentRoleLeft sets the name order: true gives "self 与 mate", false gives "mate 与
        // self".
        val partners = if (card.currentRoleLeft) {
            card.selfInfo.getNickName() + " 与 " + card.mateInfo.getNickname()
        } else {
            card.mateInfo.getNickname() + " 与 " + card.selfInfo.getNickName()
        }
        tipsText.text = "今天是 $partners 获得「${card.cardInfo.name}」关系卡的"
        durationText.text = "第 ${card.bindDays} 天"
        expireText.text = "有效期至 " + DateUtils.formatDatePattern(card.endTime, "yyyy-MM-dd HH:mm")
        return this
    }

    override fun show() {
        super.show()
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, applied after super.show().
        window?.setLayout(-1, -2)
    }
}
