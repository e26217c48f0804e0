/*
 * Builds a three-page ViewPager with a TabLayout whose tabs are CampusFeedCategoryView custom
 * views, for a screen whose pages are a user list, a feed and a picture-text page. onViewCreated
 * runs setupTabs first, which must fill titles and tabViews before the adapter and tabs are bound,
 * then wires the help icon and the count observer, and last may jump to the page in
 * detailViewModel.tabIndex. Each page change goes through reportTabExposure, which pauses the
 * VideoPlayer away from the third page and logs the switch. TabSelectionListener flips the
 * selected look of the custom tab views, and the first tab's number follows totalCountLiveData of
 * the activity-scoped BandMembersViewModel.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.obverex.ObveRexTracker
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.drabefen.module.campus.detail.ui.CampusFeedCategoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import calrozo.BandMembersViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.viewmodel.DrabeFenDetailViewModel
import service.ServiceLocator

class DrabeFenFeedPageFragment : BaseFragment() {

    /**
     * These getters look the view up again on every access, and requireView throws if they are
     * read before onCreateView or after the view is destroyed.
     */
    private val tabLayout: TabLayout get() = requireView().findViewById(R.id.tab_layout)
    private val viewPager: ViewPager get() = requireView().findViewById(R.id.view_pager)
    private val qaView: View get() = requireView().findViewById(R.id.iv_qa)

    /**
     * Set only in setupTabs, so createTabView must not run before createTitles has returned.
     */
    private lateinit var titles: ArrayList<String>
    private var tabViews = ArrayList<CampusFeedCategoryView>()
    private val tabCache = ArrayList<String>()

    /**
     * Scoped to the host activity through FeedViewModelLazy, so other fragments of the same
     * activity get the same instance.
     */
    private val feedViewModel: BandMembersViewModel by lazy(FeedViewModelLazy(null, this))
    private val detailViewModel: DrabeFenDetailViewModel by lazy(DetailViewModelLazy(null, this))

    companion object {
        fun newInstance(): DrabeFenFeedPageFragment {
            return DrabeFenFeedPageFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.st_fragment_feed_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs(view)

        setupClickListeners()
        observeCounts()
        // setupTabs has already shown page 0 and logged it, so only index 1 or 2 moves the pager,
        // without animation; 0 or any out-of-range value keeps the first page.
        if (detailViewModel.tabIndex in 1..2) {
            viewPager.setCurrentItem(detailViewModel.tabIndex, false)
        }
    }

    private fun setupTabs(view: View) {
        titles = createTitles()
        tabViews.clear()
        for (i in titles.indices) {
            tabViews.add(createTabView(i))
        }
        viewPager.adapter = TabPagerAdapter(childFragmentManager, createFragments())
        // With three titles this is 2, so all three pages stay alive while the user swipes between
        // them.
        viewPager.offscreenPageLimit = titles.size - 1
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        viewPager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    reportTabExposure(position)
                }
            }
        )
        for (i in 0 until tabLayout.tabCount) {
            // A missing tab ends the whole setup here
            val tab = tabLayout.getTabAt(i) ?: return
            tab.setCustomView(tabViews[i])
        }
        // The first exposure is logged by hand because onPageSelected does not run for the page
        // that is current at setup.
        viewPager.currentItem = 0
        reportTabExposure(0)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(tabViews[i])
        }
        // Marks the first tab's view as selected, since TabSelectionListener is added only after
        // setupWithViewPager has made its first selection and so never hears of it.
        if (tabViews.size > 0) {
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    private fun createTabView(index: Int): CampusFeedCategoryView {
        val view = CampusFeedCategoryView(context)
        view.setText(titles[index])
        view.count = index
        return view
    }

    private fun createTitles(): ArrayList<String> {
        return ArrayList<String>().apply {
            add("成员")
            add("作品")
            add("动态")
        }
    }

    /**
     * The order must match createTitles, because the adapter maps page index to fragment by
     * position: 0 user list, 1 feed, 2 picture-text page for the band id, with a null id replaced
     * before the call.
     */
    private fun createFragments(): List<Fragment> {
        return ArrayList<Fragment>(3).apply {
            add(DrabeFenUserListFragment.newInstance())
            add(DrabeFenFeedFragment.newInstance())
            add(
                ServiceLocator.get(AppFeatureApi::class.java)
                    .createPicTextFragment(detailViewModel.bandId ?: "")
            )
        }
    }

    private fun setupClickListeners() {
        qaView.setOnClickListener {
            // Taps that come too soon after an earlier one are ignored, so rapid taps open only
            // one dialog.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            TeamHonorRuleDialog(requireContext()).show()
        }
    }

    private fun observeCounts() {
        // Bound to the view lifecycle so the observer goes away with the view. Only the first tab
        // shows a number, and a null count is shown as 0.
        feedViewModel.totalCountLiveData.observe(viewLifecycleOwner) { count ->
            tabViews[0].setNumRaw(count?.toLong() ?: 0L)
        }
    }

    private fun reportTabExposure(position: Int) {
        // Playback is paused whenever the new page is not the third one, e.g. position 1 pauses
        // and logs "obverex_item", while position 2 leaves the player running.
        if (position != 2) {
            ServiceLocator.get(VideoPlayer::class.java).pause()
        }
        val tabName = when (position) {
            0 -> "obverex_member"
            1 -> "obverex_item"
            2 -> "obverex_dynamic"
            else -> ""
        }
        ObveRexTracker.logSwitchTab(tabName)
    }

    /**
     * Toggles the selected look only when the tab's custom view is a CampusFeedCategoryView, and
     * does nothing on reselect.
     */
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is CampusFeedCategoryView) {
                (tab.getCustomView() as CampusFeedCategoryView).setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is CampusFeedCategoryView) {
                (tab.getCustomView() as CampusFeedCategoryView).setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
