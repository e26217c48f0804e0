/*
 * Shows a tabbed message center in which each category from the view model gets one labeled tab
 * and one ChirperMessageCenterFragment page, both built by position. Observers are registered
 * before the category load is requested. Each category emission rebuilds the labels and tab views,
 * then calls setupTabs, and an error ends the activity. tabNames, tabViews and pageFragments are
 * parallel lists in tab order, and each tab view's tabIndex points back into pageFragments.
 */
package com.zalmevik.features.social.chirper.module.message.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageCategory
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.sun.hisense.R
import ek.ChirperMessageViewModel
import com.kwai.modules.base.log.AppLog
import app.adapter.FragmentPagerAdapter2

class ChirperMessageContainerFragment : BaseFragment(){

	private lateinit var tabLayout: TabLayout
	private lateinit var viewPager: LazyInitViewPager

	private val tabNames = ArrayList<String>()
	private var pagerAdapter: FragmentPagerAdapter2? = null
	private val viewModel: ChirperMessageViewModel by lazy {
		ViewModelProvider(this).get(ChirperMessageViewModel::class.java)
	}
	private val tabViews = ArrayList<ImChatCategoryView>()
	private var selectedIndex = 0
	/**
	 * Kept across emissions while the count stays the same, so a reselected tab's tabIndex still
	 * finds its page here.
	 */
	private var pageFragments: List<Fragment> = ArrayList()
	/**
	 * Held so the next setupTabs can remove it first; without that, each emission would add one
	 * more listener.
	 */
	private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null


	override fun onCreateView(
		inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.chirper_fragment_message_center_list, group, false)
		tabLayout = view.findViewById(R.id.tl_im_message_tab)
		viewPager = view.findViewById(R.id.vp_im_message_tab)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initState()

		observeViewModel()
		viewModel.loadCategories()
	}

	fun initState() {

	}

	private fun setupTabs(categories: List<ChirpMessageCategory>) {
		val fragments = ArrayList<Fragment>()
		// Pages are rebuilt only when there is no adapter or the page count changed; with the same
		// count the pages stay and the adapter is only refreshed.
		if (pagerAdapter == null || viewPager.adapter == null || pageFragments.size != categories.size) {
			var index = 0
			// tabNames is read only for its size; it was filled from these same categories just
			// before, so index stays in range.
			tabNames.forEach { _ ->
				fragments.add(
					ChirperMessageCenterFragment.newInstance(
						categories[index].tabId.toLong(), categories[index].tabName
					)
				)
				index += 1
			}

			// A recreated view keeps the pages its child fragment manager still holds, which the
			// new adapter finds by position again.
			if (pageFragments.size != fragments.size) pageFragments = fragments
			pagerAdapter = FragmentPagerAdapter2(childFragmentManager, pageFragments)
			// Keeps every page alive off screen: with 3 categories the limit is 2.
			viewPager.offscreenPageLimit = fragments.size - 1
			viewPager.adapter = pagerAdapter
		} else {
			pagerAdapter?.notifyDataSetChanged()
		}

		tabLayout.setSelectedTabIndicator(R.drawable.drawable_tab_indicator)
		tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
		tabLayout.addOnTabSelectedListener(object :
			TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				val customView = tab.customView
				if (customView is ImChatCategoryView) {
					customView.setTabSelected(true)
				}
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				val customView = tab.customView
				if (customView is ImChatCategoryView) {
					customView.setTabSelected(false)
				}
			}


			// Tapping the current tab again scrolls its page back to the top.
			override fun onTabReselected(tab: TabLayout.Tab) {
				val customView = tab.customView
				if (customView is ImChatCategoryView) {
					(pageFragments[customView.tabIndex] as ChirperMessageCenterFragment).scrollToTop()
				}
			}
		}.also { tabSelectedListener = it })
		// This call rebuilds the tabs from the adapter, so the custom views below must be attached
		// after it.
		tabLayout.setupWithViewPager(viewPager, false)

		// tabViews must have at least tabCount entries, which holds while the page count equals
		// the category count.
		for (idx in 0 until tabLayout.tabCount) {
			tabLayout.getTabAt(idx)?.let { tab ->
				tab.setCustomView(tabViews[idx])
				if (tabViews[idx].parent != null) {
					(tabViews[idx].parent as ViewGroup).clipToPadding = false
					(tabViews[idx].parent as ViewGroup).clipChildren = false
				}
			}
			// The custom views are attached after setupWithViewPager, so the listener missed any
			// selection made there; the first view is marked selected directly.
			if (idx == 0) {
				tabViews[idx].setTabSelected(true)
			}
		}

		viewPager.setCurrentItem(selectedIndex, false)
	}

	private fun createTabView(index: Int) = ImChatCategoryView(requireContext()).apply {
		this.setText(tabNames[index])
		// Stored so onTabReselected can find the page at this position.
		this.tabIndex = index
	}

	private fun observeViewModel() {
		viewModel.getCategories().observe(viewLifecycleOwner, Observer {
			it?.let { categories ->
				tabNames.clear()
				categories.forEach { category ->
					tabNames.add(category.tabName)
				}
				tabViews.clear()
				for (index in 0 until tabNames.size) {
					tabViews.add(createTabView(index))
				}
				setupTabs(categories)
			}
		})

		// Any non-null error is logged, then closes the host activity.
		viewModel.getError().observe(viewLifecycleOwner, Observer {
			it?.let { error ->
				AppLog.logger.error(error)
				requireActivity().finish()
			}
		})
	}
}
