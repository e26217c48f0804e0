/*
 * Hosts a feed item detail screen as a child fragment and lays a bottom sheet over it that holds
 * tabbed comment, barrage and, for the author, viewer lists. initView sizes the sheet and scroll
 * view and adds the child detail fragment. setupEvents then wires sheet clicks and slide
 * callbacks, and waits for the child to report its FeedInfo before setupTabs builds the pager, tab
 * headers and barrage filter tabs. Sheet movement drives the title bar offset, the detail scroll
 * position, the back button fade and the child's panel callbacks, while EventBus events switch
 * pages and refresh tab counts.
 */
package com.zalmevik.features.feed.main.detail.ui

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.callback.TriggerListener
import app.util6.ClickThrottle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton
import com.zalmevik.features.feed.main.comment.CommentFragment
import com.zalmevik.features.feed.main.comment.event.CommentCountUpdateEvent
import com.zalmevik.features.feed.main.common.event.BarrageCommentInvokeEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.features.feed.main.common.view.BarrageFilterView
import com.kwai.sun.hisense.ui.view.FeedDetailScrollView
import com.zalmevik.features.feed.main.common.view.FeedScrollViewPager
import com.zalmevik.features.feed.main.detail.viewer.ViewerListFragment
import com.zalmevik.features.feed.main.feed.SendGiftPreviewView
import com.zalmevik.framework.common.model.comment.MessageAdapter
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.AnimationUtils
import app.util8.DimenUtils
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.kwai.sun.hisense.util.ToastUtils
import com.kwai.sun.hisense.ui.detail.ui.FeedDetailFragment
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import com.kwai.sun.hisense.ui.main.player.GlobalPlayerManager
import app.analytics.PageTracker
import app.bridge6.UserProfileProvider
import app.util3.MainThreadHandler
import com.jakewharton.rxbinding2.view.RxView
import com.zalmevik.features.feed.main.comment.CommentAdapter
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.bridge6.AppFeatureApi

/**
 * Most members assume onViewCreated has run: the lazy view lookups call requireView, and the sheet
 * fields stay null until initView.
 */
class FeedDetailMainFragment : BaseFragment() {

    /**
     * Tab positions match the order in which setupTabs adds titles and fragments, so one index
     * addresses a title, a header view and a pager page.
     */
    companion object {
        const val TAB_COMMENT = 0
        const val TAB_BARRAGE = 1
        const val TAB_VIEWER = 2
    }

    /**
     * Selected-tab indicator for the barrage filter row: it first draws a rounded rectangle over
     * its bounds with its own paint, then the GradientDrawable fill, whose colour and radius
     * setupTabs sets.
     */
    class RoundedBackgroundDrawable : GradientDrawable() {
        private val paint: Paint = Paint()
        private val rectF: RectF = RectF()
        private val cornerRadius: Int = ScreenUtils.dpToPx(14.0F)

        init {
            paint.color = 0
        }

        override fun draw(canvas: Canvas) {
            try {
                val bounds = bounds
                // The indexed assignment is Kotlin's operator form of RectF.set(left, top, right,
                // bottom), copying the current bounds.
                rectF[
                    bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat()
                ] = bounds.bottom.toFloat()
                canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.draw(canvas)
        }
    }

    /**
     * Created in initView; supplies the feed info, page params and touch hit-testing, and receives
     * the sheet's slide and show/hide callbacks.
     */
    private var detailFragment: FeedDetailFragment? = null
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Detail scroll position captured just before the sheet opens; onSlide scales it by the closed
     * fraction so the content scrolls back to it as the sheet collapses.
     */
    private var savedScrollY = 0
    /**
     * Pixel travel used for the fade in onSlide: sheet height minus 65dp, computed on the first
     * slide and recomputed while it is still zero or negative.
     */
    private var dragThreshold = 0
    /**
     * Width in pixels (16dp) of the fade zone at the open end of the sheet's travel.
     */
    private var collapseOffset = 0
    private var pagerAdapter: TabPagerAdapter? = null
    private var bottomSheetView: View? = null
    private var giftPreviewContainer: ViewGroup? = null
    private var praisePreview: FrameAnimImageView? = null
    /**
     * Each lazy lookup runs requireView once, on first use, and keeps that view for the life of
     * this fragment instance, so none may be read before onViewCreated.
     */
    private val magicIndicator: TabLayout? by lazy {
        requireView().findViewById<TabLayout>(R.id.magic_indicator)
    }
    private val barrageFilterIndicator: TabLayout? by lazy {
        requireView().findViewById<TabLayout>(R.id.tl_barrage_filter_indicator)
    }
    private val barrageFilterCover: View? by lazy {
        requireView().findViewById<View>(R.id.v_barrage_filter_indicator_cover)
    }
    private val commentPager: FeedScrollViewPager? by lazy {
        requireView().findViewById<FeedScrollViewPager>(R.id.comment_pager)
    }
    private val detailScrollView: FeedDetailScrollView? by lazy {
        requireView().findViewById<FeedDetailScrollView>(R.id.feed_detail_scroll)
    }
    private val titleBarPart: View? by lazy {
        requireView().findViewById<View>(R.id.cl_title_part)
    }
    private val titleBarView: View? by lazy {
        requireView().findViewById<View>(R.id.title_bar)
    }
    private val backButton: View? by lazy {
        requireView().findViewById<View>(R.id.iv_back)
    }

    /**
     * Last state handled by onStateChanged; lets a new drag tell whether it started from
     * collapsed.
     */
    private var bottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Filled by setupTabs in page order; isLastTabSelected and onComment compare against its size.
     */
    private val tabTitles = mutableListOf<String>()
    private var tabViews = ArrayList<TorreNorCatagoryView>()
    /**
     * One listener shared by every hide animation, so hideBackButton can skip while a hide is
     * running.
     */
    private val animationListener = AnimationStateListener()
    /**
     * Read once when the fragment is constructed; it only picks the label of the first barrage
     * filter tab.
     */
    private val danmuPickNewUiEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableDanmuPickNewUi", false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.activity_feed_detail_new,
        container,
        false
    )

    /**
     * Drops the EventBus subscription made in onViewCreated and resets the like effect view that
     * belongs to the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        praisePreview?.reset()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared detail player only when the activity is finishing, not on an ordinary
        // pause.
        activity?.takeIf { it.isFinishing }?.let { DetailPlaybackManager.getInstance().player.resetPlay() }
    }

    override fun onResume() {
        super.onResume()
        GlobalPlayerManager.getInstance().setMode(1)
    }

    override fun onStart() {
        super.onStart()
        // Forwards start to the child detail fragment; before initView has created it nothing
        // happens.
        detailFragment?.onHostStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dark status bar icons while the sheet is closed; onStateChanged switches to light icons
        // when it opens and back when it collapses.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(titleBarPart)
            .init()
        PageTracker.trackPage(javaClass.simpleName, null)
        initView()
        setupEvents()
        // Registered last, so events only arrive once views, sheet and child exist.
        EventBus.getDefault().register(this)
    }

    /**
     * True when the pager shows the last tab: index 2 with three titles, index 1 with two; false
     * without a pager.
     */
    fun isLastTabSelected(): Boolean {
        return commentPager?.let {
            it.currentItem == tabTitles.size - 1
        } ?: kotlin.run {
            false
        }
    }

    /**
     * Must run before setupEvents, because it creates bottomSheetView, sheetBehavior and
     * detailFragment, which setupEvents and the sheet callbacks read.
     */
    @SuppressLint("CheckResult")
    fun initView() {
        backButton?.run {
            (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                // Pushes the back button below the status bar.
                topMargin = ScreenUtils.getStatusBarHeight(requireContext())
            }
            requestLayout()
            setOnClickListener { onCloseClick(it) }
        }

        bottomSheetView = view?.findViewById<View>(R.id.bottomSheetView)?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The sheet's bottom margin is two thirds of the screen height; on a 2400px screen
                // that is 1600px.
                bottomMargin = ScreenUtils.getScreenHeight(requireContext()) * 2 / 3
            }
            requestLayout()
            // sheetBehavior stays null when the layout has no bottomSheetView, and every sheet
            // call below then does nothing.
            sheetBehavior = BottomSheetBehavior.from(this)
        }

        // Scrolling stays off until setupTabs has the feed info; collapsing the sheet also turns
        // it back on.
        detailScrollView?.setScrollingEnabled(false)

        if (context == null) {
            // Without a context the top padding follows the measured title part height
            detailScrollView?.post {
                detailScrollView?.apply {
                    setPadding(
                        paddingLeft,
                        titleBarPart!!.height,
                        paddingRight,
                        paddingBottom
                    )
                }
            }
        } else {
            // Top padding is the 48dp bar plus the status bar height, so content starts below the
            // overlaid title part.
            detailScrollView?.apply {
                setPadding(
                    paddingLeft,
                    DimenUtils.dpToPx(48f) + ScreenUtils.getStatusBarHeight(requireContext()),
                    paddingRight,
                    paddingBottom
                )
            }
        }

        // Pulling past the bottom of the detail (by at least the scroll view's 40dp threshold) and
        // releasing opens the comment sheet
        detailScrollView?.setOnOverScrollListener { expandBottomSheet() }

        detailFragment = FeedDetailFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "video_info_key",
                    // The list stays in FeedItemsStore; only the key from the activity intent is
                    // handed to the child detail fragment under the same "video_info_key" name.
                    this@FeedDetailMainFragment.activity?.intent?.getStringExtra("video_info_key")
                )
            }
            userVisibleHint = true
        }
        // replace removes whatever fragment the frame held, so the frame holds a single detail
        // child.
        childFragmentManager.beginTransaction().run {
            replace(R.id.feed_detail_frame, detailFragment!!)
            commit()
        }
    }

    /**
     * Each click marks the record button as dragging at once; the debounce then passes only the
     * last click of a burst within 120ms, the stream ends at DESTROY_VIEW, and errors are ignored.
     */
    fun setupEvents() {
        bottomSheetView?.run {
            RxView.clicks(this).map {
                this@FeedDetailMainFragment.view
                    ?.findViewById<CommentRecordButton>(R.id.feed_bottom_button)
                    ?.setDragging(true)
                it
            }.debounce(120, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter {
                    // Clicks before the detail fragment has handed over its feed never open the sheet.
                    detailFragment?.isCommentDisabled == false
                }.subscribe({
                    expandBottomSheet()
                }, {
                })
        }
        setupBottomSheetCallback()
        observeFeedInfo()
    }

    /**
     * Slide offsets run from 0 (collapsed) to 1 (expanded); onSlide maps them onto the layout and
     * onStateChanged reacts to settled states.
     */
    fun setupBottomSheetCallback() {
        sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Nothing moves until setupTabs has built pagerAdapter.
                if (pagerAdapter != null && view != null) {
                    val titleHeight = titleBarView?.height ?: 0
                    (titleBarView?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                        // The title bar moves up by its own height times the offset: at 0.5 with a
                        // 120px bar, topMargin is -60.
                        topMargin = (-(titleHeight * slideOffset)).toInt()
                    }
                    titleBarView?.requestLayout()
                    val remaining = 1 - slideOffset
                    // With savedScrollY 300 and offset 0.5 the detail scrolls to 150; at offset 0
                    // it is back at 300.
                    detailScrollView?.scrollTo(0, (savedScrollY * remaining).toInt())
                    detailScrollView?.setPadding(0, (titleHeight * remaining).toInt(), 0, 0)
                    if (dragThreshold <= 0) {
                        dragThreshold = bottomSheet.height - ScreenUtils.dpToPx(65.0F)
                        collapseOffset = ScreenUtils.dpToPx(16.0F)
                    }
                    // Fades in over the last collapseOffset pixels before the sheet is fully open
                    var alpha = 0.0F
                    // Example: dragThreshold 1000px and collapseOffset 48px; at offset 0.98
                    // distance is 20 and alpha is 1 - 20/48, about 0.58, while at 0.9 distance is
                    // 100 and alpha stays 0.
                    val distance = dragThreshold * remaining
                    if (distance < collapseOffset) {
                        alpha = 1 - distance / collapseOffset
                    }
                    detailFragment?.onCommentPanelSlide(slideOffset, alpha)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Ignores callbacks once detached or before tabs exist, and bottomSheetState is
                // then not updated either.
                if (context != null && activity != null && pagerAdapter != null) {
                    val recordButton = view?.findViewById<CommentRecordButton>(R.id.feed_bottom_button)
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            // Only a drag that starts from collapsed saves the scroll position, so
                            // dragging an open sheet keeps the value captured when it opened.
                            if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                                savedScrollY = detailScrollView?.scrollY ?: 0
                            }
                            recordButton?.setDragging(true)
                            hideBackButton()
                        }
                        BottomSheetBehavior.STATE_SETTLING,
                        BottomSheetBehavior.STATE_HIDDEN,
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> hideBackButton()
                        // Once open: light status bar icons, detail scrolling off, every
                        // CommentFragment page told its scroll state changed, a show event logged
                        // and the back button faded in.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            detailFragment?.onCommentPanelShown()
                            ImmersionBar.with(this@FeedDetailMainFragment).transparentStatusBar()
                                .statusBarDarkFont(false).init()
                            detailScrollView?.setScrollingEnabled(false)
                            // Loops over every page; offscreenPageLimit equals the tab count, so
                            // all pages stay created.
                            for (i in 0 until (pagerAdapter?.count ?: 0)) {
                                if (pagerAdapter?.getFragment(i) is CommentFragment) {
                                    (pagerAdapter?.getFragment(i) as CommentFragment).notifyScrollStateChanged()
                                }
                            }
                            FeedLogHelper.reportCommentPanelShow(getPageParam())
                            showBackButton()
                        }
                        // Collapse undoes the expanded setup, hides the keyboard and clears the
                        // record button's dragging flag set by clicks and drags.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            detailFragment?.onCommentPanelHidden()
                            ImmersionBar.with(this@FeedDetailMainFragment).transparentStatusBar()
                                .statusBarDarkFont(true).init()
                            detailScrollView?.setScrollingEnabled(true)
                            for (i in 0 until (pagerAdapter?.count ?: 0)) {
                                if (pagerAdapter?.getFragment(i) is CommentFragment) {
                                    (pagerAdapter?.getFragment(i) as CommentFragment).resetAdapterState()
                                }
                            }
                            UiStringUtils.hideKeyboard(commentPager)
                            recordButton?.setDragging(false)
                            FeedLogHelper.reportCommentPanelHidden(getPageParam())
                            hideBackButton()
                        }
                        else -> hideBackButton()
                    }
                    // Saved after handling, so the next DRAGGING sees the state that preceded it.
                    bottomSheetState = newState
                }
            }
        })
    }

    /**
     * Tabs are built only after the child reports its FeedInfo; every call of this listener runs
     * setupTabs.
     */
    fun observeFeedInfo() {
        detailFragment?.setOnFeedInfoLoadedListener {
            setupTabs(it)
        }
    }

    /**
     * Null until the child detail fragment exists.
     */
    override fun getPageParam(): Bundle? = detailFragment?.getPageParam()

    /**
     * Builds titles and header views, the bottom bar listeners, optional gift and like previews,
     * then the pages with their start arguments, the adapter, both tab rows, the page listener and
     * the starting page. Skipped when the activity is finishing. Titles and header views are
     * appended to the lists, never cleared.
     */
    private fun setupTabs(info: FeedInfo) {
        activity?.takeIf { !it.isFinishing }?.let { _ ->
            tabTitles.add("评论")
            tabTitles.add("弹幕")
            // Viewer tab only when footprints are on and the author is the current user.
            val showViewerTab = info.showFootprint &&
                info.getAuthorInfo().getId() == ServiceLocator.get(AppFeatureApi::class.java).getCurrentUserId()
            if (showViewerTab) {
                tabTitles.add("播放")
            }
            for (i in 0 until tabTitles.size) {
                tabViews.add(createTabView(i))
            }
            detailScrollView?.setScrollingEnabled(true)
            bottomSheetView?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.iv_comment)?.setOnClickListener {
                onCommentButtonClick(it)
            }
            view?.findViewById<View>(R.id.tv_comment_count)?.setOnClickListener {
                onCommentButtonClick(it)
            }

            // Optional start request from the launching intent; it picks the first page and what
            // each page opens with.
            val commentInfo: MessageAdapter.CommentInfo? =
                    activity?.intent?.getSerializableExtra("comment_info") as MessageAdapter.CommentInfo?
            commentInfo?.run {
                if (this.giftInfo != null) {
                    giftPreviewContainer = view?.findViewById<ViewGroup>(R.id.gift_send_preview_view_container)
                    giftPreviewContainer?.let {
                        // Gift preview only when the request carries gift info and the layout has
                        // the container.
                        SendGiftPreviewView(requireActivity()).show(it, 1, this.giftInfo)
                    }
                }
            }

            // The like effect plays once; expandBottomSheet resets and hides it.
            info.likeStyle?.multiLikedEffect?.takeIf { it.isNotEmpty() }?.let { multiLikedEffect ->
                praisePreview = view?.findViewById<FrameAnimImageView>(R.id.praise_multi_preview_view_container)
                praisePreview?.visibility = View.VISIBLE
                praisePreview?.startAnim(multiLikedEffect)
                praisePreview?.setLoop(false)
            }

            // Page order must match tabTitles and the TAB_ constants, since fragments[0] and [1]
            // are cast to CommentFragment below.
            val fragments = mutableListOf<Fragment>().apply {
                add(CommentFragment.newInstance(TAB_COMMENT, info, null, tabTitles[TAB_COMMENT]))
                add(
                    CommentFragment.newInstance(
                        TAB_BARRAGE,
                        info,
                        CommentAdapter.IBarrageListener { collapseBottomSheet() }, tabTitles[TAB_BARRAGE]
                    )
                )
                if (showViewerTab) {
                    add(ViewerListFragment.newInstance(info))
                }
            }
            // One callback shared by all pages; any trigger expands the sheet.
            val callback= CommentSheetCallback(this)
            (fragments[0] as CommentFragment).apply {
                // Comment page always gets a CommentInfo; the request's values, including the
                // keyboard flag, are copied only when operateType is 1.
                arguments = Bundle().apply {
                    putSerializable("commentInfo", MessageAdapter.CommentInfo().apply {
                        if (commentInfo != null && commentInfo.operateType == 1) {
                            this.operateType= commentInfo.operateType
                            this.commentId= commentInfo.commentId
                            this.invokeKeyboard= commentInfo.invokeKeyboard
                        }
                    })
                }
            }
            (fragments[1] as CommentFragment).apply {
                // Barrage page copies operateType and commentId for any other operateType, so a
                // request reaches only one of the two pages; with no request both get an empty
                // CommentInfo.
                arguments = Bundle().apply {
                    putSerializable("commentInfo", MessageAdapter.CommentInfo().apply {
                        if (commentInfo != null && commentInfo.operateType != 1) {
                            this.operateType= commentInfo.operateType
                            this.commentId= commentInfo.commentId
                        }
                    })
                }
            }
            (fragments[0] as CommentFragment).setCommentListener(callback)
            (fragments[1] as CommentFragment).setCommentListener(callback)

            if (showViewerTab) {
                (fragments[2] as ViewerListFragment).apply {
                    // Viewer page copies the request only when it targets page index 2.
                    arguments = Bundle().apply {
                        putSerializable("commentInfo", MessageAdapter.CommentInfo().apply {
                            if (commentInfo != null && commentInfo.detailTabIndex == 2) {
                                this.operateType= commentInfo.operateType
                                this.detailTabIndex= commentInfo.detailTabIndex
                            }
                        })
                    }
                }

                (fragments[2] as ViewerListFragment).setListener(callback)
            }

            childFragmentManager.run {
                pagerAdapter = TabPagerAdapter(this, fragments)
            }
            // Keeps every page alive so the loops in onStateChanged and onComment can reach each
            // fragment.
            commentPager?.offscreenPageLimit = tabTitles.size
            commentPager?.adapter = pagerAdapter
            magicIndicator?.addOnTabSelectedListener(UserWorkTabSelectedListener())
            magicIndicator?.setupWithViewPager(commentPager)
            // Child 0 of a TabLayout is its strip of tab views; these click listeners make a
            // header tap expand the sheet and select that page.
            val tabContainer = magicIndicator?.getChildAt(0) as LinearLayout
            for (i in 0 until tabContainer.childCount) {
                tabContainer.getChildAt(i).setOnClickListener {
                    onTabClick(i, it)
                }
            }
            for (i in 0 until (magicIndicator?.tabCount ?: 0)) {
                // Header views are attached after setupWithViewPager created the tabs; tabViews[i]
                // holds title and count for page i.
                magicIndicator?.getTabAt(i)?.setCustomView(tabViews[i])
            }
            RoundedBackgroundDrawable().run {
                setColor(Color.WHITE)
                setCornerRadius(ScreenUtils.dpToPx(14F).toFloat())
                barrageFilterIndicator?.setSelectedTabIndicator(this)
            }
            // Filter tab 0 is added first and its view starts selected; tab 1 follows.
            barrageFilterIndicator?.newTab()?.also {
                it.setCustomView(createBarrageTab(0))
                barrageFilterIndicator?.addTab(it)
            }
            barrageFilterIndicator?.newTab()?.also {
                it.setCustomView(createBarrageTab(1))
                barrageFilterIndicator?.addTab(it)
            }
            barrageFilterIndicator?.addOnTabSelectedListener(
                BarrageTabSelectedListener(info, fragments[1] as CommentFragment, this)
            )

            commentPager?.addOnPageChangeListener(PagerPageChangeListener(this))

            // Posted so the start page is chosen after adapter and tabs are in place. A
            // detailTabIndex of 0 or more picks that page; otherwise an operateType other than 0
            // and 1 picks the barrage page; a request with operateType 0 or 1 and no tab index
            // leaves the page unchanged; no request picks the comment page.
            MainThreadHandler.post {
                if (commentInfo != null) {
                    if (commentInfo.detailTabIndex >= 0) {
                        commentPager?.setCurrentItem(commentInfo.detailTabIndex)
                    } else if (commentInfo.operateType != 1 && commentInfo.operateType != 0) {
                        commentPager?.currentItem= TAB_BARRAGE
                    }
                } else {
                    commentPager?.currentItem= TAB_COMMENT
                }
            }

            // Counts go into tabViews by index, so they are set only after tabViews is filled.
            updateTabCount(0, info.getCmtCnt())
            updateTabCount(1, info.getDanmuCnt())
            if (showViewerTab) {
                updateTabCount(2, info.deliverCnt)
            }
        }
    }

    private fun onCommentButtonClick(view: View) {
        // Taps inside the throttle window are dropped.
        if (ClickThrottle.isFastClick()) {
            return
        }
        expandBottomSheet()
    }

    /**
     * Header tap opens the sheet first, then switches page.
     */
    private fun onTabClick(i: Int, it: View) {
        expandBottomSheet()
        commentPager?.setCurrentItem(i)
    }

    private fun onCloseClick(it: View) {
        activity?.finish()
    }

    /**
     * Delegates hit-testing to the child; false before it exists.
     */
    fun isTouchInDetail(x: Float, y: Float): Boolean =
        detailFragment?.isTouchInside(x, y) ?: false

    /**
     * Skips when the button is already hidden or a hide is running; AnimationStateListener sets
     * GONE when the hide ends.
     */
    fun hideBackButton() {
        if (backButton?.visibility != View.VISIBLE) {
            return
        }
        if (animationListener.isAnimating) {
            return
        }
        backButton?.clearAnimation()
        val alphaHideAnim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.button_alpha_hide_anim)
        alphaHideAnim.setAnimationListener(animationListener)
        backButton?.startAnimation(alphaHideAnim)
    }

    /**
     * Unlike hideBackButton it has no guard: clearAnimation cancels a running hide, and the button
     * turns visible when the show animation starts.
     */
    fun showBackButton() {
        backButton?.clearAnimation()
        val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.button_alpha_show_anim)
        animation.setAnimationListener(object : AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                backButton?.visibility= View.VISIBLE
            }
        })
        backButton?.startAnimation(animation)
    }

    /**
     * Returns true only when it asked an expanded sheet to collapse.
     */
    fun collapseBottomSheet(): Boolean {
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            return true
        }
        return false
    }

    /**
     * Returns true when it asked to expand and false when already expanded; onTabReselected runs
     * its own action on false. The scroll position is saved first so onSlide can restore it.
     */
    fun expandBottomSheet(): Boolean {
        if (sheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            savedScrollY= detailScrollView?.scrollY ?: 0
            sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            praisePreview?.reset()
            praisePreview?.setVisibility(View.GONE)
            return true
        }
        return false
    }

    fun setPagerScrollEnabled(enabled: Boolean) {
        commentPager?.run {
            if (enabled) {
                enableScroll()
            } else {
                disableScroll()
            }
        }
    }

    /**
     * On touch down, resets the first-item highlight of the barrage page, only once the adapter
     * holds as many pages as there are titles.
     */
    fun onComment(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (pagerAdapter != null && pagerAdapter?.count == tabTitles.size) {
                if (pagerAdapter?.getFragment(1) is CommentFragment) {
                    (pagerAdapter?.getFragment(1) as CommentFragment).resetFirstItemHighlight()
                }
            }
        }
    }

    /**
     * tabCommentType must be a valid index into tabViews, so a viewer count (index 2) applies only
     * when the viewer tab exists; counts pass through formatCount before display.
     */
    fun updateTabCount(tabCommentType: Int, count: Long) {
        tabViews[tabCommentType].setNumStr(ToastUtils.formatCount(count))
    }

    /**
     * Needs tabTitles filled first; tabIndex keeps the page position on the view.
     */
    fun createTabView(tabCommentType: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(context).apply {
            setText(tabTitles[tabCommentType])
            tabIndex=tabCommentType
        }
    }

    /**
     * Index 0 starts selected and its label depends on danmuPickNewUiEnabled; any other index gets
     * the second label. BarrageTabSelectedListener branches on filterIndex.
     */
    fun createBarrageTab(tabCommentType: Int): BarrageFilterView? {
        return BarrageFilterView(context).apply {
            if (tabCommentType == 0) {
                setText(if (danmuPickNewUiEnabled) "默认" else "最新")
            } else {
                setText("逐句")
            }
            setTabSelected(tabCommentType == 0)
            filterIndex = tabCommentType
        }
    }

    override fun isCurrentPageHideMiniPlayer(): Boolean {
        return true
    }

    override fun isHandleMiniPlayerViewVisible(): Boolean {
        return true
    }

    /**
     * A request with comment info switches to the barrage page and forces filter tab 0, marking
     * its view selected and tab 1's view unselected even when selectTab fires no callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBarrageCommentInvokeEvent(event: BarrageCommentInvokeEvent) {
        if (event.commentInfo != null) {
            commentPager?.setCurrentItem(TAB_BARRAGE)
            barrageFilterIndicator?.run {
                val firstMenu = getTabAt(0)
                val secondMenu = getTabAt(1)
                if (firstMenu?.isSelected() == false) {
                    selectTab(firstMenu, true)
                }
                firstMenu?.getCustomView()?.let {
                    (it as? BarrageFilterView)?.setTabSelected(true)
                }
                secondMenu?.getCustomView()?.let {
                    (it as? BarrageFilterView)?.setTabSelected(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentTypeCountUpdate(event: CommentCountUpdateEvent) {
        updateTabCount(event.commentType, event.count)
    }

    /**
     * Tracks whether a hide is running; the end of a hide makes the back button GONE.
     */
    inner class AnimationStateListener : AnimationUtils.SimpleAnimationListener() {

        private var animating: Boolean = false
        val isAnimating: Boolean get() = animating

        override fun onAnimationStart(animation: Animation) {
            animating = true
        }

        override fun onAnimationEnd(animation: Animation) {
            animating= false
            backButton?.run {
                visibility= View.GONE
            }
        }
    }

    /**
     * Handles the two barrage filter tabs: picks the fragment's filter, logs it with whether the
     * viewer is the author, and opens the sheet.
     */
    class BarrageTabSelectedListener(
        private val info: FeedInfo,
        private val fragment: CommentFragment,
        private val owner: FeedDetailMainFragment
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is BarrageFilterView) {
                (tab.getCustomView() as BarrageFilterView?)?.setTabSelected(true)
                // "author" when the feed's author id equals the current user id, otherwise
                // "consumer".
                val authorTag: String =
                    if (info.getAuthorInfo() != null && TextUtils.equals(
                            info.getAuthorInfo().getId(),
                            ServiceLocator.get(AppFeatureApi::class.java).getCurrentUserId()
                        )
                    ) "author" else "consumer"
                if ((tab.getCustomView() as? BarrageFilterView)?.filterIndex == 0) {
                    fragment.selectAllTab()
                    FeedLogHelper.reportDanmuFilterTab("new", authorTag)
                } else {
                    fragment.selectBarrageTab()
                    FeedLogHelper.reportDanmuFilterTab("sentence", authorTag)
                }
                owner.expandBottomSheet()
            }
        }

        /**
         * A reselect first tries to open the sheet; only when it was already open does the tap
         * switch to the other filter, posted so the selection runs after TabLayout finishes this
         * callback.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (ClickThrottle.isFastClick()) {
                return
            }
            val expanded = owner.expandBottomSheet()
            if (expanded) return
            if (tab.getCustomView() is BarrageFilterView) {
                MainThreadHandler.post {
                    updateBarrageTab(tab, owner)
                }
            }
        }

        /**
         * Only updates the view; the filter itself changes in onTabSelected of the newly chosen
         * tab.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.getCustomView()?.let {
                (it as? BarrageFilterView)?.setTabSelected(false)
            }
        }

        // Reselecting a filter switches to the other one
        private fun updateBarrageTab(tab: TabLayout.Tab, fragment: FeedDetailMainFragment) {
            // Reselecting filter 1 selects tab 0 and any other reselect selects tab 1; the
            // selection fires onTabSelected, which applies and logs the filter.
            val tab0: TabLayout.Tab?
            if ((tab.getCustomView() as BarrageFilterView?)?.filterIndex == 1) {
                tab0= fragment.barrageFilterIndicator?.getTabAt(0)
                fragment.barrageFilterIndicator?.selectTab(tab0)
            } else {
                tab0= fragment.barrageFilterIndicator?.getTabAt(1)
                fragment.barrageFilterIndicator?.selectTab(tab0)
            }
        }
    }

    /**
     * Mirrors pager tab selection onto the custom header views; a reselect does nothing.
     */
    class UserWorkTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.getCustomView()?.let {
                (it as? TorreNorCatagoryView)?.setTabSelected(true)
            }
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.getCustomView()?.let {
                (it as? TorreNorCatagoryView)?.setTabSelected(false)
            }
        }
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    private class PagerPageChangeListener(private val owner: FeedDetailMainFragment) :
        ViewPager.SimpleOnPageChangeListener() {
        /**
         * Each page change relayouts the pager, hides the keyboard, logs the page's title and
         * fades the filter cover.
         */
        override fun onPageSelected(position: Int) {
            owner.commentPager?.requestLayout()
            UiStringUtils.hideKeyboard(owner.commentPager)
            FeedLogHelper.reportTabButton(owner.getPageParam(), owner.tabTitles.get(position))
            owner.barrageFilterCover?.animate()?.run {
                // The cover fades out over 280ms on the barrage page (index 1), revealing the
                // filter tabs, and fades back in on every other page.
                alpha(if (position == 1) 0.0f else 1.0f)
                duration = 280
                start()
            }
        }
    }

    /**
     * Passed to the pages in setupTabs as their listener, so a trigger from any page opens the
     * sheet.
     */
    private class CommentSheetCallback(private val owner: FeedDetailMainFragment) : TriggerListener {
        override fun trigger() {
            owner.expandBottomSheet()
        }
    }
}
