/*
 * Shows wallpaper categories as tabs above a ViewPager, with one list page per category. Once the
 * lazily created view exists, it wires tab-selection styling, observes the category list held by
 * the activity-scoped view model, and then asks that model to load the categories. On the first
 * non-null list it records tab names and ids in the model and builds one list fragment per
 * category, passing on the selection state given to newInstance. It then attaches the adapter,
 * pager and tabs. refreshListFragments later asks each built page to refresh and does nothing
 * before the pager exists.
 */
package com.zalmevik.features.produce.workshop.module.wallpaper.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.features.produce.workshop.module.wallpaper.model.WallpaperType
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.sun.hisense.R
import app.wallpaper.viewmodel.WallpaperViewModel
import pager.BaseFragmentPagerAdapter

class WallpaperPagerFragment : BaseLazyInitFragment() {

    private var selectedImages: ArrayList<SelectedImageInfo>? = null
    private var selectedListener: WallpaperInfoAdapter.OnSelectedListener? = null
    private var selectedPosition: Int = 0
    private var materialId: String? = null
    private var sourceTag: String? = null

    /**
     * Reading this before the inflated view exists throws, because requireView is called on first
     * access.
     */
    private val tabLayout: TabLayout by lazy {
        requireView().findViewById<TabLayout>(R.id.tl_wallpaper_type)
    }

    private val viewPager: ViewPager by lazy {
        requireView().findViewById<ViewPager>(R.id.view_pager_wallpaper)
    }

    private var pagerAdapter: BaseFragmentPagerAdapter? = null
    /**
     * Scoped to the host activity, so the tab names and ids written below are visible to anything
     * else that gets this model from the same activity.
     */
    private val viewModel: WallpaperViewModel by lazy {
        ViewModelProvider(requireActivity()).get(WallpaperViewModel::class.java)
    }

    companion object {
        fun newInstance(
            selectedImages: ArrayList<SelectedImageInfo>?,
            listener: WallpaperInfoAdapter.OnSelectedListener?,
            selectedPosition: Int,
            materialId: String?,
            sourceTag: String?
        ): WallpaperPagerFragment {
            // The values are kept as plain fields and handed to every list page when the pager is
            // built.
            return WallpaperPagerFragment().apply {
                this.selectedImages = selectedImages
                this.selectedListener = listener
                this.selectedPosition = selectedPosition
                this.materialId = materialId
                this.sourceTag = sourceTag
                arguments = Bundle()
            }
        }
    }

    override fun createLazyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ws_fragment_wallpaper_pager, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)

        // The observer is attached before loadWallpaperTypes runs, so the loaded list reaches the
        // callback in bindCategories.
        initView()
        bindCategories()
        viewModel.loadWallpaperTypes()
    }

    fun initView() {
        tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    private fun createTabView(type: WallpaperType): View {
        return WallpaperCategoryView(requireContext()).apply {
            setText(type.tabName)
        }
    }

    fun bindCategories() {
        viewModel.getWallpaperTypes().observe(viewLifecycleOwner, Observer { types ->
            removeLoadingView()
            types?.let {
                // The pager is built only once, from the first non-null list of types
                if (pagerAdapter == null) {
                    val fragments = ArrayList<Fragment>()
                    val tabViews = ArrayList<View>()

                    // Clearing first keeps the names and ids aligned index for index with the tabs
                    // built in this pass.
                    viewModel.getTabNames().clear()
                    viewModel.getTabIds().clear()

                    types.forEachIndexed { index, type ->
                        viewModel.getTabNames().add(type.tabName)
                        viewModel.getTabIds().add(type.tabId)
                        // The last argument is true only for the first category. With three types,
                        // only the page at index 0 gets true.
                        val fragment = WallpaperListFragment.newInstance(
                            type.tabId,
                            selectedImages,
                            selectedListener,
                            selectedPosition,
                            materialId,
                            sourceTag,
                            index == 0
                        )
                        fragments.add(fragment)
                        tabViews.add(createTabView(type))
                    }

                    // The adapter is stored before the pager is set up. Later emissions see it as
                    // non-null and skip the rebuild.
                    pagerAdapter = WallpaperPagerAdapter(fragments, childFragmentManager)
                    viewPager.adapter = pagerAdapter
                    // Setting the limit to the page count keeps every page alive. With four types
                    // the limit is 4, so swiping never destroys a list.
                    viewPager.offscreenPageLimit = fragments.size
                    // This creates one tab per adapter page, so tabCount equals tabViews.size and
                    // tabViews[i] stays in range.
                    tabLayout.setupWithViewPager(viewPager)

                    for (i in 0 until tabLayout.tabCount) {
                        tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
                    }

                    // Custom tab views may draw outside their container, so clipping is turned off
                    for (i in 0 until tabLayout.tabCount) {
                        tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
                        // A custom view has a parent only after the tab has attached it, so the
                        // cast is guarded.
                        if (tabViews[i].parent != null) {
                            (tabViews[i].parent as ViewGroup).clipToPadding = false
                            (tabViews[i].parent as ViewGroup).clipChildren = false
                        }
                    }
                }
            }
        })
    }

    fun refreshListFragments() {
        // Before the first category list arrives there are no pages to refresh.
        val adapter = pagerAdapter ?: return
        // Pages that are not WallpaperListFragment are skipped by the safe cast.
        for (i in 0 until adapter.count) {
            (adapter.getItem(i) as? WallpaperListFragment)?.refresh()
        }
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    private class WallpaperPagerAdapter(
        private val list: ArrayList<Fragment>,
        manager: FragmentManager
    ) : BaseFragmentPagerAdapter(manager, 1) {

        /**
         * Returns the prebuilt instance for each position, so the adapter never creates pages
         * itself.
         */
        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        override fun getCount(): Int {
            return list.size
        }
    }

    /**
     * Sets both the standard selected state and WallpaperCategoryView's own flag. A custom view of
     * another type still gets isSelected, and reselecting a tab changes nothing.
     */
    private class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.getCustomView()?.isSelected = true
            (tab?.getCustomView() as? WallpaperCategoryView)?.setTabSelected(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.getCustomView()?.isSelected = false
            (tab?.getCustomView() as? WallpaperCategoryView)?.setTabSelected(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
