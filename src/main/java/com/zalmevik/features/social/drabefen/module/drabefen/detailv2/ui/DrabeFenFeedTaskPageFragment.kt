/*
 * Hosts the tabbed part of a team detail screen. A TabLayout is bound to a ViewPager whose pages
 * and titles depend on whether the current user is a team member, alongside a today-points label,
 * a sort control and a rules button. onViewCreated wires click handlers and observers. The first
 * team-info emission builds the tabs through initView, and later emissions call setupTabs only
 * when membership no longer matches the tab count. Both view models come from the activity scope,
 * so sort choices flow from a bottom sheet into the shared feed view model, and the cursor it
 * publishes is turned back into the sort label.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.drabefen.module.campus.detail.ui.CampusFeedCategoryView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenFeedFragment
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.TeamHonorRuleDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.obverex.ObveRexTracker
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.util6.ClickThrottle
import calrozo.BandMembersViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import service.ServiceLocator

class DrabeFenFeedTaskPageFragment : BaseFragment() {
    /**
     * Each view property looks its view up again on every read through requireView. They are only
     * usable while the fragment's view exists, because requireView throws before onViewCreated or
     * after the view is destroyed.
     */
    private val tabLayout: TabLayout get() = findTabLayout()
    private val viewPager: ViewPager get() = findViewPager()
    private val todayPointsView: TextView get() = findTodayPoints()
    private val sortLayout: View get() = findSortLayout()
    private val sortText: TextView get() = findSortText()
    private val qaView: View get() = findQaView()
    /**
     * Activity-scoped, so the instance is shared with anything else in the activity obtaining it
     * from the same provider; lazy defers the lookup until first use, when the activity is
     * attached.
     */
    private val feedViewModel: BandMembersViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BandMembersViewModel::class.java)
    }
    private val userViewModel: DrabeFenDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            DrabeFenDetailViewModel::class.java
        )
    }
    /**
     * Holds four entries in the member layout and three otherwise; a size above 3 is used
     * throughout as the test for which layout is currently built.
     */
    private var tabTitles = ArrayList<String>()
    private var tabViews = ArrayList<CampusFeedCategoryView>()
    /**
     * Guards initView so the tab setup and its listeners run once per view; it is reset in
     * onViewCreated.
     */
    private var initialized = false
    /**
     * Last position reported by the tab-selected listener; the team-info observer reads it to
     * decide whether the today-points label belongs on screen.
     */
    private var currentTab = 0
    private val pendingTitles = ArrayList<String>()
    fun getCurrentTabIndex(): Int {
        return viewPager.currentItem
    }
    fun bindClickListeners() {
        qaView.setOnClickListener {
            onQaClick(it)
        }
        sortLayout.setOnClickListener {
            onSortClick(it)
        }
    }
    fun onQaClick(view: View) {
        // Returns early when ClickThrottle reports a short interval, which drops repeated taps
        // before a second dialog opens.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val dialog = TeamHonorRuleDialog(requireContext())
        dialog.show()
    }
    fun onSortClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // The chosen label only reaches the sort text after a sort handler passes its own throttle
        // check and starts the reload.
        showSortDialog { label ->
            applySortLabel(label)
        }
    }
    fun observeData() {
        userViewModel.teamInfoLiveData.observe(viewLifecycleOwner, { info ->
            val isMember = info?.selfInfo?.member ?: false
            // The points label shows only for members whose current tab is 0, which in the member
            // layout is the task tab. A null info or selfInfo counts as non-member, and missing
            // points show as 0.
            if (isMember && currentTab == 0) {
                todayPointsView.visibility = View.VISIBLE
                todayPointsView.text =
                    "今日积分：" + (info?.selfInfo?.todayPoints ?: 0)
            } else {
                todayPointsView.visibility = View.GONE
            }
            if (initialized) {
                // Compares membership with the layout already built. For example, a user who has
                // just joined still has three titles while isMember is true, so the tabs are
                // rebuilt with the task tab in front; matching states leave the pager untouched.
                val currentIsMember = tabTitles.size > 3
                if ((isMember && !currentIsMember) || (!isMember && currentIsMember)) {
                    setupTabs()
                }
            } else {
                // The first emission builds the whole tab setup, since membership must be known
                // before titles and pages can be chosen.
                initView()
            }
            if (userViewModel.scrollFeed == "1") {
                (activity as? DrabeFenDetailV2Activity)?.setDetailExpanded(false)
            }
        })
        // Maps the cursor string back to a label; codes 0, 3, 4 and 5 are the ones the sort
        // handlers pass to reloadFrom, and any unknown value clears the text.
        feedViewModel.cursorLiveData.observe(viewLifecycleOwner, { cursor ->
            sortText.text = when (cursor) {
                "0" -> "综合排序"
                "1" -> "周积分"
                "2" -> "周能力值"
                "3" -> "按总积分"
                "4" -> "按活跃天数"
                "5" -> "按今日积分"
                else -> ""
            }
        })
    }
    fun isMemberTabSelected(): Boolean {
        return isMemberTab(viewPager.currentItem)
    }
    /**
     * Tells whether the index is the member-list tab: index 1 when the task tab sits in front,
     * index 0 otherwise.
     */
    fun isMemberTab(tabIndex: Int): Boolean {
        val isMember = tabTitles.size > 3
        return tabIndex == if (isMember) 1 else 0
    }
    fun updateForTab(position: Int) {
        // Every page except position 3 pauses the shared player; position 3 exists only in the
        // four-tab member layout.
        if (position != 3) {
            ServiceLocator.getService(VideoPlayer::class.java).pause()
        }
        val isMember = isMemberTab(position)
        (activity as? DrabeFenDetailV2Activity)?.updateUserInfoVisibility(isMember)
        val identity = if (userViewModel.isCaptain() || userViewModel.isViceCaptain()) {
            "obverex_leader"
        } else {
            "tiantuaner"
        }
        // The tracking name is chosen from the raw position, and positions outside 0..3 are logged
        // with an empty tab name.
        val tab =
            when (position) {
                0 -> "obverex_task"
                1 -> "obverex_member"
                2 -> "obverex_item"
                3 -> "obverex_dynamic"
                else -> ""
            }
        ObveRexTracker.logSwitchTabWithIdentity(identity, tab)
    }
    /**
     * Rebuilds titles, custom views and pages from the current membership and resets to the first
     * page with its view marked selected. The tab and page listeners added in initView stay
     * attached, so only the content is replaced.
     */
    fun setupTabs() {
        tabViews.clear()
        tabTitles = createTabTitles()
        for (i in 0 until tabTitles.size) {
            tabViews.add(createTabView(i))
        }
        viewPager.adapter = TabPagerAdapter(childFragmentManager, createFragments())
        // Keeps every other page alive (3 for four tabs), so switching tabs does not recreate page
        // fragments.
        viewPager.offscreenPageLimit = tabTitles.size - 1
        tabLayout.removeAllTabs()
        // setupWithViewPager creates one tab per adapter page, so the custom views below line up
        // by index with tabTitles.
        tabLayout.setupWithViewPager(viewPager)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView = tabViews[i]
        }
        if (tabViews.isNotEmpty()) {
            viewPager.currentItem = 0
            tabViews[0].setTabSelected(true)
            tabViews[0].setTextColor(Color.parseColor("#1F2A36"))
        }
    }
    fun showSortDialog(onConfirm: (String) -> Unit) {
        // The item order in the sheet differs from the cursor codes, so each item has its own
        // handler that carries its code.
        val builder = BottomSheetBuilder(requireContext())
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("综合排序")
                .setListener {
                    onSortComprehensive(onConfirm, it)
                }
                .build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("按今日积分")
                .setListener {
                    onSortTodayPoints(onConfirm, it)
                }
                .build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("按活跃天数")
                .setListener {
                    onSortActiveDays(onConfirm, it)
                }
                .build()
        )
        builder.addItem(
            BottomSheetBuilder.ItemBuilder("按总积分")
                .setListener {
                    onSortTotalPoints(onConfirm, it)
                }
                .build()
        )
        builder.setCloseListener {
            onSortDialogCancel(it)
        }.create(requireContext()).show()
    }
    /**
     * Reloads the list for the band with code 0, then reports the tapped item text as the new
     * label; an absent band id is passed as an empty string. The three handlers below follow the
     * same steps with codes 5, 4 and 3.
     */
    fun onSortComprehensive(onConfirm: (String) -> Unit, item: String) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val uid = userViewModel.bandId ?: ""
        feedViewModel.reloadFrom(uid, 0)
        onConfirm.invoke(item)
    }
    fun onSortTodayPoints(onConfirm: (String) -> Unit, item: String) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val uid = userViewModel.bandId ?: ""
        feedViewModel.reloadFrom(uid, 5)
        onConfirm.invoke(item)
    }
    fun onSortActiveDays(onConfirm: (String) -> Unit, item: String) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val uid = userViewModel.bandId ?: ""
        feedViewModel.reloadFrom(uid, 4)
        onConfirm.invoke(item)
    }
    fun onSortTotalPoints(onConfirm: (String) -> Unit, item: String) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        val uid = userViewModel.bandId ?: ""
        feedViewModel.reloadFrom(uid, 3)
        onConfirm.invoke(item)
    }
    /**
     * Closing the sheet leaves the sort unchanged.
     */
    fun onSortDialogCancel(view: View) {
    }
    fun applySortLabel(label: String) {
        sortText.text = label
    }
    fun selectFirstTab() {
        viewPager.setCurrentItem(0, true)
    }
    /**
     * Runs once per view, driven by the first team-info emission. Unlike setupTabs, it also
     * installs the tab and page listeners that keep selection styling, the points label, the sort
     * control and tracking in step with the pager.
     */
    fun initView() {
        if (initialized) {
            return
        }
        initialized = true
        tabTitles = createTabTitles()
        tabViews.clear()
        for (i in 0 until tabTitles.size) {
            tabViews.add(createTabView(i))
        }
        viewPager.adapter = TabPagerAdapter(
            childFragmentManager,
            createFragments()
        )
        viewPager.offscreenPageLimit = tabTitles.size - 1
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab.position
                tab.customView?.let {
                    if (it is CampusFeedCategoryView) {
                        it.setTabSelected(true)
                        it.setTextColor(Color.parseColor("#1F2A36"))
                    }
                }
                // For members, the points label and the rules button take turns on the task tab;
                // the sort control appears only on tab 1, the member-list tab in the member
                // layout.
                if (userViewModel.isMember() && tab.position == 0) {
                    todayPointsView.visibility = View.VISIBLE
                    qaView.visibility = View.GONE
                } else {
                    qaView.visibility = View.VISIBLE
                    todayPointsView.visibility = View.GONE
                }
                if (userViewModel.isMember() && tab.position == 1) {
                    sortLayout.visibility = View.VISIBLE
                } else {
                    sortLayout.visibility = View.GONE
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                if (view is CampusFeedCategoryView) {
                    view.setTabSelected(false)
                    view.setTextColor(Color.parseColor("#93A4BB"))
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateForTab(position)
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        for (i in 0 until tabLayout.tabCount) {
            // A missing tab ends initView here, skipping the initial selection and the visibility
            // update below.
            val tab = tabLayout.getTabAt(i) ?: return
            tab.customView = tabViews[i]
        }
        val tabIndex = userViewModel.tabIndex
        // Members get an extra task tab in front, so the requested index shifts by one
        val index = if (tabIndex in 1..2) {
            val hasMember = userViewModel.isMember()
            if (!hasMember) userViewModel.tabIndex
            else if (hasMember) userViewModel.tabIndex + 1 else 0
        } else 0
        // For example, a requested tabIndex of 2 becomes page 3 for a member and stays 2
        // otherwise; 0, negative or larger values open page 0.
        viewPager.currentItem = index
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.customView = tabViews[i]
        }
        // The selection listener was added after setupWithViewPager had already selected the first
        // tab, so styling for whichever page is current is applied here directly.
        if (!tabViews.isEmpty()) {
            tabViews.forEachIndexed { index, view ->
                if (index == viewPager.currentItem) {
                    view.setTabSelected(true)
                    view.setTextColor(Color.parseColor("#1F2A36"))
                } else {
                    view.setTabSelected(false)
                    view.setTextColor(Color.parseColor("#93A4BB"))
                }
            }
        }
        // onPageSelected does not fire when the pager stays on page 0, so the activity's user-info
        // visibility is set here using the same isMemberTab rule.
        val isMember = isMemberTab(index)
        (activity as? DrabeFenDetailV2Activity)?.updateUserInfoVisibility(isMember)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.st_fragment_feed_task_pager, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists because the click targets and observers use the view
        // lookups.
        initialized = false
        // Listeners and observers are registered for each new view, and the cleared flag lets the
        // next team-info emission rebuild the tabs for it.
        bindClickListeners()
        observeData()
    }
    /**
     * The index also becomes the view's count, and every view starts in the unselected color.
     */
    fun createTabView(index: Int): CampusFeedCategoryView {
        val customView = CampusFeedCategoryView(context)
        customView.setText(tabTitles[index])
        customView.count = index
        customView.setTextColor(Color.parseColor("#93A4BB"))
        return customView
    }
    /**
     * Page order must match createTabTitles. Both read membership from the current team-info
     * value, and a member gets the task page first, giving four pages instead of three.
     */
    fun createFragments(): List<Fragment> {
        val list = ArrayList<Fragment>(4)
        val isMember = userViewModel.teamInfoLiveData.value?.selfInfo?.member ?: false
        if (isMember) {
            list.add(DrabeFenTaskFragment.newInstance())
        }
        list.add(DrabeFenUserListV2Fragment.newInstance())
        list.add(DrabeFenFeedFragment.newInstance())
        list.add(
            ServiceLocator.getService(AppFeatureApi::class.java).createPicTextFragment(
                userViewModel.bandId ?: ""
            )
        )
        return list
    }
    /**
     * A null team info or selfInfo yields the three-title layout.
     */
    fun createTabTitles(): ArrayList<String> {
        val list = ArrayList<String>()
        val isMember = userViewModel.teamInfoLiveData.value?.selfInfo?.member ?: false
        if (isMember) {
            list.add("任务")
        }
        list.add("成员")
        list.add("作品")
        list.add("动态")
        return list
    }
    fun findTabLayout(): TabLayout {
        return requireView().findViewById(R.id.tab_layout)
    }
    fun findViewPager(): ViewPager {
        return requireView().findViewById(R.id.view_pager)
    }
    fun findTodayPoints(): TextView {
        return requireView().findViewById(R.id.today_points)
    }
    fun findSortLayout(): View {
        return requireView().findViewById(R.id.ll_sort)
    }
    fun findSortText(): TextView {
        return requireView().findViewById(R.id.tv_sort)
    }
    fun findQaView(): View {
        return requireView().findViewById(R.id.iv_qa)
    }
    companion object {
        /**
         * Attaches an empty arguments bundle; nothing in this fragment reads from it.
         */
        fun newInstance(): DrabeFenFeedTaskPageFragment {
            val fragment = DrabeFenFeedTaskPageFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }
}
