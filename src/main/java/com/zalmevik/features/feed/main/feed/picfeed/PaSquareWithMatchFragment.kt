/*
 * Shows a paged feed of bottle or moment posts with a top panel, an optional self card and a
 * floating publish button, and drives loading, scrolling and publishing around it. Two config
 * flags read at construction choose the mode: with enableMomentSquareStyle on, items come from
 * getMomentFeeds and the publish button is shown; otherwise getBottleFeeds is called with a page
 * index and with route params from an activity-scoped view model. loadTrendingList turns each
 * response into a FeedInfoList, taking the user's own bottle or a placeholder out of the list and
 * inserting a banner at most once per 24 hours per user, and passes the result to the base success
 * handler. A scroll listener tracks direction and distance to fade the publish button out and back
 * in. Every view lookup goes through rootView, so all of it depends on createLazyView having run
 * first.
 */
package com.zalmevik.features.feed.main.feed.picfeed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui.PalSelfCardFragment
import com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui.TopPanelFragment
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.ui.view.NetStateView
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.util8.AppContextHolder
import feed.bottle.BottleViewModel
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import app.config.version.ServiceConfig
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import app.process2.PreferenceHelper
import app.refresh.RefreshListener
import app.solmelix.FeedReporter
import service.ServiceLocator
import app.util6.ClickThrottle
import feed.topcard.AudioPlayViewModel
import feed.topcard.FeedTopCardViewModel
import io.reactivex.functions.Consumer

/**
 * Extends the picture/text feed fragment; its overrides switch off the date divider and the upload
 * view, and send every feed load through loadTrendingList.
 */
class PaSquareWithMatchFragment : PaSquareWithPicTextFragment() {
    /**
     * Read once when the fragment is built; when true, onLazyViewCreated sets page index 1, which
     * loadTrendingList tags as "new", in place of the view model's own value.
     */
    private val defaultRealtimeFeed = ServiceLocator
        .getService(UserProfileProvider::class.java).getConfig("defaultBottleRealtimeFeed", false)

    companion object {
        // Prefix of the preference key holding, per user id, the time saveBannerShownTime last
        // ran; the full key is this prefix followed by AccountHolder.getUserId().
        const val BANNER_USER_KEY_PREFIX = "PAL_BANNER_USER_KEY_"
    }

    /**
     * Set through setListener; completeRefresh calls refreshComplete on it after every feed
     * response and does nothing while it is null.
     */
    private var refreshLayout2: RefreshListener? = null
    fun getRefreshLayout(): RefreshListener? {
        return refreshLayout2
    }

    override fun setListener(listener: RefreshListener?) {
        refreshLayout2 = listener
    }

    /**
     * Scoped to this fragment, so its page index, bottle detail and feed info are not shared with
     * other fragments.
     */
    private val bottleViewModel: FeedTopCardViewModel by lazy {
        ViewModelProvider(this).get(
            FeedTopCardViewModel::class.java
        )
    }

    private val playViewModel: AudioPlayViewModel by lazy {
        ViewModelProvider(this).get(
            AudioPlayViewModel::class.java
        )
    }
    /**
     * Scoped to the activity, so tab notices, bottle changes, create requests and route params are
     * shared with other fragments of the same activity.
     */
    private val squareViewModel: BottleViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(BottleViewModel::class.java)
    }

    /**
     * Like the view properties below, every read repeats the findViewById lookup on rootView; no
     * view reference is cached.
     */
    private val topAppBar: AppBarLayout
        get() = rootView.findViewById(R.id.top_appbar) as AppBarLayout
    private val producePalOrPicView: ImageView
        get() = rootView.findViewById(R.id.iv_produce_pal_or_pic) as ImageView

    lateinit var rootView: View

    private val emptyView: GlobalEmptyView
        get() = rootView.findViewById<View>(R.id.empty_view) as GlobalEmptyView

    private val netStateView: NetStateView
        get() = rootView.findViewById<View>(R.id.view_net_state) as NetStateView

    private val publishMomentImage: ImageView
        get() = rootView.findViewById<View>(R.id.image_publish_moment) as ImageView

    private val topPanelContainer: View
        get() = rootView.findViewById<View>(R.id.frame_top_panel_container)

    /**
     * Kept by the scroll listener so that a fade is triggered once per direction change, not on
     * every scroll event; after the first update exactly one of the two is true.
     */
    private var isHeaderShown = false
    private var isHeaderHidden = false

    override fun getLayoutResId(): Int {
        return R.layout.feed_fragment_pal_square_with_match
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun showDateDividerFlag(): Boolean {
        return false
    }

    /**
     * Read once at construction; it chooses the feed endpoint, the adapter trending type, the
     * banner slot, the publish button, the self card and whether autoplay is enabled.
     */
    private val isMomentSquareStyle = ServiceLocator
        .getService(UserProfileProvider::class.java).getConfig("enableMomentSquareStyle", false)

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onLazyViewCreated so the page index is already in place for the base
        // setup and for the loads started below.
        if (defaultRealtimeFeed) {
            bottleViewModel.pageIndex = 1
        }

        super.onLazyViewCreated(view, savedInstanceState)

        feedAdapter.setPlayable(false)
        // Gives the upload container a 14dp top margin; the cast requires its layout params to be
        // margin params.
        val mVUploadLayout = view.findViewById<View>(R.id.fl_home_list_upload_container) as FrameLayout?
        val lp = mVUploadLayout?.layoutParams
        (lp as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.dpToPx(14F)
        // initView runs before initListeners so the publish button's visibility is already set
        // when the scroll listener starts checking it.
        initView()
        observeViewModels2()
        initListeners()
        autoPlayController.playEnabled = !isMomentSquareStyle

        // Requests page 1 of the moment square from the fragment-scoped view model; onRetry
        // repeats the same call after the base retry.
        bottleViewModel.loadMomentSquare(1)
    }

    /**
     * Called on both success and failure in loadTrendingList, before the base handler runs.
     */
    private fun completeRefresh() {
        getRefreshLayout()?.refreshComplete()
    }

    override fun onRetry() {
        super.onRetry()
        bottleViewModel.loadMomentSquare(1)
    }

    private fun initView() {
        // Only outside moment style: when either the moment-style config or ServiceConfig is
        // enabled, the list gets a light background and the self-card container gets the pal top
        // drawable.
        if (!isMomentSquareStyle) {
            if (ServiceLocator
                    .getService(UserProfileProvider::class.java).getConfig("enableMomentSquareStyle", false)
            ) {
                view?.findViewById<View>(R.id.feed_rv_p)?.setBackgroundColor(
                    Color.parseColor(
                        "#F7F7FF"
                    )
                )
                view?.findViewById<View>(R.id.frame_pal_self_card_container)?.background=
                    ContextCompat.getDrawable(AppContextHolder.getContext(),R.drawable.feed_background_pal_top)
            } else if (ServiceConfig.getInstance().isEnabled) {
                view?.findViewById<View>(R.id.feed_rv_p)?.setBackgroundColor(
                    Color.parseColor(
                        "#F7F7FF"
                    )
                )
                view?.findViewById<View>(R.id.frame_pal_self_card_container)?.background=
                    ContextCompat.getDrawable(AppContextHolder.getContext(),R.drawable.feed_background_pal_top)
            }
        }

        // The adapter layout version follows ServiceConfig, the same switch loadTrendingList uses
        // to choose between reading myBottleInfo and taking the self bottle out of the list.
        feedAdapter.setUseV2Layout(ServiceConfig.getInstance().isEnabled)

        // Moment style shows the publish button and adds a 12dp bottom margin under the top panel;
        // the other style hides the button, which makes updateShowStateIfNeed return early on
        // every call.
        if (isMomentSquareStyle) {
            feedAdapter.setTrendingType(1)
            publishMomentImage.visibility = View.VISIBLE
            (topPanelContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = 12.dpToPxRoundedInt()
            }
        }else{
            publishMomentImage.visibility = View.GONE
        }

        // Card taps and reply taps both go through checkReplyPermission and differ only in the
        // element name reported; follow, report and play each have their own path.
        feedAdapter.setPalItemClickListener(object : PalItemClickListener {
            override fun onItemClick(feedInfo: BaseFeedInfo) {
                bottleViewModel.checkReplyPermission(feedInfo)
                FeedReporter.reportItemCard("kuolie", feedInfo, "card")
            }

            override fun onFollow(feedInfo: FeedInfo, animView: KwaiLottieAnimationView?) {
                feedActionHelper.onFavorClick(feedInfo, animView)
            }

            override fun onResponseClick(feedInfo: BaseFeedInfo) {
                bottleViewModel.checkReplyPermission(feedInfo)
                FeedReporter.reportItemCard("kuolie", feedInfo, "reply_button")
            }

            override fun onReportClick(feedInfo: BaseFeedInfo) {
                showReportDialog(feedInfo)
            }

            override fun onPlayClick(feedInfo: BaseFeedInfo, listener: OnItemPlayStateListener) {
                playViewModel.play(feedInfo, listener)
                FeedReporter.reportItemCard("kuolie", feedInfo, "sound_item") //音频按钮
            }
        })

        // The top panel is added in both styles; the self card below is added only outside moment
        // style.
        addComponentFragmentIfNull(
            R.id.frame_top_panel_container,
            TopPanelFragment(),
            "TopPanelFragment"
        )

        if (!isMomentSquareStyle) {
            addComponentFragmentIfNull(
                R.id.frame_pal_self_card_container,
                PalSelfCardFragment(),
                "PalSelfCardFragment"
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels2() {
        // A tab notice from the shared view model scrolls to the top before refreshing, so the
        // reloaded list is seen from its start.
        squareViewModel.tabNotice.observe(viewLifecycleOwner, Observer {
            feedRecyclerView.scrollToTop()
            feedRecyclerView.refresh()
        })
        // Only the value 1 triggers clickTextTop; any other value is ignored.
        squareViewModel.createBottleRequest.observe(viewLifecycleOwner, Observer {
            if (it == 1) {
                clickTextTop()
            }
        })
        // Starts face verification only when a non-empty url is present; both result consumers are
        // empty, so the outcome is not handled here.
        bottleViewModel.verifyInfo.observe(viewLifecycleOwner, Observer {
            if (it != null && !it.url.isNullOrEmpty())
                FaceVerificationHelper.verifyWithDefaults(
                    requireActivity(), it.url ?: "", Consumer {}, Consumer {})
        })
        // Only true reloads the user's bottle info; false and null do nothing.
        squareViewModel.bottleChanged.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                bottleViewModel.loadMyBottleInfo()
            }
        })

        // Every error stops the refresh and resets the footer; the list is replaced by the net
        // state view only when the adapter holds no items, so a failed load-more keeps the
        // existing items on screen.
        bottleViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            refreshLayout.finishRefresh()
            feedRecyclerView.resetFooter()
            if (feedAdapter.itemCount == 0) {
                feedRecyclerView.visibility = View.GONE
                emptyView.visibility = View.GONE
                netStateView.visibility = View.VISIBLE
            }
        })
    }

    override fun stopLoading() {
        super.stopLoading()
        // The app bar is expanded each time loading stops, bringing the top panel back into view.
        topAppBar.setExpanded(true)
    }

    /**
     * Main-looper handler that holds the delayed fade-in posted by updateShowStateIfNeed; the
     * scroll listener removes that pending callback on a long downward scroll.
     */
    private val mainHandler2: Handler = Handler(Looper.getMainLooper())

    private fun initListeners() {
        producePalOrPicView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // onCreateClicked chooses between the creator sheet and the publish page; taps for
            // which ClickThrottle.isShortInterval() is true never reach it.
            onCreateClicked()
        }

        netStateView.setRetryListener {
            // Retry hides the net state view and refreshes; errorLiveData shows the view again if
            // the adapter is still empty.
            netStateView.visibility = View.GONE
            feedRecyclerView.refresh()
        }

        publishMomentImage.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // Request code 3000 is the one onActivityResult checks before binding a returned
            // published feed.
            ServiceLocator.getService(AppFeatureApi::class.java)
                .openPublish(this, 3000, "扩列")
        }

        feedRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Signed distance scrolled since the last change of direction: positive while
            // scrolling toward the end of the list (dy > 0), negative while scrolling back.
            private var scrollOffset = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops while the header is not marked shown, the flags flip to
                // shown and a non-forced fade-in is requested, which waits 2000 ms if the button
                // is fully hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isHeaderShown) {
                        isHeaderShown = true
                        isHeaderHidden = false
                        scrollOffset = 0
                        updateShowStateIfNeed(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A change of direction resets the total, so only continuous travel counts.
                // Example: dy +120 then +100 gives 220 and fades out; a following -50 resets to 0
                // and then gives -50, and two more -80 steps reach -210, below -200, which forces
                // a fade-in.
                if (scrollOffset > 0 && dy < 0) {
                    scrollOffset = 0
                }

                if (scrollOffset < 0 && dy > 0) {
                    scrollOffset = 0
                }

                scrollOffset += dy

                if (scrollOffset < -200 && !isHeaderShown) {
                    updateShowStateIfNeed(true)
                    isHeaderShown = true
                    isHeaderHidden = false
                }

                // After more than 200 px toward the end, any pending delayed fade-in is cancelled
                // first so it cannot bring the button back mid-scroll; the fade-out runs only if
                // the button is not already invisible.
                if (scrollOffset > 200 && !isHeaderHidden) {
                    mainHandler2.removeCallbacks(showTopPanelRunnable)
                    if (publishMomentImage.alpha != 0f) {
                        hideTopPanelRunnable.run()
                    }
                    isHeaderShown = false
                    isHeaderHidden = true
                }
            }
        })
    }

    override fun canShowUploadView(): Boolean {
        return false
    }

    /**
     * Single-item bottom sheet; its throttled item opens the web report for this feed through the
     * fragment view model.
     */
    private fun showReportDialog(info: BaseFeedInfo) {
        val builder = BottomSheetBuilder(context)
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("举报").setListener { _: String ->
                if (ClickThrottle.isShortInterval()) {
                    return@setListener
                }
                bottleViewModel.openWebReport(requireContext(), info)
            }.build()
        )
        builder.setCloseListener { }.create(context).show()
    }

    fun onCreateClicked() {
        // Without a bottle detail the creator fragment is shown in the child fragment manager;
        // with one, the publish page is opened from the parent fragment.
        if (bottleViewModel.bottleDetail.value == null) {
            PalWithPicFeedCreatorFragment.show(childFragmentManager)
        } else {
            openPublishPage()
        }

        val bundle = Bundle().apply {
            // bottleDetail is read again here, so the report says "kuolie" for the creator path
            // and "dongtai" for the publish path as long as the detail has not changed in between.
            putString("is_kuolie", if (bottleViewModel.bottleDetail.value == null) "kuolie" else "dongtai")
        }
        KanasReporter.reportOperationTaskWithParams("CREAT_BUTTON", bundle)
    }

    private fun openPublishPage() {
        // Returns without opening anything when there is no parent fragment, because
        // requireParentFragment would throw.
        if (parentFragment == null) return
        ServiceLocator.getService(AppFeatureApi::class.java)
            .openPublish(
                requireParentFragment(), 3000, ""
            )
    }

    override fun createLazyView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView is assigned here, and every view property reads it. None of them may be
        // touched before this method has run.
        return super.createLazyView(inflater, parent, savedInstanceState)!!.also {
            rootView = it
        }
    }

    private fun shouldShowBanner(): Boolean {
        // The stored time defaults to 0 when nothing was saved, so a user without an entry always
        // passes the check.
        val cacheTime = PreferenceHelper.getLong(
            AppContextHolder.getAppContext(),
            BANNER_USER_KEY_PREFIX + AccountHolder.getUserId(),
            0L
        )
        val newTime = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. Example: saved at 1,000,000,000 and now
        // 1,086,400,001 gives a gap of 86,400,001, just over a day, so the check returns true.
        val isIntervalTimeOk = newTime - cacheTime > 24 * 60 * 60 * 1000
        return isIntervalTimeOk
    }

    private fun saveBannerShownTime() {
        // Stored per user id, so each account keeps its own 24-hour window.
        PreferenceHelper.putLong(
            AppContextHolder.getAppContext(),
            BANNER_USER_KEY_PREFIX + AccountHolder.getUserId(),
            System.currentTimeMillis()
        )
    }

    /**
     * After the base onEmptyStateRefresh() (run when a banner is deleted), the current time is
     * stored under this user's key. That keeps shouldShowBanner() false for the next 24 hours.
     */
    override fun onEmptyStateRefresh() {
        super.onEmptyStateRefresh()
        saveBannerShownTime()
    }

    override fun getPageParam(): Bundle? {
        return Bundle().apply {
            putString("tab", "kuolie")
        }
    }

    override fun onLazyResume() {
        super.onLazyResume()
        removeLoadingView()
        // Posted with zero delay, so the float-line check runs after the current message on the
        // view's queue rather than inside this resume call.
        feedRecyclerView.postDelayed({
            showFloatButtonIfNeeded()
        }, 0)
        // Video playback is paused on every resume of this page.
        ServiceLocator.getService(VideoPlayer::class.java).pause()
        // A background refresh runs only when none is already in progress and AppFeatureApi
        // reports that the square needs one.
        if (!feedRecyclerView.isRefresh() && ServiceLocator.getService(
                AppFeatureApi::class.java
            ).needRefreshSquare()
        ) {
            feedRecyclerView.scrollToTop()
            feedRecyclerView.refresh()
        }
    }

    private fun showFloatButtonIfNeeded() {
        // Shows rvLineView when the first visible item's bottom edge is above the placeholder's
        // measured height. Example: placeholder 120 px and item bottom 80 px makes the line
        // visible. It is never hidden here, and other layout managers are skipped.
        val layoutManager = feedRecyclerView.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val sOccupy = placeholderView.measuredHeight
            val position = layoutManager.findFirstVisibleItemPosition()
            val firstVisibleItem: View? = layoutManager.findViewByPosition(position)
            if (firstVisibleItem != null) {
                val bottom = firstVisibleItem.bottom
                if (bottom < sOccupy) {
                    rvLineView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Kept as fields so the same instance can be posted to mainHandler2 and later removed from it.
     */
    private val hideTopPanelRunnable = Runnable { hideTopPanel() }

    private val showTopPanelRunnable = Runnable { showTopPanel() }

    override fun onPause() {
        super.onPause()
        // The route params sent with bottle feed requests are cleared on every pause, so they
        // apply to the requests made while the page stays shown.
        squareViewModel.routeParams.clear()
    }

    private fun hideTopPanel() {
        // Each fade cancels the running animation first, so the new target alpha starts from the
        // current value instead of competing with the old animation.
        publishMomentImage.animate().cancel()
        publishMomentImage.animate().alpha(0f)
            .setDuration(200)
            .start()
    }

    private fun showTopPanel() {
        publishMomentImage.animate().cancel()
        publishMomentImage.animate().alpha(1f)
            .setDuration(200)
            .start()
    }

    private fun updateShowStateIfNeed(force: Boolean) {
        // Nothing happens when the button is not visible or is already fully opaque. A forced call
        // fades in at once; otherwise a fully hidden button waits 2000 ms and a partly faded one
        // fades in at once.
        if (publishMomentImage.visibility != View.VISIBLE || publishMomentImage.alpha == 1f) {
            return
        } else {
            if (!force) {
                if (publishMomentImage.alpha == 0f) {
                    mainHandler2.postDelayed(showTopPanelRunnable, 2000)
                } else {
                    showTopPanelRunnable.run()
                }
            } else {
                showTopPanelRunnable.run()
            }
        }
    }

    fun onFilterChanged(value: Int) {
        // Acts only when the index changes: it reports the choice (0 as "all", anything else as
        // "new"), stores the index that getBottleFeeds sends, empties the adapter and reloads from
        // the top.
        if (bottleViewModel.pageIndex != value) {
            val bundle = Bundle().apply {
                putString("filter_click", if (value == 0) "all" else "new")
            }
            KanasReporter.reportOperationTaskWithParams("KUOLIE_FILTER", bundle)
            bottleViewModel.pageIndex = value
            feedAdapter.addFeeds(ArrayList(), false)
            feedRecyclerView.scrollToTop()
            feedRecyclerView.refresh()
        }
    }

    override fun loadTrendingList(loadType: String) {
        // A null channel becomes an empty string before it is sent with the bottle request.
        val channel = ServiceLocator
            .getService(AppFeatureApi::class.java).getChannel() ?: ""
        // The request is bound to DESTROY_VIEW, subscribed on the io scheduler and observed on the
        // main thread, and its disposable is kept in disposables.
        disposables.add(
            (if (isMomentSquareStyle) {
                FeedDataClient.rxService.getMomentFeeds(loadType)
            } else {
                FeedDataClient.rxService
                    .getBottleFeeds(
                        ServiceConfig.getInstance().version,
                        bottleViewModel.pageIndex,
                        loadType,
                        channel,
                        squareViewModel.routeParams
                    )
            })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val feedInfoList = FeedInfoList()
                    // Built fresh for each response; the response's own list is edited in place
                    // before being copied into it.
                    val feedInfoListFromNet: MutableList<FeedInfo> = java.util.ArrayList()

                    // The labeled run lets return@breaking skip the placeholder check once a self
                    // bottle has been taken out.
                    run breaking@{
                        // With ServiceConfig enabled, the self bottle comes from myBottleInfo and
                        // is read only when loadType is empty: the first bottle with inUse true
                        // becomes the detail, or null if none has it.
                        if (ServiceConfig.getInstance().isEnabled) {
                            if (loadType.isEmpty()) {
                                bottleViewModel.setBottleDetail(
                                    response.myBottleInfo?.bottles?.find {
                                        it.inUse
                                    }
                                )
                                bottleViewModel.setUserBottleInfo(response.myBottleInfo?.bottleReplyUsersVO)
                            }
                        } else {
                            if (response.feedInfos.isNotEmpty() && response.feedInfos.first().bottleExtInfo?.selfBottle == true) {
                                // The user's own bottle leaves the list and goes to the top panel
                                val selfBottle = response.feedInfos.removeFirstOrNull()
                                // The location is taken from the local author profile before the
                                // bottle is handed to the fragment view model.
                                selfBottle?.authorInfo?.locationInfo = ServiceLocator.getService(UserProfileProvider::class.java).getAuthorInfo()?.locationInfo

                                bottleViewModel.setFeedInfo(selfBottle)
                                return@breaking
                            }

                            if (response.feedInfos.isNotEmpty() && response.feedInfos.first().itemId == "-1") {
                                // Drop the placeholder item
                                response.feedInfos.removeFirstOrNull()

                                // Removing the placeholder also clears the feed info in the view
                                // model.
                                bottleViewModel.setFeedInfo(null)
                            }
                        }
                    }

                    //处理banner feed
                    val bannerInfo = response.bannerInfo
                    // The banner is inserted only when it carries banners and the 24-hour check
                    // passes. Examples: bottle style with 5 items puts it at index 2, and with 2
                    // items it is appended, also at index 2; moment style with 1 item appends it
                    // at index 1, and with 4 items inserts it at index 1.
                    if (bannerInfo != null && !bannerInfo.banners.isNullOrEmpty() && shouldShowBanner()) {
                        feedInfoListFromNet.addAll(response.feedInfos)
                        if (isMomentSquareStyle) {
                            if (feedInfoListFromNet.size > 1) {
                                feedInfoListFromNet.add(1, bannerInfo)
                            } else {
                                feedInfoListFromNet.add(bannerInfo)
                            }
                        } else {
                            if (feedInfoListFromNet.size > 2) {
                                feedInfoListFromNet.add(2, bannerInfo)
                            } else {
                                feedInfoListFromNet.add(bannerInfo)
                            }
                        }
                    } else {
                        feedInfoListFromNet.addAll(response.feedInfos)
                    }

                    // Every item, banner included, is tagged with the current filter: page index 0
                    // gives "all", any other value "new".
                    feedInfoListFromNet.forEach { it.kuolieFilter = if (bottleViewModel.pageIndex == 0) "all" else "new" }

                    feedInfoList.feedInfos = feedInfoListFromNet
                    feedInfoList.llsid = response.llsid
                    feedInfoList.nextCursor = response.nextCursor
                    completeRefresh()
                    onFeedRequestSuccess(feedInfoList, loadType)
                }, { throwable ->
                    completeRefresh()
                    onFeedRequestFailed(throwable)
                })
        )
    }

    override fun updateEmptyView(feedItems: List<FeedInfo>?) {
        // Returns when the fragment has no context.
        if (context == null) return
        if (UiStringUtils.isListEmpty(feedItems)) {
            emptyView.isClickable = false
            // An empty list shows a 300dp, non-clickable empty view with a tip icon; any item
            // hides it.
            emptyView.layoutParams.height = ScreenUtils.dpToPx(300F)
            emptyView.showTipIcon(
                "暂无内容",
                R.drawable.image_placeholder_empty
            )
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }
    }

    override fun isCardStyleAllowed(): Boolean {
        return true
    }

    override fun onVideoUploadSucceeded(feedInfo: FeedInfo?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 3000 with data is handled; a non-null published
        // feed is bound at position 0 once the fragment is initialized.
        if (requestCode == 3000 && resultCode == Activity.RESULT_OK && data != null) {
            val feedInfo = data.getSerializableExtra("published_feedinfo") as FeedInfo?
            if (feedInfo != null && isInitialized()) {
                bindFeedItem(feedInfo, 0)
            }
        }
    }
}
