/*
 * Shows a full-width, bottom-anchored dialog for choosing songs in a live room, with a tab strip
 * and a pager. The pager holds a song picker, the picked-song list and, outside special rooms, a
 * playlist page. The static entry points refuse to open in chorus mode until the chorus clock is
 * synced, then pass an optional order id or sound-card flag as arguments, which initData and
 * initViews read. Once the view exists, initViews builds the tabs and pages, observeViewModels
 * subscribes to room view models that update tab counters or close the dialog, and then playlists
 * are loaded. View models come from the room player when it holds them, otherwise from the nearest
 * live-room fragment or the activity.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui

import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.ktv.choosesong.viewmodel.ValbeTecViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaylistFragment
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.RoomPlayMusicViewModel
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.userinfo2.UserInfoProvider
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomSongFragment : BaseDialogFragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Stays empty unless the order id argument was passed, and is handed unchanged to the song
     * picker page.
     */
    private var musicOrderId = ""
    /**
     * Kept in a field so the dialog's dismiss can reach the picker and the picked list; both are
     * null until initViews runs.
     */
    private var chooseSongFragment: ChooseSongFragment? = null
    private var chosenSongListFragment: ChosenSongListFragment? = null

    /**
     * Looks the view model up in the current room player first. If there is no player or it lacks
     * one, the view model comes from a provider scoped to the enclosing live-room fragment or,
     * failing that, the activity, and the fallback is reported. Resolved once, on first use.
     */
    private val roomViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    private val chorusViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(ChorusMainViewModel::class.java) as ChorusMainViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ChorusMainViewModel::class.java)
            }
    }
    /**
     * Set in initData from the room player or the activity; it must be set before
     * observeViewModels reads it outside chorus mode.
     */
    private lateinit var roomSingModel: SingViewModel

    // 特殊房间不展示歌单
    private val isSpecialRoom: Boolean
        get() = IxreNixManager.getInstance().getJoinConfig()?.specialRoom == true

    /**
     * Evaluated once when the instance is constructed, so the number of titles (two or three) does
     * not follow later join-config changes, while isSpecialRoom re-reads the config on every
     * access.
     */
    private val tabTitles = if (isSpecialRoom) arrayListOf("点歌", "已点") else arrayListOf("点歌", "已点", "歌单")

    /**
     * Holds one custom tab view per title, filled in title order by initViews; index 1 shows the
     * picked count and index 2 the playlist count.
     */
    private var tabViews = arrayListOf<TorreNorCatagoryView>()

    private val playlistViewModel: PlaylistViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(PlaylistViewModel::class.java) as PlaylistViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(PlaylistViewModel::class.java)
            }
    }
    /**
     * Resolved the same way as roomViewModel; only its playMode is read, in observeViewModels.
     */
    private val roomViewModelAlt: IxreNixViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    private val chooseSongViewModel: ValbeTecViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(ValbeTecViewModel::class.java) as ValbeTecViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ValbeTecViewModel::class.java)
            }
    }
    private val roomSingViewModel: RoomPlayMusicViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomPlayMusicViewModel::class.java) as RoomPlayMusicViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomPlayMusicViewModel::class.java)
            }
    }

    /**
     * Overrides dismiss on the dialog itself, so any dismiss that goes through this Dialog first
     * clears the picker's search and runs the picked list's hook; each call is skipped while its
     * page is null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                chooseSongFragment?.resetSearch()
                chosenSongListFragment?.onEmptyHook()
                super.dismiss()
            }
        }

    override fun getPageName() = "ROOM_SONG_ORDER"

    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        // An audience role maps to 0; any other role, including one that is not yet set, maps to
        // 1.
        bundle.putInt("is_on_wheat", if (roomViewModel.userRole.value == IxreNixUserRole.AUDIENCE) 0 else 1)
        bundle.putString("type", "room")
        return bundle
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Prefers the player's instance; otherwise the view model is activity-scoped, unlike the
        // lazy view models, which try the live-room fragment first.
        roomSingModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
        // A missing bundle or key yields the empty string.
        musicOrderId = arguments?.getString("EXTRA_MUSIC_ORDER_ID") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created, so the full-screen bottom style becomes its theme.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_room_song, container, false)

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (null != dialog && null != window) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(162f)
            )
            // Clears the window background so only the inflated layout is drawn, then pins the
            // window to the bottom edge.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }

        // The key up of a back press that was not cancelled goes to onBackPressed, and its result
        // decides whether the key is consumed. All other keys fall through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                return@setOnKeyListener onBackPressed()
            }
            return@setOnKeyListener false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because the observers index into tabViews, which it fills;
        // playlists are loaded only after their observer is registered.
        initViews(view)
        observeViewModels()
        // 加载歌单列表
        playlistViewModel.loadPlaylists()
    }

    private fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)

        val count = tabTitles.size
        // Tab views are built before the pages so that tabViews holds one entry per title when the
        // custom views are bound below.
        for (i in 0 until count) {
            tabViews.add(createTabView(i))
        }

        // 从参数中获取是否来自KTV声卡设置页面
        val isFromSoundCard = arguments?.getBoolean("isFromSoundCard") ?: false
        // The second argument is 3 when the dialog is opened from the sound-card settings and 0
        // otherwise.
        chooseSongFragment = ChooseSongFragment.newInstance(musicOrderId, if(isFromSoundCard) 3 else 0)
        chosenSongListFragment = ChosenSongListFragment.newInstance()
        // Page order must match tabTitles: picker, picked list, then the playlist page only
        // outside special rooms. Both lists therefore have two entries or both have three.
        val pageListFragment: MutableList<Fragment> = mutableListOf(
            chooseSongFragment!!,
            chosenSongListFragment!!
        )
        // 非特殊房间最后一项展示歌单
        if (!isSpecialRoom) {
            val roomPlaylistFragment = RoomPlaylistFragment()
            pageListFragment.add(roomPlaylistFragment)
        }

        val pagerAdapter = TabPagerAdapter(
            childFragmentManager,
            pageListFragment
        )
        viewPager.adapter = pagerAdapter
        // A limit of 2 keeps two pages on each side of the current one alive, so with at most
        // three pages none is destroyed while switching.
        viewPager.setOffscreenPageLimit(2)
        // setupWithViewPager builds the tabs from the adapter, so the custom views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager)
        // Mirrors the TabLayout selection onto the custom views; tabs whose custom view is not a
        // TorreNorCatagoryView are ignored.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView is TorreNorCatagoryView) {
                    val userWorkCatagoryView = tab.customView as TorreNorCatagoryView
                    userWorkCatagoryView.setTabSelected(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView is TorreNorCatagoryView) {
                    val userWorkCatagoryView = tab.customView as TorreNorCatagoryView
                    userWorkCatagoryView.setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        // This listener covers only later page changes; the opening page is reported directly
        // after item 0 is set.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                reportTabShown(position)
            }
        })
        viewPager.currentItem = 0
        reportTabShown(0)

        // 绑定tab和view
        val count2 = tabLayout.getTabCount()
        // Attaches tabViews[i] to tab i; the pager's page count matches tabTitles, so each index
        // has a view.
        for (i in 0 until count2) {
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }
        if (tabViews.size > 0) {
            // The current page's tab was already selected before its custom view existed, so its
            // selected look is set here.
            tabViews[viewPager.currentItem].setTabSelected(true)
        }
    }

    private fun observeViewModels() {
        if (RoomModeChecker.isKtvChorusMode()) {
            // In chorus mode, a switch to WAITING while the chorus pick's singer is the local user
            // closes the dialog; missing singing info never matches.
            chorusViewModel.singStatus.observeChanges(viewLifecycleOwner) {
                if ((it == SingStatus.WAITING) && (chorusViewModel.singingInfo
                        .value?.pickInfo?.singer?.userId == UserInfoProvider.getUserId())
                ) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            roomSingModel.singStatusLiveData.observe(viewLifecycleOwner, object : Observer<SingStatus?> {
                // 跳过注册时收到的第一次回调
                var receivedFirst = false

                override fun onChanged(status: SingStatus?) {
                    if (!receivedFirst) {
                        receivedFirst = true
                        return
                    }
                    // Outside chorus mode the same rule uses the current music's singer; a null
                    // current music never matches the local user id.
                    if ((status == SingStatus.WAITING) && (roomSingModel.currentMusic
                            ?.singer?.userId == UserInfoProvider.getUserId())
                    ) {
                        dismissAllowingStateLoss()
                    }
                }
            })
        }

        // 订阅歌单列表变化，更新tab数量
        playlistViewModel.playlists.observe(viewLifecycleOwner) { playlists ->
            if (!isSpecialRoom) {
                // Only non-special rooms have a playlist tab at index 2; a null list shows 0.
                tabViews[2].setNum(playlists?.size ?: 0)
            }
        }
        // Each change in the picked count is written into the second tab, with null counted as 0.
        chooseSongViewModel.pickedMusicCountLiveData.observe(viewLifecycleOwner) {
            updateChosenCount(it ?: 0)
        }

        // Only without auto-play: any bgm-mode update closes the dialog while recording, and a
        // play-mode change closes it unless singing. The play mode held when the dialog opens
        // arrives on registration and is skipped.
        if(!IxreNixManager.getInstance().isAutoPlay()){
            roomSingViewModel.bgmMode.observe(viewLifecycleOwner) {
                if (IxreNixManager.getInstance().isRecording()) {
                    dismissAllowingStateLoss()
                }
            }

            // LiveData replays only a value that was already set, so the skip flag is armed only
            // when a play mode exists. For example, opening with no mode set lets the very first
            // change close the dialog.
            var modeHeldAtOpen = roomViewModelAlt.playMode.value != null
            roomViewModelAlt.playMode.observe(viewLifecycleOwner) {
                if (modeHeldAtOpen) { modeHeldAtOpen = false; return@observe }
                // While the user is singing, play-mode changes leave the dialog open.
                if (!IxreNixManager.getInstance().isSinging())
                dismissAllowingStateLoss()
            }
        }

    }

    private fun createTabView(i: Int) = TorreNorCatagoryView(context).apply {
        setText(tabTitles[i])
        // tabIndex records the position, matching the pager page at index i.
        tabIndex = i
    }

    private fun reportTabShown(position: Int) {
        // Only the picker and picked tabs are reported; selecting the playlist tab at position 2
        // sends nothing.
        when (position) {
            0 -> RoomEventReporter.reportSwitchTabType("room_song_order")
            1 -> RoomEventReporter.reportSwitchTabType("room_song_order_queue")
        }
    }

    private fun updateChosenCount(count: Int) {
        if (tabViews.size >= 1) {
            // The count is set as text, so a count of 3 shows "3", unlike the playlist tab, which
            // takes an Int.
            tabViews[1].setNumStr(count.toString())
        }
    }

    companion object {
        /**
         * In chorus mode the dialog opens only once the chorus view model reports a synced clock.
         * No player, no chorus view model or an unset value all count as not synced: a toast is
         * shown and the method returns without showing the dialog.
         */
        fun show(manager: FragmentManager) {
            
            // 检查合唱模式下的点歌权限
            if (RoomModeChecker.isKtvChorusMode()) {
                val chorusViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(ChorusMainViewModel::class.java) as? ChorusMainViewModel
                val isClockSynced = chorusViewModel?.clockSynced?.value == true
                
                if (!isClockSynced) {
                    ToastUtil.showToast("请稍后点歌")
                    return
                }
            }
            
            // Opened without arguments, so musicOrderId stays empty and the sound-card flag reads
            // false.
            val fragment = RoomSongFragment()
            fragment.setUserVisibleHint(true)
            // The class's simple name is used as the tag, shared by all three entry points.
            fragment.show(
                manager,
                RoomSongFragment::class.java.simpleName
            )
        }

        /**
         * @param manager 对应fragment容器
         */
        fun showWithOrderId(manager: FragmentManager, musicOrderId: String?) {
            
            // 检查合唱模式下的点歌权限
            if (RoomModeChecker.isKtvChorusMode()) {
                val chorusViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(ChorusMainViewModel::class.java) as? ChorusMainViewModel
                val isClockSynced = chorusViewModel?.clockSynced?.value == true
                
                if (!isClockSynced) {
                    ToastUtil.showToast("请稍后点歌")
                    return
                }
            }
            
            val fragment = RoomSongFragment()
            // A null or empty id leaves the arguments unset, so the dialog then behaves as if
            // opened with show.
            if (!TextUtils.isEmpty(musicOrderId)) {
                val bundle = Bundle()
                bundle.putString("EXTRA_MUSIC_ORDER_ID", musicOrderId)
                fragment.arguments = bundle
            }
            fragment.setUserVisibleHint(true)
            fragment.show(
                manager,
                RoomSongFragment::class.java.simpleName
            )
        }

        /**
         * 从KTV声卡设置页面进入
         * @param manager 对应fragment容器
         */
        fun showFromSoundCard(manager: FragmentManager,isFromSoundCard: Boolean) {
            
            // 检查合唱模式下的点歌权限
            if (RoomModeChecker.isKtvChorusMode()) {
                val chorusViewModel = IxreNixManager.getInstance().getPlayer()?.findViewModel(ChorusMainViewModel::class.java) as? ChorusMainViewModel
                val isClockSynced = chorusViewModel?.clockSynced?.value == true

                if (!isClockSynced) {
                    ToastUtil.showToast("请稍后点歌")
                    return
                }
            }

            val fragment = RoomSongFragment()
            // The arguments always carry the flag here, and initViews passes 3 to the picker when
            // it is true.
            val bundle = Bundle()
            bundle.putBoolean("isFromSoundCard", isFromSoundCard)
            fragment.arguments = bundle
            fragment.setUserVisibleHint(true)
            fragment.show(
                manager,
                RoomSongFragment::class.java.simpleName
            )
        }
    }
}
