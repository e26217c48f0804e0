/*
 * Builds a tabbed campus feed: a ViewPager holding one feed fragment per activity, paired with a
 * TabLayout whose tabs show custom category views. newInstance stores the activity list through
 * setActivities before any view exists. initViews later reads that list in order to build the
 * titles, the tab views and the page fragments, so index i means the same activity in all three.
 * TabSelectionListener pushes tab selection changes to the custom views, and page selection is
 * forwarded to onPageSelected4. Most methods first call PatchProxy; whenever it returns anything
 * other than PatchProxyResult's class, that result is used instead of running the body.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.model.userinfo.CampusActivityInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

class CampusFeedPageFragment : BaseFragment() {
    private lateinit var viewPager: ViewPager

    private lateinit var tabLayout: TabLayout

    /**
     * Custom tab views, one per title and indexed like mTitles and the pager pages; initViews
     * clears and rebuilds them on each call.
     */
    private var tabViews = ArrayList<CampusFeedCategoryView>()

    private lateinit var mTitles: ArrayList<String>
    /**
     * Always starts with the two fixed entries added by setActivities, followed by the caller's
     * activities. Titles and pages are both built from this list.
     */
    private val activityInfos = ArrayList<CampusActivityInfo>()

    companion object {
        fun newInstance(activityInfos: List<CampusActivityInfo>?): CampusFeedPageFragment {
            val result = PatchProxy.applyOneRefs(activityInfos, this, CampusFeedPageFragment.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as CampusFeedPageFragment
            }
            val args = Bundle()
            val fragment = CampusFeedPageFragment()
            fragment.arguments = args
            // The activities are stored directly on the instance rather than in the Bundle, so
            // args stays empty.
            fragment.setActivities(activityInfos)
            return fragment
        }
    }

    /**
     * Mirrors TabLayout selection onto each tab's CampusFeedCategoryView. Tabs whose custom view
     * is null or of another type are ignored.
     */
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "3")) {
                return
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "1")) {
                return
            }
            if (tab.getCustomView() is CampusFeedCategoryView) {
                val view = tab.getCustomView() as CampusFeedCategoryView
                view.setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (PatchProxy.applyVoidOneRefs(tab, this, TabSelectionListener::class.java, "2")) {
                return
            }
            if (tab.getCustomView() is CampusFeedCategoryView) {
                val view = tab.getCustomView() as CampusFeedCategoryView
                view.setTabSelected(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, CampusFeedPageFragment::class.java, "3")) {
            return
        }
        // The order matters: initViews must run first because it assigns the lateinit tabLayout,
        // viewPager and mTitles.
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initData()
        initEvents()
    }

    fun initData() {
    }

    fun initEvents() {
    }

    private fun onPageSelected4(position: Int) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, CampusFeedPageFragment::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as View
        }
        // The layout must contain the tab_layout and view_pager ids that initViews looks up.
        return inflater.inflate(R.layout.st_fragment_feed_pager, container, false)
    }

    private fun setActivities(activities: List<CampusActivityInfo>?) {
        if (PatchProxy.applyVoidOneRefs(activities, this, CampusFeedPageFragment::class.java, "1")) {
            return
        }
        // Clearing first keeps a repeated call from duplicating entries. A null list leaves only
        // the two fixed entries. With three activities the list holds five: ids -1001 and -1002,
        // then the three in their given order.
        activityInfos.clear()
        activityInfos.add(CampusActivityInfo(-1001, "最热"))
        activityInfos.add(CampusActivityInfo(-1002, "最新"))
        if (activities != null) {
            activityInfos.addAll(activities)
        }
    }

    fun initViews(view: View) {
        if (PatchProxy.applyVoidOneRefs(view, this, CampusFeedPageFragment::class.java, "4")) {
            return
        }
        tabLayout = view.findViewById<View>(R.id.tab_layout) as TabLayout
        viewPager = view.findViewById<View>(R.id.view_pager) as ViewPager
        mTitles = getActivityNames()
        tabViews.clear()
        for (i in 0 until mTitles.size) {
            tabViews.add(createCategoryView(i))
        }

        // Pages are built from activityInfos in the same order as mTitles, so page i matches tab
        // i.
        val pagerAdapter3 = TabPagerAdapter(childFragmentManager, createPageFragments())
        viewPager.adapter = pagerAdapter3
        // Keeps every other page alive while off screen. For example, two fixed entries plus three
        // activities give five pages and a limit of 4, so no feed is dropped while swiping.
        viewPager.offscreenPageLimit = mTitles.size - 1
        // This call creates the tabs, which is why the custom views are attached only after it.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())


        viewPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (PatchProxy.isSupport(this.javaClass)
                    && PatchProxy.applyVoidThreeRefs(position, positionOffset, positionOffsetPixels, this, this.javaClass, "2")) {
                    return
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                if (PatchProxy.isSupport(this.javaClass)
                    && PatchProxy.applyVoidOneRefs(position, this, this.javaClass, "1")) {
                    return
                }
                // Page changes, whether from swipes or tab taps, reach onPageSelected4 through
                // this listener.
                onPageSelected4(position)
            }
        })

        // Replaces each tab's default content with the category view at the same index. A null tab
        // ends initViews early and skips the initial selection below.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab == null) {
                return
            }
            tab.setCustomView(tabViews[i])
        }
        // 默认选中最热
        viewPager.currentItem = 0
        onPageSelected4(0)
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }
        // The selection listener was added after the tabs were set up, so the starting tab's view
        // is marked selected directly. The size check guards the index lookup.
        if (tabViews.size > 0) {
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    /**
     * Builds the tab view for a position from the title at the same index, so mTitles must be
     * filled before this is called.
     */
    fun createCategoryView(index: Int): CampusFeedCategoryView {
        if (PatchProxy.isSupport(CampusFeedPageFragment::class.java)) {
            val result = PatchProxy.applyOneRefs(index, this, CampusFeedPageFragment::class.java, "5")
            if (result != PatchProxyResult::class.java) {
                return result as CampusFeedCategoryView
            }
        }
        val categoryView = CampusFeedCategoryView(context)
        categoryView.setText(mTitles[index])
        categoryView.tabIndex = index
        return categoryView
    }


    fun createPageFragments(): List<Fragment> {
        val result = PatchProxy.apply(null, this, CampusFeedPageFragment::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as List<Fragment>
        }
        val fragments = ArrayList<Fragment>(3)
        for(activityInfo in activityInfos) {
            // Each page is keyed by its activityId, including the two fixed entries.
            fragments.add(CampusFeedFragment.newInstance(activityInfo.activityId))
        }
        return fragments
    }

    fun getActivityNames(): ArrayList<String> {
        val result = PatchProxy.apply(null, this, CampusFeedPageFragment::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as ArrayList<String>
        }
        val titles = ArrayList<String>();
        for(activity in activityInfos) {
            titles.add(activity.activityName)
        }
        return titles
    }
}
