/*
 * Hosts a tabbed list of rooms plus a create/my-room button and a random-room button. When the
 * view is created it reads arguments, binds views, wires tabs and buttons, and observes two view
 * models, then asks JalvoFenViewModel to load room types; the first non-null list builds one pager
 * page and one tab view per type. CreateRoomViewModel results either relabel the button or start a
 * flow of real-name checks, an age notice and a protocol dialog that ends in creating or entering
 * a room. The button fades through two runnables posted on a main-looper handler as menu state
 * changes.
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
import androidx.viewpager2.widget.ViewPager2
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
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
import display.ScreenUtils
import app.jalvofen.JalvoFenViewModel
import app.fragments.PermissionRequester
import app.fragments.ViewPagerTweaks
import app.pager2.FragmentListAdapter
import app.process2.ResourcesHelper
import room.viewmodel.CreateRoomViewModel
import app.ktv.room2.FloatingViewController
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.userinfo2.UserInfoProvider

/**
 * Its IMenuStateChangeListener overrides fade the create-room row; every other member feeds the
 * tab pager or the create-room flow.
 */
class LiveRoomListPageFragment : BaseLazyInitFragment(), IMenuStateChangeListener {

    /**
     * The lateinit views are assigned in initViews, so any member that touches them before
     * onLazyViewCreated has run throws UninitializedPropertyAccessException. That includes the
     * fade runnables and the menu callbacks.
     */
    private lateinit var linearCreateRoom: LinearLayout
    private lateinit var textCreateRoom: TextView
    private lateinit var textRandowRoom: TextView
    private lateinit var tabLayoutRoomType: TabLayout
    /**
     * Stays null until the first non-null room-type list builds the tabs.
     */
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var pagerRoom: ViewPager2
    /**
     * Set when the camera permission is refused after real-name verification. The next status-2
     * pass clears it and skips the protocol check once.
     */
    private var protocolCancelled = false
    /**
     * requireView() throws if this is read before the view exists; initViews reads it only in dark
     * mode, after inflation.
     */
    private val createLine by lazy { requireView().findViewById<View>(R.id.view_create_line) }
    /**
     * The provider runs on first access, so whether the player's shared instance is reused depends
     * on whether a player exists at that moment.
     */
    private val createRoomViewModel: CreateRoomViewModel by lazy(LiveRoomViewModelProvider(this))
    private val roomListViewModel: JalvoFenViewModel by lazy(RoomListViewModelProvider(fragment = this))

    /**
     * Cancelling the running animation first keeps a fade-in and a fade-out from fighting over
     * alpha; each fade takes 200 ms.
     */
    private val fadeOutRunnable = Runnable {
        linearCreateRoom.animate().cancel()
        linearCreateRoom.animate().alpha(0f).setDuration(200).start()
    }

    private val fadeInRunnable = Runnable {
        linearCreateRoom.animate().cancel()
        linearCreateRoom.animate().alpha(1f).setDuration(200).start()
    }

    override fun shouldLazyInit(): Boolean {
        return true
    }

    override fun createLazyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_live_room_list_page,
            container,
            false
        )
    }

    /**
     * The order matters: arguments are read before the tab load that may depend on them, and views
     * are bound before the tab setup and observers that use the lateinit fields.
     */
    override fun onLazyViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onLazyViewCreated(view, savedInstanceState)
        roomListViewModel.readArguments(arguments)
        initViews(view)
        setupTabsAndButtons()
        observeViewModels()
        // The result comes back through roomTypesLiveData, which the observer registered just
        // above handles.
        roomListViewModel.loadRoomTabs(IxreNixListFragment.isNewStyleSupported())
    }

    /**
     * Refreshes the create-room state on every resume and pauses the shared video player.
     */
    override fun onLazyResume() {
        super.onLazyResume()
        createRoomViewModel.updatePrivacy()
        ServiceLocator.get(VideoPlayer::class.java).pause()
    }

    override fun createPlaceholderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The placeholder is an empty layout, and the loading view is cleared.
        val emptyView =
            inflater.inflate(R.layout.page_default_place_holder_empty, container, false)
        setLoadingView(null)
        return emptyView
    }

    private fun initViews(view: View) {
        linearCreateRoom = view.findViewById(R.id.linear_create_room)
        textCreateRoom = view.findViewById(R.id.text_create_room)
        textRandowRoom = view.findViewById(R.id.text_random_room)
        tabLayoutRoomType = view.findViewById(R.id.tl_room_type)
        pagerRoom = view.findViewById(R.id.view_pager_room)

        // In dark mode, the parent of the pager, the button row, the labels, the divider, the
        // pager and the tab strip all get dark styling.
        if (ServiceLocator.get(FeatureFlags::class.java).isSupported()){
            applyDarkMode()
            linearCreateRoom.setBackgroundResource(R.drawable.bg_corner_32dp_1a0d3c)
            textCreateRoom.setTextColor(Color.WHITE)
            textRandowRoom.setTextColor(Color.WHITE)
            createLine.setBackgroundColor(ResourcesHelper.getColor(R.color.color_D8D8D8))
            pagerRoom.setBackgroundColor(Color.parseColor("#18172E"))
            tabLayoutRoomType.setBackgroundResource(R.drawable.ktv_bg_room_tab_dark)
        }
    }

    /** The page behind the tabs and the list takes the dark background too. */
    private fun applyDarkMode() {
        (pagerRoom.parent as? View)?.setBackgroundResource(R.color.color_18172E)
    }

    private fun setupTabsAndButtons() {
        // Reports using the button's current label text (empty if it has none), then asks for the
        // create state; the answer returns through createResult.
        textCreateRoom.clickWithTrigger {
            RoomEventReporter.reportMyRoomClick(textCreateRoom.text?.toString() ?: "")
            createRoomViewModel.updatePrivacy(false)
        }

        pagerRoom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (IxreNixListFragment.isNewStyleSupported()) {
                    // Both branches read the id list at the selected page index. The lists are
                    // filled in tab order, and an empty list reports an empty string.
                    KanasReporter.reportOperationTaskWithParams("SWITCH_TAB_TYPE", Bundle().apply {
                        putString("switch_to",
                            roomListViewModel.reportedRoomIds.let { if (it.isNotEmpty()) it[position] else "" })
                    })
                } else {
                    // The event name depends on whether the list is the default page type.
                    if (roomListViewModel.isDefaultPageType()) {
                        KanasReporter.reportOperationTaskWithParams("ROOM_TYPE_TAB_BUTTON", Bundle().apply {
                            putString("tab_name",
                                roomListViewModel.exposedRoomIds.let { if (it.isNotEmpty()) it[position] else "" })
                        })
                    } else {
                        KanasReporter.reportOperationTaskWithParams("LIVE_TYPE_TAB_BUTTON", Bundle().apply {
                            putString("tab_name",
                                roomListViewModel.exposedRoomIds.let { if (it.isNotEmpty()) it[position] else "" })
                        })
                    }
                }

                // Every tab is reset to unselected and normal weight, then only the tab at the new
                // position is marked selected and bold.
                for (i in 0 until tabLayoutRoomType.tabCount) {
                    tabLayoutRoomType.getTabAt(i)?.customView?.isSelected = false
                    (tabLayoutRoomType.getTabAt(i)?.customView as? TextView)?.typeface =
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tabLayoutRoomType.getTabAt(position)?.customView?.isSelected = true
                (tabLayoutRoomType.getTabAt(position)?.customView as? TextView)?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
            }
        })

        // New style: a 44 dp tab row with no top margin, and swiping kept with an enlarged touch
        // slop. Otherwise swiping is turned off and the indicator is removed, so pages change only
        // when a tab is tapped.
        if (IxreNixListFragment.isNewStyleSupported()) {
            (tabLayoutRoomType.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                height = ScreenUtils.dpToPx(44f)
                topMargin = 0
            }
            ViewPagerTweaks.enlargeTouchSlop(pagerRoom)
        } else {
            pagerRoom.isUserInputEnabled = false
            tabLayoutRoomType.setSelectedTabIndicator(null)
            tabLayoutRoomType.setSelectedTabIndicatorColor(0)
        }

        // The event is reported after the request is made.
        textRandowRoom.clickWithTrigger {
            roomListViewModel.requestMelteLioRoom()
            KanasReporter.reportOperationTask("RANDOM_MATCH_ROOM_BUTTON")
        }

        // RoomTypeTabListener keeps each tab's selected state in step with TabLayout selection.
        tabLayoutRoomType.addOnTabSelectedListener(RoomTypeTabListener())
    }

    private fun observeViewModels() {
        createRoomViewModel.createResult
            .observe(viewLifecycleOwner) { onCreateRoomStateChanged(it) }

        // Enters only while resumed, so a value delivered in the background opens no room.
        roomListViewModel.quickEntryRoomLiveData.observe(viewLifecycleOwner) { info ->
            if (isResumed && info != null) {
                // Missing id, title and token are passed as empty strings, and pageType carries
                // the list type number as text.
                FloatingViewController.enterRoom(IxreNixManager.getInstance(),
                    IxreNixLaunchParams(
                        requireActivity() as BaseActivity,
                        info.roomId ?: "",
                        info.title ?: "",
                        info.roomType,
                        info.rtcToken ?: "",
                        info.creator,
                        info.sceneType,
                        llsid = info.llsid,
                        cid = info.cid,
                    ).apply { pageType = roomListViewModel.getListTypeInt().toString() }
                )
            }
        }

        // A state of -1 switches to the network state view; other values are ignored.
        roomListViewModel.tabStateLiveData.observe(viewLifecycleOwner) { state ->
            if (null != state && state == -1) {
                showNetState()
            }
        }

        roomListViewModel.roomTypesLiveData.observe(viewLifecycleOwner) { tabs ->
            // Tabs are only built once per view, on the first non-null list
            if (null != tabs && pagerRoom.adapter == null) {
                val pages = java.util.ArrayList<Fragment>()
                val tabViews = java.util.ArrayList<View>()

                // Both id lists are cleared and refilled in tab order, so index i matches page i
                // for the reporting in onPageSelected.
                roomListViewModel.exposedRoomIds.clear()
                roomListViewModel.reportedRoomIds.clear()
                for (roomType in tabs) {
                    roomListViewModel.exposedRoomIds.add(roomType.typeName)
                    roomListViewModel.reportedRoomIds.add(roomType.reportTag)
                    // The default page type uses IxreNixListFragment pages. Every other type uses
                    // LiveRoomListFragment pages.
                    if (!roomListViewModel.isDefaultPageType()) {
                        pages.add(LiveRoomListFragment.newInstance(roomType.type))
                    } else {
                        pages.add(IxreNixListFragment.newInstance(roomType.type))
                    }
                    tabViews.add(buildTabView(roomType))
                }

                // Each page fragment's index in pages is its tab position.
                pagerRoom.adapter = FragmentListAdapter(this, pages)
                // Keeps every page alive. ViewPager2 rejects a limit below 1 (except its default),
                // so an empty list gives 0, which is raised to 1.
                pagerRoom.offscreenPageLimit = pages.size.coerceAtLeast(1)
                // Attaching creates one tab per adapter page, and TabPageConfigurator gives each
                // tab the view at its index.
                tabMediator = TabLayoutMediator(tabLayoutRoomType, pagerRoom, TabPageConfigurator(tabViews))
                tabMediator?.attach()

                // tabViews has one entry per page, and the mediator made one tab per page, so
                // index i is in range here.
                for (i in 0 until tabLayoutRoomType.tabCount) {
                    tabLayoutRoomType.getTabAt(i)?.customView = tabViews[i]
                }

                // The second pass also turns off clipping on the view holding each tab view, so
                // content drawn past its bounds is not cut off.
                for (i in 0 until tabLayoutRoomType.tabCount) {
                    tabLayoutRoomType.getTabAt(i)?.customView = tabViews[i]
                    if (tabViews[i].parent != null) {
                        (tabViews[i].parent as ViewGroup).clipToPadding = false
                        (tabViews[i].parent as ViewGroup).clipChildren = false
                    }
                }
            }
        }
    }

    /**
     * Retrying repeats the same tab load as the first creation.
     */
    override fun onRetry() {
        super.onRetry()
        roomListViewModel.loadRoomTabs(IxreNixListFragment.isNewStyleSupported())
    }

    override fun updateShowStateIfNeed(isKeepScreenMenuExist: Boolean) {
        // A pending delayed fade-in is dropped first so only one can be queued.
        handler.removeCallbacks(fadeInRunnable)
        // Acts only on a visible row that is not fully opaque. At alpha 0 with no keep-screen
        // menu, the fade-in waits 2000 ms. At alpha 0.5, or when the menu exists, it fades in now.
        if (linearCreateRoom.visibility == View.VISIBLE && linearCreateRoom.alpha != 1f) {
            // A fully hidden button fades back in only after a delay
            if (!isKeepScreenMenuExist && linearCreateRoom.alpha == 0f) {
                handler.postDelayed(fadeInRunnable, 2000)
            } else {
                fadeInRunnable.run()
            }
        }
    }

    override fun updateHideStateIfNeed() {
        // A queued fade-in is cancelled so it cannot undo this hide; the fade-out is skipped when
        // alpha is already 0.
        handler.removeCallbacks(fadeInRunnable)
        if (linearCreateRoom.alpha != 0f) {
            fadeOutRunnable.run()
        }
    }

    /**
     * The main looper is used because the posted runnables animate views.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Builds the tab view for one room type: a RoomFeedCategoryView with a live flag in the new
     * style, otherwise a 14 sp TextView with 4 dp side padding, colored for dark mode or not.
     */
    private fun buildTabView(roomType: RoomType): View {
        return if (IxreNixListFragment.isNewStyleSupported()) {
            RoomFeedCategoryView(requireContext()).also { view ->
                view.setText(roomType.typeName)
                view.setLive(roomType.live)
            }
        } else {
            TextView(context).also { textView ->
                if (ServiceLocator.get(FeatureFlags::class.java).isSupported()) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ktv_font_room_type_category_dark_mode
                        )
                    )
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ktv_font_room_type_category
                        )
                    )
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setPadding(ScreenUtils.dpToPx(4f), 0, ScreenUtils.dpToPx(4f), 0)
                textView.text = roomType.typeName
            }
        }
    }

    /**
     * A null value is ignored. Otherwise the row is shown. When second is true, only the label
     * changes: one text when the room id exists and another when it is null. When second is false,
     * the create flow starts, but only while resumed.
     */
    private fun onCreateRoomStateChanged(createInfo: Pair<CreateRoomInfo, Boolean>?) {
        if (null != createInfo) {
            linearCreateRoom.visibility = View.VISIBLE
            if (createInfo.second) {
                if (createInfo.first.roomId != null) {
                    textCreateRoom.text = "我的房间"
                    if (isResumed) {
                        // Exposure is reported only while resumed.
                        RoomEventReporter.reportMyRoomExpose("我的房间")
                    }
                } else {
                    textCreateRoom.text = "创建房间"
                    if (isResumed) {
                        RoomEventReporter.reportMyRoomExpose("创建房间")
                    }
                }
            } else {
                if (isResumed) {
                    showRoomCreateTopic(createInfo.first)
                }
            }
        }
    }

    private fun showRoomCreateTopic(createRoomInfo: CreateRoomInfo) {
        // Status 0 or 3 asks for real-name verification, 1 shows a pending toast, and 2 continues
        // toward the room. Any other value, including null, does nothing.
        when (createRoomInfo.owner?.realNameStatus) {
            0, 3 -> {
                AlertDialog.Builder(requireContext())
                    .setTitle("创建房间需要先实名认证")
                    .setMessage("应政策要求请先进行实名认证，注意每个身份证号只能绑定一个回森账号。")
                    .setPositiveButton("去认证") { _: DialogInterface, _: Int ->
                        val activity = requireActivity()
                        // Verification starts right away if both camera and storage are granted.
                        // Otherwise it starts only after the permission dialog reports them
                        // granted.
                        val startCheck = { startRealNameCheck(activity, createRoomInfo) }
                        val permissions = arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        if (permissions.all {
                                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
                            }) {
                            startCheck()
                        } else {
                            PermissionRequester.showPermissionDialog(
                                permissions,
                                activity,
                                message = "回森需要访问您的【相机、相册】，用于实名认证等功能体验。",
                                onResult = { granted ->
                                    if (granted) {
                                        startCheck()
                                    }
                                }
                            )
                        }
                    }
                    .setNegativeButton("取消") { _: DialogInterface, _: Int ->
                    }
                    .show()
            }

            1 -> {
                ToastUtil.showToast("实名认证审核中")
            }

            2 -> {
                // An age-restriction popup, when present, replaces the room flow with a notice
                // built from its content and confirm text.
                if (createRoomInfo.roomOwnerAgeRestrictionPopupInfo != null) {
                    if (isResumed) {
                        val ageRestrict = createRoomInfo.roomOwnerAgeRestrictionPopupInfo
                        AlertDialog.Builder(requireContext())
                            .setMessage(ageRestrict?.content)
                            .setPositiveButton(ageRestrict?.confirmText) { _: DialogInterface, _: Int ->
                            }
                            .show()
                    }
                } else {
                    // The protocol dialog scene follows the same test as enterOrCreateRoom: no
                    // room id means creating, otherwise entering.
                    val protocolScene = if (createRoomInfo.roomId == null) {
                        LiveProtocolConfirmDialog.Scene.CREATE_ROOM
                    } else {
                        LiveProtocolConfirmDialog.Scene.ENTER_MY_ROOM
                    }
                    fun onConfirmed() {
                        enterOrCreateRoom(createRoomInfo)
                    }
                    // After a refused camera permission, the flag is cleared, the protocol status
                    // is refetched, and the room flow runs without the dialog.
                    if (protocolCancelled) {
                        protocolCancelled = false
                        createRoomViewModel.fetchProtocolStatus()
                        ::onConfirmed.invoke()
                    } else {
                        // A profile that has already viewed the new protocol skips the dialog.
                        val provider = ServiceLocator.getProvider(UserProfileProvider::class.java).get()
                        if (provider != null && provider.getProfile()?.viewedNewProtocol == true) {
                            ::onConfirmed.invoke()
                        } else {
                            // On confirm, the protocol status is refetched before the room is
                            // created or entered.
                            showProtocolDialog(protocolScene) {
                                handleProtocolAgree { onConfirmed() }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The status fetch is requested before onSuccess runs.
     */
    private fun handleProtocolAgree(onSuccess: () -> Unit) {
        createRoomViewModel.fetchProtocolStatus()
        onSuccess.invoke()
    }

    private fun startRealNameCheck(
        activity: FragmentActivity,
        createRoomInfo: CreateRoomInfo
    ) {
        // The owner's verify URL may be null. The first callback continues to the camera request,
        // and the second does nothing.
        createRoomViewModel.startRealNameVerification(
            activity,
            createRoomInfo.owner?.realNameVerifyUrl,
            {
                onRealNameVerifyResult(activity)
            },
            {
            }
        )
    }

    private fun onRealNameVerifyResult(activity: FragmentActivity) {
        // Nothing happens if the activity is finishing.
        if (!activity.isFinishing) {
            // Refusal sets protocolCancelled and requests the create state again, so the next
            // status-2 pass skips the protocol dialog.
            val onRefused: () -> Unit = {
                protocolCancelled = true
                createRoomViewModel.updatePrivacy(false)
            }
            // Cancelling the permission explanation counts as a refusal.
            ServiceLocator.get(AppFeatureApi::class.java).requestPermissions(
                arrayOf(Manifest.permission.CAMERA), activity as BaseActivity, false, onRefused
            ) { allow -> if (!allow) onRefused() }
        }
    }

    private fun enterOrCreateRoom(createRoomInfo: CreateRoomInfo) {
        // With no room id, the topic dialog opens in the child fragment manager; otherwise the
        // owner's existing room is entered.
        if (createRoomInfo.roomId == null) {
            CreateTopicDialog.show(childFragmentManager)
        } else {
            // A missing createType falls back to RtcType.ARYA.value, missing strings become empty,
            // the room user is the current user, and cid is fixed.
            FloatingViewController.enterRoom(
                IxreNixManager.getInstance(),
                IxreNixLaunchParams(
                    requireActivity() as BaseActivity,
                    createRoomInfo.roomId ?: "",
                    createRoomInfo.title ?: "",
                    createRoomInfo.createType ?: RtcType.ARYA.value,
                    createRoomInfo.rtcToken ?: "",
                    roomUserId = UserInfoProvider.getUserId(),
                    sceneType = createRoomInfo.sceneType,
                    roomImage = createRoomInfo.feedImage?.roomImage,
                    screenImage = createRoomInfo.feedImage?.roomScreenImage,
                    cid = 81009,
                )
            )
        }
    }

    private fun showProtocolDialog(scene: LiveProtocolConfirmDialog.Scene, onConfirm: () -> Unit) {
        // Returns when the fragment is detached or the activity is finishing, so requireContext()
        // does not throw and no dialog is shown on a closing window.
        val activity = activity ?: return
        if (activity.isFinishing) return
        LiveProtocolConfirmDialog(requireContext(), scene, onConfirm).show()
    }

}
