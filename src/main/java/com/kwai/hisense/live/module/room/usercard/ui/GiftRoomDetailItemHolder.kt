/*
 * Binds one SendRecords entry into a gift-room detail row, showing the sender's avatar, nickname
 * and sent count, and outlining the row when the sender is the logged-in account. The click
 * listener is installed once in init and reads the last bound record, so a tap opens
 * RoomUserCardFragment over the current activity for whichever sender was bound most recently.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.module.room.usercard.model.SendRecords
import com.kwai.sun.hisense.R
import image.loadImage
import app.account.AccountHolder

class GiftRoomDetailItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val nicknameText: TextView = itemView.findViewById(R.id.text_nickname)
    private val countText: TextView = itemView.findViewById(R.id.text_count)
    private val selfStroke = itemView.findViewById<View>(R.id.view_self_stroke)

    /**
     * Null until bind runs, so a tap before then falls back to the listener's default user id.
     */
    private var records:SendRecords?=null

    init {
        itemView.clickWithTrigger {
            RoomUserCardFragment.show(
                HisenseActivityManager.getCurrentActivity() as FragmentActivity,
                records?.senderInfo?.userId?:""
            )
        }
    }

    fun bind(info: SendRecords) {
        records = info
        headImage.loadImage(info.senderInfo?.headUrl)
        nicknameText.text = info.senderInfo?.nickName
        // A sentCnt of 5 shows as X5.
        countText.text = "X${info.sentCnt}"
        // highlight the entry sent by the logged-in user
        selfStroke.visibility = if (info.senderInfo?.userId == AccountHolder.getUserId()) View.VISIBLE else View.GONE
    }
}
