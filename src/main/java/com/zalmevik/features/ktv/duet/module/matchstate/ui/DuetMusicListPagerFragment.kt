/*
 * A tabbed song list: three DuetMusicListFragment pages sit in a ViewPager tied to a TabLayout,
 * and each tab shows a DuetMusicCategoryView as its custom view. onViewCreated runs initViews,
 * then bindSearchClick, then afterViewsReady. initViews must run first because it fills mTitles
 * and categoryViews, which the tabs and listeners index into. While a page is dragged, the two
 * category views on either side of the scroll point blend their colors, and tab selection sets
 * each view's selected state. The search entry starts hidden and opens a DuetSongSearchFragment
 * that is created once and reused.
 */
package com.zalmevik.features.ktv.duet.module.matchstate.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util6.ClickThrottle
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.ktv.duet.module.room.song.ui.DuetSongSearchFragment
import com.zalmevik.features.ktv.duet.view.DuetMusicCategoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

open class DuetMusicListPagerFragment : BaseFragment() {
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var mTitles: ArrayList<String>
    lateinit var searchTv: TextView
    var searchFragment: DuetSongSearchFragment? = null
    /**
     * requireView() throws until onCreateView has returned a view, so this is first read in
     * initViews, after the layout exists.
     */
    val searchView: View by lazy {
        requireView().findViewById(R.id.vw_search)
    }

    private var categoryViews: ArrayList<DuetMusicCategoryView> = ArrayList()

    /**
     * The page order must match getDefaultTitles, because tab i gets categoryViews[i], built from
     * mTitles[i].
     */
    open fun getPageFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>(3)
        fragments.add(DuetMusicListFragment.newInstance(2))
        fragments.add(DuetMusicListFragment.newInstance(1))
        fragments.add(DuetMusicListFragment.newInstance(3))

        return fragments
    }

    /**
     * Overrides must return as many titles as getPageFragments returns pages, since the tab loops
     * index categoryViews by tab position.
     */
    open fun getDefaultTitles(): ArrayList<String> {
        return arrayListOf("推荐", "热歌", "唱过")
    }

    open fun createCategoryView(index: Int, context: Context): DuetMusicCategoryView {
        val view = DuetMusicCategoryView(context)
        view.setText(mTitles[index])
        view.categoryIndex = index

        return view
    }

    open fun bindSearchClick() {
        searchView.setOnClickListener {
            // Taps that come too close together are ignored.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The first click creates the search fragment in R.id.search_container, and later
            // clicks show the same instance again.
            if (searchFragment == null) {
                searchFragment =
                    DuetSongSearchFragment.newInstance(childFragmentManager, R.id.search_container)
            } else {
                searchFragment!!.showFragment()
            }
        }
    }

    open fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        searchTv = view.findViewById(R.id.search_tv)

        // The search view stays hidden until showSearchView is called.
        searchView.visibility = View.GONE

        mTitles = getDefaultTitles()
        mTitles.forEachIndexed { index, _ ->
            categoryViews.add(createCategoryView(index, view.context))
        }
        viewPager.adapter = TabPagerAdapter(childFragmentManager, getPageFragments())
        // With three titles the limit is 2, so every page stays alive.
        viewPager.offscreenPageLimit = mTitles.size - 1
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Only the current page and the next one are blended; the rest are reset
                for (i in 0 until categoryViews.size) {
                    if (i != position && i != position + 1) {
                        categoryViews.get(i).applyOffsetColors(0f)
                    }
                }
                // For example, at position 0 with offset 0.25, view 0 gets 0.75, view 1 gets 0.25
                // and view 2 stays at 0.
                categoryViews.get(position).applyOffsetColors(1 - positionOffset)
                // On the last page there is no next view to blend.
                if (position + 1 < categoryViews.size) {
                    categoryViews[position + 1].applyOffsetColors(positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {
                onPageSelected2(position)
            }

        })

        for (i in 0 until tabLayout.tabCount) {
            // A null tab returns from initViews, which skips the initial selection below.
            val tab = tabLayout.getTabAt(i) ?: return
            tab.setCustomView(categoryViews[i])
            // Once the custom view is set, its parent is the tab's view; turning off clipping lets
            // the category view draw outside that parent's bounds.
            if (categoryViews[i].parent != null) {
                (categoryViews[i].parent as ViewGroup).clipToPadding = false
                (categoryViews[i].parent as ViewGroup).clipChildren = false
            }
        }

        viewPager.currentItem = 0
        onPageSelected2(0)

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(categoryViews[i])
        }
        // The first tab was selected when setupWithViewPager ran, before the custom views were
        // attached, so the listener never marked it; this call does. The size check guards against
        // an empty title list.
        if (categoryViews.size > 0)
            categoryViews[viewPager.currentItem].setSelected(true)
    }

    private fun onPageSelected2(position: Int) {

    }

    fun showSearchView() {
        searchView.visibility = View.VISIBLE
    }

    /**
     * Only tabs whose custom view is a DuetMusicCategoryView are updated; other tabs are ignored.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is DuetMusicCategoryView) {
                (tab.getCustomView() as DuetMusicCategoryView).setSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is DuetMusicCategoryView) {
                (tab.getCustomView() as DuetMusicCategoryView).setSelected(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        parentSavedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_music_list_pager, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Views and listeners are wired before the search click, which reads the lazy searchView.
        initViews(rootView)
        bindSearchClick()

        afterViewsReady()
    }

    fun afterViewsReady() {

    }

    companion object Factory {
        /**
         * The arguments bundle is empty, so pages are built only from getPageFragments.
         */
        fun create(): DuetMusicListPagerFragment {
            val args = Bundle()
            val fragment = DuetMusicListPagerFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
