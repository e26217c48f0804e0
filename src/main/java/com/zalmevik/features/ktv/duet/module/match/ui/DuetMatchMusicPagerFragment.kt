/*
 * Hosts a three-page song picker for duet matching: a TabLayout bound to a ViewPager of list
 * fragments, with each tab drawn by a custom category view. onViewCreated wires everything in a
 * fixed order: initViews builds the tabs and pages, then the collect-area click is set, then an
 * observer on the activity-scoped view model's songCount fills the collect counter. The lazy view
 * properties look up views through requireView, so they may only be read after the view exists.
 * Tapping the collect area opens the song collect screen and reports an operation event.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.analytics.KanasReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import app.duet.songlist.DuetSongListViewModel

class DuetMatchMusicPagerFragment : BaseFragment() {

    /**
     * Titles are read by index in createTabView, so this list's size fixes the number of custom
     * tab views, and it must be at least the number of tabs that setupWithViewPager creates.
     */
    private val tabTitles = arrayListOf("推荐", "热歌", "唱过")
    private val tabViews = ArrayList<TorreNorCatagoryView>()
    /**
     * Resolved through requireView on first use, which throws if read before onCreateView returns
     * a view.
     */
    private val collectLayout by lazy { findCollectLayout() }
    private val collectCountView by lazy { findCollectCountView() }
    /**
     * Kotlin lazy also caches a null result, so if the fragment was detached when this was first
     * read, every later read stays null and no observer is attached.
     */
    private val viewModel by lazy {
        obtainActivityViewModel(this, null)
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    companion object {
        fun newInstance(): DuetMatchMusicPagerFragment {
            // The bundle is empty; the page takes no arguments.
            val args = Bundle()
            val fragment = DuetMatchMusicPagerFragment()
            fragment.arguments = args
            return fragment
        }

        private fun DuetMatchMusicPagerFragment.findCollectLayout(): LinearLayout {
            return requireView().findViewById(R.id.ll_sing_collect) as LinearLayout
        }

        private fun DuetMatchMusicPagerFragment.findCollectCountView(): TextView {
            return requireView().findViewById(R.id.tv_sing_collect_count) as TextView
        }

        /**
         * When ClickThrottle reports a short interval since the last click, the tap is dropped.
         */
        private fun DuetMatchMusicPagerFragment.onCollectClick(view: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
        }

        private fun DuetMatchMusicPagerFragment.openSongOrder(view: View) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // show2 receives the host activity, not this fragment, to open the collect screen.
            DuetMatchMusicCollectFragment.show2(requireActivity())
            KanasReporter.reportOperationTask("WANT_SONG_ORDER_ENTRANCE_BUTTON")
        }

        // Returns the activity-scoped view model, or null once the fragment or its activity is gone
        private fun obtainActivityViewModel(
            fragment: Fragment,
            factory: ViewModelProvider.Factory?
        ): DuetSongListViewModel? {
            val activity: FragmentActivity? = fragment.activity
            // Every condition must hold before ViewModelProvider is called; otherwise the method
            // returns null instead of touching a dead activity.
            if (!fragment.isDetached && fragment.context != null && activity != null &&
                !activity.isFinishing && !activity.isDestroyed
            ) {
                // A null factory falls back to the provider's default factory.
                if (factory == null) {
                    return ViewModelProvider(activity).get(DuetSongListViewModel::class.java)
                }
                return ViewModelProvider(activity, factory).get(DuetSongListViewModel::class.java)
            }
            return null
        }
    }

    private fun createTabView(position: Int): TorreNorCatagoryView {
        val view = TorreNorCatagoryView(context)
        view.setText(tabTitles[position])
        view.tabIndex = position
        // 0xffffffff is opaque white in ARGB, and toInt() turns it into the signed value -1 that
        // setTextColor expects.
        view.setTextColor(0xffffffff.toInt())
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.duet_fragment_match_music_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupCollectClick()
        setupObservers()
    }

    private fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout) as TabLayout
        viewPager = view.findViewById(R.id.view_pager) as ViewPager

        for (i in tabTitles.indices) {
            val tabView = createTabView(i)
            tabViews.add(tabView)
        }

        // Page order must match tabTitles, since tab i shows title i over page i; the values 2, 1
        // and 3 go to each list fragment in that order.
        val fragments = ArrayList<Fragment>(3)
        fragments.add(DuetMatchMusicListFragment.newInstance(2))
        fragments.add(DuetMatchMusicListFragment.newInstance(1))
        fragments.add(DuetMatchMusicListFragment.newInstance(3))

        val adapter = TabPagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter
        // A limit of 2 around any page covers all three pages, so none of the list fragments is
        // torn down when the user switches tabs.
        viewPager.offscreenPageLimit = 2

        tabLayout.setupWithViewPager(viewPager)
        // The listener is added after setupWithViewPager, so it does not see the first selection
        // made while the tabs are populated.
        tabLayout.addOnTabSelectedListener(TabSelectionListener())

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        })
        // onPageChanged is called by hand because setting item 0 on a fresh pager does not fire
        // onPageSelected.
        viewPager.currentItem = 0
        onPageChanged(0)

        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            // Custom views are attached only after the tabs exist and one is already selected, so
            // tabViews[i] must line up with tab i.
            tab?.setCustomView(tabViews[i])
        }

        if (tabViews.isNotEmpty()) {
            // The tab that starts selected never reached TabSelectionListener, so its view is
            // marked directly using the pager's current index, 0 here.
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    private fun setupCollectClick() {
        collectLayout.setOnClickListener { view ->
            onCollectClick(view)
        }
    }

    private fun setupObservers() {
        val data = viewModel?.songCount
        if (data != null) {
            val owner = getViewLifecycleOwner()
            data.observe(
                owner,
                Observer<Any?> { newValue ->
                    val count = newValue as Int?
                    collectCountView.text = (count ?: 0).toString()
                }
            )
        }

        // This call replaces the listener set in setupCollectClick, because setupObservers runs
        // after it and a view keeps only one click listener; openSongOrder is the handler that
        // remains.
        collectLayout.setOnClickListener { view ->
            openSongOrder(view)
        }
    }

    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        public override fun onTabReselected(tab: TabLayout.Tab) {
        }

        public override fun onTabSelected(tab: TabLayout.Tab) {
            // Tabs whose custom view is not a TorreNorCatagoryView, including tabs with no custom
            // view, are left unchanged.
            if (tab.getCustomView() is TorreNorCatagoryView) {
                val view = tab.getCustomView() as TorreNorCatagoryView
                view.setTabSelected(true)
            }
        }

        public override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is TorreNorCatagoryView) {
                val view = tab.getCustomView() as TorreNorCatagoryView
                view.setTabSelected(false)
            }
        }
    }

    private fun onPageChanged(position: Int) {
    }
}
