/*
 * Shows emotion packages as a tab strip over a ViewPager2, with one page per package. When the
 * view is created, cached package JSON may be read on a background thread and posted into the view
 * model's LiveData. On the first resume, fresh packages may be requested from the view model.
 * Every emission of packagesLiveData runs buildTabs, which turns the packages into index-aligned
 * titles, tab views and page entries, replaces the adapter and mediator, and restores the page
 * saved in onDestroyView. An error emission shows the empty layout, and its retry button reloads.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.component.component.emoji.model.EmotionPackage
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.emotion.viewmodel.EmotionPanelViewModel
import com.kwai.async.Async
import com.kwai.sun.hisense.R
import app.chat.tracking.EmojiConfig.isEmojiOptActive
import app.chat.tracking.EmojiConfig.shouldRequestEmojiPanel
import app.emotion.ui.EmotionPagerAdapter
import app.prefs2.AppPreferences
import app.switchconfig.SwitchConfigManagerImpl
import app.process2.PreferenceHelper
import app.util6.ClickThrottle
import app.util6.JsonUtils
import app.util8.AppContextHolder

class EmotionPanelFragment : BaseFragment() {
    /**
     * These getters call requireView on each access, so they work only while the fragment's view
     * exists.
     */
    private val tabLayout: TabLayout
        get() = requireView().findViewById<TabLayout>(R.id.tab_fragment_motion_panel)
    private val viewPager: ViewPager2
        get() = requireView().findViewById<ViewPager2>(R.id.pager_fragment_motion_panel)
    private val emptyContentLayout: FrameLayout
        get() = requireView().findViewById<FrameLayout>(R.id.frame_empty_content)
    private val retryTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.text_empty_retry)
    /**
     * Assigned only in buildTabs, so these stay uninitialized until a non-empty list arrives,
     * which is why the mediator is checked with isInitialized.
     */
    private lateinit var adapter: EmotionPagerAdapter
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * This is an instance field, so it limits the load in onResume to the first resume of this
     * fragment instance, even when the view is recreated.
     */
    private var hasResumed = false

    private val viewModel: EmotionPanelViewModel by lazy {
        ViewModelProvider(this).get(EmotionPanelViewModel::class.java)
    }
    /**
     * Rebuilt by buildTabs in the same order as the page list, so tab n, title n and page n
     * describe the same package.
     */
    private val tabTitles = mutableListOf<String>()

    private val categoryViews = mutableListOf<EmotionCategoryView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.im_fragment_emotion_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCache()
        observeViewModel()
    }

    private fun loadCache() {
        // The cache is used only when isEmojiOptActive is true; otherwise the panel waits for the
        // load started in onResume.
        if (!isEmojiOptActive()) return
        // The preference read and JSON parse run on the cache pool; postEmotionPackages uses
        // postValue, so buildTabs still runs on the main thread.
        Async.getCacheThreadPoolExecutor().execute {
            val preString =
                AppPreferences.getInstance().getString("KEY_EMOJI_PANEL_DATA", "")
            if (!preString.isNullOrEmpty()) {
                postEmotionPackages(
                    JsonUtils.fromJsonList<EmotionPackage>(
                        JsonUtils.getGson(),
                        preString,
                        EmotionPackage::class.java
                    )
                )
            }
        }
    }

    private fun observeViewModel() {
        viewModel.packagesLiveData.observe(viewLifecycleOwner, Observer { packages ->
            buildTabs(packages!!)
        })
        // The error value itself is ignored; each emission shows the empty layout and installs a
        // fresh retry listener.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            emptyContentLayout.visibility = View.VISIBLE
            retryTextView.setOnClickListener {
                // ClickThrottle drops rapid repeat taps, so one burst of clicks triggers at most
                // one reload.
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                emptyContentLayout.visibility = View.GONE
                viewModel.loadPackages()
            }
        })
    }

    private fun buildTabs(packages: List<EmotionPackage>) {
        // An empty list returns before anything is cleared, so the tabs already shown stay in
        // place.
        if (packages.isEmpty()) {
            return
        }
        val list = mutableListOf<EmotionPackage>()
        tabTitles.clear()
        categoryViews.clear()

        val startTime = System.currentTimeMillis()
        // 是否开启搜索收藏动效
        val searchStarEffectActive =
            SwitchConfigManagerImpl.getInstance().getBoolean("enableEmotionSearch", false)
        // Each package adds exactly one title, one view and one page. For example, with ids [1001,
        // 1002, X] and the switch on, the titles become [基础表情, 自定义表情, X's name], the page list
        // gets emoji and local placeholders followed by X itself, and only tab 0 gets a
        // RichEmotionCategoryView.
        packages.forEachIndexed { index, emotionPackage ->
            when (emotionPackage.emotionPackageId) {
                "1001" -> {
                    tabTitles.add("基础表情")
                    categoryViews.add(
                        createCategoryView(
                            1,
                            "",
                            searchStarEffectActive && index == 0
                        )
                    ) // 1 代表表情
                    list.add(
                        EmotionPackage().apply {
                            isEmoji = true
                        }
                    )
                }
                "1002" -> {
                    tabTitles.add("自定义表情")
                    categoryViews.add(
                        createCategoryView(
                            2,
                            "",
                            searchStarEffectActive && index == 0
                        )
                    ) // 2 代表收藏
                    list.add(
                        EmotionPackage().apply {
                            isLocal = true
                        }
                    )
                }
                else -> {
                    tabTitles.add(emotionPackage.emotionPackageName ?: "")
                    categoryViews.add(
                        createCategoryView(
                            0,
                            emotionPackage.emotionIcon?.firstUrl() ?: "",
                            searchStarEffectActive && index == 0
                        )
                    )
                    list.add(emotionPackage)
                }
            }
        }
        // Each call detaches the previous mediator and builds a new adapter, so the pages, titles
        // and tab views share one list.
        if (::tabLayoutMediator.isInitialized) tabLayoutMediator.detach()
        adapter = EmotionPagerAdapter(this, list)
        // The limit equals the tab count (3 in the example above), so every page stays alive while
        // the user swipes between them.
        viewPager.offscreenPageLimit = categoryViews.size
        viewPager.adapter = adapter

        // The position indexes categoryViews directly, which relies on categoryViews having the
        // same size as the adapter list.
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.customView = categoryViews[position]
        }
        tabLayoutMediator.attach()
        tabLayout.isVisible = list.isNotEmpty()

        // This restores the page index written in onDestroyView, and starts at page 0 when nothing
        // has been saved.
        viewPager.setCurrentItem(
            PreferenceHelper.getInt(AppContextHolder.getAppContext(), EMOTION_PANEL_POS_KEY, 0),
            false
        )
        val endTime = System.currentTimeMillis()
        "constructViewsTime: ${endTime - startTime}"
    }

    /**
     * The tab view class is picked by richEffect. Types 1 and 2 get a fixed indicator drawable,
     * and any other type loads imageUrl, which may be an empty string when the package has no
     * icon.
     */
    private fun createCategoryView(
        type: Int,
        imageUrl: String,
        richEffect: Boolean,
    ): EmotionCategoryView {
        return if (richEffect) {
            RichEmotionCategoryView(requireContext())
        } else {
            EmotionCategoryView(requireContext())
        }.apply {
            when (type) { //0 图标地址 1 表情 2 收藏
                1 -> {
                    setIndicatorResource(R.drawable.im_icon_emotion_list_emoji)
                }
                2 -> {
                    setIndicatorResource(R.drawable.im_icon_emotion_list_collection)
                }
                else -> {
                    setImageUrl(imageUrl)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::tabLayoutMediator.isInitialized) tabLayoutMediator.detach()
        // The current page is saved here so that the next buildTabs, in this view or a later one,
        // opens on the same tab.
        PreferenceHelper.putInt(
            AppContextHolder.getAppContext(),
            EMOTION_PANEL_POS_KEY,
            viewPager.currentItem
        )
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip loading, so returning to the panel keeps whatever data it already
        // has.
        if (hasResumed) return
        // When the optimization is off, the panel always loads. When it is on, it loads only if
        // shouldRequestEmojiPanel allows, and otherwise keeps the cached data posted by loadCache.
        if (!isEmojiOptActive()) {
            viewModel.loadPackages()
        } else {
            if (shouldRequestEmojiPanel()) {
                viewModel.loadPackages()
            } else {
                // 缓存数据先不刷新
            }
        }
        hasResumed = true
    }

    fun postEmotionPackages(list: List<EmotionPackage>) {
        // This can be called from the background cache task, so results that arrive after the
        // fragment is detached are dropped.
        if (!isAdded) {
            return
        }
        viewModel.packagesLiveData.postValue(list)
    }

    companion object {

        private const val TAG = "EmotionPanelFragment"
        private const val EMOTION_PANEL_POS_KEY = "EMOTION_PANEL_POS"
        /**
         * The fragment is created with an empty arguments bundle.
         */
        fun newInstance(): EmotionPanelFragment {
            return EmotionPanelFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
