/*
 * Hosts two tabbed room lists (recommend and companion club) under a pull-to-refresh layout, plus
 * a fading "my room" shortcut and a card for followed users who are in rooms. Setup is posted to
 * the main handler and runs in setupWhenReady: add the recommend list, build the tabs, then wire
 * listeners. The companion list is created only the first time its tab is selected. currentTab
 * decides which list receives refresh requests. Callers push scroll deltas into onScrolled to fade
 * the shortcut, while setCreateRoomInfo decides whether it is shown at all; lifecycle callbacks
 * toggle the card's user visibility and clear pending animations and posts.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.hisense.live.module.room.reco.model.RecoTabType
import com.kwai.hisense.live.module.room.reco.model.UserRoomCard
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import display.ScreenUtils
import app.filter2.RoomEventReporter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle

/** Host fragment for reco room pages and top controls. */
class KtvZalriLinContainerFragment : BaseFragment() {

    /**
     * Read by onMyRoomClick to build join parameters; while null, clicking the shortcut does
     * nothing.
     */
    private var createRoomInfo: CreateRoomInfo? = null
    /**
     * Latches set in pairs by onScrolled and showBarIfHidden, so each fade starts once and does
     * not restart until the opposite fade has run.
     */
    private var barShowing = false
    private var barHiding = false
    /**
     * Signed running total of scroll in the current direction; reset to zero whenever the
     * direction flips.
     */
    private var scrollOffset = 0

    /**
     * The recommend list is created or recovered by tag during setup, and the companion list
     * lazily in showListFragment; both stay null until then.
     */
    private var recommendFragment: KtvZalriLinListFragment? = null
    private var companionFragment: KtvZalriLinListFragment? = null

    /**
     * requireView throws if no view exists at first access, so every caller that touches this text
     * (setCreateRoomInfo, onScrolled, showBarIfHidden) needs the view created.
     */
    private val myRoomText: TextView by lazy {
        requireView().findViewById(R.id.text_my_room)
    }
    /**
     * Starts as RECOMMEND because setup adds only the recommend list; onTabSelected ignores a tab
     * whose type equals this.
     */
    private var currentTab: RecoTabType = RecoTabType.RECOMMEND
    private var followingUsers: List<FollowJalvoFenUser> = emptyList()

    /**
     * Cancelling first stops any running opposite fade, so the new 200 ms fade starts from the
     * current alpha.
     */
    private val hideBarAction = Runnable {
        myRoomText.animate().cancel()
        myRoomText
            .animate()
            .alpha(0f)
            .setDuration(200)
            .start()
    }

    private val showBarAction = Runnable {
        myRoomText.animate().cancel()
        myRoomText
            .animate()
            .alpha(1f)
            .setDuration(200)
            .start()
    }

    /**
     * Fragment-owned main-looper handler used for the delayed show; all its posts are removed in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Setting GONE also turns onScrolled and showBarIfHidden into no-ops, since both return early
     * unless the text is VISIBLE.
     */
    fun setCreateRoomInfo(info: CreateRoomInfo?) {
        createRoomInfo = info
        myRoomText.visibility = if (info == null ||
            IxreNixManager.getInstance().roomId == info.roomId
        ) { // 绑定了房间信息,并且是当前房间, 不显示我的房间
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private val refreshLayout: SmartRefreshLayout by lazy {
        requireView().findViewById(R.id.refresh_srl)
    }

    /**
     * Wraps followingLayout; attached in initView and detached in onDestroyView.
     */
    private val roomCardAdapter: RecoUserRoomViewHolder by lazy {
        RecoUserRoomViewHolder(followingLayout)
    }

    private val followingLayout: View by lazy {
        requireView().findViewById(R.id.layout_following_room)
    }

    private val tabLayout: TabLayout by lazy {
        requireView().findViewById(R.id.magic_indicator)
    }

    private val tabViews = mutableListOf<TorreNorCatagoryView>()

    /**
     * The tags let initRecommendFragment find an existing child after recreation instead of adding
     * a duplicate.
     */
    companion object {
        private const val RECOMMEND_TAB_LABEL = "为你推荐"
        private const val COMPANION_TAB_LABEL = "陪伴团房间"
        private const val RECO_RECOMMEND_TAG = "reco_list_recommend"
        private const val RECO_COMPANION_TAG = "reco_list_companion_club"

        private const val RECOMMEND_TAB_VALUE = "recommend"
        private const val COMPANION_CLUB_VALUE = "companion_club"
    }

    /**
     * One label per RecoTabType entry in declaration order, where any non-RECOMMEND entry gets the
     * companion label; onTabSelected turns a position back into a type with
     * RecoTabType.fromPosition, so both orders need to agree.
     */
    private val tabNames = RecoTabType.entries.map { tab ->
        when (tab) {
            RecoTabType.RECOMMEND -> RECOMMEND_TAB_LABEL
            else -> COMPANION_TAB_LABEL
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_fragment_reco_room_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the content below the status bar by setting its top margin to the status bar
        // height.
        view.layoutParams = (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.apply { topMargin = ScreenUtils.getStatusBarHeight() }
        // Posting defers setup to a later main-loop pass, which is why setupWhenReady re-checks
        // the context first.
        getMainHandler().post {
            setupWhenReady()
        }
    }

    private fun setupWhenReady() {
        if (!isContextValid()) return
        initRecommendFragment()
        initView()
        setupListeners()
    }

    /**
     * Lookup by tag runs first so a restored child is reused; the transaction is committed even
     * when nothing was added.
     */
    private fun initRecommendFragment() {
        val fm = childFragmentManager
        recommendFragment = fm.findFragmentByTag(RECO_RECOMMEND_TAG) as? KtvZalriLinListFragment
        val transaction = fm.beginTransaction()
        if (recommendFragment == null) {
            recommendFragment = KtvZalriLinListFragment.newInstance(RecoTabType.RECOMMEND)
            transaction.add(R.id.layout_list_container, recommendFragment!!, RECO_RECOMMEND_TAG)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun initView() {
        // Tab views, tabs and custom views are matched by index, and both lists have tabNames.size
        // entries; this runs before setupListeners, so selecting the first added tab triggers no
        // listener.
        repeat(tabNames.size) { index -> tabViews.add(createTabView(index)) }
        repeat(tabNames.size) {
            tabLayout.addTab(tabLayout.newTab())
        }
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }
        roomCardAdapter.attachToSwipe()
    }

    private fun createTabView(index: Int): TorreNorCatagoryView {
        val tab = TorreNorCatagoryView(requireContext())
        tab.setText(tabNames[index])
        tab.setTextColor(Color.WHITE)
        tab.setTextSize(16)
        tab.tabIndex = index
        return tab
    }

    private fun setupListeners() {
        refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { onRefresh(it) })
        myRoomText.clickWithTrigger { onMyRoomClick(it) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Returns early when the type is unchanged, so reporting and fragment swaps happen
                // only on a real switch.
                val recoTab = RecoTabType.fromPosition(tab.getPosition())
                if (currentTab == recoTab) return
                currentTab = recoTab
                (tab.getCustomView() as? TorreNorCatagoryView)?.setTabSelected(true)
                onTabChanged(recoTab)
                showListFragment(recoTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.getCustomView() as? TorreNorCatagoryView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Forwards the pull to the visible list; the spinner stops only when refreshRoomList is
     * called.
     */
    private fun onRefresh(layout: RefreshLayout) {
        getCurrentListFragment()?.refreshData()
    }

    /**
     * ClickThrottle drops rapid repeat taps; missing fields fall back to empty strings or
     * RtcType.ARYA's value.
     */
    private fun onMyRoomClick(view: TextView) {
        if (ClickThrottle.isShortInterval()) return
        createRoomInfo?.let { info ->
            IxreNixManager.getInstance().joinRoom(
                IxreNixLaunchParams(
                    context = requireActivity() as BaseActivity,
                    roomId = info.roomId ?: "",
                    roomTitle = info.title ?: "",
                    rtcType = info.createType ?: RtcType.ARYA.value,
                    rtcToken = info.rtcToken ?: "",
                    roomUserId = UserInfoProvider.getUserId(),
                    sceneType = info.sceneType,
                    roomImage = info.feedImage?.roomImage,
                    screenImage = info.feedImage?.roomScreenImage
                )
            )
        }
    }

    private fun getCurrentListFragment(): KtvZalriLinListFragment? {
        return if (currentTab == RecoTabType.RECOMMEND) recommendFragment else companionFragment
    }

    /**
     * Hide and show keep both lists alive and their state intact; the companion list is added on
     * its first visit and shown on later ones.
     */
    private fun showListFragment(type: RecoTabType) {
        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        if (type == RecoTabType.RECOMMEND) {
            recommendFragment?.let { transaction.show(it) }
            companionFragment?.let { transaction.hide(it) }
        } else {
            if (companionFragment == null) {
                companionFragment = KtvZalriLinListFragment.newInstance(RecoTabType.COMPANION_CLUB)
                transaction.add(R.id.layout_list_container, companionFragment!!, RECO_COMPANION_TAG)
            } else {
                transaction.show(companionFragment!!)
            }
            recommendFragment?.let { transaction.hide(it) }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Each call binds a fresh UserRoomCard holding the current users; isResumed keeps the card
     * inactive while the fragment is paused.
     */
    private fun updateFollowingVisibility() {
        if (followingUsers.isNotEmpty()) {
            followingLayout.visibility = View.VISIBLE
            roomCardAdapter.bind(UserRoomCard().apply {
                followingsInRoom = followingUsers
            }, 0, 2)
            roomCardAdapter.setUserVisible(isResumed)
        } else {
            followingLayout.visibility = View.GONE
            roomCardAdapter.setUserVisible(false)
        }
    }

    fun setFollowingUsers(users: List<FollowJalvoFenUser>) {
        followingUsers = users
        updateFollowingVisibility()
    }

    /**
     * Only ends the pull-to-refresh spinner.
     */
    fun refreshRoomList() {
        refreshLayout.finishRefresh()
    }

    // Accumulates scroll in one direction; past 200px the my-room entry is shown or hidden.
    fun onScrolled(i: Int) {
        // A direction change resets the total, e.g. offset 150 then i = -30 gives 0 + (-30) = -30;
        // steps of -80 give -80, -160, -240, and only the last one passes -200 and starts the
        // show.
        if (scrollOffset > 0 && i < 0) {
            scrollOffset = 0
        }
        if (scrollOffset < 0 && i > 0) {
            scrollOffset = 0
        }
        scrollOffset += i
        // The offset keeps accumulating even while the text is hidden; only the fades are skipped.
        if (myRoomText.visibility != View.VISIBLE) {
            return
        }
        if (scrollOffset < -200 && myRoomText.alpha != 1f && !barShowing) {
            showBarAction.run()
            barShowing = true
            barHiding = false
        }
        if (scrollOffset > 200 && myRoomText.alpha != 0f && !barHiding) {
            hideBarAction.run()
            barShowing = false
            barHiding = true
        }
    }

    /**
     * At alpha exactly 0 the show waits 2000 ms, while a partly faded text shows at once; the
     * flags and offset change immediately either way.
     */
    fun showBarIfHidden() {
        if (myRoomText.visibility != View.VISIBLE) {
            return
        }
        if (myRoomText.alpha != 1f && !barShowing) {
            if (myRoomText.alpha == 0f) {
                handler.postDelayed(showBarAction, 2000)
            } else {
                showBarAction.run()
            }
            barShowing = true
            barHiding = false
            scrollOffset = 0
        }
    }

    /**
     * Reactivates the card only if it is currently displayed.
     */
    override fun onResume() {
        super.onResume()
        if (followingLayout.visibility == View.VISIBLE) roomCardAdapter.setUserVisible(true)
    }

    override fun onPause() {
        super.onPause()
        roomCardAdapter.setUserVisible(false)
    }

    /**
     * Removing every handler post stops a pending delayed show from animating after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        roomCardAdapter.detachFromSwipe()
        myRoomText.animate().cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the companion club tab reports a click event; the recommend tab reports nothing.
     */
    private fun onTabChanged(type: RecoTabType) {
        when (type) {
            RecoTabType.COMPANION_CLUB -> {
                RoomEventReporter.reportCompanionTeamTabClick()
            }

            else -> {
            }
        }
    }
}
