/*
 * Shows a ranking list under one fixed hint header: position 0 is a TextView built in code, and
 * every later position maps to rankList at that position minus one. Callers fill the list with
 * setRankList and change follow state with updateFollowStatus, and both notify the RecyclerView.
 * Each row holder shows a medal icon or a rank number, an avatar, a nickname and a gift count.
 * Avatar and nickname taps go to the OnItemListener that the row captured when it was created.
 */
package com.kwai.hisense.live.module.room.priletec.v1.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class PrileTecRankListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list, and setRankList copies entries into it instead of keeping the
     * caller's list.
     */
    private val rankList: MutableList<PrileTecRankInfo> = mutableListOf()

    /**
     * getItemViewType returns the header type only for position 0, and the row type for every
     * other position.
     */
    private var headerViewType: Int = 0
    private var itemViewType: Int = 1
    /**
     * Each row holder reads this once, when it is created, and keeps it. Set it before rows are
     * first laid out, or rows that already exist will not see it.
     */
    var onItemListener: OnItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setRankList(rankList: List<PrileTecRankInfo>?, reset: Boolean) {
        // When reset is false, the old entries are dropped first. When it is true, the new entries
        // are appended after the existing ones.
        if (!reset) {
            this.rankList.clear()
        }
        // A null list adds nothing and skips the notify.
        if (rankList != null) {
            this.rankList.addAll(rankList)
            notifyDataSetChanged()
        }
    }

    /**
     * Every entry whose userId matches is updated, so duplicate ids all change.
     */
    fun updateFollowStatus(userId: String, existFansRelation: Int) {
        rankList.forEachIndexed { index, prileTecRankInfo ->
            if (prileTecRankInfo.userId == userId) {
                prileTecRankInfo.followStatus = existFansRelation
                // The adapter position is the list index plus one, because the header takes
                // position 0. For example, index 2 refreshes position 3.
                notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * The extra item is the header, so an empty list still shows one item.
     */
    override fun getItemCount(): Int = rankList.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) {
            headerViewType
        } else {
            itemViewType
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankItemViewHolder -> {
                // Only rows bind data, so position 1 reads rankList[0]. The header needs no
                // binding because its constructor sets its text once.
                holder.bind(rankList[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == headerViewType) {
            // The header view is built in code rather than inflated, so HeaderViewHolder sets its
            // layout params and styling.
            HeaderViewHolder(TextView(context))
        } else {
            RankItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.ktv_item_live_pk_rank_list, parent, false),
                onItemListener
            )
        }

    /**
     * It is an inner class so it can read the adapter's context for the hint color.
     */
    @SuppressLint("SetTextI18n")
    inner class HeaderViewHolder(containerView: TextView) : RecyclerView.ViewHolder(containerView) {
        init {
            containerView.run {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                includeFontPadding = false
                setPadding(ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(10f), 0, 0)
                setTextColor(ContextCompat.getColor(this@PrileTecRankListAdapter.context, R.color.hs_text_hint))
                text = "按PK期间贡献的PK积分排序"
            }
        }
    }

    class RankItemViewHolder(
        containerView: View,
        private var listener: OnItemListener?
    ) : RecyclerView.ViewHolder(containerView), View.OnClickListener {
        /**
         * bind sets this and onClick reads it, so a row must be bound before a click reaches it.
         */
        private lateinit var info: PrileTecRankInfo
        private val rankOrderIcon: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)
        private val rankOrderText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)
        private val userHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
        private val userSexIcon: ImageView = itemView.findViewById(R.id.image_gift_rank_user_sex)
        protected val userNameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
        private val newUserIcon: ImageView by lazy { findNewUserIcon(containerView) }

        fun findNewUserIcon(parent: View): ImageView {
            return parent.findViewById<ImageView>(R.id.iv_user_is_new_user)
        }

        private val vipIcon: ImageView = itemView.findViewById(R.id.image_gift_rank_user_vip)
        private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count)

        /**
         * Only the avatar and the nickname get this holder as their click listener.
         */
        init {
            userHeadImage.setOnClickListener(this@RankItemViewHolder)
            userNameText.setOnClickListener(this@RankItemViewHolder)
            rankOrderText.typeface = FontManager.getOswaldSemiBold()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: PrileTecRankInfo) {
            this.info = model

            // Ranks 1 to 3 show a medal image and hide the number. INVISIBLE keeps the hidden
            // view's space, so the row layout does not shift.
            if (model.rank in 1..3) {
                rankOrderIcon.visibility = View.VISIBLE
                rankOrderText.visibility = View.INVISIBLE
                when (model.rank) {
                    1 -> {
                        rankOrderIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_first)
                    }
                    2 -> {
                        rankOrderIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_second)
                    }
                    3 -> {
                        rankOrderIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_third)
                    }
                }
            } else {
                rankOrderIcon.visibility = View.INVISIBLE
                rankOrderText.visibility = View.VISIBLE
                // A rank of 0 or below shows a dash. For example, rank 7 shows "7" and rank 0
                // shows "-".
                if (model.rank > 0) {
                    rankOrderText.text = "${model.rank}"
                } else {
                    rankOrderText.text = "-"
                }

            }

            /** 加载用户头像  */
            userHeadImage.bindUrl(
                ServiceLocator
                    .getService(AppFeatureApi::class.java)
                    .formatImageUrl(
                        model.headUrl,
                        48.dpToPxRoundedInt(),
                        48.dpToPxRoundedInt()
                    )
            )
            /** 加载用户名称  */
            userNameText.setText(model.nickName)
            /** 禮物数量  */
            if (model.sentGifts > 0) {
                // Positive counts go through formatWanCount. Zero or negative counts show fixed
                // placeholder text instead.
                giftCountText.text = UiStringUtils.formatWanCount(model.sentGifts)
            } else {
                giftCountText.text = "暂无贡献"
            }
        }


        override fun onClick(v: View) {
            // Taps that arrive within the throttle's short interval are dropped.
            if (ClickThrottle.isShortInterval()) return
            when (v.id) {
                R.id.tv_follow_status -> {
                    listener?.onFollow(info)
                }
            }
            when (v.id) {
                // Avatar and nickname taps both go to onToUser.
                R.id.iv_gift_rank_user_head, R.id.tv_gift_rank_user_name -> {
                    listener?.onToUser(info)
                }
            }
        }
    }

    /**
     * The host supplies these row callbacks, and each one receives the bound entry.
     */
    interface OnItemListener {
        fun onFollow(rankInfo: PrileTecRankInfo)
        fun onToUser(rankInfo: PrileTecRankInfo)
    }
}
