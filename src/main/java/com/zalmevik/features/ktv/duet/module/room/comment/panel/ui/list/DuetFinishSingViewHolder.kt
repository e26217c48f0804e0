/*
 * Shows a finish-sing chat message as a fixed sentence that embeds the song name. It also shows a
 * save-draft button when the message's draft has an id and the button has not yet been pressed for
 * that message. A tap marks the message and disables the button, then passes the message to the
 * listener. The listener's callback only updates the view if this holder still shows the same
 * message.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import chatmessage.ChatMessage
import app.room.message2.FinishSingMessage
import com.zalmevik.framework.common.tools.barrage.extension.throttleClicks
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class DuetFinishSingViewHolder(itemView: View) : CommentBaseViewHolder(itemView) {
    private val contentView = itemView.findViewById<TextView>(R.id.tv_content)
    private val saveDraftView = itemView.findViewById<TextView>(R.id.tv_save_draft)
    private var boundMessage: ChatMessage? = null
    override fun bind(message: ChatMessage, pos: Int) {
        // When PatchProxy supports this class and applyVoidTwoRefs returns true, bind returns at
        // once and the views keep whatever they showed before.
        if (PatchProxy.isSupport(DuetFinishSingViewHolder::class.java) && PatchProxy.applyVoidTwoRefs(
                message,
                pos,
                this,
                DuetFinishSingViewHolder::class.java,
                "1"
            )
        ) {
            return
        }
        super.bind(message, pos)
        // This is stored before the type check, so the save callback below can tell if the holder
        // has since been rebound to any other message.
        boundMessage = message
        if (message !is FinishSingMessage) {
            return
        }
        val builder = SpannableStringBuilder()
        // If the draft, song data, music info or name is null, the name slot is left empty.
        builder.append("完成对唱歌曲《${message.draftModel?.songData?.musicInfo?.name ?: ""}》，鼓掌\uD83D\uDC4F！")
        contentView.text = builder
        // The clicked flag is kept on the message, so rebinding an already clicked message in a
        // recycled holder hides the button.
        if (message.draftModel?.songData?.draftId != null && !message.isSaveDraftClicked) {
            saveDraftView.visibility = View.VISIBLE
            saveDraftView.isClickable = true
            saveDraftView?.throttleClicks {
                message.isSaveDraftClicked = true
                saveDraftView.isClickable = false
                listener?.onSaveDraftClick(message, pos) {
                    // This holder now shows another row, so the late result is ignored.
                    if (boundMessage !== message) {
                        return@onSaveDraftClick
                    }
                    saveDraftView.isClickable = true
                    // A false result only makes the button clickable again and leaves it visible.
                    if (it) {
                        saveDraftView.visibility = View.GONE
                    }
                }
            }
        } else {
            saveDraftView.visibility = View.GONE
        }
    }
}
