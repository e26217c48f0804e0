/*
 * Shows a ranked list of LiveRankInfo entries in a RecyclerView, with one shared row layout for
 * every row. submitList replaces or extends the backing list and stamps each new entry with its
 * 1-based rank. bind turns that rank into a medal icon for the top three and a number for the
 * rest. The adapter's name picks between two row styles. The listener from setItemListener is
 * handed to each holder when the holder is created, so it has to be set before rows are first
 * built to reach them; updateFollowStatus edits matching entries in place and redraws only their
 * rows.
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
import com.kwai.hisense.live.module.room.rank.model.LiveRankInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import service.ServiceLocator

/**
 * context inflates every row; name is read by each holder through getListName to choose the row
 * style, so a change to it shows only when rows are rebound.
 */
class LiveRoomRankListAdapter(var context: Context, var name: String) : Adapter<ViewHolder>() {
    /**
     * Backing list in display order; each entry's rank matches its 1-based index as long as
     * entries are added only through submitList.
     */
    var rankInfos: MutableList<LiveRankInfo> = mutableListOf()

    /**
     * Copied into each holder at creation rather than read at click time.
     */
    private var itemListener: LiveRoomRankListAdapter.OnItemListener? = null

    fun getListName() = name

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(datas: List<LiveRankInfo>?, append: Boolean) {
        // Without append the old rows are dropped first, so the new ranks start again at 1.
        if (!append) rankInfos.clear()
        datas?.let {
            // This rank is the 1-based position in the whole list, and it is written into the
            // passed objects. For example, appending three items after ten gives them ranks 11,
            // 12 and 13.
            it.forEachIndexed { index, info ->
                info.rank = rankInfos.size + index + 1
            }
            rankInfos.addAll(it)
            // Every row is redrawn because a clear followed by an add can change any position.
            notifyDataSetChanged()
        }
    }

    fun setItemListener(listener: OnItemListener?) {
        this.itemListener = listener
    }

    override fun getItemCount(): Int {
        return rankInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is LiveRankViewHolder) {
            holder.bind(rankInfos[position])
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout and stores the listener that is
     * current at this moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        return LiveRankViewHolder(
            inflater.inflate(R.layout.ktv_item_room_rank_list, parent, false),
            itemListener
        )
    }

    /**
     * Looks up its views once when it is created and refills them in bind each time the row is
     * reused.
     */
    inner class LiveRankViewHolder(containerView: View, private var itemListener: OnItemListener?) : ViewHolder(containerView) {

        private val rankOrderIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)

        private val rankOrderText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)

        private val userHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)

        // 正在直播标签
        private val roomLabelText: TextView = itemView.findViewById(R.id.text_label_in_room)

        private val userNameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)

        // vip标签
        private val vipIcon: ImageView = itemView.findViewById(R.id.image_gift_rank_user_vip)

        // 新用户标签
        private val newUserIconLazy = lazy { itemView.findViewById<ImageView>(R.id.iv_user_is_new_user) }

        // 用户标签区域
        private val userTagLayout: ConstraintLayout = itemView.findViewById(R.id.cl_user_tag_layout)

        private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count_tips)

        private val rankTipsIcon: ImageView = itemView.findViewById(R.id.image_room_rank_tips)

        // 人气值
        private val roomRankInfoText: TextView = itemView.findViewById(R.id.text_room_rank_info)

        /**
         * Set by bind and read by the click handler, so a click reports the entry most recently
         * bound to this reused view.
         */
        lateinit var info: LiveRankInfo

        init {
            // 用户信息区域点击
            containerView.setOnClickListener {
                itemListener?.onClick(info)
            }

            // The font is set once here because it does not depend on the entry.
            rankOrderText.setTypeface(FontManager.getOswaldSemiBold())
        }

        fun bind(model: LiveRankInfo) {
            info = model

            val rank = info.rank

            // Rank 2 shows the second medal and hides the number, while rank 7 hides the medal and
            // shows "7". INVISIBLE keeps the hidden view's space, so the row does not shift.
            if (rank in 1..3) {
                // 展示奖牌图标
                rankOrderIcon.visibility = View.VISIBLE
                // 隐藏数字排名标签
                rankOrderText.visibility = View.INVISIBLE

                when (rank) {
                    1 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_first)
                    2 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_second)
                    3 -> rankOrderIcon.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
            } else {
                // 未获得奖牌
                // 隐藏奖牌图标
                rankOrderIcon.visibility = View.INVISIBLE
                // 展示数字排名标签
                rankOrderText.visibility = View.VISIBLE

                // A rank of 0 or below shows a dash instead of a number.
                if (rank > 0) {
                    rankOrderText.text = rank.toString()
                } else {
                    rankOrderText.text = "-"
                }
            }

            // 用户头像
            val formattedUrl = ServiceLocator.instance.getService(AppFeatureApi::class.java)
                .formatImageUrl(
                    model.avatar,
                    ScreenUtils.dpToPx(48f),
                    ScreenUtils.dpToPx(48f)
                );

            userHeadImage.bindUrl(formattedUrl)

            // 正在直播
            roomLabelText.visibility = if (model.curRoom != null) View.VISIBLE else View.GONE

            // 昵称
            userNameText.text = info.getNickName()

            val listName = getListName()
            // Only the list whose name equals this literal shows the tag area, the description and
            // the styled live label; every other name takes the else branch with the tag area
            // hidden.
            if (listName == "直播榜") {
                // 直播榜
                userTagLayout.visibility = View.VISIBLE
                giftCountText.text = model.desc
                // popularity goes through formatWanCount and gets a fixed suffix, and both
                // branches build this text the same way.
                roomRankInfoText.text = UiStringUtils.formatWanCount(model.popularity) + "人气值"
                rankTipsIcon.visibility = View.GONE
                roomLabelText.text = "直播中"
                roomLabelText.setBackgroundResource(R.drawable.bg_corner_fill_00d778_line1_white)
            } else {
                userTagLayout.visibility = View.GONE

                roomRankInfoText.text = UiStringUtils.formatWanCount(model.popularity) + "人气值"

                rankTipsIcon.apply {
                    setImageResource(R.drawable.icon_music_rank_feed_gift)
                }
            }
        }
    }

    /**
     * Scans every entry, so every entry with this userId is updated and redrawn, and an unknown id
     * changes nothing.
     */
    fun updateFollowStatus(userId: String, followStatus: Int) {
        rankInfos.forEachIndexed { index, user ->
            if (userId == user.userId) {
                user.followStatus = followStatus
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The row click calls onClick with the bound entry.
     */
    public interface OnItemListener {
        fun onClick(info: LiveRankInfo)
        fun onFollow(info: LiveRankInfo)
    }
}
