/*
 * Shows a room's rank list in a RecyclerView, one row per RoomRankInfo held in the adapter's own
 * mutable list. Callers feed pages through updateList and patch single users through
 * updateFollowStatus, and both then ask RecyclerView to rebind. Each RankViewHolder looks up its
 * child views once, then bind fills them from one entry. What a row shows depends on the rank
 * (medal icon or number) and on the list name given to the constructor.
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
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.rank.model.RoomRankInfo
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import service.ServiceLocator

class IxreNixRankListAdapter(private val context: Context, private val rankListName: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getRankListName(): String = rankListName

    /**
     * Read only when a holder is created, so a listener set after holders exist does not reach
     * them.
     */
    var itemListener: OnItemListener? = null

    /**
     * Backing data for every position; it is changed in place and never handed out.
     */
    private val rankInfos = mutableListOf<RoomRankInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<RoomRankInfo>?, append: Boolean) {
        if (!append) {
            rankInfos.clear()
        }
        list?.let {
            rankInfos.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return rankInfos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankViewHolder) {
            holder.bind(rankInfos[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.ktv_item_room_rank_list, parent, false)
        return RankViewHolder(view, itemListener)
    }

    inner class RankViewHolder(
        containerView: View,
        var listener: OnItemListener?
    ) : RecyclerView.ViewHolder(containerView) {
        /**
         * Set by bind, so the click handler reports the entry the row last showed.
         */
        lateinit var info: RoomRankInfo
        private val rankIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)
        private val rankText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)
        private val avatarImage: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
        private val inRoomLabel: TextView = itemView.findViewById(R.id.text_label_in_room)
        private val nameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
        private val vipIcon: ImageView = itemView.findViewById(R.id.image_gift_rank_user_vip)
        private val newUserIcon by lazy { containerView.findNewUserIcon() }
        private val userTagLayout: ConstraintLayout = itemView.findViewById(R.id.cl_user_tag_layout)
        private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count_tips)
        private val rankTipsIcon: ImageView = itemView.findViewById(R.id.image_room_rank_tips)
        private val rankInfoText: TextView = itemView.findViewById(R.id.text_room_rank_info)

        init {
            // One listener per holder for its whole life; it reads info at click time, so recycled
            // rows report their current entry.
            containerView.setOnClickListener {
                listener?.onClick(info)
            }
            rankText.typeface = FontManager.getOswaldSemiBold()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: RoomRankInfo) {
            info = model
            // Ranks 1 to 3 get a medal image and all others get text. Rank 7 shows "7", and rank 0
            // or any negative rank shows "-". INVISIBLE, not GONE, keeps both views' space so rows
            // stay aligned.
            if (model.rank in 1..3) {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.INVISIBLE
                when (model.rank) {
                    1 -> rankIcon.setImageResource(R.drawable.icon_gift_rank_order_first)
                    2 -> rankIcon.setImageResource(R.drawable.icon_gift_rank_order_second)
                    3 -> rankIcon.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
            } else {
                rankIcon.visibility = View.INVISIBLE
                rankText.visibility = View.VISIBLE
                if (model.rank <= 0) {
                    rankText.text = "-"
                } else {
                    rankText.text = model.rank.toString()
                }
            }

            // The avatar URL is formatted for a 48dp by 48dp image, converted to pixels for this
            // device.
            val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                model.avatar,
                48.dpToPxRoundedInt(),
                48.dpToPxRoundedInt()
            )
            avatarImage.bindUrl(avatarUrl)
            // A non-null curRoom means the user is in a room now; it shows the label here and the
            // online count below.
            inRoomLabel.visibility = if (model.curRoom != null) View.VISIBLE else View.GONE
            nameText.text = model.getNickName()
            // The host list shows online count and heat; other lists show the gift value
            if (getRankListName() == "房主榜") {
                if (model.curRoom != null) {
                    userTagLayout.visibility = View.VISIBLE
                    val onLiveText = "${UiStringUtils.formatWanCount(model.roomUserCnt)}人在线"
                    giftCountText.text = onLiveText
                } else {
                    userTagLayout.visibility = View.GONE
                }
                val rankInfoStr = "${UiStringUtils.formatWanCount(model.hot)}热力值"
                rankInfoText.text = rankInfoStr
                rankTipsIcon.setImageResource(R.drawable.icon_music_rank_feed_hot)
                // Only this branch sets the label's text and background; other lists keep what the
                // layout inflates.
                inRoomLabel.text = "营业中"
                inRoomLabel.setBackgroundResource(R.drawable.bg_corner_fill_00d778_line1_white)
            } else {
                userTagLayout.visibility = View.GONE
                // Gift lists show the gifts total in place of heat, with the gift icon.
                val rankInfoStr = "${UiStringUtils.formatWanCount(model.gifts)}森灵力"
                rankInfoText.text = rankInfoStr
                rankTipsIcon.setImageResource(R.drawable.icon_music_rank_feed_gift)
            }
        }

        private fun View.findNewUserIcon() = findViewById<ImageView>(R.id.iv_user_is_new_user)
    }

    fun updateFollowStatus(userId: String, followStatus: Int) {
        // Scans every entry, so a user listed more than once is updated at each index, and each
        // match rebinds only its own row.
        rankInfos.forEachIndexed { index, ixreNixUser ->
            if (ixreNixUser.userId == userId) {
                ixreNixUser.followStatus = followStatus
                notifyItemChanged(index)
            }
        }
    }

    interface OnItemListener {
        /**
         * Called with the bound entry when a row is tapped.
         */
        fun onClick(info: RoomRankInfo)
        fun onFollow(info: RoomRankInfo)
    }
}
