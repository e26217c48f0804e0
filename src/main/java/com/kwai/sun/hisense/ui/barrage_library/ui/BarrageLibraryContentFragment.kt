/*
 * Shows one category tab of the barrage library. It reads the tag list for its tab name from the
 * view model shared with the host activity. It builds one custom category view per tag and lays
 * them out over a tab strip backed by a pager with one list fragment per tag. onViewCreated binds
 * the views, registers with EventBus and fills the tags and their views through updateTabs. The
 * pager itself is built later, on the first visibility change after each view creation. When no
 * tags exist, an empty layout is shown, and both the tip text and the empty action open the danmu
 * pool short link.
 */
package com.kwai.sun.hisense.ui.barrage_library.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.google.android.material.tabs.TabLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.event.FollowEvent
import com.kwai.sun.hisense.ui.launcher.AppLinkActivity
import com.kwai.sun.hisense.ui.view.viewpager.NoScrollViewPager
import com.kwai.sun.hisense.util.util.DisplayUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pager2.FragmentListAdapter
import viewmodel.BarrageLibraryViewModel

class BarrageLibraryContentFragment : BaseFragment() {
    /**
     * These stay null until onViewCreated binds them, so every use goes through ?. calls.
     */
    private var tabLayout: TabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var emptyLayout: ConstraintLayout? = null
    private var emptyActionText: TextView? = null
    private var tipsText: TextView? = null

    /**
     * Also marks whether the pager is built: null means onVisibleChanged must run setupViewPager.
     */
    private var adapter: FragmentListAdapter? = null
    private var context: Context? = null
    /**
     * Only read here, so the pager opens on page 0 and highlights the first category view.
     */
    private var selectedIndex: Int = 0

    // Shared with the host activity; stays null when the fragment is detached or the activity is going away
    private val viewModel: BarrageLibraryViewModel? by lazy {
        val hostActivity = getActivity()
        if (!isDetached && getContext() != null && hostActivity != null
            && !hostActivity.isFinishing && !hostActivity.isDestroyed
        ) {
            ViewModelProvider(hostActivity).get(BarrageLibraryViewModel::class.java)
        } else {
            null
        }
    }

    private var tabName: String = ""

    companion object {
        /**
         * The tab is stored under "tab_name", the same key initData reads back.
         */
        fun createInstance(tab: String): BarrageLibraryContentFragment {
            val fragment = BarrageLibraryContentFragment()
            val bundle = Bundle()
            bundle.putString("tab_name", tab)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing bundle or key leaves tabName as "", which then matches only a category named
        // "".
        tabName = arguments?.getString("tab_name", "") ?: ""
    }

    /**
     * Kept index-aligned with categoryViews: categoryViews[i] shows tags[i], and updateTabs
     * rebuilds both together.
     */
    private var tags: ArrayList<String> = arrayListOf()

    private var categoryViews: ArrayList<BarrageLibraryCategoryView> = arrayListOf()

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        if (adapter == null) {
            setupViewPager()
        }
    }

    private fun setupViewPager() {
        val fragments = mutableListOf<Fragment>()
        // One list fragment per tag in tag order, so page i, tab i and tags[i] all refer to the
        // same tag.
        tags.forEach {
            val fragment = BarrageLibraryListFragment.createInstance(tabName, it)
            fragments.add(fragment)
        }
        adapter = FragmentListAdapter(childFragmentManager, fragments)
        // A limit equal to the tag count keeps every page's fragment alive. With 4 tags, all 4
        // lists stay loaded while tabs switch.
        viewPager?.offscreenPageLimit = tags.size
        viewPager?.adapter = adapter
        viewPager?.setNoScroll(true)
        tabLayout?.addOnTabSelectedListener(TabListener())
        // Passing false for autoRefresh means tabs are created once from the adapter and not
        // rebuilt when its data changes.
        tabLayout?.setupWithViewPager(viewPager, false)

        val len = tabLayout?.tabCount ?: 0
        for (index in 0 until len) {
            // Indexing categoryViews by tab position assumes the tab count equals
            // categoryViews.size. This holds because both come from the same tags list.
            val tab = tabLayout?.getTabAt(index)
            tab?.let {
                it.setCustomView(categoryViews[index])
                // The parent is the tab view that now holds the custom view. Turning off clipping
                // there lets the custom view draw past the tab's bounds.
                if (categoryViews[index].parent != null) {
                    (categoryViews[index].parent as ViewGroup).setClipToPadding(false)
                    (categoryViews[index].parent as ViewGroup).setClipChildren(false)
                }
            }
        }

        // Child 0 is the strip that holds the tabs, so this insets the whole tab row by 12dp on
        // each side.
        tabLayout?.getChildAt(0)?.setPadding(DisplayUtils.dpToPx(12.0f), 0, DisplayUtils.dpToPx(12.0f), 0)

        viewPager?.currentItem = selectedIndex

        // Guards against having no tags. With an empty list, 0 < 0 is false and no view is
        // highlighted.
        if (selectedIndex < categoryViews.size) {
            categoryViews[selectedIndex].updateColors(1.0f)
        }
    }

    private fun createCategoryView(index: Int): BarrageLibraryCategoryView {
        // Relies on context captured in onCreateView, which runs before onViewCreated calls
        // updateTabs.
        val view = BarrageLibraryCategoryView(context)
        val title = tags[index]
        view.setText(title)
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getContext()
        return inflater.inflate(R.layout.fragment_barrage_library_content, container, false)
    }

    protected open fun onTabsReady() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the register call in onViewCreated, so each view lifetime
        // registers once. EventBus throws if an object is registered twice. Clearing adapter makes
        // the next visibility change rebuild the pager for the new view.
        EventBus.getDefault().unregister(this)
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        tabLayout = view.findViewById(R.id.tab_barrage_library_content)
        viewPager = view.findViewById(R.id.view_pager_barrage_library_content)
        emptyLayout = view.findViewById(R.id.constrain_barrage_library_content_empty)
        emptyActionText = view.findViewById(R.id.text_barrage_library_content_empty_action)
        tipsText = view.findViewById(R.id.text_barrage_library_content_tips)
        updateTabs()
        onTabsReady()
    }

    fun updateTabs() {
        tags.clear()
        // Takes the tags of the category whose name equals tabName. A missing view model, an unset
        // list, no matching category or null tags all leave tags empty.
        viewModel?.getCategoryList()?.value?.find { it.category == tabName}?.tags?.let { tags.addAll(it) }
        categoryViews.clear()
        for (index in 0 until tags.size) {
            categoryViews.add(createCategoryView(index))
        }
        tipsText?.setOnClickListener(this::onDanmuPoolTipClick)
        // With no tags, the tips text is hidden and the empty layout's action text takes over the
        // same link handler.
        if (tags.isEmpty()) {
            tipsText?.visibility = View.INVISIBLE
            emptyLayout?.visibility = View.VISIBLE
            emptyActionText?.setOnClickListener(this::onDanmuPoolTipClick)
        }
    }

    private fun onDanmuPoolTipClick(view: View) {
        // Taps that ClickThrottle reports as fast are ignored. A null feed, tip or empty link also
        // does nothing.
        if (!ClickThrottle.isFastClick()) {
            val shortLink = viewModel?.getFeedInfo()?.danmuPoolTip?.shortLink
            if (!shortLink.isNullOrEmpty()) {
                AppLinkActivity.launch(requireActivity(), Uri.parse(shortLink))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {
    }

    /**
     * Every callback is empty, so adding this listener does not change tab behaviour.
     */
    class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }
}
