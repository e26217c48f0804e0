/*
 * Builds a two-tab ranking screen. A TabLayout of custom ChooseSongCategoryView tabs is linked
 * through TabLayoutMediator to a ViewPager2 that holds two LiveGalvoVioListFragment pages.
 * newInstance packs the board type, the starting tab and a flag into arguments; onCreateView reads
 * the starting tab, and onViewCreated builds the tabs and pages. Board type 0 labels the tabs with
 * dayTitles, and any other value uses weekTitles. Selection is shown by blending tab colors:
 * TabSelectListener sets 1 on the selected tab and 0 on the unselected one, and setup dims the tab
 * that does not start selected.
 */
package com.kwai.hisense.live.module.room.gift.rankinglist.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import app.ui.util.dpToPxRoundedInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.RoomInfoConfigInfo
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.ChooseSongCategoryView
import com.kwai.sun.hisense.R

@SuppressLint("CheckResult")
class LiveGalvoVioFragment : BaseFragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    /**
     * Kept so onDestroyView can detach it; it stays null until setupTabs runs.
     */
    private var tabMediator: TabLayoutMediator? = null
    private val dayTitles = arrayOf("日榜", "总榜")
    private val weekTitles = arrayOf("日榜", "周榜")
    /**
     * Index of the page to open first, taken from KEY_CURRENT_TAB and 0 when absent.
     */
    private var currentTab = 0
    /**
     * Custom tab views indexed by tab position, filled by setupTabs.
     */
    private var tabViews = ArrayList<ChooseSongCategoryView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        currentTab = arguments?.getInt(KEY_CURRENT_TAB) ?: 0
        val view = inflater.inflate(R.layout.ktv_fragment_gift_rank, container, false)
        tabLayout = view.findViewById(R.id.tl_gift_rank)
        pager = view.findViewById(R.id.pager_gift_rank)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabMediator?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        // With no arguments the comparison is null == 0, which is false, so the week titles are
        // used.
        if (arguments?.getInt("board_type") == 0) {
            for (i: Int in dayTitles.indices) {
                tabViews.add(createTabView(i))
            }
        } else {
            for (i: Int in weekTitles.indices) {
                tabViews.add(createTabView(i))
            }
        }

        val fragments = ArrayList<Fragment>()
        // The two pages differ only in the first argument, which matches their tab index; both get
        // the same board type.
        fragments.add(LiveGalvoVioListFragment.newInstance(0, arguments?.getInt("board_type")))
        fragments.add(LiveGalvoVioListFragment.newInstance(1, arguments?.getInt("board_type")))

        val adapter = FragmentListAdapter(this, fragments)
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild a list.
        pager.offscreenPageLimit = 2
        pager.adapter = adapter
        tabLayout.addOnTabSelectedListener(TabSelectListener())
        tabMediator = TabLayoutMediator(tabLayout,
            pager
        ) { tab, position -> tab.customView = tabViews[position] }
        tabMediator?.attach()

        val size = tabLayout.tabCount
        // Reassigns the custom views to every tab after attach. tabViews must hold at least
        // tabCount entries, or indexing throws.
        for (index: Int in 0 until size) {
            tabLayout.getTabAt(index)?.customView = tabViews[index]
        }

        // For example, currentTab 1 opens the second page and dims tab 0. Because tabViews has two
        // entries, currentTab must be 0 or 1.
        pager.currentItem = currentTab
        // Only two tabs: dim the one not selected
        tabViews[1 - currentTab].blendColors(0f)
        ViewPagerTweaks.enlargeTouchSlop(pager)

        arguments?.getBoolean(KEY_NEED_CHARM)
    }

    /**
     * Builds one tab using the same board_type rule as setupTabs for its text. It gets its index
     * as tag, a 48dp-wide 12sp label and no bold when selected. Clicking the tab scrolls the pager
     * to that index with animation.
     */
    private fun createTabView(index: Int): ChooseSongCategoryView {
        val view = ChooseSongCategoryView(requireContext())
        view.setText(if (arguments?.getInt("board_type") == 0) dayTitles[index] else weekTitles[index])
        view.tag = index
        view.normalTextColor = Color.parseColor("#8965FF")
        view.text.run {
            textSize = 12f
            layoutParams.run { width = 48.dpToPxRoundedInt() }
        }
        view.boldWhenSelected = false
        view.setOnClickListener { pager.setCurrentItem(index, true) }
        return view
    }

    override fun getPageName(): String {
        return "ROOM_GIFT_RANK"
    }

    /**
     * The casts accept a null customView or a ChooseSongCategoryView; a custom view of any other
     * type would throw. Reselecting a tab changes nothing.
     */
    class TabSelectListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            val view = tab.customView as ChooseSongCategoryView?
            view?.blendColors(1f)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = tab.customView as ChooseSongCategoryView?
            view?.blendColors(0f)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    companion object {
        const val TAG = "LiveGalvoVioFragment"
        private const val KEY_CURRENT_TAB = "key_current_tab"
        private const val KEY_NEED_CHARM = "key_need_charm"

        @JvmStatic
        fun newInstance(selectedTab: Int, roomInfoConfigInfo: RoomInfoConfigInfo?, needCharm: Boolean): Fragment {
            val fragment = LiveGalvoVioFragment()
            val bundle = Bundle()
            bundle.putInt("board_type", selectedTab)
            val dailyTopAvatar: CharSequence? =
                if (selectedTab == 0) roomInfoConfigInfo?.sendGiftBoard?.getDailyTopAvatar() else roomInfoConfigInfo?.recvGiftBoard?.getDailyTopAvatar()
            // Open on the second tab when the board has nothing to show for the first
            val currentTab = if (dailyTopAvatar.isNullOrEmpty()) 1 else 0
            // For example, a null roomInfoConfigInfo gives a null avatar, so the screen opens on
            // tab 1.
            bundle.putInt(KEY_CURRENT_TAB, currentTab)
            bundle.putBoolean(KEY_NEED_CHARM, needCharm)
            fragment.arguments = bundle
            return fragment
        }
    }
}
