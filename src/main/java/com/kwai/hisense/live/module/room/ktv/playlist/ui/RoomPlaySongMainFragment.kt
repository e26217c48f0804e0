/*
 * Shows the room's song-ordering screen as a full-width bottom dialog with three tabs: a pending
 * list, playlists and a song chooser, each in its own child fragment. Room state is read through
 * view models taken from the room player when it has them, else from a ViewModelProvider.
 * Observers close the dialog when the local user's song starts waiting or when the play mode
 * changes outside recording, and they keep the playlist tab's count current. The tab and pager
 * wiring in initViews has to run before observeViewModels, because the playlist observer writes
 * into tabViews.
 */
package com.kwai.hisense.live.module.room.ktv.playlist.ui

import app.userinfo2.UserInfoProvider
import com.kwai.sun.hisense.ui.main.TabPagerAdapter
import android.app.Dialog
import android.os.Bundle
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
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorCatagoryView
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.ChoosePlaylistSongFragment
import com.kwai.hisense.live.module.room.ktv.playlist.viewmodel.PlaylistViewModel
import com.kwai.hisense.live.module.room.ktv.sing.ui.PlayMusicMiniControllerFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomPlaySongMainFragment : BaseDialogFragment() {

    companion object {
        /**
         * Tags the dialog with the class's simple name; userVisibleHint is set to true before the
         * dialog is shown.
         */
        fun show(fragmentManager: FragmentManager) {
            RoomPlaySongMainFragment().apply {
                userVisibleHint = true
            }.showDialog(fragmentManager, RoomPlaySongMainFragment::class.java.simpleName)
        }
    }

    /**
     * Set in initViews, so it must not be read before the view is created.
     */
    lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Built by the loader on first access, which happens through getPageParam or through the
     * play-mode observer's setup.
     */
    private val roomUserViewModel by lazy(RoomUserStateViewModelLoader(this, null))

    /**
     * Kept so that dismissing the dialog can reset this tab's search; it stays null until
     * initViews runs.
     */
    private var playlistSongFragment: ChoosePlaylistSongFragment? = null

    private lateinit var roomSingModel: SingViewModel

    private val tabTitles = arrayListOf<String>("待播列表", "歌单", "推荐歌曲")
    /**
     * Holds one custom view per title, in title order, so tabViews[i] is the view for tab i.
     */
    private var tabViews = arrayListOf<TorreNorCatagoryView>()

    private val playlistViewModel by lazy(PlaylistViewModelLoader(this, null))
    private val roomPlayModeViewModel by lazy(RoomUserStateViewModelProvider(this, null))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overrides dismiss on the dialog itself, so any close that reaches Dialog.dismiss clears
        // the chooser's search first, including dismissAllowingStateLoss from the observers.
        return object : Dialog(requireContext(), theme) {
            override fun dismiss() {
                playlistSongFragment?.resetSearch()
                super.dismiss()
            }
        }
    }

    override fun getPageParam() = Bundle().apply {
        // The flag is 0 only for an AUDIENCE role; any other role, or no role value yet, reports
        // 1.
        putInt("is_on_wheat", if (roomUserViewModel.userRole.value == IxreNixUserRole.AUDIENCE) 0 else 1)
        putString("type", "room")
    }

    override fun getPageName(): String = "ROOM_SONG_ORDER"

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // observeViewModels reads this lateinit field, so initData must have run before
        // onViewCreated.
        roomSingModel = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java) ?: ViewModelProvider(requireActivity()).get(SingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the full-screen bottom
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_room_song, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window;
        if (null != dialog && window != null) {
            // The height leaves 162dp of the screen's long side uncovered. For example, a 2340px
            // long side at density 3 loses 486px, giving a 1854px dialog.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getScreenLongSide() - ScreenUtils.dpToPx(162f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }

        // The listener gets both key down and key up; only the key up of a back press that is
        // not canceled goes to onBackPressed, and is consumed when it returns true.
        dialog?.setOnKeyListener { di, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                return@setOnKeyListener onBackPressed()
            }
            return@setOnKeyListener false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        observeViewModels()

        // The loaded result arrives through the playlists observer registered just above, which
        // writes the count onto tab 1.
        playlistViewModel.loadPlaylists()
    }

    private fun observeViewModels() {
        roomSingModel.singStatusLiveData.observe(viewLifecycleOwner, object : Observer<SingStatus> {
            // Whatever value arrives first is skipped, whether it is the status held at
            // registration or a later change.
            private var initialized: Boolean = false

            override fun onChanged(status: SingStatus) {
                if (!initialized) {
                    initialized = true
                    return
                }

                if (status == SingStatus.WAITING) {
                    val currentMusic = roomSingModel.currentMusic
                    val singerId = currentMusic?.singer?.userId
                    // The dialog closes only when the song waiting to start belongs to the local
                    // user. Another user's waiting song leaves it open.
                    if (singerId == UserInfoProvider.getUserId()) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })

        playlistViewModel.playlists.observe(viewLifecycleOwner, object : Observer<Any> {
            override fun onChanged(o: Any?) {
                // A null list shows a count of 0 on the playlist tab.
                val playlists = o as ArrayList<*>?
                tabViews[1].setNum(playlists?.size ?: 0)
            }
        })

        // A play-mode change closes the dialog, except while recording; the mode value itself is
        // never checked. The mode held when the dialog opens arrives on registration and is skipped.
        roomPlayModeViewModel.playMode.observe(viewLifecycleOwner, object : Observer<Any> {
            // When no mode is held at registration, nothing arrives on observe, so the first real
            // change is not skipped.
            private var modeHeldAtOpen = roomPlayModeViewModel.playMode.value != null

            override fun onChanged(o: Any?) {
                if (modeHeldAtOpen) {
                    modeHeldAtOpen = false
                    return
                }
                val mode = o as IxreNixPlayMode?
                if (IxreNixManager.getInstance().isRecording) {
                    return
                }

                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Passes selection changes on to the custom tab views, so each view's highlight follows the
     * selected tab. Tabs that have no such view are ignored.
     */
    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView){
                val view = tab.customView as TorreNorCatagoryView
                view.setTabSelected(true)
            }

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (tab.customView is TorreNorCatagoryView){
                val view = tab.customView as TorreNorCatagoryView
                view.setTabSelected(false)
            }
        }

    }

    private fun trackTabShow(position: Int) {
        // Only the first two pages report a tab switch; position 2 and any other position send
        // nothing.
        when (position) {
            0 -> RoomEventReporter.reportSwitchTabType("room_song_order")
            1 -> RoomEventReporter.reportSwitchTabType("room_song_order_queue")
            else -> {

            }
        }
    }

    private fun initViews(view: View) {
        tabLayout = view.findViewById(R.id.tab_layout)

        viewPager = view.findViewById(R.id.view_pager)

        var i = 0
        // Creates one tab view per title, so tabViews and the pager's three pages line up by
        // index.
        while (i < tabTitles.size) {
            tabViews.add(createTabView(i))
            i++
        }

        addComponentFragmentIfNull(
                R.id.layout_play_music_control,
                PlayMusicMiniControllerFragment(),
                "PlayMusicMiniControllerFragment"
        );


        val fragments = ArrayList<Fragment>(2)
        fragments.add(RoomSongPendingListFragment())
        fragments.add(RoomPlaylistFragment())
        playlistSongFragment = ChoosePlaylistSongFragment.newInstance()
        // The chooser instance is also stored in playlistSongFragment so that dismiss can reset
        // its search.
        fragments.add(playlistSongFragment!!)


        viewPager.adapter = TabPagerAdapter(childFragmentManager, fragments)
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are only
        // attached after this call. The listener is added after it, so the first selection is not
        // delivered to it.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabSelectedListener())

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {

                trackTabShow(i)
            }
        })

        // 当前tab所在的pos,以及它两侧的pos都会被缓存
        viewPager.offscreenPageLimit = 3
        viewPager.setCurrentItem(0)

        // The pager already starts at page 0, so no page-selected event fires for it and the first
        // page is reported here instead.
        trackTabShow(0)
        for (i in 0 until tabLayout.tabCount) {
            // Each tab's custom view comes from tabViews[i]; tabCount comes from the adapter's
            // three pages, which matches the three views.
            tabLayout.getTabAt(i)?.setCustomView(tabViews[i])
        }

        // Marks the starting tab by hand, because the selection listener was added after tab 0 had
        // already been selected.
        if (tabViews.size > 0) (tabViews[viewPager.currentItem].setTabSelected(true))

    }

    private fun createTabView(index: Int): TorreNorCatagoryView {
        val tabView = TorreNorCatagoryView(context)
        tabView.setText(tabTitles[index])
        tabView.tabIndex = index
        return tabView
    }

    fun selectPage(index: Int) {
        // Needs the view to exist, since viewPager is only assigned in initViews.
        viewPager.setCurrentItem(index)
    }

    fun setPendingCount(num: Long) {
        // Does nothing before initViews has filled tabViews.
        if (tabViews.size > 0) tabViews[0].setNumRaw(num)
    }

    // Uses the view model registered with the room if there is one, else the owner's or the activity's
    class RoomUserStateViewModelLoader(
            private val fragment: Fragment,
            private val factory: ViewModelProvider.Factory?
    ) : () -> IxreNixViewModel {
        /**
         * Runs once, through lazy. A view model the room player already holds wins; otherwise it
         * comes from the resolved live-room fragment, or from the activity if none is found, with
         * the optional factory.
         */
        override fun invoke(): IxreNixViewModel {
            IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)?.also {
                return it
            }

            // Whichever owner is chosen is passed to reportOwnerFallback before the view model is
            // created.
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

    class RoomUserStateViewModelProvider(
            private val fragment: Fragment,
            private val factory: ViewModelProvider.Factory?
    ) : () -> IxreNixViewModel {
        /**
         * Does the same lookup as RoomUserStateViewModelLoader and also returns an
         * IxreNixViewModel; it backs roomPlayModeViewModel.
         */
        override fun invoke(): IxreNixViewModel {
            IxreNixManager.getInstance().getPlayer()?.findViewModel(IxreNixViewModel::class.java)?.also {
                return it
            }

            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

    class PlaylistViewModelLoader(
            private val fragment: Fragment,
            private val factory: ViewModelProvider.Factory?
    ) : () -> PlaylistViewModel {
        /**
         * Same order as the other loaders: the room player's PlaylistViewModel first, then one
         * from the live-room fragment or the activity.
         */
        override fun invoke(): PlaylistViewModel {
            IxreNixManager.getInstance().getPlayer()?.findViewModel(PlaylistViewModel::class.java)?.also {
                return it
            }

            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(PlaylistViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(PlaylistViewModel::class.java)
            }
        }
    }
}
