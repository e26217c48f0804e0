/*
 * Shows a music rank list in a RecyclerView, with one row layout for the current user's own entry
 * and another for ranked entries, chosen per item by isSelfTip. The adapter holds the RankInfo
 * list, which callers fill with setData, addData or setDataList, and which the scroll logger reads
 * through getDataList. Each view holder keeps the RankInfo it was last bound to, so its click
 * handlers act on that row. Clicks are throttled, then reported, routed to the user center or
 * forwarded to the optional OnItemListener. Most methods first ask PatchProxy and return early
 * when it reports the call handled.
 */
package com.zalmevik.features.feed.main.topic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.topic.model.MusicRankListResponse.RankInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.kwai.kanas.Kanas
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.font2.FontManager
import app.image.ImageLoader
import service.ServiceLocator
import app.pellelio.ClickEventReporter
import app.bridge6.UserProfileProvider

/**
 * tabType decides which counters RankItemViewHolder shows, and a value of 3 shows a score only.
 * tabName is passed along with click reports.
 */
@SuppressLint("CheckResult")
class MusicRankListAdapter(private val tabType: Int, private val tabName: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    AutoLogLinearLayoutOnScrollListener.DataListProvider<RankInfo> {

    /**
     * Row models in display order, indexed directly by adapter position. After setDataList
     * installs a caller's list, setData and addData clear or grow that same list.
     */
    private var dataList: ArrayList<RankInfo> = ArrayList()
    /**
     * Every call goes through ?., so with no listener the row, operate and follow taps still
     * throttle and report but trigger nothing else.
     */
    private var listener: OnItemListener? = null

    // 1: the current user's own row, 2: a regular rank row
    override fun getItemViewType(position: Int): Int {
        // When PatchProxy supports this class and returns anything other than the PatchProxyResult
        // class marker, that value becomes the result; otherwise the method's own code runs.
        if (PatchProxy.isSupport(MusicRankListAdapter::class.java)) {
            val patchProxyResult =
                PatchProxy.applyOneRefs(position, this, MusicRankListAdapter::class.java, "4")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
        }
        return if (dataList[position].isSelfTip) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(MusicRankListAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(parent, viewType, this, MusicRankListAdapter::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as RecyclerView.ViewHolder
            }
        }
        // Example: an item with isSelfTip true gets type 1 and is inflated from the self layout
        // into MySelfViewHolder; any other type is inflated into RankItemViewHolder.
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music_rank_list_myself, parent, false)
            MySelfViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music_rank_list, parent, false)
            RankItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.isSupport(MusicRankListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, MusicRankListAdapter::class.java, "6")
        ) {
            return
        }
        // These are two separate checks, but a holder created here is one of the two classes, so
        // at most one bind runs.
        if (holder is MySelfViewHolder) {
            val model = dataList[position]
            holder.bind(model)
        }
        if (holder is RankItemViewHolder) {
            val model = dataList[position]
            holder.bind(model)
        }
    }

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.apply(null, this, MusicRankListAdapter::class.java, "7")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        return dataList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<RankInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, MusicRankListAdapter::class.java, "2")) {
            return
        }
        // The contents are replaced in place rather than by swapping the reference, so a list
        // installed by setDataList is cleared and refilled. notifyDataSetChanged then rebinds
        // every row.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<RankInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, MusicRankListAdapter::class.java, "3")) {
            return
        }
        // Example: with 10 rows and 5 new ones, the rows land at positions 10 to 14 and
        // notifyItemRangeInserted(10, 5) is sent; an empty list sends a zero-count insert.
        val insertPosition = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    /**
     * Returns the live backing list, not a copy, so the scroll logger sees later changes.
     */
    override fun getDataList(): List<RankInfo> {
        return dataList
    }

    fun setDataList(list: ArrayList<RankInfo>) {
        if (PatchProxy.applyVoidOneRefs(list, this, MusicRankListAdapter::class.java, "1")) {
            return
        }
        // Only the reference is swapped and no notification is sent, so rows on screen change only
        // after the adapter is notified some other way.
        this.dataList = list
    }

    fun updateFollowStatus(userId: String?, status: Int) {
        if (PatchProxy.isSupport(MusicRankListAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(userId, status, this, MusicRankListAdapter::class.java, "8")
        )
            return

        // Every row whose user id matches is updated and rebound, so a user on several rows
        // updates them all. With a null userId, rows with a null userInfo or null userId also
        // match; for a null userInfo, setFollowStatus is skipped but the row is still rebound.
        for ((index, data) in dataList.withIndex()) {
            if (data.userInfo?.userId == userId) {
                data.userInfo?.setFollowStatus(status)
                notifyItemChanged(index)
            }
        }
    }

    fun setListener(listener: OnItemListener?) {
        this.listener = listener
    }

    /**
     * Binds the current user's own rank row, with a share or sing button chosen by buttonType. It
     * is inner so its clicks can read tabName and the listener.
     */
    inner class MySelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rankText = itemView.findViewById<TextView>(R.id.tv_music_rank_order)
        private val headImage = itemView.findViewById<KwaiImageView>(R.id.iv_music_rank_user_head)
        private val sexImage = itemView.findViewById<ImageView>(R.id.image_music_rank_user_sex)
        private val nameText = itemView.findViewById<TextView>(R.id.tv_music_rank_user_name)
        private val descText = itemView.findViewById<TextView>(R.id.text_music_rank_desc)
        private val vipImage = itemView.findViewById<ImageView>(R.id.image_music_rank_user_vip)
        private val operateButton = itemView.findViewById<TextView>(R.id.text_music_rank_self_operate)
        /**
         * Set by bind; the click handlers registered in init read it, which relies on the holder
         * being bound before it is tapped.
         */
        lateinit var model: RankInfo

        init {
            operateButton.setOnClickListener { view ->
                onOperateClick(view)
            }
            headImage.setOnClickListener { view ->
                onHeadClick(view)
            }
            rankText.typeface = FontManager.getOswaldSemiBold()
        }

        private fun onHeadClick(v: View) {
            // After the patch check, every return path calls onMethodExit with the same id "5",
            // matching the WithListener call; any new early return needs the same call.
            if (PatchProxy.applyVoidTwoRefsWithListener(this, v, null, MySelfViewHolder::class.java, "5")) {
                return
            }
            // Taps that ClickThrottle judges too soon after the previous one are ignored.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(MySelfViewHolder::class.java, "5")
                return
            }

            val senderInfo = model.userInfo
            // Without userInfo nothing happens. Otherwise the user center opens for that user id
            // with the follow panel off, and the tap is reported with the page name and the item's
            // llsid, itemId and cid.
            senderInfo?.let {
                ServiceLocator.instance.route("hisense://user/user_center")
                    .withString("userId", senderInfo.userId)
                    .withBoolean("showFollowPanel", false)
                    .navigate(v.context)

                ClickEventReporter.reportUserHeadSimple(
                    senderInfo.userId,
                    Kanas.get().getCurrentPageName(),
                    model.llsid,
                    model.itemId,
                    model.cid
                )
            }
            PatchProxy.onMethodExit(MySelfViewHolder::class.java, "5")
        }

        private fun onOperateClick(v: View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(this, this@MusicRankListAdapter, v, null, MySelfViewHolder::class.java, "4")) {
                return
            }
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(MySelfViewHolder::class.java, "4")
                return
            }
            // buttonType 1 reports the share action and opens detail with sing set to true;
            // buttonType 2 reports the other action and calls onSing; any other value only exits.
            // bind hides the button unless buttonType is 1 or 2.
            if (model.buttonType == 1) {
                ClickEventReporter.reportPersonWorksOperation("分享", tabName)
                listener?.onToDetail(model, true)
            } else if (model.buttonType == 2) {
                ClickEventReporter.reportPersonWorksOperation("踢榜", tabName)
                listener?.onSing(model)
            }
            PatchProxy.onMethodExit(MySelfViewHolder::class.java, "4")
        }

        @SuppressLint("SetTextI18n")
        fun bind(rankInfo: RankInfo) {
            if (PatchProxy.applyVoidOneRefs(rankInfo, this, MySelfViewHolder::class.java, "3")) {
                return
            }
            model = rankInfo
            rankText.visibility = View.VISIBLE
            // Example: a rank of 0 or below shows "-", and rank 7 shows "7".
            rankText.text = if (model.rank <= 0) "-" else "${model.rank}"
            descText.text = model.promptInfo
            // The button appears only when karableId is nonzero and buttonType is 1 or 2. Type 1
            // gets the share label and type 2 the other label, matching onOperateClick's branches.
            if (model.karableId != 0L && model.buttonType in 1..2) {
                operateButton.visibility = View.VISIBLE
                if (model.buttonType == 1)
                    operateButton.text = "分享"
                else
                    operateButton.text = "演唱踢榜"
            } else {
                operateButton.visibility = View.GONE
            }

            // Without userInfo, binding stops here after the rank, description and button are set;
            // the head, sex, name and VIP views keep their previous state.
            if (model.userInfo == null) return
            headImage.bindUrl(model.userInfo.headUrl)
            // Gender 1 picks the male icon and 2 the female icon; any other value hides the view
            // and sets resource id 0.
            var sexImageResId = 0
            when (model.userInfo.gender) {
                1 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImageResId = R.drawable.icon_male
                }
                2 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImageResId = R.drawable.icon_female
                }
                else -> {
                    sexImage.visibility = View.GONE
                }
            }
            sexImage.setImageResource(sexImageResId)
            nameText.text = model.userInfo.nickName
            vipImage.visibility = if (model.userInfo.mvp == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Binds a regular ranked row: a medal or number, counters chosen by tabType, the user's info
     * and a follow button. Whole-row taps open detail, while head and follow taps go through
     * onClick.
     */
    inner class RankItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val rankIcon = itemView.findViewById<ImageView>(R.id.iv_music_rank_order)
        private val rankText = itemView.findViewById<TextView>(R.id.tv_music_rank_order)
        private val headImage = itemView.findViewById<KwaiImageView>(R.id.iv_music_rank_user_head)
        private val sexImage = itemView.findViewById<ImageView>(R.id.image_music_rank_user_sex)
        private val nameText = itemView.findViewById<TextView>(R.id.tv_music_rank_user_name)
        private val vipImage = itemView.findViewById<ImageView>(R.id.image_music_rank_user_vip)
        private val likeCountText = itemView.findViewById<TextView>(R.id.like_cnt_tv)
        private val commentCountText = itemView.findViewById<TextView>(R.id.comment_cnt_tv)
        private val giftIcon = itemView.findViewById<ImageView>(R.id.iv_music_rank_gift_tips)
        private val giftCountText = itemView.findViewById<TextView>(R.id.gift_cnt_tv)
        private val followButton = itemView.findViewById<TextView>(R.id.tv_follow_status)
        lateinit var model: RankInfo

        init {
            itemView.setOnClickListener { view ->
                onItemClick(view)
            }
            headImage.setOnClickListener(this)
            followButton.setOnClickListener(this)
            rankText.typeface = FontManager.getOswaldSemiBold()
        }

        private fun onItemClick(v: View) {
            // Uses the same onMethodExit pairing as in MySelfViewHolder, here with id "5" on both
            // return paths.
            if (PatchProxy.applyVoidThreeRefsWithListener(this@MusicRankListAdapter, this, v, null, RankItemViewHolder::class.java, "5")) {
                return
            }
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(RankItemViewHolder::class.java, "5")
                return
            }
            // The row tap is reported through FeedLogHelper before the listener opens detail with
            // sing left false.
            FeedLogHelper.reportItemCardTabClick(tabName, model.toFeed())
            listener?.let {
                it.onToDetail(model)
            }
            PatchProxy.onMethodExit(RankItemViewHolder::class.java, "5")
        }

        /**
         * Handles the head and follow taps registered in init. It uses a plain patch check, so its
         * throttle return makes no onMethodExit call.
         */
        override fun onClick(v: View) {
            if (PatchProxy.applyVoidOneRefs(v, this, RankItemViewHolder::class.java, "4")) {
                return
            }
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (v.id == R.id.tv_follow_status) {
                listener?.onFollow(model)
            }
            if (v.id == R.id.iv_music_rank_user_head || v.id == R.id.tv_music_rank_user_name) {
                val senderInfo = model.userInfo
                senderInfo?.let {
                    ServiceLocator.instance.route("hisense://user/user_center")
                        .withString("userId", it.userId)
                        .withBoolean("showFollowPanel", false)
                        .navigate(v.context)

                    ClickEventReporter.reportUserHeadSimple(
                        it.userId,
                        Kanas.get().getCurrentPageName(),
                        model.llsid,
                        model.itemId,
                        model.cid
                    )
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(rankInfo: RankInfo) {
            if (PatchProxy.applyVoidOneRefs(rankInfo, this, RankItemViewHolder::class.java, "3")) {
                return
            }
            model = rankInfo
            // Ranks below 4 show a medal icon and make the number INVISIBLE, so it keeps its
            // space. Example: rank 2 shows the second-place icon and rank 12 shows the text "12".
            // For a rank of 0 or below, no when branch matches and the icon keeps its previous
            // drawable.
            if (model.rank < 4) {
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
                rankText.text = "${model.rank}"
            }

            // tabType 3 shows only ktvScore with a points suffix. Other tabs show like, comment
            // and hotScore counts formatted by UiStringUtils.formatWanCount, with a gift icon on
            // tab 2 and a hot icon otherwise.
            if (tabType != 3) {
                likeCountText.visibility = View.VISIBLE
                commentCountText.visibility = View.VISIBLE
                giftCountText.visibility = View.VISIBLE
                giftIcon.visibility = View.VISIBLE

                likeCountText.text = UiStringUtils.formatWanCount(model.likedCnt)
                commentCountText.text = UiStringUtils.formatWanCount(model.commentCnt)
                giftCountText.text = UiStringUtils.formatWanCount(model.hotScore)
                if (tabType == 2)
                    giftIcon.setImageResource(R.drawable.icon_music_rank_feed_gift)
                else
                    giftIcon.setImageResource(R.drawable.icon_music_rank_feed_hot)
            } else {
                likeCountText.visibility = View.VISIBLE
                commentCountText.visibility = View.GONE
                giftCountText.visibility = View.GONE
                giftIcon.visibility = View.GONE
                // Removes the like counter's compound drawables so the score shows alone. tabType
                // is fixed for the adapter, so rows never switch between the two branches.
                likeCountText.setCompoundDrawables(null, null, null, null)
                likeCountText.text = model.ktvScore.toString() + "分"
            }

            // Without userInfo the follow button is hidden and binding stops; the head, sex, name
            // and VIP views are left as last bound.
            if (model.userInfo == null) {
                followButton.visibility = View.GONE
                return
            }
            headImage.bindUrl(model.userInfo.headUrl)

            var sexImageResId = 0
            when (model.userInfo.gender) {
                1 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImageResId = R.drawable.icon_male
                }
                2 -> {
                    sexImage.visibility = View.VISIBLE
                    sexImageResId = R.drawable.icon_female
                }
                else -> {
                    sexImage.visibility = View.GONE
                }
            }
            sexImage.setImageResource(sexImageResId)
            nameText.text = model.userInfo.nickName
            vipImage.visibility = if (model.userInfo.mvp == 1) View.VISIBLE else View.GONE

            // The current user's own row gets no follow button.
            val currentUserId =
                ServiceLocator.instance.getService(UserProfileProvider::class.java).getCurrentUserId()
            if (currentUserId == model.userInfo.userId) {
                followButton.visibility = View.GONE
            } else {
                followButton.visibility = View.VISIBLE
                // followStatus 1 or 3 shows the followed label, and every other value, including
                // 0, shows the follow label. updateFollowStatus changes this value and rebinds the
                // row.
                if (model.userInfo.followStatus != 1 && model.userInfo.followStatus != 3) {
                    followButton.text = "关注"
                } else {
                    followButton.text = "已关注"
                }
            }
        }
    }

    /**
     * Callbacks for row actions. onToDetail's sing flag defaults to false and is passed as true
     * only from the self row's share button.
     */
    interface OnItemListener {
        fun onFollow(info: RankInfo)
        fun onToDetail(info: RankInfo, sing: Boolean = false)
        fun onSing(info: RankInfo)
    }
}
