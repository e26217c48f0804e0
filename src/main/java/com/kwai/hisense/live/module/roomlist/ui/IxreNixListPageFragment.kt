/*
 * Builds a room list page of tabs, pages and quick-entry grids, and runs the create or enter my
 * room flow. Once the lazy view exists, onLazyViewCreated reads arguments into the list view
 * model, binds views, wires listeners, subscribes to LiveData and then asks for the room tabs. The
 * first room-type emission builds the pager pages and their tab views, which stay fixed for that
 * view. Create-room results pass through real-name status, permission and protocol checks before a
 * room is created or entered. Two flags carry state between calls: forceCreateRoom lets the next
 * create pass skip the protocol check, and pendingAudioCheck puts off the audio permission check
 * until resume.
 */
package com.kwai.hisense.live.module.roomlist.ui

import app.analytics.KanasReporter
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.component.album.ui.GridSpacingItemDecoration
import com.zalmevik.components.user.common.view.IRefreshRoomListTitleListener
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.createroom.model.CreateRoomInfo
import com.kwai.hisense.live.module.createroom.ui.CreateTopicDialog
import com.kwai.sun.hisense.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import room.viewmodel.CreateRoomViewModel
import display.ScreenUtils
import app.jalvofen.JalvoFenViewModel
import app.fragments.PermissionRequester
import app.fragments.ViewPagerTweaks
import app.ktv.room2.FloatingViewController
import app.liveroom.ext.LiveRoomOwnerHelper
import app.pager2.FragmentListAdapter
import meltelio.MelteLioGameAdapter
import meltelio.MelteLioRoomAdapter
import app.filter2.RoomEventReporter
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.userinfo2.UserInfoProvider

/**
 * The two IMenuStateChangeListener callbacks fade the create-room bar in and out. The lateinit
 * views are assigned only in findViews, so touching them before onLazyViewCreated throws.
 */
class IxreNixListPageFragment : BaseLazyInitFragment(), IMenuStateChangeListener {
    private lateinit var createRoomLayout: LinearLayout
    private lateinit var createRoomText: TextView
    private lateinit var randomRoomText: TextView
    private lateinit var roomTypeTabLayout: TabLayout
    /**
     * Null until the first room-type emission builds the pager, and assigned only that one time.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var roomPager: ViewPager2
    private var roomPagerAdapter: FragmentListAdapter? = null
    /**
     * Resolved through requireView on first use, so it must not be read before the view exists,
     * and it stays bound to that first view.
     */
    private val createLineView by lazy { requireView().findViewById<View>(R.id.view_create_line) }
    /**
     * Prefers the view model held by the current IxreNixManager player. With no player, it
     * resolves an owning fragment, falls back to the host activity, reports that fallback and
     * takes the model from that owner's store.
     */
    private val createViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(CreateRoomViewModel::class.java)
            ?: run {
                val owner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)[CreateRoomViewModel::class.java]
            }
    }
    /**
     * Same player lookup, but the fallback is scoped to this fragment, so that copy lives and dies
     * with it.
     */
    private val roomListViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(JalvoFenViewModel::class.java)
            ?: ViewModelProvider(this)[JalvoFenViewModel::class.java]
    }

    private val quickRoomList by lazy {
        requireView().findViewById<RecyclerView>(R.id.recycle_quick_room)
    }
    private val quickGameList by lazy {
        requireView().findViewById<RecyclerView>(R.id.recycle_quick_game)
    }
    private val refreshLayout by lazy {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    /**
     * Any running fade is cancelled first so a show and a hide never fight over alpha. Visibility
     * is left as is, so the bar keeps its space while invisible.
     */
    private val hideAnimation = Runnable {
        createRoomLayout.animate().cancel()
        createRoomLayout.animate()
                .alpha(0f)
                .setDuration(200L)
                .start()
    }

    private val showAnimation = Runnable {
        createRoomLayout.animate().cancel()
        createRoomLayout.animate()
                .alpha(1f)
                .setDuration(200L)
                .start()
    }

    /**
     * Set only by the refusal path in onRealNameVerifyResult and cleared the next time
     * checkCreateRoomPermission reaches status 2, so it skips the protocol check for one pass
     * only.
     */
    private var forceCreateRoom: Boolean = false

    /**
     * Used only to post the delayed fade-in and to remove it again.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Does nothing when the fragment has no activity or the activity is finishing, so no dialog
     * opens on a dying window. onConfirm runs only from the dialog.
     */
    private fun showProtocolDialog(scene: LiveProtocolConfirmDialog.Scene, onConfirm: () -> Unit) {
        val act = activity ?: return
        if (act.isFinishing) return
        LiveProtocolConfirmDialog(requireContext(), scene, onConfirm).show()
    }

    /**
     * Set when an audio check is asked for while not resumed, then consumed and cleared in
     * onLazyResume.
     */
    private var pendingAudioCheck = false

    /**
     * If the fragment is not resumed, the check is only flagged and runs on the next onLazyResume.
     * Otherwise it runs at once.
     */
    fun checkAudioPermissionOnResume() {
        if (!isResumed) {
            pendingAudioCheck = true
            return
        }
        checkRecordAudioPermission()
    }

    /**
     * KTV mode uses RoomFeedCategoryView with the type's live flag. Other modes use a plain
     * TextView whose colour follows the FeatureFlags switch, sized in dip so it ignores the user's
     * font scale. Bold styling for the TextView tabs is applied later in onPageSelected.
     */
    private fun createTabView(type: RoomType): View {
        return if (IxreNixListFragment.isKtvMode()) {
            RoomFeedCategoryView(requireContext()).apply {
                setText(type.typeName)
                setLive(type.live)
            }
        } else {
            TextView(context).apply {
                if (ServiceLocator.getService(FeatureFlags::class.java).isSupported) {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ktv_font_room_type_category_dark_mode
                        )
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ktv_font_room_type_category
                        )
                    )
                }
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setPadding(ScreenUtils.dpToPx(4f), 0, ScreenUtils.dpToPx(4f), 0)
                text = type.typeName
            }
        }
    }

    /**
     * Stops the refresh spinner only while the view model reports an empty tab. Otherwise the
     * spinner is left for the caller to end.
     */
    fun finishRefreshIfNeeded() {
        if (roomListViewModel.isTabEmpty()) {
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Reloads the tabs with the same mode as the first load in onLazyViewCreated.
     */
    override fun onRetry() {
        super.onRetry()
        roomListViewModel.loadRoomTabs(IxreNixListFragment.isKtvMode())
    }

    override fun createPlaceholderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, and the loading view is set to null before the empty
        // placeholder is returned.
        val placeHolderView = inflater.inflate(R.layout.page_default_place_holder_empty, container, false)
        setLoadingView(null)
        return placeHolderView
    }

    private fun initViewListeners() {
        // The analytics label is whichever text the createResult observer last set, or an empty
        // string if the text is null.
        createRoomText.clickWithTrigger {
            RoomEventReporter.reportMyRoomClick(createRoomText.text?.toString().orEmpty())
            createViewModel.updatePrivacy(false)
        }

        // The event name depends on the mode: KTV mode sends SWITCH_TAB_TYPE with report tags, the
        // default page type sends ROOM_TYPE_TAB_BUTTON, and the rest send LIVE_TYPE_TAB_BUTTON,
        // both with type names. Both id lists are filled in page order, so position indexes them
        // directly. For example, with types [A, B] and position 1 the value is B's entry. An empty
        // list sends "".
        roomPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (IxreNixListFragment.isKtvMode()) {
                    KanasReporter.reportOperationTaskWithParams(
                        "SWITCH_TAB_TYPE", Bundle().apply {
                            putString(
                                "switch_to", if (roomListViewModel.reportedRoomIds.isNotEmpty()) {
                                    roomListViewModel.reportedRoomIds[position]
                                } else {
                                    ""
                                }
                            )
                        })
                } else if (roomListViewModel.isDefaultPageType()) {
                    KanasReporter.reportOperationTaskWithParams(
                        "ROOM_TYPE_TAB_BUTTON", Bundle().apply {
                            putString(
                                "tab_name",
                                if (roomListViewModel.exposedRoomIds.isNotEmpty()) {
                                    roomListViewModel.exposedRoomIds[position]
                                } else {
                                    ""
                                }
                            )
                        })
                } else {
                    KanasReporter.reportOperationTaskWithParams(
                        "LIVE_TYPE_TAB_BUTTON", Bundle().apply {
                            putString(
                                "tab_name",
                                if (roomListViewModel.exposedRoomIds.isNotEmpty()) {
                                    roomListViewModel.exposedRoomIds[position]
                                } else {
                                    ""
                                }
                            )
                        })
                }

                // 遍历滑动后，将所有 Tab 的样式恢复为未选中状态
                for (i in 0 until roomTypeTabLayout.tabCount) {
                    // Typeface changes reach plain TextView tabs only, while RoomFeedCategoryView
                    // tabs get just the selected flag here.
                    roomTypeTabLayout.getTabAt(i)?.customView?.isSelected = false
                    (roomTypeTabLayout.getTabAt(i)?.customView as? TextView)?.setTypeface(
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    )
                }

                // 将滑动后的选中项设置为加粗样式
                roomTypeTabLayout.getTabAt(position)?.customView?.isSelected = true
                (roomTypeTabLayout.getTabAt(position)?.customView as? TextView)?.setTypeface(
                    Typeface.defaultFromStyle(
                        Typeface.BOLD
                    )
                )
            }
        })

        // In KTV mode the tab bar is 44dp with no top margin, and the pager stays swipeable with
        // its touch slop passed to ViewPagerTweaks. In other modes swiping is off and the
        // indicator is removed, so pages change only through tab clicks relayed by the mediator.
        if (IxreNixListFragment.isKtvMode()) {
            (roomTypeTabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = ScreenUtils.dpToPx(44f)
                topMargin = 0
            }
            ViewPagerTweaks.enlargeTouchSlop(roomPager)
        } else {
            roomPager.isUserInputEnabled = false
            roomTypeTabLayout.setSelectedTabIndicator(null)
            roomTypeTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        }

        // Each accepted click asks the list view model for a random room and logs the button
        // event.
        randomRoomText.clickWithTrigger {
            roomListViewModel.requestMelteLioRoom()
            KanasReporter.reportOperationTask("RANDOM_MATCH_ROOM_BUTTON")
        }

        // Keeps the selected flag and RoomFeedCategoryView styling in step with tab clicks,
        // alongside the per-page reset done in onPageSelected.
        roomTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.isSelected = true
                (tab?.customView as? RoomFeedCategoryView)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.isSelected = false
                (tab?.customView as? RoomFeedCategoryView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }


    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called lazily because shouldLazyInit returns true.
        return inflater.inflate(R.layout.ktv_fragment_room_list_page, container, false)
    }

    private fun observeViewModels() {
        // Each emission is a pair of create info and a flag, and any non-null one shows the create
        // bar. With the flag true only the label changes: my room when a room id exists, create
        // room otherwise. With it false the permission flow runs. Exposure reports and the flow
        // both need the fragment resumed, so background emissions open no dialogs.
        createViewModel.createResult.observe(viewLifecycleOwner) {
            it?.let {
                createRoomLayout.visibility = View.VISIBLE
                if (it.second) {
                    if (it.first.roomId != null) {
                        createRoomText.text = "我的房间"
                        if (isResumed) {
                            RoomEventReporter.reportMyRoomExpose("我的房间")
                        }
                    } else {
                        createRoomText.text = "创建房间"
                        if (isResumed) {
                            RoomEventReporter.reportMyRoomExpose("创建房间")
                        }
                    }
                } else if (isResumed) {
                    checkCreateRoomPermission(it.first)
                }
            }
        }

        roomListViewModel.quickEntryRoomLiveData.observe(viewLifecycleOwner, Observer {
            if (isResumed && it != null) {
                // Enters the quick-entry room only while resumed, tagging the launch with the list
                // type number as a string as the page type.
                FloatingViewController.enterRoom(
                    IxreNixManager.getInstance(), IxreNixLaunchParams(
                        requireActivity() as BaseActivity,
                        it.roomId.orEmpty(),
                        it.title.orEmpty(),
                        it.roomType,
                        it.rtcToken.orEmpty(),
                        it.creator,
                        it.sceneType,
                        llsid = it.llsid,
                        cid = it.cid,
                    ).apply { pageType = roomListViewModel.getListTypeInt().toString() }
                )
            }
        })

        roomListViewModel.tabStateLiveData.observe(viewLifecycleOwner, Observer {
            // Only -1 is acted on here, by showing the network-state view. Other values are
            // ignored.
            if (it != null && it == -1) {
                showNetState()
            }
        })

        roomListViewModel.roomTypesLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Built once per view. A later emission of the room types is ignored, so the pages,
                // tab views and id lists never change after the first build.
                if (roomPager.adapter != null) {
                    return@let
                }
                // The id lists are cleared and refilled in room-type order, so index i of
                // exposedRoomIds, reportedRoomIds, fragments and tabViewList all refer to the same
                // type.
                val fragments = mutableListOf<Fragment>()
                val tabViewList = mutableListOf<View>()
                roomListViewModel.exposedRoomIds.clear()
                roomListViewModel.reportedRoomIds.clear()
                it.forEach { roomType ->
                    roomListViewModel.exposedRoomIds.add(roomType.typeName)
                    roomListViewModel.reportedRoomIds.add(roomType.reportTag)
                    // The default page type gets IxreNixListFragment pages, passing the current
                    // tab-empty state. Every other type gets LiveRoomListFragment pages.
                    if (!roomListViewModel.isDefaultPageType()) {
                        fragments.add(LiveRoomListFragment.newInstance(roomType.type))
                    } else {
                        fragments.add(
                            IxreNixListFragment.newInstance(
                                roomType.type,
                                roomListViewModel.isTabEmpty()
                            )
                        )
                    }
                    tabViewList.add(createTabView(roomType))
                }
                roomPagerAdapter = FragmentListAdapter(this, fragments)
                roomPager.adapter = roomPagerAdapter
                // Keeps every page alive. The floor of 1 applies when no types arrive, because
                // ViewPager2 rejects 0 as a limit.
                roomPager.offscreenPageLimit = fragments.size.coerceAtLeast(1)
                // The ktv_index argument is matched against type names. Only index > 0 moves the
                // pager, since 0 is already current and -1 means missing or unmatched. For
                // example, with [Hot, Chat, Game] and "Game" the pager opens on page 2 before the
                // mediator attaches.
                val index = roomListViewModel.exposedRoomIds.indexOf(arguments?.getString("ktv_index"))
                if (index > 0) {
                    roomPager.currentItem = index
                }
                // 再绑定 TabLayout（在 ViewPager2 的 adapter 设置之后）
                tabMediator = TabLayoutMediator(
                    roomTypeTabLayout,
                    roomPager
                ) { tab, position ->
                    tab.customView = tabViewList[position]
                }.apply {
                    attach()
                }
                // Each tab's custom view is set again from tabViewList by index after attach,
                // matching what the mediator callback assigned.
                for (i in 0 until roomTypeTabLayout.tabCount) {
                    val tab = roomTypeTabLayout.getTabAt(i)
                    tab?.customView = tabViewList[i]
                }

                // 检查所有自定义视图状态
                for (i in 0 until roomTypeTabLayout.tabCount) {
                    val tab = roomTypeTabLayout.getTabAt(i)
                    tab?.customView = tabViewList[i]
                    val view = tabViewList[i]
                    if (view.parent != null) {
                        (view.parent as ViewGroup).clipToPadding = false
                        (view.parent as ViewGroup).clipChildren = false
                    }
                }

            }
        })

        // Each emission pairs the room list with the game list.
        roomListViewModel.melteLioListLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                showMelteLioLists(it.first, it.second)
            }
        })
    }

    /**
     * Each non-empty list is shown: rooms in a three-column grid with 8dp spacing, games in a
     * horizontal row. A click passes the item's type, or "" when null, to requestQuickEntryRooms.
     * A null or empty list leaves its view's visibility unchanged.
     */
    private fun showMelteLioLists(
        melteLioRoomInfoList: List<MelteLioRoomInfo>?,
        melteLioRoomGameList: List<MelteLioRoomInfo>?
    ) {
        var showQuickEntry = false
        melteLioRoomInfoList?.let {
            if (it.isNotEmpty()) {
                showQuickEntry = true
                quickRoomList.visibility = View.VISIBLE
                quickRoomList.layoutManager = GridLayoutManager(requireContext(), 3)
                quickRoomList.addItemDecoration(
                    GridSpacingItemDecoration(
                        ScreenUtils.dpToPx(8f),
                        3
                    )
                )
                val adapter = MelteLioRoomAdapter()
                adapter.setData(it)
                adapter.setOnItemClickListener { data, _ ->
                    roomListViewModel.requestQuickEntryRooms(data?.type.orEmpty())
                }
                quickRoomList.adapter = adapter
            }
        }

        melteLioRoomGameList?.let {
            if (it.isNotEmpty()) {
                showQuickEntry = true
                quickGameList.visibility = View.VISIBLE
                quickGameList.layoutManager = LinearLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                val adapter = MelteLioGameAdapter()
                adapter.setData(it)
                adapter.setOnItemClickListener { data, _ ->
                    roomListViewModel.requestQuickEntryRooms(data?.type.orEmpty())
                }
                quickGameList.adapter = adapter
            }
        }

        // Pull-to-refresh is wired only when a quick-entry list is shown on the default page type.
        // It reloads only the current page, and only when that page is a IxreNixListFragment.
        if (showQuickEntry && roomListViewModel.isDefaultPageType()) {
            (parentFragment as? IRefreshRoomListTitleListener)?.updateViewTitle()
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                roomPagerAdapter?.let { adapter ->
                    val currentItem = roomPager.currentItem
                    // The bounds check skips the reload when the current item has no page in the
                    // adapter.
                    if (currentItem in 0 until adapter.itemCount) {
                        (adapter.fragments[currentItem] as? IxreNixListFragment)?.reloadRooms()
                    }
                }
            })
        }
    }

    /**
     * Every resume calls updatePrivacy() and pauses the shared video player. A deferred audio
     * check runs once and then the flag is cleared.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        createViewModel.updatePrivacy()
        ServiceLocator.getService(VideoPlayer::class.java).pause()
        if (pendingAudioCheck) checkRecordAudioPermission()
        pendingAudioCheck = false
    }

    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        // Arguments must be in the view model before loadRoomTabs. Views must be bound before
        // listeners use the lateinit fields. Observers must be registered before the load so its
        // emissions are seen.
        roomListViewModel.readArguments(arguments)
        findViews(view)
        initViewListeners()
        observeViewModels()
        roomListViewModel.loadRoomTabs(IxreNixListFragment.isKtvMode())
    }

    private fun findViews(view: View) {
        createRoomLayout = view.findViewById(R.id.linear_create_room)
        createRoomText = view.findViewById(R.id.text_create_room)
        randomRoomText = view.findViewById(R.id.text_random_room)
        roomTypeTabLayout = view.findViewById(R.id.tl_room_type)
        roomPager = view.findViewById(R.id.view_pager_room)
        // When the FeatureFlags switch is on, the whole page takes the dark palette: the parent
        // background, the create bar, the labels, the divider, the pager and the tab bar.
        if (ServiceLocator.getService(FeatureFlags::class.java).isSupported) {
            applyDarkMode()
            createRoomLayout.setBackgroundResource(R.drawable.bg_corner_32dp_1a0d3c)
            createRoomText.setTextColor(Color.WHITE)
            randomRoomText.setTextColor(Color.WHITE)
            createLineView.setBackgroundColor(ResourcesHelper.getColor(R.color.color_D8D8D8))
            roomPager.setBackgroundColor(Color.parseColor("#18172E"))
            roomTypeTabLayout.setBackgroundResource(R.drawable.ktv_bg_room_tab_dark)
        }
    }

    /** The page behind the tabs and the list takes the dark background too. */
    private fun applyDarkMode() {
        (roomPager.parent as? View)?.setBackgroundResource(R.color.color_18172E)
    }

    /**
     * If audio is already granted, updatePrivacy(false) is called directly. Otherwise a permission
     * dialog is shown, and only a grant makes the same call. A denial does nothing.
     */
    private fun checkRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
            == PackageManager.PERMISSION_GRANTED
        ) {
            createViewModel.updatePrivacy(false)
        } else {
            PermissionRequester
                .showPermissionDialog(arrayOf(Manifest.permission.RECORD_AUDIO), context as BaseActivity) {
                    if (it) createViewModel.updatePrivacy(false)
                }
        }
    }

    /**
     * Branches on the owner's real-name status. 0 or 3 opens a dialog whose positive button starts
     * the camera and storage check. 1 only shows a toast. 2 goes on toward creating or entering.
     * Any other value, including a null owner, does nothing.
     */
    private fun checkCreateRoomPermission(info: CreateRoomInfo) {
        val accountInfo = info.owner
        when (accountInfo?.realNameStatus) {
            0, 3 -> {
                AlertDialog.Builder(requireContext())
                    .setTitle("创建房间需要先实名认证")
                    .setMessage("应政策要求请先进行实名认证，注意每个身份证号只能绑定一个回森账号。")
                    .setPositiveButton("去认证") { di, which ->
                        checkCameraAndStorageThenCreate(info, di, which)
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }
                    .show()
            }
            1 -> {
                ToastUtil.showToast("实名认证审核中")
            }
            2 -> {
                // A non-null age-restriction popup blocks the flow, and it is shown only while
                // resumed.
                val opener = info.roomOwnerAgeRestrictionPopupInfo
                if (opener != null) {
                    if (isResumed) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(opener.content)
                            .setPositiveButton(opener.confirmText) { _, _ -> }
                            .show()
                    }
                } else {
                    // No room id means the create scene, otherwise the enter-my-room scene.
                    val scene =
                        if (info.roomId == null) LiveProtocolConfirmDialog.Scene.CREATE_ROOM
                        else LiveProtocolConfirmDialog.Scene.ENTER_MY_ROOM
                    val action = { createOrEnterRoom(info) }
                    // The forced pass fetches protocol status and acts without asking. Otherwise a
                    // missing provider or profile counts as not viewed and opens the dialog, and
                    // only its confirm fetches status and acts.
                    if (forceCreateRoom) {
                        forceCreateRoom = false
                        createViewModel.fetchProtocolStatus()
                        action()
                    } else {
                        val hasViewed = ServiceLocator.get(UserProfileProvider::class.java)
                            ?.profile?.viewedNewProtocol == true
                        if (hasViewed) {
                            action()
                        } else {
                            showProtocolDialog(scene) {
                                createViewModel.fetchProtocolStatus()
                                action()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes any pending delayed fade-in first, so a show posted just before cannot override this
     * hide. It then fades out unless alpha is already 0.
     */
    override fun updateHideStateIfNeed() {
        mainHandler.removeCallbacks(showAnimation)
        if (createRoomLayout.alpha != 0f) {
            hideAnimation.run()
        }
    }

    /**
     * Does nothing while the bar is not visible. A non-direct show from alpha 0 waits 2000 ms, and
     * a hide during that wait cancels it. From a partial alpha, such as 0.5, or in direct mode, it
     * fades in at once.
     */
    override fun updateShowStateIfNeed(isDirectState: Boolean) {
        if (createRoomLayout.visibility != View.VISIBLE) {
            return
        } else if (createRoomLayout.alpha != 1f) {
            if (!isDirectState) {
                if (createRoomLayout.alpha == 0f) {
                    mainHandler.postDelayed(showAnimation, 2000)
                } else {
                    showAnimation.run()
                }
            } else {
                showAnimation.run()
            }
        }
    }

    /**
     * With no room id, the topic dialog opens in the child fragment manager to create a room.
     * Otherwise the existing room is entered with the current user as creator, RtcType.ARYA as the
     * fallback type and a fixed cid.
     */
    private fun createOrEnterRoom(info: CreateRoomInfo) {
        if (info.roomId == null) {
            CreateTopicDialog.show(childFragmentManager)
        } else {
            FloatingViewController.enterRoom(
                IxreNixManager.getInstance(), IxreNixLaunchParams(
                    requireActivity() as BaseActivity,
                    info.roomId.orEmpty(),
                    info.title.orEmpty(),
                    info.createType ?: RtcType.ARYA.value,
                    info.rtcToken.orEmpty(),
                    UserInfoProvider.getUserId(),
                    info.sceneType,
                    roomImage = info.feedImage?.roomImage,
                    screenImage = info.feedImage?.roomScreenImage,
                    cid = 81009
                )
            )
        }
    }

    /**
     * Both camera and storage must be granted to go on to real-name verification. Otherwise the
     * permission dialog is shown, and a refusal ends the flow.
     */
    private fun checkCameraAndStorageThenCreate(
        info: CreateRoomInfo,
        di: DialogInterface,
        i: Int
    ) {
        val activity = requireActivity()
        val realNameRunnable = { checkRealNameAndCreate(activity, info) }
        val all = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        if (all.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            realNameRunnable()
        } else {
            PermissionRequester.showPermissionDialog(
                all, activity,
                message = "回森需要访问您的【相机、相册】，用于实名认证等功能体验。"
            ) {
                if (it) {
                    realNameRunnable()
                }
            }
        }
    }

    private fun checkRealNameAndCreate(
        activity: FragmentActivity,
        info: CreateRoomInfo
    ) {
        // Passes the owner's verify URL, which may be null, and routes the result to
        // onRealNameVerifyResult. The trailing callback's argument is ignored.
        createViewModel.startRealNameVerification(
            activity,
            info.owner?.realNameVerifyUrl, { result ->
                onRealNameVerifyResult(activity, result)
            }
        ) { _ ->

        }
    }

    /**
     * The result map is not read. After the finishing check, camera permission is requested, and a
     * refusal from either callback sets forceCreateRoom and calls updatePrivacy(false).
     */
    private fun onRealNameVerifyResult(
        activity: FragmentActivity,
        result: HashMap<*, *>
    ) {
        if (activity.isFinishing) return
        val onRefused: () -> Unit = {
            forceCreateRoom = true
            createViewModel.updatePrivacy(false)
        }
        // Cancelling the permission explanation counts as a refusal.
        ServiceLocator.getService(AppFeatureApi::class.java).requestPermissions(
            arrayOf(Manifest.permission.CAMERA), activity as BaseActivity, false, onRefused
        ) { allowed -> if (!allowed) onRefused() }
    }

    /**
     * Turns on lazy creation, so the view is built through createLazyView and onLazyViewCreated.
     */
    override fun shouldLazyInit(): Boolean = true
}
