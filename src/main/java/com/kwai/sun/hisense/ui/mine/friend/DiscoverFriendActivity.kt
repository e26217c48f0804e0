/*
 * Hosts a three-tab screen for discovering friends, with each tab backed by a
 * DiscoverFriendsFragment page in a ViewPager2. onCreate sets the layout and status bar, then
 * setupViews builds the titles, tab views, adapter and mediator, in that order. Tab selection is
 * driven two ways: a ViewModel's selectedTabIndex moves the pager and refreshes that page, and
 * every page change is logged as an analytics event. The mediator created in setupViews is
 * detached in onDestroy.
 */
package com.kwai.sun.hisense.ui.mine.friend

import analytics.events.EventLogger
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import app.pager2.FragmentListAdapter
import viewmodel.DiscoverFriendsViewModel

class DiscoverFriendActivity : BaseActivity() {
    override fun getPageName() = "FIND_FRIENDS"

    /**
     * The lazy findViewById lookups resolve on first access, so they must not be read before
     * setContentView in onCreate.
     */
    val tbDiscoverFriends: CustomToolBar by lazy { findViewById(R.id.tb_discover_friends) }
    val tlDiscoverFriends: TabLayout by lazy { findViewById(R.id.tl_discover_friends) }
    val vpDiscoverFriends: ViewPager2 by lazy { findViewById(R.id.vp_discover_friends) }
    /**
     * Assigned only in setupViews; onDestroy relies on onCreate having run it.
     */
    private lateinit var tabLayoutMediator: com.google.android.material.tabs.TabLayoutMediator
    private val tabTitles = arrayListOf<String>()
    private val tabViews = arrayListOf<TorreNorCatagoryView>()
    private lateinit var discoverFriendsViewModel: DiscoverFriendsViewModel
    private var adapter: FragmentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before ImmersionBar, whose titleBar call is the first read of the lazy toolbar
        // lookup.
        setContentView(R.layout.activity_discover_friend)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(tbDiscoverFriends)
            .init()

        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator.detach()
    }

    /**
     * The nullable cast skips the refresh when there is no adapter or no fragment at that index,
     * but a non-DiscoverFriendsFragment page would throw.
     */
    private fun onSelectedIndexChanged(index: Int) {
        vpDiscoverFriends.setCurrentItem(index)
        (adapter?.fragments?.get(index) as DiscoverFriendsFragment?)?.scrollToTopAndRefresh()
    }

    private fun onBackClicked(view: View?) {
        finish()
    }

    private fun bindTabView(tab: TabLayout.Tab, position: Int) {
        // Reuses the views prebuilt in setupViews, so tabViews must already hold one view per
        // position.
        tab.setCustomView(tabViews[position])
    }

    fun createTabView(position: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(this)
        view.setText(tabTitles[position])
        return view
    }

    @SuppressLint("CheckResult")
    fun setupViews() {
        discoverFriendsViewModel = ViewModelProvider(this)[DiscoverFriendsViewModel::class.java]
        discoverFriendsViewModel.selectedTabIndex.observe(this) { index ->
            onSelectedIndexChanged(
                index
            )
        }

        tbDiscoverFriends.setNavLeftClickListener(this::onBackClicked)
        tbDiscoverFriends.setMidTitle("发现好友")

        tabTitles.add("推荐")
        tabTitles.add("通讯录")
        tabTitles.add("快手")

        // Builds one view per title; positions 0 to 2 line up with the three fragments below.
        for (i in tabTitles.indices) {
            tabViews.add(createTabView(i))
        }

        // Guards against creating a second adapter if setupViews runs again.
        if (adapter == null) {
            val allFragment = arrayListOf<Fragment>()
            allFragment.add(DiscoverFriendsFragment.newInstance(0))
            allFragment.add(DiscoverFriendsFragment.newInstance(1))
            allFragment.add(DiscoverFriendsFragment.newInstance(2))
            adapter = FragmentListAdapter(
                this@DiscoverFriendActivity,
                allFragment
            )
            // With three pages and a limit of 3, every page stays created once laid out.
            vpDiscoverFriends.offscreenPageLimit = 3
            vpDiscoverFriends.adapter = adapter
        }
        // Added before attach, so it also receives the selection that attach makes for the current
        // item.
        tlDiscoverFriends.addOnTabSelectedListener(TabSelectionListener())
        tabLayoutMediator =
            com.google.android.material.tabs.TabLayoutMediator(
                tlDiscoverFriends, vpDiscoverFriends
            ) { tab, position ->
                bindTabView(
                    tab,
                    position
                )
            }
        tabLayoutMediator.attach()

        for (i in 0 until tlDiscoverFriends.tabCount) {
            tlDiscoverFriends.getTabAt(i)?.setCustomView(tabViews[i])
        }

        vpDiscoverFriends.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Map the page position to its analytics tab name
                    val tabName = when (position) {
                        0 -> "reco"
                        1 -> "address"
                        2 -> "kuaishou"
                        else -> "unknown"
                    }
                    reportTabSwitch(tabName)
                }
            })
        vpDiscoverFriends.currentItem = 0
    }

    fun reportTabSwitch(tabName: String) {
        EventLogger.logEvent("SWITCH_TAB_BUTTON", Bundle().apply {
            putString("tab_name", tabName)
        })
    }

    /**
     * A nested class with no reference to the activity; it toggles the selected look on whatever
     * custom view the tab holds. A null view is ignored, but a view of another type would throw on
     * the cast.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tabView = tab.getCustomView() as TorreNorCatagoryView?
            tabView?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val tabView = tab.getCustomView() as TorreNorCatagoryView?
            tabView?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
