/*
 * Shows three list pages in a ViewPager2, each with a TabLayout tab whose custom view is a
 * SelectedMusicCategoryView. onViewCreated builds the tab views and page fragments, then sets the
 * pager adapter, a page callback that reports tab switches, a selection listener that restyles
 * tabs, and a TabLayoutMediator that links the tabs to the pager. It then observes the red-dot
 * LiveData for the third tab and asks the view model to fetch it. The mediator is detached in
 * onDestroyView.
 */
package com.kwai.sun.hisense.ui.imp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.KanasReporter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.imp.ui.SelectedMusicCategoryView
import music.viewmodel.MusicRedDotViewModel

class SelectedMusicPagerFragment : BaseFragment() {

    /**
     * Order matters: index i is the title of categoryViews[i] and fragments[i]. onPageSelected
     * reads tabTitles[position], so every page needs a title here.
     */
    private val tabTitles = arrayOf("全部", "唱过", "待唱")
    /**
     * Rebuilt on each initView, and configureTab reads it by tab position.
     */
    private val categoryViews = arrayListOf<SelectedMusicCategoryView>()
    private val fragments = arrayListOf<Fragment>()

    /**
     * Kept so onDestroyView can detach the mediator that initView attached.
     */
    private var mediator : TabLayoutMediator? = null

    /**
     * Looked up from the current view on each use, so this must not be read before onCreateView
     * returns.
     */
    val tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tl_music_works)

    val viewPager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.view_pager_list)

    /**
     * Scoped to this fragment, so the red-dot state lives as long as this fragment instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MusicRedDotViewModel::class.java) }

    companion object {
        fun newInstance(): SelectedMusicPagerFragment {
            val bundle = Bundle()
            return SelectedMusicPagerFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Selecting a tab marks it selected and clears its red dot, and unselecting only drops the
     * selected style. Tabs whose custom view is some other type are ignored.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            (tab?.customView as? SelectedMusicCategoryView)
                ?.setSelect(true)
            (tab?.customView as? SelectedMusicCategoryView)
                ?.setShowDot(false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            (tab?.customView as? SelectedMusicCategoryView)
                ?.setSelect(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * The mediator calls this for every position when it attaches. Position 0 is marked selected
     * here, so the first tab starts in the selected style.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = categoryViews[position]
        if (position == 0) {
            categoryViews[position].setSelect(true)
        }
    }

    fun observeShowDot() {
        // The red dot is shown on the third tab
        viewModel.redDotLiveData.observe(viewLifecycleOwner) {
            // A null LiveData value counts as no dot. If the third tab or its custom view is
            // missing, nothing happens.
            tabLayout.getTabAt(2)?.customView.apply {
                if (this is SelectedMusicCategoryView) {
                    setShowDot(it ?: false)
                }
            }
        }
    }

    private fun postSwitchTabEvent(tabName: String) {
        val data = Bundle()
        data.putString("switch_tab", tabName)
        KanasReporter.reportOperationTaskWithParams(
            "SWITCH_TAB_TYPE",
            data
        )
    }

    /**
     * Both lists are cleared first because the view, and so this method, can be created again for
     * the same fragment instance. The adapter must be set before mediator.attach(), because
     * attaching to a ViewPager2 with no adapter throws.
     */
    private fun initView() {
        categoryViews.clear()
        fragments.clear()
        tabTitles.forEach {
            val categoryView = SelectedMusicCategoryView(requireContext())
            categoryView.setTitle(it)
            categoryViews.add(categoryView)
        }

        fragments.add(SelectedMusicListFragment.newInstance(-1))
        fragments.add(SelectedMusicListFragment.newInstance(0))
        fragments.add(SelectedMusicListFragment.newInstance(1))

        // The adapter follows the view's lifecycle and returns the stored fragment instances by
        // position.
        viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                postSwitchTabEvent(tabTitles[position])
            }
        })

        tabLayout.addOnTabSelectedListener(TabSelectionListener())
        mediator = TabLayoutMediator(tabLayout, viewPager, ::configureTab)
        mediator!!.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selected_music_pager, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unlinks the tabs from the pager of the view being destroyed; the next
        // onViewCreated makes a new mediator.
        mediator?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here and not in onCreate because the view lookups call requireView.
        initView()
        observeShowDot()
        viewModel.fetchRedDot()
    }
}
