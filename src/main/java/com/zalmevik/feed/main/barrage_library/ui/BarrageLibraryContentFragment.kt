/*
 * Shows one barrage-library category as a tab row above a non-swipeable pager, with one list page
 * per tag. newInstance stores the category name in the arguments, and initData reads it back. When
 * the view is created, the tags for that category are read from the activity-scoped view model and
 * a custom tab view is made for each; with no tags, the empty state is shown instead. The pager
 * and its child fragments are built on the first visibility change, pairing tab i with
 * tabViews[i], so loadCategories must run before setupViewPager.
 */
package com.zalmevik.feed.main.barrage_library.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import adapter.FeedDetailPagerAdapter
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.sun.hisense.util.util.DisplayUtils
import viewmodel.BarrageLibraryViewModel2

class BarrageLibraryContentFragment : BaseFragment() {
    companion object {
        /**
         * The "tab_name" key must match the key read in initData.
         */
        fun newInstance(tab: String) = BarrageLibraryContentFragment().apply {
            arguments = Bundle().apply {
                putString("tab_name", tab)
            }
        }
    }

    private var tabLayout: TabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var emptyContainer: ConstraintLayout? = null
    private var emptyActionView: TextView? = null
    private var tipsView: TextView? = null
    private var pagerAdapter: FeedDetailPagerAdapter? = null
    /**
     * Set in onCreateView and used by createTabView; it is null before then.
     */
    private var context: Context? = null

    /**
     * setupViewPager opens this page and highlights its tab with updateColors(1f).
     */
    private var currentTabIndex = 0

    // Activity-scoped view model, only while the fragment is attached to a live activity
    private val viewModel: BarrageLibraryViewModel2? by lazy {
        // Because lazy runs only once, a null result from an early access while detached or
        // finishing is kept for the fragment's lifetime.
        if (isDetached || getContext() == null) {
            null
        } else {
            val parent = activity

            if (parent != null && !parent.isFinishing && !parent.isDestroyed) {
                ViewModelProvider(parent).get(BarrageLibraryViewModel2::class.java)
            } else {
                null
            }

        }
    }

    fun getLibraryViewModel() = viewModel

    private var tabName = ""
    private var tagNames = arrayListOf<String>()
    private var tabViews = arrayListOf<BarrageLibraryCategoryView>()
    override fun initData(bundle: Bundle?) {
        // Missing arguments or a missing key leave tabName as "".
        tabName = arguments?.getString("tab_name", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        return inflater.inflate(R.layout.fragment_barrage_library_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().y(this)
        pagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().u(this)
        tabLayout = view.findViewById(R.id.tab_barrage_library_content)
        viewPager = view.findViewById(R.id.view_pager_barrage_library_content)
        emptyContainer = view.findViewById(R.id.constrain_barrage_library_content_empty)
        emptyActionView = view.findViewById(R.id.text_barrage_library_content_empty_action)
        tipsView = view.findViewById(R.id.text_barrage_library_content_tips)
        loadCategories()
        bindEmptyState()
    }

    private fun loadCategories() {
        tagNames.clear()
        // Takes the tags of the first category whose name equals tabName. For example, with
        // categories A:[x,y] and B:[z] and a tabName of B, this gives [z]. A missing view model,
        // list or category gives an empty list.
        tagNames.addAll(
            viewModel?.categoryList()?.value?.firstOrNull { it.category == tabName }?.tags.orEmpty()
        )

        tabViews.clear()
        // Tab views are built in tag order, so index i in tabViews matches tagNames[i] and the
        // pager page at i.
        for (i in 0 until tagNames.size) {
            tabViews.add(createTabView(i))
        }
        val clickListener = View.OnClickListener { v ->
            if (ClickThrottle.isFastClick()) return@OnClickListener
            var shortLink: String? =
                viewModel?.feedInfo()?.danmuPoolTip?.shortLink
            if (!shortLink.isNullOrEmpty()) {
                ServiceLocator.build("hisense://app/link")
                    .withString("router_request_build_uri", shortLink)
                    .navigate(requireActivity())
            }
        }
        tipsView?.setOnClickListener(clickListener)
        // With no tags, the tips are hidden, the empty container is shown, and its action reuses
        // the same link listener.
        if (tagNames.isEmpty()) {
            tipsView?.visibility = View.INVISIBLE
            emptyContainer?.visibility = View.VISIBLE
            emptyActionView?.setOnClickListener(clickListener)
        }
    }

    private fun bindEmptyState() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {

    }

    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // The pager is built once per view, on the first visibility change of either value. Tags must
        // already be loaded, since pages are made from tagNames.
        if (pagerAdapter == null) {
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        val fragments = arrayListOf<Fragment>().apply {
            tagNames.forEach {
                add(BarrageLibraryListFragment.newInstance(tabName, it))
            }
        }
        pagerAdapter = FeedDetailPagerAdapter(childFragmentManager, fragments)

        // The offscreen limit equals the tag count, so every page stays alive once created.
        val offsetCount = tagNames.size
        viewPager?.offscreenPageLimit = offsetCount
        viewPager?.adapter = pagerAdapter
        viewPager?.setNoScroll(true)
        tabLayout?.d(TabSelectedListener())
        // Tabs are rebuilt from the adapter here, so custom views can only be attached after this
        // call.
        tabLayout?.setupWithViewPager(this.viewPager, false)
        // Each tab gets the view at the same index. Turning off clipping on the view's parent lets
        // its content draw outside the tab bounds.
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            val tab = tabLayout?.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(tabViews[i])
                if (tabViews[i].parent != null) {
                    (tabViews[i].parent as ViewGroup).clipToPadding = false
                    (tabViews[i].parent as ViewGroup).clipChildren = false
                }
            }
        }

        // Adds 12dp of horizontal padding to the TabLayout's first child.
        tabLayout?.getChildAt(0)
            ?.setPadding(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0)
        this.viewPager?.setCurrentItem(currentTabIndex)
        // This guards the case of no tags, where no tab view exists to highlight.
        if (currentTabIndex < tabViews.size) {
            tabViews[currentTabIndex].updateColors(1f)
        }
    }


    private fun createTabView(position: Int): BarrageLibraryCategoryView {
        // This uses the context captured in onCreateView, so it must only be called after that.
        return BarrageLibraryCategoryView(context).also {
            it.setText(tagNames[position])
        }
    }
}
