/*
 * Builds a two-tab profile pager where each tab shows a title and a count, with a list fragment
 * and a comment-list fragment as its pages. onViewCreated runs initView, which takes the tab
 * titles from a fixed list of CampusActivityInfo entries and creates one RobotChirpCategoryView
 * per title. It then connects a ViewPager to a TabLayout and installs those views as the custom
 * tab views. Index i of titles, categoryViews and the pager fragments all refer to the same tab,
 * so the three lists must stay in the same order. Counts arrive later from an activity-scoped
 * ChirperInfoDetailViewModel, which fills the first two category views by index.
 */
package com.zalmevik.features.social.chirper.module.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.chirper.module.profile.veiwmodel.ChirperInfoDetailViewModel
import com.zalmevik.framework.common.model.userinfo.CampusActivityInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.adapter.FragmentPagerAdapter2

class RobotChirpPageFragment : BaseFragment() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager

    /**
     * One custom tab view per title, in title order; observeChirperInfo writes into indices 0 and
     * 1, so this list needs at least two entries by then.
     */
    private val categoryViews = arrayListOf<RobotChirpCategoryView>()
    private val activityInfos = arrayListOf<CampusActivityInfo>()
    private lateinit var titles: ArrayList<String>

    /**
     * Scoped to the host activity, so any other fragment that asks the activity's
     * ViewModelProvider for this class gets the same instance.
     */
    private val viewModel: ChirperInfoDetailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChirperInfoDetailViewModel::class.java)
    }

    private fun initView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tab_layout)
        viewPager = rootView.findViewById(R.id.view_pager)
        // The names become the tab titles in this order, which must match the page order from
        // createPagerFragments and the count indices used in observeChirperInfo.
        activityInfos.add(CampusActivityInfo(-1001, "发帖"))
        activityInfos.add(CampusActivityInfo(-1002, "评论"))
        titles = buildTitles()
        for (i in titles.indices) {
            categoryViews.add(createCategoryView(i))
        }
        viewPager.adapter = FragmentPagerAdapter2(childFragmentManager, createPagerFragments())
        // With two titles this is 1, which keeps the other page alive while it is off screen.
        viewPager.offscreenPageLimit = titles.size - 1
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                onPageSelected2(position)
            }
        })

        // 每个 tab 使用自定义的分类视图
        for (i in 0 until tabLayout.tabCount) {
            (tabLayout.getTabAt(i) ?: return).setCustomView(categoryViews[i])
        }

        viewPager.currentItem = 0


        onPageSelected2(0)

        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(categoryViews[i])
        }
        if (categoryViews.size > 0) {
            // The listener only reacts to later selection changes, so the current tab's selected
            // look is set directly here; the size check keeps an empty list from being indexed.
            categoryViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    private fun onPageSelected2(position: Int) {
    }

    /**
     * Mirrors TabLayout selection onto the custom tab views; a tab whose custom view is some other
     * type is left alone.
     */
    private class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is RobotChirpCategoryView) {
                (tab.getCustomView() as RobotChirpCategoryView).setTabSelected(true)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.getCustomView() is RobotChirpCategoryView) {
                (tab.getCustomView() as RobotChirpCategoryView).setTabSelected(false)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * Index 0 is the list page and index 1 is the comment page, which matches the title order.
     */
    private fun createPagerFragments(): List<Fragment> {
        val pagerFragments: MutableList<Fragment> =
            ArrayList(3)
        pagerFragments.add(this.createCategoryFragment())
        pagerFragments.add(this.createChirpOpusFragment())

        return pagerFragments
    }

    private fun createCategoryFragment(): Fragment {
        return RobotChirpListFragment.newInstance()
    }

    private fun createChirpOpusFragment(): Fragment {
        return RobotCommentListFragment.newInstance()
    }


    /**
     * Reads titles, so it must run only after buildTitles has assigned that list.
     */
    private fun createCategoryView(index: Int): RobotChirpCategoryView {
        val view = RobotChirpCategoryView(context)
        view.setText(titles[index])
        return view
    }

    private fun buildTitles(): ArrayList<String> {
        val list = ArrayList<String>()
        for (activityInfo in activityInfos) {
            list.add(activityInfo.activityName)
        }
        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chirper_fragment_chirp_pager, container, false)
    }

    /**
     * initView must run before observeChirperInfo, because its callback indexes categoryViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        observeChirperInfo()
    }

    private fun observeChirperInfo() {
        viewModel.chirperInfoData.observe(viewLifecycleOwner) {
            // Null emissions are skipped. For example, chirpCnt 12 and commentCnt 3 put 12 on the
            // first tab and 3 on the second.
            if (it != null) {
                categoryViews[0].setNum(it.chirpCnt)
                categoryViews[1].setNum(it.commentCnt)
            }
        }
    }

    private fun initData() {

    }

    companion object {
        fun newInstance() = RobotChirpPageFragment().apply {
            arguments = Bundle()
        }
    }
}
