/*
 * Shows a bottom panel that lists barrage library categories as tabs over a pager of per-category
 * content pages, with a picked/total counter. Data flows from an activity-scoped
 * BarrageLibraryViewModel: onViewCreated registers observers, then asks it to load categories, and
 * each LiveData update rebuilds the tabs, the counter, or the current voice barrage state. Changes
 * to the current barrage are forwarded to the shared BarrageViewModel, and dismissing or
 * destroying the view releases an unpicked barrage first. showIn attaches the panel and dismiss
 * removes it.
 */
package com.zalmevik.feed.main.barrage_library.ui

import adapter.FeedDetailPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.google.android.material.tabs.TabLayout
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse
import com.zalmevik.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.message.view.ImChatCategoryView
import font.FontUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager
import com.kwai.sun.hisense.util.util.DisplayUtils
import viewmodel.BarrageLibraryViewModel

class BarrageLibraryMainFragment : BaseFragment() {
    private var backgroundView: View? = null
    private var tabLayout: TabLayout? = null
    private var pickedCountView: TextView? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: FeedDetailPagerAdapter? = null
    /**
     * Captured in onCreateView so createCategoryTab can build tab views later.
     */
    private var hostContext: Context? = null
    /**
     * Page selected after each bind; bindCategories checks it against tabViews before marking that
     * tab selected.
     */
    private var currentPage = 0

    /**
     * Yields null when the fragment is detached or its activity is finishing or destroyed. A lazy
     * caches its first result, so a null from an early read stays null for this fragment's life.
     */
    private val barrageViewModelLazy = lazy {
        val a = activity
        if (!isDetached && context != null && a != null && !a.isFinishing && !a.isDestroyed) {
            ViewModelProvider(a).get(BarrageViewModel::class.java)
        } else null
    }

    /**
     * Scoped to the activity, so its LiveData outlives this view; onDestroyView clears values for
     * that reason.
     */
    private val libraryViewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(BarrageLibraryViewModel::class.java)
    }

    /**
     * Kept index-aligned with tabViews and the pager fragments; bindCategories refills all three
     * from the same list.
     */
    private val categoryNames = mutableListOf<String>()
    private val tabViews = mutableListOf<ImChatCategoryView>()

    private inner class CategoryPagerAdapter(
        data: ArrayList<Fragment>,
        fm: FragmentManager
    ) : FeedDetailPagerAdapter(fm, data) {
        override fun getPageTitle(position: Int): CharSequence {
            return categoryNames[position]
        }
    }

    /**
     * The root view's listener calls this, which makes the root clickable so taps on empty panel
     * space are consumed rather than passed to views beneath.
     */
    fun onBackgroundClick(v: View) {
        // no-op
    }

    private fun onDismissClick(v: View) {
        // Ignores rapid repeat taps so the release, event post and removal do not run twice.
        if (ClickThrottle.isFastClick()) return
        releaseCurrentBarrage()
        EventBus.getDefault().post(RefreshCommentEvent())
        dismiss()
    }

    private fun onLoadError(err: Throwable) {
        ErrorManager.handleError(err)
    }

    private fun onCategoriesLoaded(categories: List<BarrageLibraryCategoryListResponse.Category>?) {
        if (categories != null) {
            bindCategories(categories)
        }
    }

    private fun updatePickedCount(count: Int?) {
        // Combines the new picked count with the latest total, e.g. picked 3 and total 10 gives
        // "3/10".
        pickedCountView?.text = "$count/${libraryViewModel.totalCountLiveData.value}"
    }

    private fun updateTotalCount(count: Int?) {
        // Mirror of updatePickedCount, so an update to either LiveData rewrites the whole counter
        // text.
        pickedCountView?.text = "${libraryViewModel.pickedCountLiveData.value}/$count"
    }

    private fun onVoiceBarrageChanged(barrage: VoiceBarrage?) {
        val barrageVm = barrageViewModel ?: return
        // An unpicked barrage is reported as liked; a picked one or null triggers a refresh. Null
        // arrives when releaseCurrentBarrage clears the value while observers are active.
        if (barrage != null && !barrage.isPicked) {
            barrageVm.onBarrageLiked(barrage)
        } else {
            barrageVm.refreshBarrages()
        }
    }

    private fun releaseCurrentBarrage() {
        // Nothing to do if no barrage is current. An unpicked barrage is removed by commentId, and
        // a picked one or one with no info is kept; clearing the value afterwards notifies the
        // observer above.
        val barrage = libraryViewModel.currentBarrageLiveData.value ?: return
        val info = barrage.barrageInfo
        if (info != null && !info.isPicked) {
            barrageViewModel?.removeBarrageById2(barrage.commentId)
        }
        libraryViewModel.currentBarrageLiveData.value = null
    }

    fun showIn(activity: AppCompatActivity, tag: String) {
        // Without the content root nothing is attached or added.
        val root: View? = activity.window?.decorView?.findViewById(android.R.id.content)
        if (root != null) {
            // The container must exist before the transaction adds this fragment to
            // R.id.barrage_panel_container.
            BarrageBaseOperateFragment.attachPanelContainer(root, activity)
            // The tag check keeps repeated calls from stacking a second panel.
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                activity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320)
                    .add(R.id.barrage_panel_container, this, tag)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    fun dismiss() {
        // Unlike showIn, this commit is asynchronous and still runs if state was already saved.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320)
            .remove(this)
            .commitAllowingStateLoss()
    }

    private fun bindCategories(categories: List<BarrageLibraryCategoryListResponse.Category>) {
        categoryNames.clear()
        categoryNames.addAll(categories.map { it.category })

        tabViews.clear()
        for (i in categoryNames.indices) {
            tabViews.add(createCategoryTab(i))
        }

        val fragments = ArrayList<Fragment>()
        for (name in categoryNames) {
            fragments.add(BarrageLibraryContentFragment.newInstance(name))
        }

        pagerAdapter = CategoryPagerAdapter(fragments, childFragmentManager)
        // Keeps every category page alive, e.g. five categories keep all five fragments created.
        viewPager?.offscreenPageLimit = categories.size
        viewPager?.adapter = pagerAdapter
        viewPager?.setNoScroll(false)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? ImChatCategoryView)?.setTabSelected(false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? ImChatCategoryView)?.setTabSelected(true)
            }
        })
        // Passing false for autoRefresh means tabs are built once from the adapter titles. Custom
        // views must be set after this call because it recreates the tabs.
        tabLayout?.setupWithViewPager(viewPager, false)

        // Here the tab count equals the number of categories, which keeps tabViews[i] in range.
        val tabCount = tabLayout?.tabCount ?: 0
        for (i in 0 until tabCount) {
            tabLayout?.getTabAt(i)?.customView = tabViews[i]
        }

        viewPager?.currentItem = currentPage
        // Guards an empty category list, where index 0 does not exist.
        if (currentPage < tabViews.size) {
            tabViews[currentPage].setTabSelected(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hostContext = context
        // Hands over the arguments from newInstance before any observer or load runs.
        libraryViewModel.bindArguments(arguments)
        return inflater.inflate(R.layout.fragment_barrage_library_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)

        backgroundView = view.findViewById(R.id.view_bg_barrage_library_main)
        tabLayout = view.findViewById(R.id.tab_barrage_library_main)
        pickedCountView = view.findViewById(R.id.text_barrage_library_main_picked_count)
        viewPager = view.findViewById(R.id.view_pager_barrage_library_main)

        view.setOnClickListener { onBackgroundClick(view) }
        setupViews()
        observeViewModel()
        // Called after observeViewModel so the loaded categories reach an active observer.
        libraryViewModel.loadCategories()
    }

    private fun createCategoryTab(position: Int): ImChatCategoryView {
        val tab = ImChatCategoryView(hostContext)
        tab.setText(categoryNames[position])
        return tab
    }

    private fun setupViews() {
        pickedCountView?.typeface = FontUtil.getTypeface()
        pickedCountView?.setOnClickListener { showMaxPickHint(it) }
        val panelHeight = getPanelHeight()
        backgroundView?.layoutParams?.height = panelHeight
        backgroundView?.setOnClickListener { onDismissClick(it) }
    }

    private fun getPanelHeight(): Int {
        // Half the screen height, e.g. 2400 px gives 1200 px for the background view.
        return DisplayUtils.getScreenHeight() / 2
    }

    private fun showMaxPickHint(v: View) {
        val total = libraryViewModel.totalCountLiveData.value
        // The total may still be null before totalCountLiveData has a value.
        ToastUtil.showToast("最多可从弹幕库Pick${total}个弹幕")
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Observers bound to the view lifecycle are removed when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        val lifecycleOwner = viewLifecycleOwner
        libraryViewModel.errorLiveData.observe(lifecycleOwner) { onLoadError(it) }
        libraryViewModel.categoriesLiveData.observe(lifecycleOwner) { onCategoriesLoaded(it) }
        libraryViewModel.pickedCountLiveData.observe(lifecycleOwner) { updatePickedCount(it) }
        libraryViewModel.totalCountLiveData.observe(lifecycleOwner) { updateTotalCount(it) }
        libraryViewModel.currentBarrageLiveData.observe(lifecycleOwner) { onVoiceBarrageChanged(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the view model values are cleared so an unpicked barrage is still removed
        // from BarrageViewModel.
        releaseCurrentBarrage()
        // LiveData redelivers its latest value to new observers; clearing it stops a recreated
        // view from binding an old list, and onCategoriesLoaded ignores null.
        libraryViewModel.categoriesLiveData.value = null
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        // Events with id 0 are dropped, and so are events for any comment other than the current
        // barrage.
        if (event.id == 0L) return
        val commentId = event.id
        val current = libraryViewModel.currentBarrageLiveData.value
        if (current == null || commentId != current.commentId) return
        // Only state 3 passes the current barrage to doBarrageActions with the action list [1] and
        // true.
        if (event.state == 3) {
            val barrage = libraryViewModel.currentBarrageLiveData.value
            if (barrage != null) {
                barrageViewModel?.doBarrageActions(barrage, mutableListOf(1), true)
            }
        }
    }

    /**
     * Every read goes through the cached lazy above, so callers must handle null.
     */
    private val barrageViewModel: BarrageViewModel?
        get() = barrageViewModelLazy.value

    private val libraryViewModel: BarrageLibraryViewModel
        get() = libraryViewModelLazy.value

    companion object {
        fun newInstance(feedInfo: FeedInfo): BarrageLibraryMainFragment {
            val fragment = BarrageLibraryMainFragment()
            val args = Bundle()
            // Stored under "item_id", which bindArguments receives in onCreateView.
            args.putSerializable("item_id", feedInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
