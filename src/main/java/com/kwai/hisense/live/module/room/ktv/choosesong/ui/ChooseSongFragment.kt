/*
 * Builds a tabbed song picker: a ViewPager holding three ChooseSongListFragment pages (sources 1,
 * 0 and 2) and custom tab views whose colours follow the swipe. A sound-card info page is added
 * when the remote switch is on and the audio feature or the user's sound-card status allows it.
 * The tab titles and the pages are gated by the same condition, so their counts stay equal; the
 * tab setup and scroll code index both lists on that. setupViews assigns the lateinit pager and
 * tab layout, so it must run before any of the listeners fire. A search fragment, created lazily,
 * sits over the pager and handles back presses first.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.filter2.RoomEventReporter
import app.audio.soundcard.SoundCardUtils
import app.switchconfig.SwitchConfigManagerImpl
import app.util6.AudioFeatureSwitch
import app.util6.ClickThrottle

class ChooseSongFragment : BaseFragment() {

    private var categoryViews: MutableList<ChooseSongCategoryView>? = null
    private lateinit var mViewpager: ViewPager
    private lateinit var mTabLayout: TabLayout
    private var categoryTitles = arrayOf("推荐", "热歌", "唱过")
    private var musicOrderIndex = 0
    private var pagerAdapter: TabPagerAdapter? = null
    /**
     * This is read once when the fragment object is constructed, not each time the view is built.
     */
    private val imvSoundCardAutoOpen: Boolean = SwitchConfigManagerImpl.getInstance()
        .getBoolean("IMVSoundCardAutoOpenOptimize", false)
    var searchFragment: SongSearchFragment? = null

    companion object {
        const val EXTRA_MUSIC_ORDER_ID = "EXTRA_MUSIC_ORDER_ID"
        const val EXTRA_MUSIC_ORDER_INDEX = "EXTRA_MUSIC_ORDER_INDEX"
        /**
         * A null or empty order id is left out of the bundle, while the index is always stored.
         */
        fun newInstance(orderId: String?, orderIndex: Int): ChooseSongFragment {
            return ChooseSongFragment().apply {
                userVisibleHint = true
                val bundle = Bundle()
                if (!TextUtils.isEmpty(orderId)) {
                    bundle.putString(EXTRA_MUSIC_ORDER_ID, orderId)
                }
                bundle.putInt(EXTRA_MUSIC_ORDER_INDEX, orderIndex)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_song, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to page 0, and the index only takes effect under the
        // sound-card condition further down.
        musicOrderIndex = arguments?.getInt(EXTRA_MUSIC_ORDER_INDEX) ?: 0
        setupViews(view)
    }

    /**
     * Tapping a tab view smooth-scrolls the pager to that tab's page; the view's tag records the
     * page index.
     */
    private fun createCategoryView(index: Int): ChooseSongCategoryView {
        return ChooseSongCategoryView(context).apply {
            setText(categoryTitles[index])
            tag = index
            setOnClickListener {
                mViewpager.setCurrentItem(index, true)
            }
        }
    }

    private fun setupViews(view: View) {
        view.findViewById<View>(R.id.vw_search).setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            RoomEventReporter.reportSearchClick()
            searchFragment?.let {
                it.showAndReset()
            } ?: kotlin.run {
                searchFragment = SongSearchFragment.show(
                    childFragmentManager,
                    R.id.search_container
                )
            }
        }
        categoryViews = mutableListOf()
        // 声卡开关开启时多出一个声卡页
        if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && imvSoundCardAutoOpen) {
            categoryTitles = arrayOf("推荐", "热歌", "唱过", "声卡")
        }
        for (i in categoryTitles.indices) {
            categoryViews?.add(createCategoryView(i))
        }

        mViewpager = view.findViewById(R.id.view_pager)
        val fragments = mutableListOf<Fragment>()
        // All three lists share this fragment's arguments, so they receive the same order id and
        // index; only the source differs.
        fragments.add(ChooseSongListFragment().apply {
            arguments = this@ChooseSongFragment.arguments
            setSource(1)
        })
        fragments.add(ChooseSongListFragment().apply {
            arguments = this@ChooseSongFragment.arguments
            setSource(0)
        })
        fragments.add(ChooseSongListFragment().apply {
            arguments = this@ChooseSongFragment.arguments
            setSource(2)
        })
        // Keeping as many offscreen pages as there are pages stops the pager from destroying any
        // list while the user swipes.
        mViewpager.offscreenPageLimit = fragments.size
        if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && imvSoundCardAutoOpen) {
            fragments.add(SoundCardInfoFragment())
            mViewpager.offscreenPageLimit = fragments.size
        }
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments)
        mViewpager.adapter = pagerAdapter
        mViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // For example, position 1 with offset 0.25 gives tab 1 a blend of 0.75, tab 2 a blend
            // of 0.25 and every other tab 0, so only the two tabs being crossed are tinted.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                for (i in 0 until categoryViews!!.size) {
                    if (i != position && i != position + 1) {    //当前页和下一页以外的标签重置
                        categoryViews!![i].blendColors(0f)
                    }
                }
                categoryViews!![position].blendColors(1 - positionOffset)
                // On the last page there is no next tab to blend.
                if (position + 1 < categoryViews!!.size) {
                    categoryViews!![position + 1].blendColors(positionOffset)
                }
            }
        })
        mTabLayout = view.findViewById(R.id.tab_layout)
        // Tabs are generated from the adapter's page count, so the custom views are attached
        // afterwards, matched to pages by index.
        mTabLayout.setupWithViewPager(mViewpager, false);
        for (i in 0 until mTabLayout.getTabCount()) {
            var tab = mTabLayout.getTabAt(i)
            tab?.setCustomView(categoryViews!![i])
        }
        mViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Each page selected after this point sends its tab report.
            override fun onPageSelected(position: Int) {
                reportOrderTab(position)
            }
        })
        // The stored index is used only when the sound-card page exists and the index is positive;
        // otherwise the picker opens on the first page and reports it.
        if ((AudioFeatureSwitch.isEnabled() || SoundCardUtils.isSoundCardUser()) && imvSoundCardAutoOpen && musicOrderIndex > 0) {
            mViewpager.currentItem = musicOrderIndex
            reportOrderTab(musicOrderIndex)
        } else {
            mViewpager.currentItem = 0
            reportOrderTab(0)
        }
    }

    fun resetSearch() {
        searchFragment?.clearSearchFragment()
    }

    private fun reportOrderTab(index: Int) {
        // Only the three list pages map to report names; any other index, such as the sound-card
        // page at 3, sends nothing.
        when (index) {
            0 -> RoomEventReporter.reportSecondTabClick("song_order_reco")
            1 -> RoomEventReporter.reportSecondTabClick("song_order_hot")
            2 -> RoomEventReporter.reportSecondTabClick("song_order_sang")
        }
    }

    override fun onBackPressed(): Boolean {
        // The search overlay gets the back press first, and the base fragment handles it only when
        // the overlay declines.
        searchFragment?.let {
            if (it.onBackPressed()) {
                return true
            }
        }
        return super.onBackPressed()
    }
}
