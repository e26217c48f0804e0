/*
 * Shows a bottom dialog that lists song menus in a three-column grid, lets the user pick one and
 * submits it as this round's setting. After onCreateView hands the arguments to
 * IxreNixSolteZaViewModel, onViewCreated sets up the views, registers the LiveData observers and
 * starts fetchSongMenu. Loaded menus go into the adapter. A create tap shows the loading bar and
 * calls tryToSettingSolteZa, and the grab result or grab error then hides the bar. The three view
 * models come lazily from initializer classes that reuse an instance the room player already
 * holds. The dialog also closes when the play mode changes into DEFAULT_MODE.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.playmode.solteza.model.SolteZaSongMenu
import com.kwai.hisense.live.module.room.playmode.solteza.model.ResultListModel
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import com.kwai.hisense.live.module.room.playmode.solteza.viewmodel.IxreNixSolteZaViewModel
import solteza.SolteZaViewModel
import locator.ServiceLocator
import app.filter2.RoomEventReporter
import app.live.krn.IxreNixViewModel

/**
 * 创建抢麦
 */
@SuppressLint("CheckResult")
class IxreNixSolteZaToolFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "IxreNixSolteZaToolFragment"

        @JvmStatic
        fun show(manager: FragmentManager) {
            // Showing after the manager has saved its state would fail on commit, so the call is
            // dropped silently.
            if (manager.isStateSaved) return
            // The bundle is empty but non-null, so handleArguments always forwards it to the view
            // model when the dialog is opened through show().
            var arguments = Bundle()
            var fragment = IxreNixSolteZaToolFragment()
            fragment.arguments = arguments
            fragment.show(manager, TAG)
        }
    }

    /**
     * These views are looked up through requireView on first access, so they must not be touched
     * before onCreateView returns. Their first use is in setupViews.
     */
    private val recyclerView by lazy { findRecyclerView() }
    private val createButton by lazy { findCreateButton() }
    private val loadingBar by lazy { findLoadingBar() }

    private var playMode: IxreNixPlayMode? = null
    private var albumAdapter: IxreNixSolteZaAlbumAdapter? = null
    @get:JvmName("lazySongMenuViewModel")
    private val songMenuViewModel by lazy { getSongMenuViewModel() }
    @get:JvmName("lazyIxreNixViewModel")
    private val ixreNixViewModel by lazy { getIxreNixViewModel() }
    @get:JvmName("lazySolteZaInfoViewModel")
    private val solteZaInfoViewModel by lazy { getSolteZaInfoViewModel() }

    /**
     * Created with the fragment and attached to the recycler view in setupViews. It forwards item
     * exposure to SongMenuScrollCallback.
     */
    private val scrollListener = AutoLogLinearLayoutOnScrollListener(SongMenuScrollCallback())

    private fun findRecyclerView(): RecyclerView {
        return requireView().findViewById<RecyclerView>(R.id.recycler_room_grab_mic_album_list)
    }

    private fun findCreateButton(): TextView {
        return requireView().findViewById<TextView>(R.id.tv_room_grab_mic_create)
    }

    private fun findLoadingBar(): ProgressBar {
        return requireView().findViewById<ProgressBar>(R.id.progress_room_grab_mic_create_loading)
    }

    private fun getSongMenuViewModel(): IxreNixViewModel {
        return SongMenuViewModelInitializer(this, null).invoke()
    }

    private fun getIxreNixViewModel(): IxreNixSolteZaViewModel {
        return IxreNixViewModelInitializer(null, this).invoke()
    }

    private fun getSolteZaInfoViewModel(): SolteZaViewModel {
        return SolteZaInfoViewModelInitializer(this, null).invoke()
    }

    private fun observeViewModels() {
        ixreNixViewModel.songMenus.observe(viewLifecycleOwner, ::onSongMenuListLoaded)
        ixreNixViewModel.fetchError.observe(viewLifecycleOwner, ::reportCreateError)
        ixreNixViewModel.grabResult.observe(viewLifecycleOwner, ::onCreateRequestSuccess)
        ixreNixViewModel.grabError.observe(viewLifecycleOwner, ::onCreateRequestFailed)

        // Seeding playMode before observing matters because LiveData replays its current value on
        // observe. If that value is already DEFAULT_MODE, it equals playMode and does not close
        // the dialog.
        playMode = songMenuViewModel!!.getPlayModeLive().value
        songMenuViewModel!!.getPlayModeLive().observe(viewLifecycleOwner, ::onPlayModeChanged)
    }

    private fun setupViews() {
        recyclerView.layoutManager = GridLayoutManager(null, 3)
        albumAdapter = IxreNixSolteZaAlbumAdapter(
            requireContext(), object : IxreNixSolteZaAlbumAdapter.ItemListener {
                override fun onItemSelect(menu: SolteZaSongMenu, selected: Boolean) {
                    // Reports the click, makes this album the adapter's selection, then refreshes
                    // the create button's alpha.
                    RoomEventReporter.reportGrabWheatSongOrderClick(menu.albumId.toString())
                    albumAdapter?.selectAlbum(menu.albumId)
                    onAlbumSelectionChanged()
                }
            })
        recyclerView.adapter = albumAdapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)

        updateCreateButton()
        scrollListener.setRecyclerView(recyclerView)
        scrollListener.setVisibleToUser(true)
        recyclerView.addOnScrollListener(scrollListener)

        createButton.setOnClickListener {
            onCreateClick(it)
        }

        // While the loading bar is visible, taps on it show a toast instead of reaching the views
        // below.
        loadingBar.setOnClickListener {
            onConfigClick(it)
        }
    }

    private fun handleArguments(arguments: Bundle?) {
        if (arguments != null) {
            ixreNixViewModel.initArguments(arguments)
        }
    }

    private fun updateCreateButton() {
        // Alpha only dims the button. Taps still reach onCreateClick, which checks for a missing
        // selection itself.
        createButton.setAlpha(if (albumAdapter?.selectedMenu != null) 1.0f else 0.4f)
    }

    private fun submitSolteZa(menu: SolteZaSongMenu) {
        loadingBar.setVisibility(View.VISIBLE)
        // The activityId comes from the info view model and falls back to 0L when that LiveData
        // has no value or no activityId.
        ixreNixViewModel!!.tryToSettingSolteZa(
            menu,
            solteZaInfoViewModel.solteZaInfoLiveData().value?.activityId ?: 0L
        )
    }

    private fun reportCreateError(th: Throwable) {
        ErrorManager.handleError(th)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Style 0 is DialogFragment.STYLE_NORMAL, so only the full-screen bottom theme changes the
        // look.
        setStyle(0, R.style.DialogFullScreenBottom);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_grab_mic_tool, container, false)
        handleArguments(arguments)
        view.findViewById<View>(R.id.view_blank).setOnClickListener {
            onBlankClick(it)
        }
        return view
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        dialog?.let {
            window?.let {
                // The window spans the full width, wraps its height, drops the default background
                // and sits at the bottom of the screen.
                it.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setGravity(Gravity.BOTTOM)
            }
        }

        // Recycler view height: 60% of the screen minus 92dp
        recyclerView.layoutParams.height =
            ((ScreenUtils.getScreenLongSide() * 0.6) - ScreenUtils.dpToPx(92.0f)).toInt()
        // Example: with a 2400 px long side and 92 dp equal to 276 px at 3x density, the height is
        // 1440 - 276 = 1164 px. This runs on every onStart.
        recyclerView.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views and the adapter are set up before observers are registered, because the callbacks
        // use albumAdapter and scrollListener. The fetch starts only after observers exist.
        setupViews()
        observeViewModels()

        ixreNixViewModel!!.fetchSongMenu()
    }

    private fun onAlbumSelectionChanged() {
        updateCreateButton()
    }

    /**
     * The NONE payload is ignored. Allowing state loss lets the dialog close even if the result
     * arrives after the state is saved.
     */
    private fun onCreateRequestSuccess(none: NONE) {
        loadingBar.setVisibility(View.GONE)
        dismissAllowingStateLoss()
    }

    private fun onCreateRequestFailed(th: Throwable) {
        loadingBar.setVisibility(View.GONE)
        ErrorManager.handleError(th)
    }

    private fun onCreateClick(v: View) {
        // If ClickThrottle reports too short an interval since the last click, the tap is dropped.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Any exception from reporting or submitting is printed and swallowed, so the dialog stays
        // open.
        try {
            val selectedMenu = albumAdapter?.selectedMenu
            if (selectedMenu == null) {
                ToastUtil.showToast("请配置本轮抢麦歌单")
                return
            }
            RoomEventReporter.reportConfirmGrabWheatSongOrderClick(selectedMenu.albumId.toString())
            submitSolteZa(selectedMenu)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onConfigClick(v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Same throttle as create. It only tells the user that configuration is in progress.
        ToastUtil.showToast("正在配置中～")
    }

    private fun onBlankClick(view: View) {
        // dismiss only when the loading bar is not shown
        if (loadingBar.isShown()) {
            return
        }
        dismiss()
    }

    private fun onSongMenuListLoaded(result: ResultListModel<SolteZaSongMenu>) {
        // Replaces the adapter's list with the loaded menus. loadFirstTime then lets the scroll
        // listener handle the first visible items before any scroll happens.
        albumAdapter?.updateDataList(result.list, false)
        scrollListener.loadFirstTime()
    }

    private fun onPlayModeChanged(mode: IxreNixPlayMode?) {
        // Only a change into DEFAULT_MODE closes the dialog. Repeats of the same mode and other modes keep
        // the dialog open.
        if (mode != playMode && mode == IxreNixPlayMode.DEFAULT_MODE) {
            dismissAllowingStateLoss()
        }

        // Stores the latest mode for the next comparison. For example, DEFAULT_MODE → another mode
        // → DEFAULT_MODE closes the dialog on the third value.
        playMode = mode
    }
}
