/*
 * Shows a two-page follow list (users and, when the "enableBandFollowStateSync" config is on,
 * teams) in a ViewPager2 with a TabLayout whose tabs use custom views with a title and a count
 * badge. initViews builds the page adapter once, attaches it to each new view, then setupTabs
 * links tabs to pages and restyles them. Tab clicks and page swipes both update currentTab, the
 * selected styling and the search hint. Search text and clearing from the base class are passed to
 * every page fragment, and the hosting code pushes counts in through setFriendCount and
 * setTeamCount.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.common.ui.ui.view.GlobalEmptyView
import com.kwai.hisense.features.usercenter.teamfollows.ui.TeamFollowListFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class FollowsFragment : AbsFriendFragment() {

    private lateinit var followsTabs: TabLayout
    private lateinit var followsPager: ViewPager2
    private lateinit var emptyView4: GlobalEmptyView
    /**
     * Kept across view recreation so the page fragments are built only once per fragment instance.
     */
    private var pagerAdapter: FragmentListAdapter? = null
    /**
     * Replaced on every setupTabs call and detached in onDestroyView, so one mediator is bound to
     * the current pager at a time.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Views for one custom tab, built in code; the count view starts GONE and only updateCounts
     * makes it visible.
     */
    data class TabHolder(
        val root: LinearLayout,
        val title: TextView,
        val count: TextView
    ) {
        companion object {
            /**
             * Builds a horizontal row, at least 28dp high with 16dp side padding, holding the
             * title followed by the count with a 2dp start gap.
             */
            fun create(context: Context, titleText: String): TabHolder {
                val root = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER
                    minimumHeight = ScreenUtils.dpToPx(28f)
                    setPadding(ScreenUtils.dpToPx(16f), 0, ScreenUtils.dpToPx(16f), 0)
                }
                val title = TextView(context).apply {
                    text = titleText
                    textSize = 12f
                    includeFontPadding = false
                }
                val count = TextView(context).apply {
                    textSize = 12f
                    includeFontPadding = false
                    visibility = View.GONE
                    val lp = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.marginStart = ScreenUtils.dpToPx(2f)
                    layoutParams = lp
                }
                root.addView(title)
                root.addView(count)
                return TabHolder(root, title, count)
            }
        }
    }

    /**
     * Null outside a live view, which makes updateCounts and setTabSelected do nothing for that
     * tab.
     */
    private var friendTab: TabHolder? = null
    private var teamTab: TabHolder? = null
    private var currentTab = FRIEND_TAB
    /**
     * -1 means no count has been received yet; any value of 0 or less keeps the badge hidden.
     */
    private var friendCount: Long = -1
    private var teamCount: Long = -1

    companion object {
        private const val TEAM_TAB = 1
        private const val FRIEND_TAB = 0

        fun newInstance(userId: String): FollowsFragment {
            val fragment = FollowsFragment()
            val args = Bundle().apply {
                putInt("init_tab", TEAM_TAB)
                putString("userId", userId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupTabs() {
        // When the team page is disabled, only one page exists, so the tab row is hidden.
        if (!ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig("enableBandFollowStateSync", false)
        ) {
            followsTabs.visibility = View.GONE
        }
        // Detaching first keeps an earlier mediator from still syncing the same TabLayout.
        tabMediator?.detach()
        // attach creates one tab per adapter page, so the tabs below exist only after this call.
        tabMediator = TabLayoutMediator(followsTabs, followsPager) { tab, position ->
            tab.text = if (position == FRIEND_TAB) "森友" else "天团"
        }.also { it.attach() }

        val factory = TabHolder
        friendTab = factory.create(requireContext(), "森友")
        teamTab = factory.create(requireContext(), "天团")

        followsTabs.getTabAt(FRIEND_TAB)?.customView = friendTab?.root
        // With a single page there is no tab at TEAM_TAB, and the safe call skips it.
        followsTabs.getTabAt(TEAM_TAB)?.customView = teamTab?.root

        // Runs after the custom views are set, so the padding reset applies to the tab views that
        // now host them.
        adjustTabPadding()

        // 重新赋值 layoutParams 以触发重新布局
        val friendRootParams = friendTab?.root?.layoutParams as? ViewGroup.MarginLayoutParams
        if (friendRootParams != null) {
            friendTab?.root?.layoutParams = friendRootParams
        }

        followsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // 上报 Tab 切换事件 (kanas)
                val params = Bundle().apply {
                    putInt("type", position)
                }
                KanasReporter.reportOperationTaskWithParams("TAB_SWITCH", params)
                // Keeps currentTab in step with the tab row; onPageSelected does the same for
                // swipes.
                currentTab = position
                updateTabSelection(currentTab)
                updateSearchHint(currentTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Applies the initial styling, since the listener fires only on later selections.
        updateTabSelection(currentTab)
    }


    /**
     * Each page type is reset in its own way: user lists hide their search results and team lists
     * reload.
     */
    private fun refreshLists() {
        // 清空搜索后重置各列表
        pagerAdapter?.fragments?.forEach { fragment ->
            if (fragment is UserFollowListFragment) {
                fragment.hideSearchResults()
            }
            if (fragment is TeamFollowListFragment) {
                fragment.reloadData()
            }
        }
    }

    /**
     * Runs the base handling first, then resets the pages.
     */
    override fun onSearchCleared() {
        super.onSearchCleared()
        refreshLists()
    }

    /**
     * Sends the same keyword to every page built so far, not just the visible one.
     */
    private fun filterByKeyword(keyword: String) {
        pagerAdapter?.fragments?.forEach { fragment ->
            if (fragment is UserFollowListFragment) {
                fragment.performSearch(keyword)
            }
            if (fragment is TeamFollowListFragment) {
                fragment.search(keyword)
            }
        }
    }

    /**
     * 去除每个 Tab 的先天固定 horizontal padding，
     * 让自定义 customView 的根元素精准控制所有尺寸与间距。
     */
    private fun adjustTabPadding() {
        // Relies on the TabLayout's first child being the container of tab views; any other layout
        // makes this a no-op.
        val strip = followsTabs.getChildAt(0) as? ViewGroup ?: return
        // 容器left/right 归零
        strip.setPadding(0, strip.paddingTop, 0, strip.paddingBottom)
        for (i in 0 until strip.childCount) {
            val tabView = strip.getChildAt(i)
            tabView.setPadding(0, tabView.paddingTop, 0, tabView.paddingBottom)
            tabView.minimumWidth = 0
            // 重置默认宽度，由 customView 自身决定
            val mlp = tabView.layoutParams as? ViewGroup.MarginLayoutParams
            if (mlp != null) {
                mlp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // 第一个 tab 不需要 marginStart，后续加 8dp 控制间距
                mlp.marginStart = if (i == 0) 0 else ScreenUtils.dpToPx(8f)
                mlp.marginEnd = 0
                tabView.layoutParams = mlp
            }
        }
    }

    /**
     * Calls made while the fragment is not added are dropped and the value is not stored.
     */
    fun setFriendCount(count: Long) {
        if (!isAdded) return
        friendCount = count
        updateCounts()
    }

    fun setTeamCount(count: Long) {
        if (!isAdded) return
        teamCount = count
        updateCounts()
    }

    private fun updateCounts() {
        // For example, friendCount 12 shows "12", while 0 or the initial -1 hides the badge.
        if (friendCount > 0) {
            friendTab?.count?.text = friendCount.toString()
            friendTab?.count?.visibility = View.VISIBLE
        } else {
            friendTab?.count?.visibility = View.GONE
        }

        if (teamCount > 0) {
            teamTab?.count?.text = teamCount.toString()
            teamTab?.count?.visibility = View.VISIBLE
        } else {
            teamTab?.count?.visibility = View.GONE
        }
    }

    /**
     * Skipped when not added because the search field belongs to a live view.
     */
    private fun updateSearchHint(position: Int) {
        if (!isAdded) {
            return
        }
        searchEditText.hint = if (position == FRIEND_TAB) {
            "搜索用户昵称或备注"
        } else {
            "搜索天团名称或天团id"
        }
    }

    private fun updateTabSelection(tabIndex: Int) {
        setTabSelected(friendTab, tabIndex == FRIEND_TAB)
        setTabSelected(teamTab, tabIndex == TEAM_TAB)
    }

    /**
     * The title and count share one color: white when selected, the hint color otherwise, with a
     * bold title only when selected.
     */
    private fun setTabSelected(holder: TabHolder?, selected: Boolean) {
        if (holder == null) return
        holder.root.setBackgroundResource(
            if (selected) R.drawable.bg_sub_tab_selected else R.drawable.bg_sub_tab_unselected
        )
        val color = if (selected) {
            Color.WHITE
        } else {
            ContextCompat.getColor(requireContext(), R.color.hs_text_hint)
        }
        holder.title.setTextColor(color)
        holder.title.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.count.setTextColor(color)
    }

    override fun shouldLazyInit(): Boolean = true

    override fun getEmptyTip(): String? = ""

    override fun loadUsers(word: String?, source: String?) {}

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing userId becomes an empty string, and the pages receive it through userId.
        val userId = arguments?.getString("userId") ?: ""
        // Stored in the inherited userId before initViews reads it to build the pages.
        this.userId = userId
        return inflater.inflate(R.layout.uc_fragment_follows_container, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onDestroyView() {
        // Released before super so the mediator does not keep the old TabLayout and pager alive.
        tabMediator?.detach()
        tabMediator = null
        // Detaches the kept adapter from the old pager so the next view can attach it again.
        if (::followsPager.isInitialized) followsPager.adapter = null
        // 释放 TabHolder 引用
        friendTab = null
        // setupTabs makes new holders for the next view.
        teamTab = null
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        followsTabs = view.findViewById(R.id.tl_follows_tabs)
        followsPager = view.findViewById(R.id.vp_follows)
        emptyView4 = view.findViewById(R.id.search_empty_view)
        // Every new view opens on the user page, whatever was selected before.
        currentTab = FRIEND_TAB

        super.initSearch()
        // Pages are built only while pagerAdapter is null, and onDestroyView does not clear it.
        // The pager and tabs are set up for every new view.
        if (pagerAdapter == null) {
            val fragments = mutableListOf<Fragment>(
                UserFollowListFragment.newInstance(
                    userId ?: "")
            )

            if (ServiceLocator.getService(UserProfileProvider::class.java)
                    .getConfig("enableBandFollowStateSync", false)
            ) {
                fragments += TeamFollowListFragment.newInstance(
                    userId ?: "")
            }
            // The adapter is owned by this fragment, so its page fragments outlive a view and are
            // shown again by the next one.
            pagerAdapter = FragmentListAdapter(this, fragments)
        }
        // A limit of 2 covers both pages, so switching tabs does not recreate the other page.
        followsPager.offscreenPageLimit = 2
        followsPager.adapter = pagerAdapter
        followsPager.isUserInputEnabled = true
        ViewPagerTweaks.enlargeTouchSlop(followsPager)
        // Must follow setting the adapter, because the mediator builds tabs from the adapter's
        // page count.
        setupTabs()
        removeLoadingView()
        // Moves to the reset currentTab after the tabs exist, so the tabs follow the page.
        followsPager.currentItem = currentTab
        followsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabSelection(currentTab)
                // 切Tab更新输入框提示词
                updateSearchHint(currentTab)
            }
        })
    }

    /**
     * Both tab pages are filtered together rather than only the current one.
     */
    override fun search(keyword: String) {
        filterByKeyword(keyword)
    }

    override fun getSearchType(): Int = 0

}
