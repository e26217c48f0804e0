/*
 * Binds one ChirperInfo to a RecyclerView row and forwards clicks to the optional listener. The
 * row shows an avatar, a nickname, two short-formatted counts, an introduction and a follow-status
 * button. Clicks on that button and on the whole row go to separate listener methods. Views are
 * looked up lazily from itemView on first use and then kept, so later binds of a recycled holder
 * reuse them.
 */
package com.zalmevik.features.social.chirper.module.follow.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.util.CommonUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils

class ChirperFollowViewHolder(
    itemView: View,
    private val listener: ChirperFollowAdapter.OnItemViewClickListener?
) : RecyclerView.ViewHolder(itemView) {

    private val imageUserHead: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_user_head) }
    private val textNickName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_nick_name) }
    private val textFansCount: TextView by lazy { itemView.findViewById<TextView>(R.id.text_fans_count) }
    private val textPostCount: TextView by lazy { itemView.findViewById<TextView>(R.id.text_post_count) }
    private val textDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.text_description) }
    private val textFollowStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.text_follow_status) }

    @SuppressLint("SetTextI18n")
    fun bind(info: ChirperInfo?, position: Int) {
        // A null item returns early, so the row keeps whatever the previous bind left, including
        // its click handlers.
        if (null == info) {
            return
        }

        imageUserHead.bindUrl(info.headUrl)
        textNickName.text = info.nickName

        // Counts are widened to Long for formatCountShort, and the label prefix is joined by plain
        // concatenation, which is why SetTextI18n is suppressed on bind.
        textFansCount.text = "粉丝 " + UiStringUtils.formatCountShort(info.fansCnt.toLong())
        textPostCount.text = "发帖 " + UiStringUtils.formatCountShort(info.chirpCnt.toLong())
        textDescription.text = info.introduction

        // Visibility and colour are reset before the when because a recycled row may still carry
        // GONE or the theme colour from an earlier item, and only the differing cases override
        // them.
        textFollowStatus.visibility = View.VISIBLE
        textFollowStatus.setTextColor(CommonUtil.getColor(R.color.hs_text_main))

        // Statuses 0 and 4 switch to the theme colour, 1 and 3 set the same label in the main
        // colour, and 2 hides the button entirely.
        when (info.followStatus) {
            0 -> {
                textFollowStatus.text = "关注"
                textFollowStatus.setTextColor(CommonUtil.getColor(R.color.hs_main_theme))
            }
            1 -> {
                textFollowStatus.text = "已关注"
            }
            2 -> {
                textFollowStatus.visibility = View.GONE
            }
            3 -> {
                textFollowStatus.text = "已关注"
            }
            4 -> {
                textFollowStatus.text = "回关"
                textFollowStatus.setTextColor(CommonUtil.getColor(R.color.hs_main_theme))
            }
        }

        // Both handlers are set again on every bind so they capture the current info, and each
        // does nothing when no listener was supplied.
        textFollowStatus.clickWithTrigger {
            listener?.onFollow(info)
        }
        itemView.clickWithTrigger {
            listener?.onItemClick(info)
        }
    }

}
