/*
 * Shows a ranked list of BandRankInfo entries in a RecyclerView, using the same row layout as the
 * live-room rank list. submitList replaces or extends the list without storing any rank. Each
 * holder derives the rank from its adapter position when it is bound, giving medals to positions 0
 * to 2 and a 1-based number after that. The row's user views are reused for bands: a rounded 48dp
 * avatar, the band name, a member count and an ability value, with the live, VIP and new-user
 * markers hidden. The listener is passed to each holder at creation, so it has to be set before
 * rows are first built.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.rank.model.BandRankInfo
import com.kwai.sun.hisense.R
import app.util8.DimenUtils
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import service.ServiceLocator

/**
 * context inflates every row.
 */
class RoomDrabeFenRankListAdapter (var context: Context, var name: String) : Adapter<ViewHolder>() {
    var bandRankInfos: MutableList<BandRankInfo> = mutableListOf()

    private var itemListener: RoomDrabeFenRankListAdapter.OnItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(datas: List<BandRankInfo>?, append: Boolean) {
        // Because ranks come from positions, a call without append starts them again at 1. An
        // append numbers the new rows after the existing ones: appending three items to ten rows
        // gives positions 10 to 12, shown as 11, 12 and 13.
        if(!append) bandRankInfos.clear()
        datas?.let {
            bandRankInfos.addAll(it)
            // Every row is rebound so each holder reads its position again.
            notifyDataSetChanged()
        }
    }

    fun setItemListener(listener: OnItemListener?) {
        this.itemListener = listener
    }

    override fun getItemCount(): Int {
        return bandRankInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is BandRankViewHolder) {
            holder.bind(bandRankInfos[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return BandRankViewHolder(
            inflater.inflate(R.layout.ktv_item_room_rank_list, parent, false),
            itemListener
        )
    }

    /**
     * Looks up its views once, sizes the avatar, and refills the views from a BandRankInfo on each
     * bind.
     */
    inner class BandRankViewHolder(containerView: View, private var itemListener: RoomDrabeFenRankListAdapter.OnItemListener?) : ViewHolder(containerView) {

        private val rankOrderIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)

        private val rankOrderText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)

        private val bandHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)

        // 正在直播标签
        private val roomLabelText: TextView = itemView.findViewById(R.id.text_label_in_room)

        private val bandNameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)

        // vip标签
        private val vipIcon: ImageView = itemView.findViewById(R.id.image_gift_rank_user_vip)

        // 新用户标签
        private val newUserIcon: ImageView by lazy { containerView.findViewById<ImageView>(R.id.iv_user_is_new_user) }

        // 用户标签区域
        private val userTagLayout: ConstraintLayout = itemView.findViewById(R.id.cl_user_tag_layout)

        // 成员数量
        private val memberCountText: TextView = itemView.findViewById(R.id.text_gift_count_tips)

        private val rankTipsIcon: ImageView = itemView.findViewById(R.id.image_room_rank_tips)

        // 送礼能力值
        private val giftPowerText: TextView = itemView.findViewById(R.id.text_room_rank_info)

        /**
         * Set by bind and read by the click handler, so a click reports the entry most recently
         * bound to this view.
         */
        lateinit var info: BandRankInfo

        init {
            // 用户信息区域点击
            containerView.setOnClickListener {
                itemListener?.onClick(info)
            }

            // The avatar view is set to 48dp square to match the size requested for the image URL
            // in bind. If the view has no layout params yet, it keeps its layout size.
            val layoutParams = bandHeadImage.layoutParams
            if (layoutParams != null) {
                layoutParams.width = DimenUtils.dpToPx(48f)
                layoutParams.height = DimenUtils.dpToPx(48f)
            }

            rankOrderText.setTypeface(FontManager.getOswaldSemiBold())
        }

        fun bind(model: BandRankInfo) {
            info = model

            // The rank is the current adapter position, not a field of the model, so it reflects
            // where the entry sits at bind time.
            val rank = adapterPosition

            // Position 0 gets the first medal, 1 the second and 2 the third.
            if (rank in 0..2) {
                // 展示奖牌图标
                rankOrderIcon.visibility = View.VISIBLE
                // 隐藏数字排名标签
                rankOrderText.visibility = View.INVISIBLE

                when (adapterPosition) {
                    0 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_first)
                    1 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_second)
                    2 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
            } else {
                // 未获得奖牌
                // 隐藏奖牌图标
                rankOrderIcon.visibility = View.INVISIBLE
                // 展示数字排名标签
                rankOrderText.visibility = View.VISIBLE

                // In this branch a position of 3 or more shows position plus one, so 3 shows "4".
                // A negative position, such as RecyclerView.NO_POSITION (-1), shows a dash.
                if (adapterPosition > 0) {
                    rankOrderText.text = (adapterPosition + 1).toString()
                } else {
                    rankOrderText.text = "-"
                }
            }

            // 用户头像
            val formattedUrl = ServiceLocator.instance.getService(AppFeatureApi::class.java)
                .formatImageUrl(
                    model.bandHead,
                    ScreenUtils.dpToPx(48f),
                    ScreenUtils.dpToPx(48f)
                );

            // A null formatted URL is passed as an empty string, and the corners are rounded by
            // 8dp.
            bandHeadImage.bindRoundedUrl(formattedUrl ?: "", DimenUtils.dpToPx(8f))

            // 正在直播
            roomLabelText.visibility = View.GONE

            // 昵称
            bandNameText.text = model.bandName

            // These markers are hidden on every bind so a recycled row never shows them.
            vipIcon.visibility = View.GONE
            newUserIcon.visibility = View.GONE

            userTagLayout.visibility = View.VISIBLE
            // memberCnt and gifts both go through formatWanCount, each with its own fixed suffix.
            memberCountText.text = UiStringUtils.formatWanCount(model.memberCnt) + "位成员"
            rankTipsIcon.apply {
                // Resource id 0 leaves the view with no image.
                setImageResource(0)
            }
            giftPowerText.text = UiStringUtils.formatWanCount(model.gifts) + "能力值"

        }
    }

    public interface OnItemListener {
        /**
         * Only a row click is reported to the listener.
         */
        fun onClick(info: BandRankInfo)
    }
}
