/*
 * Shows a user's relation lists as three swipeable pages with matching custom tabs: fans, follows,
 * and either friends (when the user id from the intent equals the current user id) or
 * recommendations for other users. All setup runs in initViews, called from onCreate after the
 * layout is set. Page order, titles in mTitles and tab views in categoryViewList must stay
 * index-aligned, because the pager, the tab mediator and the count observer all look them up by
 * position. The view model supplies the starting tab index and a triple of counts shown on the
 * tabs. The mediator attached in initViews is detached in onDestroy.
 */
package com.kwai.hisense.features.usercenter.fans.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.bridge6.UserProfileProvider
import app.editor.vm.EditorTabViewModel
import app.pager2.FragmentListAdapter
import app.util6.ClickThrottle
import com.didi.drouter.annotation.Router
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendActivity
import com.kwai.hisense.features.usercenter.friend.ui.DiscoverFriendsFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 * Routed as the user/follow path under the hisense scheme; callers pass the target user id under
 * PARAM_USER_ID.
 */
@Router(scheme = "hisense", host = "user", path = "/follow")
class UserRelationListActivity : BaseActivity() {

    /**
     * These lazy lookups must not run before setContentView in onCreate, or findViewById has no
     * layout to search.
     */
    private val tbDiscoverFriends by lazy { findViewById<CustomToolBar>(R.id.tb_discover_friends) }
    private val tlDiscoverFriends by lazy { findViewById<TabLayout>(R.id.tl_discover_friends) }
    private val vpDiscoverFriends by lazy { findViewById<ViewPager2>(R.id.vp_discover_friends) }
    private lateinit var discoverFriendsViewModel: EditorTabViewModel
    private var mFragmentPagerAdapter: FragmentListAdapter? = null
    /**
     * Position i in this list and in categoryViewList is the title and tab view of pager page i.
     */
    private val mTitles = ArrayList<String>()
    private val categoryViewList = arrayListOf<TorreNorCatagoryView>()
    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Needs mTitles filled up to position, otherwise the index lookup throws.
     */
    fun getTitleView(position: Int): TorreNorCatagoryView {
        val categoryTitle = TorreNorCatagoryView(this)
        categoryTitle.text = mTitles[position]
        categoryTitle.tabIndex = position
        return categoryTitle
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        val userId = intent.getStringExtra(PARAM_USER_ID) ?: ""
        discoverFriendsViewModel = ViewModelProvider(this).get(EditorTabViewModel::class.java)
        discoverFriendsViewModel.readInitTab(intent)
        // Any later change to the view model's tab index also moves the pager to that page.
        discoverFriendsViewModel.getTabIndex().observe(this,
            Observer<Int> {
                vpDiscoverFriends.currentItem = it
            })

        // first maps to the fans tab and second to the follows tab. third is shown only on the
        // friends tab of one's own list, so the recommendation tab keeps no count. LiveData
        // delivers only once the activity is started, by which time categoryViewList below is
        // filled.
        discoverFriendsViewModel.getTimeRange().observe(
            this,
            Observer<Triple<Long, Long, Long>> {
                categoryViewList[0].setNumStr(UiStringUtils.formatWanCount(it.first))
                categoryViewList[1].setNumStr(UiStringUtils.formatWanCount(it.second))
                if (userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
                    categoryViewList[2].setNumStr(UiStringUtils.formatWanCount(it.third))
                }
            }
        )

        tbDiscoverFriends.setNavLeftClickListener {
            finish()
        }

        if (userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
            tbDiscoverFriends.setNavRightResId(R.drawable.icon_user_page_add_friend)
            tbDiscoverFriends.setNavRightClickListener {
                // Taps arriving too soon after a previous one are dropped, so one quick double tap
                // opens a single screen.
                if (ClickThrottle.isShortInterval()) {
                    return@setNavRightClickListener
                }
                startActivity(
                    Intent(
                        this,
                        DiscoverFriendActivity::class.java
                    ).putExtra("param_need_show_dialog", true)
                )
            }
        }

        // The order added here fixes the page order, and the fragments below are added in the same
        // order.
        mTitles.add("粉丝")
        mTitles.add("关注")
        if (userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
            mTitles.add("好友")
        } else {
            mTitles.add("推荐")
        }

        for (i in mTitles.indices) {
            categoryViewList.add(getTitleView(i))
        }

        // Pages are built only when no adapter exists yet.
        if (mFragmentPagerAdapter == null) {
            val fragments = ArrayList<Fragment>()
            fragments.add(FansFragment.newInstance(userId))
            fragments.add(FollowsFragment.newInstance(userId))
            if (userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
                fragments.add(FriendsFragment.newInstance(userId))
            } else {
                fragments.add(DiscoverFriendsFragment.newInstance(0))
            }
            mFragmentPagerAdapter = FragmentListAdapter(this, fragments)
            // A limit of 3 covers every page, so switching tabs does not recreate the other
            // fragments.
            vpDiscoverFriends.offscreenPageLimit = 3
            vpDiscoverFriends.adapter = mFragmentPagerAdapter
        }
        // Toggles the selected look of each tab's TorreNorCatagoryView as tabs change.
        tlDiscoverFriends.addOnTabSelectedListener(TabSelectedListener())

        tabLayoutMediator =
            TabLayoutMediator(tlDiscoverFriends, vpDiscoverFriends) { tab, position ->
                tab.setCustomView(categoryViewList[position])
            }
        tabLayoutMediator.attach()

        // Sets each tab's custom view from categoryViewList by index once the mediator has created
        // the tabs.
        for (i in 0 until tlDiscoverFriends.getTabCount()) {
            val tab: TabLayout.Tab? = tlDiscoverFriends.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(categoryViewList[i])
            }
        }

        vpDiscoverFriends.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Hides the keyboard, then reports the title of the newly shown page.
                UiStringUtils.hideKeyboard(window.decorView)
                reportTabShowEvent(mTitles[position])
            }

        })
        // Opens on the view model's tab, or page 0 (fans) when it holds no value; for example, a
        // value of 1 opens the follows page.
        vpDiscoverFriends.currentItem = discoverFriendsViewModel.getTabIndex().value ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_user_relation_list)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(tbDiscoverFriends)
            .init()
        initViews()
    }

    private fun reportTabShowEvent(tabName: String) {
        val bundle = Bundle()
        bundle.putString("tab_name", tabName)
        KanasReporter.reportElementShowWithBundle("TAB_SHOW_ITEM", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on initViews having set tabLayoutMediator during onCreate, since the property is
        // lateinit.
        tabLayoutMediator.detach()
    }

    /**
     * Not an inner class, so it holds no reference to the activity and works only through the tab
     * passed in.
     */
    internal class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Tabs whose view is not a TorreNorCatagoryView are ignored.
            val view = tab.getCustomView() as? TorreNorCatagoryView
            view?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.getCustomView() as? TorreNorCatagoryView
            view?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * view_type is "home" when the intent's user id matches AccountHolder's user id, and "guest"
     * otherwise.
     */
    override fun getPageParam(): Bundle {
        return Bundle().apply {
            putString(
                "view_type",
                if (intent.getStringExtra(PARAM_USER_ID) == AccountHolder.getUserId()) "home" else "guest")
        }
    }

    override fun getPageName(): String {
        return "USER_RELATIONSHIP_LIST"
    }

    companion object {
        const val PARAM_USER_ID = "userId"
        const val PARAM_USER_NAME = "userName"
        const val PARAM_INIT_TAB = "init_tab"
    }
}
