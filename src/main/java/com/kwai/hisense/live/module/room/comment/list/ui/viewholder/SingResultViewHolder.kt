/*
 * Fills a finished-singing comment row in one of two layouts. If room karaoke scoring is enabled
 * and singLevel is 1..4, it builds a score card: background and button colors by level (1–3 versus
 * 4), a colored name/song/tip line, a level badge, a send-gift button and a three-state save-draft
 * button. Otherwise it builds one text line with chorus wording, role and medal icons, song name,
 * rank name and award tip, plus send-gift and save-draft buttons. Both paths offer send-gift only
 * for another user's result. They use message.saved to keep a saved draft marked after rebinds.
 */
package com.kwai.hisense.live.module.room.comment.list.ui.viewholder

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.room.message2.FinishSingMessage
import app.room.message2.RoomMessageState
import app.score.KaraScoreConfig
import app.score.ScoreHelper
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import com.zalmevik.framework.common.model.music.MusicInfo
import com.zalmevik.framework.common.tools.barrage.extension.setOnDelayedClickListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.sun.hisense.R

class SingResultViewHolder(itemView: View) : CommentViewHolder(itemView) {

    val contentText: TextView = itemView.findViewById(R.id.tv_content)
    val saveDraftView: TextView = itemView.findViewById(R.id.tv_save_draft)
    val sendGiftView: TextView = itemView.findViewById(R.id.tv_send_gift)
    val scoreInfoLayout: View = itemView.findViewById(R.id.layout_score_info)
    val scoreBackground: View = itemView.findViewById(R.id.view_score_background)
    val scoreLevelView: View = itemView.findViewById(R.id.view_score_level)
    val singNameText: TextView = itemView.findViewById(R.id.text_sing_name)
    val sendGiftText: TextView = itemView.findViewById(R.id.text_send_gift)
    val saveDraftText: TextView = itemView.findViewById(R.id.text_save_draft)

    override fun bind(roomMessage: RoomMessageState, position: Int) {
        super.bind(roomMessage, position)

        if (roomMessage !is FinishSingMessage) {
            return
        }
        val singLevel = roomMessage.message.singLevel
        // Score card layout is used for levels 1..4 when enabled
        if (KaraScoreConfig.INSTANCE.isRoomKaraScoreEnabled() && singLevel in 1..4) {
            contentText.isVisible = false
            sendGiftView.isVisible = false
            saveDraftView.isVisible = false
            scoreInfoLayout.isVisible = true

            // Gifting your own result is not offered, so the button is hidden when the singer is
            // the account user.
            if (roomMessage.message.user.userId != AccountHolder.getUserId()) {
                sendGiftText.isVisible = true
                sendGiftText.setOnDelayedClickListener {
                    itemClickListener?.onSendGiftClick(roomMessage, position)
                }
            } else {
                sendGiftText.isVisible = false
            }

            // Levels 1–3 share one gold look. Level 4 falls to the pink variant.
            if (singLevel in 1..3) {
                scoreBackground.setBackgroundResource(R.drawable.ktv_bg_room_socre_s)
                sendGiftText.setSolidBackground(100.dpToPxRoundedInt(), Color.parseColor("#99FFBB00"))
                saveDraftText.setSolidBackground(100.dpToPxRoundedInt(), Color.parseColor("#99FFBB00"))
            } else {
                scoreBackground.setBackgroundResource(R.drawable.ktv_bg_room_socre_a)
                sendGiftText.setSolidBackground(
                    100.dpToPxRoundedInt(),
                    Color.parseColor("#99FF73BE")
                )
                saveDraftText.setSolidBackground(
                    100.dpToPxRoundedInt(),
                    Color.parseColor("#99FF73BE")
                )
            }

            // The line joins four separately colored spans: nickname with a trailing space, the
            // fixed finishing phrase, the bracketed song name and the tip.
            val singName = SpannableStringBuilder()

            val color = Color.parseColor(if (singLevel in 1..3) "#FFC94C" else "#FF90C6")
            val userName = SpannableString("${roomMessage.message.user.nickName} ")
            userName.setSpan(ForegroundColorSpan(color), 0, userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            singName.append(userName)

            val singText = SpannableString("完成演唱")
            singText.setSpan(
                ForegroundColorSpan(Color.parseColor("#7fffffff")),
                0,
                singText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            singName.append(singText)


            val musicText = SpannableString("《${roomMessage.message.valbeTec.name}》")
            musicText.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                musicText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            singName.append(musicText)

            // A null tip becomes an empty span, so nothing visible is appended.
            val textAward = SpannableString(roomMessage.message.actionInfo.tip ?: "")
            textAward.setSpan(
                ForegroundColorSpan(Color.parseColor("#7fffffff")),
                0,
                textAward.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            singName.append(textAward)

            singNameText.text = singName

            // The four branches cover the whole 1..4 range that admits this layout, so the badge
            // is always set here.
            when (singLevel) {
                1 -> scoreLevelView.setBackgroundResource(R.drawable.ktv_ic_room_score_sss)
                2 -> scoreLevelView.setBackgroundResource(R.drawable.ktv_ic_room_score_ss)
                3 -> scoreLevelView.setBackgroundResource(R.drawable.ktv_ic_room_score_s)
                4 -> scoreLevelView.setBackgroundResource(R.drawable.ktv_ic_room_score_a)
            }

            // There are three states: a draft that can be saved gives an active button, an already
            // saved one gives a dimmed, disabled "已保存", and no songData hides the button.
            if (roomMessage.saveDraftMessage?.songData != null && !roomMessage.saved) {
                saveDraftText.isVisible = true
                saveDraftText.text = "保存草稿"
                saveDraftText.isClickable = true
                saveDraftText.alpha = 1f
                saveDraftText.setOnDelayedClickListener {
                    // saved is set only once the callback reports success. The dimmed,
                    // disabled state also blocks repeat taps while the save is pending.
                    saveDraftText.isClickable = false
                    saveDraftText.alpha = 0.4f
                    itemClickListener?.onSaveDraftClick(roomMessage, position) { saved ->
                        if (saved) {
                            roomMessage.saved = true
                            saveDraftText.text = "已保存"
                            saveDraftText.isClickable = false
                            saveDraftText.alpha = 0.4f
                        } else {
                            saveDraftText.isClickable = true
                            saveDraftText.alpha = 1f
                        }
                    }
                }
            } else {
                if (roomMessage.saveDraftMessage?.songData != null) {
                    saveDraftText.isVisible = true
                    saveDraftText.text = "已保存"
                    saveDraftText.isClickable = false
                    saveDraftText.alpha = 0.4f
                } else {
                    saveDraftText.isVisible = false
                }
            }

        } else {
            // Text-line path, used when scoring is disabled or the level is outside 1..4.
            scoreInfoLayout.isVisible = false
            contentText.isVisible = true
            val builder = SpannableStringBuilder()
            builder.append(roomMessage.message.user.nickName)
            if (RoomModeChecker.isKtvChorusMode()) {
                val isChorusDuet = roomMessage.message.isChorusDuet
                val duetUserName = roomMessage.message.chorusDuetUserName
                // Example: a non-duet chorus with chorusPersonCount 3 reads "和其他2人". A duet needs
                // a non-empty partner name, or it falls back to the plain chorus phrase.
                val message = when {
                    isChorusDuet && !duetUserName.isNullOrEmpty() -> " 和 $duetUserName 共同完成合唱歌曲"
                    !isChorusDuet && roomMessage.message.chorusPersonCount > 1L -> " 和其他${roomMessage.message.chorusPersonCount - 1}人共同完成合唱歌曲"
                    else -> " 完成合唱歌曲"
                }
                builder.append(message)
            } else {
                builder.append(" 完成演唱歌曲")
            }

            // Role and medal icons go right after the finishing phrase, before the song name.
            appendRoleIcon(contentText, builder, roomMessage.message.user)
            appendMedalIcons(contentText, builder, roomMessage.message.user)

            val songName = roomMessage.message.valbeTec.name
            if (songName != null) {
                // The start is captured before appending, so the white span covers the leading
                // space and the bracketed title.
                val length = builder.length
                val text = "《$songName》"
                builder.append(" ").append(text)
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#ffffff")),
                    length, builder.length, 0
                )
            }
            // Hidden first on every bind so a recycled row does not keep the button from an
            // earlier message. It is shown again below only for another user's ranked result.
            sendGiftView.isVisible = false
            // Levels 1..5 add the rank name from ScoreHelper in yellow. Other levels add no rank
            // text and no send-gift button.
            if (singLevel in 1..5) {
                builder.append("斩获 ")
                val scoreRankName = ScoreHelper.INSTANCE.getScoreRankName(singLevel)
                val scoreStr = SpannableString(scoreRankName)
                scoreStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFE42C")),
                    0,
                    scoreRankName.length,
                    0
                )
                builder.append(scoreStr)
                // The exposure event is logged on every bind of a ranked result from another user,
                // including rebinds while scrolling.
                if (roomMessage.message.user.userId != AccountHolder.getUserId()) {
                    val bundle = Bundle()
                    bundle.putString("button_type", "send_gift")
                    val valbeTec: MusicInfo? = roomMessage.message.valbeTec
                    bundle.putString("music_id", valbeTec?.id)
                    KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
                    sendGiftView.isVisible = true
                    sendGiftView.setOnDelayedClickListener {
                        itemClickListener?.onSendGiftClick(roomMessage, position)
                    }
                }
            }
            val award = roomMessage.message.actionInfo.tip
            // The award tip is added only when non-empty, in white at alpha 102 of 255 (about
            // 40%).
            if (award != null && award.isNotEmpty()) {
                val length = builder.length
                builder.append(" ").append(award)
                builder.setSpan(
                    ForegroundColorSpan(Color.argb(102, 255, 255, 255)),
                    length,
                    builder.length, 0
                )
            }
            contentText.text = builder
            // The button is hidden when there is no draft data or the draft is already saved.
            if (roomMessage.saveDraftMessage?.songData != null && !roomMessage.saved) {
                saveDraftView.isVisible = true
                saveDraftView.setOnDelayedClickListener {
                    // saved is set only on success. The button becomes clickable again when
                    // the result arrives, but it is hidden only on success.
                    saveDraftView.isClickable = false
                    itemClickListener?.onSaveDraftClick(roomMessage, position) { success ->
                        saveDraftView.isClickable = true
                        if (success) {
                            roomMessage.saved = true
                            saveDraftView.isVisible = false
                        }
                    }
                }
            } else {
                saveDraftView.isVisible = false
            }
        }
    }
}
