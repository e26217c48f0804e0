/*
 * Shows a music rank list in a RecyclerView with two row layouts: the current user's own row
 * (RankInfo.isSelfTip) and ordinary rank rows. Callers hand over the list with setData, and the
 * same list is exposed through getDataList to AutoLogLinearLayoutOnScrollListener. Each holder
 * keeps the RankInfo it was last bound to. Its click handlers pass through ClickThrottle, log
 * analytics, open the user center, or hand the row to the optional OnItemListener. The listener
 * and the data should be set before rows are bound and tapped.
 */
package com.zalmevik.feed.main.topic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feed.main.topic.model.MusicRankListResponse
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import util.NumberFormatUtil
import musicrank.MusicRankAnalyticsLog
import font.FontUtil
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import analytics.AnalyticsLogger

/**
 * 音乐排行榜的适配器
 */
@SuppressLint("CheckResult")
class MusicRankListAdapter(
    private val tabType: Int,
    private val tabName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataProvider<MusicRankListResponse.RankInfo> {

    /**
     * Only setData replaces this list, by keeping the caller's list object. The adapter and the
     * scroll listener read through getDataList, so later edits the caller makes to that list show
     * up in both.
     */
    private var dataList: MutableList<MusicRankListResponse.RankInfo> = mutableListOf()

    /**
     * When this is null, taps are still throttled and analytics are still logged, but no detail,
     * follow or sing action runs.
     */
    private var listener: OnItemListener? = null

    fun setListener(listener: OnItemListener?) {
        this.listener = listener
    }

    override fun getItemCount() = dataList.size

    /**
     * Type 1 is the self row and 2 is an ordinary row. A position outside dataList throws here
     * before any holder is created.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataList[position].isSelfTip) {
            return 1
        }
        return 2
    }

    /**
     * The dispatch checks the holder class, not the view type, so each holder binds only through
     * its own bind method.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is SelfViewHolder) {
            viewHolder.bind(dataList[position])
        }
        if (viewHolder is ItemViewHolder) {
            viewHolder.bind(dataList[position])
        }
    }

    /**
     * Type 1 inflates the self layout and any other value inflates the ordinary row layout. It
     * inflates with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 1) {
            SelfViewHolder(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_music_rank_list_myself, viewGroup, false)
            )
        } else {
            ItemViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.item_music_rank_list, viewGroup, false
                )
            )
        }
        return holder
    }

    /**
     * This does not notify the adapter. The caller must call a notify method afterwards, or
     * RecyclerView keeps working from the old item count and contents.
     */
    fun setData(list: MutableList<MusicRankListResponse.RankInfo>) {
        dataList = list
    }

    /**
     * Returns the same list the adapter binds from, so scroll logging sees exactly the rows on
     * screen.
     */
    override fun getDataList(): MutableList<MusicRankListResponse.RankInfo> = dataList

    inner class SelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is set in bind and read by the click handlers, so those handlers depend on bind
         * having run for this holder.
         */
        lateinit var model: MusicRankListResponse.RankInfo
        private val rankText: TextView
        private val headImage: KwaiImageView
        private val sexImage: ImageView
        private val nameText: TextView
        private val descText: TextView
        private val vipImage: ImageView
        private val operateText: TextView

        init {
            rankText = itemView.findViewById(R.id.tv_music_rank_order)
            headImage = itemView.findViewById(R.id.iv_music_rank_user_head)
            sexImage = itemView.findViewById(R.id.image_music_rank_user_sex)
            nameText = itemView.findViewById(R.id.tv_music_rank_user_name)
            descText = itemView.findViewById(R.id.text_music_rank_desc)
            vipImage = itemView.findViewById(R.id.image_music_rank_user_vip)
            operateText = itemView.findViewById(R.id.text_music_rank_self_operate)
            // buttonType 1 logs a share and calls onToDetail with isScore true. buttonType 2 logs
            // the kick action and calls onSing. Any other value does nothing, and bind hides the
            // button in that case anyway.
            operateText.setOnClickListener {
                // Taps that ClickThrottle judges too fast are dropped.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                if (model.buttonType == 1) {
                    //跳转到歌曲详情页
                    MusicRankAnalyticsLog.reportH20Click("分享", tabName)
                    listener?.onToDetail(model, true)
                } else if (model.buttonType == 2) {
                    //跳转上热榜页面
                    MusicRankAnalyticsLog.reportH20Click("踢榜", tabName)
                    listener?.onSing(model)
                }
            }
            // When the row has user info, this opens the user center with that userId and the
            // follow panel off, then logs the click with llsid, itemId and cid. Without user info
            // the tap does nothing.
            headImage.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                model.userInfo?.let { sender ->
                    //跳转用户主页
                    ServiceLocator.route("hisense://user/user_center")
                        .withString("userId", sender.userId)
                        .withBoolean("showFollowPanel", false)
                        .open(it.context)
                    AnalyticsLogger.logUserClick(
                        sender.userId,
                        Kanas.get().currentPageName,
                        model.llsid,
                        model.itemId,
                        model.cid
                    )
                }
            }
            // The rank font is set once per holder, not on each bind.
            rankText.typeface = FontUtil.getTypeface()
        }

        fun bind(rankInfo: MusicRankListResponse.RankInfo) {
            model = rankInfo
            rankText.visibility = View.VISIBLE
            // A rank of zero or less shows "-". For example, rank 0 shows "-" and rank 12 shows
            // "12".
            rankText.text = if (model.rank > 0) model.rank.toString() else "-"
            descText.text = model.promptInfo
            // The button shows only when karableId is nonzero and buttonType is 1 or 2. For
            // example, buttonType 2 with karableId 5 shows "演唱踢榜", while buttonType 1 with
            // karableId 0 hides it.
            if (model.karableId != 0L && model.buttonType in 1..2) {
                operateText.visibility = View.VISIBLE
                if (model.buttonType == 1) {
                    operateText.text = "分享"
                } else {
                    operateText.text = "演唱踢榜"
                }
            } else {
                operateText.visibility = View.GONE
            }
            // With no user info this returns early, so a recycled holder keeps the avatar, name,
            // gender and VIP views from the row it showed before.
            val userInfo = model.userInfo ?: return
            headImage.bindUrl(userInfo.headUrl)
            // Gender 2 shows the female icon and 1 shows the male icon. Other values hide the icon
            // and clear it with resource 0.
            when (userInfo.gender) {
                2 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImage.setImageResource(R.drawable.icon_female)
                }

                1 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImage.setImageResource(R.drawable.icon_male)
                }

                else -> {
                    sexImage.visibility = View.GONE
                    sexImage.setImageResource(0)
                }
            }
            nameText.text = userInfo.nickName
            // Only mvp equal to 1 shows the VIP badge.
            vipImage.visibility = if (userInfo.mvp == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Also acts as the click listener for the avatar and the follow text, and tells them apart by
     * view id in onClick.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        lateinit var model: MusicRankListResponse.RankInfo
        private val orderIcon: ImageView
        private val orderText: TextView
        private val headImage: KwaiImageView
        private val sexImage: ImageView
        private val nameText: TextView
        private val vipImage: ImageView
        private val likeCountText: TextView
        private val commentCountText: TextView
        private val giftIcon: ImageView
        private val giftCountText: TextView
        private val followStatusText: TextView

        init {
            orderIcon = itemView.findViewById(R.id.iv_music_rank_order)
            orderText = itemView.findViewById(R.id.tv_music_rank_order)
            headImage = itemView.findViewById(R.id.iv_music_rank_user_head)
            sexImage = itemView.findViewById(R.id.image_music_rank_user_sex)
            nameText = itemView.findViewById(R.id.tv_music_rank_user_name)
            vipImage = itemView.findViewById(R.id.image_music_rank_user_vip)
            likeCountText = itemView.findViewById(R.id.like_cnt_tv)
            commentCountText = itemView.findViewById(R.id.comment_cnt_tv)
            giftIcon = itemView.findViewById(R.id.iv_music_rank_gift_tips)
            giftCountText = itemView.findViewById(R.id.gift_cnt_tv)
            followStatusText = itemView.findViewById(R.id.tv_follow_status)
            // Tapping the row logs the item click with model.toFeed(), then asks the listener to
            // open the detail page with isScore at its default of false.
            itemView.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                MusicRankAnalyticsLog.reportItemClick(
                    tabName,
                    model.toFeed()
                )
                listener?.onToDetail(model)
            }
            headImage.setOnClickListener(this)
            followStatusText.setOnClickListener(this)
            // The order text font is set once here, not on each bind.
            orderText.typeface = FontUtil.getTypeface()
        }

        fun bind(rankInfo: MusicRankListResponse.RankInfo) {
            model = rankInfo
            // Ranks below 4 show a medal icon. The text is set to INVISIBLE rather than GONE so
            // the row keeps its layout. For example, rank 2 shows the second-place icon and rank 7
            // shows the text "7".
            if (model.rank < 4) {
                orderIcon.visibility = View.VISIBLE
                orderText.visibility = View.INVISIBLE
                when (model.rank) {
                    1 -> {
                        orderIcon.setImageResource(R.drawable.icon_gift_rank_order_first)
                    }

                    2 -> {
                        orderIcon.setImageResource(R.drawable.icon_gift_rank_order_second)
                    }

                    3 -> {
                        orderIcon.setImageResource(R.drawable.icon_gift_rank_order_third)
                    }
                }
            } else {
                orderIcon.visibility = View.INVISIBLE
                orderText.visibility = View.VISIBLE
                orderText.text = model.rank.toString()
            }
            // The third counter shows hotScore, not a gift count. All three counters are formatted
            // by NumberFormatUtil.
            likeCountText.text = NumberFormatUtil.format(model.likedCnt)
            commentCountText.text = NumberFormatUtil.format(model.commentCnt)
            giftCountText.text = NumberFormatUtil.format(model.hotScore)
            // Tab type 2 uses the gift icon beside hotScore, and every other tab uses the hot
            // icon.
            if (tabType == 2) {
                giftIcon.setImageResource(R.drawable.icon_music_rank_feed_gift)
            } else {
                giftIcon.setImageResource(R.drawable.icon_music_rank_feed_hot)
            }
            // Rows without user info hide the follow button and return here, so the avatar, gender,
            // name and VIP badge below are not updated for them.
            val userInfo = model.userInfo ?: run {
                followStatusText.visibility = View.GONE
                return
            }
            //防止重复访问网络
            if (headImage.tag != userInfo.headUrl) {
                headImage.bindUrl(userInfo.headUrl)
                headImage.tag = userInfo.headUrl
            }
            when (userInfo.gender) {
                2 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImage.setImageResource(R.drawable.icon_female)
                }

                1 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImage.setImageResource(R.drawable.icon_male)
                }

                else -> {
                    sexImage.visibility = View.GONE
                    sexImage.setImageResource(0)
                }
            }
            nameText.text = userInfo.nickName
            vipImage.visibility = if (userInfo.mvp == 1) View.VISIBLE else View.GONE
            // The current user's id is looked up through ServiceLocator on every bind. The follow
            // button is hidden on the user's own row.
            val userId = ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
            if (userId == userInfo.userId) {
                followStatusText.visibility = View.GONE
            } else {
                followStatusText.visibility = View.VISIBLE
                // Follow status 1 or 3 shows "已关注". Any other status shows "关注".
                if (userInfo.getFollowStatus() == 1 || userInfo.getFollowStatus() == 3) {
                    followStatusText.text = "已关注"
                } else {
                    followStatusText.text = "关注"
                }
            }
        }

        /**
         * A fast repeat tap is dropped. The follow text id calls onFollow, and the avatar or name
         * id opens the user center and logs the click when the row has user info.
         */
        override fun onClick(v: View) {
            if (ClickThrottle.isFastClick()) {
                return
            }
            if (v.id == R.id.tv_follow_status) {
                listener?.onFollow(model)
            }
            if (v.id == R.id.iv_music_rank_user_head || v.id == R.id.tv_music_rank_user_name) {
                model.userInfo?.let { sender ->
                    //跳转用户主页
                    ServiceLocator.route("hisense://user/user_center")
                        .withString("userId", sender.userId)
                        .withBoolean("showFollowPanel", false)
                        .open(v.context)
                    AnalyticsLogger.logUserClick(
                        sender.userId,
                        Kanas.get().currentPageName,
                        model.llsid,
                        model.itemId,
                        model.cid
                    )
                }
            }
        }
    }

    /**
     * The host implements this to carry out the actions the rows cannot do themselves.
     */
    interface OnItemListener {

        /**
         * isScore is true only when the self row's share button calls this. Taps on ordinary rows
         * use the default false.
         */
        fun onToDetail(rankInfo: MusicRankListResponse.RankInfo, isScore: Boolean = false)

        /**
         * The adapter does not change the follow text itself. The row shows a new status only
         * after its data changes and the row is bound again.
         */
        fun onFollow(rankInfo: MusicRankListResponse.RankInfo)

        //跳转歌曲踢榜页面
        fun onSing(rankInfo: MusicRankListResponse.RankInfo)

    }

}
