/*
 * Hosts a horizontal pager of three rank list pages backed by an activity-scoped SearchViewModel,
 * and reports which cards and rank names are shown. onViewCreated builds the pager in initView,
 * and the pager stays hidden until showResult emits. Each page selection passes that page's models
 * to dispatchRankModels and reports the rank name. A non-empty list update for the page already
 * showing is reported the same way. Card reports for the first two pages are deduplicated through
 * recordedKeys.
 */
package com.zalmevik.features.search.newsearch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.analytics.KanasReporter
import app.search.banner.SearchTracker
import app.util6.CollectionUtils2
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import search.ui.SearchViewModel

class NewSearchRankPagerFragment : BaseFragment() {
    /**
     * Looked up on every access through requireView, so it throws before onCreateView returns or
     * after the view is destroyed.
     */
    private val pager get() = requireView().findViewById<ViewPager>(R.id.view_pager)
    /**
     * A null factory makes the supplier scope the model to the host activity, so rank lists and
     * showResult are shared with that activity's other users.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelSupplier(
            null,
            this
        )() as SearchViewModel
    }
    /**
     * Set only in onPageSelected, so it stays 0 until the first selection; currentRankName reads
     * it.
     */
    private var currentPage = 0
    /**
     * A fragment field, so it outlives view recreation; contains is a linear scan.
     */
    private val recordedKeys = ArrayList<String>()

    private fun dispatchRankModels(page: Int, models: List<SearchRankModel>?) {
        if (models == null) {
            return
        }
        for (rank in models) {
            // The key is the plain concatenation of topic name, music name and music id. It is
            // checked on every page but added only on pages 0 and 1.
            if (recordedKeys.contains(rank.topicName + rank.musicName + rank.musicId)) {
                continue
            }
            // Page 0 reports from hot_rank and page 1 reports doukuai_rank. Other pages record no
            // key, so they report again on every reselection.
            if (page == 0 || page == 1) {
                val extMap = Bundle()
                extMap.putString("music_id", rank.musicId)
                extMap.putString("cid", rank.cid)
                extMap.putString("from", if (page == 0) "hot_rank" else "doukuai_rank")
                KanasReporter.reportElementShowWithBundle("ACC_CARD", extMap)
                recordedKeys.add(rank.topicName + rank.musicName + rank.musicId)
            } else {
                SearchTracker.reportChallengeCard(
                    rank.id,
                    rank.topicName
                )
            }
        }
    }

    private fun dispatchRankName(page: Int) {
        val extMap = Bundle()
        extMap.putString(
            "rank_name", when (page) {
                1 -> "抖快挑战榜"
                2 -> "官方活动"
                else -> "热搜榜"
            }
        )
        KanasReporter.reportElementShowWithBundle("SEARCH_RANK", extMap)
    }

    fun onRankViewReady() {
    }

    fun onRankDataReady() {
    }

    fun currentRankName(): String = when (currentPage) {
        1 -> "抖快挑战榜"
        2 -> "官方活动"
        else -> "热搜榜"
    }

    fun initView() {
        // Stays hidden until showResult emits; the observer below shows it on any value, including
        // false or null.
        pager.visibility = View.GONE

        // newInstance receives the pager index plus one, so position 0 holds list 1.
        val hotRankFragment = NewSearchRankListFragment.newInstance(1)
        val douKwaiFragment = NewSearchRankListFragment.newInstance(2)
        val activityRouteFragment = NewSearchRankListFragment.newInstance(3)
        val fragmentList = ArrayList<Fragment>(
            listOf(
                hotRankFragment,
                douKwaiFragment,
                activityRouteFragment
            )
        )
        val pageAdapter = RankPagerAdapter(fragmentList, childFragmentManager)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Reads the LiveData's current value, so a list that arrived while another page showed
            // is reported here.
            override fun onPageSelected(position: Int) {
                currentPage = position
                dispatchRankModels(
                    position,
                    when (position) {
                        0 -> viewModel.hotRanks.value
                        1 -> viewModel.douKwaiRanks.value
                        2 -> viewModel.activityRanks.value
                        else -> null
                    }
                )
                dispatchRankName(position)
            }
        })
        pager.adapter = pageAdapter
        // The limit equals the page count, so all three list fragments stay attached.
        pager.offscreenPageLimit = fragmentList.size
        viewModel.showResult.observe(viewLifecycleOwner, Observer { b: Boolean? ->
            pager.visibility = View.VISIBLE
        })
        // Reports only if this list belongs to the visible page and is non-empty; otherwise the
        // next onPageSelected for that page reports it.
        viewModel.hotRanks.observe(viewLifecycleOwner, Observer { list: List<SearchRankModel>? ->
            if (pager.currentItem == 0 && !CollectionUtils2.isListEmpty(list)) {
                dispatchRankModels(0, list)
            }
        })
        viewModel.douKwaiRanks.observe(viewLifecycleOwner, Observer { list: List<SearchRankModel>? ->
            if (pager.currentItem == 1 && !CollectionUtils2.isListEmpty(list)) {
                dispatchRankModels(1, list)
            }
        })
        viewModel.activityRanks.observe(viewLifecycleOwner, Observer { list: List<SearchRankModel>? ->
            if (pager.currentItem == 2 && !CollectionUtils2.isListEmpty(list)) {
                dispatchRankModels(2, list)
            }
        })
        // Covers the initial page, which shows without a selection event.
        dispatchRankName(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.search_fragment_music_rank_view_pager,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager getter calls requireView, so initView must run after onCreateView has returned a
        // view.
        initView()
        onRankViewReady()
        onRankDataReady()
    }
}
