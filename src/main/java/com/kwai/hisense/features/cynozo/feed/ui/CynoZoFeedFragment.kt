/*
 * Runs a feed tab with two parts: the user's own bottle card at the top and a paged list of other
 * users' bottles below it. Two fragment-scoped view models supply the data. BottleFeedViewModel
 * publishes the user's own bottle (selfBottleLiveData), the feed pages (feedLiveData) and errors,
 * and the observers pass each one to a bind or apply method. AudioPlayViewModel plays audio for
 * both the card and the list rows. The card animates between a fixed collapsed height and a
 * computed expanded height, and applyCollapseFraction cross-fades the folded and unfolded child
 * views on each animation frame. Several flags carry state across asynchronous callbacks: the
 * first layout, a pending expand after publishing, a return from tag editing, and the first data
 * load.
 */
package com.kwai.hisense.features.cynozo.feed.ui

import android.annotation.SuppressLint
import android.graphics.Outline
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation4.animateHeight
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.apis.cynozo.event.OccurProduceEvent
import com.zalmevik.feature.apis.cynozo.model.PalDetail
import com.zalmevik.feature.apis.cynozo.ui.IPalInfoProduceListener
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfo
import com.kwai.hisense.features.cynozo.data.model.CynoZoFeedInfoList
import com.kwai.hisense.features.cynozo.data.model.CynoZoUserTag
import app.cynozo.CynoZoNavigator
import app.process2.ResourcesHelper
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.analytics.KanasReporter
import kotlin.math.abs
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.listener.AudioPlayViewModel
import app.listener.BottleFeedViewModel
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import tab.TabRefreshable
import touch.TouchInterceptable
import app.cynozo.track.CynoZoTracker
import com.kwai.barrage.extension.dpToPx
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.ui.util.setTintedImageResource

class CynoZoFeedFragment : BaseLazyInitFragment(), TouchInterceptable, TabRefreshable {

    /**
     * Assigned in createLazyView; every lazy view lookup below reads it, so none of them may be
     * touched before that call.
     */
    private lateinit var rootView: View
    private val topView by lazy { rootView.findViewById<View>(R.id.text_top_view) }
    private val avatarProduce by lazy { rootView.findViewById<KwaiImageView>(R.id.image_avatar_produce) }
    private val myCardLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_my_card) }
    private val backgroundImage by lazy { rootView.findViewById<KwaiImageView>(R.id.image_background) }
    private val anchorAvatarFold by lazy { rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar_fold) }
    private val titleFoldText by lazy { rootView.findViewById<TextView>(R.id.text_title_fold) }
    private val expandFoldIcon by lazy { rootView.findViewById<ImageView>(R.id.image_expand_fold) }
    private val deleteUnfoldIcon by lazy { rootView.findViewById<ImageView>(R.id.image_delete_unfold) }
    private val titleFoldLine by lazy { rootView.findViewById<View>(R.id.view_line_title_fold) }
    private val wipeText by lazy { rootView.findViewById<TextView>(R.id.text_wipe) }
    private val titleUnfoldText by lazy { rootView.findViewById<TextView>(R.id.text_title_unfold) }
    private val titleUnfoldLine by lazy { rootView.findViewById<View>(R.id.view_line_title_unfold) }
    private val questionUnfoldIcon by lazy { rootView.findViewById<ImageView>(R.id.image_question_unfold) }
    private val editUnfoldIcon by lazy { rootView.findViewById<ImageView>(R.id.image_edit_unfold) }
    private val anchorAvatarUnfold by lazy { rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar_unfold) }
    private val userInfoUnfoldLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_info_unfold) }
    private val nicknameText by lazy { rootView.findViewById<TextView>(R.id.text_nickname) }
    private val tagList by lazy { rootView.findViewById<FlowLayout>(R.id.view_tag_list) }
    private val palInfoUnfoldImage by lazy { rootView.findViewById<KwaiImageView>(R.id.image_pal_info_unfold) }
    private val contentUnfoldText by lazy { rootView.findViewById<TextView>(R.id.text_content_unfold) }
    private val expandUnfoldIcon by lazy { rootView.findViewById<ImageView>(R.id.image_expand_unfold) }
    private val audioLayout by lazy { rootView.findViewById<View>(R.id.layout_audio) }
    private val audioRipple by lazy { rootView.findViewById<KwaiLottieAnimationView>(R.id.lottie_audio_ripple) }
    private val audioDurationText by lazy { rootView.findViewById<TextView>(R.id.text_audio_duration) }
    private val replyUsersLayout by lazy { rootView.findViewById<View>(R.id.layout_reply_users) }
    private val replyUser1Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user1) }
    private val replyUser2Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user2) }
    private val replyUser3Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user3) }
    private val replyCountText by lazy { rootView.findViewById<TextView>(R.id.text_reply_count) }
    private val refreshLayout by lazy { rootView.findViewById<SmartRefreshLayout>(R.id.layout_refresh) }
    private val feedList by lazy { rootView.findViewById<PullLoadMoreRecyclerView>(R.id.recycler_view_feed) }
    /**
     * The inner RecyclerView of the pull-to-load-more wrapper; scroll listeners, the layout
     * manager and the adapter are all set on this view, not on the wrapper.
     */
    private val recyclerView by lazy { feedList.recyclerView }
    private val emptyView by lazy { rootView.findViewById<GlobalEmptyView>(R.id.empty_view) }
    private val netStateView by lazy { rootView.findViewById<NetStateView>(R.id.view_net_state) }

    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this fragment and
     * survive as long as it does.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BottleFeedViewModel::class.java) }
    private val presenter by lazy { ViewModelProvider(this).get(AudioPlayViewModel::class.java) }
    /**
     * Built on first access and reused; createAdapter returns this same instance, so applyFeedPage
     * and the follow handler always work on one adapter.
     */
    private val adapter by lazy {
        CynoZoFeedAdapter(object : CynoZoFeedAdapter.OnItemClickListener {
            override fun onReportClick(userInfo: CynoZoFeedInfo) {
                showReportDialog(userInfo)
            }

            override fun onResponseClick(userInfo: CynoZoFeedInfo) {
                viewModel.preCheckReply(userInfo)
            }

            override fun onPlayClick(userInfo: CynoZoFeedInfo, listener: CynoZoFeedAdapter.OnItemPlayStateListener) {
                presenter.playFeed(userInfo, listener)
            }

            override fun onFollow(userInfo: CynoZoFeedInfo, followView: KwaiLottieAnimationView) {
                viewModel.logItemCardClick(userInfo, requireContext())
            }
        })
    }
    /**
     * Tracks which feed items become visible and reports each exposure once per key; applyFeedPage
     * calls loadFirstTime before it replaces the data, and the lazy resume/pause hooks switch its
     * visibility flag.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener<CynoZoFeedInfo>(
        object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<CynoZoFeedInfo> {
            // The item id is the deduplication key, so two rows with the same itemId count as one
            // exposure.
            override fun getExposeKey(data: CynoZoFeedInfo): String? = data.itemId

            override fun onExpose(data: CynoZoFeedInfo, position: Int) {
                CynoZoTracker.reportItemCardShow("kuolie", data, 0)
            }
        }
    )

    /**
     * Set true after the first post-layout pass in bindFeedInfo, so the initial collapsed
     * cross-fade is applied only once and later rebinds keep the user's fold state.
     */
    private var layoutApplied = false
    /**
     * Set when a publish finishes while the card is still hidden; the next bindFeedInfo layout
     * pass clears it and expands the card.
     */
    private var pendingExpand = false
    /**
     * Set when the user leaves to edit tags or settings from the card; onLazyResume then delays
     * the bottle reload by one second instead of reloading at once.
     */
    private var returningFromTag = false
    /**
     * Guards showEntranceCard so that the first selfBottleLiveData emission reports the entrance
     * exposure and later emissions do not.
     */
    private var dataLoaded = false

    /**
     * The page name depends on the hosting activity: ChatSquareActivity gets one name and any
     * other host gets the other.
     */
    override fun getPageName(): String {
            return if (activity is ChatSquareActivity) {
                "KUOLIE"
            } else {
                "GY_HOME_FEED"
            }
        }

    /**
     * page_type is "old" when the bandTabFlag config reads 0, which is also the default, and "new"
     * for any other value.
     */
    override fun getPageParam(): Bundle {
            return Bundle().apply {
                putString("tab", "kuolie")
                putString(
                    "page_type",
                    if (ServiceLocator.getService(UserProfileProvider::class.java).getConfig("bandTabFlag", 0) == 0) {
                        "old"
                    } else {
                        "new"
                    }
                )
            }
        }

    /**
     * Only inflates and stores the root; view wiring waits until onLazyViewCreated.
     */
    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.pal_fragment_pal_square, container, false)
        return rootView
    }

    /**
     * Always true, so the base class defers view creation until the tab is first shown.
     */
    override fun shouldLazyInit(): Boolean {
        return true
    }

    /**
     * Always false, so touch interception never treats a point as lying in this fragment's
     * content.
     */
    override fun isTouchInContent(x: Float, y: Float): Boolean {
        return false
    }

    /**
     * Tapping the tab twice uses this: the first tap scrolls the list back to the top, and a tap
     * while the list is already there starts a pull refresh.
     */
    override fun scrollToTop() {
        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
            val firstPosition = findFirstVisibleItemPosition()
            val firstPositionView: View? = findViewByPosition(firstPosition)
            // Counts as at the top only when item 0 is visible and its view starts exactly at
            // offset 0; a partly scrolled first row scrolls instead.
            if (firstPosition == 0 && firstPositionView != null && firstPositionView.top == 0) {
                // 如果在最顶部
                refreshLayout.autoRefresh()
            } else {
                // 滚回到顶部
                recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Reports one of three entrance exposures based on the own-bottle state: no bottle, a bottle
     * that needs wiping, or an active bottle.
     */
    fun showEntranceCard() {
        val data = viewModel.selfBottleLiveData.value
        if (data == null) {
            KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD")
        } else {
            if (data.bottleExtInfo?.needWipe == true) {
                KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_PUBLISHED_NON_ACTIVE_CARD")
            } else {
                KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_PUBLISHED_ACTIVE_CARD")
            }
        }
    }

    // 设置动态透明度的方法，透明度为0或不允许显示时隐藏
    fun setViewAlpha(view: View, alpha: Float, canBeVisible: Boolean = true) {
        // An alpha of exactly 0 hides the view with GONE, not just making it transparent, so faded
        // views stop taking space and clicks; canBeVisible=false forces GONE at any alpha.
        view.alpha = alpha
        view.visibility = if (alpha > 0 && canBeVisible) View.VISIBLE else View.GONE
    }

    // 显示玩法说明弹窗
    fun showRulesDialog() {
        // The positive button's listener is empty, so tapping it only closes the dialog.
        AlertDialog.Builder(context)
            .setTitle("小纸条怎么玩")
            .setMessageRes(R.string.pal_description)
            .setGravity(Gravity.LEFT)
            .setPositiveButton("知道啦") { _, _ -> }
            .create()
            .show()
    }

    /**
     * Shows a bottom sheet with a single report entry; the throttle check drops rapid repeat taps
     * before the report page opens.
     */
    fun showReportDialog(data: CynoZoFeedInfo) {
        val builder = BottomSheetBuilder(context)
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("举报")
                .setListener { _ ->
                    if (!ClickThrottle.isFastClick()) {
                        viewModel.openReportPage(requireContext(), data)
                    }
                }
                .build()
        )
        builder.setCloseListener { }.create(context).show()
    }

    /**
     * Builds the 17dp "+" icon placed after the tags; a tap marks returningFromTag so that the
     * bottle reloads after the delay on return.
     */
    fun createAddTagView(): View {
        return ImageView(context).also {
            it.layoutParams = ViewGroup.MarginLayoutParams(
                17.dpToPx(),
                17.dpToPx()
            ).apply {
                topMargin = 4.dpToPx()
            }
            it.setImageResource(R.drawable.pal_icon_add_circle)
            it.setOnClickListener {
                returningFromTag = true
                ServiceLocator.getService(AppFeatureApi::class.java).openSettings(requireContext())
                // The first tracker argument is true only when a bottle exists and needWipe is
                // false; with no bottle, the ?: true default makes it false. The same expression
                // is used in every reportKuolieEntrance call here.
                CynoZoTracker.reportKuolieEntrance(
                    !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                    "tag"
                )
            }
        }
    }

    /**
     * Dims the card for a bottle that needs wiping. With isConverge true, every visible card child
     * drops to 0.5 alpha and the wipe button shows at full alpha. With false, children return to 1
     * and the wipe button is hidden.
     */
    fun updateBottomViewsVisibility(isConverge: Boolean) {
        // Only visible children are touched, so GONE children keep whatever alpha
        // applyCollapseFraction last gave them.
        for (i in 0 until myCardLayout.childCount) {
            if (myCardLayout.getChildAt(i).visibility == View.VISIBLE) {
                myCardLayout.getChildAt(i).alpha = if (!isConverge) 1f else .5f
            }
        }

        wipeText.alpha = if (isConverge) 1f else .5f
        wipeText.visibility = if (!isConverge) View.GONE else View.VISIBLE

        // These four icons are forced back to full alpha after the dimming loop, so they stay
        // fully visible even on a card that needs wiping.
        if (expandUnfoldIcon.visibility == View.VISIBLE) {
            expandUnfoldIcon.alpha = 1f
        }

        if (editUnfoldIcon.visibility == View.VISIBLE) {
            editUnfoldIcon.alpha = 1f
        }

        if (questionUnfoldIcon.visibility == View.VISIBLE) {
            questionUnfoldIcon.alpha = 1f
        }
        if (deleteUnfoldIcon.visibility == View.VISIBLE) {
            deleteUnfoldIcon.alpha = 1f
        }
    }

    fun applyCollapseFraction(targetHeight: Int) {

        // 收起按钮、纸条文案逐渐消失/逐渐显现
        var topViewAlpha =
            1f - abs(
                targetHeight.toFloat() - COLLAPSED_HEIGHT
            ) / abs(EXPANDED_HEIGHT - COLLAPSED_HEIGHT)
        // 箭头按钮逐渐消失/文案逐渐显现
        var alpha =
            abs(targetHeight.toFloat() - COLLAPSED_HEIGHT) / abs(
                EXPANDED_HEIGHT - COLLAPSED_HEIGHT
            )
        // Progress runs linearly over the card height. At COLLAPSED_HEIGHT (52dp) topViewAlpha is
        // 1 and alpha is 0. At EXPANDED_HEIGHT (191dp by default) they swap. Halfway, at 121.5dp,
        // both are 0.5.
        val data: CynoZoFeedInfo? = viewModel.selfBottleLiveData.value
        // A card that needs wiping runs at half strength, so fully expanded it reaches 0.5; the
        // action icons below multiply by 2 to stay at full strength.
        if (data?.bottleExtInfo?.needWipe == true) {
            topViewAlpha /= 2
            alpha /= 2
        }

        // The folded header fades out as the card opens; once its alpha reaches 0, setViewAlpha
        // makes these views GONE.
        setViewAlpha(anchorAvatarFold, topViewAlpha)
        setViewAlpha(titleFoldText, topViewAlpha)
        setViewAlpha(expandFoldIcon, topViewAlpha)
        setViewAlpha(titleFoldLine, topViewAlpha)
        setViewAlpha(titleUnfoldText, alpha)
        setViewAlpha(titleUnfoldLine, alpha)
        // For a card that needs wiping, doubling restores the halved alpha, so these icons fade
        // from 0 to 1 like on a normal card.
        setViewAlpha(questionUnfoldIcon, if (data?.bottleExtInfo?.needWipe == true) alpha * 2 else alpha)
        setViewAlpha(editUnfoldIcon, if (data?.bottleExtInfo?.needWipe == true) alpha * 2 else alpha)
        setViewAlpha(deleteUnfoldIcon, if (data?.bottleExtInfo?.needWipe == true) alpha * 2 else alpha)
        setViewAlpha(anchorAvatarUnfold, alpha)
        setViewAlpha(userInfoUnfoldLayout, alpha)
        // The image, summary and audio views become visible only when the bottle has that content;
        // without it they stay GONE at any alpha.
        setViewAlpha(palInfoUnfoldImage, alpha, data?.imageList.isNullOrEmpty().not())
        setViewAlpha(contentUnfoldText, alpha, data?.summary.isNullOrEmpty().not())
        setViewAlpha(expandUnfoldIcon, if (data?.bottleExtInfo?.needWipe == true) alpha * 2 else alpha)
        setViewAlpha(audioLayout, alpha, !data?.audioInfo.isNull())
    }

    /**
     * 创建标签视图
     * @param userTag 标签对象
     * @return 构建好的标签视图
     */
    fun createTagView(userTag: CynoZoUserTag): View {
        // Builds one tag chip from the pal_user_tag_item layout. tagType follows bindAuthorTags: 0
        // is the location chip, 1 is the add-tag placeholder, and 2 is a user tag.
        val inflater = LayoutInflater.from(context)

        // Inflated with tagList as parent but not attached, so the layout params are
        // MarginLayoutParams of the flow layout and the caller adds the view.
        val tagView = inflater.inflate(
            R.layout.pal_user_tag_item, tagList, false
        )
        val iconImageView = tagView.findViewById<ImageView>(R.id.image_tag_icon)
        val nameTextView = tagView.findViewById<TextView>(R.id.text_tag_name)

        (tagView.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = 4.dpToPx()

        // Only the location chip is capped at 60dp of name width, so a long province and city
        // string cannot crowd out the other chips.
        if (userTag.tagType == 0) {
            nameTextView.maxWidth = 60.dpToPx()
        }

        // A resId of 0 means the chip has no icon; a nonzero tintColor draws the icon tinted and 0
        // draws it with its own colors.
        if (userTag.resId == 0) {
            iconImageView.visibility = View.GONE
        } else {
            iconImageView.visibility = View.VISIBLE
            if (userTag.tintColor != 0) {
                iconImageView.setTintedImageResource(userTag.resId, userTag.tintColor)
            } else {
                iconImageView.setImageResource(userTag.resId)
            }
        }

        nameTextView.text = userTag.tagName
        // The location chip either opens the user-info editor through the router or opens
        // settings, depending on the profileTaskExp switch. Every other chip opens settings and
        // marks returningFromTag for the delayed reload.
        tagView.setOnClickListener {
            if (userTag.tagType == 0) {
                if (SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0) != 0) {
                    ServiceLocator.build("hisense://app/link")
                        .withString(
                            "router_request_build_uri",
                            "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit"
                        )
                        .navigation(requireContext())
                } else {
                    ServiceLocator.getService(AppFeatureApi::class.java).openSettings(requireContext())
                }
            } else {
                returningFromTag = true
                ServiceLocator.getService(AppFeatureApi::class.java).openSettings(requireContext())
            }
            // Each chip tap is reported as a "tag" entrance, whatever branch ran above.
            CynoZoTracker.reportKuolieEntrance(
                !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                "tag"
            )
        }

        return tagView
    }

    /**
     * Wires every click, scroll and refresh callback once, after initView and before the observers
     * start delivering data.
     */
    fun bindListeners() {
        // bind list listener
        scrollListener.setRecyclerView(recyclerView)
        // The scroll listener needs the RecyclerView for position lookups before it is registered
        // to receive scroll events.
        recyclerView?.addOnScrollListener(scrollListener)
        // bind card listener
        topView.clickWithTrigger {
            openProduce()
            KanasReporter.reportOperationTask("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD")
        }
        // A tap anywhere on a collapsed card expands it by reusing the fold icon's click handler;
        // on an expanded card the tap does nothing.
        myCardLayout.setOnClickListener {
            if (isCollapsed()) {
                expandFoldIcon.performClick()
                CynoZoTracker.reportKuolieEntrance(
                    !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                    "all"
                )
            }
        }
        // Deleting needs a throttled tap plus confirmation in a dialog; only the positive button
        // calls deleteMyBottle.
        deleteUnfoldIcon.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            AlertDialog.Builder(context)
                .setTitle("确定要删除吗？")
                .setPositiveButton("确定") { _, _ -> viewModel.deleteMyBottle() }
                .setNegativeButton("取消") { _, _ -> }
                .create()
                .show()
        }
        // bind card icon listener
        expandUnfoldIcon.setOnClickListener {
            expandFoldIcon.performClick()
        }
        // Toggles the card only when its height is exactly one of the two constants. A tap during
        // an animation, when the height lies between them, is ignored.
        expandFoldIcon.setOnClickListener {
            // Collapsing first stops any audio from the card, then animates down. The final
            // callback applies the end state so the fade ends exactly at fully folded.
            if (myCardLayout.height == EXPANDED_HEIGHT) {
                CynoZoTracker.reportKuolieEntrance(
                    !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                    "fold"
                )
                presenter.resetOrStop()
                myCardLayout.animateHeight(
                    EXPANDED_HEIGHT,
                    COLLAPSED_HEIGHT,
                    updateCallback = { height -> applyCollapseFraction(height) }
                ) {
                    applyCollapseFraction(COLLAPSED_HEIGHT)
                }
            } else if (myCardLayout.height == COLLAPSED_HEIGHT) {
                // Expanding plays the same animation from the collapsed to the expanded height,
                // and its final call shows the unfolded views at full alpha.
                myCardLayout.animateHeight(
                    COLLAPSED_HEIGHT,
                    EXPANDED_HEIGHT,
                    updateCallback = { height -> applyCollapseFraction(height) }
                ) {
                    applyCollapseFraction(EXPANDED_HEIGHT)
                }
            }
        }
        // 添加点击事件
        questionUnfoldIcon.clickWithTrigger {
            showRulesDialog()
        }
        editUnfoldIcon.setOnClickListener {
            openProduce()
            CynoZoTracker.reportKuolieEntrance(
                !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                "edit"
            )
        }
        // The refresh layout's pull refresh triggers the list's own refresh, which arrives in
        // onRefresh below.
        refreshLayout.setOnRefreshListener { _: RefreshLayout ->
            feedList.refresh()
        }
        // bind feed list refresh and load more
        feedList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            // The load-more request goes through viewModel.refresh(); its result reaches
            // applyFeedPage through feedLiveData, where the Boolean flag decides whether to append
            // or replace.
            override fun onLoadMore() {
                viewModel.refresh()
            }

            // A full reload hides the network error view first, so it does not stay over the list
            // while the new first page loads.
            override fun onRefresh() {
                netStateView.visibility = View.GONE
                viewModel.resetAndLoadFeeds()

            }
        })
        // bind audio
        audioLayout.clickWithTrigger {
            // The card's audio button plays the user's own bottle and shows a ripple animation
            // while playback runs; progress updates are ignored.
            val value = viewModel.selfBottleLiveData.value ?: return@clickWithTrigger
            presenter.playFeed(value, object : CynoZoFeedAdapter.OnItemPlayStateListener {
                override fun onPlaying(url: String?) {
                    audioRipple.visibility = View.VISIBLE
                    audioRipple.playAnimation()
                }

                override fun onProgress(url: String?, progress: Long, duration: Long) {
                }

                override fun onStopped(url: String?) {
                    audioRipple.cancelAnimation()
                    audioRipple.visibility = View.GONE
                }
            })
        }
        // Previews only the first image of the bottle, even when imageList holds more.
        palInfoUnfoldImage.clickWithTrigger {
            val value = viewModel.selfBottleLiveData.value ?: return@clickWithTrigger
            // Previews only the first image of the bottle, even when imageList holds more.
            if (value.imageList.isNotEmpty()) {
                ServiceLocator.getService(AppFeatureApi::class.java).previewImages(
                    requireActivity(),
                    arrayListOf(value.imageList[0].imageUrl),
                    0,
                    true
                )
            }
        }
        // say hi
        replyUsersLayout.clickWithTrigger {
            // Opens the chat tab through the router, then marks every greeting as read so the
            // bubble can clear on the next bind.
            ServiceLocator.build("hisense://app/link")
                .withString("router_request_build_uri", "imv://chat?arg_select_tab=3&arg_select_im_tab=0")
                .navigation(activity)
            viewModel.markAllRead()
            KanasReporter.reportOperationTask("KUOLIE_SAY_HI_BUBBLE")
        }
        // One-tap wipe of the user's own bottle; the tracker reads needWipe at tap time, before
        // the view model has applied the wipe.
        wipeText.clickWithTrigger {
            viewModel.wipeMyBottle()
            CynoZoTracker.reportKuolieEntrance(
                !(viewModel.selfBottleLiveData.value?.bottleExtInfo?.needWipe ?: true),
                "one_click_clean"
            )
        }
        // The retry button on the network error view starts the same full reload as a pull
        // refresh.
        netStateView.setRetryListener {
            netStateView.visibility = View.GONE
            viewModel.resetAndLoadFeeds()
        }//bind net component
    }

    /**
     * Measures the expanded card height from laid-out child views, so it must run after layout, as
     * it does inside myCardLayout.post. The result goes into the shared companion var.
     */
    fun computeExpandedHeight() {
        // Fixed padding of 63dp plus the measured nickname and tag rows. For example, with a 20dp
        // nickname and 24dp tags, the height is 107dp.
        EXPANDED_HEIGHT =
            47.dpToPx() + 16.dpToPx() + nicknameText.height + tagList.height
        val data = viewModel.selfBottleLiveData.value

        // The summary adds its real rendered height plus an 8dp gap; continuing the example, two
        // 18dp lines add 44dp, giving 151dp.
        if (!data?.summary.isNullOrEmpty()) {
            EXPANDED_HEIGHT += (contentUnfoldText.lineCount * contentUnfoldText.lineHeight + 8.dpToPx())
        }

        // Audio adds a 33dp row plus an 8dp gap, so the example reaches 192dp with audio.
        if (!viewModel.selfBottleLiveData.value?.audioInfo.isNull()) {
            EXPANDED_HEIGHT += (33.dpToPx() + 8.dpToPx())
        }

        // The result never drops below 159dp, so the example without audio (151dp) becomes 159dp.
        EXPANDED_HEIGHT = max(EXPANDED_HEIGHT, 159.dpToPx())
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bindFeedInfo(feedInfo: CynoZoFeedInfo) {
        // Without an author the method returns before it binds anything, so the card keeps its
        // previous content.
        val authorInfo = feedInfo.authorInfo ?: return
        // A missing background URL is passed as an empty string instead of null.
        backgroundImage.bindUrl(feedInfo.bottleExtInfo?.background?.url ?: "")
        anchorAvatarFold.bindUrl(authorInfo.headUrl)
        anchorAvatarUnfold.bindUrl(authorInfo.headUrl)
        nicknameText.text = authorInfo.nickname
        titleFoldText.text = "【${(feedInfo.bottleExtInfo?.bottleName)}】"
        titleUnfoldText.text = "【${(feedInfo.bottleExtInfo?.bottleName)}】"
        // The summary becomes visible here only while the card is expanded; when collapsed,
        // applyCollapseFraction decides its visibility on the next expand.
        if (!feedInfo.summary.isNullOrEmpty()) {
            if (!isCollapsed()) {
                contentUnfoldText.visibility = View.VISIBLE
            }
            contentUnfoldText.text = feedInfo.summary
        } else {
            contentUnfoldText.visibility = View.GONE
        }

        // 设置标签列表
        bindAuthorTags(authorInfo)


        // bind reply bottle
        val replyBottleUrlsModel = feedInfo.bottleExtInfo?.bottleReplyUsers
        // The greeting bubble needs at least one head, since userHeads[0] is read directly below.
        if (replyBottleUrlsModel != null && replyBottleUrlsModel.userHeads.isNotEmpty()) {
            // The exposure is reported only when the bubble changes from hidden to shown, not on
            // every rebind.
            if (replyUsersLayout.visibility != View.VISIBLE) {
                KanasReporter.reportElementShow("KUOLIE_SAY_HI_BUBBLE")
            }
            replyUsersLayout.visibility = View.VISIBLE
            // 设置用户头像引用
            val userHeadUrls = replyBottleUrlsModel.userHeads
            // 显示和加载第一个头像
            replyUser1Image.run {
                visibility = View.VISIBLE
                bindUrl(userHeadUrls[0].url)
            }

            // 显示和加载第二个头像（仅当总数>=2时）
            if (userHeadUrls.size >= 2) {
                // Heads two and three appear only when the list holds that many; any extra entries
                // are not shown.
                replyUser2Image.run {
                    visibility = View.VISIBLE
                    bindUrl(userHeadUrls[1].url)
                }
            } else {
                replyUser2Image.visibility = View.GONE
            }

            // 显示和加载第三个头像（仅当总数>=3时）
            if (userHeadUrls.size >= 3) {
                replyUser3Image.run {
                    visibility = View.VISIBLE
                    bindUrl(userHeadUrls[2].url)
                }
            } else {
                replyUser3Image.visibility = View.GONE
            }

            // 更新打招呼人数文本
            if (replyBottleUrlsModel.userCount > 3) {
                // Above three senders the count gets a prefix meaning "and others"; for example,
                // userCount 5 shows three heads and the text with 5.
                replyCountText.text = "等${replyBottleUrlsModel.userCount}人打招呼"
            } else {
                replyCountText.text = "${replyBottleUrlsModel.userCount}人打招呼"
            }

        } else {
            replyUsersLayout.visibility = View.GONE
        }

        // Like the summary, the image becomes visible only while the card is expanded, but its URL
        // is always bound.
        if (!feedInfo.imageList.isNullOrEmpty()) {
            if (!isCollapsed()) {
                palInfoUnfoldImage.visibility = View.VISIBLE
            }
            palInfoUnfoldImage.bindUrl(feedInfo.imageList[0].imageUrl)
        } else {
            palInfoUnfoldImage.visibility = View.GONE
        }

        // 显示音频入口
        if (feedInfo.audioInfo != null) {
            if (!isCollapsed()) {
                audioLayout.visibility = View.VISIBLE
            }
            // 时长按秒四舍五入
            val seconds = ((feedInfo.audioInfo.duration ?: 0) + 500) / 1000
            // Adding 500 before the integer division rounds to the nearest second: 1499 gives 1
            // and 1500 gives 2, and a null duration gives 0.
            audioDurationText.text = "${seconds}”"
        } else {
            audioLayout.visibility = View.GONE
        }
        // Applies the wipe-state dimming before the post-layout pass below.
        updateBottomViewsVisibility(feedInfo.bottleExtInfo.needWipe)
        // Posted so child views have their new sizes before the expanded height is measured and
        // applied.
        myCardLayout.post {
            computeExpandedHeight()

            // An expanded card is resized to the new height; a collapsed card keeps its 52dp
            // height and uses the new value on its next expand.
            if (myCardLayout.height > COLLAPSED_HEIGHT) {
                myCardLayout.layoutParams =
                    myCardLayout.layoutParams.apply { height = EXPANDED_HEIGHT }
            }
            // The background always takes the expanded height, so it already covers the whole area
            // while the card opens.
            backgroundImage.layoutParams = backgroundImage.layoutParams.apply { height = EXPANDED_HEIGHT }


            // The unfolded user-info block is sized to exactly the nickname plus the tag rows
            // measured in this pass.
            userInfoUnfoldLayout.layoutParams =
                (userInfoUnfoldLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height =
                        tagList.height + nicknameText.height
                }
            // On the first bind only, all child views get the folded state; later binds keep
            // whatever the user has toggled since.
            if (!layoutApplied) {
                layoutApplied = true
                applyCollapseFraction(COLLAPSED_HEIGHT)
            }
            // Runs after the new height is stored, so the expand animation goes to the height of
            // the bottle just published.
            if (pendingExpand) {
                pendingExpand = false
                expandUnfoldIcon.performClick()
            }

        }
    }

    /**
     * Rebuilds the tag row: a location chip first, then either an add placeholder or up to three
     * user tags, and finally an optional "+" button.
     */
    fun bindAuthorTags(authorInfo: AuthorInfo) {
        val tags = mutableListOf<CynoZoUserTag>()
        // With a province the chip reads "province city"; without one it shows a tinted
        // placeholder label.
        if (!authorInfo.locationInfo?.province.isNullOrEmpty()) {
            tags.add(
                CynoZoUserTag().apply {
                    tagType = 0
                    resId = R.drawable.pal_icon_location
                    tagName = authorInfo.locationInfo.province + " " + authorInfo.locationInfo.city
                }
            )
        } else {
            tags.add(
                CynoZoUserTag().apply {
                    tagType = 0
                    resId = R.drawable.pal_icon_location
                    tintColor = ResourcesHelper.getColor(R.color.hs_text_main)
                    tagName = "所在地"
                }
            )
        }

        // With no user tags, one add placeholder of type 1 is shown and no "+" button follows.
        if (authorInfo.userTags.isNullOrEmpty()) {
            tags.add(
                CynoZoUserTag().apply {
                    tagType = 1
                    resId = R.drawable.pal_icon_add
                    tintColor = ResourcesHelper.getColor(R.color.hs_text_main)
                    tagName = "人设标签"
                }
            )

        } else {
            for (item in authorInfo.userTags) {
                // The location chip already counts toward the size, so tags stop being added once
                // the list holds four entries: the location chip plus three user tags.
                if (tags.size > 3) {
                    continue
                }
                tags.add(
                    CynoZoUserTag().apply {
                        tagType = 2
                        tagName = item.tag
                    }
                )
            }
        }
        // All old chips are cleared before rebuilding, so rebinding never duplicates tags.
        tagList.removeAllViews()
        for (tag in tags) {
            tagList.addView(createTagView(tag))
        }

        // 已有标签且不超过3个时，在列表后追加+号按钮
        if (!authorInfo.userTags.isNullOrEmpty() && tags.size <= 3) {
            // The "+" button is added only when the author has one or two user tags, since three
            // tags make the list size 4.
            tagList.addView(createAddTagView())
        }
    }


    /**
     * Receives a feed page paired with a flag that is true for a load-more page. It always
     * finishes both loading indicators and enables load more, then either appends or replaces the
     * list.
     */
    fun applyFeedPage(pageResult: Pair<CynoZoFeedInfoList, Boolean>) {
        removeLoadingView()
        val feedInfoList = pageResult.first
        val isLoadMore = pageResult.second
        refreshLayout.finishRefresh()
        feedList.finishLoadMore()
        feedList.setHasMore(feedInfoList.isHasMore)
        refreshLayout.setEnableLoadMore(true)
        // The adapter is attached only on the first page, so the list stays without an adapter
        // until data arrives.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = createAdapter()
        }

        // An appended page is added even when it is empty; only a replacing page can switch to the
        // empty view.
        if (isLoadMore) {
            adapter.addItems(feedInfoList.feedInfoList)
        } else {
            val items = feedInfoList.feedInfoList
            // An empty or null first page hides the list and shows the empty placeholder instead.
            if (items.isNullOrEmpty()) {
                feedList.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.showTipIcon(
                    getString(R.string.list_empty_text),
                    R.drawable.image_placeholder_empty
                )
            } else {
                feedList.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                // Exposure tracking and the load-more footer are reset before the new data
                // replaces the old list, so the new rows can count as first exposures.
                scrollListener.loadFirstTime()
                feedList.resetFooter()
                adapter.setData(feedInfoList.feedInfoList)
            }
        }
    }

    /**
     * Returns the single lazy adapter and never builds a new one.
     */
    fun createAdapter(): CynoZoFeedAdapter {
        return adapter
    }

    /**
     * Uses exact equality, so a card in the middle of an animation counts as not collapsed.
     */
    fun isCollapsed(): Boolean {
        return myCardLayout.height == COLLAPSED_HEIGHT
    }


    /**
     * Stops audio, then opens the bottle editor with the current bottle, which may be null. The
     * call is skipped if the fragment is no longer attached.
     */
    fun openProduce() {
        presenter.resetOrStop()
        if (!isAdded) {
            return
        }
        val activity = requireActivity()
        ServiceLocator.getService(CynoZoNavigator::class.java).openPalInfoProduceWithFeed(
            activity,
            -1,
            viewModel.selfBottleLiveData.value,
            true,
            object : IPalInfoProduceListener {
                // After a publish, the bottle reloads. If the card was still hidden, meaning this
                // was the first bottle, pendingExpand makes the next bind expand it.
                override fun onPalInfoPublish(model: PalDetail?) {
                    if (myCardLayout.visibility != View.VISIBLE) {
                        pendingExpand = true
                    }
                    viewModel.loadMyBottle()
                }

                override fun onPalInfoProduce(extra: String?) {
                }
            }
        )
    }

    /**
     * Unregisters in onDestroy, pairing with the registration in onCreate; both check isRegistered
     * so a repeated call does not register twice or unregister without a registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Registers in onCreate, before the lazy view exists, so FollowEvents arrive for the
     * fragment's whole lifetime, including while the tab is in the background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Delivered on the main thread, so the adapter's follow state can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        adapter.updateFollowStatus(event.mTargetUserId, event.followStatus)
    }

    /**
     * Stops any audio from the card or the list when the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        presenter.resetOrStop()
    }

    /**
     * Runs each time the tab becomes visible: pauses video, reloads the user's own bottle,
     * consumes any pending produce request and refreshes the feed on first launch.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        ServiceLocator.getService(VideoPlayer::class.java).pause()

        // Reloads only when a bottle has already been loaded; with no bottle, no reload happens
        // here.
        if (viewModel.selfBottleLiveData.value != null) {
            // After a return from tag editing the reload waits one second, and the delayed task
            // checks that the fragment is still attached and its activity alive before it runs.
            if (returningFromTag) {
                returningFromTag = false
                // 延时1秒刷新
                getMainHandler().postDelayed(
                    {
                        if (context != null && activity != null) {
                            val currentActivity = activity
                            if (currentActivity != null && !currentActivity.isDestroyed) {
                                viewModel.loadMyBottle()
                            }
                        }
                    }, 1000L
                )
            } else {
                viewModel.loadMyBottle()
            }
        }
        scrollListener.setVisibleToUser(true)
        // Posted so it runs after the current frame; a sticky OccurProduceEvent is removed first
        // so it fires only once, then it opens the editor through topView's click handler.
        topView.post {
            val stickyEvent = EventBus.getDefault().getStickyEvent(OccurProduceEvent::class.java)
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent)
                topView.performClick()
            }
        }
        // The entrance exposure is repeated on each resume, but only after a feed page has loaded.
        if (viewModel.feedLiveData.value != null) {
            showEntranceCard()
        }
        // On first launch, a list that already has items is refreshed from the top.
        if (!feedList.isAdapterEmpty && ServiceLocator.getService(AppFeatureApi::class.java).isFirstLaunch()) {
            feedList.resetFooter()
            feedList.refresh()

        }

    }

    /**
     * Stops exposure reporting while the tab is hidden.
     */
    override fun onLazyPause() {
        super.onLazyPause()
        scrollListener.setVisibleToUser(false)
    }

    /**
     * The order matters: views are set up, listeners bound and observers attached before the first
     * load is requested.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initView()
        bindListeners()
        bindViewModelObservers()

        // The first full load; its result arrives through feedLiveData into applyFeedPage.
        viewModel.resetAndLoadFeeds()
    }



    /**
     * Sets the defaults before data arrives: refresh and load more off, a vertical layout manager,
     * the user's avatar, rounded card corners, and hidden card sections.
     */
    fun initView() {
        // disable refresh and load more by default
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        // set recycler view
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // set current user avatar
        avatarProduce.bindUrl(
            ServiceLocator.getService(UserProfileProvider::class.java).avatar
        )
        // set card view rounded corners
        myCardLayout.outlineProvider = object : ViewOutlineProvider() {
            // Recomputed from the view's current size, so the 12dp corners follow the card's
            // height animation.
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, 12.dpToPx().toFloat())
            }
        }
        // Without clipping, the outline would only shape the shadow and the children would draw
        // past the rounded corners.
        myCardLayout.clipToOutline = true
        // hide entrance, card and reply users until data arrives
        topView.visibility = View.GONE
        myCardLayout.visibility = View.GONE
        replyUsersLayout.visibility = View.GONE

        // Tapping a whole feed row runs the same reply pre-check as its reply button, and it is
        // also reported as a card click.
        adapter.setOnItemClickListener { _, _, item, _ ->
            val info = item!!
            viewModel.preCheckReply(info)
            CynoZoTracker.reportItemCardClick("kuolie", info, "card")
        }


    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again if the view is recreated.
     */
    fun bindViewModelObservers() {
        viewModel.feedLiveData.observe(viewLifecycleOwner) { pageResult ->
            if (pageResult != null) {
                applyFeedPage(pageResult)
            }
        }
        // On error both indicators stop, but the network error view replaces the list only when
        // the list has no items; otherwise the existing items stay visible.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { _ ->
            removeLoadingView()
            refreshLayout.finishRefresh()
            feedList.finishLoadMore()
            if (adapter.itemCount == 0) {
                feedList.visibility = View.GONE
                emptyView.visibility = View.GONE
                netStateView.visibility = View.VISIBLE
            }
        }
        // A non-null bottle shows the card and binds it; null stops audio and shows the
        // unpublished entrance instead.
        viewModel.selfBottleLiveData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // show card view
                topView.visibility = View.GONE
                myCardLayout.visibility = View.VISIBLE
                // set view data
                bindFeedInfo(data)


            } else {
                // stop audio
                presenter.resetOrStop()
                // show unpublished card view
                topView.visibility = View.VISIBLE
                myCardLayout.visibility = View.GONE

            }
            // The entrance exposure is reported only for the first emission, using the state that
            // emission delivered.
            if (!dataLoaded) {
                showEntranceCard()
                dataLoaded = true
            }

        }
    }

    companion object {
        /**
         * Fixed at 52dp. isCollapsed and the fold toggle compare heights against it exactly.
         */
        @JvmField
        val COLLAPSED_HEIGHT = 52.dpToPx()

        /**
         * A mutable shared value: it starts at 191dp and computeExpandedHeight overwrites it on
         * every bind, so every instance sees the last value computed.
         */
        @JvmField
        var EXPANDED_HEIGHT = 191.dpToPx()
    }
}
