/*
 * Builds the song-picking page: a search box with rotating hint words, a banner carousel, a
 * sing/dubbing mode switch, a category TabLayout linked to a ViewPager, a guide snackbar, and a
 * button that imports gallery videos into the editor. onViewCreated sets up the views first, then
 * observes the activity-scoped MusicHomeViewModel and asks it for banners, tabs and, at most until
 * a preference is set, snackbar data. Each tabs emission rebuilds the pager, with a fixed first
 * tab followed by one tab per category. A requested tab name and type can arrive through
 * applyPendingTab before the view exists. They are kept in fields and applied later by
 * setupDubbingTab, setupPager and showDubbingMode. The hint words cycle through a Runnable on the
 * main handler, which repeats every five seconds and uses the view model's selectedIndex as its
 * cursor.
 */
package com.kwai.sun.hisense.ui.imp

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.component.gift.ui.view.ImChatCategoryView
import display.ScreenUtils
import music.viewmodel.MusicHomeViewModel
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.selnovel.image.KwaiImageView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.GalleryVideoMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.feature.apis.common.model.RecordCancelEvent
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.feed.SnackBarData
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.view.LazyInitViewPager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.module.dubbing.ui.DubbingSongStationFragment
import com.kwai.sun.hisense.ui.imp.model.MusicTabResponse
import com.kwai.sun.hisense.ui.imp.ui.SingBannerViewPager
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import app.analytics.KanasReporter
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.JsonUtils
import editor.ColorAdapterFactory
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.gallery.GalleryHelper
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import app.ktv.ViewHost
import app.link.AppLinkOpener
import analytics.events.EventLogger
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.editor.api.MusicPanel
import app.fragments.PermissionRequester
import app.prefs2.AppPreferences
import app.task3.EarbackSettings
import app.dubbing2.DubbingTabReporter
import app.process2.ResourcesHelper
import app.resource.split.SplitResourceLoader
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxInt
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius
import app.ui.util.setSolidBackground
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

/**
 * Posted with a five-second delay to hide the snackbar icon. It checks view first because
 * snackBarIcon calls requireView, which throws once the view is gone.
 */
internal class HideViewRunnable(private val fragment: SongStationFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.snackBarIcon.setVisibility(8)
    }
}

/**
 * Switches the selected style of ImChatCategoryView tabs on selection and unselection; reselection
 * does nothing.
 */
internal class SongStationTabListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.customView is ImChatCategoryView) {
            val categoryView: ImChatCategoryView? = tab.customView as ImChatCategoryView?
            if(categoryView != null){
                categoryView!!.setTabSelected(true)
            }
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView is ImChatCategoryView) {
            val categoryView: ImChatCategoryView? = tab.customView as ImChatCategoryView?
            if(categoryView != null){
                categoryView!!.setTabSelected(false)
            }
        }
    }
}

/**
 * Returns the fragment-scoped MusicHomeViewModel, using the given factory when one is provided and
 * the default provider otherwise.
 */
internal class SongStationViewModelInitializer(private val factory: ViewModelProvider.Factory?, private val fragment: Fragment) : Function0<MusicHomeViewModel> {
    override operator fun invoke(): MusicHomeViewModel {
        val viewModel: MusicHomeViewModel
        if (this.factory == null) {
            val provider: ViewModelProvider = ViewModelProvider(this.fragment)
            viewModel = provider.get(MusicHomeViewModel::class.java) as MusicHomeViewModel
        } else {
            val provider: ViewModelProvider = ViewModelProvider(this.fragment, this.factory)
            viewModel = provider.get(MusicHomeViewModel::class.java) as MusicHomeViewModel
        }

        return viewModel
    }
}

/**
 * Clips the banner pager to a 16 dp rounded rectangle that covers the whole view. It only takes
 * effect together with clipToOutline, which initViews sets.
 */
internal class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(16.0f).toFloat())
    }
}

class SongStationFragment : BaseFragment() {
    companion object {
        /**
         * Values of currentMode and pendingTabType; any value other than MODE_DUBBING is handled
         * as sing mode.
         */
        const val MODE_SING = 0
        const val MODE_DUBBING = 1
        /**
         * Tag used to find the dubbing child fragment again after it is added to the dubbing
         * container.
         */
        const val DUBBING_FRAGMENT_TAG = "DubbingSongStationFragment"

        const val BANNER_PADDING_DP_SMALL = 8
        const val BANNER_PADDING_DP_LARGE = 10
    }

    /**
     * Each of these getters looks the view up again through requireView, so none may be read
     * before onCreateView returns or after the view is destroyed.
     */
    private val searchLayout get() = requireView().findViewById<ConstraintLayout>(R.id.constraint_search)
    private val importAudioNormalIcon get() = requireView().findViewById<ImageView>(R.id.image_import_audio_normal)
    private val importAudioHighlightIcon get() = requireView().findViewById<ImageView>(R.id.image_import_audio_highlight)
    private val animView get() = requireView().findViewById<View>(R.id.view_anim)
    private val animInnerView get() = requireView().findViewById<View>(R.id.view_anim_inner)
    private val appBarLayout get() = requireView().findViewById<AppBarLayout>(R.id.top_appbar)
    private val bannerPager get() = requireView().findViewById<SingBannerViewPager>(R.id.view_pager_banner)
    private val duetEntranceLayout get() = requireView().findViewById<FrameLayout>(R.id.frame_duet_entrance)
    private val musicPlayMethodLayout get() = requireView().findViewById<FrameLayout>(R.id.frame_music_play_method)
    private val categoryTabLayout get() = requireView().findViewById<TabLayout>(R.id.tab_category)
    private val viewPager get() = requireView().findViewById<LazyInitViewPager>(R.id.viewpager)
    private val topTabView get() = requireView().findViewById<View>(R.id.main_layout_dubbing_top_tab)
    private val singTabLayout get() = requireView().findViewById<View>(R.id.main_layout_sing_tab)
    private val dubbingTabLayout get() = requireView().findViewById<View>(R.id.main_layout_dubbing_tab)
    private val singTabText get() = requireView().findViewById<TextView>(R.id.main_text_sing_tab)
    private val dubbingTabText get() = requireView().findViewById<TextView>(R.id.main_text_dubbing_tab)
    private val singIndicator get() = requireView().findViewById<View>(R.id.main_view_sing_indicator)
    private val dubbingIndicator get() = requireView().findViewById<View>(R.id.main_view_dubbing_indicator)
    private val dubbingContainer get() = requireView().findViewById<FrameLayout>(R.id.main_layout_dubbing_container)
    private val categoryPanel get() = requireView().findViewById<View>(R.id.main_layout_song_station_category_panel)
    private val searchHintText get() = requireView().findViewById<TextView>(R.id.text_search_hint)
    internal val snackBarIcon get() = requireView().findViewById<ImageView>(R.id.ic_snack_bar)

    /**
     * Activity-scoped, so selectedIndex, enabled and the LiveData values outlive this fragment's
     * view and are shared with other fragments of the activity.
     */
    private val viewModel by activityViewModels<MusicHomeViewModel>()
    /**
     * Both are set in initTextSwitcher, which must run before the suggestions observer or
     * hintSwitchRunnable touches them.
     */
    private lateinit var textSwitcherLayout: ViewGroup
    private lateinit var textSwitcher: TextSwitcher

    /**
     * Non-empty means a fixed hint is shown instead of the rotating words; searchWordPair then
     * uses it as the search word.
     */
    private var searchHintWord = ""
    private var pagerAdapter: TabPagerAdapter? = null

    private var currentMode = MODE_SING
    /**
     * True once the dubbing fragment transaction was committed, so showDubbingMode adds the
     * fragment only once per view.
     */
    private var dubbingAttached = false
    /**
     * Set by applyPendingTab and read when the pager is built, when the dubbing fragment is
     * created, and when it is shown again.
     */
    private var pendingTabName: String? = null
    private var pendingTabType = 0 // 0: sing, 1: dubbing
    private var hasPendingSwitch = false

    /**
     * Shows the word at selectedIndex, advances the index with wraparound, and reposts itself
     * after 5000 ms. Example: with 3 words and index 2, it shows data[2] and the index becomes 0.
     * If the index is out of range, the catch resets it to 0. When the list is null or empty the
     * loop stops, because nothing is reposted.
     */
    val hintSwitchRunnable: Runnable = object : Runnable {
        override fun run() {
            val data = viewModel.suggestsLiveData.value ?: return
            if (data.size > 0) {
                val text = try {
                    data[viewModel.selectedIndex]
                } catch (e: Exception) {
                    viewModel.selectedIndex = 0
                    if (data.size > 0) {
                        data[viewModel.selectedIndex]
                    } else ""
                }
                textSwitcher.setText(text)
                viewModel.selectedIndex = (viewModel.selectedIndex + 1) % data.size
                mainHandler.postDelayed(this, 5000)
            }
        }
    }

    /**
     * Rebuilt in setupPager so that tabNames[i] titles page i; the page listener and
     * indexOfTabName both rely on that.
     */
    private val tabNames = mutableListOf<String>()
    private val categoryViews = mutableListOf<ImChatCategoryView>()
    private val tabSelectedListener = SongStationTabListener()
    /**
     * Reports each page change by the title at that position.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            onPageTabSelected(tabNames[position])
        }
    }

    /**
     * Import is refused with a toast while recording. Otherwise the storage permission dialog
     * runs, and its result goes to onStoragePermissionResult.
     */
    private fun requestImportPermission() {
        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        if (appFeatureApi.isRecording) {
            ToastUtil.showToast(R.string.stop_produce_when_exporting)
            return
        }
        PermissionRequester.showFragmentPermissionDialog(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            this,
            "权限申请",
            "",
            {},
            { onStoragePermissionResult(it) }
        )
    }

    /**
     * The config flag decides the mode UI. When it is off, the top tab row is hidden and sing mode
     * is forced. When it is on, the row is shown, clicks are bound, and the mode starts from
     * pendingTabType.
     */
    private fun setupDubbingTab() {
        // 检查是否启用配音功能
        val enableDubbing = ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("enableDubbing", false)

        if (!enableDubbing) {
            setDubbingPadding(false)
            topTabView.visibility = View.GONE
            // 未启用配音功能，使用 Sing 模式
            showSingMode()
            return
        }

        // 启用配音功能
        setDubbingPadding(true)
        topTabView.visibility = View.VISIBLE

        // 使用 clickWithTrigger 方法绑定点击事件
        singTabLayout.clickWithTrigger { onSingTabClick(it) }
        dubbingTabLayout.clickWithTrigger { onDubbingTabClick(it) }

        switchMode(if (pendingTabType == MODE_DUBBING) MODE_DUBBING else MODE_SING)
    }

    /**
     * Each view the switcher creates comes from createTextSwitcherView, and words slide in from
     * the bottom and out at the top.
     */
    private fun initTextSwitcher(view: View) {
        textSwitcherLayout = view.findViewById(R.id.text_switch_layout)
        val textSwitcher = view.findViewById<TextSwitcher>(R.id.text_switcher)
        textSwitcher.setFactory {
            createTextSwitcherView(textSwitcher)
        }
        textSwitcher.inAnimation = AnimationUtils.loadAnimation(
            textSwitcher.context,
            R.anim.bottom_in
        )
        textSwitcher.outAnimation = AnimationUtils.loadAnimation(
            textSwitcher.context,
            R.anim.top_out
        )
        this.textSwitcher = textSwitcher
    }

    private fun observeViewModel() {
        viewModel.bannerLiveData.observe(viewLifecycleOwner) { banners ->
            onBannersLoaded(banners)
        }
        // A fixed hint word hides the switcher. Otherwise the switcher replaces the static hint
        // and the rotation starts. The enabled flag keeps a second emission from starting a second
        // loop, and removeCallbacks drops any pending run before posting.
        viewModel.suggestsLiveData.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                val hasSearchHintWord = searchHintWord.isNotEmpty()
                if (hasSearchHintWord) {
                    textSwitcherLayout.visibility = View.GONE
                } else {
                    textSwitcherLayout.visibility = View.VISIBLE
                    searchHintText.visibility = View.GONE
                    if (!viewModel.enabled) {
                        viewModel.enabled = true
                        mainHandler.removeCallbacks(hintSwitchRunnable)
                        mainHandler.post(hintSwitchRunnable)
                    }
                }
            }
        }
        // When the snackbar is shown, the preference is set, so onViewCreated no longer requests
        // snackbar data. The icon is hidden again after five seconds.
        viewModel.snackBarLiveData.observe(viewLifecycleOwner) {
            if (it?.showSnackBar == true) {
                snackBarIcon.visibility = View.VISIBLE
                val bundle = Bundle()
                bundle.putString("state", it.userState)
                KanasReporter.reportElementShowWithBundle("NEWUSER_TOAST_DIANCHANG", bundle)
                AppPreferences.getInstance().putBoolean("key_xingtuiling_bobble", true)
                snackBarIcon.postDelayed(HideViewRunnable(this), 5000)
            }
        }
        // Every non-null emission rebuilds the whole pager, with new tabs, views and fragments.
        viewModel.tabsLiveData.observe(viewLifecycleOwner) { tabsData ->
            if (tabsData != null) {
                pagerAdapter = setupPager(
                    requireContext(),
                    childFragmentManager,
                    viewPager,
                    categoryTabLayout,
                    categoryViews,
                    tabsData
                )
            }
        }
    }

    private fun initViews(view: View) {
        // Makes the status bar transparent, with dark icons unless night mode is on, and pushes
        // the search layout below the status bar.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(!ServiceLocator.get(AppFeatureApi::class.java).isNightMode)
            .titleBarMarginTop(searchLayout).init()
        searchLayout.setOnClickListener { v -> onSearchClick(v) }
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })

        bannerPager.outlineProvider = RoundOutlineProvider()
        bannerPager.clipToOutline = true
        bannerPager.setBannerNew(true)
        bannerPager.setOnItemClickListener { position: Int, banner: Banner -> onBannerClick(position, banner) }

        initTextSwitcher(view)
        // Runs last because it may call switchMode, which restyles the tab views looked up above.
        setupDubbingTab()
    }

    /**
     * A searchHelpExp value of 1 opens the new search page and any other value opens the old one.
     * Both pass the word and its source from searchWordPair.
     */
    private fun openSearch() {
        val pair = searchWordPair
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getIntOr("searchHelpExp", 0) == 1) {
            ServiceLocator.build("hisense://search/new_search")
                .withParam("hint_search_word", pair.first)
                .withParam("words_from", pair.second)
                .open(requireContext())
        } else {
            ServiceLocator.build("hisense://search/search")
                .withParam("hint_search_word", pair.first)
                .withParam("words_from", pair.second)
                .open(requireContext())
        }
    }

    /**
     * Index 0 is always the fixed "已点" tab with its own list fragment. Index i+1 maps to
     * tabsData.first[i], whose cid is passed as the fragment's "type" argument. The start tab is
     * the pending tab name if it matches; otherwise it is the tab whose cid equals tabsData.second
     * (see findCidIndex).
     */
    private fun setupPager(
        context: Context, fm: FragmentManager,
        viewPager: ViewPager, tabLayout: TabLayout, tabToList: MutableList<ImChatCategoryView>,
        tabsData: Pair<List<MusicTabResponse.Tab>, Int>
    ): TabPagerAdapter {
        tabNames.clear()
        // 第一视图“已点”tab
        tabNames.add("已点")
        tabNames.addAll(tabsData.first.map { it.name })

        // 初始化tab视图
        tabToList.clear()
        for (i in tabNames.indices) {
            val tabView = createCategoryView(context, i, tabNames[i])
            tabToList.add(tabView)
        }

        // 设置fragment
        val fragmentList = ArrayList<androidx.fragment.app.Fragment>()
        fragmentList.add(SelectedMusicListFragment.newInstance(-1))
        tabsData.first.forEach {
            val fragment = MusicListFragment()
            fragment.arguments = Bundle().apply { putInt("type", it.cid) }
            fragmentList.add(fragment)
        }
        val adapter = TabPagerAdapter(fm, fragmentList)
        viewPager.adapter = adapter

        // 设置初始选中
        var initialIndex = if (pendingTabName.isNullOrEmpty()) {
            findCidIndex(tabsData)
        } else {
            indexOfTabName(pendingTabName)
        }
        // A pending name that matches no tab gives -1, so the cid lookup is used instead.
        if (initialIndex < 0) {
            initialIndex = findCidIndex(tabsData)
        }
        var now = 0L
        if (initialIndex < tabNames.size) {
            now = System.currentTimeMillis()
            viewPager.setCurrentItem(initialIndex, false)
        }

        // viewpager切换
        viewPager.offscreenPageLimit = fragmentList.size
        // Removing before adding keeps repeated tabs emissions from stacking duplicate listeners.
        viewPager.removeOnPageChangeListener(pageChangeListener)
        viewPager.addOnPageChangeListener(pageChangeListener)

        // 绑定tablayout和viewpager以及切换效果
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // setupWithViewPager makes the tabs again from the adapter, so the custom views are set
        // after it. This relies on the tab count matching tabToList.
        tabLayout.setupWithViewPager(viewPager, false)
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.setCustomView(tabToList[i])
        }
        val diff = System.currentTimeMillis() - now
        Logger2.ImLogger.info(TAG, "setup diff: $diff")
        // The page listener is added after setCurrentItem, so the start page is not reported
        // through it. Only index 0 is reported by hand here.
        if (initialIndex < tabNames.size) {
            tabToList[initialIndex].setTabSelected(true)
            if (initialIndex == 0) { // 手动触发第一页
                postSwitchTabEvent(tabNames[0])
            }
        }
        return adapter
    }

    /**
     * Compares trimmed names; null or blank input gives -1.
     */
    private fun indexOfTabName(tabName: String?): Int {
        val normalized = tabName?.trim()
        if (normalized.isNullOrEmpty()) return -1
        return tabNames.indexOfFirst { it.trim() == normalized }
    }

    /**
     * Only video items are imported, each with type 1. AIGC info is read from each video in turn
     * until one returns a non-empty value. Example: if the first video gives null and the second
     * gives info, the third is not checked. When the switch is off, aiGcInfo stays empty.
     */
    private fun importSelectedVideos(path: List<BaseGalleryMedia>, produceTaskId: String?) {
        val videoEntities = mutableListOf<ImportVideoEntity>()
        val enableCloudInterface = SwitchConfigManagerImpl.getInstance()
            .getBoolean("enableAigcTag", true)
        var aiGcInfo = ""
        for (baseGalleryMedia in path) {
            if (baseGalleryMedia is GalleryVideoMedia) {
                val importVideoEntity = ImportVideoEntity().apply {
                    videoPath = baseGalleryMedia.path
                    durationTime = baseGalleryMedia.duration.toDouble()
                    type = 1
                }
                if (enableCloudInterface && aiGcInfo.isEmpty()) {
                    aiGcInfo = EditorSdk2Utils.getVideoAIGCInfo(importVideoEntity.videoPath) ?: ""
                }
                videoEntities.add(importVideoEntity)
            }
        }

        val importVideoEditData = ImportVideoEditData().apply {
            this.produceTaskId = produceTaskId
            this.videoEntities.addAll(videoEntities)
            this.aiGcInfo = aiGcInfo
        }

        ServiceLocator.get(ColorAdapterFactory::class.java).openVideoEditor(requireActivity(), importVideoEditData)
    }

    /**
     * Empty or unknown names are ignored, and the pager moves only when the index differs from the
     * current page.
     */
    private fun selectTabByName(tabName: String?) {
        if (TextUtils.isEmpty(tabName)) return
        val index = indexOfTabName(tabName)
        if (index >= 0 && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index)
        }
    }

    private fun postSwitchTabEvent(tabTitle: String?) {
        val bundle = Bundle()
        bundle.putString("switch_tab", tabTitle)
        KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An empty selection does nothing. Otherwise the "edit_res" split resource is loaded
        // first; the editor opens on success and a toast shows the message on failure.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, produceTaskId: String?) {
                if (!selectList.isEmpty()) {
                    EventLogger.logImportButton()
                    val list: ArrayList<String> = arrayListOf()
                    list.add("edit_res")
                    val srl = SplitResourceLoader(requireActivity(), list, "import_video")
                    srl.load(
                        { importSelectedVideos(selectList, produceTaskId) },
                        { msg -> ToastUtil.showToast(msg) },
                        null
                    )
                }
            }
        })
    }

    /**
     * Reports only a real change of mode, so it must run before switchMode overwrites currentMode.
     */
    private fun updateTabMode(mode: Int) {
        if (currentMode == mode) return
        val tab = if (mode == MODE_DUBBING) "voice_acting" else "ksong"
        DubbingTabReporter.reportSwitchTab(tab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not the view's, so onEvent can arrive while
        // no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_song_station, container, false)
        view.findViewById<View>(R.id.frame_import_video).setOnClickListener { onImportVideoClick(it) }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that, when the view comes back, showDubbingMode commits a dubbing fragment into
        // the new container.
        dubbingAttached = false
        ServiceLocator.get(ViewHost::class.java).dismiss()
    }

    override fun onPause() {
        super.onPause()
        duetEntranceLayout.alpha = 0.99f
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableSearchImprove", false)
        ) {
            // The hint loop is stopped only when this config is on; onResume restarts it after 3 s
            // if enabled is set.
            mainHandler.removeCallbacks(hintSwitchRunnable)
        }
    }

    override fun onResume() {
        super.onResume()

        SplitResourceManager.instance.clear()

        duetEntranceLayout.alpha = 1f
        // The tag marks the first child as reported, so the card is reported once per child view
        // and not on every resume.
        if (duetEntranceLayout.getChildCount() != 0) {
            val child = duetEntranceLayout.getChildAt(0)
            if (child?.tag == null) {
                KanasReporter.reportOperationTask("CALL_RESPONSE_CARD")
                child?.tag = true
            }
        }
        if (viewModel.enabled) {
            mainHandler.postDelayed(hintSwitchRunnable, 3000)
        }
        val viewHost = ServiceLocator.get(ViewHost::class.java)
        if (!viewHost.isReady) {
            viewHost.attachView(duetEntranceLayout, musicPlayMethodLayout, this)
        }
        ServiceLocator.get(MusicPanel::class.java).attach(requireActivity())
        ServiceLocator.get(MusicPanel::class.java).launch(requireActivity())
        ServiceLocator.get(AppFeatureApi::class.java).setCurrentPage(SongStationFragment::class.java.getSimpleName())
        searchHintWord = ServiceLocator.get(AppFeatureApi::class.java).formatDuration(30000L)
        // A non-empty value is shown as a fixed hint and hides the rotating switcher; otherwise
        // the default hint text is used.
        if (!TextUtils.isEmpty(searchHintWord)) {
            searchHintText.visibility = View.VISIBLE
            searchHintText.text = searchHintWord
            textSwitcherLayout.visibility = View.GONE
        } else {
            searchHintText.text = ResourcesHelper.getString(R.string.home_search)
            searchHintWord = ""
        }
        // With the config on, suggestions are loaded, and their observer starts the rotation. With
        // it off, the hint text is re-anchored to the search layout through a cloned
        // ConstraintSet.
        if (ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableSearchImprove", false)
        ) {
            viewModel.loadCarouselSuggest()
        } else {
            val set = ConstraintSet()
            set.clone(searchLayout)
            set.connect(searchHintText.id, 7, searchLayout.id, 7, 0)
            set.applyTo(searchLayout)
        }
        syncDubbingFragment()
    }

    /**
     * Pages play only in dubbing mode with the container visible; in any other state they are
     * paused. Without a dubbing fragment, nothing happens.
     */
    private fun syncDubbingFragment() {
        val fragment = getDubbingFragment() ?: return
        if (currentMode == MODE_DUBBING && dubbingContainer.visibility == View.VISIBLE) {
            fragment.resumePages()
        } else {
            fragment.pausePages()
        }
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come before observeViewModel, because the observers use
        // textSwitcherLayout and textSwitcher, which initViews sets.
        initViews(view)
        observeViewModel()
        viewModel.loadBannerList()
        viewModel.loadMusicTabs()
        if (!AppPreferences.getInstance().getBoolean("key_xingtuiling_bobble", false)) {
            viewModel.loadSnackBarData()
        }
    }

    override fun getPageName(): String = "SELECT_SONG"
    private fun onImportVideoClick(v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        requestImportPermission()
    }

    /**
     * A denied permission does nothing. A granted one makes a new task id, logs it, and opens the
     * gallery with that id.
     */
    private fun onStoragePermissionResult(granted: Boolean) {
        if (granted) {
            val produceTaskId = EarbackSettings.generateTaskId()
            EventLogger.logImportEntranceButton(produceTaskId)
            GalleryHelper.launchGalleryFromFragment(this,
                SelectGalleryParams(Int.MAX_VALUE, null, 0, 1, "PUBLISH_ALBUM_IMPORT", produceTaskId!!, 0, ""))
        }
    }

    private fun onSearchClick(v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        openSearch()
    }

    /**
     * The threshold is 72 dp, but never more than the app bar's scroll range. Past it, the
     * highlighted look is fully on. Below it, alpha grows linearly: with a threshold of 216 px and
     * an offset of -108, alpha is 0.5, so the normal icon shows at 0.5. If the threshold is 0,
     * nothing changes.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val threshold = 72.dpToPxRoundedInt().coerceAtMost(appBarLayout.totalScrollRange)
        val delta = Math.abs(verticalOffset)
        when {
            delta > threshold -> {
                animView.setAlpha(1f)
                animInnerView.setAlpha(1f)
                importAudioNormalIcon.setAlpha(0f)
                importAudioHighlightIcon.setAlpha(1f)
            }
            threshold > 0 -> {
                val alpha = delta / threshold.toFloat()
                animView.setAlpha(alpha)
                animInnerView.setAlpha(alpha)
                importAudioNormalIcon.setAlpha((1 - alpha).coerceAtLeast(0f))
                importAudioHighlightIcon.setAlpha(alpha)
            }
        }
    }

    /**
     * Height is the short screen side minus 32 dp, scaled by 84/343. Example: 1080 px at density 3
     * gives 984 px, so 984 / 343 * 84 ≈ 240 px. Only the first banner is reported as shown. An
     * empty list collapses and hides the pager.
     */
    private fun onBannersLoaded(banners: ArrayList<Banner>) {
        if (!banners.isEmpty()) {
            val margin = 32.dpToPxRoundedInt()
            val height = ScreenUtils.getScreenShortSide() - margin
            val scaledHeight = ((height / 343f) * 84).toInt()
            setBannerHeight(scaledHeight)
            bannerPager.setViewData(banners)
            val bundle = Bundle()
            bundle.putString("banner_id", banners.get(0).bannerId)
            bundle.putString("activity_type", banners.get(0).activityType)
            KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_CARD", bundle)
            return
        }
        setBannerHeight(0)
    }

    /**
     * A banner with an empty link is neither opened nor reported.
     */
    private fun onBannerClick(position: Int, banner: Banner) {
        if (TextUtils.isEmpty(banner.link)) return
        AppLinkOpener.openUrl(banner.link)
        val bundle = Bundle()
        bundle.putString("banner_id", banner.bannerId)
        bundle.putString("activity_type", banner.activityType)
        KanasReporter.reportOperationTaskWithParams("ACTIVITY_BANNER_CARD", bundle)
    }

    private fun onSingTabClick(view: View) {
        updateTabMode(MODE_SING)
        switchMode(MODE_SING)
    }

    private fun onDubbingTabClick(view: View) {
        updateTabMode(MODE_DUBBING)
        switchMode(MODE_DUBBING)
    }

    private fun onPageTabSelected(tabTitle: String) {
        postSwitchTabEvent(tabTitle)
    }

    private fun createTextSwitcherView(textSwitcher: TextSwitcher): View {
        val textView = TextView(textSwitcher.context)
        textView.textSize = 12f
        textView.setTextColor(Color.parseColor("#B0B3BF"))
        textView.gravity = Gravity.START
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }

    /**
     * Text colour comes from a colour state list, so it follows the tab view's state.
     */
    private fun createCategoryView(
            context: Context,
            index: Int, title: String
    ): ImChatCategoryView {
        val categoryView = ImChatCategoryView(context)
        categoryView.setText(title)
        categoryView.tabIndex = (index)
        val colorList = ContextCompat.getColorStateList(
            context,
                R.color.selector_color_song_station_category)
        categoryView.setColorStateList(colorList)
        return categoryView
    }

    /**
     * Adds 1 to account for the fixed tab at index 0. Example: if the matching cid is at index 2
     * of tabsData.first, the result is 3; if nothing matches, -1 + 1 gives 0.
     */
    private fun findCidIndex(tabsData: Pair<List<MusicTabResponse.Tab>, Int>): Int {
        val index = tabsData.first.indexOfFirst { it.cid == tabsData.second }
        return (index + 1).coerceAtLeast(0)
    }

    fun setPendingTabName(tabName: String?) {
        pendingTabName = tabName
    }

    fun setPendingTabType(tabType: Int) {
        pendingTabType = tabType
    }

    /**
     * The values are always stored first. Without a view, they are applied later by
     * setupDubbingTab, setupPager and showDubbingMode. For a first switch to dubbing, the new
     * fragment gets the name from newInstance, and the getDubbingFragment call may find nothing
     * yet because commit() is asynchronous.
     */
    fun applyPendingTab(tabName: String?, tabType: Int) {
        setPendingTabName(tabName)
        setPendingTabType(tabType)
        if (view == null) {
            return
        }
        if (tabType == MODE_DUBBING) {
            switchMode(MODE_DUBBING)
            getDubbingFragment()?.applyTitle(tabName)
        } else {
            switchMode(MODE_SING)
            selectTabByName(tabName)
        }
    }

    /**
     * currentMode is set first because updateTabStyles reads it.
     */
    private fun switchMode(mode: Int) {
        currentMode = mode
        updateTabStyles()
        if (mode == MODE_DUBBING) {
            showDubbingMode()
        } else {
            showSingMode()
        }
    }

    private fun updateTabStyles() {
        val isSing = currentMode == MODE_SING
        setTabBold(singTabText, isSing)
        setTabBold(dubbingTabText, !isSing)
        singTabText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSing) R.color.main_color_dubbing_text_main else R.color.main_color_dubbing_tab_unselected
            )
        )
        dubbingTabText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSing) R.color.main_color_dubbing_tab_unselected else R.color.main_color_dubbing_text_main
            )
        )
        singIndicator.visibility = if (isSing) View.VISIBLE else View.INVISIBLE
        dubbingIndicator.visibility = if (isSing) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Sets both the typeface and fake bold, then invalidates so the change is redrawn.
     */
    private fun setTabBold(textView: TextView, bold: Boolean) {
        textView.setTypeface(Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL))
        textView.paint.isFakeBoldText = bold
        textView.invalidate()
    }

    private fun showSingMode() {
        categoryPanel.visibility = View.VISIBLE
        categoryTabLayout.visibility = View.VISIBLE
        viewPager.visibility = View.VISIBLE
        dubbingContainer.visibility = View.GONE
        getDubbingFragment()?.pausePages()
    }

    /**
     * The first time, this commits a new dubbing fragment built with the pending name. After that,
     * the existing fragment is found by its tag, given the pending name and resumed.
     */
    private fun showDubbingMode() {
        categoryPanel.visibility = View.VISIBLE
        categoryTabLayout.visibility = View.GONE
        viewPager.visibility = View.GONE
        dubbingContainer.visibility = View.VISIBLE
        if (!dubbingAttached) {
            dubbingAttached = true
            childFragmentManager.beginTransaction()
                .replace(R.id.main_layout_dubbing_container, DubbingSongStationFragment.newInstance(pendingTabName), DUBBING_FRAGMENT_TAG)
                .commit()
        } else {
            getDubbingFragment()?.apply {
                applyTitle(pendingTabName)
                resumePages()
            }
        }
    }

    private fun getDubbingFragment(): DubbingSongStationFragment? {
        return childFragmentManager.findFragmentByTag(DUBBING_FRAGMENT_TAG) as? DubbingSongStationFragment
    }

    /**
     * The category panel's top padding is 10 dp with the top tab row and 8 dp without it; the
     * other sides are kept.
     */
    private fun setDubbingPadding(hasTopTab: Boolean) {
        val padding = if (hasTopTab) BANNER_PADDING_DP_LARGE.dpToPxRoundedInt() else BANNER_PADDING_DP_SMALL.dpToPxRoundedInt()
        categoryPanel.setPadding(categoryPanel.paddingLeft, padding, categoryPanel.paddingRight, categoryPanel.paddingBottom)
    }

    /**
     * A height of 0 also hides the pager. If the layout params are not margin params, lp is null
     * and the assignment passes that null through.
     */
    private fun setBannerHeight(height: Int) {
        val lp = bannerPager.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.height = height
        bannerPager.layoutParams = lp
        bannerPager.visibility = if (height == 0) View.GONE else View.VISIBLE
    }

    /**
     * A fixed hint word wins and is labelled "feed_video_word". Otherwise the word last shown by
     * the switcher is used: hintSwitchRunnable advances selectedIndex after showing, so the code
     * steps back one. Example: with 3 words and selectedIndex 0, it picks (0 + 3 - 1) % 3 = 2.
     * With neither, both strings are empty.
     */
    private val searchWordPair: Pair<String, String>
        get() {
            if (searchHintWord.isNotEmpty()) {
                return Pair(searchHintWord, "feed_video_word")
            }
            val data = viewModel.suggestsLiveData.value
            if (data != null && data.isNotEmpty()) {
                val word = data[(viewModel.selectedIndex + data.size - 1) % data.size]
                return Pair(word, "search_box_word")
            }
            return Pair("", "")
        }

    @Subscribe
    fun onEvent(event: RecordCancelEvent) {
        if (!TextUtils.isEmpty(event.musicId)) {
            viewModel.reportKaraAbort(event.musicId)
        }
        val appPreferences = AppPreferences.getInstance()
        if (appPreferences.getBoolean("key_xingtuiguan_snack_bar_kara_abort", false)) {
            if (appPreferences.getBoolean("key_xingtuiguan_snack_bar_song", false)) {
                return
            }
            try {
                var data = appPreferences.getString("key_xingtuiguan_snack_bar_data", "")
                val snackBarData = JsonUtils.fromJson<SnackBarData>(data, SnackBarData::class.java)
                if (snackBarData != null) {
                    showSnackBar(snackBarData)
                }
            } catch (e: Exception) {
                if (AppContextHolder.isDebuggable()) {
                    throw e
                }
            }
        }
    }

    /**
     * Does nothing without a view or while the guide is already visible. Text, button text and
     * icon are set only when given. A gradient is used when both end colours are present, and a
     * solid colour otherwise; unparsable colours leave the background unchanged. The guide hides
     * after barShowTimeMs, or after 5000 ms when that is 0 or less.
     */
    private fun showSnackBar(data: SnackBarData) {
        /**
         * 加载内容
         */
        val layout = getView()?.findViewById<View>(R.id.layout_snack_bar_guide)
        val text = getView()?.findViewById<TextView>(R.id.tv_bar_text)
        val snackBarAction = getView()?.findViewById<TextView>(R.id.btn_snack_bar)
        val leftIcon = getView()?.findViewById<KwaiImageView>(R.id.iv_left_icon)
        val rightIcon = getView()?.findViewById<View>(R.id.iv_right_icon)
        if (layout != null && layout.visibility != View.VISIBLE) {
            if (data.barText != null && text != null) {
                text.text = data.barText
            }
            if (!TextUtils.isEmpty(data.barBtnText) && snackBarAction != null) {
                snackBarAction.text = data.barBtnText
            }
            val contentView = (layout as? ViewGroup)?.getChildAt(0)
            if (contentView != null) {
                try {
                    if (!data.barColorF.isNullOrEmpty() && !data.barColorT.isNullOrEmpty()) {
                        // 渐变背景
                        contentView.setGradientBackgroundRadius(
                            12.dpToPxInt,
                            Color.parseColor(data.barColorF),
                            Color.parseColor(data.barColorT),
                            GradientDrawable.Orientation.LEFT_RIGHT)
                    } else if (!data.barColor.isNullOrEmpty ()) {
                        // 背景色
                        contentView.setSolidBackground(12.dpToPxInt, Color.parseColor(data.barColor))
                    }
                } catch (e: Exception) {
                    // Ignore
                }
            }
            if (!TextUtils.isEmpty(data.barIcon) && leftIcon != null) {
                leftIcon.bindUrl(data.barIcon)
            }
            // 处理事件
            val handleClick = fun() {
                onSnackBarActionClick(data)
            }
            layout.setOnClickListener { handleClick() }
            snackBarAction?.setOnClickListener { handleClick() }
            rightIcon?.setOnClickListener { hideSnackBarClose(layout, data) }
            layout.visibility = View.VISIBLE
            var bundle = Bundle()
            bundle.putString("scene", "dianchang")
            bundle.putString("state", data.userState)
            bundle.putString("activity", data.activityType)
            KanasReporter.reportElementShowWithBundle("SNACKBAR_SHOW", bundle)

            AppPreferences.getInstance().putBoolean("key_xingtuiguan_snack_bar_song", true)
            var viewTime = 5000L
            if (data.barShowTimeMs > 0) {
                viewTime = data.barShowTimeMs.toLong()
            }
            layout.postDelayed({ hideSnackBarView(layout) }, viewTime)
        }
    }

    /**
     * Without a jump link, a tap neither opens anything nor reports.
     */
    private fun onSnackBarActionClick(data: SnackBarData) {
        val barJumpLink = data.barJumpLink
        if (!TextUtils.isEmpty(barJumpLink)) {
            ServiceLocator.build("hisense://common/webview")
                .withParam("web_view_url", barJumpLink)
                .open(context)
            val bundle = Bundle()
            bundle.putString("scene", "dianchang")
            bundle.putString("state", data.userState)
            bundle.putString("activity", data.activityType)
            KanasReporter.reportOperationTaskWithParams("SNACKBAR_CLICK", bundle)
        }
    }

    /**
     * The close button hides the guide and reports the close; the timed hide in hideSnackBarView
     * reports nothing.
     */
    private fun hideSnackBarClose(viewRoot: View, data : SnackBarData) {
        viewRoot.visibility = View.GONE
        var bundle = Bundle()
        bundle.putString("scene", "dianchang")
        bundle.putString("state", data.userState)
        bundle.putString("activity", data.activityType)
        KanasReporter.reportOperationTaskWithParams("SNACKBAR_CLICK_CLOSE",bundle)
    }

    private fun hideSnackBarView(viewRoot: View) {
        viewRoot.visibility = View.GONE
    }
}
