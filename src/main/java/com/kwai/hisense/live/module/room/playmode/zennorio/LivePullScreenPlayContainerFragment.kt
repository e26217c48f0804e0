/*
 * Hosts the play-mode component fragments of a live room in one container and picks which are
 * attached from the room state. Four room view models are resolved lazily, preferring the
 * instances the room player holds. Room info updates are forwarded to three of them. Each non-null
 * play-mode change re-runs updatePlayComponents, which adds or removes fragments by tag: cloud
 * game, live pull stream and screening.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.liveroom.ext.LiveRoomOwnerHelper
import com.kwai.hisense.live.component.room.IxreNixManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.playmode.zennorio.ui.LiveZennoRioPlayFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.hisense.live.module.room.playmode.livestream.ui.OfficialPullStreamFragment
import com.kwai.hisense.live.module.room.playmode.livestream.ui.VirtualLivePullStreamFragment
import com.kwai.hisense.live.module.room.playmode.screening.ui.ScreeningPlayerFragment
import com.kwai.sun.hisense.R

import app.live.krn.IxreNixViewModel
import app.ktv.screening.ScreeningViewModel

class LivePullScreenPlayContainerFragment : BaseFragment() {

    /**
     * The room's view model of type T: the one the room player holds, else one from the live-room
     * fragment (or the activity when there is none).
     */
    private inline fun <reified T : ViewModel> roomActivityViewModels(): Lazy<T> = lazy {
        // The fallback owner is the live-room fragment, else the activity. The fallback is
        // reported before the view model is built, so instances shared with other room screens
        // come from the same store.
        IxreNixManager.getInstance().player?.findViewModel(T::class.java) ?: run {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner)[T::class.java]
        }
    }

    /**
     * These are lazy, so they are first resolved in observeState, after the view exists and
     * requireActivity is valid.
     */
    private val zennoRioViewModel by roomActivityViewModels<IxreNixViewModel>()
    private val containerViewModel by roomActivityViewModels<ZennoRioController>()
    private val pullStreamViewModel by roomActivityViewModels<LivePullStreamViewModel>()
    private val playerViewModel by roomActivityViewModels<ScreeningViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.ktv_fragment_live_cloud_game, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()
    }

    fun initView() {
    }

    private fun observeState() {

        // A null room info is skipped. Otherwise the three view models are updated in this fixed
        // order.
        zennoRioViewModel.getRoomIdLive().observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.let {
                containerViewModel.onRoomInfoUpdated(it)
                pullStreamViewModel.onRoomInfoChanged(it)
                playerViewModel.updateFromRoomInfo(it)
            }
        }
        // The play-mode value itself is unused. Any non-null emission only triggers a full
        // re-evaluation of the components.
        zennoRioViewModel.getPlayModeLive().observe(viewLifecycleOwner) { playMode ->
            playMode?.let {
                updatePlayComponents()
            }
        }
    }

    private fun updatePlayComponents() {
        // The running and non-running branches differ only in the cloud game fragment. When the
        // room is not running, that fragment is neither added nor removed here.
        if (zennoRioViewModel.isRoomRunningState()) {
            if (RoomModeChecker.canUseRoomInStream()) {
                addComponentFragmentIfNull(
                    R.id.frame_live_cloud_game_container,
                    LiveZennoRioPlayFragment(),
                    "CLOUD_GAME_PLAY"
                )
            } else {
                removeComponentFragmentIfAdded("CLOUD_GAME_PLAY")
            }
            // The pull-stream tag is removed before one of the two pull-stream kinds is added
            // under the same tag. Virtual mode is checked first, so it wins if both checks hold.
            // If neither holds, no pull stream is attached. For example, a running room in
            // official mode that allows in-stream use ends with CLOUD_GAME_PLAY and an
            // OfficialPullStreamFragment.
            removeComponentFragmentIfAdded("LIVE_PULL_STREAM")

            // 虚拟直播拉流
            if (RoomModeChecker.isVirtualLiveMode()) {
                addComponentFragmentIfNull(
                    R.id.frame_live_cloud_game_container,
                    VirtualLivePullStreamFragment(),
                    "LIVE_PULL_STREAM"
                )
            } else if (RoomModeChecker.isOfficialLiveMode()) {
                // 官方拉流
                addComponentFragmentIfNull(
                    R.id.frame_live_cloud_game_container,
                    OfficialPullStreamFragment(),
                    "LIVE_PULL_STREAM"
                )
            }
        } else {

            // This is the same pull-stream step as in the running branch.
            removeComponentFragmentIfAdded("LIVE_PULL_STREAM")

            // 虚拟直播拉流
            if (RoomModeChecker.isVirtualLiveMode()) {
                addComponentFragmentIfNull(
                    R.id.frame_live_cloud_game_container,
                    VirtualLivePullStreamFragment(),
                    "LIVE_PULL_STREAM"
                )
            } else if (RoomModeChecker.isOfficialLiveMode()) {
                // 官方拉流
                addComponentFragmentIfNull(
                    R.id.frame_live_cloud_game_container,
                    OfficialPullStreamFragment(),
                    "LIVE_PULL_STREAM"
                )
            }
        }

        // The screening fragment is decided on its own, whatever the running state, and can share
        // the container with the others.
        if (RoomModeChecker.isScreeningPlayMode()) {
            addComponentFragmentIfNull(
                R.id.frame_live_cloud_game_container,
                ScreeningPlayerFragment(),
                "SCREENING_PLAY"
            )
        } else {
            removeComponentFragmentIfAdded("SCREENING_PLAY")
        }
    }
}
