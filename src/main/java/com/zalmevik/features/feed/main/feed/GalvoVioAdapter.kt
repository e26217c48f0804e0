/*
 * Shows a ranked list of gift senders in a RecyclerView, one row per GiftHistoryInfo. Callers push
 * data through updateGifts and pick the tip icon with setRankType. Each view holder draws its rank
 * from its adapter position, then fills in the avatar, gender, name, badges and sent-gift count. A
 * tap on the avatar opens that user's profile and reports the tap with the row's 1-based rank.
 */
package com.zalmevik.features.feed.main.feed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.gift.GiftHistoryInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import service.ServiceLocator

class GalvoVioAdapter(
    val context: Context,
    val feedInfo: FeedInfo?
) : RecyclerView.Adapter<GalvoVioAdapter.GalvoVioViewHolder>() {


    /**
     * Owned by the adapter and indexed directly by position, so getItemCount and onBindViewHolder
     * both read this one list.
     */
    private val gifts = mutableListOf<GiftHistoryInfo>()
    /**
     * Read only in bind and never followed by a notify call, so a change shows only on rows bound
     * afterwards.
     */
    private var rankType = 0
    fun setRankType(rankType: Int) {
        this.rankType = rankType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalvoVioViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift_rank_list, parent, false)
        return GalvoVioViewHolder(view);
    }

    override fun onBindViewHolder(holder: GalvoVioViewHolder, position: Int) {
        holder.bind(gifts[position])
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateGifts(gifts: List<GiftHistoryInfo>?, isRefresh: Boolean) {
        // When isRefresh is false the old rows are dropped first; when it is true the new entries
        // are appended after the existing ones, so ranks keep counting upward. A null list adds
        // nothing.
        if (!isRefresh) {
            this.gifts.clear()
        }
        // Inside this block the plain name gifts is the parameter, so the field must be reached
        // through this@GalvoVioAdapter.
        gifts?.apply {
            this@GalvoVioAdapter.gifts.addAll(gifts)
            notifyDataSetChanged()
        }
    }

    /**
     * Inner so that bind can read rankType and onItemClick can read context and feedInfo from the
     * adapter.
     */
    inner class GalvoVioViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {

        /**
         * Each view is looked up on first use and then cached. The init block touches orderText
         * and headImage, so those two resolve as soon as the holder is created.
         */
        private val orderImage by lazy {
            itemView.findViewById<ImageView>(R.id.iv_gift_rank_order)
        }

        private val orderText by lazy {
            itemView.findViewById<TextView>(R.id.tv_gift_rank_order)
        }
        private val headImage by lazy {
            itemView.findViewById<KwaiImageView>(R.id.iv_gift_rank_user_head)
        }
        private val sexImage by lazy {
            itemView.findViewById<ImageView>(R.id.image_gift_rank_user_sex)
        }
        private val nameText by lazy {
            itemView.findViewById<TextView>(R.id.tv_gift_rank_user_name)
        }

        private val vipImage by lazy {
            itemView.findViewById<ImageView>(R.id.image_gift_rank_user_vip)
        }

        private val onlineStatusText by lazy {
            itemView.findViewById<TextView>(R.id.tv_online_status)
        }
        private val ageText by lazy {
            itemView.findViewById<TextView>(R.id.tv_age)
        }

        private val previewImage by lazy {
            itemView.findViewById<KwaiImageView>(R.id.iv_gift_rank_preview)
        }

        private val giftCountText by lazy {
            itemView.findViewById<TextView>(R.id.tv_gift_rank_user_gift_count)
        }

        private val giftTipsImage by lazy {
            itemView.findViewById<ImageView>(R.id.iv_gift_rank_gift_tips)
        }

        /**
         * Set by bind and read by the avatar click handler. It stays null until the first bind, so
         * an earlier tap does nothing.
         */
        private var gift: GiftHistoryInfo? = null;

        init {
            orderText.typeface = FontManager.getOswaldBold()
            headImage.setOnClickListener {
                onItemClick(it)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(gift: GiftHistoryInfo) {
            this.gift = gift
            val pos = adapterPosition
            // The first three rows show a medal image and the rest show a number. For example,
            // position 4 displays "5", while position 0 displays the first-place drawable.
            if (adapterPosition < 3) {
                orderImage.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the rank slot's space, so the layout stays the
                // same between medal rows and numbered rows.
                orderText.visibility = View.INVISIBLE
                when (pos) {
                    0 -> orderImage.setImageResource(R.drawable.icon_gift_rank_order_first)
                    1 -> orderImage.setImageResource(R.drawable.icon_gift_rank_order_second)
                    2 -> orderImage.setImageResource(R.drawable.icon_gift_rank_order_third)
                }
            } else {
                orderImage.visibility = View.INVISIBLE
                orderText.visibility = View.VISIBLE
                orderText.text = (pos + 1).toString()
            }

            headImage.bindUrl(gift.headUrl)
            previewImage.bindUrl(gift.giftIcon)
            // gender: 1 = male, 2 = female, anything else hides the icon
            sexImage.setImageResource(
                when (gift.gender) {
                    1 -> {
                        sexImage.visibility = View.VISIBLE
                        R.drawable.icon_male
                    }
                    2 -> {
                        sexImage.visibility = View.VISIBLE
                        R.drawable.icon_female
                    }
                    else -> {
                        sexImage.visibility = View.GONE
                        // 0 is not a drawable id, so no image is set; the view is hidden here
                        // anyway.
                        0
                    }
                }
            )

            nameText.text = gift.name
            vipImage.visibility = if (gift.mvp == 1) View.VISIBLE else View.GONE

            // An empty or null onlineInfo hides the label so that a recycled row does not keep the
            // previous user's text; ageInfo is handled the same way below.
            if (!TextUtils.isEmpty(gift.onlineInfo)) {
                onlineStatusText.text = gift.onlineInfo
                onlineStatusText.visibility = View.VISIBLE
            } else {
                onlineStatusText.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(gift.ageInfo)) {
                ageText.text = gift.ageInfo
                ageText.visibility = View.VISIBLE
            } else {
                ageText.visibility = View.GONE
            }

            giftCountText.text = UiStringUtils.formatWanCount(gift.sentGifts)
            // A rankType of 0 selects one icon, and any other value selects the other.
            giftTipsImage.setImageResource(if (rankType == 0) R.drawable.icon_music_rank_feed_gift else R.drawable.icon_feed_gift_exposure_shard_count)
        }

        private fun onItemClick(view: View) {
            // Rapid repeated taps are dropped, so the profile is opened and reported once.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            gift?.apply {
                ServiceLocator.route("hisense://user/user_center")
                    .withString("userId", userId).start(context)
                // The reported rank is 1-based, so the top row reports 1.
                ClickEventReporter.reportUserHeadWithInfo(
                    feedInfo,
                    userId,
                    adapterPosition + 1
                )
            }
        }
    }
}
