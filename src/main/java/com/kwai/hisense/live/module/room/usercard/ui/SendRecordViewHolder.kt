/*
 * Shows one sender's gift record: avatar, nickname, a count prefixed with X, and a stroke that
 * marks the signed-in user's own row. bind stores the record, so the click handler installed once
 * in init can open that sender's RoomUserCardFragment on the current top activity.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.userinfo2.UserInfoProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.module.room.usercard.model.SendRecords
import com.kwai.sun.hisense.R

class SendRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headImage: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val nicknameView: TextView = itemView.findViewById(R.id.text_nickname)
    private val countView: TextView = itemView.findViewById(R.id.text_count)
    private val selfStrokeView = itemView.findViewById<View>(R.id.view_self_stroke)

    /**
     * Set by bind and read later by the click handler; it stays null until the first bind.
     */
    private var sendRecords: SendRecords? = null

    init {
        itemView.clickWithTrigger {
            // The cast requires the top activity to be a FragmentActivity; without a bound sender,
            // an empty user id is passed.
            val activity = HisenseActivityManager.getTopActivity() as FragmentActivity
            RoomUserCardFragment.show(activity, sendRecords?.senderInfo?.userId ?: "")
        }
    }

    fun bind(info: SendRecords) {
        this.sendRecords = info
        ImageLoader.load(headImage, info.senderInfo?.headUrl)
        nicknameView.text = info.senderInfo?.nickName
        // Example: a sentCnt of 12 shows as X12.
        countView.text = "X${info.sentCnt}"
        // Both branches assign visibility on every bind, so a recycled row never keeps another
        // record's stroke.
        selfStrokeView.visibility = if (info.senderInfo?.userId == UserInfoProvider.getUserId()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
