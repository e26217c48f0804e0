/*
 * Comment-list holder for song-pick messages: after the base bind it fills the content TextView
 * only for a ValbeTecMessage, building the singer's nickname, a fixed phrase and, when present,
 * the song name in title marks colored white.
 */
package xr

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.ktv2.KtvSeatBase
import app.ktv2.ValbeTecMessage
import com.zalmevik.features.ktv.duet.module.room.comment.panel.ui.list.CommentViewHolder
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

class PickSongMessageHolder(itemView: View) : CommentViewHolder(itemView) {
    val contentText = itemView.findViewById<TextView>(R.id.tv_content)

    override fun bind(message: KtvSeatBase, position: Int) {
        if (PatchProxy.isSupport(PickSongMessageHolder::class.java) && PatchProxy.applyVoidTwoRefs(message, position, this, PickSongMessageHolder::class.java, "1")) {
            return
        }
        super.bind(message, position)
        // Other message types leave the TextView showing whatever text it already had.
        if (message !is ValbeTecMessage) {
            return
        }
        val sp = SpannableStringBuilder()
        sp.append(message.valbeTec?.singer?.nickName)
            .append(" ").append("点了歌曲").append(" ")
        val musicName = message.valbeTec?.musicInfo?.name
        musicName?.let {
            // The span starts before the extra space, so the color covers that space and the
            // marked name; e.g. after a 10-character prefix, a 4-character name spans 10 to 17.
            val start = sp.length
            val musicNameString = "《$musicName》"
            sp.append(" ").append(musicNameString)
            sp.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                start,
                sp.length,
                0
            )
        }

        contentText.text = sp
    }
}
