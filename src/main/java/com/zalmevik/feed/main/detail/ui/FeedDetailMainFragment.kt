/*
 * Hosts a video detail screen: a child FeedDetailFragment plays the feed at the top, and a bottom
 * sheet below holds a tabbed pager with a comment tab, a barrage tab and, for the author, a viewer
 * tab. onViewCreated runs initViews, which sets layout offsets, the sheet behavior and the child
 * fragment, and then setupInteractions, which registers the sheet callback and waits for the child
 * to report a FeedInfo. Only that report runs bindFeedInfo, which builds the tabs, pages and
 * filter tabs. The sheet callback and expandBottomSheet share savedScrollY and bottomSheetState to
 * tie the scroll position, title bar and back button to the sheet's slide. EventBus events switch
 * pages or update tab counts between onViewCreated and onDestroyView.
 */
package com.zalmevik.feed.main.detail.ui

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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cd.CommentCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.CommentRecordButton
import com.zalmevik.feed.main.comment.CommentFragment
import com.zalmevik.feed.main.comment.event.CommentCountUpdateEvent
import com.zalmevik.feed.main.common.event.BarrageCommentInvokeEvent
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.feed.main.feed.SendGiftPreviewView
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.message.MessageAdapter.CommentInfo
import com.kwai.sun.hisense.ui.message.view.BarrageFilterView
import com.kwai.sun.hisense.ui.view.FeedDetailScrollView
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager
import com.kwai.sun.hisense.ui.viewer.ViewerListFragment
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.utility.AnimationUtils
import app.util6.ClickThrottle
import gf.NumberFormatUtil
import hg.FeedDetailPagerAdapter
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import nn.MainThreadPoster
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ra.ImageService
import app.bridge6.UserProfileProvider
import com.velbeno.utility.ScreenUtil
import vk0.SheetObserver
import yj.RxViewClicks
import service.ServiceLocator
import pd.MiniPlayerManager
import b50.PlaybackController
import h90.DataManager
import fd.FeedDetailViewModel

/**
 * Open so subclasses can replace tab creation, touch handling and the expand and collapse logic.
 */
open class FeedDetailMainFragment : BaseFragment() {
    // 播放fragment
    private var detailFragment: FeedDetailFragment? = null

    /**
     * Each lazy view is looked up on its first read, and lazy keeps that first result, null
     * included, so these must not be read before onCreateView returns a view.
     */
    private val magicIndicator: TabLayout? by lazy {
        this.view?.findViewById<TabLayout>(R.id.magic_indicator)
    }

    // 弹幕过滤TabLayout
    private val barrageFilterIndicator: TabLayout? by lazy {
        this.view?.findViewById<TabLayout>(R.id.tl_barrage_filter_indicator)
    }

    // 弹幕过滤蒙版
    private val barrageFilterCover: View? by lazy {
        this.view?.findViewById<View>(R.id.v_barrage_filter_indicator_cover)
    }

    private val commentPager: MyScrollViewPager? by lazy {
        this.view?.findViewById<MyScrollViewPager>(R.id.comment_pager)
    }

    private val scrollView: FeedDetailScrollView? by lazy {
        this.view?.findViewById<FeedDetailScrollView>(R.id.feed_detail_scroll)
    }

    private val titlePart: ConstraintLayout? by lazy {
        this.view?.findViewById<ConstraintLayout>(R.id.cl_title_part)
    }

    private val titleBar: FrameLayout? by lazy {
        this.view?.findViewById<FrameLayout>(R.id.title_bar)
    }

    private val backButton: ImageView? by lazy {
        this.view?.findViewById<ImageView>(R.id.iv_back)
    }

    /**
     * Both of these are set in initViews and stay null until it runs.
     */
    private var bottomSheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Holds the previous sheet state; the DRAGGING branch reads it to tell whether the drag began
     * from collapsed.
     */
    private var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Scroll position of scrollView captured just before the sheet opens; onSlide scales it back
     * toward zero as the sheet expands.
     */
    private var savedScrollY: Int = 0

    /**
     * Index i here matches pager page i and tab view tabViews[i]: 0 comment, 1 barrage, 2 viewer
     * when present.
     */
    private val tabTitles: MutableList<String> = mutableListOf()
    private val tabViews: ArrayList<TorreNorCatagoryView> = arrayListOf()

    @SuppressLint("CheckResult")
    private fun initViews() {
        // 状态栏高度
        backButton?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                // Pushes the back button below the transparent status bar that ImmersionBar sets
                // up.
                topMargin = ScreenUtil.statusBarHeight()
            }
            requestLayout()
        }

        backButton?.setOnClickListener {
            activity?.finish()
        }

        bottomSheetView = this.view?.findViewById(R.id.bottomSheetView)
        bottomSheetView?.also { bsv ->
            val layoutParams = bsv.layoutParams as ViewGroup.MarginLayoutParams

            // Integer math, e.g. a 2400 px screen gives 2400 * 2 / 3 = 1600 px of bottom margin.
            layoutParams.bottomMargin = ScreenUtil.screenHeight() * 2 / 3

            bsv.requestLayout()
            // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout
            // params are CoordinatorLayout params carrying a BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(bsv)
        }

        scrollView?.apply {
            // Scrolling stays off until bindFeedInfo has content to show.
            setScrollingEnabled(false)
            // Posted because titlePart has zero height until it has been laid out; the padding
            // keeps scroll content below the title part.
            post {
                setPadding(
                    paddingLeft,
                    titlePart!!.height,
                    paddingRight,
                    paddingBottom
                )
            }
        }
        // scrollView 状态由2变为3且位移超过阈值时展开评论面板
        SheetObserver.attach(scrollView).setStateListener { decor, oldState, newState ->
            if ((newState == 3) && (decor.view.translationY < -FeedDetailScrollView.EXPAND_THRESHOLD) && (oldState == 2)) {

                expandBottomSheet()
            }
        }

        // The child's feed listener, set in setDetailListener, is what later triggers
        // bindFeedInfo.
        detailFragment = FeedDetailFragment()
        val args = Bundle()
        val loader = DataManager.get()
        // The key is read from the activity intent and passed through DataManager.resolveKey
        // before it goes to the child under the same argument name.
        val videoInfoKey = activity?.intent?.getStringExtra("video_info_key")
        args.putString(
            "video_info_key",
            loader.resolveKey(this, videoInfoKey)
        )
        detailFragment?.arguments = args
        detailFragment?.userVisibleHint = true
        val tx = childFragmentManager.beginTransaction()
        // commit is asynchronous, so the child's view does not exist yet when initViews returns.
        tx.replace(R.id.feed_detail_frame, detailFragment!!)
        tx.commit()
    }

    /**
     * Builds every tab from the feed; it returns early when the activity is gone or finishing,
     * leaving the pager without an adapter, and the sheet callbacks then keep ignoring events.
     */
    private fun bindFeedInfo(feedInfo: FeedInfo) {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        // Fixed order: the comment tab is page 0 and the barrage tab is page 1, and the fragment
        // list below follows the same order.
        tabTitles.add("评论")
        tabTitles.add("弹幕")
        // 播放
        val hasViewer: Boolean =
            feedInfo.showFootprint && feedInfo.authorInfo.id == ServiceLocator.get(UserProfileProvider::class.java).currentUserId
        if (hasViewer) {
            tabTitles.add(
                "播放"
            )
        }
        tabTitles.indices.forEach { index ->
            tabViews.add(createCategoryTab(index))
        }
        // Turns scrolling back on now that there is content, undoing initViews.
        scrollView?.setScrollingEnabled(true)

        bottomSheetView?.visibility = View.VISIBLE

        // 右边commetn 图标
        view?.findViewById<View?>(R.id.iv_comment)?.setOnClickListener { view1: View? ->
            onCommentClick(
                view1
            )
        }
        // 右边 数据
        view?.findViewById<View?>(R.id.tv_comment_count)
            ?.setOnClickListener { view1: View? ->
                onCommentClick(
                    view1
                )
            }

        // 从intent中取评论信息
        val commentInfo =
            activity?.intent?.getSerializableExtra("comment_info") as CommentInfo?
        // comment fragment view model
        requireActivity().run {
            // The provider is scoped to the activity, so every caller in this activity that asks
            // for FeedDetailViewModel gets this same instance.
            ViewModelProvider(this).get(FeedDetailViewModel::class.java)
        }.apply {
            this.setFeedInfo(feedInfo)
            this.commentInfo = commentInfo
            // load runs only after the feed and the intent's comment info are set on the model.
            this.load()
        }
        // 礼物动效
        commentInfo?.giftInfo?.also { giftInfo ->
            giftPreviewContainer =
                this@FeedDetailMainFragment.view?.findViewById(R.id.gift_send_preview_view_container)
            giftPreviewContainer?.also { container ->
                val preview = SendGiftPreviewView(requireActivity())
                preview.show(container, 1, giftInfo)
            }
        }
        val fragments = ArrayList<Fragment>(tabTitles.size)
        // The comment tab gets no runnable, while the barrage tab gets one that collapses the
        // sheet.
        val comment = CommentFragment.newInstance(
            0,
            feedInfo,
            null,
            tabTitles[0]
        )
        fragments.add(comment)
        val barrage = CommentFragment.newInstance(
            1,
            feedInfo,
            Runnable { collapseBottomSheet() },
            tabTitles[1]
        )
        fragments.add(barrage)
        if (hasViewer) {
            fragments.add(ViewerListFragment.newInstance(feedInfo))
        }
        // Any tab that reports a comment update opens the sheet.
        val inputCallback: CommentCallback = object : CommentCallback {
            override fun onCommentUpdated() {
                expandBottomSheet()
            }
        }
        // 回复评论的信息交给评论tab
        (fragments[0] as CommentFragment).arguments = Bundle().apply {
            val newCommentInfo = CommentInfo()
            commentInfo?.also {
                if (it.operateType == 1) {
                    newCommentInfo.operateType = it.operateType
                    newCommentInfo.commentId = it.commentId
                    newCommentInfo.invokeKeyboard = it.invokeKeyboard
                }
            }
            // A CommentInfo is stored even when nothing matched, so each tab receives an empty one
            // rather than no argument.
            putSerializable("commentInfo", newCommentInfo)
        }
        (fragments[1] as CommentFragment).arguments = Bundle().apply {
            val newCommentInfo = CommentInfo()
            commentInfo?.also {
                // 如果是回复，而且是在评论tab进行的，弹幕不显示
                if (it.operateType != 1) {
                    newCommentInfo.operateType = it.operateType
                    newCommentInfo.commentId = it.commentId
                }
            }
            putSerializable("commentInfo", newCommentInfo)
        }
        comment.setInputCallback(inputCallback)
        barrage.setInputCallback(inputCallback)
        if (hasViewer) {
            (fragments[2] as ViewerListFragment).apply {
                arguments = Bundle().apply {
                    val newCommentInfo = CommentInfo()
                    commentInfo?.also {// 如果有评论信息而且是点的播放列表tab
                        // The viewer tab receives the info only when the intent asked for tab
                        // index 2.
                        if (it.detailTabIndex == 2) {
                            newCommentInfo.operateType = it.operateType
                            newCommentInfo.detailTabIndex = it.detailTabIndex
                        }

                    }
                    putSerializable("commentInfo", newCommentInfo)
                }
                callback = inputCallback
            }
        }

        pagerAdapter = FeedDetailPagerAdapter(childFragmentManager, fragments)
        // Keeps every page alive, e.g. 3 tabs give a limit of 3, so switching tabs does not
        // recreate fragments.
        commentPager?.offscreenPageLimit = tabTitles.size
        commentPager?.adapter = pagerAdapter
        magicIndicator?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView is TorreNorCatagoryView) {
                    (tab.customView as TorreNorCatagoryView?)?.setTabSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView is TorreNorCatagoryView) {
                    (tab.customView as TorreNorCatagoryView?)?.setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // setupWithViewPager rebuilds the tabs from the adapter, which is why the custom views are
        // assigned only after this call.
        magicIndicator?.setupWithViewPager(commentPager)

        // The TabLayout's first child is its strip of tab views; replacing each one's click
        // listener makes a tap open the sheet and then move the pager to that index.
        val vg = magicIndicator?.getChildAt(0) as LinearLayout
        for (i in 0 until vg.childCount) {
            vg.getChildAt(i).setOnClickListener(View.OnClickListener {
                expandBottomSheet()
                // 滑动viewpager
                commentPager?.currentItem = i
            })
        }
        for (i in 0 until (magicIndicator?.tabCount ?: 0)) {
            val tab = magicIndicator?.getTabAt(i)
            // Assumes the adapter's tab count equals tabViews.size, since both come from
            // tabTitles.
            tab?.customView = tabViews[i]
        }

        // 设置弹幕过滤图标
        val shape: RoundShadowDrawable = RoundShadowDrawable()
        shape.setColor(Color.WHITE)
        shape.cornerRadius = ScreenUtil.dp(14f).toFloat()
        shape.setStroke(2, Color.parseColor("#6493A4BB"))
        barrageFilterIndicator?.setSelectedTabIndicator(shape)
        barrageFilterIndicator?.newTab()?.also {
            // Filter tab 0 starts selected, as createBarrageFilterTab marks it, and tab 1 is the
            // sentence-by-sentence mode.
            it.customView = createBarrageFilterTab(0)
            barrageFilterIndicator?.addTab(it)
        }
        barrageFilterIndicator?.newTab()?.also {
            it.customView = createBarrageFilterTab(1)
            barrageFilterIndicator?.addTab(it)
        }
        barrageFilterIndicator?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView is BarrageFilterView) {
                    (tab.customView as BarrageFilterView?)?.setTabSelected(true)
                    // The log role is "author" only when the author id equals the current user id,
                    // and "consumer" otherwise.
                    val role =
                        if (feedInfo.authorInfo != null && TextUtils.equals(
                                feedInfo.authorInfo.id,
                                ServiceLocator.get(UserProfileProvider::class.java).currentUserId
                            )
                        ) "author" else "consumer"
                    // Index 0 puts the barrage page into comment mode and index 1 into barrage
                    // mode, and both then open the sheet.
                    if ((tab.customView as BarrageFilterView?)?.index == 0) {
                        barrage.switchToCommentMode()
                        FeedLogHelper.logDanmuFilterTabClick("new", role)
                    }
                    else {
                        barrage.switchToBarrageMode()
                        FeedLogHelper.logDanmuFilterTabClick("sentence", role)
                    }
                    expandBottomSheet()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView is BarrageFilterView) {
                    (tab.customView as BarrageFilterView?)?.setTabSelected(false)
                }
            }

            // expandBottomSheet returns true when it opened the sheet, so a reselect while
            // collapsed just opens it. When the sheet is already expanded, the reselect flips to
            // the other filter tab, e.g. reselecting index 1 selects index 0. The flip is posted
            // so it runs after this tab callback returns, and fast repeat taps are ignored.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                if (!expandBottomSheet()) {
                    // 展开的bottomsheet，滑动到对面
                    if (tab.customView is BarrageFilterView) {
                        MainThreadPoster.post {
                            val tab0 = (tab.customView as BarrageFilterView?)?.index == 1
                            val selectedTab =
                                barrageFilterIndicator?.getTabAt(if (tab0) 0 else 1)
                            barrageFilterIndicator?.selectTab(selectedTab)
                        }
                    }
                }
            }

        })
        commentPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                commentPager?.requestLayout()
                NumberFormatUtil.refreshPager(commentPager)
                FeedLogHelper.logTabButtonClick(
                    getPageParam(),
                    tabTitles[position]
                )
                // The filter cover fades to transparent over 280 ms only on page 1, the barrage
                // page, and back to opaque on any other page.
                barrageFilterCover?.animate()
                    ?.alpha(if (position == 1) 0f else 1f)
                    ?.setDuration(280)
                    ?.start()
            }
        })
        // Posted so the pager and tabs are attached before the page is chosen. A detailTabIndex of
        // 0 or more wins. Otherwise an operateType other than 0 or 1 opens page 1, and type 0 or 1
        // leaves the current page. With no info the pager goes to page 0.
        MainThreadPoster.post {
            if (commentInfo != null) {
                if (commentInfo.detailTabIndex >= 0) {
                    commentPager?.currentItem = commentInfo.detailTabIndex
                } else {
                    if ((commentInfo.operateType != 1) && (commentInfo.operateType != 0)) {
                        commentPager?.currentItem = 1
                    }
                }
            } else {
                commentPager?.currentItem = 0
            }
        }
        // Seeds the tab counters from the feed; CommentCountUpdateEvent updates them later.
        setTabCount(0, feedInfo.cmtCnt)
        setTabCount(1, feedInfo.danmuCnt)
        if (hasViewer) {
            setTabCount(2, feedInfo.deliverCnt)
        }
    }

    /**
     * Set only when the intent's comment info carries gift info.
     */
    private var giftPreviewContainer: ViewGroup? = null

    /**
     * Delegates the hit test to the playback fragment and answers false before that fragment
     * exists.
     */
    fun isTouchOnSeekBar(x: Float, y: Float): Boolean {
        return detailFragment?.isTouchOnSeekBar(x, y) ?: false
    }

    private fun onCommentClick(v: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        expandBottomSheet()
    }

    /**
     * isInAnim stops a second hide animation from restarting one that is running; the button
     * becomes GONE only when the fade ends.
     */
    private val alphaAnimationListener =
        object : AnimationUtils.SimpleAnimationListener() {
            var isInAnim = false

            override fun onAnimationStart(animation: Animation) {
                isInAnim = true
            }

            override fun onAnimationEnd(animation: Animation) {
                isInAnim = false
                backButton?.visibility = View.GONE
            }
        }
    /**
     * Both are computed once, on the first onSlide, from the sheet's measured height.
     */
    private var startOffset: Int = 0
    private var endOffset: Int = 0

    /**
     * Each raw tap on the sheet marks the record button as dragging, then taps are debounced to
     * one per 120 ms quiet period and dropped while the playback fragment is recording. The
     * survivors open the sheet, errors are swallowed, and the stream is disposed at DESTROY_VIEW.
     */
    private fun setupInteractions() {
        bottomSheetView?.let {
            RxViewClicks.clicks(it)
                .map { item ->
                    view?.findViewById<CommentRecordButton>(R.id.feed_bottom_button)
                        ?.setDragging(true)
                    item
                }.debounce(120, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter { v: Any? -> detailFragment?.isRecording == false }
                .subscribe({ v: Any? -> expandBottomSheet() },
                    { })
        }
        // Runs after initViews, because both calls need bottomSheetBehavior and detailFragment to
        // already exist.
        setupBottomSheet()
        setDetailListener()
    }

    private fun animateBackButtonOut() {
        // Nothing to hide when the button is already hidden or mid-fade.
        if (backButton?.visibility != View.VISIBLE) {
            return
        }
        if (alphaAnimationListener.isInAnim) {
            return
        }
        backButton?.clearAnimation()
        val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.button_alpha_hide_anim)
        animation.setAnimationListener(alphaAnimationListener)
        backButton?.startAnimation(animation)
    }

    private fun animateBackButtonIn() {
        backButton?.clearAnimation()
        val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.button_alpha_show_anim)
        animation.setAnimationListener(object : AnimationUtils.SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animation) {
                // The button is made visible when the fade starts, so the fade-in can be seen.
                backButton?.visibility = View.VISIBLE
            }
        })
        backButton?.startAnimation(animation)
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Slides before bindFeedInfo has built the pager are ignored.
                if (pagerAdapter == null) {
                    return
                }
                val titleHeight = titleBar?.height ?: 0
                (titleBar?.layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                    // The title bar moves up by its own height as the sheet opens: with a 120 px
                    // bar, slideOffset 0.5 gives a top margin of -60 and 1 gives -120.
                    topMargin = -(titleHeight * slideOffset).toInt()
                }
                titleBar?.requestLayout()
                // Scales the saved scroll toward 0, e.g. savedScrollY 300 at slideOffset 0.25
                // scrolls to 225.
                val scroll = (savedScrollY * (1 - slideOffset)).toInt()
                scrollView?.scrollTo(
                    0,
                    scroll
                )
                // The top padding shrinks from the title height to 0 as the sheet reaches full
                // expansion.
                scrollView?.setPadding(
                    0,
                    (titleHeight * (1 - slideOffset)).toInt(),
                    0,
                    0
                )

                // startOffset is the sheet height minus 65 dp, and endOffset is 16 dp.
                if (startOffset <= 0) {
                    startOffset = bottomSheet.height - ScreenUtil.dp(65f)
                    endOffset = ScreenUtil.dp(16f)
                }
                var offset1 = 0f
                // offset1 stays 0 until the remaining travel drops below endOffset and then ramps
                // to 1. For example, startOffset 1000 and endOffset 48 at slideOffset 0.976 leave
                // 24 px, so offset1 = 1 - 24 / 48 = 0.5.
                val offset = startOffset * (1 - slideOffset)
                if (offset < endOffset) {
                    offset1 = 1 - offset / endOffset
                }
                detailFragment?.onVideoDrag(slideOffset, offset1)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Ignores changes after detach or before the pager is built.
                if (context == null || activity == null || pagerAdapter == null) {
                    return
                }
                val bottomRecordButton: CommentRecordButton? =
                    view?.findViewById(R.id.feed_bottom_button)
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> animateBackButtonOut()
                    // When the sheet is fully open, playback interaction pauses, the status bar
                    // gets a light font, page scrolling locks, each comment page is told about the
                    // change and the back button fades in.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        detailFragment?.pauseInteraction()
                        ImmersionBar.with(this@FeedDetailMainFragment).transparentStatusBar()
                            .statusBarDarkFont(false).init()
                        scrollView?.setScrollingEnabled(false)
                        for (index in 0 until (pagerAdapter?.count ?: 0)) {
                            (pagerAdapter?.getFragment(index) as? CommentFragment)?.notifyScrollStateChanged()
                        }
                        FeedLogHelper.logCommentPanelShow(getPageParam())
                        animateBackButtonIn()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // The scroll is captured only for drags that begin from collapsed, so a
                        // drag from expanded keeps the value saved earlier.
                        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                            savedScrollY = scrollView?.scrollY ?: 0
                        }
                        bottomRecordButton?.setDragging(true)
                        animateBackButtonOut()
                    }
                    // When collapsed, playback interaction resumes, the status bar gets a dark
                    // font, scrolling unlocks and each comment page resets its state.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        detailFragment?.resumeInteraction()
                        ImmersionBar.with(this@FeedDetailMainFragment).transparentStatusBar()
                            .statusBarDarkFont(true).init()
                        scrollView?.setScrollingEnabled(true)
                        for (index in 0 until (pagerAdapter?.count ?: 0)) {
                            (pagerAdapter?.getFragment(index) as? CommentFragment)?.resetState()
                        }
                        NumberFormatUtil.refreshPager(commentPager)
                        bottomRecordButton?.setDragging(false)
                        FeedLogHelper.logCommentPanelHiddenShow(getPageParam())
                        animateBackButtonOut()
                    }
                    else -> animateBackButtonOut()
                }
                // Stored after the switch, so the DRAGGING branch compares against the previous
                // state.
                bottomSheetState = newState
            }
        })
    }

    private fun setDetailListener() {
        // bindFeedInfo runs each time the playback fragment reports a feed.
        detailFragment?.setFeedListener { feedInfo ->
            bindFeedInfo(feedInfo)
        }
    }

    open fun handleTouchDown(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Acts only after binding, when the page count matches the tab count, and resets the
            // barrage page at index 1 on each touch down.
            if (pagerAdapter != null && pagerAdapter?.count == tabTitles.size) {
                if (pagerAdapter?.getFragment(1) is CommentFragment) {
                    (pagerAdapter?.getFragment(1) as CommentFragment).resetFirstHolder()
                }
            }
        }
    }

    /**
     * Draws a shadowed rounded rect behind the GradientDrawable's own fill and stroke. The shadow
     * has an 8 dp blur, a 4 dp downward offset and a fixed 14 dp corner radius.
     */
    class RoundShadowDrawable : GradientDrawable() {
        val paint = Paint()
        val rect = RectF()
        val radius = ScreenUtil.dp(14f)

        init {
            paint.also {
                it.color = 0x0
                it.setShadowLayer(
                    ScreenUtil.dp(8f).toFloat(),
                    0.0f,
                    ScreenUtil.dp(4f).toFloat(),
                    Color.parseColor("#15000000")
                )
            }
        }

        override fun draw(canvas: Canvas) {
            // A failure while drawing the shadow is printed, and super.draw still paints the fill
            // and stroke.
            try {
                rect.set(
                    bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                canvas.drawRoundRect(
                    rect,
                    radius.toFloat(),
                    radius.toFloat(), paint
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.draw(canvas)
        }
    }

    /**
     * pos indexes tabTitles, so it must be below tabTitles.size.
     */
    open fun createCategoryTab(pos: Int): TorreNorCatagoryView {
        return TorreNorCatagoryView(context).also { view ->
            view.setText(tabTitles[pos])
        }
    }

    /**
     * pos 0 gets the first label and starts selected; every other pos gets the second label and
     * starts unselected.
     */
    open fun createBarrageFilterTab(pos: Int): BarrageFilterView? {
        return BarrageFilterView(context).also { view ->
            view.setText(
                when (pos) {
                    0 -> "最新"
                    else -> "逐句"
                }
            )
            view.setTabSelected(pos == 0)
            view.index = pos
        }
    }

    /**
     * Saves the scroll before requesting expansion so onSlide can interpolate from it. It returns
     * true when it made the request and false when the sheet was already expanded.
     */
    open fun expandBottomSheet(): Boolean {
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            savedScrollY = scrollView?.scrollY ?: 0
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            return true
        }

        return false
    }

    /**
     * Collapses only from EXPANDED, so a sheet that is dragging or settling is left alone and
     * false is returned.
     */
    open fun collapseBottomSheet(): Boolean {
        if (this.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            return true
        }

        return false
    }

    /**
     * With 2 tabs this checks page 1, and with 3 tabs page 2; it is false when the pager is null.
     */
    fun isLastTabSelected(): Boolean {
        return commentPager?.currentItem == tabTitles.size - 1
    }

    /**
     * position indexes tabViews, so it must be below the number of tabs built in bindFeedInfo.
     */
    private fun setTabCount(position: Int, count: Long) {
        tabViews[position].setNumStr(NumberFormatUtil.format(count))
    }

    /**
     * Delivered on the main thread. An event with comment info moves the pager to page 1 and makes
     * filter tab 0 the selected one, then syncs both tab views' selected look by hand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBarrageCommentInvokeEvent(event: BarrageCommentInvokeEvent) {
        if (event.commentInfo != null) {
            this.commentPager?.setCurrentItem(1)
            if (this.barrageFilterIndicator != null) {
                val barrageTab = this.barrageFilterIndicator?.getTabAt(0)
                val commentTab = this.barrageFilterIndicator?.getTabAt(1)
                if (barrageTab != null && !barrageTab.isSelected) {
                    this.barrageFilterIndicator?.M(barrageTab, true, false)
                }
                if (barrageTab != null && barrageTab.customView is BarrageFilterView) {
                    (barrageTab.customView as? BarrageFilterView)?.setTabSelected(true)
                }
                if (commentTab != null && commentTab.customView is BarrageFilterView) {
                    (commentTab.customView as? BarrageFilterView)?.setTabSelected(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCommentTypeCountUpdate(event: CommentCountUpdateEvent) {
        // The event's commentType is used directly as the tab position.
        setTabCount(event.commentType, event.count)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_feed_detail_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleBar(titlePart) lets ImmersionBar offset the title part by the status bar height.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(titlePart)
            .init()
        ServiceLocator.get(ImageService::class.java).reset()
        // initViews must come before setupInteractions, which reads the sheet behavior and child
        // fragment it creates.
        initViews()
        setupInteractions()
        // Registered only after the views are set up; onDestroyView unregisters, so events reach
        // this fragment only while it has a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun isCurrentPageHideMiniPlayer(): Boolean {
        // 需要隐藏小窗
        return true
    }

    override fun isHandleMiniPlayerViewVisible(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // The mini player is released only when the activity is finishing, not on every pause.
        if (activity?.isFinishing == true) {
            MiniPlayerManager.get().release()
        }
    }

    override fun onResume() {
        super.onResume()
        PlaybackController.get().onPageResumed(1)
    }

    override fun onStart() {
        super.onStart()
        detailFragment?.onSwitchPending()
    }

    /**
     * Page params come from the playback fragment and are null before it exists.
     */
    override fun getPageParam(): Bundle? {
        return detailFragment?.getPageParam()
    }

    /**
     * Stays null until bindFeedInfo runs, and the sheet callbacks and handleTouchDown use that as
     * their "not bound yet" guard.
     */
    private var pagerAdapter: FeedDetailPagerAdapter? = null

    companion object

}
