/*
 * Shows a gift ranking list in a RecyclerView, with an optional centered tips row at the top
 * followed by one row per GalvoVioInfo. Callers load data with setRankList, which replaces or
 * appends to rankInfos and redraws everything, and updateFollowStatus changes single rows in
 * place. Whenever tipsText is non-empty, the adapter position is the rankInfos index plus one, so
 * counting, typing, binding and change notifications all apply the same shift. Each ranking row
 * shows the rank, avatar, name, gift count and a follow button, and it reports clicks and shown
 * avatars and follow buttons to an optional OnItemListener.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.font2.FontManager
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import app.process2.ResourcesHelper
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.gift.rankinglist.model.GalvoVioInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import service.ServiceLocator

class LiveGalvoVioListAdapter(
    val context: Context,
    val tipsText: String,
    private val noDataText: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The tips row only exists when tipsText is non-empty. onCreateViewHolder compares against the
     * literal values 0 and 1, not these fields.
     */
    var tipsViewType = 0
    var itemViewType = 1

    /**
     * This is passed into each GalvoVioViewHolder when it is created, so setItemListener only
     * reaches holders created after the call.
     */
    private var itemListener: OnItemListener? = null

    var rankInfos = mutableListOf<GalvoVioInfo>()

    /**
     * Replaces the list when isAddToTail is false and appends when it is true. A null list with
     * isAddToTail false leaves the list empty, and every call redraws the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setRankList(list: List<GalvoVioInfo>?, isAddToTail: Boolean) {
        if (PatchProxy.isSupport(LiveGalvoVioListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(list, isAddToTail, this, LiveGalvoVioListAdapter::class.java, "7")) {
            return
        }
        if (!isAddToTail) {
            rankInfos.clear()
        }
        list?.let {
            rankInfos.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * When PatchProxy returns a result, that value is used instead of the body. Otherwise, for
     * example, 5 ranks plus a tips row gives 6.
     */
    override fun getItemCount(): Int {
        val applyResult = PatchProxy.apply(null, this, LiveGalvoVioListAdapter::class.java, "6")
        if (applyResult != PatchProxyResult::class.java) {
            return (applyResult as Number).toInt()
        }
        return rankInfos.size + if (tipsText.isNotEmpty()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(LiveGalvoVioListAdapter::class.java)) {
            val applyResult = PatchProxy.applyOneRefs(position, this, LiveGalvoVioListAdapter::class.java, "3")
            if (applyResult != PatchProxyResult::class.java) {
                return (applyResult as Number).toInt()
            }
        }
        // With a tips row, position 0 is the tips view and every other position is a ranking item.
        // Without one, every position is a ranking item.
        return if (tipsText.isNotEmpty() && position == 0) tipsViewType else itemViewType
    }

    fun setItemListener(listener: OnItemListener?) {
        this.itemListener = listener
    }

    /**
     * Tips holders need no binding, because their text is set when they are created. Ranking
     * holders read rankInfos[index - 1] when a tips row is present, so position 3 maps to index 2.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        if (PatchProxy.isSupport(LiveGalvoVioListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(viewHolder, index, this, LiveGalvoVioListAdapter::class.java, "5")) {
            return
        }
        when (viewHolder) {
            is GalvoVioViewHolder -> {
                // The tips row, when present, takes position 0
                viewHolder.bindData(rankInfos[if (tipsText.isNotEmpty()) index - 1 else index])
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(LiveGalvoVioListAdapter::class.java)) {
            val applyResult = PatchProxy.applyTwoRefs(viewGroup, viewType, this, LiveGalvoVioListAdapter::class.java, "4")
            if (applyResult != PatchProxyResult::class.java) {
                return applyResult as RecyclerView.ViewHolder
            }
        }
        return when (viewType) {
            // The tips row is a TextView built in code, while ranking rows inflate
            // ktv_item_gift_rank_list with the parent for layout params but do not attach it.
            0 -> TipsViewHolder(TextView(context))
            else -> GalvoVioViewHolder(LayoutInflater.from(context).inflate(R.layout.ktv_item_gift_rank_list, viewGroup, false), itemListener, noDataText)
        }
    }

    /**
     * An inner class, so it can read the adapter's context and tipsText. The row is 26dp tall,
     * uses 12sp hint-colored text, and has 2dp of top padding.
     */
    inner class TipsViewHolder(containerView: TextView) : RecyclerView.ViewHolder(containerView) {
        init {
            containerView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 26.dpToPxInt())
            containerView.gravity = Gravity.CENTER_HORIZONTAL
            containerView.setPadding(0, 2.dpToPxRoundedInt(), 0, 0)
            containerView.textSize = 12f
            containerView.setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
            containerView.text = tipsText
        }
    }

    interface OnItemListener {
        fun onAvatarClick(info: GalvoVioInfo)
        fun onFollow(info: GalvoVioInfo)
        fun onAvatarShow(info: GalvoVioInfo)
        fun onFollowShow(info: GalvoVioInfo)
    }

    /**
     * A nested class that does not reference the adapter, so it gets the listener and noDataText
     * through its constructor. It handles clicks on the avatar, the name and the follow button.
     */
    class GalvoVioViewHolder(
        containerView: View,
        private val itemListener: OnItemListener?,
        private val noDataText: String
    ) : RecyclerView.ViewHolder(containerView), View.OnClickListener {

        private val rankOrderImage: ImageView = itemView.findViewById(R.id.iv_gift_rank_order)
        private val rankOrderText: TextView = itemView.findViewById(R.id.tv_gift_rank_order)
        private val userHeadImage: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
        private val sexImage: ImageView = itemView.findViewById(R.id.image_gift_rank_user_sex)
        private val userNameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
        private val vipImage: ImageView = itemView.findViewById(R.id.image_gift_rank_user_vip)
        /**
         * Looked up only on first access, through findNewUserIcon. bindData never reads it.
         */
        private val newUserImage = lazy { findNewUserIcon(containerView) }
        private val giftCountTipsText: TextView = itemView.findViewById(R.id.text_gift_count_tips)
        private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count)
        private val followStatusText: TextView = itemView.findViewById(R.id.tv_follow_status)


        init {
            userHeadImage.setOnClickListener(this)
            userNameText.setOnClickListener(this)
            followStatusText.setOnClickListener(this)
            rankOrderText.typeface = FontManager.getOswaldSemiBold()
        }

        /**
         * Set only in bindData, so onClick depends on the holder having been bound first.
         */
        private lateinit var info: GalvoVioInfo

        override fun onClick(v: View) {
            if (PatchProxy.applyVoidOneRefs(v, this, GalvoVioViewHolder::class.java, "3")) {
                return
            }
            // Rapid repeated taps are dropped before any listener call or navigation.
            if (ClickThrottle.isShortInterval()) return
            if (v.id == followStatusText.id) {
                itemListener?.onFollow(info)
            }
            // A tap on either the avatar or the name notifies the listener and then opens the user
            // card for this row's userId. That step needs the view's context to be a
            // FragmentActivity.
            if (v.id == userHeadImage.id || v.id == userNameText.id) {
                itemListener?.onAvatarClick(info)
                RoomUserCardFragment.show(v.context as FragmentActivity, info.userId)
            }
        }


        companion object {
            private fun findNewUserIcon(view: View): ImageView {
                val applyResult = PatchProxy.applyOneRefsWithListener(view, null, GalvoVioViewHolder::class.java, "4")
                if (applyResult != PatchProxyResult::class.java) {
                    return applyResult as ImageView
                }
                // If PatchProxy supplies no result, the icon is found by id in the inflated row.
                val newUserIcon = view.findViewById<ImageView>(R.id.iv_user_is_new_user)
                PatchProxy.onMethodExit(GalvoVioViewHolder::class.java, "4")
                return newUserIcon
            }
        }

        /**
         * Overwrites every view that the rank, gift-count and follow branches touch, so a recycled
         * row keeps no stale state from its previous item.
         */
        @SuppressLint("SetTextI18n")
        fun bindData(galvoVioInfo: GalvoVioInfo) {
            if (PatchProxy.applyVoidOneRefs(galvoVioInfo, this, GalvoVioViewHolder::class.java, "2")) {
                return
            }
            info = galvoVioInfo
            // Ranks 1 to 3 show a medal image and hide the text, keeping its space. Any other rank
            // shows text instead: 150 gives "100+", 42 gives "42", and 0 or a negative rank gives
            // "-".
            when (galvoVioInfo.rank) {
                in 1..3 -> {
                    rankOrderImage.visibility = View.VISIBLE
                    rankOrderText.visibility = View.INVISIBLE
                    when (galvoVioInfo.rank) {
                        1 -> {
                            rankOrderImage.setImageResource(R.drawable.icon_gift_rank_order_first)
                        }
                        2 -> {
                            rankOrderImage.setImageResource(R.drawable.icon_gift_rank_order_second)
                        }
                        3 -> {
                            rankOrderImage.setImageResource(R.drawable.icon_gift_rank_order_third)
                        }
                    }
                }
                else -> {
                    rankOrderImage.visibility = View.INVISIBLE
                    rankOrderText.visibility = View.VISIBLE
                    if (galvoVioInfo.rank > 100) {
                        rankOrderText.text = "100+"
                    } else if (galvoVioInfo.rank > 0) {
                        rankOrderText.text = galvoVioInfo.rank.toString()
                    } else {
                        rankOrderText.text = "-"
                    }
                }
            }

            // The avatar URL is requested at 48dp by 48dp in pixels, and onAvatarShow fires on
            // every bind, including rebinds of the same item.
            val headUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
                galvoVioInfo.avatar,
                48.dpToPxRoundedInt(), 48.dpToPxRoundedInt()
            )
            userHeadImage.bindUrl(headUrl)
            itemListener?.onAvatarShow(info)

            // The sex icon is always hidden here, whatever the data.
            sexImage.visibility = View.GONE
            userNameText.text = galvoVioInfo.nickName

            // A positive count shows the tips label and the formatted count. Zero or a negative
            // count hides the label and shows noDataText, which is empty by default.
            if (galvoVioInfo.sentGiftCnt > 0) {
                giftCountTipsText.visibility = View.VISIBLE
                giftCountText.text = UiStringUtils.formatWanCount(galvoVioInfo.sentGiftCnt)
            } else {
                giftCountTipsText.visibility = View.GONE
                giftCountText.text = noDataText
            }

            // The follow button appears only when a listener exists, the row is not the signed-in
            // user, and mysteriousSet is false. Otherwise it is removed from the layout.
            if (itemListener != null && UserInfoProvider.getUserId() != galvoVioInfo.userId && !galvoVioInfo.mysteriousSet) {
                followStatusText.visibility = View.VISIBLE
                // Status 3 or 1 marks the button selected and picks the mutual_follow or
                // followed_user string. Any other value shows follow_user unselected.
                followStatusText.isSelected = galvoVioInfo.followStatus == 3 || galvoVioInfo.followStatus == 1
                when (galvoVioInfo.followStatus) {
                    3 -> followStatusText.text = ResourcesHelper.getString(R.string.mutual_follow)
                    1 -> followStatusText.text = ResourcesHelper.getString(R.string.followed_user)
                    else -> followStatusText.text = ResourcesHelper.getString(R.string.follow_user)
                }
                itemListener?.onFollowShow(info)
            } else {
                followStatusText.visibility = View.GONE
            }
        }

    }

    /**
     * Changes the stored item in place, then rebinds only its row, so the rank and other fields
     * stay as they are.
     */
    fun updateFollowStatus(userId: String, followStatus: Int) {
        if (PatchProxy.isSupport(LiveGalvoVioListAdapter::class.java) && PatchProxy.applyVoidTwoRefs(userId, followStatus, this, LiveGalvoVioListAdapter::class.java, "8")) {
            return
        }
        // Every entry with a matching userId is updated, so duplicates all change. With a tips
        // row, index 4 notifies position 5.
        rankInfos.forEachIndexed { index, galvoVioInfo ->
            if (galvoVioInfo.userId == userId) {
                galvoVioInfo.followStatus = followStatus
                // Shift by one when the tips row is shown
                notifyItemChanged(index + if (tipsText.isNotEmpty()) 1 else 0)
            }
        }
    }
}
