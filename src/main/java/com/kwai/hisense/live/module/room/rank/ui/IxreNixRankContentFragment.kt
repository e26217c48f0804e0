/*
 * Shows one rank category as a row of custom tag tabs over a pager of rank list fragments.
 * initData reads the category name from the arguments, and loadTags matches tags on that name.
 * Once the lazy view exists, loadTags takes that category's tags from the rank view model and
 * builds one tag view per tag. setupViewPager then chooses the list fragments for the category and
 * puts the tag views into the tabs as custom views. The view model comes from the room player when
 * it has one; otherwise it is scoped to a resolved live room fragment or to the host activity.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.sun.hisense.R
import app.live.rank.RankViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import display.ScreenUtils

class IxreNixRankContentFragment : BaseLazyInitFragment() {
    private var tabLayout: TabLayout? = null
    private var viewPager: LazyInitViewPager? = null
    private var emptyLayout: ConstraintLayout? = null

    private var pagerAdapter: TabPagerAdapter? = null
    private var context: Context? = null
    var currentTab: Int = 0

    // Prefer the room's shared view model, otherwise scope one to the owning host
    private val viewModel: RankViewModel? by lazy {
        // Returns null while the fragment is detached or its activity is missing, finishing or
        // destroyed. Being lazy, that null is kept for the rest of the fragment's life, even after
        // it attaches.
        val hostActivity = activity
        if (isDetached || getContext() == null || hostActivity == null ||
            hostActivity.isFinishing || hostActivity.isDestroyed
        ) {
            return@lazy null
        }
        IxreNixManager.getInstance().player?.findViewModel(RankViewModel::class.java)
            ?: run {
                // Falls back to the host activity when no live room fragment is found, and passes
                // whichever owner was chosen to reportOwnerFallback.
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: hostActivity
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RankViewModel::class.java)
            }
    }

    companion object {
        /**
         * Stores the category name under TAB_NAME, where initData reads it back.
         */
        fun newInstance(tabName: String): IxreNixRankContentFragment {
            val fragment = IxreNixRankContentFragment()
            val bundle = Bundle().apply {
                putString(TAB_NAME, tabName)
            }
            fragment.arguments = bundle
            return fragment
        }

        const val TAB_NAME = "tab_name"
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the context for createTagView, which builds tag views after inflation.
        context = getContext()
        return inflater.inflate(R.layout.ktv_fragment_room_rank_content, container, false)
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById<TabLayout>(R.id.tab_barrage_library_content)
        viewPager = view.findViewById<LazyInitViewPager>(R.id.view_pager_barrage_library_content)
        emptyLayout = view.findViewById<ConstraintLayout>(R.id.constrain_barrage_library_content_empty)

        loadTags()
        setupListeners()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing bundle or argument gives an empty name, which matches no category, so no tags
        // and no pages follow.
        categoryName = arguments?.getString(TAB_NAME, "") ?: ""
    }

    private var categoryName = ""

    /**
     * Each known category name maps to a fixed set of list fragments, each built with an index and
     * the category name. An unknown name gives no fragments. For example, the first case yields
     * three pages built with indices 0, 1 and 2.
     */
    private fun setupViewPager() {
        val fragments = mutableListOf<Fragment>()
        when (categoryName) {
            "房主榜" -> {
                fragments.add(IxreNixRankListFragment.newInstance(0, categoryName))
                fragments.add(IxreNixRankListFragment.newInstance(1, categoryName))
                fragments.add(IxreNixRankListFragment.newInstance(2, categoryName))
            }
            "直播榜" -> {
                fragments.add(LiveRoomRankListFragment.newInstance(0, categoryName))
            }
            "魅力榜" -> {
                fragments.add(IxreNixRankListFragment.newInstance(5, categoryName))
                fragments.add(IxreNixRankListFragment.newInstance(6, categoryName))
            }
            "贡献榜" -> {
                fragments.add(IxreNixRankListFragment.newInstance(3, categoryName))
                fragments.add(IxreNixRankListFragment.newInstance(4, categoryName))
            }
            "天团榜" -> {
                fragments.add(RoomDrabeFenRankListFragment.newInstance(0, categoryName))
                fragments.add(RoomDrabeFenRankListFragment.newInstance(1, categoryName))
            }
        }
        pagerAdapter = TabPagerAdapter(childFragmentManager, fragments)

        viewPager?.apply {
            // The offscreen limit follows the tag count that loadTags filled before this call.
            offscreenPageLimit = tagNames.size
            adapter = pagerAdapter

        }

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be attached
        // after it. Only tabs with a matching tag view get one; a tab past the tag count keeps its
        // default look.
        tabLayout?.setupWithViewPager(viewPager, false)
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            val tab = tabLayout?.getTabAt(i)
            if (tab != null && i < tagViews.size) {
                tab.customView = tagViews[i]
                // Turns off clipping on the tag view's parent so its content may draw outside the
                // tab's bounds.
                if (tagViews[i].parent != null) {
                    (tagViews[i].parent as ViewGroup).clipToPadding = false
                    (tagViews[i].parent as ViewGroup).clipChildren = false
                }
            }
        }

        // Adds 10dp of padding at both ends of the TabLayout's first child.
        tabLayout?.getChildAt(0)?.setPadding(ScreenUtils.dpToPx(10f), 0, ScreenUtils.dpToPx(10f), 0)
        // With one page or none, the tab row is hidden.
        if (fragments.count() <= 1) {
            tabLayout?.visibility = View.GONE
        } else {
            tabLayout?.visibility = View.VISIBLE
        }
        viewPager?.currentItem = currentTab
        // Calls updateColors with 1f only when a tag view exists at currentTab, since currentTab
        // can exceed the tag count.
        if (currentTab < tagViews.size) {
            tagViews[currentTab].updateColors(1f)
        }

        // Removes the loading view once the pager and tabs are in place.
        removeLoadingView()
    }

    override fun shouldLazyInit() = true

    private fun setupListeners() {}

    private fun createTagView(position: Int): RoomRankCategoryView {
        return RoomRankCategoryView(context).apply {
            setText(tagNames[position])
            this.position = position
        }
    }

    val tagNames: MutableList<String> = mutableListOf()
    val tagViews: MutableList<RoomRankCategoryView> = mutableListOf()

    /**
     * Called from onLazyViewCreated. It copies the tags of the first category whose name matches,
     * or none when the view model is null or nothing matches. It then builds one tag view per
     * position and sets up the pager. For example, tags [A, B] give tag views at positions 0 and
     * 1, which become the custom views of the first two tabs.
     */
    private fun loadTags() {
        tagNames.clear()
        tagNames.addAll(viewModel?.categories?.firstOrNull { it.category == categoryName }?.tags ?: mutableListOf())

        tagViews.clear()
        for (position in 0 until tagNames.size) {
            tagViews.add(createTagView(position))
        }
        setupViewPager()
    }
}
