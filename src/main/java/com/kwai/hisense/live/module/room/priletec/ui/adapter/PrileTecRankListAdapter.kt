/*
 * Shows a PK contribution ranking as a RecyclerView with one fixed header row followed by one row
 * per PrileTecRankInfo. Items live in a private mutable list that updateItems replaces or extends,
 * so adapter position p maps to items[p - 1] throughout. updateFollowStatus edits matching items
 * in place and refreshes just their rows. Taps on a row's head image, name or follow view are
 * throttled by ClickThrottle and forwarded to the OnItemListener, which must be set with
 * setOnItemListener before rows are created.
 */
package com.kwai.hisense.live.module.room.priletec.ui.adapter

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
import display.ScreenUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.priletec.model.PrileTecRankInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator
import media.ErrorHandler
import app.util6.ClickThrottle
import utils.KeyboardUtils2
import app.font2.FontManager
import app.util8.DimenUtils

class PrileTecRankListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemListener {
        fun onToUser(info: PrileTecRankInfo)
        fun onFollow(info: PrileTecRankInfo)
    }

    @SuppressLint("SetTextI18n")
    inner class HeaderHolder(containerView: TextView) : RecyclerView.ViewHolder(containerView) {
        init {
            containerView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            containerView.gravity = Gravity.CENTER_VERTICAL
            containerView.textSize = 12f
            containerView.includeFontPadding = false
            containerView.setPadding(ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(10f), 0, 0)
            containerView.setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
            containerView.text = "按PK期间贡献的PK积分排序"
        }
    }

    class ItemHolder(containerView: View, var listener: OnItemListener?) : RecyclerView.ViewHolder(containerView), View.OnClickListener {
        private val rankIcon: ImageView = containerView.findViewById(R.id.iv_gift_rank_order)
        private val rankText: TextView = containerView.findViewById(R.id.tv_gift_rank_order)
        private val userHeadImage: KwaiImageView = containerView.findViewById(R.id.iv_gift_rank_user_head)
        private val genderIcon: ImageView = containerView.findViewById(R.id.image_gift_rank_user_sex)
        private val nameText: TextView = containerView.findViewById(R.id.tv_gift_rank_user_name)
        private val vipIcon: ImageView = containerView.findViewById(R.id.image_gift_rank_user_vip)
        /**
         * Resolved lazily, only on first access.
         */
        private val ivUserIsNewUser: ImageView by lazy { containerView.findViewById(R.id.iv_user_is_new_user) }
        private val giftCountText: TextView = containerView.findViewById(R.id.text_gift_count)

        lateinit var info: PrileTecRankInfo

        init {
            userHeadImage.setOnClickListener(this)
            nameText.setOnClickListener(this)
            // The safe call means that, if the inflated layout has no tv_follow_status view, no
            // follow click is wired.
            containerView.findViewById<View>(R.id.tv_follow_status)?.setOnClickListener(this)

            rankText.typeface = FontManager.getOswaldSemiBold()
        }

        @SuppressLint("SetTextI18n")
        fun bind(model: PrileTecRankInfo) {
            info = model
            // Ranks 1 to 3 show a medal icon, and the number text becomes INVISIBLE so it keeps
            // its space; other ranks show the number, and zero or negative ranks show "-". For
            // example, rank 7 shows "7" and rank 0 shows "-".
            if (model.rank in 1..3) {
                rankIcon.visibility = View.VISIBLE
                rankText.visibility = View.INVISIBLE
                when (model.rank) {
                    1 -> {
                        rankIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_first)
                    }
                    2 -> {
                        rankIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_second)
                    }
                    3 -> {
                        rankIcon.setImageResource(R.drawable.ktv_icon_live_pk_rank_order_third)
                    }
                }

            } else {
                rankIcon.visibility = View.INVISIBLE
                rankText.visibility = View.VISIBLE
                if (model.rank > 0) {
                    rankText.text = "${model.rank}"
                } else {
                    rankText.text = "-"
                }
            }
            // The head URL is resized to a fixed 48dp square, independent of the view's laid-out
            // size.
            val headUrl = ServiceLocator.getService(ErrorHandler::class.java).resizeImageUrl(model.headUrl, DimenUtils.dpToPx(48), DimenUtils.dpToPx(48))
            userHeadImage.loadImageUrl(headUrl)

            nameText.text = model.nickName

            // A zero or negative gift count shows a no-contribution placeholder instead of a
            // number.
            if (model.sentGifts > 0) {
                giftCountText.text = KeyboardUtils2.format(model.sentGifts)
            } else {
                giftCountText.text = "暂无贡献"
            }
        }


        override fun onClick(v: View) {
            // Rapid repeat taps are dropped before any callback fires.
            if (ClickThrottle.isFastClick()) return
            if (v.id == R.id.tv_follow_status) {
                listener?.onFollow(info)
            }

            if (v.id == R.id.iv_gift_rank_user_head || v.id == R.id.tv_gift_rank_user_name) {
                listener?.onToUser(info)
            }
        }

    }

    /**
     * Handed to each ItemHolder when it is created, so it must be set before the list first lays
     * out rows.
     */
    private var onItemListener: OnItemListener? = null
    private var items = mutableListOf<PrileTecRankInfo>()

    /**
     * The header is view type 0 and every other row is view type 1.
     */
    private var headerViewType = 0
    private var itemViewType = 1

    /**
     * Every item with a matching userId is changed and refreshed; index + 1 skips the header row.
     * For example, a match at items[2] refreshes adapter position 3.
     */
    fun updateFollowStatus(userId: String, followStatus: Int) {
        items.forEachIndexed { index, info ->
            if (info.userId == userId) {
                info.followStatus = followStatus
                notifyItemChanged(index + 1)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(list: List<PrileTecRankInfo>?, append: Boolean) {
        // With append false, the list is cleared first, so passing a null list clears it entirely;
        // with append true, a null list leaves it unchanged.
        if (!append) {
            items.clear()
        }
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra slot is the header, so the count is never below 1, even with no items.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else itemViewType
    }

    fun setOnItemListener(listener: OnItemListener?) {
        onItemListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is ItemHolder -> {
                // Subtracts one for the header; only ItemHolder instances are bound because the
                // header's text is set once in its init.
                holder.bind(items[position - 1])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the header's is treated as a ranking row.
        return if (viewType == headerViewType) {
            val view = TextView(context)
            HeaderHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.ktv_item_live_pk_rank_list, parent, false)
            ItemHolder(view, onItemListener)
        }
    }
}
