/*
 * A bottom panel that lists barrage library categories as tabs, each backed by a content page, and
 * shows a "picked/total" counter. onCreateView hands the fragment arguments to the activity-scoped
 * category view model, and onViewCreated binds views, registers on EventBus, observes LiveData and
 * only then requests categories. The arrival of categories builds the pager and tabs. Changes to
 * the current voice barrage mute or unmute other barrages through the shared barrage view model,
 * and play-state events can start a barrage action transaction. Closing the panel, either by a
 * background tap or when the view is destroyed, clears the voice barrage before the panel goes
 * away.
 */
package com.zalmevik.features.feed.main.barrage_library.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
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
import app.font2.FontManager
import app.network3.ErrorManager
import app.util6.ClickThrottle
import barrage.viewmodel.BarrageCategoryViewModel
import com.google.android.material.tabs.TabLayout
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.barrage_library.model.BarrageLibraryCategoryListResponse
import com.zalmevik.features.feed.main.comment.event.RefreshCommentEvent
import com.zalmevik.features.feed.main.common.view.ImChatCategoryView
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.viewpager.NoScrollViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BarrageLibraryMainFragment
 *
 * 弹幕库界面
 *
 */
class BarrageLibraryMainFragment : BaseFragment() {
    /**
     * Captured in onCreateView and later used to construct tab views.
     */
    private var context: Context? = null
    /**
     * The lazy value is computed once: if the first access happens while the fragment is detached
     * or the activity is finishing or destroyed, null is cached and every later access also yields
     * null.
     */
    private val barrageViewModel by lazy {
        activity?.let { activity ->
            if (!(isDetached || getContext() == null || activity.isFinishing || activity.isDestroyed)) {
                ViewModelProvider(activity).get(BarrageViewModel::class.java)
            } else {
                null
            }
        }
    };

    /**
     * Scoped to the activity rather than this fragment, so its LiveData values outlive this view;
     * the first access in onCreateView calls requireActivity, which throws if the fragment is not
     * attached.
     */
    private val libraryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BarrageCategoryViewModel::class.java)
    }

    private var backgroundView: View? = null
    private var tabLayout: TabLayout? = null
    private var pickedCountText: TextView? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: TabPagerAdapter? = null

    private val categoryNames = mutableListOf<String>()
    private var selectedPosition = 0
    private val tabViews = mutableListOf<ImChatCategoryView>()

    /**
     * Half the long screen side, e.g. 2400 px gives a 1200 px background.
     */
    private val panelHeight: Int
        get() = ScreenUtils.getScreenLongSide() / 2

    /**
     * commit is asynchronous, so the fragment is removed after this call returns, with the
     * slide-out animation.
     */
    fun dismiss() {
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.push_bottom_in_du_320,
                R.anim.push_bottom_out_du_320
            )
            .remove(this)
            .commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getContext()
        // Must run before loadCategories in onViewCreated so that the load sees this panel's
        // arguments.
        libraryViewModel.readArguments(arguments)
        return inflater.inflate(R.layout.fragment_barrage_library_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so the subscription follows the view lifecycle.
        EventBus.getDefault().register(this)

        backgroundView = view.findViewById(R.id.view_bg_barrage_library_main)
        tabLayout = view.findViewById(R.id.tab_barrage_library_main)
        pickedCountText = view.findViewById(R.id.text_barrage_library_main_picked_count)
        viewPager = view.findViewById(R.id.view_pager_barrage_library_main)

        // Consumes taps on the panel root so they don't fall through to views underneath.
        view.setOnClickListener { /* Absorb clicks */ }

        setupViews()
        observeViewModel()
        libraryViewModel.loadCategories()
    }

    private fun handleError(error: Throwable) {
        ErrorManager.handleError(error)
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        libraryViewModel.error.observe(viewLifecycleOwner, ::handleError)
        libraryViewModel.categories.observe(viewLifecycleOwner) { categories ->
            categories?.let { setupCategories(it) }
        }
        // Each counter observer reads the other LiveData's current value, so until both are set
        // the text can read e.g. "3/null".
        libraryViewModel.pickedCount.observe(viewLifecycleOwner) { count ->
            pickedCountText?.text = "$count/${libraryViewModel.totalPickableCount.value}"
        }
        libraryViewModel.totalPickableCount.observe(viewLifecycleOwner) { total ->
            pickedCountText?.text = "${libraryViewModel.pickedCount.value}/$total"
        }
        // Only a barrage that is not picked mutes every other barrage except its own commentId; a
        // null barrage or a picked one unmutes all.
        libraryViewModel.voiceBarrage.observe(viewLifecycleOwner) { barrage ->
            if (barrage?.isPicked() == false) {
                barrageViewModel?.barrageManager?.muteOthers(barrage.commentId)
            } else {
                barrageViewModel?.barrageManager?.unmuteAll()
            }
        }
    }

    private fun setupViews() {
        pickedCountText?.typeface = FontManager.getOswaldRegular()
        pickedCountText?.setOnClickListener {
            ToastUtil.showToast("最多可从弹幕库Pick${libraryViewModel.totalPickableCount.value}个弹幕")
        }

        // The background takes the panel height, and a tap on it closes the panel.
        backgroundView?.layoutParams?.height = panelHeight
        backgroundView?.setOnClickListener {
            // Repeated fast taps are ignored so the close sequence does not run twice.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            resetVoiceBarrage()
            EventBus.getDefault().post(RefreshCommentEvent())
            dismiss()
        }
    }

    /**
     * Reads categoryNames by index, so that list must already be filled for this position.
     */
    private fun createTabView(position: Int): ImChatCategoryView {
        return ImChatCategoryView(context).apply {
            setText(categoryNames[position])
            tabPosition = position
        }
    }

    /**
     * Rebuilds the names, tab views and pages from scratch for each category list delivered by the
     * observer.
     */
    private fun setupCategories(categories: List<BarrageLibraryCategoryListResponse.Category>) {
        categoryNames.clear()
        categoryNames.addAll(categories.map { it.category })
        tabViews.clear()
        for (i in categoryNames.indices) {
            tabViews.add(createTabView(i))
        }

        val fragments = categoryNames.mapTo(ArrayList<Fragment>()) { BarrageLibraryContentFragment.newInstance(it) }
        pagerAdapter = CategoryPagerAdapter(fragments, this, childFragmentManager)

        viewPager?.apply {
            // Keeps every category page alive instead of recreating pages on swipe, e.g. 5
            // categories keep all 5 in memory.
            offscreenPageLimit = categories.size
            adapter = pagerAdapter
            setNoScroll(false)
        }

        tabLayout?.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (tab.customView as? ImChatCategoryView)?.setTabSelected(true)
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    (tab.customView as? ImChatCategoryView)?.setTabSelected(false)
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // TabLayout creates its tabs from the adapter's page titles; the loop below then
            // replaces each tab with the prebuilt custom view at the same index, which assumes
            // tabCount equals the number of categories.
            setupWithViewPager(viewPager, false)
        }

        for (i in 0 until (tabLayout?.tabCount ?: 0)) {
            tabLayout?.getTabAt(i)?.customView = tabViews[i]
        }

        viewPager?.currentItem = selectedPosition
        // Guards the empty case: with no categories, index 0 would be out of range.
        if (selectedPosition < tabViews.size) {
            tabViews[selectedPosition].setTabSelected(true)
        }
    }

    /**
     * A voice barrage that has info and is not picked is removed from the barrage manager; a
     * picked one stays. The value is then set to null, which the voiceBarrage observer handles as
     * unmute-all while it is still active.
     */
    private fun resetVoiceBarrage() {
        val barrage = libraryViewModel.voiceBarrage.value ?: return
        barrage.barrageInfo?.let { info ->
            if (!info.isPicked) {
                barrageViewModel?.removeFromManager(barrage.commentId)
            }
        }
        libraryViewModel.voiceBarrage.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetVoiceBarrage()
        // LiveData replays its last value to a new observer, so clearing it keeps a reopened panel
        // from building tabs from a stale list before its own load; the observer ignores null.
        libraryViewModel.categories.value = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reacts only to events whose non-zero id matches the current voice barrage's commentId; for
     * state 3 it runs the action transaction on that barrage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        if (event.id == 0L) return
        val currentBarrage = libraryViewModel.voiceBarrage.value ?: return
        if (event.id != currentBarrage.commentId) return

        if (event.state == 3) {
            libraryViewModel.voiceBarrage.value?.let { barrage ->
                barrageViewModel?.doBarrageActionsTransaction(barrage, listOf(1), true)
            }
        }
    }

    /**
     * Makes sure the panel container exists and adds this fragment only when no fragment with the
     * tag is present; commitNow attaches it synchronously.
     */
    fun showPanel(activity: AppCompatActivity, tag: String) {
        val rootView = activity.window?.decorView?.findViewById<View>(android.R.id.content) ?: return
        BarrageBaseOperateFragment.getOrCreatePanelContainer(rootView, activity)
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.push_bottom_in_du_320,
                    R.anim.push_bottom_out_du_320
                )
                .add(R.id.barrage_panel_container, this, tag)
                .commitNow()
        }
    }

    companion object {
        const val ARG_ITEM_ID = "item_id"

        /**
         * The FeedInfo is stored as a Serializable under ARG_ITEM_ID, and readArguments receives
         * it later.
         */
        fun newInstance(item: FeedInfo): BarrageLibraryMainFragment {
            val fragment = BarrageLibraryMainFragment()
            val arguments = Bundle()
            arguments.putSerializable(ARG_ITEM_ID, item)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Titles are read live from the owning fragment's categoryNames, so they follow the latest
     * list that setupCategories stored.
     */
    class CategoryPagerAdapter(
        fragments: ArrayList<Fragment>?,
        private val fragment: BarrageLibraryMainFragment,
        fm: FragmentManager?
    ) : TabPagerAdapter(fm, fragments) {

        override fun getPageTitle(position: Int): CharSequence {
            return fragment.categoryNames[position]
        }
    }
}
