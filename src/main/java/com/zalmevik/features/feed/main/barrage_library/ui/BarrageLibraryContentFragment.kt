/*
 * Shows the tags of one top-level category as tabs over a pager, with one list fragment per tag.
 * newInstance stores the category name in the arguments, and initData reads it back. onViewCreated
 * binds the views and calls loadTags, which builds tagNames from the activity-scoped view model
 * and one tag view per name. setupViewPager runs on the first onVisible while adapter is null, so
 * loadTags must already have filled tagViews. onDestroyView clears adapter, so the pager is
 * rebuilt for the next view.
 */
package com.zalmevik.features.feed.main.barrage_library.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.kwai.sun.hisense.ui.main.TabPagerAdapter

import barrage.viewmodel.BarrageCategoryViewModel

import app.util6.ClickThrottle

import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

import display.ScreenUtils

import service.ServiceLocator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BarrageLibraryContentFragment : BaseFragment() {

    /**
     * 弹幕分类 ViewModel
     */
    private val viewModelLazy: Lazy<BarrageCategoryViewModel?> = lazy(ViewModelInitializer(this))

    /**
     * Tab Layout
     */
    private var tabLayout: TabLayout? = null

    /**
     * View Pager
     */
    private var viewPager: NoScrollViewPager? = null

    /**
     * 空容器
     */
    private var emptyContainer: ConstraintLayout? = null

    /**
     * 空状态操作按钮
     */
    private var emptyActionView: TextView? = null

    /**
     * Tapping it opens the pool tip's short link, using the listener attached in loadTags.
     */
    private var tipsView: TextView? = null

    /**
     * adapter
     */
    private var adapter: TabPagerAdapter? = null

    /**
     * Cached in onCreateView. createTagView passes it to each tag view, so tag views built before
     * onCreateView get null.
     */
    private var context: Context? = null

    /**
     * 当前一级分类名
     */
    private var tabName: String = ""

    /**
     * 当前正在看的位置
     */
    var currentPosition = 0

    /**
     * tagNames and tagViews are parallel lists: tagViews[i] shows tagNames[i] and has index i.
     * loadTags rebuilds both together.
     */
    private var tagNames = mutableListOf<String>()
    private var tagViews = mutableListOf<BarrageLibraryCategoryView>()

    companion object {
        const val TAB_NAME_KEY = "tab_name"

        fun newInstance(tab: String): BarrageLibraryContentFragment {
            val fragment = BarrageLibraryContentFragment()
            val bundle = Bundle().apply {
                putString(TAB_NAME_KEY, tab)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupViewPager() {
        // Pages are built in tag order, so page index equals tag index.
        val bindFragments = tagNames.map { BarrageLibraryListFragment.newInstance(tabName, it) }
        adapter = TabPagerAdapter(childFragmentManager, bindFragments)
        // The page limit equals the tag count, which keeps every tag page alive; for example, 4
        // tags give a limit of 4.
        viewPager?.offscreenPageLimit = tagNames.count()
        viewPager?.adapter = adapter
        viewPager?.setNoScroll(true)
        tabLayout?.addOnTabSelectedListener(TabSelectedListener())
        // setupWithViewPager recreates the tabs from the pager, so custom views can only be
        // attached after this call.
        tabLayout?.setupWithViewPager(viewPager, false)

        // tagViews[i] is read for each tab, which relies on there being one tab per tag.
        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            val tab = tabLayout?.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(tagViews[i])
                // The parent is the tab's own container. Turning off clipping there lets the
                // custom view draw outside its bounds.
                if (tagViews[i].parent != null) {
                    (tagViews[i].parent as ViewGroup).clipToPadding = false
                    (tagViews[i].parent as ViewGroup).clipChildren = false
                }
            }
        }

        // Child 0 is the tab strip inside TabLayout; it gets 12dp of horizontal padding.
        tabLayout?.getChildAt(0)?.setPadding(ScreenUtils.dpToPx(12.0f), 0, ScreenUtils.dpToPx(12.0f), 0)
        viewPager?.currentItem = currentPosition

        // An out-of-range currentPosition, or an empty tag list, skips marking a tag view as fully
        // selected.
        if (currentPosition < tagViews.size) {
            tagViews[currentPosition].setSelectionProgress(1.0f)
        }
    }

    private fun getViewModel(): BarrageCategoryViewModel? {
        return viewModelLazy.value
    }

    fun createTagView(index: Int): BarrageLibraryCategoryView {
        val view = BarrageLibraryCategoryView(context)
        view.setText(tagNames[index])
        view.index = index
        return view
    }

    private fun loadTags() {
        tagNames.clear()

        // Both the categories value and the matching category's tags may be null; in either case
        // tagNames stays empty.
        val cates = getViewModel()?.categories?.value
        val first = cates?.firstOrNull { it.category == tabName }

        if (null != first) {
            tagNames.addAll(first.tags ?: emptyList())
        }

        tagViews.clear()
        for (i in 0 until tagNames.size) tagViews.add(createTagView(i))

        // The tips view and the empty-state action share this listener. ClickThrottle drops rapid
        // repeat taps. The link is read from the view model at tap time, and a null or empty link
        // does nothing.
        val listener = View.OnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            val url = getViewModel()?.feedInfo?.danmuPoolTip?.shortLink
            if (!url.isNullOrEmpty()) {
                ServiceLocator.build("hisense://app/link")
                    .withString("router_request_build_uri", url)
                    .navigate(requireActivity())
            }
        }

        tipsView?.setOnClickListener(listener)

        // With no tags, the tips view is hidden but keeps its layout space, and the empty
        // container takes its place.
        if (tagNames.isEmpty()) {
            tipsView?.visibility = View.INVISIBLE
            emptyContainer?.visibility = View.VISIBLE
            emptyActionView?.setOnClickListener(listener)
        }
    }

    private fun afterViewsBound() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument leaves tabName empty, which matches no category in loadTags.
        tabName = arguments?.getString(TAB_NAME_KEY, "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        context = getContext()
        return inflater.inflate(R.layout.fragment_barrage_library_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment registers here and unregisters in onDestroyView, so the registration
        // follows the view's lifecycle.
        EventBus.getDefault().register(this)
        tabLayout = view.findViewById(R.id.tab_barrage_library_content)
        viewPager = view.findViewById(R.id.view_pager_barrage_library_content)
        emptyContainer = view.findViewById(R.id.constrain_barrage_library_content_empty)
        emptyActionView = view.findViewById(R.id.text_barrage_library_content_empty_action)
        tipsView = view.findViewById(R.id.text_barrage_library_content_tips)
        // Runs after every findViewById, because it sets visibility and listeners on those views.
        loadTags()
        afterViewsBound()
    }

    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)

        // This runs whether or not the fragment is visible. A null adapter means the pager has not
        // been built for the current view yet.
        if (null == adapter) {
            setupViewPager()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Clearing the adapter lets onVisible rebuild the pager for a new view.
        adapter = null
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

    /**
     * Used as the lazy initializer, so its first result is cached, null included: if the first
     * access happens while detached, the view model stays null for this fragment.
     */
    private class ViewModelInitializer(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory? = null
    ) : () -> BarrageCategoryViewModel? {

        override fun invoke(): BarrageCategoryViewModel? {
            val activity = fragment.activity
            if (fragment.isDetached || fragment.context == null || activity == null || activity.isFinishing || activity.isDestroyed) {
                return null
            }

            // The provider is scoped to the activity, so fragments of the same activity share the
            // same view model instance.
            val viewModelProvider = if (null == factory) {
                ViewModelProvider(activity)
            } else {
                ViewModelProvider(
                    activity, factory
                )
            }

            return viewModelProvider.get(BarrageCategoryViewModel::class.java)
        }
    }
}
