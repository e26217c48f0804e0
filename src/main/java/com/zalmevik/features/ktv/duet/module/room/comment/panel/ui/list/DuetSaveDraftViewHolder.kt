/*
 * Shows a chat-list row announcing a finished duet song, with an optional button for saving the
 * duet draft. The bind step records which message the row currently shows and decides whether the
 * button is visible. A tap marks the message saved, disables the button and hands off to the
 * listener. The listener's completion callback only updates the row if it is still bound to that
 * same message.
 */
package com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import app.ktv2.KtvSeatBase
import app.ktv2.SaveDuetDraftMessage
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R

class DuetSaveDraftViewHolder(itemView: View) : CommentViewHolder(itemView) {

    private val contentView: TextView = itemView.findViewById(R.id.tv_content)
    private val saveDraftView: TextView = itemView.findViewById(R.id.tv_save_draft)
    private var boundMessage: SaveDuetDraftMessage? = null

    override fun bind(message: KtvSeatBase, position: Int) {
        super.bind(message, position)
        // This is set even when the cast fails and gives null, so a late save callback for an
        // earlier message is ignored once the row has been rebound to any other message.
        boundMessage = message as? SaveDuetDraftMessage
        if (message !is SaveDuetDraftMessage) return
        val draftMessage = message
        contentView.text = SpannableStringBuilder().apply {
            append("完成对唱歌曲《${draftMessage.draftMessage?.songData?.musicInfo?.name ?: ""}》，鼓掌\uD83D\uDC4F！")
        }
        // The button appears only when there is a record id and the message is not yet marked
        // saved; otherwise it is hidden.
        if (draftMessage.draftMessage?.songData?.recordId != null && !draftMessage.isSaved) {
            saveDraftView.visibility = View.VISIBLE
            saveDraftView?.clickWithTrigger {
                onSaveDraftClicked(draftMessage, position, it)
            }
        } else {
            saveDraftView.visibility = View.GONE
        }
    }

    private fun onSaveDraftClicked(message: SaveDuetDraftMessage, position: Int, view: TextView) {
        // The message is flagged before the result arrives, so any later rebind of this message
        // hides the button, whatever the outcome.
        message.isSaved = true
        saveDraftView.isClickable = false
        // Comparing by identity drops callbacks that arrive after this recycled row was rebound to
        // a different message.
        listener?.onSaveDraftClick(message, position) { finished ->
            if (boundMessage === message) onSaveDraftFinished(finished)
        }
    }

    private fun onSaveDraftFinished(finished: Boolean) {
        saveDraftView.isClickable = true
        if (finished) {
            saveDraftView.visibility = View.GONE
        }
    }

}
