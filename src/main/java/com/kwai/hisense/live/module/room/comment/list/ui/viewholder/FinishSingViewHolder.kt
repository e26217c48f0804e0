/*
 * Renders a message about a finished song as one row of the room comment list, in one of two
 * layouts that share the same item view. bindMessage runs the base binding first and returns early
 * for anything that is not a FinishSingItem. It shows a score card when ScoreConfig is enabled and
 * the level is 1 to 4, and a single line of text otherwise. Both layouts build colored text from
 * the singer, the song and the action tip. Both show a send-gift button only to viewers other than
 * the singer. Both show a save-draft button whose state comes from message.saveDraft and the
 * message's draft-clicked flag, and they pass taps to itemClickListener with the message and
 * position.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithThrottle
import com.kwai.sun.hisense.R
import ek0.BaseCommentMessage
import ek0.FinishSingItem
import yu.applyRoundBackground
import com.kwai.barrage.extension.dpToPx

/**
 * Views for both layouts are looked up once per holder, and each bind explicitly hides the set it
 * does not use, so a recycled row never keeps the other layout visible.
 */
class FinishSingViewHolder(itemView:View) :BaseRoomCommentViewHolder(itemView){
    /**
     * tvContent, tvSaveDraft and tvSendGift belong to the plain text layout.
     */
    private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)
    private val tvSaveDraft = itemView.findViewById<TextView>(R.id.tv_save_draft)
    private val tvSendGift = itemView.findViewById<TextView>(R.id.tv_send_gift)
    /**
     * layoutScoreInfo and the fields after it make up the score card.
     */
    private val layoutScoreInfo = itemView.findViewById<View>(R.id.layout_score_info)
    private val viewScoreBackground = itemView.findViewById<View>(R.id.view_score_background)
    private val viewScoreLevel = itemView.findViewById<View>(R.id.view_score_level)
    private val textSingName = itemView.findViewById<TextView>(R.id.text_sing_name)
    private val textSendGift = itemView.findViewById<TextView>(R.id.text_send_gift)
    private val textSaveDraft2 = itemView.findViewById<TextView>(R.id.text_save_draft)

    override fun bindMessage(message: BaseCommentMessage, pos: Int) {
        super.bindMessage(message, pos)
        // For other message types only the base binding runs, and this holder's views keep
        // whatever state an earlier bind left.
        if (message !is FinishSingItem){
            return
        }
        val singLevel = message.singInfo.singLevel
        // For example, level 3 with the config enabled gets the score card, while level 5, level
        // 0, or any level with the config off falls to the text line.
        if (bm0.ScoreConfig.isEnabled() && singLevel >= 1 && singLevel < 5){
            tvContent.visibility = View.GONE
            tvSendGift.visibility = View.GONE
            tvSaveDraft.visibility = View.GONE
            layoutScoreInfo.visibility = View.VISIBLE
            // The gift button is hidden when the singer's userId equals the current account's id.
            if (message.singInfo.user.userId != qu.AccountManager.currentUserId()) {
                textSendGift.visibility = View.VISIBLE
                textSendGift.clickWithThrottle {
                   itemClickListener?.onSendGiftClick(message, pos)
                }
            } else {
                textSendGift.visibility = View.GONE
            }

            // Within this branch only level 4 reaches the else, which swaps the card background
            // and gives both buttons the second tint.
            if (singLevel in 1..3) {
                viewScoreBackground.setBackgroundResource(R.drawable.ktv_bg_room_socre_s)
                textSendGift.applyRoundBackground(
                    dpToPx(100),
                    Color.parseColor("#99FFBB00")
                )
                textSaveDraft2.applyRoundBackground(
                    dpToPx(100),
                    Color.parseColor("#99FFBB00")
                )
            } else {
                viewScoreBackground.setBackgroundResource(R.drawable.ktv_bg_room_socre_a)
                textSendGift.applyRoundBackground(
                    dpToPx(100),
                    Color.parseColor("#99FF73BE")
                )
                textSaveDraft2.applyRoundBackground(
                    dpToPx(100),
                    Color.parseColor("#99FF73BE")
                )
            }

            // Each piece gets a span over its own full length before it is appended, so every
            // color stays on its own range inside ssb.
            val ssb = SpannableStringBuilder()
            val nameColor = if (singLevel in 1..3) "#FFC94C" else "#FF90C6"
            val name = SpannableString("${message.singInfo.user.nickName} ")
            name.setSpan(ForegroundColorSpan(Color.parseColor(nameColor)),
                0,
                name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(name)

            val content = SpannableString("完成演唱")
            content.setSpan(ForegroundColorSpan(Color.parseColor("#7fffffff")),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(content)

            val song = SpannableString("《${message.singInfo.valbeTec.name}》")
            song.setSpan(ForegroundColorSpan(Color.WHITE),
                0,
                song.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(song)

            val tip = message.singInfo.actionInfo.tip
            // A null tip becomes an empty string, which appends nothing.
            val tipSpan = SpannableString(tip ?: "")
            tipSpan.setSpan(ForegroundColorSpan(Color.parseColor("#7fffffff")),
                0,
                tipSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(tipSpan)

            textSingName.text = ssb

            // Only levels 1 to 4 reach this point, so each of them gets a level icon.
            when (singLevel) {
                1 -> viewScoreLevel.setBackgroundResource(R.drawable.ktv_ic_room_score_sss)
                2 -> viewScoreLevel.setBackgroundResource(R.drawable.ktv_ic_room_score_ss)
                3 -> viewScoreLevel.setBackgroundResource(R.drawable.ktv_ic_room_score_s)
                4 -> viewScoreLevel.setBackgroundResource(R.drawable.ktv_ic_room_score_a)
            }

            // There are three states: draft data not yet saved gives an active button, data
            // already saved gives the dimmed saved label, and no data hides the button. The text,
            // clickability and alpha are reset every time because a recycled row may still look
            // dimmed from another message.
            if (message.saveDraft?.songData != null && !message.isDraftClicked()) {
                textSaveDraft2.visibility = View.VISIBLE
                textSaveDraft2.text = "保存草稿"
                textSaveDraft2.isClickable = true
                textSaveDraft2.alpha = 1f
                textSaveDraft2?.clickWithThrottle {
                    // The draft is marked clicked only once the save succeeds. On failure the
                    // button is active again.
                    textSaveDraft2.isClickable = false
                    textSaveDraft2.alpha = 0.4f
                    // The callback gets a success flag. On success the flag is stored on the
                    // message, so a later rebind takes the else-if branch below and shows the
                    // saved state.
                    itemClickListener?.onSaveDraftClick(message, pos) {
                        if(it){
                            message.setDraftClicked(true)
                            textSaveDraft2.text = "已保存"
                            textSaveDraft2.isClickable = false
                            textSaveDraft2.alpha = 0.4f
                        } else {
                            textSaveDraft2.isClickable = true
                            textSaveDraft2.alpha = 1f
                        }
                    }
                }
            } else if (message.saveDraft?.songData != null) {
                textSaveDraft2.visibility = View.VISIBLE
                textSaveDraft2.text = "已保存"
                textSaveDraft2.isClickable = false
                textSaveDraft2.alpha = 0.4f
            } else {
                textSaveDraft2.visibility = View.GONE
            }
        }else{
            // The plain text layout starts here.
            layoutScoreInfo.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            val ssb = SpannableStringBuilder()
            ssb.append(message.singInfo.user.nickName)
            var singState = " 完成演唱歌曲"
            // Chorus wording is used only when the feature check passes. A duet with a non-empty
            // partner name names the partner. A non-duet with chorusPersonCount 3 shows 3 - 1 = 2
            // others. Any other case uses the generic chorus text.
            if (com.kwai.hisense.live.component.room.RoomFeatureChecker.isChorusEnabled()) {
                singState = if (message.singInfo.isChorusDuet && !message.singInfo.chorusDuetUserName.isNullOrEmpty()) {
                    " 和 ${message.singInfo.chorusDuetUserName} 共同完成合唱歌曲"
                } else if (!message.singInfo.isChorusDuet && message.singInfo.chorusPersonCount > 1) {
                    " 和其他" + (message.singInfo.chorusPersonCount - 1) + "人共同完成合唱歌曲"
                } else {
                    " 完成合唱歌曲"
                }
            }
            ssb.append(singState)
            // The role icon and medal are appended after the state text and before the song name,
            // so this order sets where they appear in the line.
            appendRoleIcon(tvContent, ssb, message.singInfo.user)
            prepareUserMedalIcon(tvContent, ssb, message.singInfo.user)
            val songName = message.singInfo.valbeTec.name
            if (songName != null) {
                // The start index is taken before the append, so the white span covers exactly the
                // leading space and the bracketed name.
                val songNameStartIndex = ssb.length
                ssb.append(" 《$songName》")
                val songNameSize = ssb.length
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    songNameStartIndex,
                    songNameSize,
                    0
                )
            }

            // The gift button is hidden by default. It is shown again only for levels 1 to 5 and
            // only to a viewer other than the singer.
            tvSendGift.visibility = View.GONE
            if (singLevel in 1..5) {
                val successTip = "斩获 "
                ssb.append(successTip)
                // The formatter turns the level into score text, which is colored on its own
                // SpannableString before it is appended.
                val scoreTextFormat = bm0.ScoreTextFormatter.format(singLevel)
                val scoreTextSpannableString = SpannableString(scoreTextFormat)
                val scoreTextSpanStart = 0
                val scoreTextSpanEnd = scoreTextFormat.length
                scoreTextSpannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE42C")),
                    scoreTextSpanStart,
                    scoreTextSpanEnd, 0
                )
                ssb.append(scoreTextSpannableString)
                // The report is sent on every bind that reaches this branch, whether or not the
                // gift button ends up visible.
                Bundle().apply {
                    putString("button_type", "send_gift")
                    putString("music_id", message.singInfo.valbeTec?.id)
                }.let {
                    oy.Analytics.report("AUTO_MESSAGE_BUTTON", it)
                }

                if (message.singInfo.user.userId != qu.AccountManager.currentUserId()) {
                    tvSendGift.visibility = View.VISIBLE
                    tvSendGift.clickWithThrottle {
                        itemClickListener?.onSendGiftClick(message, pos)
                    }
                }
            }

            val singActionTip = message.singInfo.actionInfo.tip
            // Only a non-empty tip is appended, with a leading space, in white at alpha 255 * 0.4
            // = 102.
            if (singActionTip?.isNotEmpty() == true) {
                val singActionTipStartIndex = ssb.length
                ssb.append(" $singActionTip")
                val singActionTipEndIndex = ssb.length
                val singActionTipColor = Color.argb((255f * 0.4f).toInt(), 255, 255, 255)
                ssb.setSpan(
                    ForegroundColorSpan(singActionTipColor),
                    singActionTipStartIndex,
                    singActionTipEndIndex,
                    0
                )
            }
            tvContent.text = ssb
            // Here the draft flag is set as soon as the button is tapped, before the result
            // arrives. The callback re-enables clicks and hides the button only on success.
            // Because the flag is already true, any later rebind hides the button through the else
            // branch.
            if (message.saveDraft?.songData != null && !message.isDraftClicked()) {
                tvSaveDraft.visibility = View.VISIBLE

                tvSaveDraft?.clickWithThrottle {
                    message.setDraftClicked(true)
                    tvSaveDraft.isClickable = false
                    itemClickListener?.onSaveDraftClick(message, pos) {
                        tvSaveDraft.isClickable = true
                        if (it) {
                            tvSaveDraft.visibility = View.GONE
                        }
                    }
                }

            } else {
                tvSaveDraft.visibility = View.GONE
            }


        }

    }
}
