/*
 * Shows one interest-game panel inside a live room and picks which game fragment fills it from the
 * game detail in InterestGameViewModel. Room data from IxreNixViewModel is pushed into
 * updateGameDetail, and each resulting change to gameDetailLiveData runs updateGameScreen. That
 * update is throttled to 200 ms, swaps the child fragment, sets the room background image, and
 * writes a panel height into EvvaNixViewModel's heightLiveData for other listeners. Each view
 * model comes from the player when it has one, otherwise from the resolved live-room fragment or
 * the activity.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.util.dpToPxRoundedInt
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.InterestGameType
import com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui.BombGameFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.GuessSongGameFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui.DranenexGameFragment
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.UndercoverGameFragment
import com.kwai.sun.hisense.R
import evvanix.EvvaNixViewModel
import room.playmode.interest.InterestGameViewModel

class LiveInterestGameScreenFragment : BaseFragment() {
    /**
     * Id of the game whose fragment is attached, or NONE; switchGameFragment compares against it
     * to avoid re-adding the same game.
     */
    private var currentGameType = InterestGameType.NONE.value

    /** 200ms内重复更新时延迟执行 */
    private var lastUpdateTime = -1L
    /**
     * One shared instance, so removeCallbacks can cancel an already queued deferred update before
     * a new one is posted.
     */
    private val updateRunnable = Runnable {
        updateGameScreen()
    }

    /**
     * Lazy, so the lookup first happens in observeViewModels once the fragment is attached,
     * because the fallback calls requireActivity.
     */
    private val gameViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(InterestGameViewModel::class.java)
            ?: createActivityGameViewModel()
    }

    private val roomViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)
            ?: createActivityRoomViewModel()
    }

    private val statusViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java)
            ?: createActivityEvvaNixViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_interest_game_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun observeViewModels() {
        // The observer ignores the emitted value and reads gameDetailLiveData.value inside
        // updateGameScreen.
        gameViewModel.gameDetailLiveData.observe(viewLifecycleOwner, Observer {
            updateGameScreen()
        })
        roomViewModel.getRoomIdLive().observe(viewLifecycleOwner, Observer {
            // A null room value passes null on, which clears the panel on the next update.
            gameViewModel.updateGameDetail(it?.roomGameDetail)
        })
    }

    /** 获取游戏详情展示不同游戏 */
    private fun updateGameScreen() {
        val now = System.currentTimeMillis()
        // Example: updates at 1000 and 1150 ms queue a run for 1350 ms, and another call at 1300
        // moves it to 1500. lastUpdateTime changes only when an update really runs, so the queued
        // run passes this check.
        if (lastUpdateTime > 0 && now - lastUpdateTime < 200) {
            mainHandler.removeCallbacks(updateRunnable)
            mainHandler.postDelayed(updateRunnable, 200L)
            return
        }

        lastUpdateTime = System.currentTimeMillis()

        val roomGameDetail = gameViewModel.gameDetailLiveData.value
        // Only status 1 keeps a game shown; null or any other status empties the panel, restores
        // the feed image and reports height 1.
        if (roomGameDetail == null || roomGameDetail.roomGameStatus != 1) {
            removeGameFragments()
            currentGameType = InterestGameType.NONE.value
            roomViewModel.setRoomImage(roomViewModel.getRoomIdLive().value?.feedImage?.roomImage)
            statusViewModel.heightLiveData.value = 1
            return
        }

        // Each branch creates a new fragment instance even if switchGameFragment then discards it;
        // the tags must match those in removeGameFragments.
        if (roomGameDetail.roomGameId == InterestGameType.BOMB_GAME.value) {
            switchGameFragment(
                roomGameDetail.roomGameId, BombGameFragment(),
                263.dpToPxRoundedInt(),
                "ROOM_INTEREST_GAME_BOMB"
            )
        } else if (roomGameDetail.roomGameId == InterestGameType.DRANENEX_GAME.value) {
            switchGameFragment(
                roomGameDetail.roomGameId, DranenexGameFragment(),
                308.dpToPxRoundedInt(),
                "ROOM_INTEREST_GAME_DRAW_GUESS"
            )
        } else if (roomGameDetail.roomGameId == InterestGameType.UNDER_COVER_GAME.value) {
            switchGameFragment(
                roomGameDetail.roomGameId, UndercoverGameFragment(),
                308.dpToPxRoundedInt(),
                "ROOM_INTEREST_GAME_UNDERCOVER"
            )
        } else if (roomGameDetail.roomGameId == InterestGameType.GUESS_SONG_GAME.value) {
            switchGameFragment(
                roomGameDetail.roomGameId, GuessSongGameFragment(),
                328.dpToPxRoundedInt(),
                "ROOM_INTEREST_GAME_GUESS"
            )
        } else {
            // An unknown game id empties the panel but still falls through to store the detail and
            // apply its background below.
            removeGameFragments()
            currentGameType = InterestGameType.NONE.value
            statusViewModel.heightLiveData.value = 1
        }

        IxreNixManager.getInstance().roomInfo?.roomGameDetail = roomGameDetail
        roomViewModel.setRoomImage(roomGameDetail.roomGameBackground)
    }

    private fun switchGameFragment(gameType: Int, fragment: BaseFragment, height : Int, tag : String) {
        // A repeated update for the same game does nothing, so the running game fragment keeps its
        // state.
        if (currentGameType != gameType) {
            removeGameFragments()
            addComponentFragment(R.id.layout_game_content, fragment, tag)
            currentGameType = gameType
            // Adds 4 dp to the content height, e.g. the bomb game reports 263 + 4 = 267 dp,
            // converted to pixels.
            statusViewModel.heightLiveData.value = height + 4.dpToPxRoundedInt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // -1 marks a destroyed view, distinct from 1, which means no game.
        statusViewModel.heightLiveData.value = -1
        roomViewModel.setRoomImage(roomViewModel.getRoomIdLive().value?.feedImage?.roomImage)
        // Drops any deferred update so it cannot run after the view is gone.
        mainHandler.removeCallbacks(updateRunnable)
    }

    /** 移除之前的Fragment */
    private fun removeGameFragments() {
        // Fragment transactions need an attached fragment, so removal is skipped otherwise.
        if (!isAdded) {
            return
        }
        removeComponentFragmentIfAdded("ROOM_INTEREST_GAME_BOMB")
        removeComponentFragmentIfAdded("ROOM_INTEREST_GAME_DRAW_GUESS")
        removeComponentFragmentIfAdded("ROOM_INTEREST_GAME_UNDERCOVER")
        removeComponentFragmentIfAdded("ROOM_INTEREST_GAME_GUESS")
    }

    // 房间中没有时，从宿主页面或Activity获取ViewModel
    private fun createActivityGameViewModel(): InterestGameViewModel {
        // Prefers the enclosing live-room fragment as ViewModel owner, falling back to the
        // activity, and reports which owner was used.
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(InterestGameViewModel::class.java)
    }

    // 房间中没有时，从宿主页面或Activity获取ViewModel
    private fun createActivityRoomViewModel(): IxreNixViewModel {
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }

    // 房间中没有时，从宿主页面或Activity获取ViewModel
    private fun createActivityEvvaNixViewModel(): EvvaNixViewModel {
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        return ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
    }
}
