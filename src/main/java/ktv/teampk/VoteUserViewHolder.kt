package ktv.teampk

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.load
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R

/**
 * Binds one row of the vote list. Every branch sets the visibility of each toggled view, so state
 * left over from a recycled holder never shows.
 */
class VoteUserViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val avatarView: KwaiImageView = itemView.findViewById(R.id.image_vote_user_avatar)
    private val nameView: TextView = itemView.findViewById(R.id.text_vote_user_name)
    val operateView: TextView = itemView.findViewById(R.id.image_vote_user_operate)
    private val ticketView: TextView = itemView.findViewById(R.id.text_vote_user_ticket)
    private val singerRoleView: TextView = itemView.findViewById(R.id.text_vote_user_singer_role)
    private val offlineView = itemView.findViewById<TextView>(R.id.text_offline)

    // 当前item的排名，从 1～n
    fun bind(info: UserTicketInfo, rank: Int) {
        val userInfo = info.userInfo
        val noUser = userInfo?.userId.isNullOrEmpty()
        if (noUser) {
            operateView.visibility = View.INVISIBLE
            ticketView.visibility = View.INVISIBLE
            nameView.text = userInfo?.singPosition.toString()
            // The placeholder avatar is drawn at a fixed 48dp by 48dp.
            avatarView.bindResId(R.drawable.ktv_ic_link_mic_empty_user, 48.dpToPxRoundedInt(), 48.dpToPxRoundedInt())
            singerRoleView.visibility = View.GONE
            offlineView.visibility = View.GONE
        } else {
            if(info.userInfo.offline){
                offlineView.visibility = View.VISIBLE
            }else{
                offlineView.visibility = View.GONE
            }
            if (info.userInfo.singing) {
                singerRoleView.visibility = View.VISIBLE
            } else {
                singerRoleView.visibility = View.GONE
            }
            avatarView.load(info.userInfo.avatar)
            operateView.visibility = View.VISIBLE
            ticketView.visibility = View.VISIBLE
            nameView.text = "${userInfo?.singPosition} ${info.userInfo.nickName}"
            // The button shows white fill with purple text once voted, and purple fill with white
            // text otherwise.
            if (info.voted) {
                operateView.text = "已投票"
                operateView.setBackgroundResource(R.drawable.bg_ffffff_fill)
                operateView.setTextColor(Color.parseColor("#8965ff"))
            } else {
                operateView.text = "投票"
                operateView.setTextColor(Color.WHITE)
                operateView.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_fill)
            }
            ticketView.text = "${info.votes}票"
            // rank is 1-based. Ranks 1 and 2 get their own count backgrounds, and every other rank
            // shares the default.
            ticketView.setBackgroundResource(
                    when(rank) {
                        1 -> R.drawable.ktv_bg_corner_fill_e6ff3888
                        2 -> R.drawable.ktv_bg_corner_fill_e6005eff
                        else -> R.drawable.bg_corner_fill_22ffffff
                    }
            )
        }
    }
}
